/*
 * Serializable section subclass whose key and type default to null when absent, while the slider
 * data is required.
 */
package com.lanteren.android.data.dto.telnetix

import kotlinx.serialization.Serializable

@Serializable
internal data class TelneTixSliderSectionDto(
    override val key: String? = null,
    override val type: String? = null,
    val data: TelneTixSliderDataDto,
) : TelneTixSectionsDto()
