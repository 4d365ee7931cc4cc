/*
 * Loads the screen's first data by draining the profile flow and refreshing the inbox inside
 * runCatching, then updates the refreshing, loading and loaded flags and either starts follow-up
 * work or reports a generic error.
 */
package com.lanteren.android.presentation.screen.mylv

import androidx.lifecycle.viewModelScope
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal suspend fun MyLvViewModelImpl.loadInitialData() {
    runCatching {
        // The refreshing flag goes up only while no load has succeeded yet.
        if (!isDataLoaded) {
            refreshingFlow.update { true }
        }

        // Collecting drains the flow, so the profile load finishes before the inbox refresh
        // starts; the emitted values are ignored.
        getProfileUseCase
            .run()
            .fastThenNew()
            .collect()

        notificationsManager.refreshInbox()
    }
        .onSuccess {
            isDataLoaded = true
            refreshingFlow.update { false }
            loadingFlow.update { true }

            viewModelScope.launch {
                retrieveCounters(this)
            }

            // This reads the flag's current value, so it only counts once initFeatureFlags has
            // updated the flow.
            if (featureFlagsFlow.value.isInboxAvailable && notificationsManager.isInboxEnabled()) {
                viewModelScope.launch { initInbox() }
            }
        }.onFailure { throwable ->
            refreshingFlow.update { false }
            isDataLoaded = false
            notificationChannel.send(
                notificationBuilder.buildNotification(
                    StringResourceUiModel.ResId(CoreR.string.error_generic),
                    false
                )
            )
            logger.logSafeE("MyLvViewModelImpl", "Unable to init tokens", throwable)
        }

    // Runs after either outcome.
    monitorAction?.clear()
}
