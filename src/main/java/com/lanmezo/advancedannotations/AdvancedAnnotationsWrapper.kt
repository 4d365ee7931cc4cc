/*
 * Declares the contract a host uses to place an annotation overlay over a parent view and to route
 * touches, clearing and pause or resume commands to it.
 */
package com.lanmezo.advancedannotations

import android.view.View

interface AdvancedAnnotationsWrapper {
    var anchor: Any?

    fun layoutOver(parent: Any, view: View)

    fun disableLocalTouch()

    fun enableLocalTouch()

    fun processDeleteAll()

    fun pauseAnnotations(anchor: Any)

    fun resumeAnnotations(anchor: Any)

    fun selectStandaloneMode(anchor: Any, standaloneMode: AdvancedAnnotationsAPI.StandaloneMode)

    fun processTouch(touch: AdvancedAnnotationsAPI.Touch, fromView: View): Boolean
}
