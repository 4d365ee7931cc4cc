/*
 * Builds the AnnotationCommand values for the standalone pointer and draw-drop modes, and every
 * command it builds is transmittable. The pointer is created with fixed resource id and scale and
 * is then moved by position alone. Draw-drop sends line points one at a time under one annotation
 * id and finishes with a drop at a given position.
 */
package com.lanmezo.advancedannotations.domain.event

import com.lanmezo.advancedannotations.domain.drawer.AnnotationCommand
import com.lanmezo.advancedannotations.domain.drawer.AnnotationId
import com.lanmezo.advancedannotations.domain.drawer.AnnotationParameters
import com.lanmezo.advancedannotations.domain.drawer.AnnotationPosition
import com.lanmezo.advancedannotations.domain.drawer.AnnotationScale
import com.lanmezo.advancedannotations.domain.drawer.AnnotationSenderId
import com.lanmezo.advancedannotations.domain.drawer.ResourceId
import com.lanmezo.advancedannotations.domain.drawingmode.DrawingModeSelector

/**
 * Unlike the driven pointer, this takes only its color from the mode; the resource id and scale
 * are fixed. It shares AnnotationId.Specific(0) with moveStandalonePointer.
 */
internal fun createStandalonePointer(localSenderId: AnnotationSenderId, position: AnnotationPosition, mode: DrawingModeSelector.ModeConfiguration.StandalonePointer) =
    AnnotationCommand(transmittable = true, displayed = true, clearPrevious = false, parameters = AnnotationParameters(
        senderId = localSenderId,
        annotationId = AnnotationId.Specific(0),
        resourceId = ResourceId(0),
        position = position,
        color = mode.color,
        scale = AnnotationScale(100)
    ))

// Pointer event

internal fun moveStandalonePointer(localSenderId: AnnotationSenderId, position: AnnotationPosition) =
    AnnotationCommand(transmittable = true, displayed = true, clearPrevious = false, parameters = AnnotationParameters(
        senderId = localSenderId,
        annotationId = AnnotationId.Specific(0),
        position = position
    ))

/**
 * Starts a line whose first point is position, drawn in the mode's color.
 */
internal fun createStandaloneLine(localSenderId: AnnotationSenderId, annotationId: AnnotationId.Specific, position: AnnotationPosition, mode: DrawingModeSelector.ModeConfiguration.StandaloneDrawDrop) =
    AnnotationCommand(transmittable = true, displayed = true, clearPrevious = true, parameters = AnnotationParameters(
        senderId = localSenderId,
        annotationId = annotationId,
        line = position,
        color = mode.color))

/**
 * This builds the same command as createStandaloneLine, with each call adding a single point to
 * the line under annotationId.
 */
internal fun addStandaloneLinePosition(localSenderId: AnnotationSenderId, annotationId: AnnotationId.Specific, position: AnnotationPosition, mode: DrawingModeSelector.ModeConfiguration.StandaloneDrawDrop) =
    AnnotationCommand(transmittable = true, displayed = true, clearPrevious = true, parameters = AnnotationParameters(
        senderId = localSenderId,
        annotationId = annotationId,
        line = position,
        color = mode.color))

/**
 * The drop is placed at position with a fixed ResourceId(1) rather than a resource taken from the
 * mode, and it has no scale or rotation.
 */
internal fun completeStandaloneDrop(localSenderId: AnnotationSenderId, annotationId: AnnotationId.Specific, position: AnnotationPosition, mode: DrawingModeSelector.ModeConfiguration.StandaloneDrawDrop) =
    AnnotationCommand(transmittable = true, displayed = true, clearPrevious = true, parameters = AnnotationParameters(
        senderId = localSenderId,
        annotationId = annotationId,
        resourceId = ResourceId(1),
        position = position,
        color = mode.color))
