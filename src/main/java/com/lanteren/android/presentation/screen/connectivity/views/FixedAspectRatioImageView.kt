/*
 * An ImageView whose height follows its width by a ratio read from an XML attribute. The init
 * block turns a "width:height" string into height divided by width. After the normal measure pass,
 * onMeasure replaces the measured height with width times that ratio. Without a valid ratio the
 * view measures like a plain ImageView.
 */
package com.lanteren.android.presentation.screen.connectivity.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.lanteren.android.presentation.R
import kotlin.jvm.JvmOverloads
import kotlin.math.roundToInt

class FixedAspectRatioImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Height per unit of width; null means the normal measured height is kept.
     */
    private var aspectRatio: Float? = null

    init {
        context.obtainStyledAttributes(attrs, R.styleable.FixedAspectRatioImageView, 0, 0).apply {
            // "16:9" splits into 16 and 9, giving 9 / 16 = 0.5625.
            getString(0)?.let {
                val ratioValues = it
                    .split(":")
                    .mapNotNull(String::toFloatOrNull)

                // mapNotNull drops parts that are not numbers, so "16:x" or "16" leaves one value
                // and the ratio stays null.
                if (ratioValues.size == 2) {
                    val (ratioWidth, ratioHeight) = ratioValues
                    aspectRatio = ratioHeight / ratioWidth
                }
            }
            // The TypedArray has to be recycled after reading.
            recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The height spec is ignored here: a measured width of 320 with ratio 0.5625 gives a
        // height of 180.
        aspectRatio?.let {
            setMeasuredDimension(
                /* measuredWidth = */ measuredWidth,
                /* measuredHeight = */ (measuredWidth * it).roundToInt()
            )
        }

    }
}
