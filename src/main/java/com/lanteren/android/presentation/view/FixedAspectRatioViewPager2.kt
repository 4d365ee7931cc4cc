/*
 * Wraps a ViewPager2 from an inflated layout in a FrameLayout whose height is the width times a
 * ratio. The layout is inflated first, then the "width:height" attribute is read. onMeasure forces
 * exact specs on the children when a ratio exists. setAspectRatio applies a ratio at once using
 * the last measured width, and setAdapter forwards an adapter to the inner pager.
 */
package com.lanteren.android.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lanteren.android.R
import kotlin.math.roundToInt
import unnamed.Logger
import com.lanteren.android.presentation.R.styleable as Styleables
import com.lanteren.android.R.id as ViewIds

/**
 * The AttributeSet is non-null and there are no overloads, so the view can only be built with
 * attributes, as from XML.
 */
class FixedAspectRatioViewPager2(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    private var aspectRatio: Float? = null

    init {
        inflateLayout(context)
        setAttributes(attrs)
    }

    private fun setAttributes(attributeSet: AttributeSet) {
        // Parses "width:height" into height / width. For example, "16:9" gives 0.5625. Anything
        // other than two numbers leaves the ratio null.
        context.obtainStyledAttributes(attributeSet, Styleables.FixedAspectRatioViewPager2).let { typedArray ->
            // Ratio attribute written as "width:height"
            typedArray.getString(0)
                ?.split(":")
                ?.mapNotNull(String::toFloatOrNull)
                ?.takeIf { it.size == 2 }
                ?.let { (width, height) -> aspectRatio = height / width }
            typedArray.recycle()
        }
    }

    fun inflateLayout(context: Context) {
        inflate(context, R.layout.view_fixed_aspect_ratio_view_pager_2, this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val ratio = aspectRatio
        if (ratio == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            // The width comes from the spec size in any mode. A width of 1000 with a ratio of
            // 0.5625 gives a height of 563 after rounding.
            val width = MeasureSpec.getSize(widthMeasureSpec)
            val height = (width * ratio).roundToInt()

            setMeasuredDimension(width, height)

            val hSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            val wSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
            measureChildren(wSpec, hSpec)
            super.onMeasure(wSpec, hSpec)
        }
    }

    /**
     * Looks the inner ViewPager2 up by id on each call. It therefore relies on the inflated layout
     * containing that id.
     */
    fun setAdapter(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        findViewById<ViewPager2>(ViewIds.viewPager)
            .apply { this.adapter = adapter }
    }

    /**
     * Besides storing the ratio, this re-measures the children right away from measuredWidth. If
     * it is called before the first measure pass, the width is 0, so children get 0×0 until
     * onMeasure runs again. No layout is requested here.
     */
    fun setAspectRatio(ratio: Float) {
        Logger.log("FixedAspectViewPager2", "Ratio -> $ratio")
        aspectRatio = ratio
        val width = measuredWidth
        val height = (width * ratio).roundToInt()

        setMeasuredDimension(width, height)

        val hSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        val wSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        measureChildren(wSpec, hSpec)
    }
}
