/*
 * Turns annotation commands from the parser and from displayed events into drawn annotations on
 * one ViewGroup, keeping one id-keyed map for local annotations and one map per remote sender.
 * Each command is routed to its sender's map and split by resourceId. Commands with a nonzero
 * resourceId wait for a Ready settings list and take their Setting from it; all others carry
 * either the pointer setting or none. Both streams are merged and handled on mainScheduler, where
 * a command deletes, fades out, updates or creates an annotation. Layout size changes reload every
 * annotation, and clear() removes them all and stops every subscription.
 */
package com.lanmezo.advancedannotations.domain.drawer

import android.view.ViewGroup
import com.lanmezo.advancedannotations.domain.drawer.annotation.AddPosition
import com.lanmezo.advancedannotations.domain.drawer.annotation.Annotation
import com.lanmezo.advancedannotations.domain.drawer.annotation.LineAnnotation
import com.lanmezo.advancedannotations.domain.drawer.annotation.PointerAnnotation
import com.lanmezo.advancedannotations.domain.drawer.annotation.ResourceAnnotation
import com.lanmezo.advancedannotations.domain.drawer.annotation.SetColor
import com.lanmezo.advancedannotations.domain.drawer.annotation.SetPosition
import com.lanmezo.advancedannotations.domain.drawer.annotation.SetRotation
import com.lanmezo.advancedannotations.domain.drawer.annotation.SetScale
import com.lanmezo.advancedannotations.domain.drawer.annotation.SetSetting
import com.lanmezo.advancedannotations.domain.drawer.annotation.SetText
import com.lanmezo.advancedannotations.domain.drawer.annotation.TextAnnotation
import com.lanmezo.advancedannotations.domain.drawingmode.DrawingModeSelector
import com.lanmezo.advancedannotations.domain.event.EventInterpreter
import com.lanmezo.advancedannotations.domain.parser.AdvancedAnnotationsParser
import com.lanmezo.advancedannotations.domain.settings.Setting
import com.lanmezo.advancedannotations.domain.settings.SettingsInteractor
import com.lanmezo.advancedannotations.domain.settings.pointerSetting
import com.lanmezo.libraries.ui.layoutSizeChangedEvents
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.withLatestFrom

