/*
 * Lists the link kinds a link DTO can carry. The wire strings come from LinkTypeDtoSerializer, not
 * from these constant names.
 */
package com.lanteren.android.data.dto.linktype

import com.lanteren.android.data.serialization.NoSerializedName
import kotlinx.serialization.Serializable

@Serializable(with = LinkTypeDtoSerializer::class)
enum class LinkTypeDto {
    CATEGORY,
    EXCLUSIVE_OFFER,
    IMMERSIVE_ARTICLE,
    MONOGRAM,
    PORTAL,
    PRODUCT,
    PRODUCT_LIST,
    PUSH_NOTIFICATION,
    SHADE_FINDER,
    SPOTLIGHT,
    STORY,
    WEBVIEW,
    OSA,
    REPAIR_CREATE,
    SEO_LANDING_PAGE,
    OTHER,
    /**
     * The serializer returns this value for any string it does not recognize.
     */
    @NoSerializedName
    UNKNOWN,
}
