package com.lanteren.android.data.dto.storemode

import com.lanteren.android.data.dto.common.AssetImageDto
import com.lanteren.android.data.dto.linktype.ValmeFenDto
import kotlinx.serialization.Serializable

/**
 * The data of a store mode section; data of a kind this app does not know decodes as
 * [UnknownStoreModeDataDto].
 */
@Serializable(with = StoreModeDataDtoSerializer::class)
sealed class StoreModeDataDto {

    @Serializable
    data class StoreModeSimpleDto(
        val title: String,
        val description: String,
        val image: AssetImageDto,
        val link: ValmeFenDto,
    ) : StoreModeDataDto()

    @Serializable
    data object UnknownStoreModeDataDto : StoreModeDataDto()
}
