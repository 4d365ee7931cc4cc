/*
 * Shares a user's wishlist through the legacy wishlist API and reports whether the backend
 * accepted it. The request URL is the environment's catalog base URL plus a share path carrying
 * the Salesforce id. Sender, recipient, joined SKUs and the dispatch's BCP 47 locale are sent with
 * a form-urlencoded content type, and the response's success flag is returned.
 */
package com.lanteren.android.presentation.legacy.violation.data.account.wishlist.datasource.legacy

import com.lanteren.android.data.api.legacymulesoft.LegacyWishlistApi
import com.lanteren.android.domain.provider.environment.EnvironmentProvider
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WishlistAtgDataSource @Inject constructor(
    private val legacyWishlistApi: LegacyWishlistApi,
    private val environmentProvider: EnvironmentProvider,
) {

    suspend fun shareWishlistContent(
        inAppDispatch: InAppDispatch,
        senderName: String,
        recipientName: String,
        recipientEmail: String,
        salesforceId: String,
        productSkus: List<String>,
    ): Boolean {
        val wishlistUrlPath = "wishlist/share?salesforce_id=[USER_ID]"
        // The placeholder is replaced with the id as given, so id "abc" yields
        // "wishlist/share?salesforce_id=abc".
        val wishlistUrlPathWithSalesForceId = wishlistUrlPath.replace("[USER_ID]", salesforceId)

        val boCatalogApiUrl = environmentProvider.boCatalogApiUrl

        return legacyWishlistApi.shareProductFromWishList(
            url = boCatalogApiUrl + wishlistUrlPathWithSalesForceId,
            contentType = "application/x-www-form-urlencoded",
            sender = senderName,
            recipient = recipientName,
            email = recipientEmail,
            skus = productSkus.joinToString(","),
            locale = inAppDispatch.resourceLocale.toLanguageTagBcp47().value,
        ).success
    }

    companion object
}
