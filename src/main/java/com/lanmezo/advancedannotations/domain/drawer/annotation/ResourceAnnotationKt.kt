/*
 * Turns a setting's SVG fragments into drawables: wrap them in a root element, substitute the
 * colour and stroke placeholders, then parse and render.
 */
package com.lanmezo.advancedannotations.domain.drawer.annotation

import android.graphics.drawable.PictureDrawable
import com.caverock.androidsvg.SVG
import com.lanmezo.advancedannotations.domain.drawer.AnnotationColor
import com.lanmezo.advancedannotations.domain.drawer.getStroke
import com.lanmezo.advancedannotations.domain.settings.Setting

// Wraps the SVG body in a root element sized by the setting
internal fun String.addSVGTags(setting: Setting) =
		"<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"${setting.width}\" height=\"${setting.height}\" version=\"1.1\">\n$this</svg>"

/**
 * Every #COLOR occurrence becomes the colour's value prefixed with a hash.
 */
internal fun String.replaceColor(color: AnnotationColor) = this
		.replace("#COLOR", "#${color.value}")!!

internal fun String.replaceStroke(color: AnnotationColor) = this
		.replace("#STROKE", "#${color.getStroke().value}")!!

/**
 * Parsed with AndroidSVG and rendered once to a Picture; parse errors are thrown to the caller.
 */
internal fun String.toDrawable(): PictureDrawable = PictureDrawable(SVG.getFromString(this).renderToPicture())
