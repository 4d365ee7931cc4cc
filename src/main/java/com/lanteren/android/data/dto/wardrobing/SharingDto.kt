package com.lanteren.android.data.dto.wardrobing

import kotlinx.serialization.Serializable

/**
 * A wardrobing shared with the user by a client advisor; every field may be absent.
 */
@Serializable
data class SharingDto(
    val id: String? = null,
    val wardrobingId: String? = null,
    val wardrobingName: String? = null,
    val previewPictureUrl: String? = null,
    val createdDate: String? = null,
    val clientAdvisorName: String? = null,
    val storeName: String? = null,
)
