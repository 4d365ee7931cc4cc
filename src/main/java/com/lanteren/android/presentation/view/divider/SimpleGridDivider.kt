/*
 * Draws 1 dp grid lines in the given color around the cells of a RecyclerView laid out by a
 * GridLayoutManager. getItemOffsets reserves a gap of that width to the right of and below every
 * cell, and also to the left of the first column and above the first row. onDraw then strokes
 * lines into those gaps. Both methods cast the layout manager to GridLayoutManager.
 */
package com.lanteren.android.presentation.view.divider

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanteren.android.presentation.extensions.dpToPxInt

class SimpleGridDivider(private val color: Int): RecyclerView.ItemDecoration() {
    /**
     * Converted once to whole pixels. The same value is used as the reserved gap and as the stroke
     * width, so each line is as thick as the gap it sits in.
     */
    private val spacing = dpToPxInt(1)

    private val paint = Paint()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val manager = parent.layoutManager as GridLayoutManager
        val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams

        val columnCount = manager.spanCount
        val column = layoutParams.spanIndex
        // Adapter positions below spanCount are treated as the first row. For example, with 3
        // columns, positions 0, 1 and 2 get a top gap.
        val itemPosition = parent.getChildAdapterPosition(view)

        if (column == 0) {
            outRect.left = spacing
        }

        if (itemPosition < columnCount) {
            outRect.top = spacing
        }
        outRect.right = spacing
        outRect.bottom = spacing
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        paint.color = this.color
        paint.strokeWidth = spacing.toFloat()

        // vertical lines on the right of each child, and on the left of the first column
        if ((parent.layoutManager as GridLayoutManager?) != null) {
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val x = child.right + spacing
                val startY = child.top
                // The line runs spacing past the bottom edge so that it meets the horizontal line
                // in the bottom gap.
                val stopY = child.bottom + spacing
                canvas.drawLine(x.toFloat(), startY.toFloat(), x.toFloat(), stopY.toFloat(), paint)
                if ((child.layoutParams as GridLayoutManager.LayoutParams).spanIndex == 0) {
                    // Centers the stroke in the left gap. For example, with spacing 3 and left 3,
                    // leftX is 1.5 and the stroke covers 0 to 3.
                    val leftX = child.left - spacing / 2f
                    // The line starts spacing above the top edge so that it also covers the corner
                    // above the first column.
                    canvas.drawLine(leftX, (startY - spacing).toFloat(), leftX, stopY.toFloat(), paint)
                }
            }
        }

        // horizontal lines below each child, and above the first row
        if ((parent.layoutManager as GridLayoutManager?) != null) {
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val startX = child.left
                val y = child.bottom + spacing
                val stopX = child.right + spacing
                canvas.drawLine(startX.toFloat(), y.toFloat(), stopX.toFloat(), y.toFloat(), paint)
                // Uses the same first-row test as getItemOffsets, so a top line is drawn only
                // where a top gap was reserved.
                if (parent.getChildAdapterPosition(child) < (parent.layoutManager as GridLayoutManager).spanCount) {
                    val topY = child.top - spacing / 2f
                    canvas.drawLine((startX - spacing).toFloat(), topY, stopX.toFloat(), topY, paint)
                }
            }
        }
   }
}
