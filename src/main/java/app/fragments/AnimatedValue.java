package app.fragments;

/**
 * Base for a one-dimensional animated value. start sets position, velocity and time; each onFrame
 * passes the elapsed milliseconds to the subclass's step. min and max define the range used for
 * settling.
 */
public abstract class AnimatedValue {

  protected long lastTimeMs = 0;
  protected float velocity;
  protected float value;
  protected float max = Float.MAX_VALUE;
  protected float min = -Float.MAX_VALUE;

  protected abstract void step(int timeElapsed);

  /**
   * Signed distance back into range, e.g. value 1.2 with max 1.0 gives -0.2, and any value inside
   * the range gives 0.
   */
  protected float getRemainingDistance() {
    if (value > max) {
      return max - value;
    }
    if (value < min) {
      return min - value;
    }
    return 0f;
  }

  public void setMax(float max) {
    this.max = max;
  }

  public void setMin(float min) {
    this.min = min;
  }

  public float getValue() {
    return value;
  }

  public void start(float value, float velocity, long currentTimeMs) {
    this.velocity = velocity;
    this.value = value;
    lastTimeMs = currentTimeMs;
  }

  /**
   * Settled when the speed is below the threshold and the value lies no more than valueThreshold
   * outside the range.
   */
  public boolean isSettled(float velocityThreshold, float valueThreshold) {
    return Math.abs(velocity) < velocityThreshold
            && value - valueThreshold < max
            && value + valueThreshold > min;
  }

  public void onFrame(long currentTimeMs) {
    final int timeElapsed = (int) (currentTimeMs - lastTimeMs);
    // Caps a step at 50 ms, so a stalled frame cannot make one step jump far.
    final int clampedTimeElapsed = timeElapsed > 50 ? 50 : timeElapsed;
    step(clampedTimeElapsed);
    lastTimeMs = currentTimeMs;
  }

}
