/*
 * Remote data source for account data: address book, profile details and updates, China city and
 * county lookups, login checks, account deletion, connection status and China consent. Most public
 * calls follow the same path: run the request on Dispatchers.IO inside runCatching, rethrow
 * CancellationException so coroutine cancellation still reaches the caller, then adapt the Result
 * through an error mapper or a simple fallback. Endpoint URLs are resolved per call through the
 * injected endpoint factory and are not cached. The class is a singleton, so the injected APIs and
 * session managers are shared by every caller.
 */
package com.lanteren.android.presentation.legacy.violation.data.account.common.datasource

import androidx.compose.runtime.internal.StabilityInferred
import com.lanteren.android.data.account.address.model.common.mapper.AddressHttpErrorMapper
import com.lanteren.android.data.api.bff.user.ProfileApi
import com.lanteren.android.data.api.bff.user.ProfileLegacyApi
import com.lanteren.android.data.api.legacymulesoft.AccountApi
import com.lanteren.android.data.api.legacymulesoft.SessionApi
import com.lanteren.android.data.datasource.endpoint.FacadeApiEndpointFactory
import com.lanteren.android.data.dto.account.china.ChinaConsentDataDto
import com.lanteren.android.data.dto.address.legacy.AddressDto
import com.lanteren.android.data.dto.address.legacy.AddressRequestBodyDto
import com.lanteren.android.data.dto.address.legacy.mapper.mapToAddresses
import com.lanteren.android.data.dto.profile.legacy.DeleteAccountDto
import com.lanteren.android.data.dto.profile.legacy.LoginParamBodyDto
import com.lanteren.android.data.dto.profile.legacy.ProfileUpdateLegacyDto
import com.lanteren.android.data.exception.mapNetworkResult
import com.lanteren.android.data.net.atg.ATGSessionManager
import com.lanteren.android.domain.repository.AuthTokenRepository
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.profile.Profile
import com.lanteren.foundation.util.foldFailureOrUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * One shared instance is injected wherever account remote calls are needed; all dependencies are
 * constructor-injected and internal.
 */
