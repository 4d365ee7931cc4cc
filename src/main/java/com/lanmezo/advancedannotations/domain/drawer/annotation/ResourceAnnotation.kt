/*
 * Shows an SVG-based annotation in an ImageView placed so that the setting's hot point sits on the
 * annotation position. Each SVG in the setting is wrapped, has its colour placeholders filled and
 * is rendered to a PictureDrawable. When the setting has a period and there are several frames, a
 * chain of one-shot timers cycles through them on the main scheduler. The setters compare against
 * stored state and only redraw or relayout on a change. updateLayout adds the view to the host on
 * its first call and afterwards resizes it in place.
 */
package com.lanmezo.advancedannotations.domain.drawer.annotation

import android.graphics.drawable.PictureDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.lanmezo.advancedannotations.domain.drawer.AnnotationColor
import com.lanmezo.advancedannotations.domain.drawer.AnnotationPosition
import com.lanmezo.advancedannotations.domain.drawer.AnnotationRotation
import com.lanmezo.advancedannotations.domain.drawer.AnnotationScale
import com.lanmezo.advancedannotations.domain.drawer.forView
import com.lanmezo.advancedannotations.domain.drawer.xFor
import com.lanmezo.advancedannotations.domain.drawer.yFor
import com.lanmezo.advancedannotations.domain.settings.Setting
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

internal class ResourceAnnotation(
		view: ViewGroup,
		position: AnnotationPosition,
		color: AnnotationColor,
		scale: AnnotationScale?,
		rotation: AnnotationRotation?,
		setting: Setting,
		private val mainScheduler: Scheduler
) : Annotation(view), SetPosition, SetScale, SetColor, SetRotation, SetSetting {

	private val content = ImageView(view.context).apply {
		setLayerType(View.LAYER_TYPE_SOFTWARE, null)
	}

	private var position = position
	private var color = color
	private var scale = scale
	private var setting = setting
	private var timerDisposable: Disposable? = null

	private fun doRender(pictureDrawable: PictureDrawable) {
		content.setImageDrawable(pictureDrawable)
	}

	/**
	 * Each tick renders frame next and schedules the following one, wrapping to zero. With three
	 * frames, display shows frame 0 and the timers then show 1, 2, 0, 1 and so on, one every
	 * duration milliseconds. Disposing first keeps only one chain alive.
	 */
	private fun createTimer(duration: Long, drawables: List<PictureDrawable>, next:Int) {
		timerDisposable?.dispose()
		timerDisposable = Observable.timer(duration, TimeUnit.MILLISECONDS)
				.observeOn(mainScheduler)
				.subscribe {
					doRender(drawables[next])
					createTimer(duration, drawables, if (drawables.size > next + 1) next + 1 else 0)
				}
	}

	private fun getDrawables(setting: Setting, color: AnnotationColor): List<PictureDrawable> =
			setting.svgs
					.map { operator -> operator.content.addSVGTags(setting) }
					.map { svgContent -> svgContent.replaceColor(color) }
					.map { svgContent -> svgContent.replaceStroke(color) }
					.map { svgContent -> svgContent.toDrawable() }

	/**
	 * An empty frame list leaves the current image and timer untouched. With no period or a single
	 * frame, the first frame stays still.
	 */
	private fun display(setting: Setting, color: AnnotationColor) {
		val drawables = getDrawables(setting, color)
		if (drawables.isNotEmpty()) {
			timerDisposable?.dispose()
			doRender(drawables[0])
			setting.period?.toLong()?.let {
				if (drawables.size > 1) {
					createTimer(it, drawables, 1)
				}
			}
		}
	}

	override fun set(position: AnnotationPosition) {
		if (this.position != position) {
			this.position = position
			needsUpdate()
		}
	}

	override fun set(color: AnnotationColor) {
		if (this.color != color) {
			this.color = color
			display(setting, color)
		}
	}

	/**
	 * Rotation is applied straight to the view, around the hot-point pivot set in updateLayout.
	 */
	override fun set(rotation: AnnotationRotation) {
		content.rotation = rotation.value.toFloat()
	}

	override fun set(scale: AnnotationScale) {
		if (this.scale != scale) {
			this.scale = scale
			needsUpdate()
		}
	}

	override fun set(setting: Setting) {
		if (this.setting != setting) {
			this.setting = setting
			display(setting, color)
			needsUpdate()
		}
	}

	override fun delete() {
		timerDisposable?.dispose()
		(content.parent as? ViewGroup)?.removeView(content)
	}

	override fun moveToFront() {
		content.bringToFront()
	}

	override fun reloadLayout() {
		updateLayout()
	}

	override fun updateLayout() {
		// Example: a 40 by 40 setting at scale value 1 with hot point 0.5 gives a pivot of 20, so
		// the view's top-left corner sits 20 pixels up and left of the position.
		val scaleValue = scale.forView(view)
		val width = setting.width * scaleValue
		val height = setting.height * scaleValue

		content.run {
			pivotX = setting.hotPointX * width
			pivotY = setting.hotPointY * height

			x = position.xFor(view) - pivotX
			y = position.yFor(view) - pivotY

			if (parent == null) {
				view.addView(content, width.toInt(), height.toInt())
			} else {
				layoutParams = layoutParams.apply {
					this.width = width.toInt()
					this.height = height.toInt()
				}
				requestLayout()
			}

		}
	}

	/**
	 * updateLayout runs first so the view is attached before its image and rotation are set.
	 */
	init {
		updateLayout()
		display(setting, color)
		rotation?.let { set(it) }
	}
}
