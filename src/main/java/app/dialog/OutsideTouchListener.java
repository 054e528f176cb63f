/*
 * Forwards a touch that lands outside the dialog's content area to the dialog as a copied event,
 * so the dialog can react to outside touches. The insets given at construction shift the content
 * view's bounds into the coordinates of the touched view.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class OutsideTouchListener implements View.OnTouchListener {

    private final Dialog dialog;
    private final int left;
    private final int top;
    private final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect insets) {
        this.dialog = dialog;
        this.left = insets.left;
        this.top = insets.top;
        // Window touch slop for this display, used to place the rewritten pre-P event just beyond
        // it.
        touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View decor = v.findViewById(android.R.id.content);
        int decorLeft = left + decor.getLeft();
        int decorRight = decorLeft + decor.getWidth();
        int decorTop = top + decor.getTop();
        int decorBottom = decorTop + decor.getHeight();
        RectF dialogArea = new RectF(decorLeft, decorTop, decorRight, decorBottom);
        if (dialogArea.contains(event.getX(), event.getY())) {
            // inside of the dialog, don't forward
            return false;
        }

        // The event is copied so the caller's event stays unchanged, and the copy is recycled once
        // the dialog has seen it.
        MotionEvent newEvent = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            newEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // On releases before P, the action is forced to ACTION_DOWN and the location is moved to
        // just past the slop above and left of the origin, which replaces the ACTION_OUTSIDE set
        // above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            newEvent.setAction(MotionEvent.ACTION_DOWN);
            newEvent.setLocation(-touchSlop-1, -touchSlop-1);
        }

        v.performClick();
        boolean handled = dialog.onTouchEvent(newEvent);
        newEvent.recycle();
        return handled;

    }
}
