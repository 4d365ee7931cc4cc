/*
 * Assembles the live translation feature from values bound at build time: a languages URL, a
 * locale language, a user role, use case settings and a network connector. The module turns these
 * into settings, a network API, a repository and the interactor. Each of these is scoped, so one
 * instance is shared per component. The component passes itself to LiveTranslationAPIImpl, which
 * later uses it to open the live sentences, history and settings panel subcomponents.
 */
package com.lanmezo.livetranslation

import com.lanmezo.libraries.archi.nucleus.NucleusInteractor
import com.lanmezo.libraries.archi.nucleus.NucleusInteractorImpl
import com.lanmezo.libraries.network.NetworkConnector
import com.lanmezo.livetranslation.data.API
import com.lanmezo.livetranslation.data.LiveTranslationRepositoryImpl
import com.lanmezo.livetranslation.data.toLiveTranslationSettings
import com.lanmezo.livetranslation.domain.LiveTranslationInteractor
import com.lanmezo.livetranslation.domain.LiveTranslationInteractorImpl
import com.lanmezo.livetranslation.domain.LiveTranslationRepository
import com.lanmezo.livetranslation.domain.LiveTranslationSettings
import com.lanmezo.livetranslation.history.HistoryComponent
import com.lanmezo.livetranslation.live.LiveSentencesComponent
import com.lanmezo.livetranslation.settings.SettingsPanelComponent
import com.lanmezo.session.Reference
import dagger.BindsInstance
import dagger.Component
import dagger.Provides
import javax.inject.Provider

@LiveTranslationScope
@Component(modules = [LiveTranslationComponent.Module::class])
interface LiveTranslationComponent {

    fun getLiveTranslationAPI(): LiveTranslationAPI

    fun liveSentences(): LiveSentencesComponent.Builder

    fun history(): HistoryComponent.Builder

    fun settingsPanel(): SettingsPanelComponent.Builder

    /**
     * All five instances are required, and Dagger's generated build() throws if any of them was
     * not set.
     */
    @Component.Builder
    interface Builder {

        @BindsInstance
        fun liveTranslationUrl(liveTranslationUrl: LiveTranslationAPI.LiveTranslationLanguagesUrl)
            : Builder

        @BindsInstance
        fun localLanguage(localeLanguage: LiveTranslationAPI.LocaleLanguage): Builder

        @BindsInstance
        fun userRole(role: LiveTranslationAPI.Role): Builder

        @BindsInstance
        fun useCaseSettings(useCaseSettings: Reference.UseCase.LiveTranslation): Builder

        @BindsInstance
        fun networkConnector(networkConnector: NetworkConnector): Builder

        fun build(): LiveTranslationComponent
    }

    @dagger.Module
    class Module {

        @LiveTranslationScope
        @Provides
        fun provideSettings(
            useCaseSettings: Reference.UseCase.LiveTranslation,
            role: LiveTranslationAPI.Role,
            localeLanguage: LiveTranslationAPI.LocaleLanguage
        ): LiveTranslationSettings {
            // The use case settings are combined with the role and the locale here, which is where
            // Enabled versus Disabled is decided.
            return useCaseSettings.toLiveTranslationSettings(role, localeLanguage)
        }

        @LiveTranslationScope
        @Provides
        fun provideNetworkApi(networkConnector: NetworkConnector): API {
            // The connector creates the API implementation from the interface once per component.
            return networkConnector.create(API::class.java)
        }

        @LiveTranslationScope
        @Provides
        fun provideRepository(
            networkApi: API,
            liveTranslationUrl: LiveTranslationAPI.LiveTranslationLanguagesUrl
        ): LiveTranslationRepository {
            // The repository pairs the network API with the languages URL it fetches from.
            return LiveTranslationRepositoryImpl(networkApi, liveTranslationUrl)
        }

        @LiveTranslationScope
        @Provides
        fun provideInteractorImpl(
            settings: LiveTranslationSettings,
            repository: LiveTranslationRepository
        ): NucleusInteractorImpl<LiveTranslationInteractor.State> {
            // The cast succeeds only for Enabled settings. LiveTranslationAPIImpl asks its
            // Provider for this value only in that case.
            return LiveTranslationInteractorImpl(
                settings as LiveTranslationSettings.Enabled,
                repository
            )
        }

        @LiveTranslationScope
        @Provides
        fun provideInteractor(
            interactor: NucleusInteractorImpl<LiveTranslationInteractor.State>
        ): NucleusInteractor<LiveTranslationInteractor.State> {
            // Returns the same scoped instance under the narrower NucleusInteractor type.
            return interactor
        }

        @LiveTranslationScope
        @Provides
        fun provideAPI(
            interactorProvider: Provider<NucleusInteractorImpl<LiveTranslationInteractor.State>>,
            settings: LiveTranslationSettings,
            component: LiveTranslationComponent
        ): LiveTranslationAPI {
            // A Provider is passed instead of an instance, so the interactor is created lazily and
            // only when the settings allow it.
            return LiveTranslationAPIImpl(interactorProvider, settings, component)
        }
    }
}
