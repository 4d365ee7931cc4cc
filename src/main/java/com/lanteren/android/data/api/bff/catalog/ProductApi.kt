/*
 * Retrofit declarations for product data such as details, stock, related items, try-on shades,
 * size guides and recommendations. Each suspend call returns the converted DTO or throws on an
 * unsuccessful response. Typed ids like SkuId and ProductId become text through Retrofit's string
 * converter.
 */
package com.lanteren.android.data.api.bff.catalog

import com.lanteren.android.data.dto.pdp.ProductAGECDto
import com.lanteren.android.data.dto.pdp.ProductDto
import com.lanteren.android.data.dto.product.reinsurance.ReinsuranceResultDto
import com.lanteren.android.data.dto.product.sizeguide.SizeGuideDto
import com.lanteren.android.data.dto.product.stock.shared.ProductStockDto
import com.lanteren.android.data.dto.product.vto.ApplicationTipsDto
import com.lanteren.android.data.dto.product.vto.SelraTiaRequestDto
import com.lanteren.android.data.dto.product.vto.SelraTiaResponseDto
import com.lanteren.android.data.dto.product.vto.TryOnProductResponseDto
import com.lanteren.android.data.dto.productshort.ProductShortDto
import com.lanteren.android.data.dto.producttiny.ProductTinyListDto
import com.lanteren.foundation.model.domain.model.product.ProductId
import com.lanteren.foundation.model.domain.model.product.SkuId

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ProductApi {

    /**
     * Both sku and lookId are percent-encoded as path segments, so a slash inside either becomes
     * %2F rather than starting a new segment.
     */
    @GET("product/{sku}/look/{look_id}")
    suspend fun getApplicationTips(
        @Path("sku") sku: String,
        @Path("look_id") lookId: String,
    ): ApplicationTipsDto

    /**
     * Each list element becomes its own skus parameter, so two entries A and B give skus=A&skus=B,
     * and an empty list sends none.
     */
    @GET("v2/products")
    suspend fun getProducts(
        @Query("skus") skus: List<String>
    ): List<ProductShortDto>

    /**
     * A null rmsCode, customizationId or customizationIdType is left out of the query string, each
     * on its own.
     */
    @GET("v3/product/{sku}")
    suspend fun getProductDetail(
        @Path("sku") sku: SkuId,
        @Query("rmsCode") rmsCode: String?,
        @Query("customizationIdentifier") customizationId: String?,
        @Query("customizationType") customizationIdType: String?
    ): ProductDto

    @GET("product/{sku}/availability")
    suspend fun getProductStock(@Path("sku") sku: SkuId): ProductStockDto

    /**
     * @param joinedSkus Skus joined into a single path segment.
     */
    @GET("product/{joinedSkus}/availabilities")
    suspend fun getProductAvailabilities(
        @Path("joinedSkus") joinedSkus: String
    ): ProductStockDto

    /**
     * The two access-token headers are non-null and always sent, while firebase_install_id is
     * dropped when appInstanceId is null.
     */
    @GET("v2/product/{sku}/related-products")
    suspend fun getYmalProducts(
        @Path("sku") sku: SkuId,
        @Header("slas_access_token") accessTokenSLAS: String,
        @Header("sfid_access_token") accessTokenSFID: String,
        @Header("firebase_install_id") appInstanceId: String?,
    ): ProductTinyListDto

    @GET("product/{sku}/highlighted-products")
    suspend fun getHighlightedProducts(@Path("sku") sku: SkuId): ProductTinyListDto

    /**
     * A null type or a null skus list removes that parameter. Otherwise each sku is sent as a
     * repeated skus parameter.
     */
    @GET("shades")
    suspend fun getTryOnProductList(
        @Query("type") type: String?,
        @Query("skus") skus: List<String>?
    ): TryOnProductResponseDto

    @GET("v2/related-products")
    suspend fun getRecommendedProducts(
        @Query("skus") skus: List<SkuId>,
    ): ProductTinyListDto

    @GET("product/{product_id}/sizeguide")
    suspend fun getSizeGuide(@Path("product_id") productId: ProductId): SizeGuideDto

    @GET("product/{sku}/agec")
    suspend fun getAGEC(@Path("sku") sku: SkuId): ProductAGECDto

    @GET("product/editorial/info-static")
    suspend fun getReinsurance(): ReinsuranceResultDto

    /**
     * The converter registered on the Retrofit instance serialises param as the POST body.
     */
    @POST("shades/recommendations")
    suspend fun getSelraTiaRecommendations(
        @Body param: SelraTiaRequestDto
    ): SelraTiaResponseDto
}
