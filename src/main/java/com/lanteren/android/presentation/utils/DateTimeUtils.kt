/*
 * Converts dates and times into display text from several inputs: strings in a fixed millisecond
 * pattern, java.util.Date, epoch millis, kotlinx Instants and LocalDateTimes. Most methods treat
 * an incoming wall-clock value as UTC. They then shift it either to a given zone id or, through
 * toLocalZone, to the system default zone before formatting. The locale comes either from
 * InAppDispatch.dateTimeFormatLocale or from Locale.getDefault(), and usesTwelveHourClock picks
 * between "hh:mm a" and "HH:mm". Most failures are caught and mapped to an empty string, null or
 * the current time, sometimes after logging through LegacyLogger.
 */
package com.lanteren.android.presentation.utils

import android.content.Context
import android.text.format.DateUtils
import com.lanteren.foundation.logger.LegacyLogger
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.dispatch.isMiddleEast
import com.lanteren.foundation.util.parseLocalDateTimeLenient
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.TemporalAccessor
import java.util.Date
import java.util.Formatter
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CancellationException
import kotlinx.datetime.Instant
import kotlinx.datetime.toJavaInstant

object DateTimeUtils {
    /**
     * Returns LocalDateTime from ISO Format string + timeZone, if timezone is null or blank the date is parsed as is
     * @param date date in ISO Format (without timezone), read as UTC when a timeZone is given
     * @param timeZone  zone id the date is converted to
     */
    fun parseDateTimeInZone(date: String, timeZone: String?): LocalDateTime {
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS")
        // A non-blank zone makes the value count as UTC and be shifted to that zone, so
        // 10:00:00.000 with "Asia/Tokyo" becomes 19:00:00.000. A null or blank zone parses the
        // text unchanged. Parse errors and invalid zone ids from ZoneId.of are not caught here and
        // reach the caller.
        return timeZone?.takeIf { it.isNotBlank() }?.let { zoneId ->
            LocalDateTime.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS"))
                .atZone(ZoneOffset.UTC)
                .withZoneSameInstant(ZoneId.of(zoneId))
                .toLocalDateTime().format(formatter)
        }?.let { LocalDateTime.parse(it, formatter) } ?: LocalDateTime.parse(date, formatter)
    }

    fun formatDateAndTime(date: Date, context: Context): String =
        DateUtils.formatDateTime(context, date.time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY)

    fun formatFullDateTime(dateTime: LocalDateTime, inAppDispatch : InAppDispatch) = runCatching {
        // Full date plus short time in the dispatch locale; any formatting error yields "".
        DateTimeFormatter.ofLocalizedDateTime(FormatStyle.FULL, FormatStyle.SHORT)
            .withLocale(inAppDispatch.dateTimeFormatLocale)
            .format(dateTime)
    }.getOrDefault("")

    fun LocalDateTime.formatLocalizedDate(inAppDispatch: InAppDispatch, dateFormat: FormatStyle): String {
        return runCatching {
            DateTimeFormatter.ofLocalizedDate(dateFormat)
                .withLocale(inAppDispatch.dateTimeFormatLocale)
                .format(this@formatLocalizedDate)
        }.getOrDefault("")
    }

    fun formatDateForLocale(
        locale: Locale,
        date: String?,
        pattern: String,
        format: FormatStyle
    ): String? =  runCatching {
        // The parsed date's midnight is treated as UTC by toLocalZone. In a UTC-5 default zone it
        // becomes 19:00 of the previous day, so that earlier date is printed. A null date makes
        // parse throw and returns null without logging.
        DateTimeFormatter.ofLocalizedDate(format)
            .withLocale(locale)
            .format(toLocalZone(LocalDate.parse(date, DateTimeFormatter.ofPattern(pattern)).atStartOfDay()))
    }.onFailure { throwable ->
        if (date != null) {
            LegacyLogger.logSafeE("InvalidDate", "getFormattedDateLocale - Wrong format of $date\n${throwable}")
        }
    }.getOrNull()

