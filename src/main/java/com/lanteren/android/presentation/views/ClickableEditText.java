package com.lanteren.android.presentation.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import unnamed.EditTextBase;

/**
 * EditText whose end drawable shows only while focused and acts as a button. With no listener set,
 * tapping it clears the text.
 */
public class ClickableEditText extends EditTextBase {

    public DrawableClickListener clickListener;
    public Drawable endDrawable;

    public ClickableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawables();
    }

    /**
     * Runs from the constructor. It keeps the end drawable from XML (relative index 2: start, top,
     * end, bottom) and hides it, because the field starts unfocused.
     */
    public final void initDrawables() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        endDrawable = drawables[2];
        super.setCompoundDrawablesRelative(drawables[0], drawables[1], null, drawables[3]);
    }

    /**
     * Shows the end drawable only while the field has focus.
     */
    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            Drawable drawables[] = getCompoundDrawablesRelative();
            // Calls super to bypass the override below, so showing or hiding never changes the
            // remembered endDrawable.
            super.setCompoundDrawablesRelative(drawables[0], drawables[1], endDrawable, drawables[3]);
        } else {
            Drawable drawables[] = getCompoundDrawablesRelative();
            super.setCompoundDrawablesRelative(drawables[0], drawables[1], null, drawables[3]);
        }
    }

    /**
     * Handles a tap on the end drawable as a click for the DrawableClickListener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is tested. The hit area is the end drawable's width just inside the end
        // padding, measured from the end edge, over the padded height. The four slack values are
        // 0.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            int left = 0;
            int top = 0;
            int right = 0;
            int bottom = 0;
            Rect bounds;

            // detect click on end drawable
            if (endDrawable != null) {
                bounds = endDrawable.getBounds();
                int endEdge = getLayoutDirection() == LAYOUT_DIRECTION_RTL
                        ? ClickableEditText.this.getPaddingEnd() + bounds.width()
                        : ClickableEditText.this.getWidth() - ClickableEditText.this.getPaddingEnd();
                if (x >= (endEdge - bounds.width() - left)
                        && x <= (endEdge + right)
                        && y >= (ClickableEditText.this.getPaddingTop() - top)
                        && y <= ((ClickableEditText.this.getHeight()
                                -ClickableEditText.this.getPaddingBottom()) + bottom)) {

                    if (clickListener != null) {
                        clickListener.onDrawableClick(this);
                    } else {
                        this.setText("");
                    }
                    // The event is turned into a cancel and false is returned, so super never sees
                    // the down. This view then gets no further events for that gesture.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    return false;
                }
            }
        }
        return super.onTouchEvent(event);

    }

    public interface DrawableClickListener {
        public void onDrawableClick(ClickableEditText editText);
    }

    public void setClickableEditTextListener(DrawableClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Remembers the given end drawable so it can be shown again on focus.
     */
    @Override
    public void setCompoundDrawablesRelative(Drawable start, Drawable top,
                                             Drawable end, Drawable bottom) {
        // A null end keeps the remembered drawable, so it can still reappear on the next focus.
        if (end != null) {
            endDrawable = end;
        }
        super.setCompoundDrawablesRelative(start, top, end, bottom);

    }

}
