/*
 * Drives three classes through their public calls under Robolectric: AdPlaybackState's ad-group
 * lookups by microsecond position, OutsideTouchListener passing touches on to a Dialog, and
 * ScalableSurfaceView turning a scale into a layout size. Each test sets positions or bounds by
 * hand, then checks the returned index, the actions forwarded, or the measured size.
 */
package com.melvevik.intuitiveguitar.modes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdPlaybackState;
import app.dialog.OutsideTouchListener;

/**
 * The public classes that no screen calls yet, through their own calls.
 */
@RunWith(RobolectricTestRunner.class)
public class UncalledClassesTest {

    /**
     * One above Long.MIN_VALUE, passed as the second lookup argument wherever a test does not
     * probe that argument itself.
     */
    private static final long UNSET = -9223372036854775807L;

    @Test
    public void adGroupLookUpsByPosition() {
        AdPlaybackState state = new AdPlaybackState(0, 5000000, Long.MIN_VALUE);
        // Position 1000000 lies past the group at 0 and before the one at 5000000, so index 1 is
        // expected as the next group.
        assertEquals(1, state.getAdGroupIndexForPositionUs(1000000, UNSET));
        // Past the last timed group only the end-of-content group lies ahead.
        assertEquals(2, state.getAdGroupIndexForPositionUs(5000000, UNSET));
        // With the second argument equal to the position, no group is expected.
        assertEquals(-1, state.getAdGroupIndexForPositionUs(1000000, 1000000));
        assertEquals(-1, state.getAdGroupIndexForPositionUs(Long.MIN_VALUE, UNSET));
        assertEquals(-1, AdPlaybackState.NONE.getAdGroupIndexForPositionUs(0, UNSET));

        AdPlaybackState timed = new AdPlaybackState(0, 10000000);
        // These expectations pick the last group at or before the position: 5000000 is past 0 but
        // short of 10000000, giving 0, and 10000000 itself gives 1.
        assertEquals(0, timed.getAdGroupIndexAfterPositionUs(5000000));
        assertEquals(1, timed.getAdGroupIndexAfterPositionUs(10000000));
        // The end-of-content group stays ahead while no end position is set.
        assertEquals(-1, state.getAdGroupIndexAfterPositionUs(-1));
        assertEquals(1, state.getAdGroupIndexAfterPositionUs(7000000));
        assertEquals(-1, AdPlaybackState.NONE.getAdGroupIndexAfterPositionUs(5000000));
    }

    @Test
    public void touchOutsideTheDialogReachesItAsOutsideOnLift() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        final List<Integer> received = new ArrayList<>();
        Dialog dialog = new Dialog(activity) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                received.add(event.getAction());
                return true;
            }
        };
        dialog.setContentView(new View(activity));
        dialog.show();
        View decor = dialog.getWindow().getDecorView();
        // The content bounds are set directly, so the touch checks run against x 10 to 210 and y
        // 10 to 110 without a window layout pass.
        decor.findViewById(android.R.id.content).layout(10, 10, 210, 110);
        OutsideTouchListener listener = new OutsideTouchListener(dialog, new Rect(5, 5, 0, 0));

        // A lift well inside the content is left unconsumed and never reaches the dialog.
        assertFalse(listener.onTouch(decor, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 60, 0)));
        assertTrue(received.isEmpty());
        // Though x 12 lies within the content's 10 to 210, this lift is consumed and the dialog
        // gets it as ACTION_OUTSIDE.
        assertTrue(listener.onTouch(decor, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 12, 60, 0)));
        // A press to the right of the content reaches the dialog with its action unchanged.
        assertTrue(listener.onTouch(decor, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 60, 0)));
        assertEquals(2, received.size());
        assertEquals(MotionEvent.ACTION_OUTSIDE, (int) received.get(0));
        assertEquals(MotionEvent.ACTION_DOWN, (int) received.get(1));
    }

    @Test
    public void surfaceViewTakesAScaleThroughItsLayoutSizeAboveItsFloors() {
        Context context = Robolectric.setupActivity(Activity.class);
        FrameLayout parent = new FrameLayout(context);
        ScalableSurfaceView view = new ScalableSurfaceView(context, null);
        parent.addView(view, new FrameLayout.LayoutParams(200, 100));
        view.setBaseSize(200, 100);
        layout(parent);

        // 80 dp is under the 100 dp floor of the width.
        view.setScaleX(0.4f);
        assertFalse(view.isLayoutRequested());
        assertEquals(200, view.getWidth());
        assertEquals(1f, view.getScaleX(), 0);

        // Scales of 1.5 and 0.8 change the layout size, 200 to 300 and 100 to 80, so a new layout
        // is requested rather than a transform applied.
        view.setScaleX(1.5f);
        view.setScaleY(0.8f);
        assertTrue(view.isLayoutRequested());
        layout(parent);
        assertEquals(300, view.getWidth());
        assertEquals(80, view.getHeight());
    }

    /**
     * Measures at an exact 1000 by 1000 and then lays out, because the parent is never attached to
     * a window that would do it.
     */
    private static void layout(View parent) {
        parent.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1000, 1000);
    }
}
