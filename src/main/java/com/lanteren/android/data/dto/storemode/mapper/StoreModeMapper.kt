/*
 * Converts a store-mode info DTO into the domain StoreModeInfo, mapping each section DTO to a
 * StoreModeSection in its original order. A null name becomes an empty string and a null carousel
 * an empty list, while a null store asset stays null. The type and data of each section are picked
 * by `when` expressions without an `else` branch, so a new DTO variant will not compile until it
 * is mapped here. Simple section data reuses the shared asset, image and link mappers.
 */
package com.lanteren.android.data.dto.storemode.mapper

import com.lanteren.android.data.dto.common.mapper.toAsset
import com.lanteren.android.data.dto.common.mapper.toAssetImage
import com.lanteren.android.data.dto.linktype.mapper.toValmeFen
import com.lanteren.android.data.dto.storemode.StoreModeDataDto
import com.lanteren.android.data.dto.storemode.StoreModeInfoDto
import com.lanteren.android.data.dto.storemode.StoreModeTypeDto
import com.lanteren.foundation.model.domain.model.storemode.StoreModeData
import com.lanteren.foundation.model.domain.model.storemode.StoreModeInfo
import com.lanteren.foundation.model.domain.model.storemode.StoreModeSection
import com.lanteren.foundation.model.domain.model.storemode.StoreModeType

/**
 * Example: storeName null and storeCarousel null give storeName "" and an empty storeCarousel,
 * while sections is mapped without a null check.
 */
fun StoreModeInfoDto.toStoreModeInfo(): StoreModeInfo =
    StoreModeInfo(
        storeName = storeName.orEmpty(),
        storeAsset = storeAsset?.toAsset(),
        storeCarousel = storeCarousel?.map { asset -> asset.toAsset() }.orEmpty(),
        sections = sections.map { sectionDto ->
            StoreModeSection(
                id = sectionDto.id,
                type = when (sectionDto.type) {
                    // Each DTO type has a matching domain constant, so no type is dropped or
                    // defaulted.
                    StoreModeTypeDto.SIMPLE -> StoreModeType.SIMPLE
                },
                data = when (val data = sectionDto.data) {
                    is StoreModeDataDto.StoreModeSimpleDto -> StoreModeData.StoreModeSimple(
                        title = data.title,
                        description = data.description,
                        image = data.image.toAssetImage(),
                        link = data.link.type.toValmeFen(
                            data.link.value.orEmpty(),
                            null
                        )
                    )

                    // Unrecognised section data still yields a section, with null data,
                    // so its id and type stay in the list.
                    StoreModeDataDto.UnknownStoreModeDataDto -> null
                }
            )
        }
    )
