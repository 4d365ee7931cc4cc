/*
 * Separates the items of a horizontal RecyclerView with one-pixel lines: getItemOffsets reserves
 * one pixel right of every item except the adapter's last, and onDraw paints that strip beside the
 * laid-out children with the given color.
 */
package com.lanteren.android.presentation.screen.connectivity.views.divider

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a one-pixel line of the given color right of every item of a horizontal list but the last.
 */
class SimpleVerticalDivider(@ColorInt color: Int) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Example: with 4 items, positions 0 to 2 get a right offset of 1 and position 3 gets
        // none; with 0 items nothing is reserved.
        if (parent.getChildAdapterPosition(view) < state.itemCount - 1) outRect.right = 1
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Stops before the last attached child; with 0 or 1 children the range is empty.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            // Spans the height inside the vertical padding; a child right edge of 200 gives a
            // strip from x 200 to 201.
            c.drawRect(child.right.toFloat(), parent.paddingTop.toFloat(),
                child.right + 1f, (parent.height - parent.paddingBottom).toFloat(), paint)
        }
    }
}
