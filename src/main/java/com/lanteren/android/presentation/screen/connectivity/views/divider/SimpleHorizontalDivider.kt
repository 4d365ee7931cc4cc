/*
 * Separates the rows of a vertical RecyclerView with one-pixel lines: getItemOffsets reserves one
 * pixel below every item except the adapter's last, and onDraw paints that strip below the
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
 * Draws a one-pixel line of the given color under every row of a vertical list but the last.
 */
class SimpleHorizontalDivider(@ColorInt color: Int) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Example: with 5 items, positions 0 to 3 get a bottom offset of 1 and position 4 gets
        // none; with 0 items nothing is reserved.
        if (parent.getChildAdapterPosition(view) < state.itemCount - 1) outRect.bottom = 1
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Stops before the last attached child; with 0 or 1 children the range is empty.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            // Spans the width inside the horizontal padding; a child bottom of 120 gives a strip
            // from y 120 to 121.
            c.drawRect(parent.paddingLeft.toFloat(), child.bottom.toFloat(),
                (parent.width - parent.paddingRight).toFloat(), child.bottom + 1f, paint)
        }
    }
}
