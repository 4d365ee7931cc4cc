/*
 * Targets either all annotations or one numbered annotation, whose ++ gives the next id.
 */
package com.lanmezo.advancedannotations.domain.drawer

/**
 * Annotation Id
 */
sealed class AnnotationId {
    object All: AnnotationId()
    data class Specific(val id: Int): AnnotationId() {
        operator fun inc() = Specific(id + 1)
    }
}
