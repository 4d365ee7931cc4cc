/*
 * Serializable TelneTixSectionsDto subtype for 3D sections; every field defaults to null, so
 * missing JSON keys decode without failing.
 */
package com.lanteren.android.data.dto.telnetix

import kotlinx.serialization.Serializable

@Serializable
data class TelneTixArticle3DSectionDto(
    val id: Int? = null,
    override val key: String? = null,
    override val type: String? = null,
    val data: TelneTix3DDataDto? = null,
) : TelneTixSectionsDto()
