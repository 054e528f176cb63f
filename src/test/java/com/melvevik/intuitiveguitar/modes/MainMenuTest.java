/*
 * Robolectric tests of the main menu: the bottom navigation and its screens, the song list, the
 * backing-track player and the link and feature prompts. Each test starts a fresh menu through one
 * ActivityController, so later lifecycle steps such as pause, stop and destroy act on that same
 * activity. The helpers read what is shown: the fragment in the main layout, the action-bar title
 * and any snackbar text. Tests that open a song or start playback rely on AppTest's media players
 * and its waits for the app's own threads.
 */
package com.melvevik.intuitiveguitar.modes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowLooper;


import app.fragments.AboutFragment;
import app.fragments.AddFeatureFragment;
import app.fragments.EffectsDialogFragment;
import common.HelpFragment;
import common.TheoryFragment;

public class MainMenuTest extends AppTest {

    /**
     * Built once per test instance, so start and the lifecycle calls of the player test drive the
     * same activity.
     */
    private final ActivityController<MainMenuActivity> controller = Robolectric.buildActivity(MainMenuActivity.class);
    private MainMenuActivity menu;

    private MainMenuActivity start() {
        menu = controller.setup().get();
        idle();
        return menu;
    }

    /**
     * The screen shown is whichever fragment sits in the main layout container.
     */
    private Fragment shownScreen() {
        return menu.getSupportFragmentManager().findFragmentById(R.id.mainlayout);
    }

    private void navigate(int itemId) {
        BottomNavigationView navigation = menu.findViewById(R.id.navigation);
        navigation.setSelectedItemId(itemId);
        idle();
    }

    private View root() {
        return menu.getWindow().getDecorView();
    }

