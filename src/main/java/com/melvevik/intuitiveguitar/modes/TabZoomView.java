/*
 * Draws a panned and zoomed window of one page bitmap, together with a moving position marker and
 * optional A and B markers, and scrolls itself to keep the marker in view. Zoom and pan live in a
 * ViewportState that this view observes, so any notifyObservers on it causes a redraw.
 * aspectQuotient is recomputed from view and bitmap sizes in setBitmap and onLayout and passed to
 * that state. setZoomState must come before setBitmap and setShowPosition, which use the state
 * unchecked. Positions are in bitmap pixels and are converted to screen x relative to the viewport
 * centre.
 */
package com.melvevik.intuitiveguitar.modes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.Observable;
import java.util.Observer;

import app.fragments.ViewportState;
import app.fragments.ZoomState;

// define the view we will use in our zoom activity
public class TabZoomView extends View implements Observer {
    private Bitmap bitmap;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint positionPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint aTracePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint bTracePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect srcRect = new Rect();
    private final Rect dstRect = new Rect();
    /**
     * Scale that matches the bitmap's proportions to this view; refreshed on every bitmap or
     * layout change and exposed through getAspectQuotient.
     */
    private final ZoomState aspectQuotient = new ZoomState();
    private ViewportState zoomState;
    /**
     * Marker positions in bitmap x pixels. A value of 0 hides the A or B marker, and their pages
     * start at -1, so they match no page until set.
     */
    private int tracePos = 0;
    private int aTracePos = 0;
    private int bTracePos = 0;
    private int accentColor = 0xbb00bb00;
    private int aTraceColor = 0x800000ff;
    private int bTraceColor = 0x80ff0000;
    /**
     * Page number of the bitmap shown; the A and B markers are drawn only when their page equals
     * it.
     */
    private int pageIndex = 1;
    private int aTracePage = -1;
    private int bTracePage = -1;
    private float lastAspectQuotient = 1;

