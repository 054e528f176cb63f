/*
 * Holds the ratio of content aspect to view aspect as an observable scale, which ZoomController
 * reads.
 */
package app.fragments;

import java.util.Observable;

public class ZoomState extends Observable {
    private float scale = 1.0f;
    
    public float getScale() {
        return scale;
    }
    
    public void updateScale(float viewWidth, float viewHeight, float contentWidth, float contentHeight) {
        // Ratio of the content's aspect to the view's aspect.
        float scale = contentWidth / contentHeight / (viewWidth / viewHeight);
        // Only a new value marks the state changed; observers still need notifyObservers.
        if (scale != this.scale) {
            this.scale = scale;
            setChanged();
        }
    }
}
