/*
 * Builds fixed sample wardrobing models that are chained together: the detail state uses the
 * sample look as both its only look and its selected look, and the sample product holds the sample
 * visual twice.
 */
package com.lanteren.android.presentation.screen.wardrobing.models

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.wardrobing.detail.model.WardrobingDetailViewState
import com.lanteren.android.presentation.screen.wardrobing.detail.model.WardrobingProductUiModel

/**
 * Built on first access through lazy, which also creates the look and product it references at
 * that point, each only once.
 */
val mockWardrobing: WardrobingDetailViewState by lazy {
    WardrobingDetailViewState(
        isWardrobingEnabled = true,
        looks = listOf(mockWardrobingLook),
        selectedProduct = mockWardrobingProduct,
        selectedLook = mockWardrobingLook
    )
}

/**
 * A picture look with width 1000 and height 1453, so its ratioAsFloat is about 0.688 (1000 /
 * 1453).
 */
val mockWardrobingLook: WardrobingBoardProductUiModel by lazy {
    WardrobingBoardProductUiModel(
        type = WardrobingAssetTypeUiModel.PICTURE,
        url = "",
        name = "SS20-enh1-model0725-1",
        source = WardrobingAssetScopeUiModel.ICON,
        relatedSkuList = listOf(SkuIdUiModel("M45996")),
        width = 1000,
        height = 1453
    )
}

/**
 * Width 1484 over height 1977 gives a ratioAsFloat of about 0.751.
 */
val mockWardrobingVisual: WardrobingBoardVisualUiModel by lazy {
    WardrobingBoardVisualUiModel(
        type = WardrobingAssetTypeUiModel.PICTURE,
        url = "",
        name = "sample_longskirt-cnhj----uwhj---3--c073f157-f041-46c9-b81f-87df9407a80c",
        source = WardrobingAssetScopeUiModel.GLOBAL,
        width = 1484,
        height = 1977
    )
}

val mockWardrobingProduct: WardrobingProductUiModel by lazy {
    WardrobingProductUiModel(
        width = 1280,
        height = 1665,
        colorDescription = "Style-Fi-bFc-ee-oEHlhlC",
        "AF_0017-CAR_01-003",
        name = "Black chair",
        relatedVisualList = listOf(mockWardrobingVisual, mockWardrobingVisual),
        type = WardrobingAssetTypeUiModel.PICTURE,
        scope = WardrobingAssetScopeUiModel.ICON
    )
}
