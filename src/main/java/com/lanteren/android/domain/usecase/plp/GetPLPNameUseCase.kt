/*
 * Maps a listing-page tracking variant to a name: catalog pages join the first title pair found
 * for their category id with a slash, and exclusive-sales pages put "excluoffer/" before the
 * matching link's offer id. No match gives success with null, and thrown errors become failures.
 */
package com.lanteren.android.domain.usecase.plp

import com.lanteren.android.domain.usecase.catalog.GetCatalogUseCase
import com.lanteren.android.domain.usecase.exclusivesales.GetUserExclusiveSalesUseCase
import com.lanteren.foundation.model.domain.model.catalog.findFirstTitlePairByPlpId
import com.lanteren.foundation.model.domain.model.plp.PLPTrackingPage
import java.util.concurrent.CancellationException
import javax.inject.Inject

class GetPLPNameUseCase @Inject constructor(
    private val getCatalogUseCase: GetCatalogUseCase,
    private val getUserExclusiveSalesUseCase: GetUserExclusiveSalesUseCase,
) {
    suspend fun getPlpName(trackingPage: PLPTrackingPage): Result<String?> {
        return when (trackingPage) {
            is PLPTrackingPage.Catalog -> {
                try {
                    // getOrThrow sends a failed catalog load into the catch. On a match, the
                    // return inside let exits early, so titles "Men" and "Shoes" give "Men/Shoes".
                    getCatalogUseCase.getCatalog().getOrThrow().findFirstTitlePairByPlpId(trackingPage.categoryId)?.let { (catalogTitle, productCategoryTitle) ->
                        return Result.success("$catalogTitle/$productCategoryTitle")
                    }
                    return Result.success(null)
                } catch (e: Throwable) {
                    // Cancellation is rethrown, so a cancelled coroutine stops instead of getting
                    // a failure result.
                    if (e is CancellationException) throw e
                    Result.failure(e)
                }
            }

            is PLPTrackingPage.ExclusiveSales -> {
                try {
                    // Null sales, null categoryLinks, or no equal dimId all reach the null
                    // success. Only the first matching link is used.
                    getUserExclusiveSalesUseCase.run().getOrThrow()?.categoryLinks?.find {
                        it.dimId == trackingPage.dimId
                    }?.let { links ->
                        return Result.success("excluoffer/${links.offerId}")
                    }
                    return Result.success(null)
                } catch (e: Throwable) {
                    if (e is CancellationException) throw e
                    Result.failure(e)
                }
            }

            is PLPTrackingPage.SkuList -> Result.failure(Exception("Not implemented"))
        }
    }
}
