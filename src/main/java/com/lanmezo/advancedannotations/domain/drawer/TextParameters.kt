package com.lanmezo.advancedannotations.domain.drawer

/**
 * Groups the parameters of a text annotation.
 */
data class TextParameters(
        val position: AnnotationPosition,
        val message: String
)
