/*
 * Takes an AR location repository by injection and keeps it, but declares no operations of its
 * own.
 */
package com.lanteren.android.domain.usecase.sharedPreferences

import com.lanteren.android.domain.repository.ArLocationRepository

import javax.inject.Inject

class UpdateShowArLocationBottomSheetUseCase @Inject constructor(private val arLocationRepository: ArLocationRepository)
