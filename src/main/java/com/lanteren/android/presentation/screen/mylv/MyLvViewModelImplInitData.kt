package com.lanteren.android.presentation.screen.mylv

import androidx.lifecycle.viewModelScope
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Sets initialized only on success, so a failed load leaves it false and the next call shows the
 * refresh indicator again.
 */
private suspend fun MyLvViewModelImpl.initData() {
    runCatching {
        // The refresh indicator is shown only for the first load.
        if (!initialized) {
            _refreshingFlow.update { true }
        }

        profileUseCase
            .invoke()
            .fastThenNew()

        notificationsManager.refreshInbox()
    }
        .onSuccess {
            initialized = true
            _refreshingFlow.update { false }
            _loadingFlow.update { true }

            viewModelScope.launch {
                retrieveCounters()
            }

            // Inbox loads only when the feature flag and the manager both allow it.
            if (_featureFlagsFlow.value.isInboxFeatureAvailable && notificationsManager.isInboxEnabled()) {
                viewModelScope.launch { initInbox() }
            }
        }.onFailure { throwable ->
            _refreshingFlow.update { false }
            initialized = false
            notificationChannel.send(
                notificationBuilder.buildNotification(
                    StringResourceUiModel.ResId(CoreR.string.error_generic),
                    false
                )
            )
            logger.logSafeE("MyLvViewModelImpl", "Unable to init tokens", throwable)
        }

    // Runs after success or failure, since runCatching does not rethrow.
    monitorAction?.clear()
}
