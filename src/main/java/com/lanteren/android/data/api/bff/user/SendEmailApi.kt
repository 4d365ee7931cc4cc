/*
 * Declares one Retrofit POST that sends a watch email. It returns Unit, so only an exception
 * signals failure.
 */
package com.lanteren.android.data.api.bff.user

import com.lanteren.android.data.dto.connectivity.watch.SendWatchEmailParamDto
import retrofit2.http.Body
import retrofit2.http.POST

interface SendEmailApi {

    @POST("send-watch-mail")
    suspend fun sendWatchEmail(
        @Body body: SendWatchEmailParamDto,
    )
}
