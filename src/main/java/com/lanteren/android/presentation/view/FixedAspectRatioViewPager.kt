/*
 * Makes a ViewPager whose height is derived from its width by a ratio taken from XML or from
 * setAspectRatio. When a ratio is known, onMeasure ignores the height constraint. It forces both
 * the pages and the pager to exact sizes, so every page gets the same box. Without a ratio,
 * measuring is delegated to ViewPager unchanged.
 */
package com.lanteren.android.presentation.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import kotlin.math.roundToInt
import com.lanteren.android.presentation.R.styleable as Styleables

class FixedAspectRatioViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    /**
     * Aspect ratio defined as (height / width)
     */
    private var aspectRatio: Float? = null

    init {
        // Parses "width:height" into height / width. For example, "4:3" gives 0.75. Malformed or
        // absent values leave the ratio null.
        context.obtainStyledAttributes(attrs, Styleables.FixedAspectRatioViewPager).let { typedArray ->
            // Ratio attribute written as "width:height"
            typedArray.getString(0)
                ?.split(":")
                ?.mapNotNull(String::toFloatOrNull)
                ?.takeIf { it.size == 2 }
                ?.let { (width, height) -> aspectRatio = height / width }
            typedArray.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Copied to a local so the null check smart-casts the mutable property.
        val ratio = aspectRatio
        if (ratio == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            // The spec size is used whatever its mode, so the width is taken as given by the
            // parent. For example, 1080 with a ratio of 0.75 gives a height of 810.
            val width = MeasureSpec.getSize(widthMeasureSpec)
            val height = (width * ratio).roundToInt()

            setMeasuredDimension(width, height)

            // Exact specs make the children and ViewPager's own measuring use the computed box and
            // not the parent's height constraint.
            val hSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            val wSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
            measureChildren(wSpec, hSpec)
            super.onMeasure(wSpec, hSpec)
        }
    }

    fun setAspectRatio(ratio: Float) {
        // Only stores the ratio, so it takes effect on the next measure pass.
        aspectRatio = ratio
    }
}
