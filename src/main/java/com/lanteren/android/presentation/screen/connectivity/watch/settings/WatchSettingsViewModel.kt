/*
 * Backs the watch settings screen. Rename and unpair are suspend functions that call their use
 * cases and report the outcome to the attached WatchSettingsView through callView, never by
 * returning or throwing. The caller must supply the coroutine for them. getProfile runs on its own
 * in viewModelScope on the IO dispatcher. It loads the cached user id and the profile and
 * publishes both through LiveData.
 */
package com.lanteren.android.presentation.screen.connectivity.watch.settings

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.usecase.account.GetCachedUserIdUseCase
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.connectivity.watch.RenameWatchUseCase
import com.lanteren.android.domain.usecase.connectivity.watch.pairing.UnpairWatchV2UseCase
import com.lanteren.android.presentation.mvvm.LVViewModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.connectivity.watch.models.WatchTrackingUiModel
import com.lanteren.android.presentation.screen.connectivity.watch.models.toHit
import com.lanteren.foundation.model.domain.model.connectivity.watch.RenameWatchParam
import com.lanteren.foundation.model.domain.model.connectivity.watch.UnpairWatchV2
import com.lanteren.foundation.model.domain.model.profile.Profile
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class WatchSettingsViewModel @Inject constructor(
    private val unpairWatchV2UseCase: UnpairWatchV2UseCase,
    private val renameWatchUseCase: RenameWatchUseCase,
    private val getProfileUseCase: GetProfileUseCase,
    private val getCachedUserIdUseCase: GetCachedUserIdUseCase,
    private val tracker: AnalyticsTracker,
) : LVViewModel<WatchSettingsView>() {

    /**
     * Only this view model writes these backing fields, and observers get the read-only LiveData
     * views.
     */
    private val mutableProfile = MutableLiveData<Profile>()
    val profile: LiveData<Profile> = mutableProfile

    private val mutableUserId = MutableLiveData<String?>()
    val userId: LiveData<String?> = mutableUserId

    /**
     * Any Exception from the use case is caught and passed to onRenameFailed. onRenameSuccess is
     * called only after run returns normally. The safe call skips the callback when callView
     * supplies a null view.
     */
    suspend fun renameWatch(watchId: String, newWatchName: String) {
        try {
            renameWatchUseCase.run(RenameWatchParam(watchId = watchId, newWatchName = newWatchName))
            callView { it?.onRenameSuccess() }
        } catch (ex: Exception) {
            callView {
                it?.onRenameFailed(ex)
            }
        }
    }

    /**
     * This follows the same pattern as renameWatch, with failures passed to onUnpairFailed.
     */
    suspend fun unpairWatch(watchId: String) {
        try {
            unpairWatchV2UseCase.run(
                UnpairWatchV2(
                    watchId
                )
            )
            callView { it?.onUnpairSuccess() }
        } catch (ex: Exception) {
            callView {
                it?.onUnpairFailed(ex)
            }
        }
    }

    /**
     * postValue is needed because getProfile calls this from an IO thread, where LiveData's
     * setValue is not allowed.
     */
    private fun getUserId() {
        val userId = getCachedUserIdUseCase()
        mutableUserId.postValue(userId)
    }

    @SuppressLint("CheckResult")
    fun getProfile() {
        // The user id is posted before the profile request starts, so observers can see userId
        // change before profile arrives.
        viewModelScope.launch(Dispatchers.IO) {
            getUserId()
            // A failed profile load is ignored; only a successful result is published.
            getProfileUseCase.run().fastest().onSuccess { profile ->
                mutableProfile.postValue(profile)
            }
        }
    }

    /**
     * Converts the UI model with toHit and forwards the result to the tracker on the caller's
     * thread.
     */
    fun sendHit(hit: WatchTrackingUiModel) {
        tracker.sendHit(hit.toHit())
    }
}
