/*
 * Declares Retrofit endpoints for store appointments: availability lookup, prebooking,
 * confirmation, listing, reasons, cancellation and update, with guest variants for availability,
 * prebook and confirm. Each suspending method makes one HTTP request against the base URL of the
 * Retrofit instance that built the interface, and no state is kept between calls. Methods that
 * return a DTO throw HttpException on a non-2xx status, while the two prebook methods return every
 * status as a Response.
 */
package com.lanteren.android.data.api.bff.user

import com.lanteren.android.data.dto.cyletra.AppointmentAvailabilitiesDtoResponse
import com.lanteren.android.data.dto.cyletra.ConfirmAppointmentDtoRequest
import com.lanteren.android.data.dto.cyletra.PrebookAppointmentDtoRequest
import com.lanteren.android.data.dto.cyletra.PrebookAppointmentDtoResponse
import com.lanteren.android.data.dto.osa.twist.AppointmentItemDto
import com.lanteren.android.data.dto.osa.twist.AppointmentsDto
import com.lanteren.android.data.dto.osa.twist.CancelAppointmentDtoRequest
import com.lanteren.android.data.dto.osa.twist.CancelAppointmentDtoResponse
import com.lanteren.android.data.dto.osa.twist.OsaReasonDto
import com.lanteren.android.data.dto.osa.twist.UpdateAppointmentDtoRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * The result types are declared nullable, so callers must handle a null result as well as a thrown
 * exception.
 */
interface AppointmentApi {

    /**
     * Retrofit URL-encodes storeIds as a single query value, and a null displayTimeZone drops that
     * parameter from the URL. The guest variant below uses the same path and parameters, so
     * nothing in the two declarations tells these requests apart.
     */
    @GET("v2/appointments/availability")
    suspend fun getAppointmentAvailabilities(
        @Query("storeIds") storeIds: String,
        @Query("displayTimeZone") displayTimeZone: String?,
    ): AppointmentAvailabilitiesDtoResponse?

    @GET("v2/appointments/availability")
    suspend fun getAppointmentAvailabilitiesGuest(
        @Query("storeIds") storeIds: String,
        @Query("displayTimeZone") displayTimeZone: String?,
    ): AppointmentAvailabilitiesDtoResponse?

    /**
     * @return the raw [Response] so that callers can inspect error responses themselves.
     */
    @POST("appointments/prebook")
    suspend fun prebookAppointment(
        @Body dto: PrebookAppointmentDtoRequest,
    ): Response<PrebookAppointmentDtoResponse?>

    /**
     * @return the raw [Response] so that callers can inspect error responses themselves.
     */
    @POST("appointments/prebook/guest")
    suspend fun prebookAppointmentGuest(
        @Body dto: PrebookAppointmentDtoRequest,
    ): Response<PrebookAppointmentDtoResponse?>

    // Is returning a single AppointmentItemDto so not AppointmentsDto
    @POST("appointments/confirm")
    suspend fun confirmAppointment(
        @Body dto: ConfirmAppointmentDtoRequest,
    ): AppointmentItemDto?

    // Is returning a single AppointmentItemDto so not AppointmentsDto
    @POST("appointments/confirm/guest")
    suspend fun confirmAppointmentGuest(
        @Body dto: ConfirmAppointmentDtoRequest,
    ): AppointmentItemDto?

    @GET("appointments")
    suspend fun getAppointments(): AppointmentsDto?

    @GET("appointments/reasons")
    suspend fun getAppointmentsReasons(): List<OsaReasonDto>?

    @POST("appointments/cancel")
    suspend fun cancelAppointment(
        @Body dto: CancelAppointmentDtoRequest,
    ): CancelAppointmentDtoResponse?

    // Is returning a single AppointmentItemDto so not AppointmentsDto
    @PUT("appointments/update")
    suspend fun updateAppointment(
        @Body dto: UpdateAppointmentDtoRequest,
    ): AppointmentItemDto?
}
