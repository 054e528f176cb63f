/*
 * Robolectric tests of the tab screen, the song page with its tracks, tempo, key, cursor, A/B
 * loop, zoom and speed trainer. Each test opens a song through the main menu, as a user does, and
 * then drives the screen with clicks, seek-bar listener calls, touch events and main-looper time.
 * The cursor and loop checks read page-bitmap x positions from the trace through TabZoomView.
 * Playback timing relies on AppTest's 8 s media length and on run, which advances the main
 * looper's clock. The open helper replaces the controller and tab fields, so a test that calls it
 * twice afterwards works on the newer screen.
 */
package com.melvevik.intuitiveguitar.modes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

public class TabScreenTest extends AppTest {

    /**
     * Positions of the three tracks in the track spinner.
     */
    private static final int METRONOME = 0, MIDI = 1, AUDIO = 2;
    private ActivityController<TabActivity> controller;
    private TabActivity tab;

    // Opens the song as the song list does, from a tap on its row.
    private TabActivity open(String song) throws InterruptedException {
        // Each call builds a new main menu, so opening a second song does not depend on the first
        // screen's state.
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        rowOf(menu.getWindow().getDecorView(), song).performClick();
        Intent intent = waitForStartedActivity(menu);
        // The controller is kept so a test can pause, stop and destroy the screen later.
        controller = Robolectric.buildActivity(TabActivity.class, intent).setup();
        tab = controller.get();
        idle();
        return tab;
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    private TabZoomView page() {
        return tab.findViewById(R.id.TabView);
    }

    private void click(int id) {
        tab.findViewById(id).performClick();
        idle();
    }

    private void selectTrack(int position) {
        ((Spinner) tab.findViewById(R.id.spinnerTracks)).setSelection(position);
        idle();
    }

    /**
     * Advances the main looper's clock by the given time, so timed cursor moves and playback run
     * on the test's schedule.
     */
    private static void run(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void touch(int action, float x, float y) {
        // Down time and event time are the same, which is enough for the page's tap and drag
        // handling.
        long now = SystemClock.uptimeMillis();
        page().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    // Taps the page where the page-bitmap x is drawn while the page fits the view.
    private void tapAt(float bitmapX) {
        // The scale is capped at 1, so when the page is narrower than the view it fills only that
        // share of the width.
        float contentWidth = Math.min(1, page().getAspectQuotient().getScale());
        // The bitmap is 1200 px wide and centred at 600. With a view width of 1000 and a scale of
        // 1, bitmap x 500 maps to (500 − 600) × 1000 / 1200 + 500 ≈ 416.7.
        float x = (bitmapX - 600) * page().getWidth() * contentWidth / 1200 + page().getWidth() / 2f;
        touch(MotionEvent.ACTION_DOWN, x, 50);
        touch(MotionEvent.ACTION_UP, x, 50);
        idle();
    }

    @Test
    public void showsTheSongsTextsFirstPageAndTracks() throws Exception {
        open("Open Road Shuffle");
        assertEquals("Open Road Shuffle", text(R.id.titleTextView));
        assertEquals("in the style of a Chicago shuffle", text(R.id.subTitleTextView));
        assertEquals("120 BPM 100%", text(R.id.BPMTextView));
        assertEquals(". Key: A", text(R.id.tonalityOffsetTextView));
        assertEquals("1/2", text(R.id.pageNumberTextView));
        assertEquals(60, page().getTracePos());
        Spinner tracks = tab.findViewById(R.id.spinnerTracks);
        assertEquals(3, tracks.getCount());
        assertEquals("metronome", tracks.getItemAtPosition(METRONOME));
        assertEquals("midi", tracks.getSelectedItem());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.youtubebutton).getVisibility());
    }

    @Test
    public void midiTrackIsRewrittenWithTempoAndPitchThenPlaysPausesAndStops() throws Exception {
        open("Open Road Shuffle");
        click(R.id.incBPMButton);
        tab.onPitchChanged(2, 0);
        click(R.id.playbutton);
        assertTrue(waitUntil(() -> lastShadow(players).getState() == ShadowMediaPlayer.State.STARTED));
        ShadowMediaPlayer player = lastShadow(players);

        Sequence written = MidiSystem.getSequence(new File(tab.getCacheDir(), "output.mid"));
        List<Integer> notes = new ArrayList<>();
        int tempo = 0;
        for (Track track : written.getTracks()) {
            for (int i = 0; i < track.size(); i++) {
                MidiEvent event = track.get(i);
                if (event.getMessage() instanceof MetaMessage && ((MetaMessage) event.getMessage()).getType() == 0x51) {
                    byte[] data = ((MetaMessage) event.getMessage()).getData();
                    tempo = ((data[0] & 0xff) << 16) | ((data[1] & 0xff) << 8) | (data[2] & 0xff);
                } else if (event.getMessage() instanceof ShortMessage
                        && ((ShortMessage) event.getMessage()).getCommand() == ShortMessage.NOTE_ON) {
                    // Each note-on is recorded as channel × 1000 + key, so 9042 means channel 9,
                    // key 42.
                    notes.add(((ShortMessage) event.getMessage()).getChannel() * 1000 + ((ShortMessage) event.getMessage()).getData1());
                }
            }
        }
        // 121 BPM gives 60,000,000 / 121 ≈ 495,868 microseconds per quarter note.
        assertEquals(Math.round(60000000 / 121f), tempo);
        // The sample's first notes: A2 on channel 0, transposed a tone up, and a hi-hat on the
        // percussion channel, left as it is.
        assertEquals(Integer.valueOf(47), notes.get(0));
        assertEquals(Integer.valueOf(9042), notes.get(1));

        click(R.id.playbutton);
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
        // While paused the play button shows the play-pause drawable.
        assertEquals(R.drawable.playpausebutton, shadowOf(((android.widget.ImageButton) tab.findViewById(R.id.playbutton)).getDrawable()).getCreatedFromResId());
        click(R.id.playbutton);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        click(R.id.stopbutton);
        // Stop releases the player rather than pausing it, so it ends in the END state.
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }

    @Test
    public void trackPlayedToItsEndStopsWithoutTheSpeedTrainer() throws Exception {
        open("Open Road Shuffle");
        click(R.id.playbutton);
        assertTrue(waitUntil(() -> lastShadow(players).getState() == ShadowMediaPlayer.State.STARTED));
        int created = players.size();
        run(8100);
        assertEquals(R.drawable.playbutton, shadowOf(((android.widget.ImageButton) tab.findViewById(R.id.playbutton)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, tab.findViewById(R.id.waitbar).getVisibility());
        assertEquals(created, players.size());
    }

    @Test
    public void audioTrackPlaysThroughTheSharedPlayerAndTheSeekBarFollows() throws Exception {
        open("Open Road Shuffle");
        selectTrack(AUDIO);
        click(R.id.playbutton);
        assertTrue(waitUntil(() -> lastShadow(players).getState() == ShadowMediaPlayer.State.STARTED));
        ShadowMediaPlayer player = lastShadow(players);
        run(2200);
        SeekBar seekBar = tab.findViewById(R.id.navigationSeekBar);
        // The seek bar runs from 0 to 1000 over the track, so 2.2 s of 8 s is 275, allowed to
        // differ by 10.
        assertEquals(275, seekBar.getProgress(), 10);
        assertEquals(620, page().getTracePos());

        click(R.id.playbutton);
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
        click(R.id.playbutton);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

        // Dragging the seek bar to 60 % moves the player to 4.8 s, on the second page.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
        // The listener is called directly around the progress change, the way a finger drag
        // brackets it, so the screen treats the change as coming from the user.
        listener.onStartTrackingTouch(seekBar);
        seekBar.setProgress(600);
        listener.onStopTrackingTouch(seekBar);
        run(100);
        // 60 % of 8 s is 4.8 s, allowed to differ by 150 ms.
        assertEquals(4800, players.get(players.size() - 1).getCurrentPosition(), 150);
        assertEquals("2/2", text(R.id.pageNumberTextView));

        // At the end of the file the player has reached its loop end: playback wraps to the start.
        run(3500);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertTrue(players.get(players.size() - 1).getCurrentPosition() < 1000);
    }

    @Test
    public void metronomeClicksWhileTheCursorFollowsTheTraceAndTurnsThePage() throws Exception {
        List<byte[]> clicks = new ArrayList<>();
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> clicks.add(data));
        open("Open Road Shuffle");
        selectTrack(METRONOME);
        click(R.id.playbutton);
        assertFalse(clicks.isEmpty());
        assertEquals(11025 * 60 / 120, clicks.get(0).length);
        run(1300);
        assertEquals(340, page().getTracePos());
        run(3000);
        assertEquals("2/2", text(R.id.pageNumberTextView));
        assertEquals(60, page().getTracePos());

        // A pitch change while it clicks only changes the key; the click switch turns it off.
        tab.onPitchChanged(2, 0);
        assertTrue(text(R.id.tonalityOffsetTextView).endsWith("Key: B"));
        clicks.clear();
        click(R.id.metronomeButton);
        // Turning the click off writes nothing more and halts the cursor, so it stays at 60 after
        // another 500 ms.
        assertTrue(clicks.isEmpty());
        run(500);
        assertEquals(60, page().getTracePos());
    }

    @Test
    public void seekBarMovesTheCursorWhileStopped() throws Exception {
        open("Open Road Shuffle");
        SeekBar seekBar = tab.findViewById(R.id.navigationSeekBar);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(seekBar);
        seekBar.setProgress(600);
        listener.onStopTrackingTouch(seekBar);
        idle();
        assertEquals("2/2", text(R.id.pageNumberTextView));
        assertEquals(200, page().getTracePos());
    }

    @Test
    public void tapMovesTheCursorAndABSetTheLoopInOrder() throws Exception {
        open("Open Road Shuffle");
        click(R.id.toggleAButton);
        assertEquals("Tap on the score to place cursor", ShadowToast.getTextOfLatestToast());

        tapAt(500);
        assertEquals(480, page().getTracePos());
        click(R.id.toggleAButton);
        assertEquals(480, page().getATracePos());
        assertEquals(1, page().getATracePage());

        tapAt(210);
        // B at 210, before A at 480, is refused with a toast; a tap at 750 snaps to 760 and B
        // takes it.
        click(R.id.toggleBButton);
        assertEquals(tab.getString(R.string.BAfterA), ShadowToast.getTextOfLatestToast());
        tapAt(750);
        click(R.id.toggleBButton);
        assertEquals(760, page().getBTracePos());
        tapAt(905);
        // A at 905, after B, is refused too, so A stays at 480.
        click(R.id.toggleAButton);
        assertEquals(tab.getString(R.string.ABeforeB), ShadowToast.getTextOfLatestToast());
        assertEquals(480, page().getATracePos());

        click(R.id.clearLoopsButton);
        // Clearing the loop puts both A and B back to 0.
        assertEquals(0, page().getATracePos());
        assertEquals(0, page().getBTracePos());
    }

    @Test
    public void abPointsSetWhilePlayingReachTheAudioPlayersLoop() throws Exception {
        open("Open Road Shuffle");
        selectTrack(AUDIO);
        click(R.id.playbutton);
        assertTrue(waitUntil(() -> lastShadow(players).getState() == ShadowMediaPlayer.State.STARTED));
        run(2200);
        click(R.id.toggleAButton);
        run(1000);
        click(R.id.toggleBButton);
        Object player = org.robolectric.util.ReflectionHelpers.getStaticField(TabActivity.class, "playbackService");
        assertEquals(2000L, (long) org.robolectric.util.ReflectionHelpers.getField(player, "loopStart"));
        assertEquals(3000L, (long) org.robolectric.util.ReflectionHelpers.getField(player, "loopEnd"));
    }

    @Test
    public void playbackWrapsFromBBackToA() throws Exception {
        open("Open Road Shuffle");
        selectTrack(METRONOME);
        tapAt(480);
        click(R.id.toggleAButton);
        tapAt(760);
        click(R.id.toggleBButton);
        click(R.id.playbutton);
        run(1000);
        assertEquals(620, page().getTracePos());
        run(300);
        assertEquals(480, page().getTracePos());
    }

    @Test
    public void bpmButtonsStepTheTempoWithin30To300() throws Exception {
        open("Open Road Shuffle");
        click(R.id.incBPMButton);
        assertEquals("121 BPM 101%", text(R.id.BPMTextView));
        click(R.id.decBPMButton);
        click(R.id.decBPMButton);
        assertEquals("119 BPM 99%", text(R.id.BPMTextView));
        tab.onSpeedChanged(300);
        click(R.id.incBPMButton);
        assertEquals("300 BPM 250%", text(R.id.BPMTextView));
        tab.onSpeedChanged(30);
        click(R.id.decBPMButton);
        tab.onSpeedChanged(20);
        assertEquals("30 BPM 25%", text(R.id.BPMTextView));
    }

    @Test
    public void pitchChangesShowTheSemitonesAndTheTransposedKey() throws Exception {
        open("Open Road Shuffle");
        tab.onPitchChanged(3, 0);
        assertEquals(" * 3 semitones up, or 9 semitones down. Key: C", text(R.id.tonalityOffsetTextView));
        tab.onPitchChanged(-1, 0);
        assertEquals(" * 1 semitone down, or 11 semitones up. Key: G#", text(R.id.tonalityOffsetTextView));
    }

    @Test
    public void flatMinorKeysKeepTheirSpellingWhenTransposed() throws Exception {
        open("Minor Groove");
        assertEquals(". Key: Bbm", text(R.id.tonalityOffsetTextView));
        tab.onPitchChanged(2, 0);
        assertEquals(" * 2 semitones up, or 10 semitones down. Key: Cm", text(R.id.tonalityOffsetTextView));
        tab.onPitchChanged(-2, 0);
        assertEquals(" * 2 semitones down, or 10 semitones up. Key: Abm", text(R.id.tonalityOffsetTextView));
    }

    @Test
    public void longTextAndVideoLinkOfTheSong() throws Exception {
        open("Open Road Shuffle");
        click(R.id.longTextButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.longtextTextView)).getText().toString().startsWith("Open Road Shuffle"));
        dialog.findViewById(R.id.closeButton).performClick();
        assertFalse(dialog.isShowing());

        click(R.id.youtubebutton);
        assertEquals("https://www.youtube.com/", shadowOf(tab).getNextStartedActivity().getDataString());

        open("Minor Groove");
        assertEquals(View.GONE, tab.findViewById(R.id.youtubebutton).getVisibility());
    }

