package com.lanmezo.advancedannotations.domain.drawer

/**
 * Annotation color
 * Hex based color
 */
data class AnnotationColor(val value: String)
