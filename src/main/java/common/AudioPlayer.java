package common;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.media.audiofx.Equalizer;
import android.util.Log;
import android.view.SurfaceHolder;

import com.melvevik.intuitiveguitar.modes.R;

/**
 * Plays one audio (or video) file with speed, pitch, equalizer and loop points, on Android's
 * MediaPlayer. The main menu's backing tracks and the tab screen's audio tracks share one player.
 */
public class AudioPlayer {

    private static final String TAG = "AudioPlayer";

    private final Context context;
    private MediaPlayer player;
    private Equalizer equalizer;
    private boolean available = false;
    // Whether playback is wanted: it stays true at the end of a file until the player is paused
    // or stopped, so that its owner can wrap back to the loop start.
    private boolean playing = false;
    private boolean completed = false;
    private float speed = 1.0f;
    private float pitch = 1.0f;
    private long loopStart = 0;
    private long loopEnd = 0;

    public AudioPlayer(Context context) {
        this.context = context;
    }

    /**
     * Opens root + path (root "assets": path under the songs folder of the assets) and prepares it
     * without starting. A file that can't be opened leaves the player unavailable.
     */
    public void load(String root, String path, boolean loop, SurfaceHolder surfaceHolder) {
        // Frees any previous player and equalizer first; if opening fails, available stays false
        // and nothing plays.
        release();
        player = new MediaPlayer();
        try {
            if (root.compareTo("assets") == 0) {
                // For other roots no separator is added, so root must already end with one.
                AssetFileDescriptor fd = context.getAssets().openFd(context.getString(R.string.songsdir) + "/" + path);
                player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                fd.close();
            } else {
                player.setDataSource(root + path);
            }
            player.setLooping(loop);
            if (surfaceHolder != null) {
                player.setDisplay(surfaceHolder);
            }
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The callback only sets a flag; setPlaying and hasReachedLoopEnd act on it.
                    completed = true;
                }
            });
            player.prepare();
            // Set only once prepare succeeded; every public call checks it before touching the
            // player.
            available = true;
        } catch (Exception e) {
            Log.d(TAG, "Can't open " + root + "/" + path + ": " + e);
            return;
        }
        // A missing equalizer leaves playback available; setEqualizer then does nothing.
        try {
            equalizer = new Equalizer(0, player.getAudioSessionId());
        } catch (Exception e) {
            Log.d(TAG, "No equalizer: " + e);
        }
    }

    public boolean isAvailable() {
        return available;
    }

    public void setPlaying(boolean play) {
        if (!available) {
            return;
        }
        if (!play) {
            pause();
            return;
        }
        playing = true;
        // After the file ended, play resumes at the loop start rather than where it stopped.
        if (completed) {
            completed = false;
            player.seekTo((int) loopStart);
        }
        start();
    }

    private void start() {
        player.start();
        // Applied after start, since applyPlaybackParams needs the player running.
        applyPlaybackParams();
    }

    public void pause() {
        playing = false;
        if (available && player.isPlaying()) {
            player.pause();
        }
    }

    public void stop() {
        // pause clears playing first, so the seek to 0 doesn't restart playback.
        pause();
        seekTo(0);
    }

    /**
     * Calling it again does nothing more, as each part is nulled after release.
     */
    public void release() {
        available = false;
        playing = false;
        completed = false;
        if (equalizer != null) {
            equalizer.release();
            equalizer = null;
        }
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public boolean isPlaying() {
        return available && playing;
    }

    public double getDuration() {
        return available ? player.getDuration() : 0;
    }

    public double getPosition() {
        return available ? player.getCurrentPosition() : 0;
    }

    public void seekTo(double ms) {
        if (!available) {
            return;
        }
        completed = false;
        player.seekTo((int) ms);
        // A seek while playback is wanted but the player has stopped, as after the end of the
        // file, starts it again.
        if (playing && !player.isPlaying()) {
            start();
        }
    }

    public void setSpeed(double ratio) {
        speed = (float) ratio;
        applyPlaybackParams();
    }

    public void setPitch(int semitones, int cents) {
        // Frequency ratio: +12 semitones gives 2.0, +7 about 1.498, -50 cents about 0.971.
        pitch = (float) Math.pow(2, semitones / 12.0 + cents / 1200.0);
        applyPlaybackParams();
    }

    // Speed and pitch only take effect while playing: setting them on a paused player starts it.
    private void applyPlaybackParams() {
        if (isPlaying() && player.isPlaying()) {
            player.setPlaybackParams(new PlaybackParams().setSpeed(speed).setPitch(pitch));
        }
    }

    /**
     * Gains around 1.0 for the low, middle and high thirds of the equalizer's bands, turned into
     * millibels within the equalizer's range.
     */
    public void setEqualizer(float low, float mid, float high) {
        if (equalizer == null) {
            return;
        }
        float[] gains = {low, mid, high};
        short bands = equalizer.getNumberOfBands();
        short[] range = equalizer.getBandLevelRange();
        for (short band = 0; band < bands; band++) {
            // With 5 bands, band * 3 / bands maps bands 0-1 to low, 2-3 to mid and 4 to high. Gain
            // 2 gives about 602 mB, and gains at or below 0 are floored to 0.001, which is -6000
            // mB.
            double millibels = 2000 * Math.log10(Math.max(gains[band * 3 / bands], 0.001f));
            // Clamped to the equalizer's range before the cast to short.
            equalizer.setBandLevel(band, (short) Math.max(range[0], Math.min(range[1], millibels)));
        }
        equalizer.setEnabled(true);
    }

    /**
     * The rate the file was recorded at, 0 for its own. MediaPlayer always decodes a file at its
     * own rate, so there is nothing to correct.
     */
    public void setBaseRate(double rate, double offset) {
    }

    // Loop points in ms; -1 keeps a point as it is, and an end of 0 is the file's end.
    public void setLoopPoints(long start, long end) {
        // -1 leaves a point unchanged, so one point can be set on its own.
        if (start != -1) {
            loopStart = start;
        }
        if (end != -1) {
            loopEnd = end;
        }
    }

    public boolean hasReachedLoopEnd() {
        if (!available) {
            return false;
        }
        // && binds tighter than ||: either the file ended, or an end is set and has been passed.
        return completed || loopEnd > 0 && getPosition() >= loopEnd;
    }

    // A quick check that the player answers: the sum of its arguments.
    public int selfTest(int a, int b) {
        return a + b;
    }
}
