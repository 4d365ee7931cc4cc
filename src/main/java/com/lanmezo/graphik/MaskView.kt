/*
 * Erases a centered rounded rectangle from this view's drawing by painting a path with a CLEAR
 * transfer mode. The four focus properties come from XML attributes or code. Each setter rebuilds
 * the path and requests a redraw. onMeasure rebuilds the path again once the real size is known.
 */
package com.lanmezo.graphik

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

class MaskView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Scales the window height. The init block also runs this setter, while the measured size is
     * still zero.
     */
    var focusRatio: Float = 0f
        set(value) {
            field = value
            redrawFocusPath()
            invalidate()
        }

    var focusMarginWidth: Float = 0f
        set(value) {
            field = value
            redrawFocusPath()
            invalidate()
        }

    var focusMarginHeight: Float = 0f
        set(value) {
            field = value
            redrawFocusPath()
            invalidate()
        }

    var focusCornerRadius: Float = 0f
        set(value) {
            field = value
            redrawFocusPath()
            invalidate()
        }

    private lateinit var focusRect: RectF
    private var focusPaint: Paint = Paint()
    private var focusPath: Path = Path()

    /**
     * Each assignment goes through its setter, so the path is rebuilt up to four times here
     * against a zero size.
     */
    init {
        context?.theme?.obtainStyledAttributes(
            attrs,
            R.styleable.MaskView, 0, 0
        )?.apply {
            focusRatio = getFloat(R.styleable.MaskView_focusRatio, 0f)
            focusMarginWidth = getDimension(R.styleable.MaskView_focusMarginWidth, 0f)
            focusMarginHeight = getDimension(R.styleable.MaskView_focusMarginHeight, 0f)
            focusCornerRadius = getDimension(R.styleable.MaskView_focusCornerRadius, 0f)
        }
        // CLEAR makes drawPath erase pixels instead of painting them, so the paint's color plays
        // no part.
        focusPaint = Paint().apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
    }

    /**
     * Rebuilds with real dimensions, replacing any rect computed before the view was measured.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        redrawFocusPath()
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(focusPath, focusPaint)
    }

    /**
     * Fractions of the view taken by the window: width 1000 with margin 50 gives 900 / 1000 = 0.9.
     */
    val focusWidthPercent get() = focusWidth / measuredWidth
    val focusHeightPercent get() = focusHeight / measuredHeight

    private val focusWidth: Float get() = measuredWidth - focusMarginWidth * 2
    /**
     * Example: a 1000x2000 view with vertical margin 50 and ratio 0.5 gives (1000 - 100) * 0.5 =
     * 450.
     */
    private val focusHeight: Float get() = (min(measuredWidth, measuredHeight) - focusMarginHeight * 2) * focusRatio

    private fun calculateFocusRect() {
        // Centers the window: with width 900 and height 450 in a 1000x2000 view, left is 50 and
        // top is 775, giving 50,775 to 950,1225.
        val left = (measuredWidth - focusWidth) / 2
        val top = (measuredHeight - focusHeight) / 2
        focusRect = RectF(
            left,
            top,
            measuredWidth - left,
            measuredHeight - top
        )
    }

    private fun redrawFocusPath() {
        calculateFocusRect()

        val path = Path()
        path.addRoundRect(
            focusRect,
            focusCornerRadius,
            focusCornerRadius,
            Path.Direction.CW
        )
        focusPath = path
    }
}
