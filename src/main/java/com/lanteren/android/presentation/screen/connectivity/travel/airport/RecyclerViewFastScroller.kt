package com.lanteren.android.presentation.screen.connectivity.travel.airport

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets a finger slide along the letter index: each touch goes to the letter under it, whose own
 * touch listener scrolls the airport list to that letter.
 */
class RecyclerViewFastScroller(private val rvLetterList: RecyclerView) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        rvLetterList.findChildViewUnder(event.x, event.y)?.dispatchTouchEvent(event)
        return true
    }
}