    /**
     * Null when no snackbar is on screen, so tests can tell an absent snackbar from an empty one.
     */
    private String snackbarText() {
        TextView text = root().findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void bottomNavigationShowsEachScreenWithItsTitle() {
        start();
        assertTrue(shownScreen() instanceof SongListFragment);
        int[] items = {R.id.navigation_backingtracks, R.id.navigation_theory, R.id.navigation_help,
                R.id.navigation_about, R.id.navigation_routines};
        Class<?>[] screens = {BackingTrackFragment.class, TheoryFragment.class, HelpFragment.class,
                AboutFragment.class, SongListFragment.class};
        String[] titles = {"Backing tracks", "Theory", "Help", "About", "Songs"};
        for (int i = 0; i < items.length; i++) {
            navigate(items[i]);
            assertEquals(screens[i], shownScreen().getClass());
            assertEquals(titles[i], menu.getSupportActionBar().getTitle().toString());
        }
    }

    @Test
    public void songListGroupsTheSongsUnderTheirCategoriesWithStatusIcons() {
        start();
        LinearLayout list = menu.findViewById(R.id.songListLayout);
        String[] expected = {"Blues", "Open Road Shuffle", "Night Train", "Funk", "Minor Groove"};
        assertEquals(expected.length, list.getChildCount());
        for (int i = 0; i < expected.length; i++) {
            assertNotNull(expected[i], findByText(list.getChildAt(i), expected[i]));
        }
        ImageView present = list.getChildAt(1).findViewById(R.id.statusImageView);
        ImageView missing = list.getChildAt(2).findViewById(R.id.statusImageView);
        assertEquals(R.drawable.circle_on, shadowOf(present.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.circle_off, shadowOf(missing.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void missingSongShowsTheSnackbarWhoseActionOpensTheAddFeatureScreen() {
        start();
        rowOf(root(), "Night Train").performClick();
        idle();
        assertEquals(menu.getString(R.string.snackbar_buytext), snackbarText());
        View action = root().findViewById(R.id.snackbar_action);
        assertEquals("Unlock", ((TextView) action).getText().toString());
        action.performClick();
        idle();
        assertTrue(shownScreen() instanceof AddFeatureFragment);
        assertEquals("Add features", menu.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void presentSongShowsTheWaitBarAndOpensTheTabScreen() throws Exception {
        start();
        View row = rowOf(root(), "Open Road Shuffle");
        row.performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.songWaitBar).getVisibility());
        Intent tab = waitForStartedActivity(menu);
        assertEquals(TabActivity.class.getName(), tab.getComponent().getClassName());
        assertEquals("song1", TabActivity.songFolder);
        assertTrue(waitUntil(() -> row.findViewById(R.id.songWaitBar).getVisibility() == View.GONE));
    }

    @Test
    public void unlockButtonOpensTheAddFeatureScreen() {
        start();
        View unlock = menu.findViewById(R.id.buttonUnlockFeatures);
        assertEquals(View.VISIBLE, unlock.getVisibility());
        unlock.performClick();
        idle();
        assertTrue(shownScreen() instanceof AddFeatureFragment);
    }

    @Test
    public void backingTrackPlaysWhenTappedAndFollowsPlayAndStop() {
        start();
        navigate(R.id.navigation_backingtracks);
        LinearLayout list = menu.findViewById(R.id.btlayout);
        assertEquals(3, list.getChildCount());
        TextView bpm = menu.findViewById(R.id.BPMButton);
        TextView tonality = menu.findViewById(R.id.tonalityOffsetTextView);
        assertEquals("95 BPM", bpm.getText().toString());

        View rock = rowOf(list, "Rock in G");
        rowOf(list, "Slow blues in C").performClick();
        idle();
        ShadowMediaPlayer player = lastShadow(players);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertTrue(players.get(players.size() - 1).isLooping());
        assertEquals(menu.getColor(R.color.colorPrimary), ((ColorDrawable) rowOf(list, "Slow blues in C").getBackground()).getColor());
        assertEquals("Key: C", tonality.getText().toString());

        menu.findViewById(R.id.stopbutton).performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
        menu.findViewById(R.id.playbutton).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

        // Rock in G is priced and locked.
        rock.performClick();
        idle();
        assertEquals(menu.getString(R.string.snackbar_buytext), snackbarText());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    }

    @Test
    public void bpmAndEffectsButtonsOpenTheDialogOnTheSpeedAndEqualizerTabs() {
        start();
        navigate(R.id.navigation_backingtracks);
        // The button names serve as assertion messages, so a failure tells which button opened the
        // wrong tab.
        String[] buttons = {"BPMButton", "effectsbutton"};
        String[] tabs = {"Speed", "Equalizer"};
        int[] ids = {R.id.BPMButton, R.id.effectsbutton};
        for (int i = 0; i < ids.length; i++) {
            menu.findViewById(ids[i]).performClick();
            idle();
            EffectsDialogFragment dialog = (EffectsDialogFragment) menu.getSupportFragmentManager().findFragmentByTag("dialog");
            ViewPager pager = dialog.getDialog().findViewById(R.id.masterViewPager);
            assertEquals(buttons[i], tabs[i], pager.getAdapter().getPageTitle(pager.getCurrentItem()));
            // The dialog is closed before the next button is tried, so the next lookup by tag
            // finds the newly shown dialog.
            dialog.getDialog().findViewById(R.id.closeDialogButton).performClick();
            idle();
        }
    }

    @Test
    public void aboutRowsOpenTheirLinks() {
        start();
        navigate(R.id.navigation_about);
        int[] rows = {R.id.layoutAndroid, R.id.layoutDesktop, R.id.layoutMerch, R.id.layoutYoutube,
                R.id.layoutFacebook, R.id.layoutTwitter, R.id.layoutGPlus, R.id.layoutInstagram};
        String[] links = {"market://details?id=" + menu.getPackageName(), menu.getString(R.string.webamparosoft),
                menu.getString(R.string.webmerch), menu.getString(R.string.webyoutube), menu.getString(R.string.webfacebook),
                menu.getString(R.string.webtwitter), menu.getString(R.string.webgoogleplus), menu.getString(R.string.webinstagram)};
        for (int i = 0; i < rows.length; i++) {
            menu.findViewById(rows[i]).performClick();
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
            Intent opened = shadowOf(menu.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(links[i], opened.getDataString());
        }
    }

    @Test
    public void aboutRowTappedJustBeforeLeavingTheScreenOpensNothing() {
        start();
        navigate(R.id.navigation_about);
        menu.findViewById(R.id.layoutDesktop).performClick();
        navigate(R.id.navigation_help);
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertNull(shadowOf(menu.getApplication()).getNextStartedActivity());
    }

    @Test
    public void promptFeatureCodesDoWhatTheyList() {
        start();
        navigate(R.id.navigation_help);
        menu.promptFeature(menu, 0);
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals("market://details?id=" + menu.getString(R.string.fullversion_packagename), store.getDataString());
        menu.promptFeature(menu, 1);
        idle();
        assertTrue(shownScreen() instanceof AddFeatureFragment);
        menu.promptFeature(menu, 2);
        idle();
        assertTrue(shownScreen() instanceof HelpFragment);
        View ads = menu.findViewById(R.id.adsLayout);
        menu.promptFeature(menu, 3);
        assertEquals(View.GONE, ads.getVisibility());
        menu.promptFeature(menu, 4);
        assertEquals(View.GONE, ads.getVisibility());
    }

    @Test
    public void playerLoadsAtStartPausesWithTheActivityAndIsReleasedWithIt() {
        start();
        ShadowMediaPlayer empty = lastShadow(players);
        assertEquals(ShadowMediaPlayer.State.PREPARED, empty.getState());
        navigate(R.id.navigation_backingtracks);
        menu.findViewById(R.id.playbutton).performClick();
        ShadowMediaPlayer player = lastShadow(players);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
        controller.stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }
}
