/*
 * Provides a horizontal scroll bar bound to a RecyclerView. A listener built around this view is
 * attached to the list. After the list's next queued pass, the bar is shown or hidden depending on
 * whether the content is wider than the visible area. The layout is inflated and passed to
 * ViewUtils.setUp during construction.
 */
package com.lanteren.android.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.lanteren.android.R
import unnamed.HorizontalScrollBarScrollListener
import unnamed.ViewUtils

class HorizontalRecyclerViewScrollBar(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    /**
     * Created during construction with a reference to this bar, before the init block runs.
     */
    private val scrollListener = HorizontalScrollBarScrollListener(this)

    init {
        inflateLayout(context)
    }

    fun inflateLayout(context: Context) {
        inflate(context, R.layout.view_view_pager_indicator, this)
        ViewUtils.setUp(this)
    }

    companion object {

        fun updateVisibility(
            horizontalRecyclerViewScrollBar: HorizontalRecyclerViewScrollBar, recyclerView: RecyclerView
        ) {
            // The bar is shown only when the content is wider than the viewport. For example, a
            // range of 1500 and an extent of 1080 gives VISIBLE, while equal values give GONE.
            val shouldBeVisible = recyclerView.computeHorizontalScrollRange() > recyclerView.computeHorizontalScrollExtent()
            horizontalRecyclerViewScrollBar.visibility = if (shouldBeVisible) View.VISIBLE else View.GONE
        }
    }

    fun setRecyclerView(recyclerView: RecyclerView) {
        // scrollListener is passed to c1 and then to l.
        recyclerView.c1(scrollListener)
        recyclerView.l(scrollListener)

        val localLayout = this
        // Posted so range and extent are read after work already queued on the list, such as a
        // pending layout.
        recyclerView.post {
            updateVisibility(localLayout, recyclerView)
        }
    }
}
