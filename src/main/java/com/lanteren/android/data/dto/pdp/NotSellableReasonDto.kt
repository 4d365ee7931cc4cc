/*
 * Reasons an item cannot be sold, each tied to a snake_case string in the encoded form.
 */
package com.lanteren.android.data.dto.pdp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class NotSellableReasonDto {
    /**
     * SerialName fixes the encoded string, so a constant can be renamed without changing the
     * format.
     */
    @SerialName("not_ecommerce") NOT_ECOMMERCE,
    @SerialName("mandatory_customization") MANDATORY_CUSTOMIZATION,
    @SerialName("web_only") WEB_ONLY,
    @SerialName("unavailable") UNAVAILABLE,
}
