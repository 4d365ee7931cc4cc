/*
 * Implements the annotations API by forwarding each call to a settings interactor, a drawing-mode
 * selector, an event interpreter, a drawer or a parser. On construction it sends Start to the
 * interactor and listens to its state, turning Ready and Failure into the ready flag and the state
 * handler callbacks. It also relays every command the parser emits to the message sender. Touches
 * and incoming annotations first pass local pause and touch-enabled flags before they reach the
 * interpreter or parser. clear tears down each collaborator and disposes both subscriptions, after
 * which states and parser commands are no longer relayed.
 */
package com.lanmezo.advancedannotations

import android.view.View
import android.view.ViewGroup
import com.lanmezo.advancedannotations.domain.drawer.AnnotationDrawer
import com.lanmezo.advancedannotations.domain.drawingmode.DrawingModeSelector
import com.lanmezo.advancedannotations.domain.event.EventInterpreter
import com.lanmezo.advancedannotations.domain.parser.AdvancedAnnotationsParserImpl
import com.lanmezo.advancedannotations.domain.settings.SettingsInteractor
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

/**
 * An implementation of the [AdvancedAnnotationsAPI].
 *
 * This class delegates the call to the internal mechanical components of the module:
 *
 * @property interactor [SettingsInteractor]
 * @property drawingModeSelector [DrawingModeSelector]
 * @property eventInterpreter [EventInterpreter]
 */

class AdvancedAnnotationsAPIImpl(
    override val container: ViewGroup,
    private val interactor: SettingsInteractor,
    private val messageSender: AdvancedAnnotationsAPI.MessageSender,
    private val stateHandler: AdvancedAnnotationsAPI.StateHandler,
    private val drawingModeSelector: DrawingModeSelector,
    private val drawer: AnnotationDrawer,
    private val eventInterpreter: EventInterpreter,
    private val parser: AdvancedAnnotationsParserImpl
) : AdvancedAnnotationsAPI {

    /**
     * Holds both subscriptions made in init so that clear can end them with one call.
     */
    private val disposables = CompositeDisposable()
    /**
     * While true, touches are reported as consumed without being interpreted and annotations are
     * dropped; processDeleteAll does not check it.
     */
    private var isPaused = false
    /**
     * Changed only by the interactor's state stream: true on Ready, false on Failure, and left as
     * is on Loading.
     */
    override var ready: Boolean = false
        private set
    private var isLocalTouchEnabled = true

    init {
        // Asks the interactor to begin its work; readiness or failure is reported later through
        // the state subscription below.
        interactor.actions.onNext(SettingsInteractor.Start)
        interactor.state.subscribe {
            when (it) {
                SettingsInteractor.State.Loading -> {
                    // nothing to do.
                }
                is SettingsInteractor.State.Ready -> {
                    handleReadiness()
                }
                is SettingsInteractor.State.Failure -> {
                    handleError(it.throwable)
                }
            }
        }.addTo(disposables)

        // Commands the parser produces while handling parseMessage are passed on to the message
        // sender, which sends them to the remote peer.
        parser.messageCommands.subscribe {
            messageSender.processMessage(it)
        }.addTo(disposables)
    }

    private fun handleError(throwable: Throwable) {
        ready = false
        stateHandler.onError(throwable)
    }

    private fun handleReadiness() {
        ready = true
        stateHandler.onReady()
    }

    override fun clear() {
        // Detaches any touch listener on the container before the collaborators are torn down.
        container.setOnTouchListener(null)
        interactor.clear()
        eventInterpreter.clear()
        drawer.clear()
        parser.clear()
        // Disposing last stops the relaying of interactor states to the state handler and of
        // parser commands to the sender.
        disposables.dispose()
    }

    override fun enableLocalTouch() {
        this.isLocalTouchEnabled = true
    }

    override fun disableLocalTouch() {
        this.isLocalTouchEnabled = false
    }

    /**
     * No field of its own; reads and writes go straight to the event interpreter.
     */
    override var isEphemeral: Boolean
        get() = this.eventInterpreter.isEphemeral
        set(value) {
            eventInterpreter.isEphemeral = value
        }

    override fun selectDrivenMode(request: AdvancedAnnotationsAPI.AnnotationRequest) {
        drawingModeSelector.selectDrivenMode(request)
    }

    override fun pauseAnnotations() {
        this.isPaused = true
    }

    override fun resumeAnnotations() {
        this.isPaused = false
    }

    override fun selectUpdateCapability(capability: AdvancedAnnotationsAPI.UpdateCapability) {
        // Maps the public enum one to one onto the selector's enum; the exhaustive when forces a
        // mapping for any new public value.
        drawingModeSelector.selectUpdateCapability(
            when (capability) {
                AdvancedAnnotationsAPI.UpdateCapability.Driven -> DrawingModeSelector.UpdateCapability.Driven
                AdvancedAnnotationsAPI.UpdateCapability.Standalone -> DrawingModeSelector.UpdateCapability.Standalone
            }
        )
    }

    override fun processTouch(
        touch: AdvancedAnnotationsAPI.Touch,
        fromView: View
    ): Boolean {
        // Returns true while paused or with local touch disabled, so the caller treats the event
        // as handled even though nothing is drawn.
        if (isPaused || !isLocalTouchEnabled) return true
        return eventInterpreter.processEvent(touch.motionEvent, fromView)
    }

    override fun processAnnotation(annotation: AdvancedAnnotationsAPI.InbandMessageAnnotation) {
        // Annotations that arrive while paused are discarded, not queued, so they are not applied
        // after resume.
        if (isPaused) return
        parser.parseMessage(annotation)
    }

    override fun processDeleteAll() {
        // Reaches the interpreter even while paused or with local touch disabled.
        eventInterpreter.processDeleteAll()
    }

    override fun selectStandaloneMode(mode: AdvancedAnnotationsAPI.StandaloneMode) {
        // Same one to one enum mapping as selectUpdateCapability.
        drawingModeSelector.selectStandaloneMode(
            when (mode) {
                AdvancedAnnotationsAPI.StandaloneMode.Pointer -> DrawingModeSelector.StandaloneMode.Pointer
                AdvancedAnnotationsAPI.StandaloneMode.DrawDrop -> DrawingModeSelector.StandaloneMode.DrawDrop
            }
        )
    }
}