@Singleton
@StabilityInferred(parameters = 0)
class AccountRemoteFacadeDataSource @Inject constructor(
  internal val endpointFactory: FacadeApiEndpointFactory,
  internal val logger: Logger,
  internal val accountApi: AccountApi,
  internal val profileApi: ProfileApi,
  internal val profileLegacyApi: ProfileLegacyApi,
  internal val sessionApi: SessionApi,
  internal val addressHttpErrorMapper: AddressHttpErrorMapper,
  internal val authTokenRepository: AuthTokenRepository,
  internal val atgSessionManager: ATGSessionManager
) {

  /**
   * A failure comes back as a failed Result with no error mapping, unlike the add, edit and delete
   * address calls.
   */
  suspend fun getAddressBook(dispatch: InAppDispatch): Result<List<AddressDto>> = runCatching {
    withContext(Dispatchers.IO) {
      getAddressBookSession(dispatch)
    }
  }.onFailure { if (it is CancellationException) throw it }

  /**
   * The return type is inferred from mapNetworkResult, so failures come back already mapped by the
   * add-specific mapper.
   */
  suspend fun addAddress(locale: InAppDispatch, address: AddressRequestBodyDto) =
    runCatching {
      withContext(Dispatchers.IO, AddAddressScopeBlock(this, locale, address))
    }.onFailure { if (it is CancellationException) throw it }
      .mapNetworkResult(AddAddressErrorMapper(this))

  suspend fun editAddress(locale: InAppDispatch, address: AddressRequestBodyDto) =
    runCatching {
      withContext(Dispatchers.IO) {
        editAddressSession(locale, address)
      }
    }.onFailure { if (it is CancellationException) throw it }
      .mapNetworkResult(EditAddressErrorMapper(this))

  /**
   * Follows the same pattern as addAddress, but with the delete-specific error mapper.
   */
  suspend fun deleteAddress(locale: InAppDispatch, addressId: String) =
    runCatching {
      withContext(Dispatchers.IO, DeleteAddressScopeBlock(this, addressId, locale))
    }.onFailure { if (it is CancellationException) throw it }
      .mapNetworkResult(DeleteAddressErrorMapper(this))

  /**
   * The profile request runs on IO, but the address merge in mapCatching runs on the caller's
   * dispatcher; a throwing address call turns the whole result into a failure even when the
   * profile succeeded.
   */
  suspend fun getAccountDetails(locale: InAppDispatch, legacy: Boolean): Result<Profile> {
    return runCatching {
      withContext(Dispatchers.IO) {
        getAccountDetailsProfile(legacy, locale)
      }
    }.onFailure { if (it is CancellationException) throw it }
      .mapCatching { profile ->
        // The address list is fetched separately and merged into the profile
        val addressesUrl = endpointFactory.resolveUrl("account/address/full/").getOrDefault("")
        // The region code of the dispatch selects which regional address book is returned.
        val address = accountApi.getAddresses(addressesUrl, locale.dispatchRegionCode.value)

        profile.copy(
          addressList = address.addressList.mapToAddresses()
        )
      }
  }

  private suspend fun getAccountDetailsProfile(legacy: Boolean, locale: InAppDispatch): Profile {
    // The legacy flag picks the ATG profile endpoint over the token-authenticated one.
    return getAccountDetailsSession(useAuthToken = !legacy, atgDispatch = locale)
  }

  /**
   * On success this yields Unit rather than the API response; a failure is passed through
   * foldFailureOrUnit and then mapNetworkResult with no specific mapper.
   */
  suspend fun updateMainInformation(profileDto: ProfileUpdateLegacyDto): Result<Unit> {
    return runCatching {
      withContext(Dispatchers.IO) {
        updateMainInformationRequest(profileDto)
      }
    }.onFailure { if (it is CancellationException) throw it }
      .foldFailureOrUnit()
      .mapNetworkResult(null)
  }

  private suspend fun updateMainInformationRequest(profileDto: ProfileUpdateLegacyDto) {
    accountApi.updateMainInformationLegacy(endpointFactory.resolveUrl("account/user").getOrDefault(""), profileDto)
  }

  suspend fun getCNCityList(fullCode: String): Result<List<String>> {
    return runCatching {
      withContext(Dispatchers.IO) {
        getCNCityListRequest(fullCode)
      }
    }.onFailure { if (it is CancellationException) throw it }
  }

  /**
   * Null cities in the response become an empty list, so a successful call never returns null.
   */
  private suspend fun getCNCityListRequest(fullCode: String): ArrayList<String> {
    // The city lookup passes null for the city code, which is what separates it from the county
    // lookup.
    return ArrayList(accountApi.getChinaCompletionData(chinaCompletionUrl(), fullCode, null).cities.orEmpty())
  }

  private fun chinaCompletionUrl() = endpointFactory.resolveUrl("account/address/china").getOrDefault("")

  suspend fun getCNCountyList(fullCode: String, cityCode: String): Result<List<String>> {
    return runCatching {
      withContext(Dispatchers.IO) {
        getCNCountyListRequest(fullCode, cityCode)
      }
    }.onFailure { if (it is CancellationException) throw it }
  }

  private suspend fun getCNCountyListRequest(fullCode: String, cityCode: String): ArrayList<String> {
    // Same endpoint as the city lookup, but it is given the city code and reads districts instead
    // of cities.
    return ArrayList(accountApi.getChinaCompletionData(chinaCompletionUrl(), fullCode, cityCode).districts.orEmpty())
  }

  /**
   * Any failure reads as an invalid login.
   */
  suspend fun validateLogin(dispatch: InAppDispatch, appConfig: AppConfig, loginParamBodyDto: LoginParamBodyDto): Boolean {
    return withContext(Dispatchers.IO) {
      validateLoginRequest(dispatch, appConfig, loginParamBodyDto)
    }
  }

  /**
   * Adds no logic of its own; it delegates to validateLoginBlock with the arguments reordered.
   */
  private suspend fun validateLoginRequest(
    dispatch: InAppDispatch,
    appConfig: AppConfig,
    loginParamBodyDto: LoginParamBodyDto
  ): Boolean {
    return validateLoginBlock(loginParamBodyDto, dispatch, appConfig)
  }

  /**
   * Not wrapped in runCatching or moved to IO, so any API error propagates to the caller; missing
   * repository values are sent as nulls in the body.
   */
  suspend fun deleteAccount() {
    val token = authTokenRepository.getSalesforceUserId().getOrNull()
    val ucid = authTokenRepository.getSalesforceAccessToken().getOrNull()
    accountApi.deleteAccount(
      DeleteAccountDto(token, ucid)
    )
  }

  /**
   * Any failure, including a null block result, reads as not logged in. The check runs inside the
   * ATG session manager's session block rather than on an explicit dispatcher.
   */
  suspend fun checkUserConnection(dispatch: InAppDispatch, appConfig: AppConfig): Boolean {
    return runCatching {
      atgSessionManager.withSessionBlock(CheckUserConnectionSessionBlock(this, dispatch, appConfig))
    }.getOrNull()
      ?.userIsLogged ?: false
  }

  /**
   * The response body is discarded: true means only that the call returned without throwing, and
   * any exception, including a URL resolution failure, gives false.
   */
  suspend fun addCNConsent(chinaConsentData: ChinaConsentDataDto): Boolean {
    return runCatching {
      val url = endpointFactory.resolveUrl("account/consentcn").getOrDefault("")
      accountApi.addCNConsent(url, chinaConsentData)
    }.map { true }.getOrDefault(false)
  }

  companion object {
    /**
     * The simple class name, for use as a logging tag.
     */
    internal val TAG: String = AccountRemoteFacadeDataSource::class.java.simpleName
  }
}
