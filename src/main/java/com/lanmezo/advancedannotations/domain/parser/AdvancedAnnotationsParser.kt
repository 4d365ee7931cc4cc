package com.lanmezo.advancedannotations.domain.parser

import com.lanmezo.advancedannotations.AdvancedAnnotationsAPI
import com.lanmezo.advancedannotations.domain.drawer.AnnotationParameters
import io.reactivex.rxjava3.core.Observable

/**
 * Reads the annotation messages of the data channel and writes the local annotations as messages.
 */
interface AdvancedAnnotationsParser {

    /** The messages to send for the local annotations. */
    val messageCommands: Observable<AdvancedAnnotationsAPI.InbandMessageAnnotation>

    fun clear()

    interface In {
        fun parseMessage(message: AdvancedAnnotationsAPI.InbandMessageAnnotation)
    }

    interface Out {
        /** The annotations read from the received messages. */
        val annotationParameters: Observable<AnnotationParameters>
    }
}
