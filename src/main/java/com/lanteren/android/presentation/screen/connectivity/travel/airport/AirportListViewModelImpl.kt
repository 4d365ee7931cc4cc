/*
 * Loads airports through the use case inside the view model's coroutine scope and exposes the
 * outcome on two read-only LiveData streams, one for the list and one for the error. Callers call
 * getAirports and observe both streams; each call starts a separate load, so results arrive in
 * completion order.
 */
package com.lanteren.android.presentation.screen.connectivity.travel.airport

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.usecase.travel.GetAirportListUseCase
import com.lanteren.foundation.model.domain.model.connectivity.travel.Airport
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class AirportListViewModelImpl @Inject constructor(
    private val useCase: GetAirportListUseCase
) : ViewModel(), AirportListViewModel {

    /**
     * Kept private so only this class can post values; observers see the read-only view below.
     */
    private val mutableAirportList = MutableLiveData<List<Airport>>()
    override val airportList: LiveData<List<Airport>> = mutableAirportList

    private val mutableAirportListError = MutableLiveData<Throwable>()
    override val airportListError: LiveData<Throwable> = mutableAirportListError

    @Suppress("TooGenericExceptionCaught")
    override fun getAirports() {
        viewModelScope.launch {
            // runCatching turns any thrown Throwable into a failure, which fold posts to the error
            // stream instead of letting it propagate out of the coroutine.
            runCatching {
                useCase.getAirports()
            }.fold(
                onSuccess = { mutableAirportList.value = it },
                onFailure = { mutableAirportListError.value = it }
            )
        }
    }
}
