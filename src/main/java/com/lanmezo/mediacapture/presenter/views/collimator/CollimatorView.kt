/*
 * Draws a view that erases a rounded window from whatever lies beneath it, with bounds taken from
 * the collimator and the view's measured size. Setting either property rebuilds the path, and so
 * does each measure pass; onDraw then paints that path with a clearing paint.
 */
package com.lanmezo.mediacapture.presenter.views.collimator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.lanmezo.mediacapture.R
import unnamed.SCCollimator

/**
 * Clears a rounded rectangle, given by the [collimator], out of whatever is drawn beneath this view.
 */
class CollimatorView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * Setting this rebuilds the path and requests a redraw, so a change shows at once.
     */
    var collimator: SCCollimator? = null
        set(value) {
            field = value
            redrawFocusPath()
            invalidate()
        }

    var focusCornerRadius: Float = DEFAULT_VALUE
        set(value) {
            field = value
            redrawFocusPath()
            invalidate()
        }

    /**
     * Assigned in calculateFocusRect, which redrawFocusPath always runs before reading it.
     */
    private lateinit var focusRect: RectF
    private var focusPaint: Paint = Paint()
    private var focusPath: Path = Path()

    init {
        context
            ?.theme
            ?.obtainStyledAttributes(attrs, R.styleable.CollimatorView, 0, 0)
            ?.let {
                try {
                    focusCornerRadius = it.getDimension(R.styleable.CollimatorView_focusCornerRadius, DEFAULT_VALUE)
                } finally {
                    it.recycle()
                }
            }

        // CLEAR mode makes drawing erase pixels to transparent instead of painting color.
        focusPaint = Paint().apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
    }

    private fun calculateFocusRect() {
        // With no collimator a zero-size rect is used, so nothing is cleared.
        val rect =
            collimator?.computeRect(measuredWidth, measuredHeight)
                ?: SCCollimator.Rect(0f, 0f, 0f, 0f)

        val left: Float = rect.start
        val top: Float = rect.top
        // The collimator rect holds a start, a top and a size; start 10 and width 100 give right
        // 110.
        val right: Float = rect.start + rect.width
        val bottom: Float = rect.top + rect.height

        focusRect = RectF(left, top, right, bottom)
    }

    private fun redrawFocusPath() {
        calculateFocusRect()

        focusPath = Path().apply {
            addRoundRect(
                    focusRect,
                    focusCornerRadius,
                    focusCornerRadius,
                    Path.Direction.CW
            )
        }
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawPath(focusPath, focusPaint)
    }

    /**
     * The collimator rect depends on the measured size, so the path is rebuilt after each measure.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        redrawFocusPath()
    }

    companion object {

        private const val DEFAULT_VALUE = 0F

    }

}
