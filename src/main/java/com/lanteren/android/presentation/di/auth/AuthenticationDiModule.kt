/*
 * Chooses a base URL for a BffApi value from the EnvironmentProvider, inside a Hilt module
 * installed in the singleton component.
 */
package com.lanteren.android.presentation.di.auth

import com.lanteren.android.domain.provider.environment.EnvironmentProvider
import com.lanteren.android.presentation.legacy.violation.data.net.factory.BffApi
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object AuthenticationDiModule {
    @Suppress("unused")
    fun provideBaseUrl(
        api: BffApi?,
        provider: EnvironmentProvider
    ): String {
        // The when has no else branch, so BffApi must list exactly these three entries and any new
        // entry needs a branch here; a null api returns the fixed literal URL.
        return when (api) {
            null -> "https://fakeurl.com/"
            BffApi.PUBLICATION_API -> provider.boPublicationApiUrl
            BffApi.CATALOG_API -> provider.boCatalogApiUrl
            BffApi.USER_API -> provider.boUserApiUrl
        }
    }
}
