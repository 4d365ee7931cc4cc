/*
 * Holds a file and title, each null when its field is absent.
 */
package com.lanteren.android.data.dto.connectivity.lightup

import kotlinx.serialization.Serializable

@Serializable
data class LightUpFaqPdfDto(
  val file: String? = null,
  val title: String? = null,
)
