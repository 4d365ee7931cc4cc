/*
 * Converts customization data between the domain and UI layers and chooses the tag shown on the
 * add-to-cart control for a customized product. The two identifier mappers are exact inverses over
 * their type enums, so an id can go from domain to UI and back unchanged. The configuration mapper
 * builds on the identifier mapper and keeps every information entry in its original order.
 */
package com.lanteren.android.presentation.screen.pdp.mappers

import com.lanteren.android.presentation.model.common.toAssetImageUiModel
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationConfigurationUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationIdTypeUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationInformationUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductCustomizationUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ThreeKitFeatureUiModel
import com.lanteren.foundation.model.domain.model.product.universal.CustomizationConfiguration
import com.lanteren.foundation.model.domain.model.product.universal.CustomizationId
import com.lanteren.foundation.model.domain.model.product.universal.CustomizationIdType
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Checks the customization sources in a fixed priority: threeKit first, then perfume engraving,
 * then hot stamping. The first source with a current configuration decides the tag, and null means
 * none is configured. For example, if both perfumeEngraving and hotStamping are configured, the
 * engraving tag is returned.
 */
internal fun ProductCustomizationUiModel.resolveAddToCartTag(): StringResourceUiModel.ResId? {
    return when {
        threeKit?.currentConfiguration != null -> {
            // threeKit is non-null here because the safe-call check above passed. BEAUTY reuses
            // the engraving tag, and since the when is exhaustive, a new feature value will
            // require a new branch.
            when (threeKit.feature) {
                ThreeKitFeatureUiModel.BEAUTY -> StringResourceUiModel.ResId(CoreR.string.engraving_add_to_cart_tag)
                ThreeKitFeatureUiModel.MONOGRAM -> StringResourceUiModel.ResId(CoreR.string.monogram_add_to_cart_tag)
            }
        }
        perfumeEngraving?.currentConfiguration != null -> {
            StringResourceUiModel.ResId(CoreR.string.engraving_add_to_cart_tag)
        }
        hotStamping?.currentConfiguration != null -> {
            StringResourceUiModel.ResId(CoreR.string.hotstamping_add_to_cart_tag)
        }
        else -> null
    }
}

/**
 * One-to-one enum mapping with the id copied as is. It must stay in step with toCustomizationId so
 * that round trips keep the same type.
 */
internal fun CustomizationId.toCustomizationIdUiModel(): CustomizationIdUiModel {
    return CustomizationIdUiModel(
        id = id,
        type = when (type) {
            CustomizationIdType.THREEKIT -> CustomizationIdTypeUiModel.THREEKIT
            CustomizationIdType.BASE64 -> CustomizationIdTypeUiModel.BASE64
        }
    )
}

internal fun CustomizationIdUiModel.toCustomizationId(): CustomizationId {
    return CustomizationId(
        id = id,
        type = when (type) {
            CustomizationIdTypeUiModel.THREEKIT -> CustomizationIdType.THREEKIT
            CustomizationIdTypeUiModel.BASE64 -> CustomizationIdType.BASE64
        }
    )
}

/**
 * The SKU goes through SkuIdUiModel.checkUiModelId and the identifier through
 * toCustomizationIdUiModel. An information entry without an image gets a null image, and an empty
 * list maps to an empty list.
 */
internal fun CustomizationConfiguration.toCustomizationConfigurationUiModel(): CustomizationConfigurationUiModel {
    return CustomizationConfigurationUiModel(
        sku = SkuIdUiModel.checkUiModelId(sku.id),
        identifier = identifier.toCustomizationIdUiModel(),
        title = title,
        informationList = informationList.map { information ->
            CustomizationInformationUiModel(
                value = information.value,
                title = information.title,
                image = information.image?.toAssetImageUiModel(),
                color = information.color
            )
        }
    )
}
