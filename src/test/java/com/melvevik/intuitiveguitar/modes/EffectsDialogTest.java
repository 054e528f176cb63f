/*
 * Robolectric tests of the effects dialog as opened from the tab screen and from the backing-track
 * screen. Each test opens a screen through the main menu, taps one of its buttons to show the
 * dialog, switches to a tab by its title and works that tab's buttons, seek bars and switches. It
 * then checks what reached the screen behind the dialog: the tempo and key texts, the saved
 * preferences, the cursor position or the backing-track player's equalizer bands. The open helpers
 * set the screen and dialog fields that the other helpers read, so openSong or openBackingTracks
 * must run before openDialog, and openDialog before pager or tab.
 */
package com.melvevik.intuitiveguitar.modes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;

import app.fragments.EffectsDialogFragment;

public class EffectsDialogTest extends AppTest {

    private AppCompatActivity screen;
    private EffectsDialogFragment dialog;

    /**
     * The system-equalizer flag is set before any screen exists, so the dialog is built with it
     * from the start. The song is opened the way a user opens it: a tap on its row, then the
     * intent that the menu starts.
     */
    private TabActivity openSong() throws InterruptedException {
        EffectsDialogFragment.setUseSystemEqualizer(true);
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        rowOf(menu.getWindow().getDecorView(), "Open Road Shuffle").performClick();
        // The tab screen is built from the intent the menu started, so it receives the same extras
        // a real launch would.
        TabActivity tab = Robolectric.buildActivity(TabActivity.class, waitForStartedActivity(menu)).setup().get();
        idle();
        screen = tab;
        return tab;
    }

    /**
     * Shows the backing-track screen through the bottom navigation; the dialog's buttons live on
     * that screen, so it becomes the screen field.
     */
    private MainMenuActivity openBackingTracks() {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        ((BottomNavigationView) menu.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_backingtracks);
        idle();
        screen = menu;
        return menu;
    }

