/*
 * Account status values, each bound to a lowercase wire string.
 */
package com.lanteren.android.data.dto.profile.twist

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AccountStatusValueDto {
    /**
     * Decoding any string other than these four fails by default.
     */
    @SerialName("unknown") UNKNOWN,
    @SerialName("unactivated") UNACTIVATED,
    @SerialName("activated") ACTIVATED,
    @SerialName("other") OTHER,
}
