package com.lanteren.android.presentation.screen.pdp.models.uimodels

/**
 * Kind of customization the product offers: a monogram through the 3D configurator, diamond
 * engraving, hot stamping or perfume engraving, else none.
 */
val ProductUiModel.customizationType: CustomizationType
    get() = customization.let {
        when {
            it == null -> CustomizationType.NO_CUSTOMIZATION
            it.threeKit?.feature == ThreeKitFeatureUiModel.MONOGRAM -> CustomizationType.MONOGRAM
            it.diamond != null -> CustomizationType.ENGRAVING
            it.hotStamping != null -> CustomizationType.HOTSTAMPING
            it.perfumeEngraving != null -> CustomizationType.PERFUME_ENGRAVING
            else -> CustomizationType.NO_CUSTOMIZATION
        }
    }
