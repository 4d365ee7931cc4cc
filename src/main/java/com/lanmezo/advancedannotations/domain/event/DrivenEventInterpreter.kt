/*
 * Builds the AnnotationCommand values for the driven pointer, drop and draw modes, one function
 * per touch step, all tagged with the local sender id. Creation steps carry the mode's resource,
 * color and, where used, scale, while later steps carry only what changes. A drop derives its
 * scale and rotation from the gesture's start point and the current point. On release, a drop
 * whose scale is zero becomes a local delete; otherwise it is sent out. Each step sets
 * transmittable, displayed and clearPrevious to its own fixed values.
 */
package com.lanmezo.advancedannotations.domain.event

import android.view.View
import android.view.ViewGroup
import com.lanmezo.advancedannotations.domain.drawer.AnnotationCommand
import com.lanmezo.advancedannotations.domain.drawer.AnnotationId
import com.lanmezo.advancedannotations.domain.drawer.AnnotationParameters
import com.lanmezo.advancedannotations.domain.drawer.AnnotationPosition
import com.lanmezo.advancedannotations.domain.drawer.AnnotationRotation
import com.lanmezo.advancedannotations.domain.drawer.AnnotationScale
import com.lanmezo.advancedannotations.domain.drawer.AnnotationSenderId
import com.lanmezo.advancedannotations.domain.drawer.xFor
import com.lanmezo.advancedannotations.domain.drawer.yFor
import com.lanmezo.advancedannotations.domain.drawingmode.DrawingModeSelector
import com.lanmezo.advancedannotations.domain.settings.Setting
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * The pointer always uses AnnotationId.Specific(0), which moveDrivenPointer reuses so that both
 * commands address one annotation. Unlike the drop and line commands, it keeps clearPrevious false
 * and is transmittable.
 */
internal fun createDrivenPointer(localSenderId: AnnotationSenderId, position: AnnotationPosition, mode: DrawingModeSelector.ModeConfiguration.DrivenPointer) =
    AnnotationCommand(transmittable = true, displayed = true, clearPrevious = false, parameters = AnnotationParameters(
        senderId = localSenderId,
        annotationId = AnnotationId.Specific(0),
        position = position,
        resourceId = mode.resourceId,
        color = mode.color,
        scale = mode.scale
    ))

// Pointer event

internal fun moveDrivenPointer(localSenderId: AnnotationSenderId, position: AnnotationPosition) =
    AnnotationCommand(transmittable = true, displayed = true, clearPrevious = false, parameters = AnnotationParameters(
        senderId = localSenderId,
        annotationId = AnnotationId.Specific(0),
        position = position))

// DrivenDrop

// MOVE and UP events

private fun computeRotation(view: View, source: AnnotationPosition, dest: AnnotationPosition) : AnnotationRotation {
    // Both endpoints are mapped to coordinates of the given view by xFor and yFor, and the angle
    // is taken from source towards dest.
    val x = source.xFor(view)
    val y = source.yFor(view)
    val x1 = dest.xFor(view)
    val y1 = dest.yFor(view)
    val deltaX = x1 - x
    val deltaY = y1 - y
    // atan2 takes y first and returns radians in -π..π, so the result is whole degrees from -180
    // to 180; a move from (0,0) to (10,10) gives 45, and equal points give 0.
    return AnnotationRotation(Math.toDegrees(atan2(deltaY.toDouble(), deltaX.toDouble())).roundToInt())
}

/**
 * Scales the image so that its part to the right of the hot point spans the drag distance, then
 * hands the ratio to AnnotationScale.fromView.
 */
private fun computeScale(view: View, source: AnnotationPosition, dest: AnnotationPosition, setting: Setting) : AnnotationScale {
    val x = source.xFor(view)
    val y = source.yFor(view)
    val x1 = dest.xFor(view)
    val y1 = dest.yFor(view)
    val deltaX = x1 - x
    val deltaY = y1 - y
    // This is the straight-line distance between the two points, in view coordinates.
    val distanceAbsolute = sqrt(deltaX.toDouble().pow(2.0) + deltaY.toDouble().pow(2.0))
    // hotPointX is used as a fraction of the width here; for example, width 200 and hotPointX 0.25
    // give 150.
    val distanceInImageWidth = setting.width * (1 - setting.hotPointX)
    // A drag of 300 measured against that 150 gives a ratio of 2.0.
    val scale = distanceAbsolute / distanceInImageWidth
    return AnnotationScale.fromView(view, scale.toFloat())
}

// DOWN event

