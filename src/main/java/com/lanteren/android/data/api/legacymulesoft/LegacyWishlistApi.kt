/*
 * Shares wishlist products by posting a form-encoded body with the sender, the recipient name and
 * email, the skus and the locale to a caller-built URL.
 */
package com.lanteren.android.data.api.legacymulesoft

import com.lanteren.android.data.dto.wishlist.atg.ShareProductFromWishListResultDto
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface LegacyWishlistApi {
    /**
     * The Content-Type header passed by the caller replaces the media type of the form body.
     */
    @FormUrlEncoded
    @POST
    suspend fun shareProductFromWishList(
        @Url url: String,
        @Header("Content-Type") contentType: String,
        @Field("sender_name") sender: String,
        @Field("recipient_name") recipient: String,
        @Field("recipient_email") email: String,
        @Field("skus") skus: String,
        @Field("locale") locale: String,
    ): ShareProductFromWishListResultDto
}
