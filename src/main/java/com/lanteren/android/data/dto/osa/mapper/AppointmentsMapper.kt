/*
 * Maps appointment DTOs from the server into domain OsaItem objects, and turns a domain
 * Appointment into the request used to confirm it. The list mapper first drops appointments whose
 * store id is in the excluded set, then maps each remaining item. Missing strings become empty, a
 * missing virtual flag becomes false, and absent or unparseable times become null. Appointment
 * type is converted in both directions with exhaustive when blocks, so a new enum value on either
 * side must be handled before this compiles.
 */
package com.lanteren.android.data.dto.osa.mapper

import com.lanteren.android.data.dto.cyletra.AppointmentTypeDto
import com.lanteren.android.data.dto.cyletra.ConfirmAppointmentDtoRequest
import com.lanteren.android.data.dto.osa.twist.AppointmentItemDto
import com.lanteren.foundation.model.domain.extensions.toRequestValue
import com.lanteren.foundation.model.domain.model.cyletra.Appointment
import com.lanteren.foundation.model.domain.model.osa.AppointmentType
import com.lanteren.foundation.model.domain.model.osa.OsaItem
import com.lanteren.foundation.model.domain.model.osa.OsaReason
import com.lanteren.foundation.model.domain.model.osa.StoreInformationItem
import java.time.Instant

// Appointments at these stores are left out of the mapped list.
private val storeIdsToExclude = listOf("UE4", "J91", "F92", "L48")

/**
 * Joins the two values with one space and trims the result, so a blank city leaves just the
 * country; for example, ("", "FR") gives "FR" rather than " FR".
 */
fun cityAndCountry(city: String, country: String): String = "$city $country".trim()

fun AppointmentItemDto.toOsaItem(): OsaItem = OsaItem(
    id = this.id,
    appointmentType = appointmentType?.let {
        when (it) {
            AppointmentTypeDto.IN_STORE -> AppointmentType.IN_STORE
            AppointmentTypeDto.DISTANT -> AppointmentType.DISTANT
        }
    },
    endDateTime = runCatching { Instant.parse(endTime!!) }.getOrNull(),
    startDateTime = runCatching { Instant.parse(startTime!!) }.getOrNull(),
    timeZone = timeZone ?: "",
    storeInformation = store?.let {
        StoreInformationItem(
            id = it.id,
            name = it.name ?: "",
            address = it.address1 ?: "",
            address2 = it.address2 ?: "",
            phone = it.phone ?: "",
            imageUrl = it.imageUrl ?: ""
        )
    },
    reason = reason?.let {
        OsaReason(
            id = it.id,
            description = it.description
        )
    },
    availabilityId = this.availabilityId,
    isVirtualStudioAppointment = this.isVirtualStudioAppointment ?: false
)

/**
 * A null list gives an empty list. An item with no store has a null store id, which is not in the
 * excluded list, so it is kept.
 */
fun List<AppointmentItemDto>?.toOsaItems(): List<OsaItem> = this
    ?.filter { it.store?.id !in storeIdsToExclude }
    ?.map { it.toOsaItem() } ?: listOf()

internal fun AppointmentType.toAppointmentTypeDto(): AppointmentTypeDto = when (this) {
    AppointmentType.IN_STORE -> AppointmentTypeDto.IN_STORE
    AppointmentType.DISTANT -> AppointmentTypeDto.DISTANT
}

/**
 * The phone number is sent without its prefix. For example, " +33 612345678 " with prefix "+33"
 * becomes "612345678". If the number does not start with the prefix, it is only trimmed.
 */
fun Appointment.toConfirmAppointmentDtoRequest(): ConfirmAppointmentDtoRequest =
    ConfirmAppointmentDtoRequest(
        availabilityId = this.availabilityId,
        appointmentId = this.appointmentId,
        appointmentType = this.appointmentType.toAppointmentTypeDto(),
        careServiceId = this.careServiceId,
        email = this.email,
        firstName = this.firstName,
        lastName = this.lastName,
        dispatchRegionCodeIso31661Alpha2 = this.dispatchRegionCode.value,
        phoneNumberWithoutPrefix = this.phoneNumber.trim().removePrefix(this.phoneNumberPrefix.trim()).trim(),
        phoneNumberCountry = this.phoneNumberCountry,
        phoneNumberType = this.phoneNumberType,
        civilityCode = this.civilityCode,
        subscribedInNewsletter = this.subscribedInNewsletter,
        reasonId = this.reasonId.toRequestValue()
    )
