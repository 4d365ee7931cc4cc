/*
 * Converts domain appointment items and reasons into display models, and maps the display
 * appointment type back to the domain one. Item conversion runs inside runCatching, so an
 * exception while building, such as an unknown zone ID, comes back as a failed Result rather than
 * being thrown.
 */
package com.lanteren.android.presentation.screen.osa.models

import com.lanteren.android.presentation.screen.osa.reasons.models.OsaReasonUiModel
import com.lanteren.foundation.logger.LegacyLogger
import com.lanteren.foundation.model.domain.model.osa.AppointmentType
import com.lanteren.foundation.model.domain.model.osa.OsaItem
import com.lanteren.foundation.model.domain.model.osa.OsaReason
import java.time.DateTimeException
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset

fun OsaItem.toOsaItemUiModelResult(): Result<OsaItemUiModel> =
    runCatching {
        // Example: an instant of 14:00 UTC with timeZone "+02:00" yields a gmt time of 14:00 and a
        // local store time of 16:00.
        OsaItemUiModel(
            id = id,
            appointmentType =
                when (appointmentType) {
                    // Appointment types outside these two map to null rather than failing the
                    // conversion.
                    AppointmentType.IN_STORE -> AppointmentTypeUiModel.IN_STORE
                    AppointmentType.DISTANT -> AppointmentTypeUiModel.DISTANT
                    else -> null
                },
            gmtEndDateTime = LocalDateTime.ofInstant(endDateTime, ZoneOffset.UTC),
            gmtStartDateTime = LocalDateTime.ofInstant(startDateTime, ZoneOffset.UTC),
            localStoreEndDateTime = LocalDateTime.ofInstant(endDateTime, ZoneId.of(timeZone)),
            localStoreStartDateTime = LocalDateTime.ofInstant(startDateTime, ZoneId.of(timeZone)),
            timeZone = timeZone,
            storeInformation =
                storeInformation?.run {
                    StoreInformationItemUiModel(
                        id = id,
                        name = name,
                        address = address,
                        address2 = address2,
                        phone = phone,
                        imageUrl = imageUrl,
                    )
                },
            reason = reason?.toOsaReasonUiModel(),
            availabilityId = availabilityId,
            isVirtualStudioAppointment = isVirtualStudioAppointment,
        )
    }.onFailure { throwable ->
        // Invalid dates or time zones are logged, the failure is still returned
        if (throwable is DateTimeException) {
            // The source item's toString is what gets logged.
            LegacyLogger.logSafeE("InvalidDate", this.toString())
        }
    }

/**
 * The test-tag lookup runs twice, once for each part of the returned pair, and when it returns
 * null both tags are null.
 */
fun OsaReason.toOsaReasonUiModel(): OsaReasonUiModel =
    OsaReasonUiModel(
        id,
        description,
        getReasonTestTags(id)?.first,
        getReasonTestTags(id)?.second,
    )

/**
 * There is no else branch, so a new display type will not compile until it is handled here.
 */
fun AppointmentTypeUiModel.toAppointmentType() =
    when (this) {
        AppointmentTypeUiModel.IN_STORE -> AppointmentType.IN_STORE
        AppointmentTypeUiModel.DISTANT -> AppointmentType.DISTANT
    }
