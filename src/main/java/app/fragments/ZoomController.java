/*
 * Drives panning, pinch zoom and fling for a ViewportState. scrollBy and zoomAt change the
 * viewport directly, while startFling hands the position to two DecayAnimators and a Handler loop
 * copies their values back each frame. Positions are normalized, and the edge bounds sit
 * symmetrically around 0.5, sized from the content at the current scale. Most methods read the
 * scale from the observed ZoomState, so setZoomState must be called before them.
 */
package app.fragments;

import android.os.Handler;
import android.os.SystemClock;

import java.util.Observable;
import java.util.Observer;

public class ZoomController implements Observer {

  private final ViewportState viewport = new ViewportState();
  private final DecayAnimator xAnimator = new DecayAnimator();
  private final DecayAnimator yAnimator = new DecayAnimator();
  private final Handler handler = new Handler();
  /**
   * Normalized position limits. They stay 0 until updateEdges first runs.
   */
  private float lowerBoundX, upperBoundX;
  private float lowerBoundY, upperBoundY;
  private ZoomState zoomState;

  /**
   * Both axes get the same friction and spring values, so a fling decays the same way horizontally
   * and vertically.
   */
  public ZoomController() {
    xAnimator.setFriction(2.0f);
    yAnimator.setFriction(2.0f);

    xAnimator.setSpring(150.0f, 1.0f);
    yAnimator.setSpring(150.0f, 1.0f);
  }

  public float getScale() {
    return viewport.getScale();
  }

  public int getScaledWidth() {
    return viewport.getWidth();
  }

  public int getScaledHeight() {
    return viewport.getHeight();
  }

  public int getStepCount() {
    return viewport.getStepCount();
  }

  public ViewportState getViewport() {
    return viewport;
  }

  public void setRotation(int rotation) {
    viewport.setRotation(rotation);
  }

  public void startFling(float velocityX, float velocityY) {
    final float scale = zoomState.getScale();
    // Dividing the pixel velocity by the content size gives the same normalized units as the
    // viewport position.
    final float scaledVelocityX = velocityX / viewport.getContentWidth(scale);
    final float scaledVelocityY = velocityY / viewport.getContentHeight(scale);
    final long currentTimeMs = SystemClock.uptimeMillis();
    xAnimator.start(viewport.getX(), scaledVelocityX, currentTimeMs);
    yAnimator.start(viewport.getY(), scaledVelocityY, currentTimeMs);
    xAnimator.setMin(lowerBoundX);
    xAnimator.setMax(upperBoundX);
    yAnimator.setMin(lowerBoundY);
    yAnimator.setMax(upperBoundY);
    // The first frame runs on the next Handler turn; after that, frameCallback reposts itself.
    handler.post(frameCallback);
  }

  /**
   * Removing the pending frame ends the fling, since only frameCallback reschedules itself.
   */
  public void stopFling() {
    handler.removeCallbacks(frameCallback);
  }

  public void updateEdges() {
    final float scale = zoomState.getScale();
    final float contentWidth = viewport.getContentWidth(scale);
    final float contentHeight = viewport.getContentHeight(scale);
    // For content 2.0 views wide, the margin is (2 - 1) / 2 * 0.5 = 0.25, so X may range from 0.25
    // to 0.75. Content no larger than the view gives 0, which pins the position to 0.5.
    final float edgeX = edgeMargin(contentWidth);
    final float edgeY = edgeMargin(contentHeight);
    lowerBoundX = 0.5f - edgeX;
    upperBoundX = 0.5f + edgeX;
    lowerBoundY = 0.5f - edgeY;
    upperBoundY = 0.5f + edgeY;
  }


  /**
   * Moves the viewport by the given deltas, damped while moving further past an edge.
   */
  public void scrollBy(float dx, float dy) {
    final float scale = zoomState.getScale();
    dx /= viewport.getContentWidth(scale);
    dy /= viewport.getContentHeight(scale);
    // Motion further past an edge keeps 40 percent, e.g. dx 0.1 beyond upperBoundX becomes 0.04;
    // motion back toward the range is not damped.
    if ((viewport.getX() > upperBoundX && dx > 0) || (viewport.getX() < lowerBoundX && dx < 0)) {
      dx *= 0.4f;
    }
    if ((viewport.getY() > upperBoundY && dy > 0) || (viewport.getY() < lowerBoundY && dy < 0)) {
      dy *= 0.4f;
    }
    float x = viewport.getX() + dx;
    float y = viewport.getY() + dy;
    viewport.setX(x);
    viewport.setY(y);

    // Observers are notified once, after both axes have changed.
    viewport.notifyObservers();
  }

