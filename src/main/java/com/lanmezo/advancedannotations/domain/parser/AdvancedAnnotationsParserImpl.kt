/*
 * Translates annotation state to and from the compact text carried in in-band messages. Incoming
 * messages given to parseMessage flow through a PublishSubject and are decoded by unSerialize,
 * which runs one InstructionParser per instruction letter; successful results are replayed on
 * annotationParameters. Outgoing commands from the event interpreter are serialized into the same
 * letter-prefixed form and emitted as messageCommands. The replay connection is held in
 * disposables until clear is called.
 */
package com.lanmezo.advancedannotations.domain.parser

import com.lanmezo.advancedannotations.AdvancedAnnotationsAPI
import com.lanmezo.advancedannotations.domain.drawer.AnnotationId
import com.lanmezo.advancedannotations.domain.drawer.AnnotationParameters
import com.lanmezo.advancedannotations.domain.drawer.AnnotationSenderId
import com.lanmezo.advancedannotations.domain.event.EventInterpreter
import com.lanmezo.libraries.rx.Optional
import com.lanmezo.libraries.rx.filterIfPresent

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject

class AdvancedAnnotationsParserImpl(eventInterpreter: EventInterpreter.Out, private val senderIdGetter: AdvancedAnnotationsAPI.SenderIdGetter) : AdvancedAnnotationsParser, AdvancedAnnotationsParser.In, AdvancedAnnotationsParser.Out {
    /**
     * Incoming messages are pushed here by parseMessage and decoded by the chain built in init.
     * That chain is connected at construction, so messages are decoded even before anyone
     * subscribes.
     */
    private val inBandMessages: PublishSubject<AdvancedAnnotationsAPI.InbandMessageAnnotation> = PublishSubject.create<AdvancedAnnotationsAPI.InbandMessageAnnotation>()
    override val annotationParameters: Observable<AnnotationParameters>
    override val messageCommands: Observable<AdvancedAnnotationsAPI.InbandMessageAnnotation>
    private val disposables = CompositeDisposable()

    private fun getLocalSenderId(): Int = senderIdGetter.getUserId()

    private fun serialize(parameters: AnnotationParameters): String {
        val senderId = when (val it = parameters.senderId) {
            AnnotationSenderId.Local -> getLocalSenderId()
            is AnnotationSenderId.Remote -> it.id
        }
        var str = "@${senderId.toString(16)}"
        val annotationId = parameters.annotationId

        val component = when (annotationId) {
            AnnotationId.All -> '*'
            is AnnotationId.Specific -> annotationId.id.toString()
        }

        str += component

        if (parameters.delete) {
            str += DeleteParser.DeleteInstruction
        } else {
            parameters.resourceId?.apply {
                str += "${ResourceParser.ResourceInstruction}${this.value}"
            }
            parameters.line?.apply {
                str += "${LineParser.LineInstruction}${this.serialize()}"
            }
            parameters.position?.apply {
                str += "${PositionParser.PositionInstruction}${this.serialize()}"
            }
            parameters.scale?.apply {
                if (!this.isHundred()) {
                    str += "S${this.percentString}"
                }
            }
            parameters.rotation?.apply {
                var rotValue = this.value
                // A zero rotation is left out, and a negative angle is shifted into the positive
                // range, so -90 becomes "R270".
                if (rotValue != 0) {
                    if(rotValue < 0){
                        rotValue += 360
                    }
                    str += "R$rotValue"
                }
            }
            parameters.color?.apply {
                str += "${ColorParser.ColorInstruction}${this.value}"
            }
            parameters.text?.apply {
                str += "T${this.position.serialize()}_${this.message}"
            }
        }
        return str
    }

    override fun parseMessage(message: AdvancedAnnotationsAPI.InbandMessageAnnotation) = inBandMessages.onNext(message)

    private fun unSerialize(annotation: AdvancedAnnotationsAPI.InbandMessageAnnotation): AnnotationParameters? {
        // An empty message is treated as one without the leading instruction character.
        var mainString = if (annotation.message.firstOrNull() != AnnotationParser.AnnotationInstruction) {
            //Messages without the leading instruction character get one prepended.
            AnnotationParser.AnnotationInstruction + annotation.message
        } else {
            annotation.message
        }

        // Fresh parsers are created for each message, so values from an earlier message never
        // carry over. If an instruction appears twice, the later one overwrites the value.
        val annotationParser = AnnotationParser()
        val resourceParser = ResourceParser()
        val deleteParser = DeleteParser()
        val positionParser = PositionParser()
        val lineParser = LineParser()
        val scaleParser = ScaleParser()
        val rotationParser = RotationParser()
        val colorParser = ColorParser()
        val textParser = TextParser()
        val instructions = arrayListOf<InstructionParser<*>>(
                annotationParser, resourceParser, deleteParser, positionParser, lineParser, scaleParser, rotationParser,
                colorParser, textParser
        )

        try {
            // Parsing stops at the first character that starts no known instruction.
            while (mainString.isNotEmpty()) {
                val instruction = instructions.firstOrNull { mainString[0] == it.delimiter } ?: break
                mainString = instruction.parse(mainString)
            }
        } catch (exception: Exception) {
            // Any exception from a malformed component, such as a non-numeric id or a component
            // cut short, discards the whole message. An empty message, which becomes "@", also
            // fails here.
            return null
        }

        val mainSenderId = annotationParser.parsedValue?.first
        val mainAnnotationId = annotationParser.parsedValue?.second

        // Without a readable annotation header the message is dropped, whatever other instructions
        // parsed.
        if (mainSenderId == null || mainAnnotationId == null) return null

        return AnnotationParameters(senderId = mainSenderId,
                annotationId = mainAnnotationId,
                delete = deleteParser.parsedValue ?: false,
                resourceId = resourceParser.parsedValue,
                position = positionParser.parsedValue,
                line = lineParser.parsedValue,
                scale = scaleParser.parsedValue,
                rotation = rotationParser.parsedValue,
                color = colorParser.parsedValue,
                text = textParser.parsedValue)
    }

    /**
     * Disposes the replay connection made in init, after which annotationParameters emits no
     * further decoded messages.
     */
    override fun clear() = disposables.clear()

    init {
        annotationParameters = inBandMessages.map {
            // RxJava streams cannot carry null, so failed decodes travel as empty Optionals until
            // filterIfPresent. replay(1) hands the latest decoded annotation to each new
            // subscriber.
            Optional.ofNullable(unSerialize(it))
        }.filterIfPresent().replay(1).also { connectable ->
            connectable.connect { disposables.add(it) }
        }
        messageCommands = eventInterpreter.annotationCommands.filter {
            // Only commands whose sender is Local are sent out, so annotations received from
            // others are not sent again.
            it.parameters.senderId == AnnotationSenderId.Local
        }.map {
            AdvancedAnnotationsAPI.InbandMessageAnnotation(serialize(it.parameters))
        }
    }
}
