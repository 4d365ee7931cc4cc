/*
 * Fetches time slots for one date by first calling the cached app config use case, then passing
 * the caller, the stores' ids and the date to the repository.
 */
package com.lanteren.android.domain.usecase.appointment

import com.lanteren.android.domain.repository.AppointmentRepository
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.foundation.model.domain.model.cyletra.AvailabilitiesCaller
import com.lanteren.foundation.model.domain.model.osa.OSAStore

import javax.inject.Inject

class GetStoreTimeSlotListUseCase @Inject constructor(
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val appointmentRepository: AppointmentRepository
){
    suspend fun getStoreTimeSlotList(
        availabilitiesCaller: AvailabilitiesCaller,
        stores: List<OSAStore>,
        date: String
    ) = run {
        requireCachedAppConfigUseCase.getAppConfig()
        // The date string is forwarded as given, with no parsing or format check here.
        appointmentRepository.getStoreTimeSlotList(availabilitiesCaller, stores.map { it.id }, date)
    }
}
