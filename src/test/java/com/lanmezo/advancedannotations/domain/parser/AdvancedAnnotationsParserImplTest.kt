/*
 * Tests AdvancedAnnotationsParserImpl in both directions. Incoming inband message text becomes
 * AnnotationParameters on annotationParameters. Commands from the event interpreter become
 * outgoing messages on messageCommands. The interpreter is replaced by a PublishSubject that the
 * tests push commands into, and the sender id getter always reports user 26.
 */
package com.lanmezo.advancedannotations.domain.parser

import com.lanmezo.advancedannotations.AdvancedAnnotationsAPI
import com.lanmezo.advancedannotations.domain.drawer.AnnotationColor
import com.lanmezo.advancedannotations.domain.drawer.AnnotationCommand
import com.lanmezo.advancedannotations.domain.drawer.AnnotationId
import com.lanmezo.advancedannotations.domain.drawer.AnnotationParameters
import com.lanmezo.advancedannotations.domain.drawer.AnnotationPosition
import com.lanmezo.advancedannotations.domain.drawer.AnnotationSenderId
import com.lanmezo.advancedannotations.domain.event.EventInterpreter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test

class AdvancedAnnotationsParserImplTest {

    /**
     * This subject feeds the parser's command input, and nothing appears on messageCommands until
     * a command is pushed into it.
     */
    private val commands = PublishSubject.create<AnnotationCommand>()
    private val parser = AdvancedAnnotationsParserImpl(object : EventInterpreter.Out {
        override val annotationCommands: Observable<AnnotationCommand> = commands
        override val touchEventsHandled: Observable<Boolean>? = null
    }, object : AdvancedAnnotationsAPI.SenderIdGetter {
        override fun getUserId() = 26
    })

    @Test
    fun remoteMessageBecomesDrawingParameters() {
        val parsed = parser.annotationParameters.test()
        // According to the assertions below, this text yields remote sender 3, annotation 5, the
        // position values 250 and 500 scaled to 0.25 and 0.5, and the colour FF8800.
        parser.parseMessage(AdvancedAnnotationsAPI.InbandMessageAnnotation("@35P250_500CFF8800"))
        // Text without the leading header is skipped rather than emitted, so only one value
        // arrives.
        parser.parseMessage(AdvancedAnnotationsAPI.InbandMessageAnnotation("no header"))
        parsed.assertValueCount(1)
        val parameters = parsed.values()[0]
        assertEquals(AnnotationSenderId.Remote(3), parameters.senderId)
        assertEquals(AnnotationId.Specific(5), parameters.annotationId)
        assertEquals(AnnotationPosition(0.25, 0.5), parameters.position)
        assertEquals(AnnotationColor("FF8800"), parameters.color)
    }

    @Test
    fun emptyMessageDoesNotEndTheStream() {
        val parsed = parser.annotationParameters.test()
        // An empty message must not put an error on the stream, because in RxJava an error ends
        // the stream and the valid message that follows would then never be delivered.
        parser.parseMessage(AdvancedAnnotationsAPI.InbandMessageAnnotation(""))
        parser.parseMessage(AdvancedAnnotationsAPI.InbandMessageAnnotation("@35P250_500CFF8800"))
        parsed.assertNoErrors()
        parsed.assertValueCount(1)
    }

    @Test
    fun onlyLocalCommandsAreSent() {
        val sent = parser.messageCommands.test()
        val line = AnnotationParameters(senderId = AnnotationSenderId.Local, annotationId = AnnotationId.Specific(2),
            line = AnnotationPosition(0.1, 0.2), color = AnnotationColor("101010"))
        commands.onNext(AnnotationCommand(transmittable = true, displayed = true, parameters = line))
        // The same command coming from remote sender 4 is not sent back out.
        commands.onNext(AnnotationCommand(transmittable = true, displayed = true,
            parameters = line.copy(senderId = AnnotationSenderId.Remote(4))))
        // Only the local command is written out: the line position 0.1 and 0.2 appears as 100_200
        // after L, and the colour 101010 appears after C.
        sent.assertValues(AdvancedAnnotationsAPI.InbandMessageAnnotation("@1a2L100_200C101010"))
    }
}