  /**
   * Multiplies the zoom by factor and shifts the viewport around the given normalized point.
   */
  public void zoomAt(float factor, float normalizedX, float normalizedY) {
    final float scale = zoomState.getScale();
    final float oldContentWidth = viewport.getContentWidth(scale);
    final float oldContentHeight = viewport.getContentHeight(scale);
    // The content sizes read before and after this call give the per-unit shift used to keep the
    // focus point steady.
    viewport.setZoom(viewport.getZoom() * factor);
    clampScale();
    final float newContentWidth = viewport.getContentWidth(scale);
    final float newContentHeight = viewport.getContentHeight(scale);
    // E.g. normalizedX 1.0 with content widths 2 then 4 moves X by 0.5 * (0.5 - 0.25) = 0.125.
    final float focusOffsetX = normalizedX - 0.5f;
    final float oldDeltaX = 1.0f / oldContentWidth;
    final float newDeltaX = 1.0f / newContentWidth;
    viewport.setX(viewport.getX() + focusOffsetX * (oldDeltaX - newDeltaX));
    final float focusOffsetY = normalizedY - 0.5f;
    final float oldDeltaY = 1.0f / oldContentHeight;
    final float newDeltaY = 1.0f / newContentHeight;
    viewport.setY(viewport.getY() + focusOffsetY * (oldDeltaY - newDeltaY));
    // Bounds are recomputed because the content size has changed.
    updateEdges();
    viewport.notifyObservers();
  }

  /**
   * Keeps zoom between 1 and 16, e.g. a factor of 10 on zoom 4 lands at 16.
   */
  private void clampScale() {
    if (viewport.getZoom() < 1.0f) {
      viewport.setZoom(1.0f);
    } else if (viewport.getZoom() > 16.0f) {
      viewport.setZoom(16.0f);
    }
  }

  private float edgeMargin(float contentSize) {
    return Math.max(0, (contentSize - 1.0f) / contentSize * 0.5f);
  }

  private final Runnable frameCallback = new Runnable() {
    @Override
    public void run() {
      final long currentTimeMs = SystemClock.uptimeMillis();
      xAnimator.onFrame(currentTimeMs);
      yAnimator.onFrame(currentTimeMs);
      // Each axis counts as settled below a speed of 0.004 and within 0.01 of its range.
      boolean allSettled = xAnimator.isSettled(0.004f, 0.01f)
              && yAnimator.isSettled(0.004f, 0.01f);
      viewport.setX(xAnimator.getValue());
      viewport.setY(yAnimator.getValue());
      // Leaving bounds ends the fling at once and hands recovery to the viewport's rebounding
      // flag.
      if (!viewport.isWithinBounds()) {
        allSettled = true;
        // We need to bring the viewport within bounds
        stopFling();
        viewport.setRebounding(true);
      }

      if (!allSettled) {
        // Schedule frameCallback to be run again.
        final long finishTimeMs = SystemClock.uptimeMillis();
        final long timeUsed = finishTimeMs - currentTimeMs;
        // Aims for one frame every 40 ms by subtracting the time this frame took.
        handler.postDelayed(frameCallback, 40 - timeUsed);
      }

      // We have to notify the viewport, because the values might have changed even if we are not
      // rebounding back.
      viewport.notifyObservers();
    }
  };

  public void setZoomState(ZoomState zoomState) {
    // Unregisters from any previous state so only one ZoomState drives this controller; a null
    // argument fails at addObserver.
    if (this.zoomState != null) {
      this.zoomState.deleteObserver(this);
    }

    this.zoomState = zoomState;
    zoomState.addObserver(this);
  }

  @Override
  public void update(Observable o, Object arg) {
    // Clamps the zoom and recomputes the bounds after a scale change. This runs only when some
    // code calls notifyObservers on the ZoomState, because updateScale only marks it changed.
    clampScale();
    updateEdges();
  }
}
