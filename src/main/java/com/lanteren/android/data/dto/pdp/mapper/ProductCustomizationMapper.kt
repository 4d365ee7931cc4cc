/*
 * Maps a customization configuration DTO into its domain counterpart. The identifier and its type
 * are wrapped together in a CustomizationId. Each information entry is copied, and its image goes
 * through toAssetImage only when present, so a null image stays null.
 */
package com.lanteren.android.data.dto.pdp.mapper

import com.lanteren.android.data.dto.common.mapper.toAssetImage
import com.lanteren.android.data.dto.pdp.CustomizationConfigurationDto
import com.lanteren.android.data.dto.pdp.CustomizationTypeDto
import com.lanteren.foundation.model.domain.model.product.universal.CustomizationConfiguration
import com.lanteren.foundation.model.domain.model.product.universal.CustomizationId
import com.lanteren.foundation.model.domain.model.product.universal.CustomizationIdType
import com.lanteren.foundation.model.domain.model.product.universal.CustomizationInformation

/**
 * Maps a customization DTO one field at a time.
 */
fun CustomizationConfigurationDto.toCustomizationConfiguration(): CustomizationConfiguration =
    CustomizationConfiguration(
        sku = sku,
        identifier = CustomizationId(
            id = identifier,
            type = when (type) {
                // This when is an expression with no else branch, so it must cover every
                // CustomizationTypeDto constant. A new DTO constant will not compile until it is
                // given a domain type here.
                CustomizationTypeDto.BASE64 -> CustomizationIdType.BASE64
                CustomizationTypeDto.THREEKIT -> CustomizationIdType.THREEKIT
            },
        ),
        title = title,
        informationList = informationList.map { information ->
            CustomizationInformation(
                value = information.value,
                title = information.title,
                image = information.image?.toAssetImage(),
                color = information.color,
            )
        },
    )
