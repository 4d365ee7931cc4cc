/*
 * A FrameLayout that slides a cursor view along a background track in step with a ViewPager2's
 * scrolling. The constructors inflate the binding before reading attributes, and the view starts
 * hidden as INVISIBLE or GONE depending on the attribute. setViewPager2 registers the page
 * callback, reads the page count from the adapter, and shows the view only when there are at least
 * two pages. On each scroll the callback turns the pager position into a fraction of the track and
 * sets the cursor's translationX, negating it for right-to-left layouts.
 */
package com.lanteren.android.presentation.screen.connectivity.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.lanteren.android.presentation.R
import com.lanteren.android.presentation.databinding.ViewViewPagerIndicatorBinding

class ViewPagerIndicator : FrameLayout {

    private lateinit var binding: ViewViewPagerIndicatorBinding
    private var hideAsInvisible: Boolean = false
    private var pageCount: Int = 0

    val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Int plus Float gives a Float, so this is float division: position 1 with offset 0.5
            // and 4 pages gives 1.5 / 3 = 0.5.
            val positionRatio = (position + positionOffset) / (pageCount - 1)
            // This is the largest shift that keeps the cursor inside the track: a 300px track with
            // a 60px cursor gives 240, so a ratio of 0.5 moves the cursor 120px.
            val translateXMax = binding.indicatorBackground.width - binding.indicatorCursor.width

            if (layoutDirection == LAYOUT_DIRECTION_LTR) {
                binding.indicatorCursor.translationX = positionRatio * translateXMax
            } else {
                // RTL
                binding.indicatorCursor.translationX = -positionRatio * translateXMax
            }
        }

        override fun onPageSelected(position: Int) {
            // Snaps the cursor back to the start when the first page is selected; setViewPager2
            // also calls this with the pager's current item.
            if (position == 0) {
                binding.indicatorCursor.translationX = 0f
            }
        }
    }

    constructor(context: Context) : super(context) {
        inflateViews(context)
        applyAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateViews(context)
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateViews(context)
        applyAttributes(context, attrs)
    }

    private fun inflateViews(context: Context) {
        binding = ViewViewPagerIndicatorBinding.inflate(LayoutInflater.from(context), this)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicator, 0, 0)
            // first attribute of the ViewPagerIndicator styleable
            hideAsInvisible = typedArray.getBoolean(0, false)
            // The TypedArray is recycled once the flag is read so the pooled array can be reused.
            typedArray.recycle()
        }
        // Starts hidden either way, and setViewPager2 later decides the real visibility.
        if (hideAsInvisible) {
            visibility = View.INVISIBLE
        } else {
            visibility = View.GONE
        }
    }

    fun setViewPager2(viewPager2: ViewPager2) {
        // Unregistering first means that calling this again with the same pager does not add the
        // callback twice.
        viewPager2.unregisterOnPageChangeCallback(pageChangeListener)
        viewPager2.registerOnPageChangeCallback(pageChangeListener)

        pageChangeListener.onPageSelected(viewPager2.currentItem)

        // A pager with no adapter counts as zero pages, which keeps the indicator hidden.
        pageCount = viewPager2.adapter?.itemCount ?: 0

        visibility = if (pageCount <= 1) {
            if (hideAsInvisible) {
                View.INVISIBLE
            } else {
                View.GONE
            }
        } else {
            View.VISIBLE
        }
    }
}
