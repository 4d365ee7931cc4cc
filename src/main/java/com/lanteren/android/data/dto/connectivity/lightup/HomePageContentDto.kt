/*
 * Holds an optional video; if the field is absent it decodes as null.
 */
package com.lanteren.android.data.dto.connectivity.lightup

import com.lanteren.android.data.dto.connectivity.common.FaqVideoDto
import kotlinx.serialization.Serializable

@Serializable
data class HomePageContentDto(
  val video: FaqVideoDto? = null,
)
