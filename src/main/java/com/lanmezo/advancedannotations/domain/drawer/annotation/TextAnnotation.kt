package com.lanmezo.advancedannotations.domain.drawer.annotation

import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import com.lanmezo.advancedannotations.R
import com.lanmezo.advancedannotations.domain.drawer.AnnotationColor
import com.lanmezo.advancedannotations.domain.drawer.AnnotationPosition
import com.lanmezo.advancedannotations.domain.drawer.AnnotationScale
import com.lanmezo.advancedannotations.domain.drawer.DrawableView
import com.lanmezo.advancedannotations.domain.drawer.TextParameters
import com.lanmezo.advancedannotations.domain.drawer.forView
import com.lanmezo.advancedannotations.domain.drawer.getStroke
import com.lanmezo.advancedannotations.domain.drawer.toColor
import com.lanmezo.advancedannotations.domain.drawer.xFor
import com.lanmezo.advancedannotations.domain.drawer.yFor
import com.lanmezo.libraries.ui.onFirstLayout
import kotlin.math.roundToInt

/**
 * A text annotation is created by a linear line and a circle, and box with a rounded corner to display the text.
 * It extends the Annotation class and implements SetColor, SetScale, SetPosition and SetText.
 *
 * @param view The parent view where the annotation will be drawn.
 * @param initialPosition The initial position of the annotation.
 * @param color The initial color of the annotation.
 * @param scale The initial scale of the annotation. If null, a default scale is applied.
 * @param parameters The parameters of the text annotation message and position.
 *
 * @constructor Creates a new instance of the TextAnnotation class.
 * The annotation is drawn on the given view, and the initial position, color, scale, and text are set.
 * The content view is added to the parent view.
 */
class TextAnnotation(
    view: ViewGroup,
    private val initialPosition: AnnotationPosition,
    color: AnnotationColor,
    scale: AnnotationScale?,
    private val parameters: TextParameters
) : Annotation(view), SetColor, SetScale, SetPosition, SetText {

    private val circleRadius: Float = getDimension(R.dimen.text_radius)
    private val cornerRadius: Float = getDimension(R.dimen.text_radius_effect)
    private val textView: TextView = TextView(view.context)
    private var fill: Paint = getFill(color)
    private var textPosition: AnnotationPosition = parameters.position
    private var position: AnnotationPosition = initialPosition

    private val content: DrawableView = DrawableView(view.context).apply {
        // The line is drawn before the circle and box, so both cover its ends.
        onDraw = {
            // draw line
            it.drawLine(
                position.xFor(view), position.yFor(view),
                textPosition.xFor(view), textPosition.yFor(view),
                fill
            )
            // draw circle
            it.drawCircle(position.xFor(view), position.yFor(view), circleRadius, fill)
            // draw rect
            it.drawRoundRect(
                RectF(
                    textView.x, textView.y,
                    textView.x + textView.width, textView.y + textView.height
                ),
                cornerRadius, cornerRadius,
                fill
            )
        }
    }.apply { view.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }

    init {
        // the text view is added after the content so that it is drawn above it
        val width = getDimension(R.dimen.text_width).roundToInt().forView(view)
        view.addView(textView, ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT))
        val horizontalPadding = getDimension(R.dimen.text_horizontal_padding).toInt()
        val verticalPadding = getDimension(R.dimen.text_vertical_padding).toInt()
        textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        // The text view has no width or height until its first layout, so centring it before then
        // would place its top-left corner on the text point instead of its middle.
        textView.onFirstLayout { updateTextViewPosition() }
        textView.text = parameters.message
        set(color)
        set(scale ?: AnnotationScale(2))
    }

    /**
     * Sets the color of the text annotation.
     *
     * @param color The new color of the annotation.
     */
    override fun set(color: AnnotationColor) {
        // A new Paint is created rather than mutating the old one; the draw lambda reads the field
        // on every draw and picks it up.
        fill = getFill(color)
        // The text uses the stroke colour while the line, circle and box use the fill colour, so
        // the text stays readable on the box.
        textView.setTextColor(color.getStroke().toColor())
        needsUpdate()
    }

    /**
     * Sets the scale of the text annotation.
     *
     * @param scale The new scale of the annotation.
     */
    override fun set(scale: AnnotationScale) {
        // The size is in pixels because textScaleForView already accounts for the parent view.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale.textScaleForView(view))
        needsUpdate()
    }

    /**
     * Sets the position of the text annotation.
     *
     * @param position The new position of the annotation.
     */
    override fun set(position: AnnotationPosition) {
        // An unchanged position returns early, so no relayout or redraw is triggered.
        if (this.position == position) return

        this.position = position

        // The text keeps the same offset from the anchor that parameters.position had from
        // initialPosition. Example: initial (0.2, 0.3), text (0.5, 0.3), anchor moved to (0.4,
        // 0.6) gives text at (0.7, 0.6).
        textPosition = parameters.position.let {
            AnnotationPosition(
                x = position.x + (it.x - initialPosition.x),
                y = position.y + (it.y - initialPosition.y)
            )
        }

        updateTextViewPosition()
        needsUpdate()
    }

    /**
     * Sets the text of the text annotation.
     *
     * @param text The new text of the annotation.
     */
    override fun set(text: TextParameters) {
        textView.text = text.message
        // This replaces the text point outright, and a later set(position) recomputes it from
        // parameters.position, not from this value.
        textPosition = text.position
        updateTextViewPosition()
        needsUpdate()
    }

    private fun getFill(color: AnnotationColor): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
            this.color = color.toColor()
            style = Paint.Style.FILL
            strokeWidth = getDimension(R.dimen.text_stroke_width)
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
        }
    }

    private fun updateTextViewPosition() {
        // The view is centred on the text point by subtracting half its measured size.
        textView.x = textPosition.xFor(view) - textView.width / 2f
        textView.y = textPosition.yFor(view) - textView.height / 2f
    }

    /**
     * Deletes the annotation from the view.
     */
    override fun delete() {
        (content.parent as? ViewGroup)?.removeView(content)
        (textView.parent as? ViewGroup)?.removeView(textView)
    }

    /**
     * Moves the annotation to the front of the view.
     */
    override fun moveToFront() {
        // The text view is brought forward after the content so it stays drawn above the box.
        content.bringToFront()
        textView.bringToFront()
    }

    /**
     * Reloads the layout of the annotation and the text view.
     */
    override fun reloadLayout() {
        textView.apply {
            val params = layoutParams as ViewGroup.LayoutParams
            params.width = getDimension(R.dimen.text_width).roundToInt().forView(view)
            this.layoutParams = params
            requestLayout()
            // Posting to the main looper defers the re-centring until after the requested layout
            // has run, so the new width and height are used.
            Handler(Looper.getMainLooper()).post {
                updateTextViewPosition()
                updateLayout()
            }
        }
    }

    /**
     * Updates the layout of the annotation.
     */
    override fun updateLayout() {
        content.invalidate()
    }
}
