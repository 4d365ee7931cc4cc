package com.lanteren.android.data.datasource.pdp

import com.lanteren.android.data.api.bff.catalog.ExclusiveApi
import com.lanteren.android.data.api.bff.catalog.ProductApi
import com.lanteren.android.data.dto.pdp.ProductDto
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.product.universal.CustomizationId
import java.util.concurrent.CancellationException
import javax.inject.Inject

class GetProductDataSource @Inject constructor(
    private val productApi: ProductApi,
    private val exclusiveApi: ExclusiveApi
) {

    suspend fun getProduct(
        customizableId: CustomizationId?,
        sku: SkuId,
        rmsCode: String?,
        sotToken: String?,
        isExclusive: Boolean
    ): Result<ProductDto> = try {
        // Exclusive products go through the exclusive API and use the sot token; rmsCode and the
        // customization are ignored on that path.
        if (isExclusive) {
            Result.success(
                exclusiveApi.getPdpExclusive(
                    sku,
                    sotToken
                )
            )
        } else {
            // With no customization, its identifier and type are both null.
            Result.success(
                productApi.getProductDetail(
                    sku = sku,
                    rmsCode = rmsCode,
                    customizationId = customizableId?.id,
                    customizationIdType = customizableId?.type?.value
                )
            )
        }
    } catch (e: CancellationException) {
        // Rethrown so cancellation reaches the caller's coroutine; any other error becomes a
        // failure result.
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
