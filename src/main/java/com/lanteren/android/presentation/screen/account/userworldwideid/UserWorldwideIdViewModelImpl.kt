/*
 * Polls the user's store mode affiliation and pushes changed RMS codes to the screen. At
 * construction it reads the current RMS code into rmsCodeFlow. checkStoreModeAccess then starts
 * one coroutine per view model scope. Each round of that coroutine fetches the worldwide id under
 * a monitoring action, resolves the affiliation for that id, and compares the returned code with
 * the stored one. A differing code is emitted on affiliationFlow. Failures and unchanged codes
 * count toward a retry limit. cancelStoreModeCheck stops the loop, and a later check starts a new
 * one.
 */
package com.lanteren.android.presentation.screen.account.userworldwideid

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.monitoring.mylv.MyLvMonitoring
import com.lanteren.android.domain.usecase.account.GetUserWorldwideIdUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.storemode.GetRmsCodeUseCase
import com.lanteren.android.domain.usecase.storemode.GetStoreModeAffiliationUseCase
import com.lanteren.android.presentation.screen.account.userworldwideid.models.StoreModeAffiliationUiModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.mylv.models.MyLvTrackingUiModel
import com.lanteren.android.presentation.screen.mylv.models.toHit
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.error.storemode.StoreModeException
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.sync.Feature
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class UserWorldwideIdViewModelImpl @Inject constructor(
    private val logger: Logger,
    private val monitor: Monitor,
    private val tracker: AnalyticsTracker,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val getUserWorldwideIdUseCase: GetUserWorldwideIdUseCase,
    private val getStoreModeAffiliationUseCase: GetStoreModeAffiliationUseCase,
    private val getRmsCodeUseCase: GetRmsCodeUseCase,
) : ViewModel(),
    UserWorldwideIdViewModel {

    /**
     * Resolved once at construction and reused as the dispatch for every monitoring action.
     */
    private val inAppDispatch: InAppDispatch = requireUserInAppDispatchUseCase()
    private var storeModeAccessJob: Job? = null
    private val rmsCodeFlow = MutableStateFlow<String?>(null)
    /**
     * One extra buffer slot lets emit return without waiting for a slow collector. With no replay,
     * values emitted while nothing collects are dropped.
     */
    private val affiliationEvents = MutableSharedFlow<StoreModeAffiliation>(extraBufferCapacity = 1)
    override val affiliationFlow: SharedFlow<StoreModeAffiliation> = affiliationEvents.asSharedFlow()
    private val logTag = UserWorldwideIdViewModelImpl::class.java.simpleName

    init {
        getRmsCode()
    }

    /**
     * Stores the code from the use case, which may itself be null, or null when the use case
     * fails. The polling loop treats this value as the code already known.
     */
    private fun getRmsCode() {
        val rmsCodeResult = getRmsCodeUseCase()
        if (rmsCodeResult.isSuccess) {
            rmsCodeFlow.value = rmsCodeResult.getOrNull()
        }
        if (rmsCodeResult.exceptionOrNull() != null) {
            rmsCodeFlow.value = null
        }
    }

    /**
     * Wraps the id fetch in a root monitoring action. mapCatching turns an exception while reading
     * the id into a failure, which is reported to the action. The action is cleared on both
     * success and failure.
     */
    private suspend fun retrieveUserWorldwideIdResult(): Result<String?> {
        val action = monitor.startRootAction(
            dispatch = inAppDispatch,
            name = MyLvMonitoring.Action.LoadLvPass,
        )
        val result = getUserWorldwideIdUseCase.run().mapCatching {
            it.id
        }.onFailure {
            action.reportError(MyLvMonitoring.Error.LoadLvPassError(it))
        }
        action.clear()
        return result
    }

    override fun trackMyLvEvent(hit: MyLvTrackingUiModel) {
        tracker.sendHit(hit.toHit())
    }

    /**
     * Does nothing before any check has started. After cancelling, the job is no longer active, so
     * the next checkStoreModeAccess launches a fresh loop.
     */
    override fun cancelStoreModeCheck() {
        storeModeAccessJob?.cancel()
    }

    override fun checkStoreModeAccess() {
        // When the store mode feature is unavailable, the call returns without polling.
        if (isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.STORE_MODE)) {
            // Keeps repeated calls from running two polling loops at once.
            if (storeModeAccessJob?.isActive == true) {
                return
            }
            storeModeAccessJob = viewModelScope.launch {
                // Polls the affiliation; failed or unchanged attempts count towards the retry limit
                var retryCounter = 0
                while (retryCounter < MAX_STORE_MODE_POINTS_RETRY) {
                    val userWorldwideIdResult = retrieveUserWorldwideIdResult()
                    // A failed id fetch becomes a failed affiliation without calling the use case.
                    // A null id is passed on as an empty string.
                    val affiliationResult = userWorldwideIdResult.exceptionOrNull()?.let {
                        Result.failure(it)
                    } ?: getStoreModeAffiliationUseCase(userWorldwideIdResult.getOrThrow().orEmpty())

                    if (affiliationResult.isSuccess) {
                        try {
                            // A null RMS code is thrown here and caught below, so it counts as a
                            // failed attempt.
                            val affiliation = affiliationResult.getOrThrow().let {
                                StoreModeAffiliationUiModel(
                                    it.rmsCode ?: throw StoreModeException.NullRmsCodeException()
                                )
                            }
                            // An emitted code does not update rmsCodeFlow and does not increment
                            // the counter. Only a code equal to the stored one counts as an
                            // attempt.
                            if (affiliation.rmsCode != rmsCodeFlow.value) {
                                affiliationEvents.emit(StoreModeAffiliation.Success(affiliation.rmsCode))
                            } else {
                                retryCounter++
                            }
                        } catch (error: Exception) {
                            logger.logSafeD(
                                logTag,
                                error.message ?: error::class.java.name
                            )
                            retryCounter++
                        }
                    }
                    // Every round, whatever its outcome, then waits the fixed delay before the
                    // next one.
                    if (affiliationResult.isFailure)
                        retryCounter++
                    delay(STORE_MODE_DELAY_BETWEEN_CALLS_HMS)
                }
            }
        }
    }

    companion object {
        /**
         * With every round counted, the loop ends after 13 rounds. At 15,000 ms of delay each,
         * that is at least 195 seconds of polling.
         */
        private const val MAX_STORE_MODE_POINTS_RETRY = 13
        private const val STORE_MODE_DELAY_BETWEEN_CALLS_HMS = 15_000L
    }
}
