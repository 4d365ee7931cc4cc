/*
 * Holds the beauty try-on screen's whole state as one immutable value and maps each try-on mode to
 * a fixed origin tag. The simple, dual and stacking effects, looks and products each have their
 * own fields.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.models

import com.renvivel.perfectlib.LookInfo
import com.renvivel.perfectlib.SkuInfo
import com.lanteren.android.presentation.screen.pdp.models.PdpAppConfigValues

/**
 * Every field has a default, so BeautyVtoViewState() is the starting state: simple mode, no
 * products or effects, nothing loading, and the stacking and cart buttons shown. Because the
 * fields are vals, changes go through copy.
 */
data class BeautyVtoViewState(
    val beautyVtoMode: BeautyVtoMode = BeautyVtoMode.SIMPLE,
    val tryOnProductList: List<TryOnProductUiModel>? = null,
    val selraTiaTryOnProductList: List<TryOnProductUiModel>? = null,
    val tryOnProductStackingList: List<TryOnProductUiModel>? = null,
    val pdpAppConfigValues: PdpAppConfigValues = PdpAppConfigValues(),
    val picture: BeautyPictureUiModel? = null,
    val isLoading: Boolean = false,
    val isAddToCartLoading: Boolean = false,
    val selectedTryOnProduct: TryOnProductUiModel? = null,
    val selectedStackingTryOnProduct: TryOnProductUiModel? = null,
    val isInWishlist: Boolean = false,
    val isUserLoggedIn: Boolean = false,
    val simpleEffectToApply: SkuInfo? = null,
    val lookToApply: LookInfo? = null,
    val dualEffectToApply: SkuInfo? = null,
    val stackingEffectToApply: SkuInfo? = null,
    val stackingLookToApply: LookInfo? = null,
    val currentDualProduct: TryOnProductUiModel? = null,
    val currentLook: LookUiModel? = null,
    val customerServicePhoneNumber: String? = null,
    val featureFlags: BeautyFeatureFlags = BeautyFeatureFlags(),
    val currentApplicationTips: ApplicationTipsUiModel? = null,
    val isBottomSheetLoading: Boolean = false,
    val shouldDisplayStackingButton: Boolean = true,
    val shouldDisplayCartButton: Boolean = true,
    val isSelraTia: Boolean = false,
)

/**
 * The when is returned as a value, so it must cover every mode, and a new BeautyVtoMode entry will
 * not compile until it gets a tag; DUAL, for example, gives from_dual.
 */
fun BeautyVtoMode.toOriginTag(): String {
    return when (this) {
        BeautyVtoMode.SIMPLE -> "from_simple"
        BeautyVtoMode.DUAL -> "from_dual"
        BeautyVtoMode.STACKING -> "from_stacking"
    }
}
