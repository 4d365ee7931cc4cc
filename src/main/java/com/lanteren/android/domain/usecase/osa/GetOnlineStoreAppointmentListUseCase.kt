package com.lanteren.android.domain.usecase.osa

import com.lanteren.android.domain.repository.OnlineStoreAppointmentRepository
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import javax.inject.Inject

/**
 * Gets all the online store appointments.
 */
class GetOnlineStoreAppointmentListUseCase @Inject constructor(
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val repository: OnlineStoreAppointmentRepository
) {

    /**
     * @return A list of the online store appointment domain.
     */
    suspend fun getOnlineStoreAppointmentList() =
        run {
            // The cached app configuration is required before calling the repository.
            requireCachedAppConfigUseCase.getAppConfig()
            // Only this repository result is returned from run. The configuration value above is
            // fetched first and is not used afterwards.
            repository.fetchAppointments()
        }
}
