/*
 * Implements the account repository by sending each call to one of three remote sources (twist,
 * facade or Salesforce), picked by flags such as useTwist, refreshCache or preserveLatestValue,
 * while keeping local copies of the profile and consents in step. Reads that have a cache return a
 * ResultStrategyLazy that pairs a remote loader with a cache loader, and the remote loader saves
 * what it fetches. Consent patches save the new consents locally before the remote call and put
 * the earlier copy back if that call fails. Several methods wrap their work in runCatching but
 * rethrow CancellationException, so coroutine cancellation is not turned into an ordinary failure
 * result.
 */
package com.lanteren.android.presentation.legacy.violation.data.account.profile.repository

import com.lanteren.android.data.api.bff.user.UserWorldwideIdApi
import com.lanteren.android.data.datasource.account.AccountRemoteSalesforceDataSource
import com.lanteren.android.data.datasource.connectivity.ConnectedObjectLocalDataSource
import com.lanteren.android.data.datasource.consents.UserConsentsLocalDataSource
import com.lanteren.android.data.datasource.profile.ProfileLocalDataSource
import com.lanteren.android.data.datasource.repair.RepairLocalDataSource
import com.lanteren.android.data.dto.account.china.ChinaConsentDataDto
import com.lanteren.android.data.dto.profile.PasswordUpdateErrorCode
import com.lanteren.android.data.dto.profile.toPhoneNumberDto
import com.lanteren.android.data.dto.profile.toUserConsents
import com.lanteren.android.data.dto.profile.legacy.LoginParamBodyDto
import com.lanteren.android.data.dto.profile.legacy.ProfileUpdateLegacyDto
import com.lanteren.android.data.dto.profile.legacy.UpdatePasswordBody
import com.lanteren.android.data.dto.profile.twist.ProfilePwdUpdateDto
import com.lanteren.android.data.dto.profile.twist.ProfileUpdateTwistDto
import com.lanteren.android.data.dto.salesforce.SalesforceErrorDto
import com.lanteren.android.domain.repository.AccountRepository
import com.lanteren.android.domain.repository.UserPreferencesRepository
import com.lanteren.android.presentation.legacy.violation.data.account.common.datasource.AccountRemoteFacadeDataSource
import com.lanteren.android.presentation.legacy.violation.data.account.common.datasource.AccountRemoteTwistDataSource
import com.lanteren.android.presentation.legacy.violation.data.net.cookiejar.WebkitCookieManagerProxy
import com.lanteren.foundation.model.domain.model.account.AccountStatus
import com.lanteren.foundation.model.domain.model.account.AccountStatusValue
import com.lanteren.foundation.model.domain.model.account.UpdateProfileInfoParam
import com.lanteren.foundation.model.domain.model.account.WorldwideId
import com.lanteren.foundation.model.domain.model.account.consent.KisaConsentsPatch
import com.lanteren.foundation.model.domain.model.account.consent.MarketingConsents
import com.lanteren.foundation.model.domain.model.account.consent.MarketingConsentsPatch
import com.lanteren.foundation.model.domain.model.account.consent.UserConsents
import com.lanteren.foundation.model.domain.model.account.consent.UserConsentsPatch
import com.lanteren.foundation.model.domain.model.account.updatepassword.PasswordUpdateErrorReason
import com.lanteren.foundation.model.domain.model.account.updatepassword.UpdatePasswordException
import com.lanteren.foundation.model.domain.model.authentication.LoginParam
import com.lanteren.foundation.model.domain.model.certificate.CertificateChinaConsentBody
import com.lanteren.foundation.model.domain.model.common.ResultStrategyLazy
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.profile.Profile
import com.lanteren.foundation.model.domain.model.profile.ProfilePwdUpdate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.json.JSONArray
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

