/*
 * Retrofit contract that looks up a user's worldwide id, sending the account id in the sf_user_id
 * header.
 */
package com.lanteren.android.data.api.bff.user

import com.lanteren.android.data.dto.account.user.WorldwideIdDto
import retrofit2.http.GET
import retrofit2.http.Header

interface UserWorldwideIdApi {

    @GET("worldwide")
    suspend fun getUserWorldwideId(
        @Header("sf_user_id") accountId: String
    ): WorldwideIdDto

}