    // Opens the dialog with the screen's button; returns the title of the tab it opens on.
    private String openDialog(int buttonId) {
        screen.findViewById(buttonId).performClick();
        idle();
        // The dialog is looked up by the tag "dialog" because the screen's button shows it under
        // that tag.
        dialog = (EffectsDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dialog");
        ViewPager pager = pager();
        // The title of the current page tells which tab the button opened the dialog on.
        return pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString();
    }

    private ViewPager pager() {
        return dialog.getDialog().findViewById(R.id.masterViewPager);
    }

    // The view of the dialog's tab with the given title, after switching to it.
    private View tab(String title) {
        ViewPager pager = pager();
        // Titles are matched one page at a time, so when two pages share a title the first one
        // wins.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (pager.getAdapter().getPageTitle(i).equals(title)) {
                pager.setCurrentItem(i);
                // The main looper is idled after the page change so the page's view exists before
                // getView is called.
                idle();
                return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
            }
        }
        // Failing with the title names the tab that is missing, instead of an NPE further on.
        throw new AssertionError("no tab " + title);
    }

    private String screenText(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The song's own tempo is 120 BPM, so 50 % gives 60 and 60 + 10 + 5 = 75 shows 63 %, because
     * 62.5 rounds up. Six steps of minus 10 and one of minus 5 would reach 10, but the field stops
     * at 30.
     */
    @Test
    public void speedTabSetsTheTabScreensTempo() throws Exception {
        openSong();
        assertEquals("Speed", openDialog(R.id.setBPMButton));
        View speed = tab("Speed");
        speed.findViewById(R.id.button50p).performClick();
        assertEquals("60 BPM 50%", screenText(R.id.BPMTextView));
        speed.findViewById(R.id.buttonplus10).performClick();
        speed.findViewById(R.id.buttonplus5).performClick();
        assertEquals("75 BPM 63%", screenText(R.id.BPMTextView));
        for (int i = 0; i < 6; i++) {
            speed.findViewById(R.id.buttonminus10).performClick();
        }
        speed.findViewById(R.id.buttonminus5).performClick();
        assertEquals("30", ((EditText) speed.findViewById(R.id.bpmEditText)).getText().toString());
        speed.findViewById(R.id.button125p).performClick();
        assertEquals("150 BPM 125%", screenText(R.id.BPMTextView));

        // The typed tempo is applied on Enter: 132 / 120 = 110 %. A plus-5 step afterwards starts
        // from the typed value: 137 / 120 is about 114 %.
        EditText typed = speed.findViewById(R.id.bpmEditText);
        typed.setText("132");
        typed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("132 BPM 110%", screenText(R.id.BPMTextView));
        speed.findViewById(R.id.buttonplus5).performClick();
        assertEquals("137 BPM 114%", screenText(R.id.BPMTextView));

        // The close button removes the dialog fragment, so the dialog is no longer added.
        dialog.getDialog().findViewById(R.id.closeDialogButton).performClick();
        idle();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void tuningTabTransposesTheTabScreensKey() throws Exception {
        openSong();
        assertEquals("Tuning", openDialog(R.id.effectsButton));
        View tuning = tab("Tuning");
        ((SeekBar) tuning.findViewById(R.id.semitoneSeekBar)).setProgress(12 + 2);
        assertEquals(" * 2 semitones up, or 10 semitones down. Key: B", screenText(R.id.tonalityOffsetTextView));
        ((SeekBar) tuning.findViewById(R.id.centsSeekBar)).setProgress(50 - 20);
        assertEquals("-20", ((TextView) tuning.findViewById(R.id.centsTextView)).getText().toString());
    }

    @Test
    public void syncTabSavesTheLatencyThatMovesTheCursor() throws Exception {
        TabActivity tab = openSong();
        openDialog(R.id.effectsButton);
        View sync = tab("Sync");
        ((SeekBar) sync.findViewById(R.id.latencySeekBar)).setProgress(400);
        ((CompoundButton) sync.findViewById(R.id.smoothCursorSwitch)).setChecked(true);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(tab);
        assertEquals(400, preferences.getInt("syncms", 0));
        assertEquals(true, preferences.getBoolean("smoothcursor", false));
        dialog.dismiss();
        idle();

        // The audio track is 2.2 s in; the cursor runs 0.4 s ahead, past the point at 2.5 s.
        ((android.widget.Spinner) tab.findViewById(R.id.spinnerTracks)).setSelection(2);
        idle();
        tab.findViewById(R.id.playbutton).performClick();
        waitUntil(() -> tab.findViewById(R.id.waitbar).getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200));
        // Without latency the cursor is at 620 after 2.2 s of the audio track; the 400 ms saved
        // here moves it on to 760.
        assertEquals(760, ((TabZoomView) tab.findViewById(R.id.TabView)).getTracePos());
    }

    @Test
    public void speedTrainerTabReachesTheTabScreenAndKeepsItsSettings() throws Exception {
        TabActivity tab = openSong();
        openDialog(R.id.effectsButton);
        View trainer = tab("Speed trainer");
        ((SeekBar) trainer.findViewById(R.id.startTempoSeekBar)).setProgress(70 - 30);
        ((SeekBar) trainer.findViewById(R.id.repeatSeekBar)).setProgress(4 - 1);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(tab);
        assertEquals(70, preferences.getInt("st_starttempo", 0));
        assertEquals(4, preferences.getInt("st_repeat", 0));
        ((CompoundButton) trainer.findViewById(R.id.trainerSwitch)).setChecked(true);
        assertEquals(tab.getString(R.string.unlock_speedtrainer), ShadowToast.getTextOfLatestToast());
        assertFalse(((CompoundButton) tab.findViewById(R.id.speedtrainerCheckBox)).isChecked());
    }

    @Test
    public void equalizerTabSetsTheBackingTrackPlayersBands() {
        openBackingTracks();
        assertEquals("Equalizer", openDialog(R.id.effectsbutton));
        // The backing-track fragment keeps its player in a static field, which is read by
        // reflection to reach the equalizer the dialog changes.
        Object player = ReflectionHelpers.getStaticField(BackingTrackFragment.class, "player");
        Equalizer equalizer = ReflectionHelpers.getField(player, "equalizer");
        // The host's equalizer gets a device's band level range, -15 dB to 15 dB.
        ByteBuffer key = ByteBuffer.allocate(4).order(ByteOrder.nativeOrder()).putInt(Equalizer.PARAM_LEVEL_RANGE);
        ByteBuffer range = ByteBuffer.allocate(4).order(ByteOrder.nativeOrder()).putShort((short) -1500).putShort((short) 1500);
        ReflectionHelpers.callInstanceMethod(AudioEffect.class, equalizer, "setParameter",
                ReflectionHelpers.ClassParameter.from(byte[].class, key.array()),
                ReflectionHelpers.ClassParameter.from(byte[].class, range.array()));
        View equalizerTab = tab("Equalizer");
        ((SeekBar) equalizerTab.findViewById(R.id.lowEQSeekBar)).setProgress(150);
        ((SeekBar) equalizerTab.findViewById(R.id.highEQSeekBar)).setProgress(50);
        short bands = equalizer.getNumberOfBands();
        // With the range set, low progress 150 sets the first band to about 352 and high progress
        // 50 sets the last band to about -602, each checked to within 1.
        assertEquals(352, equalizer.getBandLevel((short) 0), 1);
        assertEquals(-602, equalizer.getBandLevel((short) (bands - 1)), 1);
        assertEquals("1.50", ((TextView) equalizerTab.findViewById(R.id.lowEQTextView)).getText().toString());

        // Clear puts both the first and the last band back to level 0.
        equalizerTab.findViewById(R.id.clearButton).performClick();
        assertEquals(0, equalizer.getBandLevel((short) 0));
        assertEquals(0, equalizer.getBandLevel((short) (bands - 1)));
    }

    @Test
    public void backingTrackTempoAndTuningReachTheButtonAndTheKey() {
        openBackingTracks();
        assertEquals("Speed", openDialog(R.id.BPMButton));
        tab("Speed").findViewById(R.id.button125p).performClick();
        assertEquals("118 BPM", screenText(R.id.BPMButton));
        ((SeekBar) tab("Tuning").findViewById(R.id.semitoneSeekBar)).setProgress(12 + 2);
        assertEquals("Key: D", screenText(R.id.tonalityOffsetTextView));
    }
}
