/*
 * Retrofit contract with two suspend calls: a POST that sends an AppLinkRequestDto and returns a
 * ValmeFenFromAppLinkDto, and a GET for ExcludedAppLinksDto.
 */
package com.lanteren.android.data.api.bff.publication

import com.lanteren.android.data.applink.AppLinkRequestDto
import com.lanteren.android.data.applink.ValmeFenFromAppLinkDto
import com.lanteren.android.data.applink.ExcludedAppLinksDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AppLinkApi {
    /**
     * Non-2xx responses throw rather than return a value.
     */
    @POST("universal-links")
    suspend fun getValmeFenFromAppLink(
        @Body appLinkRequestDto: AppLinkRequestDto
    ): ValmeFenFromAppLinkDto

    @GET("universal-links-exclusion")
    suspend fun getAppLinkExclusions(): ExcludedAppLinksDto
}
