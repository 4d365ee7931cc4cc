/*
 * Renders the product detail page's variation pickers in one column: first a picker for each entry
 * of productVariationsMap, chosen by its VariationType, then a separate size block driven by
 * sizeVariations and type. No selection state is kept here. Each tap on an option is passed up
 * through onVariationSelected with that variation's sku and the type it belongs to. Taps on
 * "more", on the size guide link and on the model-size card go to their own callbacks, so the
 * caller owns all state and rebuilds the inputs after a selection.
 */
package com.lanteren.android.presentation.screen.pdp.components.subcomponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.daltetia.ui.theme.molecules.LVPushCard
import com.lanteren.android.daltetia.ui.theme.molecules.LVPushCardContent
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ModelSizeVariationUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.VariationUiModel
import com.lanteren.foundation.model.domain.extensions.isNotNullOrEmpty
import com.lanteren.foundation.model.domain.model.product.universal.VariationType
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * The size block below draws only when both sizeVariations and type are non-null. Within that
 * block, only SIZE and MODEL_SIZE draw a list, while the size guide link and model-size card
 * depend on their own flags.
 */
@Composable
fun PdpVariationContainer(
    modifier: Modifier = Modifier,
    currentSku: SkuIdUiModel,
    productVariationsMap: Map<VariationType, List<VariationUiModel>>,
    modelSizeVariations: List<ModelSizeVariationUiModel>,
    type: VariationType?,
    showSizeGuideLink: Boolean,
    sizeVariations: List<VariationUiModel>?,
    showCaratVariations: Boolean,
    onVarianceMaterialMoreClicked: (List<VariationUiModel>, VariationType) -> Unit,
    onVariationColorMoreClicked: (List<VariationUiModel>, VariationType) -> Unit,
    onSizeGuideClick: () -> Unit,
    onVariationSelected: (SkuIdUiModel, VariationType) -> Unit,
    onContextualSizeClicked: () -> Unit,
) {
    // remember is keyed on productVariationsMap, so this flag is recomputed whenever a new map
    // arrives and the padding decision follows the current variations.
    val isNoVariationAvailable by remember(productVariationsMap) {
        // all returns true on an empty map, so an empty map also drops the padding. Example:
        // {COLOR: [a, b]} gives false, adding spacing24 above and below. {COLOR: [a], FINISH: []}
        // gives true, adding none.
        mutableStateOf(productVariationsMap.values.all { it.size <= 1 })
    }

    // spacedBy puts spacing24 between direct children only. The whole size block counts as one
    // child, so its link and card rely on their own top padding instead.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .then(
                if (isNoVariationAvailable) Modifier else Modifier.padding(
                    vertical = LVAppDalteTiaTheme.spacings.spacing24
                )
            ),
        verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing24),
        horizontalAlignment = Alignment.Start
    ) {
        // Pickers appear in the map's iteration order, so the caller's map ordering decides the
        // on-screen order. Keys not matched below draw nothing here, including SIZE or MODEL_SIZE
        // if present. Sizes come only from sizeVariations.
        productVariationsMap.entries.forEach {
            when (val variationType = it.key) {
                VariationType.FINISH -> {
                    // FINISH is the only type checked with isNotNullOrEmpty rather than size > 1,
                    // so it can draw with a single option where the other types need two.
                    if (it.value.isNotNullOrEmpty()) {
                        PdpVariationTextList(
                            label = stringResource(id = CoreR.string.beauty_finish),
                            currentSku = currentSku,
                            variationList = it.value,
                            showOutOfStock = false,
                            onVarianceClick = { variation ->
                                onVariationSelected.invoke(
                                    variation.sku,
                                    VariationType.FINISH
                                )
                            }
                        )
                    }
                }

                VariationType.COLOR -> {
                    // A colour list with one entry offers no choice, so nothing is drawn for it.
                    if (it.value.size > 1) {
                        // The "more" action hands the full colour list and the map key to the
                        // caller, not just the visible options. The picker reports the colour
                        // list's own availability but hides out-of-stock marking.
                        PdpVariationImageList(
                            label = stringResource(id = CoreR.string.product_detail_colors),
                            currentSku = currentSku,
                            variationList = it.value,
                            showAvailability = true,
                            showOutOfStock = false,
                            onVarianceClick = { variation ->
                                onVariationSelected.invoke(
                                    variation.sku,
                                    VariationType.COLOR
                                )
                            },
                            onMoreClick = {
                                onVariationColorMoreClicked.invoke(it.value, variationType)
                            }
                        )
                    }
                }

                VariationType.MATERIAL -> {
                    // Same two-option rule as COLOR. The "more" action goes to the material
                    // callback instead.
                    if (it.value.size > 1) {
                        PdpVariationImageList(
                            label = stringResource(id = CoreR.string.product_detail_materials),
                            currentSku = currentSku,
                            variationList = it.value,
                            showAvailability = true,
                            showOutOfStock = false,
                            onVarianceClick = { variation ->
                                onVariationSelected.invoke(
                                    variation.sku,
                                    VariationType.MATERIAL
                                )
                            },
                            onMoreClick = {
                                onVarianceMaterialMoreClicked.invoke(it.value, variationType)
                            }
                        )
                    }
                }

                VariationType.CARAT -> {
                    // Carats need both two or more options and the caller's showCaratVariations
                    // flag. With the flag false, the carat entry is skipped even when it has many
                    // options.
                    if (it.value.size > 1 && showCaratVariations) {
                        PdpVariationTextList(
                            label = stringResource(id = CoreR.string.product_detail_carats),
                            currentSku = currentSku,
                            variationList = it.value,
                            showOutOfStock = false,
                            onVarianceClick = { variation ->
                                onVariationSelected.invoke(
                                    variation.sku,
                                    VariationType.CARAT
                                )
                            }
                        )
                    }
                }
                // Languages follow the two-option rule and use a text list like FINISH and CARAT.
                VariationType.LANGUAGE -> {
                    if (it.value.size > 1) {
                        PdpVariationTextList(
                            label = stringResource(id = CoreR.string.product_detail_language),
                            currentSku = currentSku,
                            variationList = it.value,
                            showOutOfStock = false,
                            onVarianceClick = { variation ->
                                onVariationSelected.invoke(
                                    variation.sku,
                                    VariationType.LANGUAGE,
                                )
                            }
                        )
                    }
                }

                else -> {

                }
            }
        }

        // An empty sizeVariations list still passes this check. The block is then entered, and the
        // size guide link and push card can draw even though the size list is empty.
        if (sizeVariations != null && type != null) {
            // This inner column has no spacing of its own, so vertical gaps come only from the
            // paddings set on the link and the card.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // SIZE and MODEL_SIZE draw the same list and differ only in the type reported on
                // selection. Unlike every picker above, they pass showOutOfStock = true. Any other
                // type draws no list here.
                when (type) {
                    VariationType.SIZE -> {
                        PdpVariationTextList(
                            label = stringResource(id = CoreR.string.product_detail_size),
                            currentSku = currentSku,
                            variationList = sizeVariations,
                            showOutOfStock = true,
                            onVarianceClick = { variation ->
                                onVariationSelected.invoke(variation.sku, VariationType.SIZE)
                            }
                        )
                    }

                    VariationType.MODEL_SIZE -> {
                        PdpVariationTextList(
                            label = stringResource(id = CoreR.string.product_detail_size),
                            currentSku = currentSku,
                            variationList = sizeVariations,
                            showOutOfStock = true,
                            onVarianceClick = { variation ->
                                onVariationSelected.invoke(variation.sku, VariationType.MODEL_SIZE)
                            }
                        )
                    }

                    else -> {
                    }
                }
                // The link does not depend on type, so it can show even when the when above drew
                // nothing.
                if (showSizeGuideLink) {
                    LVLinkPrimary(
                        modifier = Modifier
                            .padding(
                                top = LVAppDalteTiaTheme.spacings.spacing12,
                            )
                            .withSemanticsId("pdp_sizeGuide_button"),
                        text = stringResource(id = CoreR.string.size_guide_find_perfect_size),
                        onClick = onSizeGuideClick
                    )
                }
                // The push card needs wearing info for the current sku and for at least one other sku
                if (modelSizeVariations.isNotNullOrEmpty() &&
                    modelSizeVariations.find { it.sku == currentSku }?.wearingList.isNotNullOrEmpty() &&
                    modelSizeVariations.filterNot { it.sku == currentSku }.any { it.wearingList.isNotNullOrEmpty() }
                ) {
                    // Example: with current sku A, if A and C both have wearing lists, the card
                    // shows. If only A has one, it is hidden because no other sku could be viewed.
                    LVPushCard(
                        modifier = Modifier
                            .padding(top = LVAppDalteTiaTheme.spacings.spacing16)
                            .withSemanticsId("pdp_contextualSize_view"),
                        onClick = onContextualSizeClicked,
                    ) {
                            // The card has only a title, and its whole surface uses
                            // onContextualSizeClicked.
                            LVPushCardContent(
                                title = stringResource(CoreR.string.product_detail_contextual_size_view_size_on_model),
                            )
                    }
                }
            }
        }
    }
}

/**
 * With an empty map, the preview draws no variation pickers and no outer padding. With type SIZE,
 * an empty size list and showSizeGuideLink true, the size block is entered, so the size guide link
 * is drawn.
 */
@Preview
@Composable
private fun PdpVariancePreview() {
    LVAppDalteTiaTheme {
        // The preview passes the sku as an empty string, since it only needs to exercise the
        // layout.
        PdpVariationContainer(
            currentSku = SkuIdUiModel(""),
            productVariationsMap = mapOf(),
            modelSizeVariations = listOf(),
            sizeVariations = listOf(),
            onVarianceMaterialMoreClicked = { _, _ -> },
            onVariationColorMoreClicked = { _, _ -> },
            showSizeGuideLink = true,
            onSizeGuideClick = {},
            onVariationSelected = { _, _ -> },
            onContextualSizeClicked = {},
            type = VariationType.SIZE,
            showCaratVariations = true
        )
    }
}
