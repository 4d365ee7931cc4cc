/*
 * Forwards member injection to the Dagger SdkComponent and keeps at most one call component and
 * one reference component alive at a time. Each create method returns the cached component if
 * there is one. Otherwise it builds the component from the SdkComponent builder and caches it. The
 * matching destroy method clears that component's API and drops the cache, so the next create
 * builds a fresh component.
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

internal class SDKInjectorImpl(private val sdkComponent: SdkComponent) : SDKInjectorI {

    /**
     * Set only by createCallComponent and reset by destroyCallComponent; the private setter leaves
     * it read-only to callers.
     */
    override var callComponent: CallComponent? = null
        private set
    override var referenceComponent: ReferenceComponent? = null
        private set

    override fun inject(universalAr: UniversalAr) {
        sdkComponent.inject(universalAr)
    }

    override fun inject(screenCastOverlay: ScreenCastOverlay) {
        sdkComponent.inject(screenCastOverlay)
    }

    override fun inject(myScreenshareConsumerView: MyScreenshareConsumerView) {
        sdkComponent.inject(myScreenshareConsumerView)
    }

    override fun inject(fetchReferenceStep: FetchReferenceStep) {
        sdkComponent.inject(fetchReferenceStep)
    }

    override fun inject(agentUsecaseStep: AgentUsecaseStep) {
        sdkComponent.inject(agentUsecaseStep)
    }

    override fun createCallComponent(
        senderIdGetter: AdvancedAnnotationsAPI.SenderIdGetter,
        senderColor: AdvancedAnnotationsAPI.InitialSenderColor,
        annotationSender: AdvancedAnnotationsAPI.MessageSender,
        stateHandler: AdvancedAnnotationsAPI.StateHandler,
        settingsUrl: String?,
        sessionConfig: Config
    ): CallComponent {
        // If a component is already cached, every argument is ignored: a second call with a
        // different settingsUrl still returns the first component until destroyCallComponent runs.
        // A null settingsUrl is wrapped as it is.
        return callComponent ?: sdkComponent
            .callComponent()
            .senderIdGetter(senderIdGetter)
            .initialSenderColor(senderColor)
            .newAnnotationSender(annotationSender)
            .stateHandler(stateHandler)
            .settingsUrl(AdvancedAnnotationsAPI.AdvancedAnnotationsSettingsUrl(settingsUrl))
            .sessionConfig(sessionConfig)
            .build().also {
                callComponent = it
            } }

    override fun destroyCallComponent() {
        // The annotations API is cleared before the reference is dropped, because after that it
        // can no longer be reached through this class.
        callComponent?.getAdvancedAnnotationsAPI()?.clear()
        callComponent = null
    }

    override fun createReferenceComponent(useCaseSettings: Reference.UseCase.LiveTranslation, role: LiveTranslationAPI.Role, localeLanguage: LiveTranslationAPI.LocaleLanguage, baseUrlEnvironment: String): ReferenceComponent {
        // Like createCallComponent, a cached component wins over new arguments until
        // destroyReferenceComponent runs.
        return referenceComponent ?: sdkComponent
            .referenceComponent()
            .useCaseSettings(useCaseSettings)
            .userRole(role)
            .localeLanguage(localeLanguage)
            .liveTranslationUrl(LiveTranslationAPI.LiveTranslationLanguagesUrl("${baseUrlEnvironment}v3/spokenLanguages"))
            .build().also {
                referenceComponent = it
            } }

    override fun destroyReferenceComponent() {
        referenceComponent?.getLiveTranslationAPI()?.clear()
        referenceComponent = null
    }
}
