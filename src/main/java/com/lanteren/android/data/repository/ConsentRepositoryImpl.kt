/*
 * Stores the user's privacy consent choices in the secured SharedPreferences as one JSON list,
 * with a timestamp kept under a separate key, and picks the privacy regime (GDPR, CCPA, PIPL or
 * none) from the current dispatch's region. Every read of stored consents first runs
 * readTrackerConsents: if any of the separate per-tracker boolean keys exist, they are turned into
 * a Consent list for the current regime, written to the JSON key with a fresh timestamp, and then
 * deleted, so that conversion runs once. getConsents falls back to the stored JSON and then to
 * in-memory regime defaults. The class also pushes consent flags to Firebase Analytics and keeps a
 * PIPL agreement flag. Several methods dereference the dispatch with !!, so a dispatch must be
 * available before they are called.
 */
package com.lanteren.android.data.repository

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus.DENIED
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus.GRANTED
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.setConsent
import com.google.firebase.ktx.Firebase
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.data.di.sharedpreferences.SharedPreferencesVariant
import com.lanteren.android.domain.repository.ConsentRepository
import com.lanteren.android.domain.repository.InAppDispatchRepository
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.dispatch.isChina
import com.lanteren.foundation.model.domain.model.dispatch.isEuroLandRegionCode
import com.lanteren.foundation.model.domain.model.dispatch.isNorthAmerica
import com.lanteren.foundation.model.domain.model.dispatch.isSpecialRegion
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.RegionCode
import com.lanteren.foundation.model.domain.model.privacy.Consent
import com.lanteren.foundation.model.domain.model.privacy.Consent.AnalyticsConsent
import com.lanteren.foundation.model.domain.model.privacy.Consent.ChatConsent
import com.lanteren.foundation.model.domain.model.privacy.Consent.CustomisationConsent
import com.lanteren.foundation.model.domain.model.privacy.Consent.FunctionalConsent
import com.lanteren.foundation.model.domain.model.privacy.Consent.TelbeRiaConsent
import com.lanteren.foundation.model.domain.model.privacy.Consent.SocialConsent
import com.lanteren.foundation.model.domain.model.privacy.ConsentValue
import com.lanteren.foundation.model.domain.model.privacy.PrivacyType
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import javax.inject.Inject

/**
 * The injected dispatcher is used only to move the PIPL flag write onto the IO dispatcher, and the
 * logger only to report consent JSON that cannot be decoded.
 */
