/*
 * Declares the touch-interpreting contract: it takes MotionEvents from a view, supports delete-all
 * and clear, and exposes commands and handled-event flags as Observables.
 */
package com.lanmezo.advancedannotations.domain.event

import android.view.MotionEvent
import android.view.View
import com.lanmezo.advancedannotations.domain.drawer.AnnotationCommand
import io.reactivex.rxjava3.core.Observable

interface EventInterpreter {

    var isEphemeral: Boolean

    fun processEvent(motionEvent: MotionEvent, fromView: View): Boolean

    fun processDeleteAll()

    fun clear()

    interface Out {
        val annotationCommands: Observable<AnnotationCommand>
        val touchEventsHandled: Observable<Boolean>?
    }
}
