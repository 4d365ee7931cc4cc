/*
 * Retrofit description of the v3 reference endpoints: one POST fetches the reference from a
 * startup request, the other switches the user's role from a switch request.
 */
package com.lanmezo.session.datasource.reference.v3

import com.lanmezo.httpclient.LanmeZoHeaders
import com.lanmezo.session.datasource.reference.v3.startup.ReferenceStartupRequestEntity
import com.lanmezo.session.datasource.reference.v3.startup.ReferenceStartupResponseEntity
import com.lanmezo.session.datasource.reference.v3.switchRole.ReferenceSwitchRequestEntity
import com.lanmezo.session.datasource.reference.v3.switchRole.ReferenceSwitchResponseEntity
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** The reference server (API v3). */
interface ReferenceApiV3 {
    @POST("v3/references")
    fun getReference(@Body body: ReferenceStartupRequestEntity): Call<ReferenceStartupResponseEntity>

    /**
     * Only the switch declares an Authorization header, built from the external authorization
     * value; the startup fetch declares none.
     */
    @POST("v3/references/switch")
    fun switchRole(
        @Header("Authorization") authorization: LanmeZoHeaders.Authorization.External,
        @Body body: ReferenceSwitchRequestEntity,
    ): Call<ReferenceSwitchResponseEntity>
}
