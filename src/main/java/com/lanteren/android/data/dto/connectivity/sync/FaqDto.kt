/*
 * Maps the JSON keys title and content_text onto question and answer; with no defaults, all three
 * fields must be present.
 */
package com.lanteren.android.data.dto.connectivity.sync

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FaqDto(
    val identifier: String,
    @SerialName("title")
    val question: String,
    @SerialName("content_text")
    val answer: String
)
