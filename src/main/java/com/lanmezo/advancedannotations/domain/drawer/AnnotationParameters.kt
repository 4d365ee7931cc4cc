package com.lanmezo.advancedannotations.domain.drawer

/**
 * Annotation parameters
 *
 * @property senderId [AnnotationSenderId] sender id
 * @property isLocal [Boolean] if drawer is local or not
 * @property annotationId [AnnotationId] annotation id
 * @property delete [Boolean] if annotation is deleted
 * @property resourceId [ResourceId] resource id
 * @property position [AnnotationPosition] annotation position
 * @property scale [AnnotationScale]  annotation scale
 * @property rotation [AnnotationRotation] annotation rotation
 * @property color [AnnotationColor] annotation color
 * @property text [TextParameters] annotation text
 */
data class AnnotationParameters(
    val senderId: AnnotationSenderId,
    val isLocal: Boolean = false,
    val annotationId: AnnotationId,
    val delete: Boolean = false,
    val fadeOut: Boolean = false,
    val fadeOutCompletion: () -> Unit = {},
    val resourceId: ResourceId? = null,
    val position: AnnotationPosition? = null,
    val line: AnnotationPosition? = null,
    val scale: AnnotationScale? = null,
    val rotation: AnnotationRotation? = null,
    val color: AnnotationColor? = null,
    val text: TextParameters? = null
)
