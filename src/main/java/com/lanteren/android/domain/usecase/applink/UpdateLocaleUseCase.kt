package com.lanteren.android.domain.usecase.applink

import com.lanteren.android.domain.repository.AppConfigRepository
import com.lanteren.android.domain.repository.InAppDispatchRepository

import javax.inject.Inject

/**
 * Switches the app locale by fetching the dispatch for it first. A dispatch failure is returned
 * unchanged, and the config fetch is skipped.
 */
class UpdateLocaleUseCase @Inject constructor(
    private val inAppDispatchRepository: InAppDispatchRepository,
    private val appConfigRepository: AppConfigRepository
){

    // The app config is only refreshed once the dispatch for the new locale succeeded
    suspend fun updateLocale(selectedLocale: String) =
        inAppDispatchRepository.overrideUserInAppDispatchId(selectedLocale).fold(
            onSuccess = { appConfigRepository.clearAppConfig() },
            onFailure = { Result.failure(it) }
        )
}
