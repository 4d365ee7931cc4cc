/*
 * Wraps a single image URL read from a JSON object's url field.
 */
package com.lanteren.android.data.dto.cart.bff

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ImageUrlDto(@SerialName("url") val url: String)
