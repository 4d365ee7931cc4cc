/*
 * Retrofit store lookups, either from a string of store codes or within an area for a product or
 * an appointment. Both area searches share the StoreEndpoint path and send the same six coordinate
 * parameters.
 */
package com.lanteren.android.data.api.bff.catalog

import com.lanteren.android.data.dto.storelocator.StoreDto
import com.lanteren.android.data.dto.storelocator.StoreListDto

import retrofit2.http.GET
import retrofit2.http.Query

interface StoreApi {

    @GET("stores")
    suspend fun getStoreListByCodes(@Query("stores") codes: String): List<StoreDto>

    /**
     * The center point and the A and B points are all required Double query values.
     */
    @GET(StoreEndpoint)
    suspend fun searchStoresForProduct(
        @Query("skuId") skuId: String,
        @Query("latitudeCenter") latitudeCenter: Double,
        @Query("longitudeCenter") longitudeCenter: Double,
        @Query("latitudeA") latitudeA: Double,
        @Query("longitudeA") longitudeA: Double,
        @Query("latitudeB") latitudeB: Double,
        @Query("longitudeB") longitudeB: Double
    ): StoreListDto

    /**
     * This differs from searchStoresForProduct only in that skuId is nullable, and Retrofit drops
     * the skuId parameter when it is null.
     */
    @GET(StoreEndpoint)
    suspend fun searchStoresForAppointment(
        @Query("skuId") skuId: String?,
        @Query("latitudeCenter") latitudeCenter: Double,
        @Query("longitudeCenter") longitudeCenter: Double,
        @Query("latitudeA") latitudeA: Double,
        @Query("longitudeA") longitudeA: Double,
        @Query("latitudeB") latitudeB: Double,
        @Query("longitudeB") longitudeB: Double
    ): StoreListDto

    companion object {
        const val StoreEndpoint = "store/search"
    }
}
