/*
 * Fetches store availability by first calling the cached app config use case, then passing the
 * caller, the stores' ids and the week flag to the repository.
 */
package com.lanteren.android.domain.usecase.appointment

import com.lanteren.android.domain.repository.AppointmentRepository
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.foundation.model.domain.model.cyletra.AvailabilitiesCaller
import com.lanteren.foundation.model.domain.model.osa.OSAStore

import javax.inject.Inject

class GetStoreAvailabilityListUseCase @Inject constructor(
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val appointmentRepository: AppointmentRepository
){
    suspend fun getStoreAvailabilityList(
        availabilitiesCaller: AvailabilitiesCaller,
        stores: List<OSAStore>,
        isNextWeek: Boolean = false
    ) = run {
        requireCachedAppConfigUseCase.getAppConfig()
        // Only store ids reach the repository, in list order and with duplicates kept; an empty
        // list becomes an empty id list, and isNextWeek defaults to false.
        appointmentRepository.getStoreAvailabilityList(availabilitiesCaller, stores.map { it.id }, isNextWeek)
    }
}
