package com.lanteren.android.domain.usecase.maintenance

import com.lanteren.android.domain.repository.MaintenanceRepository
import com.lanteren.foundation.exception.NetworkException
import javax.inject.Inject

/**
 * Checks wether the current app is in maintenance or not.
 */
class IsAppInMaintenanceUseCase @Inject constructor(
    private val maintenanceRepository: MaintenanceRepository
) {

    /**
     * Checks wether the current app is in maintenance or not.
     *
     * @return The maintenance flag in case of success otherwise a [MaintenanceStatusException].
     */
    suspend fun isAppInMaintenance(): Result<Boolean> {
        // Any failure is rewrapped, so callers only ever receive a MaintenanceStatusException: a
        // NetworkException becomes the network case and every other throwable becomes the generic
        // case, keeping only its message.
        return maintenanceRepository.isAppInMaintenance()
            .fold(
                onSuccess = { Result.success(it) },
                onFailure = {
                    val maintenanceException = when (it) {
                        is NetworkException -> MaintenanceStatusException.NetworkException(it.message)
                        else -> MaintenanceStatusException.GenericException(it.message)
                    }
                    Result.failure(maintenanceException)
                }
            )
    }

    /**
     * The class is sealed, so a when over these two cases is exhaustive. The message may be null
     * when the source failure had none.
     */
    sealed class MaintenanceStatusException(message: String?) : Exception(message) {
        data class NetworkException(override val message: String? = null) : MaintenanceStatusException(message)
        data class GenericException(override val message: String? = null) : MaintenanceStatusException(message)
    }
}
