/*
 * Dagger subcomponent, under ReferenceScope, that produces a LiveTranslationAPI. Its Builder binds
 * the live translation use-case settings, user role, locale language and languages URL. The module
 * hands these, plus the NetworkConnector from the parent graph, to a separate
 * DaggerLiveTranslationComponent and exposes the API it builds.
 */
package com.lanmezo.universal

import com.lanmezo.libraries.network.NetworkConnector
import com.lanmezo.livetranslation.DaggerLiveTranslationComponent
import com.lanmezo.livetranslation.LiveTranslationAPI
import com.lanmezo.session.Reference

import dagger.BindsInstance
import dagger.Provides
import dagger.Subcomponent

@ReferenceScope
@Subcomponent(
    modules = [
        ReferenceComponent.Module::class
    ]
)
interface ReferenceComponent {

    @Subcomponent.Builder
    interface Builder {
        fun build(): ReferenceComponent

        @BindsInstance
        fun useCaseSettings(usecaseSettings: Reference.UseCase.LiveTranslation): Builder

        @BindsInstance
        fun userRole(userRole: LiveTranslationAPI.Role): Builder

        @BindsInstance
        fun localeLanguage(localeLanguage: LiveTranslationAPI.LocaleLanguage): Builder

        @BindsInstance
        fun liveTranslationUrl(
            liveTranslationUrl: LiveTranslationAPI.LiveTranslationLanguagesUrl
        ): Builder
    }

    /**
     * Returns the ReferenceScope instance, so repeated calls on one component give the same API
     * object.
     */
    fun getLiveTranslationAPI(): LiveTranslationAPI

    @dagger.Module
    class Module {
        /**
         * ReferenceScope caches the result, so the inner component is built at most once per
         * ReferenceComponent.
         */
        @ReferenceScope
        @Provides
        fun provideLiveTranslationApi(
            useCaseSettings: Reference.UseCase.LiveTranslation,
            userRole: LiveTranslationAPI.Role,
            localeLanguage: LiveTranslationAPI.LocaleLanguage,
            liveTranslationUrl: LiveTranslationAPI.LiveTranslationLanguagesUrl,
            networkConnector: NetworkConnector,
        ): LiveTranslationAPI {
            return DaggerLiveTranslationComponent.builder()
                .useCaseSettings(useCaseSettings)
                .userRole(userRole)
                .localLanguage(localeLanguage)
                .liveTranslationUrl(liveTranslationUrl)
                .networkConnector(networkConnector)
                .build()
                .getLiveTranslationAPI()
        }
    }
}
