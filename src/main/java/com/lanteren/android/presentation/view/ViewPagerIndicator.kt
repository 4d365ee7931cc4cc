/*
 * Implements a page indicator that attaches to a ViewPager or ViewPager2 through listener objects
 * created with this view. Binding re-registers the listener and pushes the current position to it.
 * It then stores the adapter's page count, which a static accessor exposes. Visibility is shown
 * only for two or more pages. Otherwise hideWhenSingle decides between keeping the space
 * (INVISIBLE) and collapsing it (GONE).
 */
package com.lanteren.android.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.lanteren.android.R
import unnamed.PageIndicatorPageChangeCallback
import unnamed.PageIndicatorPageChangeListener
import com.lanteren.android.presentation.R.styleable as Styleables

class ViewPagerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private var pageCount: Int = 0
    private var hideWhenSingle: Boolean = false

    companion object {
        @JvmStatic
        fun getPageCount(view: ViewPagerIndicator): Int = view.pageCount
    }

    /**
     * Runs before the listener properties below are initialized, in declaration order, so initView
     * must not use them.
     */
    init {
        initView(context, attrs)
    }

    private val viewPagerListener = PageIndicatorPageChangeListener(this)
    private val viewPager2Listener = PageIndicatorPageChangeCallback(this)

    fun initView(
        context: Context,
        set: AttributeSet?
    ) {
        inflate(context, R.layout.view_view_pager_indicator, this)

        if (set != null) {
            this.context.obtainStyledAttributes(set, Styleables.ViewPagerIndicator).let { typedArray ->
                // Hide-when-single attribute
                hideWhenSingle = typedArray.getBoolean(0, false)
                typedArray.recycle()
            }
        }

        // Before any pager is bound, the indicator is never visible.
        visibility = if (hideWhenSingle) View.INVISIBLE else View.GONE
    }

    fun unbindPager(pager2: ViewPager2?) {
        pager2?.unregisterOnPageChangeCallback(viewPager2Listener)
    }

    fun setViewPager2(viewPager2: ViewPager2) {
        // Unregistering first keeps a single registration when the same pager is bound twice.
        unbindPager(viewPager2)
        viewPager2.registerOnPageChangeCallback(viewPager2Listener)
        // Called before pageCount is updated, so during this call the count is still from any
        // earlier binding.
        viewPager2Listener.onPageSelected(viewPager2.currentItem)
        // A missing adapter counts as 0. For example, one page with hideWhenSingle gives
        // INVISIBLE, and three pages give VISIBLE.
        pageCount = viewPager2.adapter?.itemCount ?: 0
        visibility = when {
            pageCount <= 1 -> {
                if (hideWhenSingle) {
                    View.INVISIBLE
                } else {
                    View.GONE
                }
            }
            else -> View.VISIBLE
        }
    }

    /**
     * Same binding steps for a ViewPager. It uses PagerAdapter.count, and removing the listener
     * first prevents it being added twice.
     */
    fun setViewPagerForLuggageMap(viewPager: ViewPager) {
        viewPager.removeOnPageChangeListener(viewPagerListener)
        viewPager.addOnPageChangeListener(viewPagerListener)
        viewPagerListener.onPageSelected(viewPager.currentItem)
        pageCount = viewPager.adapter?.count ?: 0
        visibility = when {
            pageCount <= 1 -> {
                if (hideWhenSingle) {
                    View.INVISIBLE
                } else {
                    View.GONE
                }
            }
            else -> View.VISIBLE
        }
    }
}
