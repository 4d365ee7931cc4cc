package com.lanmezo.advancedannotations.domain.drawer

/**
 * Annotation commands
 *
 * @property transmittable [Boolean] if command is sent to the other user
 * @property displayed [Boolean] if user want to display annotation in screen
 * @property parameters [AnnotationParameters] parameters
 * @property clearPrevious [Boolean] if the command replaces what the previous one drew
 */
data class AnnotationCommand(
    val transmittable: Boolean,
    val displayed: Boolean,
    val parameters: AnnotationParameters,
    val clearPrevious: Boolean = false
)
