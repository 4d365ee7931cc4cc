/*
 * Extends BottomSheetBehavior so a finger press landing outside the sheet while it is expanded
 * switches it to collapsed. Only ACTION_DOWN events in the expanded state are checked. The sheet's
 * on-screen visible bounds are compared with the raw touch point. Every event is still passed to
 * the base behavior, which decides interception as usual.
 */
package com.lanteren.android.presentation.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A [BottomSheetBehavior] that collapses the expanded sheet when the user touches outside of it.
 */
class HideBottomSheetBehavior<V : View>(
    context: Context,
    attrs: AttributeSet?
) : BottomSheetBehavior<V>(context, attrs) {

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {

        if (event.action == MotionEvent.ACTION_DOWN && state == BottomSheetBehavior.STATE_EXPANDED) {
            val outRect = Rect()
            // Fills outRect with the sheet's visible area in global coordinates, to compare with
            // the raw touch position.
            child.getGlobalVisibleRect(outRect)

            if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
        // The collapse does not consume the event. The base class result is returned in all cases.
        return super.onInterceptTouchEvent(parent, child, event)
    }
}
