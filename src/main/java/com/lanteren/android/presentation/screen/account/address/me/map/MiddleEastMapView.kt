/*
 * Stops a scrolling parent from taking over map gestures: a press turns off the parent's
 * interception and a release turns it back on, while the base map still receives every intercept
 * call.
 */
package com.lanteren.android.presentation.screen.account.address.me.map

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import unnamed.BaseMapView

/**
 * Map view that asks its parent not to intercept touch events while it is pressed.
 */
class MiddleEastMapView : BaseMapView {

    /**
     * Supplies a default style of 0 to the three-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
            
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> parent.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP -> parent.requestDisallowInterceptTouchEvent(false)
        }
        return super.onInterceptTouchEvent(event)
    }
}
