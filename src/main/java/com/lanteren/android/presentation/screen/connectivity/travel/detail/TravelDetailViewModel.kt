/*
 * Defines the travel detail screen's contract. Tracking, delete and edit calls return nothing, and
 * the outcomes of delete and edit arrive later through the two LiveData properties.
 */
package com.lanteren.android.presentation.screen.connectivity.travel.detail

import androidx.lifecycle.LiveData
import com.lanteren.android.presentation.screen.connectivity.travel.TravelUiModel
import com.lanteren.android.presentation.screen.connectivity.travel.models.TravelTrackingUiModel

internal interface TravelDetailViewModel {
    fun trackTravel(hit: TravelTrackingUiModel)
    fun deleteTravel(travelBooking: String)

    val deleteResult: LiveData<Boolean>
    fun editTravel(travel: TravelUiModel)

    val editResult: LiveData<Result<TravelUiModel>>
}