    fun formatEpochMillis(inAppDispatch: InAppDispatch, epochMills: Long, format: FormatStyle) = runCatching {
        // The millis are read in the system default zone and only the date part is printed.
        java.time.Instant.ofEpochMilli(epochMills)
            .atZone(TimeZone.getDefault().toZoneId())
            .toLocalDateTime().let {
                DateTimeFormatter.ofLocalizedDate(format)
                    .withLocale(inAppDispatch.dateTimeFormatLocale)
                    .format(it)
            }
    }.getOrDefault("")

    fun formatInstant(inAppDispatch: InAppDispatch, instant: Instant, format: FormatStyle) = runCatching {
        // Same steps as formatEpochMillis, starting from a kotlinx Instant.
        instant.toJavaInstant().atZone(TimeZone.getDefault().toZoneId()).toLocalDateTime().let {
            DateTimeFormatter.ofLocalizedDate(format)
                .withLocale(inAppDispatch.dateTimeFormatLocale)
                .format(it)
        }
    }.getOrDefault("")

    //Only formats the date part, in the system default time zone
    fun formatDate(inAppDispatch: InAppDispatch, date: Date, format: FormatStyle) = runCatching {
        date.toInstant().atZone(TimeZone.getDefault().toZoneId()).toLocalDateTime().let {
            DateTimeFormatter.ofLocalizedDate(format)
                .withLocale(inAppDispatch.dateTimeFormatLocale)
                .format(it)
        }
    }.getOrDefault("")

    @Suppress("MagicNumber")
    fun formatDateLong(date: Date, context: Context): String =
        DateUtils.formatDateTime(
            context,
            date.time,
            DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NUMERIC_DATE
        )

    fun formatDateRange(date: Date, context: Context): String? = try {
        // Start and end are the same instant, so only the time of day is printed. The Formatter
        // starts with a 50-character buffer.
        DateUtils.formatDateRange(context, Formatter(StringBuilder(50), Locale.getDefault()),
            date.time, date.time, DateUtils.FORMAT_SHOW_TIME).toString()
    } catch (e: AssertionError) {
        null
    }

