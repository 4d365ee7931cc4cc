/*
 * Keeps the user's consents as one JSON string under a single key in the secured
 * SharedPreferences, which are only obtained through the Lazy when first used. Saving decodes the
 * stored value, merges the input into it and writes the result back. Reading decodes the same
 * string, and clearing removes the key, so later reads give null and the next save stores its
 * input unchanged. Every method uses the same serializer, so the saved format and the read format
 * stay in step.
 */
package com.lanteren.android.data.datasource.consents

import android.content.SharedPreferences
import com.lanteren.android.data.di.sharedpreferences.SharedPreferencesVariant
import com.lanteren.foundation.model.domain.model.account.consent.KisaConsents
import com.lanteren.foundation.model.domain.model.account.consent.MarketingConsents
import com.lanteren.foundation.model.domain.model.account.consent.UserConsents
import dagger.Lazy
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.serialization.json.Json

class UserConsentsLocalDataSource @Inject constructor(
    @SharedPreferencesVariant.Secured internal val encryptedPreferences: Lazy<SharedPreferences>,
    private val json: Json,
) {

    // Merges the given consents into the stored ones; a null value keeps the stored value.
    fun saveUserConsents(userConsents: UserConsents) {
        // Unlike the getter, this decode is not wrapped, so a stored string that cannot be decoded
        // makes the save throw before anything is written.
        val current = encryptedPreferences.get().getString(USER_CONSENT_STORAGE_KEY, null)
            ?.let { json.decodeFromString(UserConsents.serializer(), it) }

        // Example: the stored marketing has isOptInToReceiveSms = true, and the input sets only
        // marketing isOptInToReceiveCalls = false with kisa null; the result keeps Sms true, sets
        // Calls false and keeps the stored kisa.
        val final = if (current != null) {
            // A null group in the input keeps the stored group; null fields inside a present group
            // fall back to the stored fields.
            val updatedKisa = userConsents.kisa?.let {
                KisaConsents(
                    newsletterPersonalData = it.newsletterPersonalData ?: current.kisa?.newsletterPersonalData,
                    storeAppointmentPersonalData = it.storeAppointmentPersonalData ?: current.kisa?.storeAppointmentPersonalData,
                    lvTermsAndUse = it.lvTermsAndUse ?: current.kisa?.lvTermsAndUse,
                    mainPersonalData = it.mainPersonalData ?: current.kisa?.mainPersonalData,
                    additionalPersonalData = it.additionalPersonalData ?: current.kisa?.additionalPersonalData,
                    thirdPartiesPersonalData = it.thirdPartiesPersonalData ?: current.kisa?.thirdPartiesPersonalData,
                    promotionPersonalData = it.promotionPersonalData ?: current.kisa?.promotionPersonalData,
                    requiredAge = it.requiredAge ?: current.kisa?.requiredAge,
                )
            }

            val updatedMarketing = userConsents.marketing?.let {
                MarketingConsents(
                    isOptInToReceiveCalls = it.isOptInToReceiveCalls ?: current.marketing?.isOptInToReceiveCalls,
                    isOptInToReceiveMails = it.isOptInToReceiveMails ?: current.marketing?.isOptInToReceiveMails,
                    isOptInToReceiveNewsletterEmails = it.isOptInToReceiveNewsletterEmails ?: current.marketing?.isOptInToReceiveNewsletterEmails,
                    isOptInToReceiveSms = it.isOptInToReceiveSms ?: current.marketing?.isOptInToReceiveSms,
                    isOptInToReceiveMarketingSms = it.isOptInToReceiveMarketingSms ?: current.marketing?.isOptInToReceiveMarketingSms,
                    isOptInToReceivePartnerEmails = it.isOptInToReceivePartnerEmails ?: current.marketing?.isOptInToReceivePartnerEmails,
                )
            }

            UserConsents(
                kisa = updatedKisa ?: current.kisa,
                marketing = updatedMarketing ?: current.marketing,
            )
        } else {
            // With nothing stored there is nothing to merge, so null fields in the input are saved
            // as null.
            userConsents
        }

        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // a read that follows sees the new value.
        encryptedPreferences.get().edit()
            .putString(USER_CONSENT_STORAGE_KEY, json.encodeToString(UserConsents.serializer(), final))
            .apply()
    }

    fun getUserConsentsFromSharedPref(): Result<UserConsents>? {
        // A missing key gives null, which callers can tell apart from a failed Result for an
        // undecodable value; cancellation is rethrown instead of being captured.
        return encryptedPreferences.get().getString(USER_CONSENT_STORAGE_KEY, null)?.let { userConsentsJson ->
            runCatching { json.decodeFromString(UserConsents.serializer(), userConsentsJson) }
                .onFailure { if (it is CancellationException) throw it }
        }
    }

    fun clearUserConsent() {
        encryptedPreferences.get().edit().remove(USER_CONSENT_STORAGE_KEY).apply()
    }

    companion object {
        private const val USER_CONSENT_STORAGE_KEY: String = "USER_CONSENT"
    }
}
