/*
 * Runs the app's main screen: a bottom navigation bar swaps fragments into the main layout, and
 * the activity forwards settings from the tempo, tuning, sync, equalizer and speed-trainer
 * fragments to one shared backing-track fragment. onCreate builds the audio player, the mode
 * controller and the two long-lived fragments (backing tracks and song list) before it shows the
 * first menu item, so later tab switches reuse those instances. Snackbar messages from fragments
 * carry an action code, and a tap on the action sends it to promptFeature, which opens the store
 * page or the add-feature screen, re-shows the last tab, or controls ads. Lifecycle callbacks stop
 * or reset playback through the mode controller and pause, resume or hide ads depending on
 * autoScroll.
 */
package com.melvevik.intuitiveguitar.modes;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;

import app.fragments.AboutFragment;
import app.fragments.AddFeatureFragment;
import common.AdManager;
import common.AudioPlayer;
import common.HelpFragment;
import common.StoreUtils;
import common.TheoryFragment;

public class MainMenuActivity extends AppCompatActivity
        implements TempoFragment.TempoListener, TuningFragment.TuningListener, SyncFragment.SyncListener, EqualizerFragment.EqualizerListener, BackingTrackFragment.OnSnackBarMessageListener, SongListFragment.SnackBarListener,
SpeedTrainerFragment.SpeedTrainerListener {

    /**
     * One controller shared by everything built here: it is the add-feature listener, the song
     * list's mode controller, the backing tracks' purchase status and the holder of the ad manager
     * as music listener.
     */
    private ModeController featureManager;
    private AudioPlayer audioPlayer;
    AdManager adManager;
    BottomNavigationView navigationView;
    /**
     * Created once in onCreate; every settings callback below forwards to this instance, so those
     * callbacks rely on onCreate having run.
     */
    BackingTrackFragment backingTracksFragment;
    SongListFragment routinesFragment;
    /**
     * Last menu item whose fragment was actually shown; promptFeature code 2 uses it to show that
     * tab again.
     */
    MenuItem selectedItem;
    private BottomNavigationView.OnNavigationItemSelectedListener navListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Returning true lets the bar mark the tapped item as selected.
            showNavigationFragment(item);
            return true;
        }
    };
    /**
     * Not tied to a menu item, so selectedItem keeps pointing at the previous tab.
     */
    private void showAddFeatureFragment(){
        AddFeatureFragment addFeatureFragment = new AddFeatureFragment();
        addFeatureFragment.setFeatureListener(featureManager);
        setActionBarTitle(getString(R.string.title_addfeature));
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        tx.replace(R.id.mainlayout, addFeatureFragment);
        tx.commit();

    }
    private void showNavigationFragment(@NonNull MenuItem item){
        Fragment fragment =null;
        // An item id with no case leaves fragment null: the title still changes below, but the
        // content and selectedItem stay as they were.
        switch (item.getItemId()) {
            case R.id.navigation_about:
                fragment = new AboutFragment();
                break;
            case R.id.navigation_help:
                fragment = new HelpFragment();
                break;
            case R.id.navigation_backingtracks:
                Log.d("mainmenu","btfragment");
                // The same object is re-attached on each visit rather than recreated, so its
                // fields keep their values between tabs.
                fragment = backingTracksFragment;
                break;
            case R.id.navigation_theory:
                fragment = new TheoryFragment();
                break;
            case R.id.navigation_routines:
                Log.d("mainmenu","menufragment");
                fragment = routinesFragment;
                break;
        }
        // Runs before the null check, so the title follows the tapped item even when no fragment
        // is swapped in.
        setActionBarTitle(item.getTitle());
        if (fragment != null) {
            selectedItem = item;
            FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
            tx.replace(R.id.mainlayout, fragment);
            tx.commit();
        }
    }

    private void setActionBarTitle(CharSequence title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    @Override
    public void onSnackBarMessage(final Context context, View anchor, int textId, int longMessageText, int snackDuration, final int snackAction){
        try {
            Snackbar sb  = Snackbar.make(anchor, longMessageText, Snackbar.LENGTH_LONG).setAction(context.getResources().getString(textId), new View.OnClickListener() {
               @Override
                public void onClick(View v) {
                    promptFeature(context, snackAction);
                }
            }).setDuration(snackDuration);
            // Restyles the Material snackbar's own text view; raising the line limit to 50 keeps
            // long messages from being cut off.
            TextView textView =  sb.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            textView.setMaxLines(50);
            sb.getView().bringToFront();
            sb.getView().requestLayout();
            sb.setActionTextColor(context.getResources().getColor(R.color.colorPrimary));
            sb.getView().setBackgroundColor(context.getResources().getColor(R.color.white));
            sb.show();


        } catch (Exception e) {

        }

    }


    @Override
    public void onSpeedChanged(int tempo) {
        backingTracksFragment.onBpmChanged(tempo);
    }



    public void initAudio(Context context){
        //setup audio
        audioPlayer = new AudioPlayer(context);
        // Loads empty.mp3 from the assets folder and logs the selfTest(4, 5) result.
        audioPlayer.load("assets","empty.mp3",false,null);
    Log.d("superaudio","superaudio test "+audioPlayer.selfTest(4, 5));

    }
    @Override
    public void onSpeedTrainerChanged(boolean enable, int start, int end, int repeat, int step) {
        backingTracksFragment.onSpeedTrainerChanged(enable, start, end, repeat, step);
    }

    @Override
    public void onGainChanged(float low, float mid, float high) {
        backingTracksFragment.setEqualizer(low, mid, high);
    }

    @Override
    public void onLatencyChanged(int latencyMs) {
        backingTracksFragment.onLatencyChanged(latencyMs);
    }

    @Override
    public void onPitchChanged(int semitones, int cents) {
        backingTracksFragment.setOffsets(semitones, cents);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainmenu);
        navigationView = findViewById(R.id.navigation);
        navigationView.setOnNavigationItemSelectedListener(navListener);
        BottomNavigationHelper.disableShiftMode(navigationView);
        // Audio has to exist before the static setPlayer calls below, which hand the same player
        // to both fragment classes.
        initAudio(getBaseContext());
        featureManager = new ModeController(MainMenuActivity.this);
        SongListFragment.setPlayer(audioPlayer);

        routinesFragment = new SongListFragment();
        routinesFragment.setModeController(featureManager);

        BackingTrackFragment.setPlayer(audioPlayer);

        backingTracksFragment = new BackingTrackFragment();
        backingTracksFragment.setPurchaseStatus(featureManager);
        // Shows the first menu item at start; if it maps to a fragment, this also sets
        // selectedItem.
        showNavigationFragment(navigationView.getMenu().getItem(0));
        adManager = new AdManager(getBaseContext(),MainMenuActivity.this);

        // Stays null unless this is the ad version, in which case the ad manager gets the ads
        // container.
        LinearLayout al = null;
        if (StoreUtils.isAdVersion()) {
            al = findViewById(R.id.adsLayout);
        }
        Log.d("ipracticemymusic","locale: "+getResources().getConfiguration().locale.getCountry());
        featureManager.attachMusicListener(adManager);
        adManager.setAdLayout(al);
        adManager.loadAds();


    }
    @Override
    protected void onDestroy() {
        // Playback and ads are shut down before super.onDestroy; releasing the player afterwards
        // ignores any exception.
        featureManager.stopPlayback();
        adManager.destroy();
        super.onDestroy();
        try {
            audioPlayer.release();
            audioPlayer = null;
        } catch (Exception e){}

    }


    @Override
    public void onPause() {
        super.onPause(); // Always call the superclass method first
        // Pauses only when something is playing.
        if (audioPlayer.isPlaying()) {
            audioPlayer.pause();
        }
        adManager.pause();
        featureManager.stopPlayback();

    }
    @Override
    public void onResume(){

        super.onResume();
        featureManager.resetPlayback();
        // With autoScroll on, ads are hidden instead of resumed; otherwise landscape orientation
        // also triggers the ad manager's landscape handling.
        if(featureManager.autoScroll){
            adManager.hideAds();
        }
        else {
            adManager.resume();
            if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE) {
                adManager.onLandscape();
            }
        }
    }
    @Override
    protected void onStart() {
        super.onStart();


    }
    @Override
    protected void onStop() {
        super.onStop();
    }




    @Override
    public void promptFeature(Context context, int feature){
        // Codes: 0 opens the store page for the full-version package, 1 add-feature screen, 2 last
        // tab, 3 hide ads, 4 ad alert unless autoScroll; any other value does nothing.
        switch (feature){
            case 0:
                StoreUtils.openStorePage(context,context.getResources().getString(R.string.fullversion_packagename));
                break;
            case 1:
                showAddFeatureFragment();

                break;
            case 2:
                showNavigationFragment(selectedItem);
                break;
            case 3:
                adManager.hideAds();
                break;
            case 4:
                if(!featureManager.autoScroll){
                    adManager.showAdAlert();
                }
                break;

        }
    }



}