class AnnotationDrawerImpl(
    private val view: ViewGroup,
    settingsInteractor: SettingsInteractor,
    parser: AdvancedAnnotationsParser.Out,
    eventInterpreter: EventInterpreter.Out,
    drawingModeSelector: DrawingModeSelector,
    private val mainScheduler: Scheduler
) :
    AnnotationDrawer {

    /**
     * Annotations created from local commands, keyed by id; touched from the main-scheduler
     * subscribers.
     */
    private val localAnnotationList = mutableMapOf<AnnotationId.Specific, Annotation>()
    /**
     * One map per remote sender, created on that sender's first instruction; deleteAllAnnotations
     * drops the whole map, so a later instruction from that sender starts a new one.
     */
    private val remoteAnnotationList = mutableMapOf<AnnotationSenderId, MutableMap<AnnotationId.Specific, Annotation>>()
    /**
     * Holds both subscriptions made in init so clear() can dispose them together.
     */
    private val disposables = CompositeDisposable()

    init {
        val instructions = Observable.merge(
            parser.annotationParameters,
            eventInterpreter.annotationCommands
                .filter { it.displayed }
                .map { it.parameters }
        ).map {
            // The target map is chosen here, so each later step only sees the map it must change
            // and never mixes senders.
            when (it.senderId) {
                AnnotationSenderId.Local -> Instruction(
                    localAnnotationList,
                    it
                )
                is AnnotationSenderId.Remote -> Instruction(
                    remoteAnnotationList.getOrPut(it.senderId) {
                        mutableMapOf()
                    },
                    it
                )
            }
        }

        // Only Ready states pass, so resource commands are dropped until a settings list has been
        // emitted (withLatestFrom emits nothing before then).
        val settings = settingsInteractor
            .state
            .filter { it is SettingsInteractor.State.Ready }
            .cast(SettingsInteractor.State.Ready::class.java)
            .map {
                it.settings
            }

        // Resource annotations: only kept once the settings list contains the requested resource
        val creationAnnotations = instructions
            .filter { it.command.resourceId != null && it.command.resourceId.value != 0 }
            .withLatestFrom(settings)
            .filter { (instruction, settings) ->
                val resourceId = instruction.command.resourceId
                // resourceId indexes the settings list, e.g. resourceId 3 passes with 4 settings
                // and reads settings[3], but is dropped with 3 settings.
                resourceId != null && settings.size > resourceId.value
            }
            .withLatestFrom(drawingModeSelector.state)
            .map { (instructionAndSettings, mode) ->
                val (instruction, settings) = instructionAndSettings

                // In Standalone write mode the incoming scale is replaced with a fixed
                // AnnotationScale(45) before the configuration is built.
                val updated = if (mode.writeMode == DrawingModeSelector.UpdateCapability.Standalone) {

                    val pointerScale = AnnotationScale(45)

                    instruction.copy(command = instruction.command.copy(scale = pointerScale))
                } else {
                    instruction
                }

                updated.map to updated.command.createConfiguration(updated.command.resourceId?.let { settings[it.value] })
            }

        // resourceId 0 also lands here, so it never needs the settings list.
        val mutationAnnotations = instructions
            .filter { it.command.resourceId == null || it.command.resourceId.value == 0 }
            .map {

                // resourceId 0 yields pointerSetting, so createAnnotation builds a
                // PointerAnnotation; null yields no setting, leaving line or text creation.
                val pointer =

                    if (
                        it.command.resourceId?.value == 0 // pointer
                    ) {
                        pointerSetting
                    }

                    else {
                        null
                    }

                it.map to it.command.createConfiguration(pointer)

            }

        disposables += Observable.merge(
            creationAnnotations,
            mutationAnnotations
        )
            .observeOn(mainScheduler)
            .subscribe { (list, data) ->

                when {
                    // delete is checked before fadeOut, so a command with both only deletes; an
                    // All id that is neither delete nor fadeOut does nothing.
                    data.delete -> handleDeleteAnnotationCommand(list, data.annotationId)
                    data.fadeOut -> handleFadeOutAnnotationCommand(list, data.annotationId, data.fadeOutCompletion)
                    data.annotationId is AnnotationId.Specific -> {
                        val annotation = list[data.annotationId]
                        // An existing id is updated in place; a new one is created only if
                        // createAnnotation finds a matching set of fields.
                        if (annotation != null)
                            annotation.update(data)
                        else
                            createAnnotation(list, data.annotationId, data)
                    }
                }
            }

        // Each layout size change re-runs reloadLayout on every annotation of every sender.
        disposables += view.layoutSizeChangedEvents()
            .observeOn(mainScheduler)
            .subscribe {
                updateAnnotationsLayout()
            }
    }

    /**
     * Copies the command fields into a configuration, adding the chosen Setting (null when none
     * applies).
     */
    private fun AnnotationParameters.createConfiguration(setting: Setting?): AnnotationConfiguration {
        return AnnotationConfiguration(senderId, annotationId, delete, fadeOut, fadeOutCompletion, setting, position, line, scale, rotation, color, text)
    }

    data class Instruction(
        val map: MutableMap<AnnotationId.Specific, Annotation>,
        val command: AnnotationParameters
    )

    data class AnnotationConfiguration (
        val senderId: AnnotationSenderId,
        val annotationId: AnnotationId,
        val delete: Boolean,
        val fadeOut: Boolean,
        val fadeOutCompletion: () -> Unit,
        val setting: Setting?,
        val position: AnnotationPosition?,
        val line: AnnotationPosition?,
        val scale: AnnotationScale?,
        val rotation: AnnotationRotation?,
        val color: AnnotationColor?,
        val text: TextParameters?
    )

    /**
     * Each non-null field is applied only if this annotation implements the matching interface;
     * others ignore it. line is appended through add rather than replacing, so repeated line
     * commands extend one annotation. invalidate() runs once after all fields.
     */
    private fun Annotation.update(data: AnnotationConfiguration) {

        data.line?.let {
            (this as? AddPosition)?.add(it)
        }

        data.color?.let {
            (this as? SetColor)?.set(it)
        }

        data.scale?.let {
            (this as? SetScale)?.set(it)
        }

        data.position?.let {
            (this as? SetPosition)?.set(it)
        }

        data.rotation?.let {
            (this as? SetRotation)?.set(it)
        }

        data.setting?.let {
            (this as? SetSetting)?.set(it)
        }

        data.text?.let {
            (this as? SetText)?.set(it)
        }

        invalidate()
    }
    
    /**
     * Calls moveToFront on the annotation stored under id 0 in the local map and in every remote
     * map.
     */
    private fun movePointerToFront() {
        movePointerToFront(localAnnotationList)
        remoteAnnotationList.forEach {
            movePointerToFront(it.value)
        }
    }

    private fun movePointerToFront(annotationList: MutableMap<AnnotationId.Specific, Annotation>) {
        moveAnnotationToFront(annotationList, AnnotationId.Specific(0))
    }

    /**
     * Branch order decides the type: setting, position and color give a pointer or resource
     * annotation even when text is present; line with color gives a line; position, color and text
     * give text. Any other combination creates nothing and the command is dropped. Every branch
     * except the pointer one calls movePointerToFront after adding.
     */
    private fun createAnnotation(
        list: MutableMap<AnnotationId.Specific, Annotation>,
        id: AnnotationId.Specific,
        data: AnnotationConfiguration
    ) {

        if (data.setting != null && data.position != null && data.color != null) {
            if (
                data.setting == pointerSetting
            ) {
                list[id] = PointerAnnotation(view, data.position, data.color)
            } else {
                list[id] = ResourceAnnotation(
                    view,
                    data.position,
                    data.color,
                    data.scale,
                    data.rotation,
                    data.setting,
                    mainScheduler
                )
                movePointerToFront()
            }
        } else if (data.line != null && data.color != null) {
            list[id] = LineAnnotation(view, data.line, data.color)
            movePointerToFront()
        } else if (data.position != null && data.color != null && data.text != null) {
            list[id] = TextAnnotation(
                view,
                data.position,
                data.color,
                data.scale,
                data.text
            )
            movePointerToFront()
        }
    }

    /**
     * Calls delete on every annotation of every sender before clearing the maps.
     */
    private fun deleteAllAnnotations() {
        localAnnotationList.forEach {
            it.value.delete()
        }
        localAnnotationList.clear()

        remoteAnnotationList.forEach { entry ->
            val annotations = entry.value
            annotations.forEach{
                it.value.delete()
            }
        }
        remoteAnnotationList.clear()
    }

    private fun handleDeleteAnnotationCommand(
        list: MutableMap<AnnotationId.Specific, Annotation>,
        annotationId: AnnotationId
    ) {
        // All removes every sender's annotations, not only those of the list the command came
        // from.
        if (annotationId == AnnotationId.All) {
            deleteAllAnnotations()
            return
        }

        // An unknown id is a no-op; a known one is deleted and removed from its map.
        if (annotationId is AnnotationId.Specific) {
            list[annotationId]?.delete()
            list.remove(annotationId)
        }
    }

    private fun handleFadeOutAnnotationCommand(
        list: MutableMap<AnnotationId.Specific, Annotation>,
        annotationId: AnnotationId,
        completion: () -> Unit
    ) {
        // For All, nothing fades and the completion callback is not called.
        if (annotationId == AnnotationId.All) {
            return
        }

        // The annotation stays in its map after fading; if the id is unknown, completion is never
        // invoked.
        if (annotationId is AnnotationId.Specific) {
            list[annotationId]?.fadeOut(completion)
        }
    }

    /**
     * Returns null when the id has no annotation, otherwise the result of moveToFront.
     */
    private fun moveAnnotationToFront(list: MutableMap<AnnotationId.Specific, Annotation>, annotationId: AnnotationId.Specific): Unit? {
        val annotation = list[annotationId]

        return annotation?.moveToFront()
    }

    private fun updateAnnotationsLayout() {
        localAnnotationList.forEach {
            it.value.reloadLayout()
        }

        remoteAnnotationList.forEach { entry ->
            val annotations = entry.value
            annotations.forEach{
                it.value.reloadLayout()
            }
        }
    }

    /**
     * Annotations are deleted first, then both subscriptions are disposed, so no later command or
     * layout event reaches the maps.
     */
    override fun clear() {

        deleteAllAnnotations()

        disposables.dispose()

    }

}
