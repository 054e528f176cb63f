/*
 * Shows a full-screen splash with no title bar, then an AsyncTask makes the logo visible, sleeps
 * 800 ms off the main thread and calls CloseSplash. CloseSplash starts MainMenuActivity with a
 * fade transition and finishes the splash.
 */
package com.melvevik.intuitiveguitar.modes;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class SplashActivity extends Activity {
    /**
     * Kept so it can be cancelled from onDestroy and CloseSplash.
     */
    private AsyncTask<Void, Void, Void> mLoadTask;
    private RelativeLayout logoLayout;

    public void CloseSplash(View view) {
        Intent intent = new Intent(SplashActivity.this, MainMenuActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.fade_in_post_splash_activity, R.anim.fade_out_splash);
        // When called from onPostExecute the task has already finished, so this cancel has no
        // effect.
        mLoadTask.cancel(true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before setContentView, or the framework throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash);
        logoLayout = findViewById(R.id.melvevikLayout);
        // Hidden here and shown in onPreExecute, on the main thread just before the delay starts.
        logoLayout.setVisibility(View.INVISIBLE);
        mLoadTask = new SplashLoadTask();
        mLoadTask.execute();
    }

    // Leaving the splash during its delay must not open the main menu afterwards.
    @Override
    protected void onDestroy() {
        // cancel(true) interrupts the sleeping thread, and a cancelled AsyncTask does not call
        // onPostExecute.
        mLoadTask.cancel(true);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items.
        return true;
    }

    private class SplashLoadTask extends AsyncTask<Void, Void, Void>
    {

        @Override
        protected Void doInBackground(Void... params) {
            try {

                Thread.sleep(800);
            } catch (InterruptedException e) {
                Log.e("Sample Splash Screen", e.getLocalizedMessage(), e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            // null because no view triggered the close.
            CloseSplash(null);
        }

        @Override
        protected void onPreExecute()
        {
            logoLayout.setVisibility(View.VISIBLE);
        }
    }
}
