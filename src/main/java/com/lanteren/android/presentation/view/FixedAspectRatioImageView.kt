/*
 * Sizes an image view so its height follows a fixed height-to-width ratio. The ratio is parsed
 * once from a "width:height" XML attribute or set later in code. In onMeasure the base class
 * measures first, then only the height is replaced from the measured width. Without a ratio, the
 * measurement of the base ImageView is left unchanged.
 */
package com.lanteren.android.presentation.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.roundToInt
import com.lanteren.android.presentation.R.styleable as Styleables

class FixedAspectRatioImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Aspect ratio defined as (height / width)
     */
    private var aspectRatio: Float? = null

    init {
        // The string is split on ':' and unparseable pieces are dropped, so only exactly two
        // numbers are accepted. For example, "16:9" gives 9 / 16 = 0.5625. A missing attribute or
        // text such as "16" leaves the ratio null.
        context.obtainStyledAttributes(attrs, Styleables.FixedAspectRatioImageView).let { typedArray ->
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
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        aspectRatio?.let { ratio ->
            val height = (measuredWidth * ratio).roundToInt()
            setMeasuredDimension(measuredWidth, height)
        }
    }

    fun setAspectRatio(ratio: Float) {
        aspectRatio = ratio
        // Overwrites the measured height from the current measuredWidth without requesting layout.
        // The next onMeasure recomputes it from the stored ratio.
        setMeasuredDimension(measuredWidth, (measuredWidth * ratio).roundToInt())
    }
}
