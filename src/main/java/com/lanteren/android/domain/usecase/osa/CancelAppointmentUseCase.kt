package com.lanteren.android.domain.usecase.osa

import com.lanteren.android.domain.repository.OnlineStoreAppointmentRepository
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import javax.inject.Inject

/**
 * Cancels an appointment.
 */
class CancelAppointmentUseCase @Inject constructor(
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val repository: OnlineStoreAppointmentRepository
) {

    /**
     * @return The operation result.
     */
    suspend fun cancelAppointment(appointmentId: String) =
        run {
            // The cached app configuration is required before calling the repository.
            requireCachedAppConfigUseCase.getAppConfig()
            // Only this repository result is returned from run. The app configuration value above
            // is fetched for its side effect and then discarded.
            repository.fetchAppointment(id = appointmentId)
        }
}
