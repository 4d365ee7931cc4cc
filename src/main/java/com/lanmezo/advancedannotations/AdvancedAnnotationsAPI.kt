package com.lanmezo.advancedannotations

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

/**
 * API to operate the advanced annotations module.
 */
interface AdvancedAnnotationsAPI {
    /**
     * Annotations' container view.
     */
    val container: ViewGroup

    /**
     * If the advanced annotations module is ready or not.
     */
    val ready: Boolean

    /**
     * State handler for API readiness/errors.
     */
    interface StateHandler {
        /**
         * The advanced annotations module is now ready.
         *
         */
        fun onReady()

        /**
         * An on-going session has been stopped and the advanced annotations module is now not ready anymore.
         *
         * @param throwable the error making the module not ready anymore
         */
        fun onError(throwable: Throwable)
    }

    /**
     * Provides the Sender ID.
     *
     */
    interface SenderIdGetter {
        /**
         * Returns the Sender ID.
         *
         * @return the Sender ID, generally a userID
         */
        fun getUserId(): Int
    }

    /**
     * Wrapper over an input Touch event.
     *
     */
    data class Touch(val motionEvent: MotionEvent)

    /**
     *  Interface that [AdvancedAnnotationsAPI] uses to send the interpreted annotation messages.
     *
     */
    interface MessageSender {
        /**
        Processes the input transparent [InbandMessageAnnotation], meant to be sent to the remote peer, to communicate update of the drawing state.
         */
        fun processMessage(messageAnnotation: InbandMessageAnnotation)
    }

    /**
     * Data class to expose initial color to clients of [AdvancedAnnotationsAPI].
     *
     */
    data class InitialSenderColor(val value: String)

    /**
     * Data class to expose Advanced Annotations Settings Url to clients of [AdvancedAnnotationsAPI].
     *
     */
    data class AdvancedAnnotationsSettingsUrl(val url: String?)

    /**
     * Data class to expose JSON-formatted representation of an Advanced Annotations input message.
     *
     */
    data class InbandMessageAnnotation(val message: String)

    /**
     * Wraps an annotation request in order to switch the advanced annotations module to 'driven' (i.e. provided by the server) mode.
     *
     */
    data class AnnotationRequest(val jsonValue: String)

    /**
     * Set the advanced annotations module in "driven" mode.
     *
     * Drawing is driven by the [InbandMessageAnnotation] JSON-formatted payload received by the module.
     */
    fun selectDrivenMode(request: AnnotationRequest)

    /**
     * Enumeration of the "standalone" modes, to define the behaviour of the touch input events when the module does not take into account the server's advanced annotation messages.
     *
     */
    enum class StandaloneMode {
        /**
         * Touch input drives a pointer instead of leaving drawings.
         */
        Pointer,
        DrawDrop
    }

    /**
     * Enumeration of the update capabilities to define the behaviour of the touch input events and the parsing of the [InbandMessageAnnotation] of the module.
     *
     */
    enum class UpdateCapability {
        /**
         * Drawing follows the InbandMessageAnnotation payloads received from the server.
         */
        Driven,
        /**
         * Drawing follows local touch input and the selected StandaloneMode.
         */
        Standalone
    }

    /**
     * Selects the module's update capability.
     */
    fun selectUpdateCapability(capability: UpdateCapability)

    /**
     * Switch the advanced annotations module in 'standalone' mode with the given [StandaloneMode].
     */
    fun selectStandaloneMode(mode: StandaloneMode)

    /**
     * Disables the local interpretation of the touch events.
     *
     * While disabled, only the [InbandMessageAnnotation] received from the server will be processed to update the drawings.
     *
     */
    fun disableLocalTouch()

    /**
     * Enables the local interpretation of the touch events.
     */
    fun enableLocalTouch()

    /**
     * Sets whether the touch events are ephemeral or not.
     *
     */
    var isEphemeral: Boolean

    /**
     * Pauses the advanced annotations.
     * The module won't process any incoming [InbandMessageAnnotation] or touch events. It is not removing existing drawings either.
     *
     */
    fun pauseAnnotations()

    /**
     * Resumes the advanced annotations:
     * it makes the module process again the incoming [InbandMessageAnnotation] and the touch events if applicable.
     *
     */
    fun resumeAnnotations()

    /**
     *
     * Must be called by the source of touch events, in order to process them.
     *
     * @param touch the wrapped touch event
     * @param fromView the view from which the touch event has initially been triggered
     * @return  true if the touch event was consumed by this `AdvancedAnnotationsAPI`, false if not.
     */
    fun processTouch(touch: Touch, fromView: View): Boolean

    /**
     * Process the incoming raw message, transparently sent by the server to the remote client.
     * The expected content is a stringified JSON message, containing a drawing update.
     *
     * @param annotation the wrapped representation of the JSON stringified advanced annotation message
     */
    fun processAnnotation(annotation: InbandMessageAnnotation)

    /**
     * Processes the "delete all" annotation message, sent by the server.
     */
    fun processDeleteAll()
    /**
     * Clears the view and its internal resources.
     * Must be called when the [AdvancedAnnotationsAPI] is being destroyed.
     *
     */
    fun clear()
}