internal class ConsentRepositoryImpl @Inject constructor(
    @SharedPreferencesVariant.Secured private val sharedPreferences: SharedPreferences,
    private val inAppDispatchRepository: InAppDispatchRepository,
    private val json: Json,
    private val logger: Logger,
    private val coroutineDispatcher: CoroutineDispatchers,
) : ConsentRepository {

    /**
     * Replaces the stored entry of the same concrete class, or appends the consent if there is
     * none. Example: stored [Functional, Analytics(UNSET)] and saving Analytics(GIVEN) replaces
     * index 1, while saving a SocialConsent appends it at index 2. The list is then rewritten in
     * full.
     */
    override fun saveConsent(consent: Consent) {
        val consents = getLocalConsents().toMutableList()

        // Matching is by runtime class, not by value, so two AnalyticsConsent instances with
        // different values count as the same type.
        val existingConsentSameType = consents.indexOfFirst { it::class == consent::class }
        if (existingConsentSameType != -1) {
            consents[existingConsentSameType] = consent
        } else {
            consents.add(consent)
        }

        val consentsJsonString = json.encodeToString(consents)
        sharedPreferences.edit {
            putString(KEY_CONSENT, consentsJsonString)
        }

        // Any single save moves the consent date to now.
        saveConsentDate(System.currentTimeMillis())
    }

    /**
     * Returns the stored PIPL agreement flag, which is false when the key has never been written.
     * A CancellationException is rethrown, and any other failure comes back as a failed Result.
     */
    override fun fetchConsents(): Result<Boolean> {
        return runCatching {
            sharedPreferences.getBoolean(PREF_PIPL_CBDT_AGREEMENT, false)
        }.onFailure {
            if (it is CancellationException) throw it
        }
    }

    /**
     * The edit is applied on the IO dispatcher, and core-ktx edit uses apply by default, so the
     * disk write itself is asynchronous.
     */
    override suspend fun setPiplCbdtAgreement(agreed: Boolean) {
        withContext(coroutineDispatcher.io) {
            sharedPreferences.edit {
                putBoolean(PREF_PIPL_CBDT_AGREEMENT, agreed)
            }
        }
    }

    /**
     * Maps two booleans onto four Firebase consent types. Ad storage follows advertisingStorage,
     * while analytics storage, ad personalization and ad user data all follow analyticsStorage.
     * Example: (true, false) gives adStorage GRANTED and the other three DENIED.
     */
    override fun setConsentFlags(advertisingStorage: Boolean, analyticsStorage: Boolean) {
        Firebase.analytics.setConsent {
            adStorage = if (advertisingStorage) ConsentStatus.GRANTED else DENIED
            this.analyticsStorage = if (analyticsStorage) ConsentStatus.GRANTED else DENIED
            adPersonalization = if (analyticsStorage) ConsentStatus.GRANTED else DENIED
            adUserData = if (analyticsStorage) ConsentStatus.GRANTED else DENIED
        }
    }

    override fun getConsents(): List<Consent> {
        // Attempt to get the consents from the tracker ones first
        val trackerConsents = readTrackerConsents()
        // Tracker keys are removed once they are read, so this branch succeeds at most once. Later
        // calls reach the stored JSON instead.
        if (trackerConsents.isNotEmpty()) {
            saveConsentList(trackerConsents)
            return trackerConsents
        }

        // getLocalConsents runs readTrackerConsents again, but by this point it finds no tracker
        // keys and goes straight to the JSON.
        val localConsents = getLocalConsents()
        if (localConsents.isNotEmpty()) {
            return localConsents
        }

        // The defaults below are returned without being saved, so isConsentRequired stays false
        // until something is written. GDPR starts as UNSET with Functional MANDATORY, CCPA starts
        // as GIVEN, and PIPL leaves Functional UNSET and uses TelbeRia in place of Social.
        return when (getConsentType()) {
            PrivacyType.GDPR -> listOf(
                FunctionalConsent(ConsentValue.MANDATORY),
                AnalyticsConsent(ConsentValue.UNSET),
                CustomisationConsent(ConsentValue.UNSET),
                SocialConsent(ConsentValue.UNSET),
                ChatConsent(ConsentValue.UNSET),
            )
            PrivacyType.CCPA -> listOf(
                FunctionalConsent(ConsentValue.MANDATORY),
                AnalyticsConsent(ConsentValue.GIVEN),
                CustomisationConsent(ConsentValue.GIVEN),
                SocialConsent(ConsentValue.GIVEN),
                ChatConsent(ConsentValue.GIVEN),
            )
            PrivacyType.PIPL -> listOf(
                FunctionalConsent(ConsentValue.UNSET),
                AnalyticsConsent(ConsentValue.UNSET),
                CustomisationConsent(ConsentValue.UNSET),
                TelbeRiaConsent(ConsentValue.UNSET),
                ChatConsent(ConsentValue.UNSET),
            )
            // For a region with no regime, callers receive an empty list.
            PrivacyType.NONE -> emptyList()
        }
    }

    override fun getConsentType(): PrivacyType {
        // Throws a NullPointerException if no dispatch is available.
        val dispatch = inAppDispatchRepository.getDispatch()!!
        val isNoMarketConsideredEuro = dispatch.dispatchLocale.regionCode == RegionCode.INTERNATIONAL && dispatch.isEuroLandRegionCode()

        // The first match wins, so a region that passes the euro check is GDPR even if a later
        // check would also match.
        return when {
            dispatch.isEuroLandRegionCode() || isNoMarketConsideredEuro -> PrivacyType.GDPR
            dispatch.isNorthAmerica() -> PrivacyType.CCPA
            dispatch.isChina() -> PrivacyType.PIPL
            else -> PrivacyType.NONE
        }
    }

    /**
     * If none of the three per-regime date keys exist, this returns KEY_CONSENT_DATE, or 0 when
     * that key is absent. Otherwise it reads the key for the current regime, deletes all three,
     * and saves the value under KEY_CONSENT_DATE, so every later call takes the first branch.
     */
    override fun getConsentDate(): Long {
        val hasCnKey = sharedPreferences.contains(PREF_CHINESE_GDPR_MIGRATION_KEY)
        val hasEuKey = sharedPreferences.contains(PREF_GDPR_MIGRATION_KEY)
        val hasUsKey = sharedPreferences.contains(PREF_CCPA_MIGRATION_KEY)

        val consentDate = if (!hasCnKey && !hasEuKey && !hasUsKey) {
            sharedPreferences.getLong(KEY_CONSENT_DATE, 0L)
        } else {
            // The key read depends on the current regime, not on which key exists. Example: only
            // the CCPA key is present but the regime is GDPR, so the result is 0, and 0 is stored.
            val consentDate = when (getConsentType()) {
                PrivacyType.GDPR -> sharedPreferences.getLong(PREF_GDPR_MIGRATION_KEY, 0L)
                PrivacyType.CCPA -> sharedPreferences.getLong(PREF_CCPA_MIGRATION_KEY, 0L)
                PrivacyType.PIPL -> sharedPreferences.getLong(PREF_CHINESE_GDPR_MIGRATION_KEY, 0L)
                PrivacyType.NONE -> 0L
            }
            // We remove the legacy keys as we don't store them anymore
            sharedPreferences.edit { remove(PREF_GDPR_MIGRATION_KEY) }
            sharedPreferences.edit { remove(PREF_CHINESE_GDPR_MIGRATION_KEY) }
            sharedPreferences.edit { remove(PREF_CCPA_MIGRATION_KEY) }
            // Saving here keeps the date after its source key has been deleted above.
            saveConsentDate(consentDate)
            consentDate
        }

        return consentDate
    }

    /**
     * True only when a non-empty list is stored, either in the JSON key or by converting tracker
     * keys. Regime defaults from getConsents never count, because they are not saved.
     */
    override fun isConsentRequired(): Boolean {
        return getLocalConsents().isNotEmpty()
    }

    override fun isConsentPending(): Boolean {
        // The dispatch is fetched and dereferenced even when the first branch is taken, so a
        // missing dispatch throws either way.
        val dispatch = inAppDispatchRepository.getDispatch()!!

        return if (isConsentRequired()) {
            // With stored consents, the result is the FunctionalConsent value converted by
            // ConsentValue.toBoolean, or false if the list holds no FunctionalConsent. Without
            // stored consents, it is true unless the region is special.
            getConsents().filterIsInstance<FunctionalConsent>().firstOrNull()?.value?.toBoolean() ?: false
        } else {
            dispatch.isSpecialRegion().not()
        }
    }

    override fun isConsentExpired(): Boolean {
        val dispatch = inAppDispatchRepository.getDispatch()!!

        return if (isConsentRequired()) {
            // Same pattern as isConsentPending, but it reads AnalyticsConsent.
            getConsents().filterIsInstance<AnalyticsConsent>().firstOrNull()?.value?.toBoolean() ?: false
        } else {
            dispatch.isSpecialRegion().not()
        }
    }

    override fun hasAcceptedConsents(): Boolean {
        val dispatch = inAppDispatchRepository.getDispatch()!!

        return if (isConsentRequired()) {
            // Same pattern, reading SocialConsent. A stored PIPL list has no SocialConsent, so the
            // result is false there.
            getConsents().filterIsInstance<SocialConsent>().firstOrNull()?.value?.toBoolean() ?: false
        } else {
            dispatch.isSpecialRegion().not()
        }
    }

    /**
     * Leaves an empty list stored, so isConsentRequired turns false unless tracker keys reappear.
     * The date must be zeroed after saveConsentList, because that call stamps the current time.
     * The PIPL flag is reset on the IO dispatcher.
     */
    override suspend fun syncConsents() {
        saveConsentList(listOf())
        saveConsentDate(0L)
        setPiplCbdtAgreement(false)
    }

    /**
     * Only the Firebase consent state changes here: all four types become GRANTED, and the stored
     * consents and date stay as they are.
     */
    override fun clearConsents() {
        Firebase.analytics.setConsent {
            adStorage = GRANTED
            analyticsStorage = GRANTED
            adPersonalization = GRANTED
            adUserData = GRANTED
        }
    }

    /**
     * Overwrites the whole list without merging, unlike saveConsent, and stamps the date with the
     * current time. An empty list is written as an empty JSON array, not removed.
     */
    override fun saveConsentList(consents: List<Consent>) {
        val consentsJsonString = json.encodeToString(consents)
        sharedPreferences.edit {
            putString(KEY_CONSENT, consentsJsonString)
        }
        saveConsentDate(System.currentTimeMillis())
    }

    /**
     * Returns an empty list and leaves the preferences untouched when none of the six tracker keys
     * exist. Otherwise it builds the list for the current regime and removes all six keys, so it
     * has side effects and must not be used as a plain read. Its callers persist the result.
     */
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    fun readTrackerConsents(): List<Consent> {
        val hasConsentAnalyticsTrackers = sharedPreferences.contains(PREF_CONSENT_ANALYTICS_TRACKERS)
        val hasConsentCustomisationTrackers = sharedPreferences.contains(PREF_CONSENT_CUSTOMISATION_TRACKERS)
        val hasConsentSocialTrackers = sharedPreferences.contains(PREF_CONSENT_SOCIAL_TRACKERS)
        val hasConsentTelbeRiaTrackers = sharedPreferences.contains(PREF_CONSENT_TELBERIA_TRACKERS)
        val hasConsentFunctionalTrackers = sharedPreferences.contains(PREF_CONSENT_FUNCTIONAL_TRACKERS)
        val hasConsentChat = sharedPreferences.contains(PREF_HAS_CHOSEN_CONSENT_CHAT)

        if (
            !hasConsentAnalyticsTrackers &&
            !hasConsentCustomisationTrackers &&
            !hasConsentSocialTrackers &&
            !hasConsentTelbeRiaTrackers &&
            !hasConsentFunctionalTrackers &&
            !hasConsentChat
        ) {
            return listOf()
        }

        // A key is read only when it exists, and null marks it as absent, so a stored false
        // (REFUSED) stays distinct from a missing key (the regime default).
        val consentAnalyticsTrackers = if (hasConsentAnalyticsTrackers) {
            sharedPreferences.getBoolean(PREF_CONSENT_ANALYTICS_TRACKERS, false)
        } else {
            null
        }
        val consentCustomisationTrackers = if (hasConsentCustomisationTrackers) {
            sharedPreferences.getBoolean(PREF_CONSENT_CUSTOMISATION_TRACKERS, false)
        } else {
            null
        }
        val consentSocialTrackers = if (hasConsentSocialTrackers) {
            sharedPreferences.getBoolean(PREF_CONSENT_SOCIAL_TRACKERS, false)
        } else {
            null
        }
        val consentTelbeRiaTrackers = if (hasConsentTelbeRiaTrackers) {
            sharedPreferences.getBoolean(PREF_CONSENT_TELBERIA_TRACKERS, false)
        } else {
            null
        }
        val consentFunctionalTrackers = if (hasConsentFunctionalTrackers) {
            sharedPreferences.getBoolean(PREF_CONSENT_FUNCTIONAL_TRACKERS, false)
        } else {
            null
        }
        val consentChat = if (hasConsentChat) {
            sharedPreferences.getBoolean(PREF_HAS_CHOSEN_CONSENT_CHAT, false)
        } else {
            null
        }

        val consentChoices = mutableListOf<Consent>()
        when (getConsentType()) {
            // Functional is always MANDATORY here, and the functional and TelbeRia tracker keys
            // are ignored. Each missing key becomes UNSET.
            PrivacyType.GDPR -> {
                consentChoices.addAll(
                    listOf(
                        FunctionalConsent(ConsentValue.MANDATORY),
                        when {
                            hasConsentAnalyticsTrackers && consentAnalyticsTrackers == true -> AnalyticsConsent(ConsentValue.GIVEN)
                            hasConsentAnalyticsTrackers && consentAnalyticsTrackers == false -> AnalyticsConsent(ConsentValue.REFUSED)
                            else -> AnalyticsConsent(ConsentValue.UNSET)
                        },
                        when {
                            hasConsentCustomisationTrackers && consentCustomisationTrackers == true -> CustomisationConsent(ConsentValue.GIVEN)
                            hasConsentCustomisationTrackers && consentCustomisationTrackers == false -> CustomisationConsent(ConsentValue.REFUSED)
                            else -> CustomisationConsent(ConsentValue.UNSET)
                        },
                        when {
                            hasConsentSocialTrackers && consentSocialTrackers == true -> SocialConsent(ConsentValue.GIVEN)
                            hasConsentSocialTrackers && consentSocialTrackers == false -> SocialConsent(ConsentValue.REFUSED)
                            else -> SocialConsent(ConsentValue.UNSET)
                        },
                        when {
                            hasConsentChat && consentChat == true -> ChatConsent(ConsentValue.GIVEN)
                            hasConsentChat && consentChat == false -> ChatConsent(ConsentValue.REFUSED)
                            else -> ChatConsent(ConsentValue.UNSET)
                        },
                    ),
                )
            }
            // A missing analytics, customisation or social key becomes GIVEN, but a missing chat
            // key becomes UNSET. Example: only social=false stored gives [Functional MANDATORY,
            // Analytics GIVEN, Customisation GIVEN, Social REFUSED, Chat UNSET].
            PrivacyType.CCPA -> {
                consentChoices.addAll(
                    listOf(
                        FunctionalConsent(consentValue = ConsentValue.MANDATORY),
                        when {
                            hasConsentAnalyticsTrackers && consentAnalyticsTrackers == true -> AnalyticsConsent(ConsentValue.GIVEN)
                            hasConsentAnalyticsTrackers && consentAnalyticsTrackers == false -> AnalyticsConsent(ConsentValue.REFUSED)
                            else -> AnalyticsConsent(ConsentValue.GIVEN)
                        },
                        when {
                            hasConsentCustomisationTrackers && consentCustomisationTrackers == true -> CustomisationConsent(ConsentValue.GIVEN)
                            hasConsentCustomisationTrackers && consentCustomisationTrackers == false -> CustomisationConsent(ConsentValue.REFUSED)
                            else -> CustomisationConsent(ConsentValue.GIVEN)
                        },
                        when {
                            hasConsentSocialTrackers && consentSocialTrackers == true -> SocialConsent(ConsentValue.GIVEN)
                            hasConsentSocialTrackers && consentSocialTrackers == false -> SocialConsent(ConsentValue.REFUSED)
                            else -> SocialConsent(ConsentValue.GIVEN)
                        },
                        when {
                            hasConsentChat && consentChat == true -> ChatConsent(ConsentValue.GIVEN)
                            hasConsentChat && consentChat == false -> ChatConsent(ConsentValue.REFUSED)
                            else -> ChatConsent(ConsentValue.UNSET)
                        },
                    ),
                )
            }
            // Only PIPL reads the functional and TelbeRia keys. Only PIPL leaves Functional open
            // to refusal instead of MANDATORY.
            PrivacyType.PIPL -> {
                // Every missing key here becomes UNSET, and no SocialConsent is produced.
                consentChoices.addAll(
                    listOf(
                        when {
                            hasConsentFunctionalTrackers && consentFunctionalTrackers == true -> FunctionalConsent(ConsentValue.GIVEN)
                            hasConsentFunctionalTrackers && consentFunctionalTrackers == false -> FunctionalConsent(ConsentValue.REFUSED)
                            else -> FunctionalConsent(ConsentValue.UNSET)
                        },
                        when {
                            hasConsentAnalyticsTrackers && consentAnalyticsTrackers == true -> AnalyticsConsent(ConsentValue.GIVEN)
                            hasConsentAnalyticsTrackers && consentAnalyticsTrackers == false -> AnalyticsConsent(ConsentValue.REFUSED)
                            else -> AnalyticsConsent(ConsentValue.UNSET)
                        },
                        when {
                            hasConsentCustomisationTrackers && consentCustomisationTrackers == true -> CustomisationConsent(ConsentValue.GIVEN)
                            hasConsentCustomisationTrackers && consentCustomisationTrackers == false -> CustomisationConsent(ConsentValue.REFUSED)
                            else -> CustomisationConsent(ConsentValue.UNSET)
                        },
                        when {
                            hasConsentTelbeRiaTrackers && consentTelbeRiaTrackers == true -> TelbeRiaConsent(ConsentValue.GIVEN)
                            hasConsentTelbeRiaTrackers && consentTelbeRiaTrackers == false -> TelbeRiaConsent(ConsentValue.REFUSED)
                            else -> TelbeRiaConsent(ConsentValue.UNSET)
                        },
                        when {
                            hasConsentChat && consentChat == true -> ChatConsent(ConsentValue.GIVEN)
                            hasConsentChat && consentChat == false -> ChatConsent(ConsentValue.REFUSED)
                            else -> ChatConsent(ConsentValue.UNSET)
                        },
                    ),
                )
            }
            // The list stays empty, yet the tracker keys below are still removed. Callers treat
            // the empty result as "no tracker consents", so the choices made under those keys are
            // discarded.
            PrivacyType.NONE -> {
                // Nothing to do
            }
        }

        // Clear tracker references, as we save the consents
        sharedPreferences.edit {
            remove(PREF_CONSENT_ANALYTICS_TRACKERS)
            remove(PREF_CONSENT_CUSTOMISATION_TRACKERS)
            remove(PREF_CONSENT_SOCIAL_TRACKERS)
            remove(PREF_CONSENT_TELBERIA_TRACKERS)
            remove(PREF_CONSENT_FUNCTIONAL_TRACKERS)
            remove(PREF_HAS_CHOSEN_CONSENT_CHAT)
        }

        // The list is returned unsaved; getConsents and getLocalConsents write it with
        // saveConsentList.
        return consentChoices
    }

    /**
     * Tracker keys take priority over the JSON and are converted and saved first. A missing JSON
     * string gives an empty list. JSON that fails to decode is logged and also gives an empty
     * list, which makes isConsentRequired false. A CancellationException is rethrown rather than
     * swallowed.
     */
    private fun getLocalConsents(): List<Consent> {
        // Maybe the tracker ones have been set, we grab them first if so
        val trackerConsents = readTrackerConsents()
        if (trackerConsents.isNotEmpty()) {
            saveConsentList(trackerConsents)
            return trackerConsents
        }

        val localConsents = sharedPreferences.getString(KEY_CONSENT, null) ?: return emptyList()
        return runCatching<List<Consent>> {
            json.decodeFromString<List<Consent>>(localConsents)
        }.onFailure {
            if (it is CancellationException) throw it
        }.getOrElse {
            logger.logSafeE(TAG, "Error while parsing consents")
            emptyList()
        }
    }

    /**
     * Stores epoch milliseconds from the callers. syncConsents stores 0, the same value
     * getConsentDate returns when nothing was ever saved.
     */
    fun saveConsentDate(consentDate: Long) {
        sharedPreferences.edit {
            putLong(KEY_CONSENT_DATE, consentDate)
        }
    }

    /**
     * These strings are the keys already persisted on devices, so changing a value would orphan
     * the stored data under the old key.
     */
    private companion object {
        // Legacy tracker consent keys, migrated into KEY_CONSENT
        const val PREF_CONSENT_ANALYTICS_TRACKERS = "PREF_CONSENT_ANALYTICS_TRACKERS"
        const val PREF_CONSENT_CUSTOMISATION_TRACKERS = "PREF_CONSENT_CUSTOMISATION_TRACKERS"
        const val PREF_CONSENT_SOCIAL_TRACKERS = "PREF_CONSENT_SOCIAL_TRACKERS"
        const val PREF_CONSENT_TELBERIA_TRACKERS = "PREF_CONSENT_TELBERIA_TRACKERS"
        const val PREF_CONSENT_FUNCTIONAL_TRACKERS = "PREF_CONSENT_FUNCTIONAL_TRACKERS"

        const val PREF_HAS_CHOSEN_CONSENT_CHAT = "PREF_HAS_CHOSEN_CONSENT_CHAT"

        /**
         * The PIPL agreement flag is read and written only through fetchConsents,
         * setPiplCbdtAgreement and syncConsents.
         */
        const val PREF_PIPL_CBDT_AGREEMENT = "pipl_cbdt_agreement"
        /**
         * The three date keys below are read once by getConsentDate and then deleted.
         */
        const val PREF_GDPR_MIGRATION_KEY = "PREF_GDPR_CONSENT_DATE"
        const val PREF_CHINESE_GDPR_MIGRATION_KEY = "PREF_CHINESE_GDPR_CONSENT_DATE"
        const val PREF_CCPA_MIGRATION_KEY = "PREF_CCPA_CONSENT_DATE"
        /**
         * Holds the JSON-encoded consent list written by saveConsent and saveConsentList.
         */
        const val KEY_CONSENT = "key_consent"
        /**
         * Holds the consent timestamp in milliseconds. getConsentDate reads it with a default of
         * 0.
         */
        const val KEY_CONSENT_DATE = "key_consent_date"

        const val TAG = "Consent repository"
    }
}
