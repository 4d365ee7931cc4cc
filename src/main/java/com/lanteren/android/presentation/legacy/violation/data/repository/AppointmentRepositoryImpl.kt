/*
 * Wraps the appointment API in repository calls that return Result values. Each method builds a
 * request DTO, picks the guest or signed-in endpoint, and maps the response to a domain value,
 * rethrowing CancellationException so only other failures end up in the Result. Availability
 * lookups split store ids into batches and merge the answers from getAppointmentAvailabilities,
 * dropping duplicates. Prebooking reads the raw HTTP response itself and decodes its error body
 * with the injected Json to tell an existing appointment apart from other errors.
 */
package com.lanteren.android.presentation.legacy.violation.data.repository

import com.lanteren.android.data.api.bff.user.AppointmentApi
import com.lanteren.android.data.dto.cyletra.AppointmentAvailabilitiesDtoResponse
import com.lanteren.android.data.dto.cyletra.CyleTraErrorCode
import com.lanteren.android.data.dto.cyletra.CyleTraException
import com.lanteren.android.data.dto.cyletra.PrebookAppointmentDtoRequest
import com.lanteren.android.data.dto.cyletra.PrebookContextDto
import com.lanteren.android.data.dto.error.ErrorDto
import com.lanteren.android.data.dto.osa.mapper.toAppointmentTypeDto
import com.lanteren.android.data.dto.osa.mapper.toConfirmAppointmentDtoRequest
import com.lanteren.android.data.dto.osa.mapper.toOsaItem
import com.lanteren.android.data.dto.osa.twist.UpdateAppointmentDtoRequest
import com.lanteren.android.data.dto.profile.toPhoneNumberDto
import com.lanteren.android.data.exception.mapNetworkResult
import com.lanteren.android.domain.repository.AppointmentRepository
import com.lanteren.android.presentation.legacy.violation.data.net.dto.cyletra.mapper.toStoreSlotsList
import com.lanteren.foundation.model.domain.model.appointment.PrebookContext
import com.lanteren.foundation.model.domain.model.appointment.UpdateAppointmentRequest
import com.lanteren.foundation.model.domain.model.cyletra.Appointment
import com.lanteren.foundation.model.domain.model.cyletra.AvailabilitiesCaller
import com.lanteren.foundation.model.domain.model.osa.AppointmentType
import com.lanteren.foundation.model.domain.model.osa.OsaItem
import com.lanteren.foundation.model.domain.model.osa.OsaReason
import kotlinx.serialization.json.Json
import java.util.TimeZone
import java.util.concurrent.CancellationException
import javax.inject.Inject

