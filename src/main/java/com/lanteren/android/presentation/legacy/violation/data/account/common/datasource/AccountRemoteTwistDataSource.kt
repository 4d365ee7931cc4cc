/*
 * Wraps the remote account endpoints (address book, profile, consents, account status and address
 * changes) so each call returns a Result. Every call goes through coroutineRunCatching, which
 * turns errors into failures but rethrows CancellationException so that coroutine cancellation
 * still works. Profile loading starts the consents request in parallel with one of two profile
 * endpoints, then adds the address book in a second step. Address changes run on Dispatchers.IO
 * and send failures to mapNetworkResult with a lambda that logs the status code and body and
 * builds an exception from the body. The class keeps no mutable state between calls.
 */
package com.lanteren.android.presentation.legacy.violation.data.account.common.datasource

import com.lanteren.android.data.account.address.model.common.mapper.AddressHttpErrorMapper
import com.lanteren.android.data.api.bff.user.ProfileApi
import com.lanteren.android.data.api.bff.user.ProfileLegacyApi
import com.lanteren.android.data.api.bff.user.TwistAccountApi
import com.lanteren.android.data.dto.address.twist.AddressCreationDto
import com.lanteren.android.data.dto.address.twist.mapper.toAddressList
import com.lanteren.android.data.dto.profile.dtoToProfile
import com.lanteren.android.data.dto.profile.toAccountStatus
import com.lanteren.android.data.dto.profile.toUserConsentsPatchDto
import com.lanteren.android.data.dto.profile.twist.ProfileUpdateTwistDto
import com.lanteren.android.data.dto.profile.twist.UserConsentsDto
import com.lanteren.android.data.exception.mapNetworkResult
import com.lanteren.android.presentation.screen.account.profile.ProfileHelper
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.account.AccountStatus
import com.lanteren.foundation.model.domain.model.account.consent.UserConsentsPatch
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.profile.Profile
import com.lanteren.foundation.util.foldFailureOrUnit

import java.util.concurrent.CancellationException

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Like [runCatching], but lets coroutine cancellation propagate instead of wrapping it in a failure.
 */
private inline fun <T> coroutineRunCatching(block: () -> T): Result<T> =
    runCatching(block).onFailure { if (it is CancellationException) throw it }