/**
 * Shares the profile and consent local stores between its read, write and reset paths, so a
 * profile saved by getAndCacheAccountDetails is what listenProfile and patchUserConsents later
 * read. profileLocalDataSource is internal rather than private, so other code in the module can
 * reach it directly.
 */
class AccountRepositoryImpl @Inject constructor(
    private val twistDataSource: AccountRemoteTwistDataSource,
    private val facadeDataSource: AccountRemoteFacadeDataSource,
    private val salesforceDataSource: AccountRemoteSalesforceDataSource,
    private val userConsentsLocalDataSource: UserConsentsLocalDataSource,
    internal val profileLocalDataSource: ProfileLocalDataSource,
    private val worldwideIdApi: UserWorldwideIdApi,
    private val cookieManager: WebkitCookieManagerProxy,
    private val connectedObjectLocalDataSource: ConnectedObjectLocalDataSource,
    private val repairLocalDataSource: RepairLocalDataSource,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val json: Json
) : AccountRepository {

    /**
     * Remote half of getAccountDetails: fetches the profile and writes it to the local profile
     * store on success, which feeds listenProfile and the cache half. A failed result is returned
     * unchanged and leaves the stored profile as it was.
     */
    internal suspend fun getAndCacheAccountDetails(
        dispatch: InAppDispatch,
        refreshCache: Boolean,
        preserveLatestValue: Boolean
    ): Result<Profile> {
        // refreshCache true reads from the twist source and false reads from the facade source;
        // preserveLatestValue is passed through untouched in both cases.
        val remoteResult = if (refreshCache) {
            twistDataSource.getAccountDetails(dispatch, preserveLatestValue)
        } else {
            facadeDataSource.getAccountDetails(dispatch, preserveLatestValue)
        }

        if (remoteResult.isSuccess) {
            // getOrThrow cannot throw here because isSuccess was just checked.
            profileLocalDataSource.saveProfile(remoteResult.getOrThrow())
        }

        return remoteResult
    }

    /**
     * When isLoggedIn is false, both loaders return Profile.Default and never touch the network or
     * the store, so a logged-out user always gets the default profile whichever loader runs.
     */
    override fun getAccountDetails(
        dispatch: InAppDispatch,
        refreshCache: Boolean,
        preserveLatestValue: Boolean,
        isLoggedIn: Boolean,
    ): ResultStrategyLazy<Profile> {
        return ResultStrategyLazy(
            getRemote = {
                if (!isLoggedIn) {
                    Result.success(Profile.Default)
                } else {
                    getAndCacheAccountDetails(dispatch, refreshCache, preserveLatestValue)
                }
            },
            getCache = {
                if (isLoggedIn) {
                    profileLocalDataSource.getProfile()
                } else {
                    Result.success(Profile.Default)
                }
            }
        )
    }

    /**
     * Any exception from the facade call becomes a failed Result, except CancellationException,
     * which is rethrown so the calling coroutine still cancels.
     */
    override suspend fun deleteAccount(): Result<Unit> {
        return runCatching {
            facadeDataSource.deleteAccount()
        }.onFailure { if (it is CancellationException) throw it }
    }

    override fun listenProfile(): Flow<Profile> {
        return profileLocalDataSource.listenProfile()
    }

    /**
     * useTwist true sends both old and new passwords through the twist API, and false sends only
     * the new password to Salesforce. A rejected response is turned into an UpdatePasswordFailed
     * whose reason comes from the server's error code.
     */
    override suspend fun updatePassword(
        appConfig: AppConfig,
        update: ProfilePwdUpdate,
        useTwist: Boolean
    ): Result<Unit> {
        // runCatching is inline, so the return statements inside the block exit updatePassword
        // directly with the mapped failure, and runCatching only wraps thrown exceptions or the
        // successful Unit.
        return runCatching {
            if (useTwist) {
                val data = ProfilePwdUpdateDto(
                    oldPassword = update.oldPassword,
                    newPassword = update.newPassword
                )
                val response = twistDataSource.twistAccountApi.updatePassword(data)
                if (!response.isSuccessful) {
                    val errorCode =
                        response.errorBody()?.string()?.let {
                            // Reads the code from details.response.data.errorCode, with any null
                            // step giving a null code and so an UNKNOWN reason. If decoding the
                            // body throws, runCatching returns that exception as the failure
                            // instead.
                            json.decodeFromString<SalesforceErrorDto>(it).details?.response?.data?.errorCode
                        }
                    return toUpdatePasswordFailure(errorCode)
                }
            } else {
                val body = UpdatePasswordBody(update.newPassword)
                val response = salesforceDataSource.updatePassword(appConfig, body)
                if (!response.isSuccessful) {
                    // The Salesforce error body is read as a JSON array, and only its first
                    // object's errorCode is used.
                    val errorBody = JSONArray(response.errorBody()?.string()).getJSONObject(0)
                    return toUpdatePasswordFailure(errorBody?.optString("errorCode"))
                }
            }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * The twist account id is used only when useTwist and refreshCache are both true; otherwise
     * Salesforce is asked, with refreshCache deciding useAuthToken. For example, useTwist true
     * with refreshCache false still goes to Salesforce without the auth token.
     */
    override suspend fun getUserWorldwideId(
        useTwist: Boolean,
        refreshCache: Boolean,
        channelCode: String?
    ): Result<WorldwideId> {
        // The inner return is non-local, so this outer runCatching only catches exceptions thrown
        // while getting the account id.
        return runCatching {
            val accountId = if (useTwist && refreshCache) {
                getTwistAccountId()
            } else {
                // A null channelCode is sent as an empty string.
                salesforceDataSource.getAccountId(channelCode.orEmpty(), useAuthToken = refreshCache)
            }
            // A failed account id lookup is returned as is, a failed worldwide id call becomes a failure
            return accountId.mapCatching {
                val accountDetails = worldwideIdApi.getUserWorldwideId(it.id)
                // A missing worldwideId in the response becomes an empty string, so this step
                // succeeds rather than fails.
                WorldwideId(accountDetails.worldwideId.orEmpty())
            }.onFailure { if (it is CancellationException) throw it }
        }.onFailure { if (it is CancellationException) throw it }
    }

    override suspend fun getContactId(
        channelCode: String?,
        forceVerification: Boolean
    ): Result<Profile.ContactId> {
        // Passes the result straight through with no runCatching, so exceptions from the
        // Salesforce source reach the caller.
        return salesforceDataSource.getContactId(channelCode.orEmpty(), forceVerification)
    }

    override suspend fun getAccountStatus(email: String): Result<AccountStatus> {
        return runCatching {
            // A failed status lookup is not reported as a failure: it becomes a success holding
            // AccountStatus(OTHER). Only an exception thrown by the call itself ends up as a
            // failed Result.
            twistDataSource.getAccountStatus(email).getOrDefault(AccountStatus(AccountStatusValue.OTHER))
        }.onFailure { if (it is CancellationException) throw it }
    }

    override suspend fun getAccountId(
        useTwist: Boolean,
        preserveLatestValue: Boolean,
        channelCode: String?
    ): Result<Profile.AccountId> {
        // Same routing as getUserWorldwideId but keyed on preserveLatestValue. That flag is also
        // the second Salesforce argument, which getUserWorldwideId names useAuthToken.
        return if (useTwist && preserveLatestValue) {
            getTwistAccountId()
        } else {
            salesforceDataSource.getAccountId(channelCode.orEmpty(), preserveLatestValue)
        }
    }

    override suspend fun reloadAccount(dispatch: InAppDispatch, appConfig: AppConfig) {
        // Returns nothing, so callers learn of a failure only through exceptions thrown by the
        // facade source.
        facadeDataSource.checkUserConnection(dispatch, appConfig)
    }

    /**
     * Not wrapped in runCatching, so exceptions thrown by either data source reach the caller.
     */
    override suspend fun updateMainInformation(
        param: UpdateProfileInfoParam,
        useTwist: Boolean
    ): Result<Unit> {
        // A null mobile number gives null phoneNumbers; otherwise the list holds that one number.
        val mobilePhoneNumber = param.mobilePhoneNumber?.let { listOf(it.toPhoneNumberDto()) }
        return if (!useTwist) {
            // The legacy body maps civilityCode to title and sends the region code; the twist body
            // below sends login instead of the region code.
            val body = ProfileUpdateLegacyDto(
                firstName = param.firstName,
                lastName = param.lastName,
                firstName2 = param.firstName2,
                lastName2 = param.lastName2,
                title = param.civilityCode,
                email = param.email,
                branchID = param.branchId,
                vatCode = param.taxId,
                regionCodeIso31661Alpha2 = param.regionCodeIso31661Alpha2,
                phoneNumbers = mobilePhoneNumber
            )
            facadeDataSource.updateMainInformation(body)
        } else {
            val body = ProfileUpdateTwistDto(
                login = param.login,
                firstName = param.firstName,
                lastName = param.lastName,
                firstName2 = param.firstName2,
                lastName2 = param.lastName2,
                civilityCode = param.civilityCode,
                email = param.email,
                vatCode = param.taxId,
                branchId = param.branchId,
                phoneNumbers = mobilePhoneNumber
            )
            twistDataSource.updateMainInformation(body)
        }
    }

    /**
     * Clears the preferences, cached profile, connected objects and repair cache in turn; if one
     * of these throws, the later steps do not run.
     */
    override suspend fun resetLoginDetails(isNotTwist: Boolean) {
        userPreferencesRepository.clearPreferences()
        profileLocalDataSource.clearProfile()
        connectedObjectLocalDataSource.removeAllConnectedObjects()
        repairLocalDataSource.cache.clear()
        // Cookies are cleared only for non-twist sessions.
        if (isNotTwist) {
            cookieManager.clearCookies()
        }
        // Removes only the USER_CONSENT entry from the encrypted preferences; apply writes it
        // asynchronously and returns without waiting.
        userConsentsLocalDataSource.encryptedPreferences.get().edit()
            .remove("USER_CONSENT")
            .apply()
    }

    override suspend fun updateContactId(
        channelCode: String?,
        forceVerification: Boolean
    ): Result<Unit> {
        return runCatching {
            // getOrThrow turns a failed lookup into an exception caught below, so the contact id
            // is set only when one was fetched.
            val contactId = getContactId(channelCode, forceVerification).getOrThrow()
            // The contact id is stored under the contact-id key.
            userPreferencesRepository.setContactId(contactId.id)
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Wraps whatever the facade returns in a success and turns thrown exceptions, except
     * cancellation, into a failure.
     */
    override suspend fun validateLogin(
        sessionContext: InAppDispatch,
        appConfig: AppConfig,
        loginParam: LoginParam
    ): Result<Boolean> {
        return runCatching {
            facadeDataSource.validateLogin(
                sessionContext,
                appConfig,
                LoginParamBodyDto(
                    login = loginParam.login,
                    password = loginParam.password
                )
            )
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Saves the new consents locally before the remote call, so readers see them at once.
     * Non-twist sessions send them as contactability flags inside a full legacy profile update,
     * and twist sessions send a consent patch.
     */
    override suspend fun patchUserConsents(
        dispatch: InAppDispatch,
        consents: UserConsents,
        hasVerifiedAge: Boolean,
        useTwist: Boolean
    ): Result<Unit> {
        // Taken before the save below so it can be restored on failure. A null value means nothing
        // is restored, so the new consents stay saved even if the remote call fails.
        val previousConsent: UserConsents? = userConsentsLocalDataSource
            .getUserConsentsFromSharedPref()
            ?.getOrNull()
        // Saved optimistically; rolled back below if the remote update fails and a previous copy
        // exists.
        userConsentsLocalDataSource.saveUserConsents(consents)
        // The legacy update needs the whole profile, so the first value emitted by the local
        // profile flow is read on the IO dispatcher. If that flow ends without emitting, first
        // throws and the result is a failure.
        val result = if (!useTwist) {
            runCatching {
                withContext(Dispatchers.IO) {
                    listenProfile().first()
                }
            }.onFailure { if (it is CancellationException) throw it }
                .fold(
                    onSuccess = { profile ->
                        val marketingConsents = consents.marketing
                        facadeDataSource.updateMainInformation(
                            ProfileUpdateLegacyDto(
                                firstName = profile.firstName,
                                lastName = profile.lastName,
                                firstName2 = profile.firstName2,
                                lastName2 = profile.lastName2,
                                title = profile.civilityCode,
                                email = profile.email,
                                contactableByEmail = marketingConsents?.isOptInToReceiveNewsletterEmails,
                                contactableByPhone = marketingConsents?.isOptInToReceiveCalls,
                                contactableBySms = marketingConsents?.isOptInToReceiveSms,
                                contactableBymail = marketingConsents?.isOptInToReceiveMails,
                                branchID = profile.branchId,
                                vatCode = profile.taxId,
                                regionCodeIso31661Alpha2 = dispatch.dispatchRegionCode.value,
                                phoneNumbers = profile.mobilePhoneNumber.takeIf { it != null }
                                    ?.let { listOf(it.toPhoneNumberDto()) }
                            )
                        )
                    },
                    onFailure = { error ->
                        Result.failure(error)
                    }
                )
        } else {
            // Each consent group is copied field by field; a null kisa or marketing group stays
            // null in the patch.
            val patchResult = twistDataSource.patchUserConsents(
                UserConsentsPatch(
                    kisa = consents.kisa?.let { kisa ->
                        KisaConsentsPatch(
                            newsletterPersonalData = kisa.newsletterPersonalData,
                            storeAppointmentPersonalData = kisa.storeAppointmentPersonalData,
                            lvTermsAndUse = kisa.lvTermsAndUse,
                            mainPersonalData = kisa.mainPersonalData,
                            additionalPersonalData = kisa.additionalPersonalData,
                            thirdPartiesPersonalData = kisa.thirdPartiesPersonalData,
                            promotionPersonalData = kisa.promotionPersonalData,
                            requiredAge = kisa.requiredAge
                        )
                    },
                    marketing = consents.marketing?.let { marketing ->
                        MarketingConsentsPatch(
                            isOptInToReceiveCalls = marketing.isOptInToReceiveCalls,
                            isOptInToReceiveMails = marketing.isOptInToReceiveMails,
                            isOptInToReceiveNewsletterEmails = marketing.isOptInToReceiveNewsletterEmails,
                            isOptInToReceiveSms = marketing.isOptInToReceiveSms,
                            isOptInToReceiveMarketingSms = marketing.isOptInToReceiveMarketingSms,
                            isOptInToReceivePartnerEmails = marketing.isOptInToReceivePartnerEmails,
                        )
                    }
                )
            )
            // The stored profile's KISA store-appointment consent is updated only when the patch
            // succeeded and the age has been verified.
            if (patchResult.isSuccess) {
                if (hasVerifiedAge) {
                    profileLocalDataSource.updateKisaConsent(
                        consents.kisa?.storeAppointmentPersonalData
                    )
                }
            }
            patchResult
        }
        // Restore the locally saved consents when the remote update failed
        if (result.isFailure) {
            if (previousConsent != null) {
                userConsentsLocalDataSource.saveUserConsents(previousConsent)
            }
        }
        return result
    }

    /**
     * Remote half of getUserConsents. With refreshCache true it fetches consents from twist; with
     * false it rebuilds them from the facade account details. A successful result is saved to the
     * consent store.
     */
    internal suspend fun getAndSaveConsents(
        dispatch: InAppDispatch,
        refreshCache: Boolean,
        preserveLatestValue: Boolean,
    ): Result<UserConsents> {
        val remoteResult = if (refreshCache) {
            // mapCatching turns a conversion exception into a failure, so nothing is saved for a
            // DTO that cannot be converted.
            twistDataSource.getUserConsents()
                .mapCatching { it.toUserConsents() }
                .onSuccess { userConsentsLocalDataSource.saveUserConsents(it) }
        } else {
            // Only the four contactability flags are available here: marketing SMS, partner emails
            // and KISA consents are always null, and a null contactability makes all four flags
            // null.
            facadeDataSource.getAccountDetails(dispatch, preserveLatestValue).map { profile ->
                UserConsents(
                    marketing = MarketingConsents(
                        isOptInToReceiveNewsletterEmails = profile.contactability?.subscribedInNewsletter,
                        isOptInToReceiveCalls = profile.contactability?.contactableByPhone,
                        isOptInToReceiveMails = profile.contactability?.contactableByMail,
                        isOptInToReceiveSms = profile.contactability?.contactableBySms,
                        isOptInToReceiveMarketingSms = null,
                        isOptInToReceivePartnerEmails = null,
                    ),
                    kisa = null,
                )
            }
        }

        // On the twist path this saves the same consents a second time, after the onSuccess above.
        if (remoteResult.isSuccess) {
            userConsentsLocalDataSource.saveUserConsents(remoteResult.getOrThrow())
        }

        return remoteResult
    }

    /**
     * The cache loader reads shared preferences whatever the login state, unlike
     * getAccountDetails, which returns defaults for logged-out users.
     */
    override fun getUserConsents(
        dispatch: InAppDispatch,
        refreshCache: Boolean,
        preserveLatestValue: Boolean
    ): ResultStrategyLazy<UserConsents> {
        return ResultStrategyLazy(
            getRemote = {
                getAndSaveConsents(dispatch, refreshCache, preserveLatestValue)
            },
            getCache = { userConsentsLocalDataSource.getUserConsentsFromSharedPref() }
        )
    }

    /**
     * Maps a server error code to a reason, with null or unmatched codes giving UNKNOWN. For
     * example, a null code from an empty error body produces UpdatePasswordFailed(UNKNOWN).
     */
    private fun toUpdatePasswordFailure(errorCode: String?): Result<Unit> {
        val errorReason = when (errorCode) {
            PasswordUpdateErrorCode.INVALID_OLD_PASSWORD.code -> PasswordUpdateErrorReason.INVALID_OLD_PASSWORD
            PasswordUpdateErrorCode.INVALID_NEW_PASSWORD.code -> PasswordUpdateErrorReason.INVALID_NEW_PASSWORD
            PasswordUpdateErrorCode.ERROR_INVALID_REPEATED_PASSWORD.code -> PasswordUpdateErrorReason.INVALID_REPEATED_PASSWORD
            else -> PasswordUpdateErrorReason.UNKNOWN
        }
        return Result.failure(UpdatePasswordException.UpdatePasswordFailed(errorReason))
    }

    private suspend fun getTwistAccountId(): Result<Profile.AccountId> {
        return twistDataSource.getAccountId()
    }

    /**
     * Thrown exceptions from the facade are not caught here and reach the caller.
     */
    override suspend fun submitChinaCertificateConsent(body: CertificateChinaConsentBody): Result<Unit> {
        // The facade reports any failure as false.
        val sent = facadeDataSource.addCNConsent(
            ChinaConsentDataDto(
                userAtgId = body.userAtgId,
                phone = body.phone
            )
        )
        // Turns the boolean into a Result so callers handle it like the other methods.
        return if (sent) Result.success(Unit) else Result.failure(IllegalStateException("China consent not sent"))
    }
}
