/*
 * Decodes a key with legal and visible mention texts, each null when absent.
 */
package com.lanteren.android.data.dto.pdp

import kotlinx.serialization.Serializable

@Serializable
data class ProductAGECValueDto(val key: String? = null, val legalMention: String? = null, val visibleMention: String? = null)
