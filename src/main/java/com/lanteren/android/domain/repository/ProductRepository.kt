package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.authentication.AuthToken
import com.lanteren.foundation.model.domain.model.product.universal.CustomizationId
import com.lanteren.foundation.model.domain.model.product.vto.BeautyProductType
import com.lanteren.foundation.model.domain.model.product.vto.SelraTiaRequest

/**
 * A Data Source contract for providing product information.
 */
interface ProductRepository {

    /**
     * Fetch the catalog product information.
     *
     * @return The catalog entry information of the given [id].
     */
    suspend fun fetchProductCatalog(id: String): Result<Any?>

    /**
     * Fetch the product information by the [id] and the [variant].
     *
     * @param id The product's unique identifier which will be fetched.
     * @param variant The product variant style application that will determine the product's
     * application scale / size.
     *
     * @return The product information based on the given [id] and [variant].
     */
    suspend fun fetchProductVariant(id: String, variant: String?): Result<Any?>

    /**
     * Fetch a list of products based on the given [ids].
     *
     * @param ids The list of product ids to be fetched.
     *
     * @return The product list information based on the given [ids].
     */
    suspend fun fetchProductList(ids: List<String>): Result<List<Any>?>

    /**
     * Fetch the product detail information.
     *
     * @param id The product's unique identifier.
     *
     * @return The product details information based on the given [id].
     */
    suspend fun fetchProductDetails(id: String): Result<Any?>

    /**
     * Fetch a list of products based on the given [ids].
     *
     * @param ids The list of product variants to be fetched.
     *
     * @return The product list information based on the given [ids].
     */
    suspend fun fetchProducts(ids: ArrayList<Any>): Result<List<Any?>>

    /**
     * Fetch the product stock by unique id.
     *
     * @param id The product's unique identifier which will fetch the product information.
     * @param withHeld Show/Hide product with hold response.
     *
     * @return The product stock response based on the given [id].
     */
    suspend fun fetchProductStock(id: String, withHeld: Boolean): Result<Any?>

    /**
     * Fetch the list of products from the specific beauty [productType].
     *
     * @param productType The beauty product type.
     *
     * @return The list of products of the given [productType].
     */
    suspend fun fetchBeautyProducts(productType: BeautyProductType): Result<List<Any>?>

    /**
     * Fetch products that match a shade finder request.
     *
     * @param finderRequest The VTO shade finder request.
     *
     * @return The list of products that match the finder request.
     */
    suspend fun findShades(finderRequest: SelraTiaRequest?): Result<List<Any>?>

    /**
     * Fetch the product with the given authentication.
     *
     * @param id The product's unique identifier which will fetch the product information.
     * @param variant The product variant.
     * @param authToken The authentication token used for the request.
     *
     * @return The product information based on the given product [id].
     */
    suspend fun fetchProductWithAuth(
        id: String,
        variant: String?,
        authToken: AuthToken?
    ): Result<Any?>

    /**
     * Save the product customization for multi-variant product. User would use this function
     * to populate the data when user ready to proceed when user continue to the cart.
     *
     * @param id The unique product id for which customization will be added.
     * @param customization The customization [CustomizationId] data for the multi-variant product.
     * It will be default customization if [customization] is null.
     * @return A successful [Result] for the save value or [Throwable] if falling to save data.
     */
    fun saveCustomization(id: String, customization: CustomizationId?): Result<Unit>

    /**
     * Fetch the customization data from the Product id.
     * If it's not customized, then get the default customization instead.
     *
     * @param id The product's unique identifier which will fetch the product customization.
     * @return When the user customized it, it would fetch that customization.
     * Otherwise, it would get the default customization instead.
     * It would return null if [id] is not multi customization variant product.
     */
    fun getCustomizationId(id: String): CustomizationId?

    /**
     * Fetch the product.
     *
     * @param id The product's unique identifier which will fetch the product information.
     *
     * @return The product information.
     */
    fun fetchProduct(id: String): Any?
}
