/*
 * Draws a circular pointer marker centred on an annotation position, layered as a white outline, a
 * translucent fill and a coloured stroke. A DrawableView is added to the host view at construction
 * and, when the host is a ConstraintLayout, constrained over it. Its draw callback reads the
 * current position on every pass. The position and colour setters replace the stored state and
 * call needsUpdate, while updateLayout only invalidates the view so the next draw picks up the
 * change.
 */
package com.lanmezo.advancedannotations.domain.drawer.annotation

import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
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

internal class PointerAnnotation(
	view: ViewGroup,
	position: AnnotationPosition,
	color: AnnotationColor
) : Annotation(view), SetPosition, SetColor {

	private val strokeWidth = getDimension(R.dimen.path_stroke_width)
	private val outlineWidth = getDimension(R.dimen.path_outline_width)
	private val cornerRadius = getDimension(R.dimen.path_radius_effect)
	private val pointerRadius = getDimension(R.dimen.pointer_radius)

	/**
	 * Wider than the coloured stroke by outlineWidth and drawn beneath it, so a white rim shows on
	 * both edges of the ring.
	 */
	private val outline = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		this.color = Color.WHITE
		style = Paint.Style.STROKE
		strokeWidth = this@PointerAnnotation.strokeWidth + this@PointerAnnotation.outlineWidth
		strokeJoin = Paint.Join.ROUND
		strokeCap = Paint.Cap.ROUND
		pathEffect = CornerPathEffect(cornerRadius)
	}

	private fun getStroke(annotationColor: AnnotationColor): Paint {
		return Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
			color = annotationColor.toColor()
			style = Paint.Style.STROKE
			strokeWidth = this@PointerAnnotation.strokeWidth
			strokeJoin = Paint.Join.ROUND
			strokeCap = Paint.Cap.ROUND
			pathEffect = CornerPathEffect(cornerRadius)
		}
	}

	private var stroke = getStroke(color)

	/**
	 * Copies the current stroke, so it must be rebuilt after stroke. Setting alpha to FILL_OPACITY
	 * (51) gives the fill the stroke colour at about 20% opacity.
	 */
	private fun getFill(): Paint {
		return Paint(stroke).apply {
			style = Paint.Style.FILL
			alpha = FILL_OPACITY
		}
	}

	private var fill = getFill()

	private var position = position

	private val content = DrawableView(view.context).apply {
			// Translating to the position lets all three circles be drawn at the origin. Save and
			// restore keep the translation from leaking into later drawing on the same canvas.
			onDraw = { canvas ->
				canvas.save()

				val top = this@PointerAnnotation.position.yFor(view)
				val left = this@PointerAnnotation.position.xFor(view)

				canvas.translate(left, top)

				canvas.drawCircle(0f, 0f, pointerRadius, outline)
				canvas.drawCircle(0f, 0f, pointerRadius, fill)
				canvas.drawCircle(0f, 0f, pointerRadius - 1, stroke)

				canvas.restore()
			}
		}

	override fun set(position: AnnotationPosition) {
		this.position = position
		needsUpdate()
	}

	override fun set(color: AnnotationColor) {
		// The order matters here, because getFill copies whatever stroke currently holds.
		stroke = getStroke(color)
		fill = getFill()
		needsUpdate()
	}

	override fun delete() {
		(content.parent as? ViewGroup)?.removeView(content)
	}

	override fun moveToFront() {
		content.bringToFront()
	}

	override fun reloadLayout() {
		updateLayout()
	}

	override fun updateLayout() {
		content.invalidate()
	}

	init {
		view.addView(content)
		(view as? ConstraintLayout)?.applyConstraints {
			layoutOver(content)
		}
	}

	companion object {

		// 20% opacity for the pointer fill
		private const val FILL_OPACITY = (255 * .2f).toInt()

	}
}
