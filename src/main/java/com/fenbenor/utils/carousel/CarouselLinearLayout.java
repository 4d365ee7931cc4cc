/*
 * LinearLayout that draws its content scaled about its centre by a factor set from outside, and
 * hides children other than ImageView once shrunk.
 */
package com.fenbenor.utils.carousel;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenbenor.utils.log.Log;

public class CarouselLinearLayout extends LinearLayout {

    private float scale = 1f;

    public CarouselLinearLayout(Context context) {
        super(context);
        // LinearLayout skips onDraw by default; this lets the canvas scale in onDraw take effect.
        setWillNotDraw(false);
    }

    public CarouselLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /**
     * Set the scale of this view.
     * @param scale
     */
    public void setScaleBoth(float scale) {
        this.scale = scale;
        invalidate();
    	Log.v(String.valueOf(scale));
    	
    	for (int i = 0; i < getChildCount(); i++) {
    		View v = getChildAt(i);
    		
    		if (!(v instanceof ImageView)) {
    			// Only scales of 0.95 or above keep these children visible; at the adapter's
    			// halfway value of 0.85 they are hidden.
    			v.setVisibility(scale>=0.95f?View.VISIBLE:View.INVISIBLE);
    			
    		}
    	}
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();

        // Scaling about the centre leaves equal margins on each side, for example 15% per side at
        // 0.7.
        canvas.scale(scale, scale, w / 2, h / 2);
        super.onDraw(canvas);
    }
}
