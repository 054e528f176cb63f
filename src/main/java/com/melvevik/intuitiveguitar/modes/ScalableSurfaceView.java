/*
 * A SurfaceView that handles scale calls by resizing its layout params to base size times factor
 * rather than by a view transform, while its scale getters report 1. The base size starts at 150
 * by 100 pixels, and setBaseSize replaces it from dp values. A resize that would fall below a
 * minimum size or a 0.3 factor is skipped, but the factor is still stored and used by the other
 * axis.
 */
package com.melvevik.intuitiveguitar.modes;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceView;
import android.view.ViewGroup;

public class ScalableSurfaceView extends SurfaceView {
    private Context context;
    /**
     * Pixels after setBaseSize; the constructor defaults are raw pixels without density scaling.
     */
    protected float baseHeight;
    protected float baseWidth;
    protected float scaleX = 1f;
    protected float scaleY = 1f;
    
    public ScalableSurfaceView(Context context,  AttributeSet attrs) {
        super(context,attrs);
        this.context = context;
        baseHeight = 100;
        baseWidth = 150;

    }

    public void setBaseSize(float width, float height){
        // Example: width 200 dp at density 2 gives baseWidth 400 px.
        baseWidth = width * context.getResources().getDisplayMetrics().density;
        baseHeight = height * context.getResources().getDisplayMetrics().density;

    }
    @Override
    public float getScaleX(){
        // Reports 1 whatever factor was stored.
        return 1f;
    }
    @Override
    public float getScaleY(){
        return 1f;
    }
    @Override
    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = (int) (baseHeight*scaleY);
        layoutParams.width = (int) (baseWidth * scaleX);
        // Example: baseWidth 400 px, density 2, scaleX 0.4 gives 160 px, which is 80 dp, under
        // 100, so nothing is applied.
        if(layoutParams.width / context.getResources().getDisplayMetrics().density< 100 || scaleX<.3){
            return;
        }
        setLayoutParams(layoutParams);
        Log.d("scalablesurface","scale X = "+scaleX);
    }

    @Override
    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    ViewGroup.LayoutParams layoutParams = getLayoutParams();
    layoutParams.height = (int) (baseHeight*scaleY);
    layoutParams.width = (int) (baseWidth * scaleX);
        // Same guard for height: at least 50 dp and a factor of at least 0.3.
        if(layoutParams.height/context.getResources().getDisplayMetrics().density < 50 || scaleY<.3){
            return;
        }
    setLayoutParams(layoutParams);
        Log.d("scalablesurface","scale Y = "+scaleY);
}
}
