/*
 * Loads the user's online store appointments and cancels an appointment through AppointmentApi,
 * and returns each outcome as a Result. A null API response becomes a failure through
 * requireNotNull. Other errors are logged and also returned as failures, while
 * CancellationException is rethrown. The domain-facing overrides only delegate to these two
 * methods.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.data.api.bff.user.AppointmentApi
import com.lanteren.android.data.dto.osa.mapper.toOsaItems
import com.lanteren.android.data.dto.osa.twist.CancelAppointmentDtoRequest
import com.lanteren.android.domain.repository.OnlineStoreAppointmentRepository
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.osa.CancelAppointmentResponseItem
import com.lanteren.foundation.model.domain.model.osa.OnlineStoreAppointments
import java.util.concurrent.CancellationException
import javax.inject.Inject

class OnlineStoreAppointmentRepositoryImpl @Inject constructor(
    private val logger: Logger,
    private val appointmentApi: AppointmentApi,
) : OnlineStoreAppointmentRepository {

    /**
     * Both lists come from the same response, so a failed call yields a failed Result rather than
     * a partly filled one.
     */
    suspend fun getOnlineStoreAppointmentList(): Result<OnlineStoreAppointments> {
        return runCatching {
            // A null body throws IllegalArgumentException, which ends up as the failure in the
            // returned Result.
            val response = requireNotNull(appointmentApi.getAppointments())
            OnlineStoreAppointments(
                onGoing = response.onGoing.toOsaItems(),
                history = response.history.toOsaItems(),
            )
        }.onFailure { error ->
            // Cancellation must propagate instead of ending up in a failed Result.
            if (error is CancellationException) throw error
        }.onFailure { error ->
            logger.logSafeE(TAG, error.message, error)
            OnlineStoreAppointments(emptyList(), emptyList())
        }
    }

    /**
     * A missing success flag counts as false, and a missing message becomes an empty string. The
     * other three fields are always empty strings.
     */
    suspend fun cancelAppointment(appointmentId: String): Result<CancelAppointmentResponseItem> {
        return runCatching {
            val response = requireNotNull(appointmentApi.cancelAppointment(CancelAppointmentDtoRequest(appointmentId = appointmentId)))
            CancelAppointmentResponseItem(
                success = response.success ?: false,
                sfCode = "",
                action = "",
                statusCode = "",
                message = response.message ?: "",
            )
        }.onFailure { error ->
            // Cancellation must propagate instead of ending up in a failed Result.
            if (error is CancellationException) throw error
        }.onFailure { error ->
            logger.logSafeE(TAG, error.message, error)
        }
    }

    // The domain's names for the calls above.
    override suspend fun fetchAppointments(): Result<OnlineStoreAppointments> = getOnlineStoreAppointmentList()

    /**
     * Calling this cancels the appointment with the given id, because it delegates to
     * cancelAppointment.
     */
    override suspend fun fetchAppointment(id: String): Result<CancelAppointmentResponseItem> = cancelAppointment(id)

    private companion object {
        const val TAG = "OSARepositoryImpl"
    }
}
