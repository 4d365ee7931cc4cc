package com.lanteren.android.presentation.screen.connectivity.meltalin.details.detail

import androidx.lifecycle.LiveData

import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategory

interface WifiDeviceDetailViewModel {

    /**
     * Starts the fetch; results arrive through meltaLinFaq, not a return value.
     */
    fun loadMeltaLinFaq()
    val meltaLinFaq: LiveData<List<FaqCategory>>

}
