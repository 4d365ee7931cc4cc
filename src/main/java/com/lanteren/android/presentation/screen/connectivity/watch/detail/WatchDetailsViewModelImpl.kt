/*
 * Loads a watch, the user profile, travels and up to five watch-face presentations through
 * injected use cases, and exposes each one as LiveData for the screen to observe. Each public
 * loader launches a coroutine in viewModelScope, so the work is cancelled when the ViewModel is
 * cleared, and results arrive through postValue. A failure either leaves the previous value in
 * place or posts null, depending on the method. Only selectWatch keeps a Job, which stops a second
 * watch load from starting while one is running.
 */
package com.lanteren.android.presentation.screen.connectivity.watch.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.connectivity.watch.GetWatchUseCase
import com.lanteren.android.domain.usecase.connectivity.watch.watchface.GetWatchfacePresentationWithVersionUseCase
import com.lanteren.android.domain.usecase.travel.GetTravelListUseCase
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.connectivity.watch.WatchUiModel
import com.lanteren.android.presentation.screen.connectivity.watch.models.WatchTrackingUiModel
import com.lanteren.android.presentation.screen.connectivity.watch.models.toHit
import com.lanteren.android.presentation.screen.connectivity.watch.toWatchUiModel
import com.lanteren.android.presentation.screen.connectivity.watchface.WatchFacePresentationUiModel
import com.lanteren.android.presentation.screen.connectivity.watchface.toWatchFacePresentationUiModel
import com.lanteren.foundation.model.domain.model.connectivity.travel.Travel
import com.lanteren.foundation.model.domain.model.profile.Profile
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
internal class WatchDetailsViewModelImpl @Inject constructor(
    private val getTravelListUseCase: GetTravelListUseCase,
    private val getWatchUseCase: GetWatchUseCase,
    private val getWatchfacePresentationWithVersionUseCase: GetWatchfacePresentationWithVersionUseCase,
    private val getProfileUseCase: GetProfileUseCase,
    private val tracker: AnalyticsTracker
) : ViewModel(), WatchDetailsViewModel {

    /**
     * Lets selectWatch see whether a load is still running; it is replaced on each new launch.
     */
    private var watchJob: Job? = null

    private val watchData = MutableLiveData<WatchUiModel>()
    override val watchResult: LiveData<WatchUiModel> = watchData

    private val profileData = MutableLiveData<Profile>()
    override val profileResult: LiveData<Profile> = profileData

    private val travelsData = MutableLiveData<List<Travel>?>()
    override val travelsResult: LiveData<List<Travel>?> = travelsData

    private val watchFacesData = MutableLiveData<List<WatchFacePresentationUiModel>?>()
    override val watchFacesResult: LiveData<List<WatchFacePresentationUiModel>?> = watchFacesData

    override fun selectWatch(watchId: String) {
        // While the previous job is active the call is ignored, even for a different watchId; a
        // null or finished job starts a new load.
        watchJob.takeIf { it?.isActive == true } ?: run {
            watchJob = viewModelScope.launch {
                // The watch is queried with the flag false, then with true, and each success
                // overwrites watchData. Observers can get two values, though postValue may merge
                // them. mapCatching turns a throwing conversion into a failure, which is skipped.
                getWatchUseCase.run(GetWatchUseCase.Params(watchId, false)).mapCatching {
                    it.toWatchUiModel()
                }.onSuccess {
                    watchData.postValue(it)
                }
                getWatchUseCase.run(GetWatchUseCase.Params(watchId, true)).mapCatching {
                    it.toWatchUiModel()
                }.onSuccess {
                    watchData.postValue(it)
                }
            }
        }
    }

    override fun getProfile() {
        // Runs on Dispatchers.IO. Only a success from fastest() is posted; a failure leaves
        // profileData unchanged.
        viewModelScope.launch(Dispatchers.IO) {
            getProfileUseCase.run().fastest().onSuccess {
                profileData.postValue(it)
            }
        }
    }

    override fun getTravels() {
        viewModelScope.launch {
            // Any exception from the use case becomes null, so observers receive null instead of
            // no update.
            travelsData.postValue(
                runCatching { getTravelListUseCase() }.getOrNull()
            )
        }
    }

    override fun trackWatch(hit: WatchTrackingUiModel) {
        tracker.sendHit(hit.toHit())
    }

    override fun selectWatchFace(version: Int?) {
        viewModelScope.launch {
            watchFacesData.postValue(
                runCatching {
                    // A null version makes !! throw inside runCatching, so the result is a posted
                    // null, the same as when the use case fails.
                    getWatchfacePresentationWithVersionUseCase.run(version!!)
                }.getOrNull()?.take(5)?.map {
                    it.toWatchFacePresentationUiModel()
                }
            )
        }
    }

}
