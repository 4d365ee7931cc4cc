/*
 * Declares Retrofit suspend endpoints for account work: addresses, a user check, profile and
 * password updates, a user-info lookup, province and city completion data, consent, and account
 * deletion. Every method except deleteAccount takes its target as a @Url argument, so callers
 * build the address for each request; deleteAccount uses a fixed path resolved against the
 * client's base URL. Methods that return a DTO or nothing throw on a non-2xx status, while
 * updatePasswordLegacy returns the raw Response so its caller checks the status itself.
 */
package com.lanteren.android.data.api.legacymulesoft

import com.lanteren.android.data.dto.account.china.ChinaAddressDataDto
import com.lanteren.android.data.dto.account.china.ChinaConsentDataDto
import com.lanteren.android.data.dto.address.legacy.AddressRequestBodyDto
import com.lanteren.android.data.dto.address.legacy.AddressResponseDto
import com.lanteren.android.data.dto.address.legacy.AddressResponseIdDto
import com.lanteren.android.data.dto.profile.legacy.DeleteAccountDto
import com.lanteren.android.data.dto.profile.legacy.ProfileUpdateLegacyDto
import com.lanteren.android.data.dto.profile.legacy.ShortUserAccountDto
import com.lanteren.android.data.dto.profile.legacy.UpdatePasswordBody
import com.lanteren.android.data.dto.salesforce.SalesforceUserDto
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface AccountApi {

    @POST
    suspend fun addAddress(
        @Url url: String,
        @Query("dispatchCountry") dispatchRegionCodeIso31661Alpha2: String,
        @Body addressRequestBodyDto: AddressRequestBodyDto
    ): AddressResponseIdDto

    /**
     * dispatchCountry is nullable here, so a null value sends the request with no dispatchCountry
     * query parameter at all.
     */
    @GET
    suspend fun checkAccountUser(
        @Url url: String,
        @Query("dispatchCountry") dispatchRegionCodeIso31661Alpha2: String?
    ): ShortUserAccountDto

    @DELETE
    suspend fun deleteAddress(
        @Url url: String,
        @Query("dispatchCountry") dispatchRegionCodeIso31661Alpha2: String
    )

    @PATCH
    suspend fun editAddress(
        @Url url: String,
        @Query("dispatchCountry") dispatchRegionCodeIso31661Alpha2: String,
        @Body addressRequestBodyDto: AddressRequestBodyDto
    )

    @GET
    suspend fun getAddresses(
        @Url url: String,
        @Query("dispatchCountry") dispatchRegionCodeIso31661Alpha2: String
    ): AddressResponseDto

    @PATCH
    suspend fun updateMainInformationLegacy(
        @Url url: String,
        @Body profileUpdateLegacyDto: ProfileUpdateLegacyDto
    )

    /**
     * The Authorization value comes from the caller on each call, and Response<ResponseBody> lets
     * the caller read error codes and bodies without an exception being thrown.
     */
    @POST
    suspend fun updatePasswordLegacy(
        @Url url: String,
        @Header("Authorization") auth: String,
        @Body body: UpdatePasswordBody
    ): Response<ResponseBody>

    @GET
    suspend fun getSalesforceUserInfos(
        @Url url: String,
        @Header("Authorization") auth: String
    ): SalesforceUserDto

    /**
     * province is required, but a null city is left out of the query, so the request carries
     * province only.
     */
    @GET
    suspend fun getChinaCompletionData(
        @Url url: String,
        @Query("province") province: String,
        @Query("city") city: String?
    ): ChinaAddressDataDto

    @POST
    suspend fun addCNConsent(
        @Url url: String,
        @Body chinaConsentDataDto: ChinaConsentDataDto,
    )

    /**
     * The leading slash makes this path replace any path in the base URL, keeping only its scheme
     * and host.
     */
    @POST("/api/user/account/delete")
    suspend fun deleteAccount(
        @Body body: DeleteAccountDto
    )

}
