/*
 * Reserves space for dividers between RecyclerView items and paints one drawable into those gaps,
 * leaving the outer edges bare. getItemOffsets adds a right or bottom inset to each item that is
 * not in the last position, row or column. onDraw then walks the attached children, reads each
 * child's decorated bounds and places the drawable flush against the far edge of that inset. Both
 * methods branch on listType in the same way, so a change on one side needs the matching change on
 * the other.
 */
package com.lanteren.android.presentation.screen.connectivity.views.divider

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.graphics.withSave
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * An [RecyclerView.ItemDecoration] that allows to add custom dividers without
 * appearing on the outside borders of the [RecyclerView].
 *
 * Supports 3 list types: [ListType.HORIZONTAL], [ListType.VERTICAL], [ListType.GRID]. [ListType.GRID] requires
 * [GridLayoutManager] [RecyclerView.LayoutManager] to be set to the target [RecyclerView].
 *
 * @param divider drawable that represents the divider.
 * @param listType type of the list ([ListType]).
 */
class MiddleDividersItemDecoration(
    private val divider: Drawable?,
    private val listType: ListType
) : RecyclerView.ItemDecoration() {

    /**
     * Scratch rectangle that getDecoratedBoundsWithMargins fills for each child in onDraw. It is
     * reused rather than allocated per child on every frame.
     */
    private val bounds: Rect = Rect()

    enum class ListType {
        HORIZONTAL, VERTICAL, GRID
    }

    /**
     * Runs per item during layout. The insets written to outRect become part of the child's
     * decorated bounds, which onDraw reads back to find each gap.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val childAdapterPosition = parent.getChildAdapterPosition(view)

        when (listType) {
            ListType.HORIZONTAL -> {
                // Every position but the last gets a right inset. With 4 items, positions 0 to 2
                // are followed by a gap and position 3 ends flush with the list.
                if (childAdapterPosition < parent.adapter!!.itemCount - 1) {
                    outRect.right = divider!!.intrinsicWidth
                }
            }
            ListType.VERTICAL -> {
                if (childAdapterPosition < parent.adapter!!.itemCount - 1) {
                    outRect.bottom = divider!!.intrinsicWidth
                }
            }
            ListType.GRID -> {
                val gridLayoutManager: GridLayoutManager = parent.layoutManager as GridLayoutManager
                val columnsCount = gridLayoutManager.spanCount
                val gridLayoutManagerLayoutParams = view.layoutParams as GridLayoutManager.LayoutParams
                val currentColumnPosition = gridLayoutManagerLayoutParams.spanIndex

                // Only items outside the final columnsCount adapter positions get a bottom gap.
                // With 3 columns and 6 items, positions 0 to 2 get one and positions 3 to 5 do
                // not.
                if (childAdapterPosition < parent.adapter!!.itemCount - columnsCount) {
                    outRect.bottom = divider!!.intrinsicWidth // horizontal divider rect's height == orientation width
                }

                // In RTL, span 0 sits at the right border and must not get a right inset, while in
                // LTR the last span sits there. With 3 columns, LTR gives the inset to spans 0 and
                // 1 and RTL gives it to spans 1 and 2.
                val isRtl = ViewCompat.getLayoutDirection(parent) != ViewCompat.LAYOUT_DIRECTION_LTR

                if (isRtl) {
                    if (currentColumnPosition > 0) {
                        outRect.right = divider!!.intrinsicWidth
                    }
                } else {
                    if (currentColumnPosition < columnsCount - 1) {
                        outRect.right = divider!!.intrinsicWidth
                    }
                }
            }
        }
    }

    /**
     * Painting in onDraw puts the dividers on the canvas before the item views, so they sit
     * beneath them. Nothing is drawn without a layout manager or a divider.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null) {
            return
        }
        if (divider == null) {
            return
        }

        when (listType) {
            ListType.HORIZONTAL -> {
                // withSave restores the canvas after the block, so the clip set below does not
                // carry over into later drawing on this canvas.
                canvas.withSave {
                    var dividerLeft: Int
                    val dividerTop: Int
                    var dividerRight: Int
                    val dividerBottom: Int

                    // With clipToPadding, dividers span only the padded content area and are
                    // clipped to it. Otherwise they run the full parent height.
                    if (parent.clipToPadding) {
                        dividerTop = parent.paddingTop
                        dividerBottom = parent.height - parent.paddingBottom
                        canvas.clipRect(
                            parent.paddingLeft,
                            dividerTop,
                            parent.width - parent.paddingRight,
                            dividerBottom
                        )
                    } else {
                        dividerTop = 0
                        dividerBottom = parent.height
                    }

                    // The loop stops one short of childCount, so the last attached child in layout
                    // order gets no divider drawn after it.
                    val childCount = parent.childCount - 1
                    for (i in 0 until childCount) {
                        val child = parent.getChildAt(i)
                        parent.layoutManager!!.getDecoratedBoundsWithMargins(child, bounds)
                        // The decorated right edge already includes the inset from getItemOffsets,
                        // so the divider fills that inset. A child whose decorated right is 200
                        // with a 2 px divider is drawn over 198 to 200. Adding translationX keeps
                        // the divider moving with the item while it is animated.
                        dividerRight = bounds.right + child.translationX.roundToInt()
                        dividerLeft = dividerRight - divider.intrinsicWidth
                        divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
                        divider.draw(canvas)
                    }
                }
            }
            ListType.VERTICAL -> {
                canvas.withSave {
                    val dividerLeft: Int
                    var dividerTop: Int
                    val dividerRight: Int
                    var dividerBottom: Int

                    if (parent.clipToPadding) {
                        dividerLeft = parent.paddingLeft
                        dividerRight = parent.width - parent.paddingRight
                        canvas.clipRect(
                            dividerLeft,
                            parent.paddingTop,
                            dividerRight,
                            parent.height - parent.paddingBottom
                        )
                    } else {
                        dividerLeft = 0
                        dividerRight = parent.width
                    }

                    val childCount = parent.childCount - 1
                    for (i in 0 until childCount) {
                        val child = parent.getChildAt(i)
                        parent.layoutManager!!.getDecoratedBoundsWithMargins(child, bounds)
                        // This is the same placement as the horizontal case on the other axis. The
                        // divider ends at the decorated bottom plus translationY and extends
                        // upward by the drawable's intrinsic height.
                        dividerBottom = bounds.bottom + child.translationY.roundToInt()
                        dividerTop = dividerBottom - divider.intrinsicHeight
                        divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
                        divider.draw(canvas)
                    }
                }
            }
            ListType.GRID -> {
                // The grid path sets no clip. Horizontal lines run from 0 to the parent width and
                // vertical lines from 0 to the parent height.
                canvas.withSave {
                    val gridLayoutManager = parent.layoutManager as GridLayoutManager
                    val columnCount = gridLayoutManager.spanCount
                    val childsCount = parent.childCount - 1
                    for (i in 0 until childsCount) {
                        val child = parent.getChildAt(i)
                        val layoutParams = child.layoutParams as GridLayoutManager.LayoutParams
                        val columnIndex = layoutParams.spanIndex

                        gridLayoutManager.getDecoratedBoundsWithMargins(child, bounds)

                        // This uses the same last-row rule as getItemOffsets, so a horizontal line
                        // is drawn only where a bottom gap was reserved.
                        if (parent.getChildAdapterPosition(child) < parent.adapter!!.itemCount - columnCount) {
                            val dividerHorizontalBottom = bounds.bottom + child.translationY.roundToInt()
                            val dividerHorizontalTop = dividerHorizontalBottom - divider.intrinsicHeight
                            divider.setBounds(0, dividerHorizontalTop, parent.width, dividerHorizontalBottom)
                            divider.draw(canvas)
                        }

                        // Vertical line in the gap reserved by getItemOffsets: every span but 0 in RTL,
                        // every span but the last in LTR.
                        val isRtl = ViewCompat.getLayoutDirection(parent) != ViewCompat.LAYOUT_DIRECTION_LTR
                        if (if (isRtl) columnIndex > 0 else columnIndex < columnCount - 1) {
                            val dividerVerticalRight = bounds.right + child.translationX.roundToInt()
                            val dividerVerticalLeft = dividerVerticalRight - divider.intrinsicWidth
                            divider.setBounds(dividerVerticalLeft, 0, dividerVerticalRight, parent.height)
                            divider.draw(canvas)
                        }
                    }
                }
            }
        }
    }
}
