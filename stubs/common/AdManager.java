package common;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad service, whose SDK can't be had here: no ads are fetched or shown; it only
 * shows or hides the ad layout it was given, as the real service does around its banner.
 */
public class AdManager implements MusicListener {

    private View adLayout;

    public AdManager(Context context, Activity activity) {
    }

    // A null layout (a build without ads) leaves every call without effect.
    public void setAdLayout(View adLayout) {
        this.adLayout = adLayout;
    }

    public void loadAds() {
        show(true);
    }

    public void resume() {
        show(true);
    }

    public void pause() {
    }

    public void destroy() {
        show(false);
        adLayout = null;
    }

    public void hideAds() {
        show(false);
    }

    // The banner leaves the room to the content in landscape.
    public void onLandscape() {
        show(false);
    }

    public void showAdAlert() {
        show(true);
    }

    private void show(boolean visible) {
        if (adLayout != null) {
            adLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
