/*
 * Fetches a v2 portal by id; the id is URL-encoded into the path.
 */
package com.lanteren.android.data.api.bff.publication

import com.lanteren.android.data.dto.portal.PortalDto
import retrofit2.http.GET
import retrofit2.http.Path

interface PortalApi {
    @GET("v2/portals/{portalId}")
    suspend fun getPortal(@Path("portalId") portalId: String): PortalDto
}
