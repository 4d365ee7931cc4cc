/*
 * One decoded FAQ entry; its answer is read from the JSON key text, and absent keys leave null.
 */
package com.lanteren.android.data.dto.connectivity.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FaqItemDto(
    val question: String? = null,
    @SerialName("text")
    val answer: String? = null,
)