    fun formatLocalDateAndTime(date: LocalDateTime?, toLocalZone: Boolean = false) = runCatching {
        // With toLocalZone true, a null date becomes the current time because toLocalZone falls
        // back to now. With false, a null date yields "".
        DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL).let { dateFormat ->
            (if (toLocalZone) this.toLocalZone(date) else date)?.let { zonedDate ->
                val format = if (usesTwelveHourClock(Locale.getDefault())) "hh:mm a" else "HH:mm"
                "${zonedDate.toLocalDate().format(dateFormat)} ${zonedDate.toLocalTime().format(DateTimeFormatter.ofPattern(format))}"
            }
        }
    }.getOrNull().orEmpty()

    fun formatWithPattern(pattern: String, dateTime: LocalDateTime): String {
        return dateTime.format(DateTimeFormatter.ofPattern(pattern))
    }

    fun formatTimeFromGmt(isoDateTime: String?, timeZone: String?): String {
        return runCatching {
            // convertToLocalTime never throws: it returns LocalTime.now() on failure. So only the
            // formatting below can reach onFailure.
            val convertedTime = convertToLocalTime(isoDateTime, timeZone)
            val format = if (usesTwelveHourClock(Locale.getDefault())) "hh:mm a" else "HH:mm"
            DateTimeFormatter.ofPattern(format).format(convertedTime)
        }.onFailure {
            if (isoDateTime != null) {
                LegacyLogger.logSafeE("InvalidDate", "getFormattedTimeLocale - Wrong format of $isoDateTime\n${it}")
            }
        }.getOrDefault("")
    }

    private fun convertToLocalTime(isoDateTime: String?, timeZone: String?): TemporalAccessor {
        return runCatching {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS")
            val dateTime = LocalDateTime.parse(isoDateTime, formatter)
            val localTime = toLocalZone(dateTime)

            // A valid zone shifts the parsed time from UTC to that zone. An invalid zone makes the
            // catch return null, and the elvis falls back to the default-zone time from
            // toLocalZone.
            timeZone?.takeIf { it.isNotBlank() }?.let { zoneId ->
                try {
                    dateTime
                        .atZone(ZoneOffset.UTC)
                        .withZoneSameInstant(ZoneId.of(zoneId))
                        .toLocalDateTime()
                } catch (e: Exception) {
                    null
                }
            } ?: localTime.toLocalTime()
        }.onFailure {
            if (isoDateTime != null) {
                LegacyLogger.logSafeE("InvalidDate", "getLocalTimeFromGmt - Wrong format of $isoDateTime\n${it}")
            }
        }.getOrElse { LocalTime.now() }
    }

    /**
     * Converts a UTC LocalDateTime to the system default [TimeZone], or returns the current time on failure
     */
    fun toLocalZone(t: LocalDateTime?) = runCatching {
        // A null t makes ZonedDateTime.of throw, which gives LocalDateTime.now().
        ZonedDateTime.of(t, ZoneOffset.UTC).withZoneSameInstant(TimeZone.getDefault().toZoneId()).toLocalDateTime()
    }.getOrElse { LocalDateTime.now() }

    /**
     * Only these countries use a 12-hour clock. For "CA" the full Locale is compared, so only an
     * exact fr_CA match gets 24 hours.
     */
    private fun usesTwelveHourClock( locale : Locale) =  when (locale.country) {
        "AU" -> true
        "NZ" -> true
        "CA" -> !locale.equals(Locale.CANADA_FRENCH)
        "US" -> true
        "PH" -> true
        else -> false
    }

    fun formatGmtDateInput(inAppDispatch: InAppDispatch, dateInput: String): String {
        val pattern = "yyyy-MM-dd"

        val isoFormatter = DateTimeFormatter.ofPattern(pattern, inAppDispatch.dateTimeFormatLocale)
        val outputFormatter = DateTimeFormatter.ofPattern("EEE MMM dd yyyy HH:mm ZZZZ", inAppDispatch.dateTimeFormatLocale)

        // Parse failures are not caught and reach the caller.
        val localDate = LocalDate.parse(dateInput, isoFormatter)
        val gmtTimezone = ZoneId.of("GMT")
        // The date is pinned to midnight GMT, so the printed time is always 00:00 with a GMT
        // offset.
        val gmtZonedDateTime = localDate.atStartOfDay(gmtTimezone)

        return outputFormatter.format(gmtZonedDateTime)
    }


    fun parseRepairsDeliveryDate(inAppDispatch: InAppDispatch, dateString: String, format: FormatStyle) : String {
        return runCatching {
            // Both branches parse "yyyy-MM-dd" into a Date at local midnight. They differ only in
            // the parsing locale: Locale.US for Middle East dispatches, the default locale
            // otherwise.
            if (inAppDispatch.isMiddleEast()) {
                val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val date = formatter.parse(dateString)
                    ?: throw IllegalArgumentException("parseRepairsDeliveryDateString error for $dateString")
                // formatDate renders in the same default zone the parser used, so the calendar day
                // is kept.
                formatDate(inAppDispatch, date, format)
            } else {
                val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val date = formatter.parse(dateString)
                    ?: throw IllegalArgumentException("parseRepairsDeliveryDateString error for $dateString")
                formatDate(inAppDispatch, date, format)
            }
        }.onFailure {
            LegacyLogger.logSafeE("InvalidDate", "parseRepairsDeliveryDateString - Wrong format of $dateString\n${it}")
        }.getOrDefault("")
    }

    // Cancellation is rethrown instead of being returned as a failure
    fun toFormattedTime(isoDate: String): Result<String> = runCatching {
        // The trailing 'Z' is a literal, so the time is read in the default zone, not UTC. The
        // output is always 12-hour, whatever the locale.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        val outputFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())

        val date = inputFormat.parse(isoDate)
            ?: throw IllegalArgumentException("toFormattedDate error for $isoDate")

        outputFormat.format(date)
    }.onFailure {
        if (it is CancellationException) throw it
    }

    fun parseRepairsAppointmentDate(dateString: String) : String{
        return runCatching {
            // formatLocalDateAndTime never throws and maps its own failures to "", so only
            // parseLocalDateTimeLenient can trigger the log. The parsed value is treated as UTC
            // and shifted to the default zone.
            formatLocalDateAndTime(parseLocalDateTimeLenient(dateString), true)
        }.onFailure {
            LegacyLogger.logSafeE("InvalidDate", "parseRepairsAppointmentDateString - Wrong format of $dateString\n${it}")
        }.getOrDefault("")
    }
}
