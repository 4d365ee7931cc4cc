/*
 * Defines the facade through which SDK classes receive their dependencies and through which the
 * two per-session child components are built and torn down. A single process-wide instance is set
 * by create and read through injector, so create must run before injector is read. Each child
 * component has a create method, a nullable getter and a destroy method, meant to be used in that
 * order.
 */
package com.lanmezo.universal.di

import com.lanmezo.advancedannotations.AdvancedAnnotationsAPI
import com.lanmezo.livetranslation.LiveTranslationAPI
import com.lanmezo.session.Reference
import com.lanmezo.universal.CallComponent
import com.lanmezo.universal.ReferenceComponent
import com.lanmezo.universal.ar.UniversalAr
import com.lanmezo.universal.internal.ui.ScreenCastOverlay
import com.lanmezo.universal.internal.view.MyScreenshareConsumerView
import com.lanmezo.universal.model.Config
import com.lanmezo.universal.scenario.steps.AgentUsecaseStep
import com.lanmezo.universal.scenario.steps.FetchReferenceStep

interface SDKInjectorI {
    fun inject(universalAr: UniversalAr)
    fun inject(screenCastOverlay: ScreenCastOverlay)
    fun inject(myScreenshareConsumerView: MyScreenshareConsumerView)
    fun inject(fetchReferenceStep: FetchReferenceStep)
    fun inject(agentUsecaseStep: AgentUsecaseStep)

    companion object {
        // Replaced on every create call; reading it through injector before the first create
        // throws UninitializedPropertyAccessException.
        private lateinit var internalInjector: SDKInjectorI

        fun create(sdkComponent: SdkComponent): SDKInjectorI {
            internalInjector = SDKInjectorImpl(sdkComponent)
            return internalInjector
        }

        val injector: SDKInjectorI
            get() = internalInjector
    }

    // Call scope
    val callComponent: CallComponent?

    fun createCallComponent(
        senderIdGetter: AdvancedAnnotationsAPI.SenderIdGetter,
        senderColor: AdvancedAnnotationsAPI.InitialSenderColor,
        annotationSender: AdvancedAnnotationsAPI.MessageSender,
        stateHandler: AdvancedAnnotationsAPI.StateHandler,
        settingsUrl: String?,
        sessionConfig: Config
    ): CallComponent

    /**
     * Afterwards callComponent is null and the next createCallComponent builds a new component.
     */
    fun destroyCallComponent()

    /**
     * Null until createReferenceComponent has run, and null again after destroyReferenceComponent.
     */
    val referenceComponent: ReferenceComponent?

    fun createReferenceComponent(
        useCaseSettings: Reference.UseCase.LiveTranslation,
        role: LiveTranslationAPI.Role,
        localeLanguage: LiveTranslationAPI.LocaleLanguage,
        baseUrlEnvironment: String
    ): ReferenceComponent

    fun destroyReferenceComponent()
}
