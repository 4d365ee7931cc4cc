/*
 * An EditText that treats its end compound drawable as a button. The end drawable is kept in
 * endDrawable and, while showDrawableFocusedOnly is true, is shown only while the field has focus.
 * A touch-down inside the drawable's area goes to the listener, or clears the text if no listener
 * is set. The setCompoundDrawablesRelative override records every non-null end drawable, so the
 * focus handler can put back whatever was set last.
 */
package com.lanteren.android.presentation.screen.connectivity.views

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText

class ClickableEditText: AppCompatEditText {
    interface ClickableEditTextListener {
        fun onDrawableClicked(view: ClickableEditText)
    }

    private var clickableEditTextListener: ClickableEditTextListener? = null
    /**
     * When false, focus changes leave the end drawable as it is.
     */
    var showDrawableFocusedOnly: Boolean = true
    /**
     * The last non-null end drawable, kept so it can be restored after it has been hidden.
     */
    private var endDrawable: Drawable? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Index 2 of the relative array is the end drawable.
        endDrawable = compoundDrawablesRelative[2]

        // Removes the end drawable so an unfocused field starts without it, while endDrawable
        // still holds it.
        super.setCompoundDrawables(
            compoundDrawablesRelative[0],
            compoundDrawablesRelative[1],
            null,
            compoundDrawablesRelative[3]
        )
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)

        if (showDrawableFocusedOnly) {
            val compoundDrawables = compoundDrawablesRelative

            // Calls the super version so hiding with null goes past the override.
            super.setCompoundDrawablesRelative(
                compoundDrawables[0], compoundDrawables[1],
                if (focused) endDrawable else null,
                compoundDrawables[3]
            )
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let { touchEvent ->
            if (touchEvent.action == MotionEvent.ACTION_DOWN) {
                // Only runs when an end drawable is showing, so with showDrawableFocusedOnly true
                // a tap on an unfocused field never counts as a drawable click.
                compoundDrawablesRelative[2]?.let { nonNullDrawableEnd ->
                    val isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
                    // In left-to-right layout the hit area is the drawable's width inside the end
                    // padding: width 300, paddingEnd 16 and drawable width 36 give x from 248 to
                    // 284. In right-to-left layout the same numbers give 16 to 52.
                    val drawableStart = if (isRtl) paddingEnd
                        else (width - paddingEnd - nonNullDrawableEnd.bounds.width())
                    val drawableEnd = if (isRtl) (paddingEnd + nonNullDrawableEnd.bounds.width())
                        else (width - paddingEnd)
                    val touchX = touchEvent.x.toInt()
                    val touchY = touchEvent.y.toInt()

                    if ((drawableStart <= touchX && touchX <= drawableEnd)
                        && (paddingTop <= touchY && touchY <= height - paddingBottom)) {
                        // Without a listener, a tap on the end drawable clears the text
                        clickableEditTextListener?.onDrawableClicked(this)
                            ?: setText("")
                        // The event is not passed to super, so the tap does not move the cursor.
                        // Returning false means the rest of this gesture is not delivered to the
                        // view.
                        touchEvent.action = MotionEvent.ACTION_CANCEL
                        return false
                    }
                }
            }
        }
        return super.onTouchEvent(event)
    }

    fun setClickableEditTextListener(clickableEditTextListener: ClickableEditTextListener) {
        this.clickableEditTextListener = clickableEditTextListener
    }

    override fun setCompoundDrawablesRelative(
        start: Drawable?,
        top: Drawable?,
        end: Drawable?,
        bottom: Drawable?) {
        // A null end is not stored, so clearing the end drawable keeps the stored one for the next
        // focus.
        if (end != null) {
            endDrawable = end
        }

        super.setCompoundDrawablesRelative(start, top, end, bottom)
    }
}
