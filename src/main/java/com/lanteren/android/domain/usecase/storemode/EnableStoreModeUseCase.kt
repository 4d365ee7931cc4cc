package com.lanteren.android.domain.usecase.storemode

import com.lanteren.android.domain.repository.StoreModeRepository
import javax.inject.Inject

class EnableStoreModeUseCase @Inject constructor(
    private val storeModeRepository: StoreModeRepository
){
    /** Starts the store mode window now for the given store: saves its start time and code. */
    fun startStoreMode(timestamp: Long, rmsCode: String) = storeModeRepository.setStoreModeTime(timestamp, rmsCode)
}