@Singleton
class AccountRemoteTwistDataSource @Inject constructor(
    private val logger: Logger,
    internal val twistAccountApi: TwistAccountApi,
    private val profileApi: ProfileApi,
    private val profileLegacyApi: ProfileLegacyApi,
    private val addressHttpErrorMapper: AddressHttpErrorMapper,
) {

    /**
     * Returns the raw addressList from the API without mapping it; getAccountDetails instead maps
     * the same list through toAddressList.
     */
    suspend fun getAddressBook() = coroutineRunCatching {
        twistAccountApi.getAddressBook().addressList
    }

    suspend fun getAccountId(): Result<Profile.AccountId> {
        return coroutineRunCatching {
            val salesforceId = profileApi.getProfile().accountId
            // A null accountId throws NullPointerException here, inside the catch block, so it
            // comes back as a failure and is logged below like a network error.
            val sanitizedSalesforceId = salesforceId!!
            Profile.AccountId(sanitizedSalesforceId)
        }.onFailure { throwable ->
            logger.logSafeW(LOG_TAG, "Unable to retrieve account id: ${throwable.message}")
        }
    }

    /**
     * Failures are logged with their message and then returned unchanged to the caller.
     */
    suspend fun getAccountStatus(cid: String): Result<AccountStatus> {
        return coroutineRunCatching {
            twistAccountApi.getAccountStatus(cid).toAccountStatus()
        }.onFailure { throwable ->
            logger.logSafeW(LOG_TAG, "Unable to get account status: ${throwable.message}")
        }
    }

    /**
     * Errors are not logged here; getAccountDetails replaces a failed result with
     * UserConsentsDto.DENIED.
     */
    suspend fun getUserConsents(): Result<UserConsentsDto> {
        return coroutineRunCatching {
            twistAccountApi.getConsents()
        }
    }

    suspend fun patchUserConsents(patch: UserConsentsPatch): Result<Unit> {
        return coroutineRunCatching {
            twistAccountApi.patchConsents(patch.toUserConsentsPatchDto())
        }
    }

    /**
     * Builds the profile in two stages: a profile plus consents, then the address book. A failure
     * in either stage makes the whole result a failure.
     */
    suspend fun getAccountDetails(
        inAppDispatch: InAppDispatch,
        useNewApi: Boolean,
    ): Result<Profile> = coroutineRunCatching {
        withContext(Dispatchers.IO) {
            val hotFixCivilityCode = ProfileHelper::normalizeCivilityCode
            val defaultConsents = UserConsentsDto.DENIED
            // The consents request starts before the profile request so the two run at the same
            // time. Because of getOrDefault, a consents error never fails the profile, but
            // cancellation still propagates.
            val consentsReq = async {
                getUserConsents().getOrDefault(defaultConsents)
            }
            // useNewApi chooses between the mapped profile endpoint and the legacy one, whose
            // result is assembled by hand below.
            if (useNewApi) {
                val dto = profileApi.getProfile()
                val hotfixCivilityCode = hotFixCivilityCode(
                    inAppDispatch,
                    dto.civilityCode.orEmpty(),
                )
                dto.dtoToProfile(
                    hotfixCivilityCode = hotfixCivilityCode,
                    userConsentsDto = consentsReq.await(),
                )
            } else {
                // On the legacy path, null strings become empty through orEmpty, identifier is an
                // empty SalesforceId, and contactId, accountId and the phone number stay null.
                // Only the kisa storeAppointmentPersonalData flag is taken from the consents.
                val legacyDto = profileLegacyApi.getProfileTwist()
                val hotfixCivilityCode = hotFixCivilityCode(
                    inAppDispatch,
                    legacyDto.civilityCode.orEmpty(),
                )
                val consents = consentsReq.await()
                Profile(
                    identifier = Profile.Id.SalesforceId(""),
                    login = legacyDto.login.orEmpty(),
                    firstName = legacyDto.firstName.orEmpty(),
                    firstName2 = legacyDto.firstName2,
                    lastName = legacyDto.lastName.orEmpty(),
                    lastName2 = legacyDto.lastName2,
                    email = legacyDto.email.orEmpty(),
                    civilityCode = hotfixCivilityCode,
                    taxId = legacyDto.vatCode,
                    branchId = legacyDto.branchID,
                    contactId = null,
                    batchAuthKey = null,
                    accountId = null,
                    kisaStoreAppointmentPersonalData = consents.kisa?.storeAppointmentPersonalData,
                    contactability = null,
                    mobilePhoneNumber = null,
                    initials = legacyDto.initials,
                )
            }
        }
    }.getOrElse {
        // getOrElse is inline, so this return leaves getAccountDetails directly with the profile
        // failure and skips the address book request.
        return Result.failure(it)
    }.let { profile ->
        coroutineRunCatching {
            // If the address book request fails, the whole result fails even though the profile
            // loaded; on success it is attached with copy.
            profile.copy(
                addressList = twistAccountApi.getAddressBook().addressList.toAddressList(),
            )
        }
    }

    suspend fun editAddress(
        addressId: String,
        addressCreationDto: AddressCreationDto,
    ) = coroutineRunCatching {
        // foldFailureOrUnit reduces the success value to Unit before failures are mapped;
        // addAddress does not call it, so its result keeps createAddress's return type.
        withContext(Dispatchers.IO) {
            twistAccountApi.updateAddress(
                addressId = addressId,
                addressCreationDto = addressCreationDto,
            )
        }
    }.foldFailureOrUnit().mapNetworkResult { code, body ->
        logger.logSafeD(
            LOG_TAG,
            "editAddress api call failed: ${code.code} - ${body.body}",
        )
        // The status code is only logged; the exception is built from the response body alone.
        AddressHttpErrorMapper.toCustomException(body.body)
    }

    suspend fun addAddress(
        addressCreationDto: AddressCreationDto,
    ) = coroutineRunCatching {
        // Follows the same IO and error-mapping path as editAddress, except for the Unit folding.
        withContext(Dispatchers.IO) {
            twistAccountApi.createAddress(
                addressCreationDto = addressCreationDto,
            )
        }
    }.mapNetworkResult { code, body ->
        logger.logSafeD(
            LOG_TAG,
            "addAddress api call failed: ${code.code} - ${body.body}",
        )
        AddressHttpErrorMapper.toCustomException(body.body)
    }

    suspend fun deleteAddress(addressId: String): Result<Unit> {
        return coroutineRunCatching {
            withContext(Dispatchers.IO) {
                // Follows the same path as editAddress, and the result is declared as
                // Result<Unit>.
                twistAccountApi.deleteAddress(addressId)
            }
        }.foldFailureOrUnit().mapNetworkResult { code, body ->
            logger.logSafeD(
                LOG_TAG,
                "deleteAddress api call failed: ${code.code} - ${body.body}",
            )
            AddressHttpErrorMapper.toCustomException(body.body)
        }
    }

    suspend fun updateMainInformation(
        patchDto: ProfileUpdateTwistDto,
    ): Result<Unit> = withContext(Dispatchers.IO) {
        // The API call and its error mapping both run on IO; mapNetworkResult is called without a
        // custom mapper, unlike the address methods.
        coroutineRunCatching {
            twistAccountApi.updateMainInformation(patchDto)
        }.foldFailureOrUnit().mapNetworkResult()
    }

    companion object {
        /**
         * The shared tag for every warning and debug log line written by this class.
         */
        private const val LOG_TAG = "AccountRemoteTwistDataSource"
    }
}
