/*
 * Keeps one user profile as a JSON string under a single DataStore preferences key, converting
 * between the domain Profile and ProfileEntity on the way in and out. getProfile reads one
 * snapshot, listenProfile streams every value it can decode, and saveProfile and clearProfile
 * write or remove the key. The two update methods read the current profile, change one field and
 * save it back, as two separate DataStore operations. The suspend methods run on the io dispatcher
 * and report errors through Result, except that coroutine cancellation is rethrown so the caller's
 * scope still cancels.
 */
package com.lanteren.android.data.datasource.profile

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.data.database.entity.address.AddressEntity
import com.lanteren.android.data.database.entity.profile.PhoneNumberEntity
import com.lanteren.android.data.database.entity.profile.ProfileEntity
import com.lanteren.android.data.dto.profile.entityToProfile
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.account.PhoneNumberType
import com.lanteren.foundation.model.domain.model.profile.Address
import com.lanteren.foundation.model.domain.model.profile.Profile
import com.lanteren.foundation.util.foldFailureOrUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * Local data source for profile using Jetpack DataStore.
 *
 * Serializes Profile using kotlinx.serialization JSON (via ProfileEntity).
 */
@Singleton
class ProfileLocalDataSource @Inject constructor(
    private val dataStore: DataStore<Preferences>,
    private val json: Json,
    private val coroutinesDispatchers: CoroutineDispatchers,
    private val logger: Logger,
) {
    /** Reads the stored profile; fails when none is stored or it cannot be read. */
    suspend fun getProfile(): Result<Profile> = withContext(coroutinesDispatchers.io) {
        // runCatching turns both the requireNotNull failure and DataStore read errors into a
        // failed Result, while the onFailure below rethrows CancellationException so that
        // cancelling the caller is not reported as an ordinary failure.
        runCatching {
            // The map yields null for a missing value and for one that cannot be decoded, and
            // first() takes only the current snapshot. requireNotNull therefore turns both cases
            // into an IllegalArgumentException, so getProfile fails rather than returning null.
            requireNotNull(
                dataStore.data.map { preferences ->
                    val serializedProfile = preferences[profileKey]
                    if (serializedProfile != null) {
                        // Decoding and mapping errors are caught here, logged, and replaced by
                        // null. They therefore reach the caller as the requireNotNull failure, not
                        // as the original exception.
                        try {
                            val entity = json.decodeFromString(ProfileEntity.serializer(), serializedProfile)
                            entity.entityToProfile()
                        } catch (e: Exception) {
                            // Only the exception message is logged, not the stored JSON.
                            logger.logSafeE("ProfileLocalDataSource", "Error deserializing profile: ${e.message}")
                            null
                        }
                    } else {
                        // An absent key, as after clearProfile or before any save, is logged at
                        // info level but still ends as a failed Result.
                        logger.logSafeI("ProfileLocalDataSource", "Profile not found in DataStore")
                        null
                    }
                }.first(),
            )
        }.onFailure { exception ->
            if (exception is CancellationException) throw exception
        }
    }

    /** The stored profile and each later one; nothing is emitted while none can be read. */
    fun listenProfile(): Flow<Profile> = dataStore.data.mapNotNull { preferences ->
        preferences[profileKey]?.let { serialized ->
            runCatching { json.decodeFromString(ProfileEntity.serializer(), serialized).entityToProfile() }.getOrNull()
        }
    }

    /**
     * Writes the whole profile in one DataStore edit and replaces any stored one. Nullable wrapped
     * ids are stored as their inner value or null, and displayName is filled from
     * profile.initials.
     */
    suspend fun saveProfile(profile: Profile): Result<Unit> = withContext(coroutinesDispatchers.io) {
        // runCatching covers both the JSON encoding and the disk write, and the cancellation
        // rethrow happens before foldFailureOrUnit shapes the Result.
        runCatching {
            // The identifier type is stored as the ATG or Salesforce tag, and any other Profile.Id
            // subtype falls to the else branch.
            dataStore.edit { preferences ->
                preferences[profileKey] = json.encodeToString(
                    ProfileEntity.serializer(),
                    ProfileEntity(
                        identifier = profile.identifier.id,
                        identifierType = when (profile.identifier) {
                            is Profile.Id.AtgId -> ATG_ID_TYPE
                            is Profile.Id.SalesforceId -> SALESFORCE_ID_TYPE
                            else -> ""
                        },
                        login = profile.login,
                        firstName = profile.firstName,
                        firstName2 = profile.firstName2,
                        lastName = profile.lastName,
                        lastName2 = profile.lastName2,
                        email = profile.email,
                        civilityCode = profile.civilityCode,
                        addressList = profile.addressList.map { address ->
                            AddressEntity(
                                address.addressId.id,
                                address.isMain,
                                address.description,
                                address.civilityCode,
                                address.firstName,
                                address.lastName,
                                address.firstName2,
                                address.lastName2,
                                address.address1,
                                address.address2,
                                address.address3,
                                address.streetNumber,
                                address.street,
                                address.county,
                                address.city,
                                address.postalCode,
                                address.state,
                                address.displayStateName,
                                address.regionCodeIso31661Alpha2,
                                address.displayCountryName,
                                phoneNumberInternational = address.phoneNumberInternational,
                                phoneNumber = address.phoneNumber,
                                phoneNumberRegionCodeIso31661Alpha2 = address.phoneNumberRegionCodeIso31661Alpha2,
                                phoneNumberType = address.phoneNumberType,
                                displayPhoneNumber = address.displayPhoneNumber,
                                otherPhoneNumberInternational = address.otherPhoneNumberInternational,
                                otherPhoneNumber = address.otherPhoneNumber,
                                otherPhoneNumberRegionCodeIso31661Alpha2 = address.otherPhoneNumberRegionCodeIso31661Alpha2,
                                otherPhoneNumberType = address.otherPhoneNumberType,
                                displayOtherPhoneNumber = address.displayOtherPhoneNumber,
                                thirdPhoneNumberInternational = address.thirdPhoneNumberInternational,
                                thirdPhoneNumber = address.thirdPhoneNumber,
                                thirdPhoneNumberRegionCodeIso31661Alpha2 = address.thirdPhoneNumberRegionCodeIso31661Alpha2,
                                thirdPhoneNumberType = address.thirdPhoneNumberType,
                                displayThirdPhoneNumber = address.displayThirdPhoneNumber,
                                latLong = address.latLong,
                            )
                        },
                        taxId = profile.taxId,
                        branchId = profile.branchId,
                        contactId = profile.contactId?.id,
                        batchAuthKey = profile.batchAuthKey?.key,
                        accountId = profile.accountId?.id,
                        kisaStoreAppointmentPersonalData = profile.kisaStoreAppointmentPersonalData,
                        mobilePhoneNumber = profile.mobilePhoneNumber?.let {
                            // An entity is built only when a mobile number is present; a null
                            // mobilePhoneNumber is stored as null.
                            PhoneNumberEntity(
                                nationalValue = it.nationalValue,
                                type = when (it.type.value) {
                                    // The type is matched by its value. HOME, MOBILE and WORK keep
                                    // their own value, and any value matching none of the three is
                                    // stored as UNKNOWN's value.
                                    PhoneNumberType.HOME.value -> PhoneNumberType.HOME.value
                                    PhoneNumberType.MOBILE.value -> PhoneNumberType.MOBILE.value
                                    PhoneNumberType.WORK.value -> PhoneNumberType.WORK.value
                                    else -> PhoneNumberType.UNKNOWN.value
                                },
                                regionCodeIso31661Alpha2 = it.regionCodeIso31661Alpha2,
                            )
                        },
                        displayName = profile.initials,
                    ),
                )
            }
        }.onFailure { exception ->
            if (exception is CancellationException) throw exception
        }.foldFailureOrUnit().onSuccess {
            // Success and failure are both logged here, and onSuccess and onFailure return the
            // same Result, so the caller receives it unchanged.
            logger.logSafeI("ProfileLocalDataSource", "Profile saved to DataStore successfully")
        }.onFailure { exception ->
            logger.logSafeE(
                "ProfileLocalDataSource",
                "Error saving profile to DataStore: ${exception.message}",
            )
        }
    }

    /**
     * After removal, getProfile fails and listenProfile emits nothing until the next save.
     * Removing a key that is already absent still counts as a successful edit.
     */
    suspend fun clearProfile(): Result<Unit> = withContext(coroutinesDispatchers.io) {
        // This uses the same rule as saveProfile: cancellation is rethrown, and other errors
        // become a failed, logged Result.
        runCatching {
            dataStore.edit { preferences ->
                preferences.remove(profileKey)
            }
        }.onFailure { exception ->
            if (exception is CancellationException) throw exception
        }.foldFailureOrUnit().onSuccess {
            logger.logSafeI("ProfileLocalDataSource", "Profile cleared from DataStore successfully")
        }.onFailure { exception ->
            logger.logSafeE(
                "ProfileLocalDataSource",
                "Error clearing profile from DataStore: ${exception.message}",
            )
        }
    }

    /**
     * The new list replaces the whole address list. A read failure, including having no stored
     * profile, is returned without any write. Otherwise the copied profile goes through
     * saveProfile, so its logging and Result apply.
     */
    suspend fun updateAddressList(addresses: List<Address>): Result<Unit> = getProfile().fold(
        onSuccess = { profile ->
            saveProfile(profile.copy(addressList = addresses))
        },
        onFailure = {
            Result.failure(it)
        },
    )

    /**
     * This is the same read-then-save sequence as updateAddressList. Passing null stores a null
     * consent value rather than keeping the old one.
     */
    suspend fun updateKisaConsent(accepted: Boolean?): Result<Unit> = getProfile().fold(
        onSuccess = { profile ->
            saveProfile(profile.copy(kisaStoreAppointmentPersonalData = accepted))
        },
        onFailure = {
            Result.failure(it)
        },
    )

    private companion object {
        // This tag is written into the stored JSON, so profiles that are already saved keep the
        // tag they were written with.
        private const val ATG_ID_TYPE = "atg"

        private const val SALESFORCE_ID_TYPE = "salesforce"

        // A single key holds the whole profile JSON. Renaming the key leaves any previously saved
        // profile under the old key, where nothing here reads it.
        private val profileKey = stringPreferencesKey("data_store_profile_key")
    }
}
