package com.lanteren.android.presentation.extensions

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * Calls onTap on each single tap of this view; other touches (drags, flings) are passed over.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.setOnTapListener(onTap: () -> Unit) {
    val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            onTap()
            return true
        }
    })
    setOnTouchListener { _, event -> detector.onTouchEvent(event) }
}
