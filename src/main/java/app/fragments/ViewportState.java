package app.fragments;

import java.util.Observable;

/**
 * The pan and zoom of a page shown in a view: x and y are the centre of the view as a share
 * (0..1) of the page, zoom 1 fits the page to the view. Setters only mark a change; observers hear
 * of it when notifyObservers() is called.
 */
public class ViewportState extends Observable {
    private float x = 0.5f;
    private float y = 0.5f;
    private float zoom = 1.0f;
    private int showPosition = 0;
    private boolean manualPan = false;
    private int rotation = 0;
    private int bitmapWidth, bitmapHeight, viewWidth, viewHeight;
    private float aspectQuotient = 1.0f;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        // setChanged only on a real change, so notifyObservers after a no-op set tells nobody.
        if (x != this.x) {
            this.x = x;
            setChanged();
        }
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        if (y != this.y) {
            this.y = y;
            setChanged();
        }
    }

    public float getZoom() {
        return zoom;
    }

    public void setZoom(float zoom) {
        if (zoom != this.zoom) {
            this.zoom = zoom;
            setChanged();
        }
    }

    /**
     * The page's width in view widths for the aspect quotient q (the page's aspect over the
     * view's).
     */
    public float getContentWidth(float q) {
        // For q = 2 (a page wider than the view) at zoom 1, the width is 1 and the height 0.5; the
        // larger side fills the view.
        return Math.min(zoom, zoom * q);
    }

    public float getContentHeight(float q) {
        return Math.min(zoom, zoom / q);
    }

    public int getShowPosition() {
        return showPosition;
    }

    public void setShowPosition(int showPosition) {
        // showPosition, manualPan and rotation never call setChanged, so observers don't hear of
        // them.
        this.showPosition = showPosition;
    }

    public void setManualPan(boolean manualPan) {
        this.manualPan = manualPan;
    }

    public void updateSizes(int bitmapWidth, int bitmapHeight, int viewWidth, int viewHeight, float aspectQuotient) {
        this.bitmapWidth = bitmapWidth;
        this.bitmapHeight = bitmapHeight;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.aspectQuotient = aspectQuotient;
    }

    // Screen pixels per page-bitmap pixel.
    public float getScale() {
        // bitmapWidth is 0 until updateSizes runs; 0 is returned then instead of dividing by it.
        return bitmapWidth > 0 ? getWidth() / (float) bitmapWidth : 0;
    }

    // The zoomed page's size in screen pixels.
    public int getWidth() {
        return (int) (viewWidth * getContentWidth(aspectQuotient));
    }

    public int getHeight() {
        return (int) (viewHeight * getContentHeight(aspectQuotient));
    }

    // How many view widths it takes to cross the zoomed page.
    public int getStepCount() {
        // A content width of 2.3 view widths gives 3 steps.
        return (int) Math.ceil(getContentWidth(aspectQuotient));
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    // Whether the view's centre is still on the page.
    public boolean isWithinBounds() {
        return x >= 0 && x <= 1 && y >= 0 && y <= 1;
    }

    // Rebounding brings the view's centre back onto the page at once.
    public void setRebounding(boolean rebounding) {
        if (rebounding) {
            // Clamps to 0..1; setX and setY mark a change only when the centre was actually off
            // the page.
            setX(Math.max(0, Math.min(1, x)));
            setY(Math.max(0, Math.min(1, y)));
        }
    }
}
