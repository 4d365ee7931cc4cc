/*
 * Maps the response's two result-kind strings onto enum constants.
 */
package com.lanteren.android.data.dto.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class LiveSearchTypeDto {
    /**
     * Wire names differ from the constant names.
     */
    @SerialName("searchRelatedResults") SEARCHING_RESULT,
    @SerialName("suggestionResults") SUGGESTION_RESULT,
}
