/*
 * Declares what a travel form screen's view model exposes: observable results of travel
 * submission, the profile and the user id, plus calls to submit a travel and to record tracking of
 * one.
 */
package com.lanteren.android.presentation.screen.connectivity.travel.form

import androidx.lifecycle.LiveData
import com.lanteren.android.presentation.screen.connectivity.travel.TravelUiModel
import com.lanteren.android.presentation.screen.connectivity.travel.models.TravelTrackingUiModel
import com.lanteren.foundation.model.domain.model.profile.Profile

internal interface TravelFormViewModel {
    val travelsResult: LiveData<Result<Unit>>
    val profileResult: LiveData<Profile>
    val userId: LiveData<String?>

    fun submitTravel(travel: TravelUiModel)

    fun trackTravel(trackingModel: TravelTrackingUiModel)
}
