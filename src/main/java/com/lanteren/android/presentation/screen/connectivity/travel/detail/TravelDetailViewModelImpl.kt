/*
 * Backs the travel detail screen. It forwards tracking hits to the analytics tracker and runs the
 * delete and edit use cases in coroutines tied to viewModelScope. Each operation's outcome is
 * caught with runCatching and posted to its own LiveData, so observers read results there instead
 * of from return values. The calls do not depend on each other, and the only state is the two
 * LiveData holders.
 */
package com.lanteren.android.presentation.screen.connectivity.travel.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.usecase.travel.DeleteTravelUseCase
import com.lanteren.android.domain.usecase.travel.EditTravelUseCase
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.connectivity.travel.TravelUiModel
import com.lanteren.android.presentation.screen.connectivity.travel.models.TravelTrackingUiModel
import com.lanteren.android.presentation.screen.connectivity.travel.models.toHit
import com.lanteren.android.presentation.screen.connectivity.travel.toTravel
import com.lanteren.android.presentation.screen.connectivity.travel.toTravelUiModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
internal class TravelDetailViewModelImpl @Inject constructor(
    private val deleteTravelUseCase: DeleteTravelUseCase,
    private val editTravelUseCase: EditTravelUseCase,
    private val analyticsTracker: AnalyticsTracker
) : ViewModel(), TravelDetailViewModel {
    // Starts with an explicit null value before any delete has run
    private val deleteResultLiveData = MutableLiveData<Boolean>(null)
    override val deleteResult: LiveData<Boolean> = deleteResultLiveData
    /**
     * Has no value until the first edit finishes, unlike the delete holder.
     */
    private val editResultLiveData = MutableLiveData<Result<TravelUiModel>>()
    override val editResult: LiveData<Result<TravelUiModel>> = editResultLiveData

    /**
     * Converts the UI tracking model to a hit and sends it directly, without launching a
     * coroutine.
     */
    override fun trackTravel(hit: TravelTrackingUiModel) {
        analyticsTracker.sendHit(hit.toHit())
    }

    override fun deleteTravel(travelBooking: String) {
        viewModelScope.launch {
            val result = runCatching {
                deleteTravelUseCase.execute(travelBooking)
            }
            // Only success or failure is kept, so observers see true or false and the exception
            // itself is dropped.
            deleteResultLiveData.postValue(result.isSuccess)
        }
    }

    override fun editTravel(travel: TravelUiModel) {
        viewModelScope.launch {
            val result = runCatching {
                editTravelUseCase.execute(travel.toTravel())
            }
            // On success the result is converted back to a TravelUiModel, and on failure the
            // caught exception is passed through unchanged.
            editResultLiveData.postValue(
                result.fold(
                    onSuccess = { Result.success(it.toTravelUiModel()) },
                    onFailure = { Result.failure(it) }
                )
            )
        }
    }
}
