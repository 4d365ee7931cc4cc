/*
 * Declares the airport screen's state as LiveData for the list and for load errors, plus a load
 * request.
 */
package com.lanteren.android.presentation.screen.connectivity.travel.airport

import androidx.lifecycle.LiveData
import com.lanteren.foundation.model.domain.model.connectivity.travel.Airport

interface AirportListViewModel {
    val airportList: LiveData<List<Airport>>
    val airportListError: LiveData<Throwable>
    fun getAirports()
}
