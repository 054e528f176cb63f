package com.melvevik.intuitiveguitar.modes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the app's tests share: the host's media information for every file (8 s long), the media
 * players the app creates, and waiting for the app's own threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Filled by the create listener in creation order, so the last entry is the newest player.
     */
    protected final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void giveTheHostMediaInformation() {
        // Every data source reports 8000 ms of length and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(8000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    protected static ShadowMediaPlayer lastShadow(List<MediaPlayer> players) {
        // Throws if no player has been created yet.
        return shadowOf(players.get(players.size() - 1));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Waits (up to 5 s) for the app's own threads, letting the main looper's time run on.
    protected static boolean waitUntil(BooleanSupplier done) throws InterruptedException {
        // 100 rounds of 50 ms make the 5 s limit; the caller gets false when time runs out.
        for (int i = 0; i < 100; i++) {
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
            // The real sleep lets background threads progress; the looper advance lets delayed
            // main-thread tasks fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return false;
    }

    protected static Intent waitForStartedActivity(Activity activity) throws InterruptedException {
        final Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the intent found; it is null if none started
        // in time.
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    // The first visible view whose text is the given one.
    protected static View findByText(View view, String text) {
        // Hidden views and everything beneath them are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // The song or backing-track row that holds the given name.
    protected static View rowOf(View root, String name) {
        // Expects the name's text view two levels below the row; throws if no visible view shows
        // the name.
        return (View) findByText(root, name).getParent().getParent();
    }
}
