/*
 * Starts the app from its splash screen the way a launcher does and follows it into the main menu.
 * This class does not extend AppTest, so it sets its own one-second media length. It waits for the
 * splash to start the menu, builds the menu from that intent, fails on any logged exception and
 * prints the menu's visible texts. Native graphics mode and a fixed screen qualifier let the decor
 * view be drawn at a phone size into a PNG.
 */
package com.melvevik.intuitiveguitar.modes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a launcher does: SplashActivity, then the main menu it opens. Prints what the
 * screen holds and saves it to target/screenshots/main-menu.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartAppTest {

    @Test
    public void splashOpensTheMainMenuOnTheSongList() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent next = null;
        // The splash starts the menu from work of its own, so the test polls up to 100 times, 50
        // ms apart, idling the main looper between polls.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash opens the main menu", next);
        assertTrue(splash.isFinishing());
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());

        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = menu.getWindow().getDecorView();
        // Any log entry that carries a throwable fails the test, even when the app caught the
        // exception itself.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertNull("no exception in the log: " + item, item.throwable);
        }
        StringBuilder screen = new StringBuilder();
        collectTexts(root, screen);
        System.out.println("Main menu: " + menu.getSupportActionBar().getTitle() + "\n" + screen);
        assertEquals("Songs", menu.getSupportActionBar().getTitle().toString());
        assertTrue(screen.toString().contains("Open Road Shuffle"));

        // The bitmap takes the decor view's laid-out size, which comes from the configured screen
        // qualifier.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        // An existing directory is fine, since mkdirs' result is not checked.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "main-menu.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, StringBuilder out) {
        // Hidden views and all their children are skipped, so only what is on screen is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, to keep the printed list to visible words.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
