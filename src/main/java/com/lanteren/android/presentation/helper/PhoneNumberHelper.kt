/*
 * Validates and splits phone numbers with libphonenumber. Validation parses the number against a
 * two-letter region code and then checks it with the library's validity rules. Splitting parses it
 * with no region and returns the country calling code and the national number. Parse failures are
 * logged and mapped to false or a pair of empty strings instead of being thrown.
 */
package com.lanteren.android.presentation.helper

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.lanteren.foundation.logger.LegacyLogger

abstract class PhoneNumberHelper {
    companion object {

        @Suppress("TooGenericExceptionCaught")
        fun isValidPhoneNumber(regionCodeIso31661Alpha2: String, phoneNumber: String): Boolean {
            LegacyLogger.logSafeD("PhoneNumberHelper", "Trying to parse $phoneNumber with code $regionCodeIso31661Alpha2.")

            val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()
            return try {
                val phoneNumberObject = phoneUtil.parse(phoneNumber, regionCodeIso31661Alpha2)
                val isValid = phoneUtil.isValidNumber(phoneNumberObject)
                LegacyLogger.logSafeD("PhoneNumberHelper", "Parse Success. Is Valid -> $isValid")
                isValid
            } catch (e: NumberParseException) {
                LegacyLogger.logSafeE("PhoneNumberHelper", "Can't parse $phoneNumber with code $regionCodeIso31661Alpha2. Reason: $e")
                false
            }
        }

        @Suppress("TooGenericExceptionCaught")
        fun splitPhoneNumber(number: String): Pair<String, String> {
            LegacyLogger.logSafeD("PhoneNumberHelper", "Trying to separate $number into number and prefix.")
            return try {
                // With an empty region only numbers written in international form with a leading
                // plus parse, e.g. "+33612345678" gives ("+33", "612345678"); a number without the
                // plus falls into the catch.
                val phoneNumber = PhoneNumberUtil.getInstance().parse(number, "")
                val prefix = "+" + phoneNumber.countryCode
                val phone = phoneNumber.nationalNumber.toString()
                Pair(prefix, phone)
            } catch (e: NumberParseException) {
                LegacyLogger.logSafeE("InvalidPhoneNumber", "Can't separate $number into phone number and prefix. Reason: $e")
                Pair("", "")
            }
        }
    }
}
