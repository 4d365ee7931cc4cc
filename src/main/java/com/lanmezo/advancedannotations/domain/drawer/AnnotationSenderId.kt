/*
 * Identifies an annotation sender: the local side, or a remote one with an integer id.
 */
package com.lanmezo.advancedannotations.domain.drawer

sealed class AnnotationSenderId {
    object Local : AnnotationSenderId()
    data class Remote(val id: Int) : AnnotationSenderId()
}
