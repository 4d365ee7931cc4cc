package com.lanmezo.advancedannotations.domain.drawer

/**
 * Represents an annotation rotation.
 */
data class AnnotationRotation(val value: Int)
