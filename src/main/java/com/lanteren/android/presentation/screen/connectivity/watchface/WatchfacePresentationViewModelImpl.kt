/*
 * Loads a list of watch face presentations, either for the current user or for a given version,
 * and publishes the outcome on one LiveData. Each load runs in viewModelScope, calls its use case,
 * maps every domain model to a WatchFacePresentationUiModel and posts a success or failure Result.
 * Both loaders write to the same holder, so observers see whichever load posted last. Analytics
 * events bypass this state: they are converted to hits and sent straight to the tracker.
 */
package com.lanteren.android.presentation.screen.connectivity.watchface

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.usecase.connectivity.watch.watchface.GetWatchfacePresentationForUserUseCase
import com.lanteren.android.domain.usecase.connectivity.watch.watchface.GetWatchfacePresentationWithVersionUseCase
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.connectivity.watch.models.WatchTrackingUiModel
import com.lanteren.android.presentation.screen.connectivity.watch.models.toHit
import com.lanteren.foundation.model.domain.model.analytics.Hit
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
internal class WatchfacePresentationViewModelImpl @Inject constructor(
    private val getWatchfacePresentationWithVersionUseCase: GetWatchfacePresentationWithVersionUseCase,
    private val getWatchfacePresentationForUserUseCase: GetWatchfacePresentationForUserUseCase,
    private val tracker: AnalyticsTracker,
) : ViewModel(), WatchfacePresentationViewModel {

    /**
     * Private mutable source behind watchfacePresentationListResult. It holds no value until the
     * first load completes, and each later load replaces the previous Result.
     */
    private val presentationListLiveData =
        MutableLiveData<Result<List<WatchFacePresentationUiModel>>>()

    override val watchfacePresentationListResult: LiveData<Result<List<WatchFacePresentationUiModel>>>
        get() = presentationListLiveData

    override fun getWatchfaceListForUser() {
        viewModelScope.launch {
            // Only the use-case call sits inside runCatching, so errors it throws become a failure
            // Result rather than escaping the coroutine. Mapping to UI models happens later, in
            // the success branch.
            runCatching {
                getWatchfacePresentationForUserUseCase.run()
            }.fold({ models ->
                presentationListLiveData.postValue(Result.success(models.map { it.toWatchFacePresentationUiModel() }))
            }, { error ->
                presentationListLiveData.postValue(Result.failure(error))
            })
        }
    }

    override fun trackEvent(hit: WatchTrackingUiModel) {
        // This local deliberately shadows the parameter, so the UI model is no longer reachable
        // after conversion.
        val hit: Hit = hit.toHit()
        tracker.sendHit(hit)
    }

    override fun loadWatchfacesForVersion(version: Int) {
        viewModelScope.launch {
            runCatching {
                // The version is passed to the use case unchanged, and the result follows the same
                // mapping and posting as the per-user load.
                getWatchfacePresentationWithVersionUseCase.run(version)
            }.fold({ models ->
                presentationListLiveData.postValue(Result.success(models.map { it.toWatchFacePresentationUiModel() }))
            }, { error ->
                presentationListLiveData.postValue(Result.failure(error))
            })
        }
    }
}