    public TabZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        positionPaint.setColor(accentColor);
        aTracePaint.setColor(aTraceColor);
        bTracePaint.setColor(bTraceColor);
    }

    /**
     * Runs the same viewport calculation as onDraw but draws nothing. When the position marker is
     * enabled, it always re-pans so the viewport's left edge is 80 bitmap pixels before the
     * marker, or so the viewport ends at the bitmap's right edge when that would overrun. It then
     * returns pan to automatic following and notifies observers.
     */
    public void updateViewport() {
        if (bitmap != null && zoomState != null) {
            float aspectQuotient = this.aspectQuotient.getScale();

            // Reassigning local variables (just for readability)
            final int rectWidth = getWidth();
            final int rectHeight = getHeight();
            final int bitmapWidth = bitmap.getWidth();
            final int bitmapHeight = bitmap.getHeight();
            final float panX = zoomState.getX();
            final float panY = zoomState.getY();

            // We need to re-examine this for X and Y separately,
            // because of non-square bitmaps
            // (proportions of bitmap and viewing rect mismatch):
            float zoomX = rectWidth * zoomState.getContentWidth(aspectQuotient)
                    / bitmapWidth;
            // Screen pixels per bitmap pixel on each axis. For a 1000 px wide view, a 2000 px
            // bitmap and a content width of 2, zoomX is 1, so the viewport spans 1000 bitmap
            // pixels.
            float zoomY = rectHeight * zoomState.getContentHeight(aspectQuotient)
                    / bitmapHeight;

            // Horizontal centre of the viewport in bitmap pixels
            float panXPixels = panX * bitmapWidth;
            // Viewport width (and half of it) in bitmap pixels
            float halfViewWidth = rectWidth / (zoomX * 2);
            float viewWidth = rectWidth / zoomX;

            // Make the viewing rectangle relative to bitmap size:
            srcRect.left = (int) (panXPixels - halfViewWidth);
            // Top edge is the vertical pan centre in pixels minus half the visible height in
            // bitmap pixels.
            srcRect.top = (int) (panY * bitmapHeight - rectHeight / (2.0f * zoomY));
            // The +1 covers the truncation of the int casts, so the last partial pixel stays
            // visible.
            srcRect.right = (int) ((float) srcRect.left + viewWidth) + 1;
            srcRect.bottom = (int) ((float) srcRect.top + (rectHeight / zoomY)) + 1;

            // Scale to screen size, taking zoom factor into account.
            dstRect.left = 1;
            dstRect.top = 1;
            dstRect.right = rectWidth;
            dstRect.bottom = rectHeight;

            // Adjust for overdraw at the edges:
            if (srcRect.left < 0) {
                // Overhang moves from source to destination: a source left of -50 at zoomX 2
                // starts the first bitmap column at screen x 1 + 100 = 101.
                dstRect.left += -srcRect.left * zoomX;
                srcRect.left = 0;
            }
            if (srcRect.right > bitmapWidth) {
                dstRect.right -= (srcRect.right - bitmapWidth) * zoomX;
                srcRect.right = bitmapWidth;
            }
            if (srcRect.top < 0) {
                dstRect.top += -srcRect.top * zoomY;
                srcRect.top = 0;
            }
            if (srcRect.bottom > bitmapHeight) {
                dstRect.bottom -= (srcRect.bottom - bitmapHeight) * zoomY;
                srcRect.bottom = bitmapHeight;
            }

            // check if trace position must be reset to get into viewport
            if (zoomState.getShowPosition() > 0) {
                srcRect.left = (int) (tracePos * zoomX - panXPixels * zoomX + rectWidth / 2);

                float relx;
                // Worked case: with bitmapWidth 2000, viewWidth 500 and tracePos 1700, (1700 - 80
                // + 500) / 2000 is above 1, so the centre becomes 1750 and the viewport covers
                // 1500 to 2000. With tracePos 600 the centre is 770 and the viewport starts at
                // 520.
                if ((tracePos - 80 + viewWidth) / bitmapWidth > 1.0)
                    relx = (bitmapWidth - halfViewWidth) / bitmapWidth;
                else
                    relx = (tracePos - 80 + halfViewWidth) / bitmapWidth;

                zoomState.setManualPan(false);
                zoomState.setX(relx);
                zoomState.notifyObservers();
            }
        }
    }

    /**
     * Stored only; it appears on the next redraw, and only while pos > 0 and page equals
     * pageIndex.
     */
    public void setATrace(int pos, int page) {
        aTracePos = pos;
        aTracePage = page;
    }

    public void setBTrace(int pos, int page) {
        bTracePos = pos;
        bTracePage = page;
    }

    /**
     * The previous scale is kept in lastAspectQuotient before it is recomputed from the new
     * bitmap, and the bitmap and view sizes are then passed to the shared state.
     */
    public void setBitmap(Bitmap bitmap, int pindex) {
        this.bitmap = bitmap;
        lastAspectQuotient = this.aspectQuotient.getScale();
        aspectQuotient.updateScale(getWidth(), getHeight(), this.bitmap.getWidth(), this.bitmap.getHeight());
        aspectQuotient.notifyObservers();
        zoomState.updateSizes(this.bitmap.getWidth(), this.bitmap.getHeight(), getWidth(), getHeight(), aspectQuotient.getScale());
        pageIndex = pindex;
        invalidate();
    }

    /**
     * Modes 1 to 3 set the marker paint, and any other value leaves the paint unchanged. reset
     * moves the marker back to 0, which hides it in onDraw until a later setTracePos.
     */
    public void setShowPosition(int show, boolean reset) {
        zoomState.setShowPosition(show);
        if (reset) {
            tracePos = 0;
        }
        if (zoomState.getShowPosition() == 1) {
            // The alpha byte of accentColor is replaced and its RGB is kept.
            positionPaint.setColor((accentColor & 0x00ffffff) | 0x80000000);
        }
        // Mode 2 uses the accent colour unchanged.
        if (zoomState.getShowPosition() == 2) {
            positionPaint.setColor(accentColor);
        }
        if (zoomState.getShowPosition() == 3) {
            // Mode 3 keeps the accent RGB with a lower alpha than mode 1.
            positionPaint.setColor((accentColor & 0x00ffffff) | 0x60000000);
        }

        invalidate();
    }

    public int getATracePage() {
        return aTracePage;
    }

    public int getATracePos() {
        return aTracePos;
    }

    public ZoomState getAspectQuotient() {
        return aspectQuotient;
    }

    public int getBTracePage() {
        return bTracePage;
    }

    public int getBTracePos() {
        return bTracePos;
    }

    public float getLastAspectQuotient() {
        return lastAspectQuotient;
    }

    public int getShowPosition() {
        return zoomState.getShowPosition();
    }

    public int getTracePos() {
        return tracePos;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null && zoomState != null) {
            float aspectQuotient = this.aspectQuotient.getScale();

            // Reassigning local variables (just for readability)
            final int rectWidth = getWidth();
            final int rectHeight = getHeight();
            final int bitmapWidth = bitmap.getWidth();
            final int bitmapHeight = bitmap.getHeight();
            final float panX = zoomState.getX();
            final float panY = zoomState.getY();

            // We need to re-examine this for X and Y separately,
            // because of non-square bitmaps
            // (proportions of bitmap and viewing rect mismatch):
            float zoomX = rectWidth * zoomState.getContentWidth(aspectQuotient)
                    / bitmapWidth;
            float zoomY = rectHeight * zoomState.getContentHeight(aspectQuotient)
                    / bitmapHeight;

            // Horizontal centre of the viewport in bitmap pixels
            float panXPixels = panX * bitmapWidth;
            // Viewport width (and half of it) in bitmap pixels
            float halfViewWidth = rectWidth / (zoomX * 2);
            float viewWidth = rectWidth / zoomX;

            // Make the viewing rectangle relative to bitmap size:
            srcRect.left = (int) (panXPixels - halfViewWidth);
            srcRect.top = (int) (panY * bitmapHeight - rectHeight / (2.0f * zoomY));
            srcRect.right = (int) ((float) srcRect.left + viewWidth) + 1;
            srcRect.bottom = (int) ((float) srcRect.top + (rectHeight / zoomY)) + 1;

            // Scale to screen size, taking zoom factor into account.
            dstRect.left = 1;
            dstRect.top = 1;
            dstRect.right = rectWidth;
            dstRect.bottom = rectHeight;

            // Adjust for overdraw at the edges:
            if (srcRect.left < 0) {
                dstRect.left += -srcRect.left * zoomX;
                srcRect.left = 0;
            }
            if (srcRect.right > bitmapWidth) {
                dstRect.right -= (srcRect.right - bitmapWidth) * zoomX;
                srcRect.right = bitmapWidth;
            }
            if (srcRect.top < 0) {
                dstRect.top += -srcRect.top * zoomY;
                srcRect.top = 0;
            }
            if (srcRect.bottom > bitmapHeight) {
                dstRect.bottom -= (srcRect.bottom - bitmapHeight) * zoomY;
                srcRect.bottom = bitmapHeight;
            }

            // Draw the bitmap into the target rectangle
            canvas.drawBitmap(bitmap, srcRect, dstRect, bitmapPaint);

            // add rect for a position if page index fits
            if (aTracePos > 0) {
                if (pageIndex == aTracePage) {
                    // Converts a bitmap x to screen x relative to the viewport centre: pos 1200,
                    // panXPixels 1000, zoomX 1 and a 1000 px view give 700. Markers are 5 px wide
                    // and span the drawn bitmap's height.
                    int tmpPos = (int) (aTracePos * zoomX - panXPixels * zoomX + rectWidth / 2);
                    canvas.drawRect(tmpPos, dstRect.top, tmpPos + 5, dstRect.bottom, aTracePaint);
                }
            }

            // add rect for b position if page index fits
            if (bTracePos > 0) {
                if (pageIndex == bTracePage) {
                    int tmpPos = (int) (bTracePos * zoomX - panXPixels * zoomX + rectWidth / 2);
                    canvas.drawRect(tmpPos, dstRect.top, tmpPos + 5, dstRect.bottom, bTracePaint);
                }
            }

            // check if trace position must be reset to get into viewport
            if (zoomState.getShowPosition() > 0) {
                // srcRect has already been consumed by drawBitmap, so its left field is reused
                // here to hold the marker's screen x.
                srcRect.left = (int) (tracePos * zoomX - panXPixels * zoomX + rectWidth / 2);

                if (zoomState.getShowPosition() > 0) {
                    // Modes 1 and 2 follow the marker. Once it passes rectWidth - 70 / zoomX or
                    // goes left of the screen, the pan is set so the viewport's left edge lies 40
                    // bitmap pixels before it, clamped at the bitmap's right end. Mode 3 never
                    // re-pans here. Notifying observers calls update, which redraws with the new
                    // pan.
                    if ((zoomState.getShowPosition() < 3) && ((srcRect.left > (rectWidth - (70 / zoomX))) || (srcRect.left < 0))) {
                        float relx;
                        if ((tracePos - 40 + viewWidth) / bitmapWidth > 1.0)
                            relx = (bitmapWidth - halfViewWidth) / bitmapWidth;
                        else
                            relx = (tracePos - 40 + halfViewWidth) / bitmapWidth;
                        zoomState.setX(relx);
                        zoomState.notifyObservers();
                        zoomState.setManualPan(false);
                    }
                    // draw trace position if it fits in
                    if ((srcRect.left >= 0) && ((tracePos + 5) < bitmapWidth))
                        canvas.drawRect((float) srcRect.left, dstRect.top, srcRect.left + 5, dstRect.bottom, positionPaint);
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Recomputes the scale for the new size. Before a bitmap or state is set, the dereference
        // throws and is ignored, so layout can happen before setBitmap.
        super.onLayout(changed, left, top, right, bottom);
        try {
            aspectQuotient.updateScale(right - left, bottom - top,
                    bitmap.getWidth(), bitmap.getHeight());
            aspectQuotient.notifyObservers();
            zoomState.updateSizes(bitmap.getWidth(), bitmap.getHeight(), getWidth(), getHeight(), aspectQuotient.getScale());
        }
        catch (Exception e)
        {}
    }

    /**
     * Reaches positionPaint only at the next setShowPosition with mode 1, 2 or 3; the constructor
     * applied the default colour.
     */
    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
    }

    /**
     * Gives the view back to automatic following of the trace position.
     */
    public void resetScroll() {
        zoomState.setManualPan(false);
    }

    /**
     * Redraws at once, and onDraw's follow logic may then re-pan to keep the new position visible.
     */
    public void setTracePos(int tpos) {
        tracePos = tpos;
        invalidate();
    }

    /**
     * Detaches from the previous state so that its later changes no longer redraw this view.
     */
    public void setZoomState(ViewportState state) {
        if (zoomState != null)
            zoomState.deleteObserver(this);
        zoomState = state;
        zoomState.addObserver(this);
        invalidate();
    }

    @Override
    public void update(Observable observable, Object data) {
        // Redraws on any change of the observed state, so the next onDraw reads the new zoom and
        // pan.
        invalidate();
    }

}
