/*
 * Gathers diagnostic identifiers (Firebase installation ID, FCM token, Batch installation ID and
 * an access token) into titled entries published through a StateFlow. Every lookup starts once,
 * from init, inside viewModelScope. The Firebase lookups run only when a FirebaseApp exists, and
 * their results arrive later through task callbacks. Each entry is prepended, so the final order
 * depends on when results arrive.
 */
package com.lanteren.android.presentation.screen.options.appinfo

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.batch.android.Batch
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.lanteren.android.domain.repository.AuthTokenRepository
import com.lanteren.android.presentation.screen.options.appinfo.models.AppInfo
import com.lanteren.android.presentation.screen.options.appinfo.models.AppInfoViewState
import com.lanteren.foundation.logger.Logger

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AppInfoViewModelImpl @Inject constructor(
    private val logger: Logger,
    application: Application,
    private val authTokenRepository: AuthTokenRepository
) : AppInfoViewModel, AndroidViewModel(application = application) {
    companion object {
        val TAG: String = AppInfoViewModelImpl::class.java.getSimpleName()

        /**
         * Builds a new list with the incoming entry first. For example, existing [Batch] plus an
         * access-token entry gives [Access Token, Batch].
         */
        private fun AppInfoViewModelImpl.appendAppInfo(appInfo: AppInfo) {
            val newList = buildList {
                add(appInfo)
                addAll(mutableViewState.value.appInfoList)
            }

            // Assigning a fresh copy, rather than mutating the old list, lets StateFlow emit,
            // since it skips values equal to the current one.
            mutableViewState.value = mutableViewState.value.copy(appInfoList = newList)
        }
    }

    /**
     * This backing state is written only through appendAppInfo; viewState hands observers the
     * read-only view.
     */
    private val mutableViewState = MutableStateFlow(value = AppInfoViewState())
    override val viewState: StateFlow<AppInfoViewState> = mutableViewState

    init {
        viewModelScope.launch {
            // Firebase getInstance calls need an initialized default app, so both lookups are
            // skipped when none is registered.
            if (FirebaseApp.getApps(getApplication<Application>()).isNotEmpty()) {
                // The result arrives asynchronously, possibly after the launched block has
                // finished; a failed task adds nothing.
                FirebaseInstallations.getInstance().id
                    .addOnCompleteListener { taskId ->
                        if (taskId.isSuccessful) {
                            appendAppInfo(
                                AppInfo(
                                    title = "Firebase Installation ID",
                                    body = taskId.result
                                )
                            )
                        }
                    }

                FirebaseMessaging.getInstance().token
                    .addOnCompleteListener { taskToken ->
                        if (taskToken.isSuccessful) {
                            appendAppInfo(
                                AppInfo(
                                    title = "FCM Token",
                                    body = taskToken.result
                                )
                            )
                        }
                    }
            }

            // Null or empty IDs become null here, so no entry is added for them.
            val batchInstallationId = Batch.User.getInstallationID().takeUnless { it.isNullOrEmpty() }

            if (batchInstallationId != null) {
                appendAppInfo(appInfo = AppInfo(title = "Batch installation ID", body = batchInstallationId))
            }

            // getOrNull turns a failed Result into null, so no Access Token entry appears.
            authTokenRepository.getSalesforceAccessToken().getOrNull()?.let { authToken ->
                appendAppInfo(appInfo = AppInfo(title = "Access Token", body = authToken))
            }
        }
    }
}