internal fun createDrivenDrop(localSenderId: AnnotationSenderId, annotationId: AnnotationId.Specific, position: AnnotationPosition, mode: DrawingModeSelector.ModeConfiguration.DrivenDrop) =
    AnnotationCommand(transmittable = false, displayed = true, clearPrevious = true, parameters = AnnotationParameters(
        senderId = localSenderId,
        annotationId = annotationId,
        resourceId = mode.resourceId,
        position = position,
        scale = AnnotationScale(0),
        color = mode.color))

/**
 * This is sent on each move and is not transmittable. It sets no position, and scale and rotation
 * are both null when initialPosition is null.
 */
internal fun moveDrivenDrop(localSenderId: AnnotationSenderId,
                            annotationId: AnnotationId.Specific,
                            initialPosition: AnnotationPosition?,
                            position: AnnotationPosition,
                            mode: DrawingModeSelector.ModeConfiguration.DrivenDrop,
                            setting: Setting,
                            view: ViewGroup) =
    AnnotationCommand(transmittable = false, displayed = true, clearPrevious = true, parameters = AnnotationParameters(
        senderId = localSenderId,
        annotationId = annotationId,
        resourceId = mode.resourceId,
        scale = initialPosition?.let { computeScale(view, initialPosition, position, setting) },
        rotation = initialPosition?.let { computeRotation(view, initialPosition, position) },
        color = mode.color))

/**
 * On release, this either drops the annotation locally or sends the finished drop with its final
 * scale and rotation.
 */
internal fun completeDrivenDrop(localSenderId: AnnotationSenderId,
                                annotationId: AnnotationId.Specific,
                                initialPosition: AnnotationPosition?,
                                position: AnnotationPosition,
                                mode: DrawingModeSelector.ModeConfiguration.DrivenDrop,
                                setting: Setting,
                                view: ViewGroup): AnnotationCommand {
    // The default AnnotationScale(100) applies only when there is no start point, and it feeds
    // only the zero check below.
    val scale = initialPosition?.let { computeScale(view, it, position, setting) } ?: AnnotationScale(100)
    return if (scale.isZero()) {
        // A zero-sized drop is deleted with transmitted set to false, so it never leaves the
        // device.
        delete(localSenderId, annotationId, false)
    } else {
        // The command is anchored at initialPosition, and scale and rotation are recomputed from
        // it, so both are null when initialPosition is null.
        AnnotationCommand(transmittable = true, displayed = true, clearPrevious = true, parameters = AnnotationParameters(
            senderId = localSenderId,
            annotationId = annotationId,
            resourceId = mode.resourceId,
            position = initialPosition,
            scale = initialPosition?.let { computeScale(view, it, position, setting) },
            rotation = initialPosition?.let { computeRotation(view, it, position) },
            color = mode.color))
    }
}

// DrivenDraw

internal fun createDrivenLine(localSenderId: AnnotationSenderId, annotationId: AnnotationId.Specific, position: AnnotationPosition, mode: DrawingModeSelector.ModeConfiguration.DrivenDraw) =
    AnnotationCommand(transmittable = true, displayed = true, clearPrevious = true, parameters = AnnotationParameters(
        senderId = localSenderId,
        annotationId = annotationId,
        line = position,
        color = mode.color))

/**
 * This builds the same command as createDrivenLine: each call passes one new point in line under
 * the same annotation id.
 */
internal fun addDrivenLinePosition(localSenderId: AnnotationSenderId, annotationId: AnnotationId.Specific, position: AnnotationPosition, mode: DrawingModeSelector.ModeConfiguration.DrivenDraw) =
    AnnotationCommand(transmittable = true, displayed = true, clearPrevious = true, parameters = AnnotationParameters(
        senderId = localSenderId,
        annotationId = annotationId,
        line = position,
        color = mode.color))

// Common

internal fun fadeOut(localSenderId: AnnotationSenderId, annotationId: AnnotationId, completion: (AnnotationId) -> Unit) =
    AnnotationCommand(transmittable = false, displayed = true, clearPrevious = true, parameters = AnnotationParameters(
        senderId = localSenderId,
        annotationId = annotationId,
        fadeOut = true,
        fadeOutCompletion = {
            completion.invoke(annotationId)
        }
    ))

/**
 * The transmitted argument decides whether the delete is transmittable; completeDrivenDrop passes
 * false.
 */
internal fun delete(localSenderId: AnnotationSenderId, annotationId: AnnotationId, transmitted: Boolean) =
    AnnotationCommand(transmittable = transmitted, displayed = true, clearPrevious = true, parameters = AnnotationParameters(
        senderId = localSenderId,
        annotationId = annotationId,
        delete = true))
