package com.lanmezo.advancedannotations.domain.drawer

/**
 * Draws the local and remote annotations on the container until cleared.
 */
interface AnnotationDrawer {
    fun clear()
}
