/*
 * Turns touches on the page view into ZoomController calls, with every movement given as a
 * fraction of the view's width or height rather than in pixels. Each gesture starts at
 * ACTION_DOWN, which stops any fling and obtains a fresh VelocityTracker that is recycled on lift
 * or cancel. A lift without movement is turned into a page-bitmap x for the TapListener. Both
 * setZoomControl and setTapListener must be called before the first touch, because onTouch uses
 * them without checks.
 */
package common;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import app.fragments.ViewportState;
import app.fragments.ZoomController;

/**
 * Touch on the score page: one finger drags it, two fingers pinch-zoom around their midpoint, a
 * fast lift flings it, and a touch that lifts without moving is a tap on the page.
 */
public class TabTouchListener implements View.OnTouchListener {

    /**
     * Distance in pixels a finger may drift from where it landed and still count as a tap.
     */
    private final int touchSlop;
    private final int minFlingVelocity;
    private TapListener tapListener;
    private ZoomController zoomControl;
    private VelocityTracker velocityTracker;
    /**
     * downX and downY stay fixed for the slop test, while lastX and lastY follow the finger for
     * step-by-step scrolling.
     */
    private float downX, downY, lastX, lastY;
    private float lastSpan;
    /**
     * Both are cleared only at ACTION_DOWN, so once a second finger has touched, the rest of the
     * gesture neither pans nor taps, even after one finger lifts.
     */
    private boolean moved, pinching;

    public TabTouchListener(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setTapListener(TapListener tapListener) {
        this.tapListener = tapListener;
    }

    public void setZoomControl(ZoomController zoomControl) {
        this.zoomControl = zoomControl;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                zoomControl.stopFling();
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                moved = false;
                pinching = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                moved = true;
                pinching = true;
                // The span at the moment the second finger lands is the base, so the first move
                // zooms relative to it.
                lastSpan = span(event);
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.addMovement(event);
                if (pinching) {
                    if (event.getPointerCount() > 1) {
                        final float span = span(event);
                        final float midX = (event.getX(0) + event.getX(1)) / 2;
                        final float midY = (event.getY(0) + event.getY(1)) / 2;
                        // A span that grows from 200 to 300 px zooms by 1.5, centred, for a
                        // midpoint at x 540 in a 1080-px view, at 0.5 of the width.
                        zoomControl.zoomAt(span / lastSpan, midX / v.getWidth(), midY / v.getHeight());
                        lastSpan = span;
                    }
                    break;
                }
                // Measured from the landing point, and lastX is not advanced until this passes, so
                // the first scroll covers the whole distance moved so far.
                if (Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    moved = true;
                }
                if (moved) {
                    // The page follows the finger, so the view's centre moves the other way.
                    zoomControl.scrollBy((lastX - event.getX()) / v.getWidth(), (lastY - event.getY()) / v.getHeight());
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.addMovement(event);
                if (!moved) {
                    tapListener.onTap(toBitmapX(v, event.getX()));
                } else {
                    // Units of 1000 give pixels per second; dividing by the view size turns that
                    // into view widths per second, negated like the scroll.
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocityX = velocityTracker.getXVelocity();
                    float velocityY = velocityTracker.getYVelocity();
                    // A slow lift still starts the animation, which brings the page back within
                    // its bounds.
                    if (pinching || Math.hypot(velocityX, velocityY) < minFlingVelocity) {
                        velocityX = velocityY = 0;
                    }
                    zoomControl.startFling(-velocityX / v.getWidth(), -velocityY / v.getHeight());
                }
                // Released here and obtained again at the next ACTION_DOWN.
                velocityTracker.recycle();
                break;
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.recycle();
                break;
        }
        return true;
    }

    /**
     * Pinch distance between the first two pointers.
     */
    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    // The inverse of the view's marker position: view x to page-bitmap x.
    private float toBitmapX(View v, float viewX) {
        final ViewportState viewport = zoomControl.getViewport();
        final float scale = viewport.getScale();
        // The offset from the view's centre in screen pixels, plus the centre's place on the
        // zoomed page, divided by the scale: in a 1000-px view at scale 2, x 0.5 and page width
        // 2000, a tap at 600 gives 100/2 + 1000/2 = 550.
        return (viewX - v.getWidth() / 2f) / scale + viewport.getX() * viewport.getWidth() / scale;
    }
}