    @Test
    public void songSettingsAreSavedWhenTheScreenStopsAndRestoredOnOpening() throws Exception {
        open("Open Road Shuffle");
        tab.onSpeedChanged(90);
        tab.onPitchChanged(2, 0);
        tapAt(480);
        click(R.id.toggleAButton);
        controller.pause().stop().destroy();

        open("Open Road Shuffle");
        assertEquals("90 BPM 75%", text(R.id.BPMTextView));
        assertTrue(text(R.id.tonalityOffsetTextView).endsWith("Key: B"));
        assertEquals(480, page().getATracePos());
    }

    @Test
    public void dragPinchAndFlingMoveAndZoomThePageWithinBounds() throws Exception {
        open("Open Road Shuffle");
        // The viewport is read from the screen's zoom controller by reflection, so the test checks
        // zoom and position directly rather than through drawing.
        app.fragments.ViewportState viewport = org.robolectric.util.ReflectionHelpers
                .<app.fragments.ZoomController>getField(tab, "zoomController").getViewport();
        float width = page().getWidth(), middle = width / 2;
        // Two fingers spread from 40 to 80 px apart around the middle: the zoom doubles.
        long now = SystemClock.uptimeMillis();
        page().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, middle - 20, 50, 0));
        // The pointer-index shift marks pointer 1 as the one going down or up. The fingers move
        // from 40 px apart (half 20) to 80 px apart (half 40), so the zoom goes from 1 to 2 and
        // the viewport stays centred at 0.5.
        page().dispatchTouchEvent(twoFingers(now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), middle, 20));
        page().dispatchTouchEvent(twoFingers(now, MotionEvent.ACTION_MOVE, middle, 40));
        page().dispatchTouchEvent(twoFingers(now, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), middle, 40));
        touch(MotionEvent.ACTION_UP, middle - 40, 50);
        assertEquals(2, viewport.getZoom(), 0.01);
        assertEquals(0.5, viewport.getX(), 0.01);

        // A drag of a quarter view to the left shows more of the right of the page.
        touch(MotionEvent.ACTION_DOWN, middle, 50);
        touch(MotionEvent.ACTION_MOVE, middle - width / 8, 50);
        touch(MotionEvent.ACTION_MOVE, middle - width / 4, 50);
        assertTrue(viewport.getX() > 0.6);
        // A fast throw far past the right edge settles back inside it.
        touch(MotionEvent.ACTION_MOVE, 0, 50);
        touch(MotionEvent.ACTION_UP, 0, 50);
        run(3000);
        float upperBound = 0.5f + (2 - 1) / 2f * 0.5f;
        assertTrue(viewport.getX() > 0.6);
        assertTrue(viewport.getX() <= upperBound + 0.01);
    }

    /**
     * Builds a two-pointer event with ids 0 and 1 placed half apart to the left and right of the
     * middle, at y 50.
     */
    private MotionEvent twoFingers(long downTime, int action, float middle, float half) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            properties[i].id = i;
            coords[i].x = middle + (i == 0 ? -half : half);
            coords[i].y = 50;
        }
        return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void speedTrainerStaysLockedUntilUnlockedThenStepsTheTempoEachRepeat() throws Exception {
        open("Open Road Shuffle");
        CheckBox trainer = tab.findViewById(R.id.speedtrainerCheckBox);
        trainer.performClick();
        assertFalse(trainer.isChecked());
        assertEquals(tab.getString(R.string.unlock_speedtrainer), ShadowToast.getTextOfLatestToast());

        android.preference.PreferenceManager.getDefaultSharedPreferences(tab).edit()
                .putInt("st_starttempo", 50).putInt("st_endtempo", 51).putInt("st_repeat", 1).commit();
        open("Open Road Shuffle");
        TabActivity.purchaseState.unlocked = true;
        trainer = tab.findViewById(R.id.speedtrainerCheckBox);
        trainer.performClick();
        assertTrue(trainer.isChecked());
        // The loop runs from A at 200 to B at 480. Play starts at the start tempo of 50 %, that is
        // 60 BPM of the song's 120.
        tapAt(200);
        click(R.id.toggleAButton);
        tapAt(480);
        click(R.id.toggleBButton);
        click(R.id.playbutton);
        assertEquals("60 BPM 50%", text(R.id.BPMTextView));
        // Each pass from A to B takes 2 s at half speed; after the first the tempo steps up one
        // BPM, after the second it would pass the end tempo, so the trainer stops.
        assertTrue(waitUntil(() -> text(R.id.BPMTextView).equals("61 BPM 51%")));
        assertTrue(waitUntil(() -> shadowOf(((android.widget.ImageButton) tab.findViewById(R.id.playbutton)).getDrawable())
                .getCreatedFromResId() == R.drawable.playbutton));
        assertEquals("61 BPM 51%", text(R.id.BPMTextView));

        // On the metronome the trainer streams its clicks, each write taking time as on a device.
        // A stop and a new play before the first task has ended hand the clicking on to a new task.
        java.util.concurrent.atomic.AtomicInteger writes = new java.util.concurrent.atomic.AtomicInteger();
        // Each write is parked for 50 ms, so the trainer's clicking task is still busy when stop
        // and play follow at once.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            writes.incrementAndGet();
            java.util.concurrent.locks.LockSupport.parkNanos(50_000_000);
        });
        // The trainer is set up directly, without the dialog, before the metronome track is
        // chosen.
        tab.onSpeedTrainerChanged(true, 50, 100, 2, 1);
        selectTrack(METRONOME);
        click(R.id.playbutton);
        assertTrue(waitUntil(() -> writes.get() > 0));
        tab.findViewById(R.id.stopbutton).performClick();
        tab.findViewById(R.id.playbutton).performClick();
        Thread.sleep(150);
        idle();
        // The counter is cleared after the old task has had time to end, so new writes can only
        // come from the task started by the second play.
        writes.set(0);
        assertTrue(waitUntil(() -> writes.get() > 0));
        click(R.id.stopbutton);
    }
}
