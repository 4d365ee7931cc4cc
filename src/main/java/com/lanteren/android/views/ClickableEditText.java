/*
 * Edit text that hides its end compound drawable while unfocused and treats a touch-down on that
 * drawable as a click. The drawable is kept in endDrawable: the constructor moves it out of the
 * end slot, focus changes put it back or take it out, and setCompoundDrawablesRelative updates it
 * whenever a non-null end drawable is set. A hit goes to the set listener, else to the context or
 * its base context if either implements the listener interface, else it clears the text.
 */
package com.lanteren.android.views;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class ClickableEditText extends AppCompatEditText {

    private ClickableEditTextListener mListener;

    /**
     * Kept while the drawable is hidden, so a null end argument to setCompoundDrawablesRelative
     * leaves it unchanged.
     */
    private Drawable endDrawable;

    public ClickableEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        hideEndDrawable();
    }

    private void hideEndDrawable() {
        Drawable[] drawables = this.getCompoundDrawablesRelative();
        // Index 2 of the relative array is the end slot.
        endDrawable = drawables[2];
        super.setCompoundDrawables(drawables[0], drawables[1], null, drawables[3]);
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        Drawable[] drawables;
        if (focused) {
            Drawable[] drawablesTemp = this.getCompoundDrawablesRelative();
            drawables = new Drawable[]{drawablesTemp[0], drawablesTemp[1], endDrawable, drawablesTemp[3]};
        } else {
            Drawable[] drawablesTemp = this.getCompoundDrawablesRelative();
            drawables = new Drawable[]{drawablesTemp[0], drawablesTemp[1], null, drawablesTemp[3]};
        }
        super.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // The stored drawable is kept while hidden, so a tap counts only while the end slot
            // shows it.
            if (endDrawable != null && this.getCompoundDrawables()[2] != null) {
                Rect bounds = endDrawable.getBounds();

                // The hit box spans the drawable's width to the left of the end padding and the
                // padded height; for example, width 500, padding end 20 and a drawable 40 wide
                // give x from 440 to 480.
                if (x >= this.getWidth() - this.getPaddingEnd() - bounds.width() - 0
                        && x <= this.getWidth() - this.getPaddingEnd() + 0
                        && y >= this.getPaddingTop() - 0
                        && y <= this.getHeight() - this.getPaddingBottom() + 0) {
                    if (mListener != null) {
                        mListener.onClick(this);
                    } else if (getContext() instanceof ClickableEditTextListener) {
                        ((ClickableEditTextListener)getContext()).onClick(this);
                    } else if (getContext() instanceof ContextWrapper && ((ContextWrapper) getContext()).getBaseContext() instanceof ClickableEditTextListener){
                        ((ClickableEditTextListener)((ContextWrapper) getContext()).getBaseContext()).onClick(this);
                    } else {
                        this.setText("");
                    }

                    // The down is rewritten to a cancel and never reaches the superclass, and
                    // returning false leaves the rest of this gesture unconsumed by the view.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    return false;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public void setClickableEditTextListener(ClickableEditTextListener listener) {
        mListener = listener;
    }

    public interface ClickableEditTextListener {
        void onClick(ClickableEditText view);
    }

    @Override
    public void setCompoundDrawablesRelative(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (right != null) {
            // Only a non-null end drawable replaces the stored one, so clearing the slot keeps the
            // drawable for the next time the view gains focus.
            endDrawable = right;
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }
}