class AppointmentRepositoryImpl @Inject constructor(
    private val appointmentApi: AppointmentApi,
    private val json: Json,
) : AppointmentRepository {

    override suspend fun confirmAppointment(
        appointment: Appointment,
        guest: Boolean,
    ): Result<OsaItem> = runCatching {
        // The domain appointment is converted before the call, so a failing conversion is also
        // caught by runCatching and returned as a failed Result.
        val request = appointment.toConfirmAppointmentDtoRequest()
        val response = when (guest) {
            true -> appointmentApi.confirmAppointmentGuest(request)
            else -> appointmentApi.confirmAppointment(request)
        }
        // A null response fails the !! with a NullPointerException, which runCatching turns into a
        // failed Result instead of letting it escape.
        response!!.toOsaItem()
    }.onFailure { if (it is CancellationException) throw it }

    override suspend fun modifyAppointment(
        request: UpdateAppointmentRequest,
    ): Result<OsaItem> = runCatching {
        with(request) {
            UpdateAppointmentDtoRequest(
                appointmentId = appointmentId,
                availabilityId = availabilityId,
                appointmentType = appointmentType.toAppointmentTypeDto(),
                reason = reason,
                phoneNumber = phoneNumber?.toPhoneNumberDto(),
            )
        }.let {
            // A null response body ends as a failed Result here. Of all these methods, only this
            // one also passes its Result through mapNetworkResult.
            appointmentApi.updateAppointment(it)!!.toOsaItem()
        }
    }.onFailure { if (it is CancellationException) throw it }
        .mapNetworkResult()

    override suspend fun getStoreTimeSlotList(
        caller: AvailabilitiesCaller,
        storeIds: List<String>,
        date: String,
    ) = kotlin.runCatching {
        // With 23 ids, chunked gives batches of 10, 10 and 3, so three requests are made, each
        // with comma-joined ids and always as non-guest. An empty list makes no request and yields
        // an empty list. Any batch that throws fails the whole Result.
        val storeSlots = storeIds
            .chunked(MAX_STORES_BY_REQUEST)
            .flatMap { chunkedStoreIds ->
                getAppointmentAvailabilities(
                    caller = caller,
                    storeIds = chunkedStoreIds.joinToString(","),
                    date = date,
                    guest = false,
                ).toStoreSlotsList()
            }
            .distinct()
        storeSlots
    }.onFailure { if (it is CancellationException) throw it }

    override suspend fun getStoreAvailabilityList(
        caller: AvailabilitiesCaller,
        storeIds: List<String>,
        guest: Boolean,
    ): Result<List<String>> = runCatching {
        // Passing a null date keeps every available date of each batch. distinct then merges dates
        // that stores in different batches share, so each date appears once.
        storeIds
            .chunked(MAX_STORES_BY_REQUEST)
            .flatMap {
                getAppointmentAvailabilities(
                    caller = caller,
                    storeIds = it.joinToString(","),
                    date = null,
                    guest = guest,
                ).availableDates
            }
            .distinct()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Unlike the overriding methods, this one throws instead of returning a Result, and the two
     * list methods call it inside their runCatching. A null API response ends in a
     * NullPointerException from the !! below.
     */
    suspend fun getAppointmentAvailabilities(
        caller: AvailabilitiesCaller,
        storeIds: String,
        date: String?,
        guest: Boolean,
    ): AppointmentAvailabilitiesDtoResponse {
        // Only distant repairs requests send the device time zone.
        val timezone = when (caller) {
            AvailabilitiesCaller.APPOINTMENT -> null
            AvailabilitiesCaller.DISTANT_REPAIRS -> TimeZone.getDefault().id
        }
        val response = if (guest) {
            appointmentApi.getAppointmentAvailabilitiesGuest(storeIds, timezone)
        } else {
            appointmentApi.getAppointmentAvailabilities(storeIds, timezone)
        }!!

        // When a date is given, keep only the entries of that date.
        return if (date != null) {
            // copy keeps every other field of the response. Matching is by exact string equality,
            // so the date must use the same format as the API's dates, or both lists come out
            // empty.
            response.copy(
                availableDates = response.availableDates.filter { it == date },
                appointments = response.appointments.filter { it.date == date },
            )
        } else {
            response
        }
    }

    override suspend fun prebookAppointment(
        storeId: String,
        appointmentType: AppointmentType,
        guest: Boolean,
        context: PrebookContext,
    ): Result<String> {
        // The when is exhaustive with no else branch, so a new PrebookContext value fails to
        // compile until it gets a mapping here.
        val contextDto = when (context) {
            PrebookContext.ONLINE_STORE_APPOINTMENT -> PrebookContextDto.ONLINE_STORE_APPOINTMENT
            PrebookContext.CARE_SERVICE -> PrebookContextDto.CARE_SERVICE
        }
        // The storeId argument is sent unchanged as availabilityId.
        val request = PrebookAppointmentDtoRequest(
            availabilityId = storeId,
            appointmentType = appointmentType.toAppointmentTypeDto(),
            prebookContext = contextDto,
        )
        // The success value is the appointmentId of the body. mapCatching turns a null body or a
        // null id into an IllegalArgumentException failure through requireNotNull.
        return kotlin.runCatching {
            val response = when (guest) {
                false -> appointmentApi.prebookAppointment(request)
                true -> appointmentApi.prebookAppointmentGuest(request)
            }
            if (response.isSuccessful) {
                response.body()
            } else {
                // A response with no error body is treated as a generic error without any
                // decoding.
                val errorBody = response.errorBody()?.string() ?: throw CyleTraException.GenericError()
                val error = runCatching {
                    // A blank body gives null, and malformed JSON is caught by this inner
                    // runCatching and also gives null. Either way the when below falls through to
                    // GenericError.
                    if (errorBody.isBlank()) null else json.decodeFromString<ErrorDto>(errorBody)
                }.onFailure { if (it is CancellationException) throw it }
                    .getOrNull()
                // Only the first entry of the error list is checked. Later entries are ignored.
                val errorCode = error?.errors?.firstOrNull()?.errorCode
                val message = error?.errors?.firstOrNull()?.message
                when (errorCode) {
                    // A missing message becomes an empty string, so the exception always carries a
                    // non-null message.
                    CyleTraErrorCode.ALREADY_HAVE_APPOINTMENT.code -> throw CyleTraException.AlreadyHaveAppointment(
                        message = message.orEmpty(),
                    )

                    else -> throw CyleTraException.GenericError()
                }
            }
        }.onFailure { if (it is CancellationException) throw it }
            .mapCatching { requireNotNull(it?.appointmentId) }
    }

    override suspend fun getAppointmentsReasons(): Result<List<OsaReason>> = runCatching {
        // A null list from the API gives an empty list, not a failure.
        appointmentApi.getAppointmentsReasons().orEmpty().map { reason ->
            OsaReason(
                id = reason.id,
                description = reason.description,
            )
        }
    }.onFailure { if (it is CancellationException) throw it }

    private companion object {
        /**
         * This caps how many store ids are joined into one availability request.
         */
        const val MAX_STORES_BY_REQUEST = 10
    }
}
