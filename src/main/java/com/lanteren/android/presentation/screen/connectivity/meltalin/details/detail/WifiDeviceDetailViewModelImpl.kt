/*
 * Runs GetMeltaLinFaqUseCase in a coroutine in viewModelScope and publishes the resulting list
 * through meltaLinFaq. Hilt builds it with the use case injected, and the coroutine is cancelled
 * when the view model is cleared.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.details.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lanteren.android.domain.usecase.connectivity.meltalin.GetMeltaLinFaqUseCase
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategory

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class WifiDeviceDetailViewModelImpl @Inject constructor(
    private val getMeltaLinFaqUseCase: GetMeltaLinFaqUseCase
) : ViewModel(), WifiDeviceDetailViewModel {

    private val mutableFaq = MutableLiveData<List<FaqCategory>>()
    override val meltaLinFaq = mutableFaq

    override fun loadMeltaLinFaq() {
        // Each call starts a new coroutine, so overlapping calls can post their results in either
        // order.
        viewModelScope.launch {
            // Failures are dropped, so meltaLinFaq keeps its previous value, or none.
            // postValue allows delivery from any thread.
            runCatching { getMeltaLinFaqUseCase.run() }.onSuccess { mutableFaq.postValue(it) }
        }
    }

}
