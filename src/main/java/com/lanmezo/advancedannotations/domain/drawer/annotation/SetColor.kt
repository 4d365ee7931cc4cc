/*
 * Lets an annotation change its colour; PointerAnnotation and ResourceAnnotation rebuild their
 * paints or drawables in response.
 */
package com.lanmezo.advancedannotations.domain.drawer.annotation

import com.lanmezo.advancedannotations.domain.drawer.AnnotationColor

internal interface SetColor {
    fun set(color: AnnotationColor)
}
