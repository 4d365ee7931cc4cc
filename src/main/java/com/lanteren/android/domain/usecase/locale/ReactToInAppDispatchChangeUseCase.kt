/*
 * Switches the user to a new in-app dispatch and clears state tied to the old one. If a dispatch
 * is already saved, it first resets consents when the GDPR check calls for it and clears the PIPL
 * CBDT agreement when the old dispatch is not China. Only then does it save the new dispatch,
 * reset app data and the catalog cache, and turn off analytics and store mode. Avatars are
 * preloaded last, when FEED_V3 is on.
 */
package com.lanteren.android.domain.usecase.locale

import com.lanteren.android.domain.repository.CatalogRepository
import com.lanteren.android.domain.usecase.analytics.AreAnalyticsInitializedUseCase
import com.lanteren.android.domain.usecase.analytics.DisableAnalyticsUseCase
import com.lanteren.android.domain.usecase.app.ResetAppDataUseCase
import com.lanteren.android.domain.usecase.avatar.PreloadAvatarsCacheUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.dispatch.GetUserInAppDispatchOrNullUseCase
import com.lanteren.android.domain.usecase.dispatch.SaveUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.privacy.consent.ResetConsentsUseCase
import com.lanteren.android.domain.usecase.privacy.consent.SetPiplCbdtAgreementUseCase
import com.lanteren.android.domain.usecase.storemode.DisableStoreModeUseCase
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.dispatch.isChina
import com.lanteren.foundation.model.domain.model.sync.Feature

import javax.inject.Inject

class ReactToInAppDispatchChangeUseCase @Inject constructor(
    private val resetAppDataUseCase: ResetAppDataUseCase,
    private val disableStoreModeUseCase: DisableStoreModeUseCase,
    private val shouldResetGdprPreferencesUseCase: ShouldResetGdprPreferencesUseCase,
    private val resetConsentsUseCase: ResetConsentsUseCase,
    private val getUserInAppDispatchOrNullUseCase: GetUserInAppDispatchOrNullUseCase,
    private val saveUserInAppDispatchUseCase: SaveUserInAppDispatchUseCase,
    private val setPiplCbdtAgreementUseCase: SetPiplCbdtAgreementUseCase,
    private val areAnalyticsInitializedUseCase: AreAnalyticsInitializedUseCase,
    private val disableAnalyticsUseCase: DisableAnalyticsUseCase,
    private val catalogRepository: CatalogRepository,
    private val preloadAvatarsCacheUseCase: PreloadAvatarsCacheUseCase,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase
) {

    suspend fun run(newDispatch: InAppDispatch, showLoginToast: Boolean) {
        // This block, and the GDPR check inside it, read the saved dispatch, so both must run
        // before the new one is saved below; when nothing is saved yet, the whole block is
        // skipped.
        getUserInAppDispatchOrNullUseCase.getUserInAppDispatchOrNull()?.let { oldDispatch ->
            if (shouldResetGdprPreferencesUseCase(newDispatch)) {
                // For example, moving from a Euro region dispatch to a non-Euro one resets
                // consents, while moving from one Euro region dispatch to another does not.
                resetConsentsUseCase()
            }
            // The test is on the old dispatch: leaving a non-China dispatch clears the agreement,
            // and leaving a China dispatch keeps it.
            if (!oldDispatch.isChina()) {
                setPiplCbdtAgreementUseCase.run(false)
            }
        }
        saveUserInAppDispatchUseCase.run(newDispatch)
        resetAppDataUseCase.run(showLoginToast)
        catalogRepository.clearCatalogCache()
        // Analytics are only disabled when they were already initialized.
        if (areAnalyticsInitializedUseCase()) {
            disableAnalyticsUseCase()
        }

        disableStoreModeUseCase.disable()
        if (isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.FEED_V3)) {
            // runCatching swallows any preload failure, so the dispatch switch still completes
            // when avatars fail to load.
            runCatching { preloadAvatarsCacheUseCase.run() }
        }

    }

}
