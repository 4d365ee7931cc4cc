/*
 * Retrofit contract for the signed-in account: status lookup, profile and password updates,
 * consent reads and patches, and create, read, update and delete on the address book. Calls that
 * return a bare DTO or nothing throw on a non-2xx status. updatePassword instead hands back the
 * Response for the caller to inspect.
 */
package com.lanteren.android.data.api.bff.user

import com.lanteren.android.data.dto.address.twist.AddressCreationDto
import com.lanteren.android.data.dto.address.twist.AddressesResponseDto
import com.lanteren.android.data.dto.profile.twist.AccountStatusDto
import com.lanteren.android.data.dto.profile.twist.ProfilePwdUpdateDto
import com.lanteren.android.data.dto.profile.twist.ProfileUpdateTwistDto
import com.lanteren.android.data.dto.profile.twist.UserConsentsDto
import com.lanteren.android.data.dto.profile.twist.UserConsentsPatchDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TwistAccountApi {

    @GET("account/status")
    suspend fun getAccountStatus(
        @Query("login") login: String,
    ): AccountStatusDto

    @PUT("profile")
    suspend fun updateMainInformation(
        @Body profileUpdateTwistDto: ProfileUpdateTwistDto,
    )

    /**
     * Returning Response<Unit> means an HTTP error status comes back as a value rather than an
     * exception, so callers must check isSuccessful themselves.
     */
    @PUT("profile/password")
    suspend fun updatePassword(
        @Body body: ProfilePwdUpdateDto,
    ): Response<Unit>

    @GET("account/consents")
    suspend fun getConsents(): UserConsentsDto

    /**
     * Consents are read from account/consents but patched through the separate v2 route, and the
     * read and patch use different DTO types.
     */
    @PATCH("v2/account/consents")
    suspend fun patchConsents(
        @Body consentsPatchDto: UserConsentsPatchDto,
    )

    @GET("addresses")
    suspend fun getAddressBook(): AddressesResponseDto

    @POST("addresses")
    suspend fun createAddress(
        @Body addressCreationDto: AddressCreationDto,
    )

    /**
     * Update reuses the creation DTO, so the address being changed is selected only by the
     * identifier path segment.
     */
    @PUT("addresses/{identifier}")
    suspend fun updateAddress(
        @Path("identifier") addressId: String,
        @Body addressCreationDto: AddressCreationDto,
    )

    @DELETE("addresses/{identifier}")
    suspend fun deleteAddress(
        @Path("identifier") identifier: String,
    )
}
