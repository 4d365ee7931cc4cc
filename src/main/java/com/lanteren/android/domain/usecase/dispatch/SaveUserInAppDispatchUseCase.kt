/*
 * Saves the chosen in-app dispatch, then applies its resource locale as the app language, but only
 * if saving succeeded.
 */
package com.lanteren.android.domain.usecase.dispatch

import com.lanteren.android.domain.repository.InAppDispatchRepository
import com.lanteren.android.domain.service.localization.LanguageManager
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import javax.inject.Inject

class SaveUserInAppDispatchUseCase @Inject constructor(
    private val inAppDispatchRepository: InAppDispatchRepository,
    private val languageManager: LanguageManager,
) {

    suspend fun run(inAppDispatch: InAppDispatch): Result<Unit> {
        // Result.map runs the block only on success, so a failed save is returned unchanged and
        // the language stays as it was; map does not catch, so an exception from applyLanguages
        // escapes run.
        return inAppDispatchRepository.saveUserInAppDispatch(inAppDispatch).map {
            languageManager.applyLanguages(
                listOf(
                    inAppDispatch.resourceLocale.toLanguageTagBcp47(),
                )
            )
        }
    }
}
