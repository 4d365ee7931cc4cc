/*
 * Exposes the live translation feature through LiveTranslationAPI by sending user and message
 * events as actions to one interactor and reading its state stream for visibility, readiness,
 * languages and the selected language. The interactor exists only when the settings are Enabled.
 * With Disabled settings every action is dropped, and reads fall back to false or null. It also
 * builds the coordinators for the live sentences, history and settings panel views through the
 * Dagger component passed in.
 */
package com.lanmezo.livetranslation

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.lanmezo.libraries.archi.coordinator.Coordinator
import com.lanmezo.libraries.archi.nucleus.NucleusInteractorImpl
import com.lanmezo.livetranslation.domain.Language
import com.lanmezo.livetranslation.domain.LiveTranslationInteractor
import com.lanmezo.livetranslation.domain.LiveTranslationSettings
import com.lanmezo.livetranslation.domain.getDefaultSelectedLanguage
import io.reactivex.rxjava3.core.Observable
import javax.inject.Provider

class LiveTranslationAPIImpl internal constructor(
    interactorProvider: Provider<NucleusInteractorImpl<LiveTranslationInteractor.State>>,
    private val settings: LiveTranslationSettings,
    private val component: LiveTranslationComponent
) : LiveTranslationAPI {

    /**
     * Taken from the Provider only for Enabled settings, so the interactor, which needs Enabled
     * settings, is never created otherwise. A null value here turns every forwarding call below
     * into a no-op.
     */
    private val interactor: NucleusInteractorImpl<LiveTranslationInteractor.State>? =
        if (settings is LiveTranslationSettings.Enabled) {
            interactorProvider.get()
        } else {
            null
        }

    init {
        // Posted to the main looper, so the language request is sent on the main thread after
        // construction has returned. Nothing is sent when the interactor is null.
        Handler(Looper.getMainLooper()).post {
            // get languages list on startup without waiting for displaying the panel
            interactor?.actions?.onNext(LiveTranslationInteractor.GetLanguageList)
        }
    }

    override fun enableLiveTranslation(isEnabled: Boolean) {
        interactor?.actions?.onNext(LiveTranslationInteractor.Enable(isEnabled))
    }

    /**
     * Computed once, when the object is constructed.
     */
    override val defaultLanguage: String = getDefaultSelectedLanguage()

    override val enabled = settings is LiveTranslationSettings.Enabled
    /**
     * Disabled settings map to an auto start value of false, so callers always get a non-null
     * value.
     */
    override val autoTranslate = when (settings) {
        is LiveTranslationSettings.Enabled -> settings.translationAutoStartMode
        LiveTranslationSettings.Disabled -> {
            LiveTranslationSettings.Enabled.TranslationAutoStartValue(false)
        }
    }
    override val initialSelectedLanguage = when (settings) {
        is LiveTranslationSettings.Enabled -> settings.language
        LiveTranslationSettings.Disabled -> null
    }
    /**
     * True only for Enabled settings whose language mode is Confirmation.
     */
    override val shouldConfirmLanguage = when (settings) {
        is LiveTranslationSettings.Enabled -> settings.languageMode == LiveTranslationSettings.Enabled.LanguageMode.Confirmation
        LiveTranslationSettings.Disabled -> false
    }

    override val visible: Observable<Boolean>
        get() {
            // When disabled, this falls back to a stream that emits false once, so subscribers
            // still receive a value.
            return interactor?.state?.map { state -> state.visible }
                ?: Observable.just(false)
        }

    override val languages: List<Language>?
        get() {
            // blockingFirst holds the calling thread until the state stream emits. The result is
            // null when disabled.
            return interactor?.state?.blockingFirst()?.languages
        }

    override val selectedLanguage: Language?
        get() {
            // Uses the same blocking read as languages, then takes the language from the display
            // settings.
            return interactor?.state?.blockingFirst()?.displaySettings?.language
        }

    override fun isReady(): Observable<Boolean> {
        return interactor?.state?.map { state -> state.isReady } ?: Observable.just(false)
    }

    override fun onNewMessage(message: LiveTranslationAPI.Message, pid: LiveTranslationAPI.Pid) {
        interactor?.actions?.onNext(
            LiveTranslationInteractor.NewMessage(
                message,
                pid
            )
        )
    }

    override fun selectLanguage(language: Language) {
        interactor?.actions?.onNext(LiveTranslationInteractor.SelectLanguage(language))
    }

    /**
     * Returns null for Disabled settings. Enabled settings are handed to the live sentences
     * subcomponent.
     */
    override fun createLiveSentencesCoordinator(rootView: ViewGroup): Coordinator<*>? {
        return when (settings) {
            is LiveTranslationSettings.Enabled -> {
                component.liveSentences()
                    .rootView(rootView)
                    .settings(settings)
                    .build()
                    .coordinator
            }
            LiveTranslationSettings.Disabled -> null
        }
    }

    /**
     * Unlike the live sentences coordinator, this one is built whatever the settings are.
     */
    override fun createHistoryCoordinator(
        rootView: ViewGroup,
        closeFeature: LiveTranslationAPI.CloseHistory
    ): Coordinator<*> {
        return component.history()
            .rootView(rootView)
            .closeFeature(closeFeature)
            .build()
            .coordinator
    }

    override fun createSettingsPanelCoordinator(
        rootView: ViewGroup,
        closeFeature: LiveTranslationAPI.CloseSettings,
        openHistory: LiveTranslationAPI.OpenHistory
    ): Coordinator<*> {
        return component.settingsPanel()
            .rootView(rootView)
            .openHistory(openHistory)
            .closeFeature(closeFeature)
            .build()
            .coordinator
    }

    /**
     * Releases the interactor when there is one, and does nothing when disabled.
     */
    override fun clear() {
        interactor?.clear()
    }
}
