package com.lanteren.android.presentation.screen.connectivity.travel.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.usecase.travel.GetTravelListUseCase
import com.lanteren.foundation.model.domain.model.connectivity.travel.Travel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

@HiltViewModel
class TravelListViewModelImpl @Inject constructor(
    private val getTravelListUseCase: GetTravelListUseCase
) : ViewModel(), TravelListViewModel {

    private val _travelsResult: MutableLiveData<List<Travel>?> =
        MutableLiveData()
    override val travelsResult: LiveData<List<Travel>?> = _travelsResult

    override fun getTravels() {
        viewModelScope.launch {
            // runCatching turns any failure of the use case into a null result instead of crashing
            // the scope; coroutine cancellation is rethrown so it still stops the coroutine.
            val result = runCatching { getTravelListUseCase() }
            result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
            // postValue is used so the value is delivered on the main thread whatever dispatcher
            // the use case resumes on.
            _travelsResult.postValue(result.getOrNull())
        }
    }
}
