/*
 * Draws a polyline annotation as a Path on a DrawableView laid over the parent ViewGroup, with a
 * wider white outline under a coloured stroke. The start position and each added position are
 * turned into pixels with xFor and yFor. The added positions are also kept, so reloadLayout can
 * rebuild the path. Moving stores an offset from the start position that is applied when drawing,
 * instead of rebuilding the path. Changes made through add, set(color) and set(position) are
 * redrawn only when the base invalidate runs, while fade ticks redraw at once.
 */
package com.lanmezo.advancedannotations.domain.drawer.annotation

import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanmezo.advancedannotations.R
import com.lanmezo.advancedannotations.domain.drawer.AnnotationColor
import com.lanmezo.advancedannotations.domain.drawer.AnnotationPosition
import com.lanmezo.advancedannotations.domain.drawer.DrawableView
import com.lanmezo.advancedannotations.domain.drawer.toColor
import com.lanmezo.advancedannotations.domain.drawer.xFor
import com.lanmezo.advancedannotations.domain.drawer.yFor
import com.lanmezo.libraries.ui.applyConstraints
import com.lanmezo.libraries.ui.layoutOver

class LineAnnotation(
        view: ViewGroup,
        private val position: AnnotationPosition,
        color: AnnotationColor
) : Annotation(view), SetPosition, SetColor, AddPosition {

    private val strokeWidth = getDimension(R.dimen.path_stroke_width)
    private val outlineWidth = getDimension(R.dimen.path_outline_width)
    private val cornerRadius = getDimension(R.dimen.path_radius_effect)

    private val outline = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = Color.WHITE
        style = Paint.Style.STROKE
        // Strokes are centred on the path, so the outline shows outlineWidth / 2 of white on each
        // side of the stroke.
        strokeWidth = this@LineAnnotation.strokeWidth + outlineWidth
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        pathEffect = CornerPathEffect(cornerRadius)
    }

    private var stroke: Paint = getStroke(color)

    private val path = Path()
    /**
     * Holds only the added points; the start point comes from position.
     */
    private val positions: MutableList<AnnotationPosition> = mutableListOf()

    private var offsetX: Double = 0.0
    private var offsetY: Double = 0.0

    private val content: DrawableView = DrawableView(view.context).apply {
        // The outline is drawn first so the coloured stroke sits on top of it.
        onDraw = { canvas ->
            canvas.translate((offsetX * view.width).toFloat(), (offsetY * view.height).toFloat())
            canvas.drawPath(path, outline)
            canvas.drawPath(path, stroke)
        }
    }

    init {
        // Fades from the stroke's current alpha to fully transparent.
        initialAnimationValue = stroke.alpha
        targetAnimationValue = 0

        view.addView(content)
        (view as? ConstraintLayout)?.applyConstraints {
            layoutOver(content)
        }

        startAtPosition(position)
    }

    override fun set(color: AnnotationColor) {
        stroke = getStroke(color)
        needsUpdate()
    }

    override fun set(position: AnnotationPosition) {
        // Offsets are measured from the construction position, not added up: a start x of 0.2 and
        // a new x of 0.5 give offsetX 0.3, drawn as 0.3 times the parent width.
        this.offsetX = position.x - this.position.x
        this.offsetY = position.y - this.position.y
        needsUpdate()
    }

    private fun startAtPosition(position: AnnotationPosition) {
        positions.clear()
        path.moveTo(position.xFor(view), position.yFor(view))
    }

    private fun addPosition(position: AnnotationPosition) {
        positions.add(position)
        path.lineTo(position.xFor(view), position.yFor(view))
    }

    private fun getStroke(color: AnnotationColor) = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
        this.color = color.toColor()
        style = Paint.Style.STROKE
        strokeWidth = this@LineAnnotation.strokeWidth
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        pathEffect = CornerPathEffect(cornerRadius)
    }

    override fun add(position: AnnotationPosition) {
        addPosition(position)
        needsUpdate()
    }

    override fun applyAnimationValue(value: Int) {
        // Both paints share the alpha so the outline fades with the stroke.
        outline.alpha = value
        stroke.alpha = value
        updateLayout()
    }

    override fun delete() {
        (content.parent as? ViewGroup)?.removeView(content)
    }

    override fun moveToFront() {
        content.bringToFront()
    }

    override fun reloadLayout() {
        path.reset()
        path.moveTo(position.xFor(view), position.yFor(view))

        positions.forEach {
            path.lineTo(it.xFor(view), it.yFor(view))
        }

        updateLayout()
    }

    override fun updateLayout() = content.invalidate()
}
