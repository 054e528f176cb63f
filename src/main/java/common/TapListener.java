package common;

/**
 * Told of a tap on the score page; x is in page-bitmap pixels.
 */
public interface TapListener {
    /**
     * Only the horizontal position is passed; the listener gets no y.
     */
    void onTap(float x);
}
