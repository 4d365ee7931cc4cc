/*
 * Returns the wardrobing list straight from WardrobingRepository, adding no parameters or
 * processing of its own.
 */
package com.lanteren.android.presentation.legacy.dependonviolation.domain.usecase.wardrobing

import com.lanteren.android.domain.repository.WardrobingRepository
import javax.inject.Inject

class GetWardrobingListUseCase @Inject constructor(
    private val wardrobingRepository: WardrobingRepository,
) {
    suspend fun fetchWardrobingList() = wardrobingRepository.getWardrobingList()
}
