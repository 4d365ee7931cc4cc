/*
 * Lays out the body of a product detail page as one vertically scrolling column built from a
 * ProductUiModel, a set of feature flags and many callbacks. A few values are derived from the
 * product and remembered per product: the price text, a diamond-with-carat flag and an immutable
 * media list. The slider sits at full width on top, followed by a horizontally padded column of
 * tag, price, variations, customization, virtual studio card, disclaimer, store button,
 * description, services, editorial content and care panels. After that come the full-width
 * traceability block, the "you may also like" carousel and the reinsurance list. The catalog flow
 * flag and catalog mode decide whether the tag, price, disclaimer text and reinsurance list
 * appear, and every user action is passed up through a callback.
 */
package com.lanteren.android.presentation.screen.pdp.components

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.components.fillWidthOfParent
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVDisclaimer
import com.lanteren.android.daltetia.ui.theme.atoms.LVTag
import com.lanteren.android.presentation.compose.components.editorial.carousels.CarouselS
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselSItemUiModel
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.model.stringhandling.isBlankResource
import com.lanteren.android.presentation.model.stringhandling.resolve
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpCareAndSustainability
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpCustomizationContainer
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpDescription
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpFindAStoreButton
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpFindInStoreButton
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpPrice
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpProductServices
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpSlider
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpTraceability
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpVariationContainer
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.ProductServiceType
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.VirtualStudioCard
import com.lanteren.android.presentation.screen.pdp.models.PdpVirtualStudioConfigValues
import com.lanteren.android.presentation.screen.pdp.models.StoreButtonType
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationType
import com.lanteren.android.presentation.screen.pdp.models.uimodels.EditoUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.PanelInfoItem
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductDisclaimerUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductImageUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SellableStatusUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.VariationUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.hasAnyCustomization
import com.lanteren.android.presentation.screen.pdp.models.uimodels.priceOf
import com.lanteren.android.presentation.screen.plp.models.CatalogMode
import com.lanteren.android.presentation.screen.reinsurance.components.ReinsuranceList
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceUiModel
import com.lanteren.foundation.model.domain.model.product.universal.VariationType
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Holds no state of its own beyond the remembered derived values and the scroll position, so
 * whatever a callback changes must come back in through the parameters for the screen to update.
 * The section order here is the on-screen order, because all sections sit in one non-lazy column.
 */
@Composable
internal fun PdpMainView(
    modifier: Modifier = Modifier,
    isCatalogFlow: Boolean,
    catalogMode: CatalogMode?,
    product: ProductUiModel,
    serviceList: ImmutableList<ProductServiceType>,
    reinsurance: ReinsuranceUiModel?,
    productCareAndSustainabilityList: List<PanelInfoItem>,
    traceabilityRedirectUrl: String,
    edito: EditoUiModel?,
    showYmal: Boolean,
    ymalProductList: List<CarouselSItemUiModel>,
    isYmalCompact: Boolean,
    reinsuranceList: ImmutableList<ReinsuranceUiModel>?,
    isSliderAvailable: Boolean,
    isSliderInteractive: Boolean,
    isVariationsEnabled: Boolean,
    isCustomizationEnabled: Boolean,
    isPriceHidden: Boolean,
    isTryOnAvailable: Boolean,
    isArAvailable: Boolean,
    showPriceDetails: Boolean,
    storeButtonType: StoreButtonType?,
    isSizeGuideAvailable: Boolean,
    virtualStudioConfig: PdpVirtualStudioConfigValues?,
    onTryOnClick: () -> Unit,
    onArClick: () -> Unit,
    onSylaLixClick: (String) -> Unit,
    onPackagingClick: (ReinsuranceUiModel) -> Unit,
    onCustomizationClick: () -> Unit,
    onMeltaLinClick: () -> Unit,
    onConnectedObjectClick: () -> Unit,
    onSliderSwipe: (Boolean) -> Unit,
    onSliderImageClick: (ProductImageUiModel) -> Unit,
    onDisclaimerClick: (ProductDisclaimerUiModel?) -> Unit,
    onVarianceMaterialClick: (List<VariationUiModel>, VariationType) -> Unit,
    onVariationColorClick: (List<VariationUiModel>?, VariationType) -> Unit,
    onSizeGuideClick: () -> Unit,
    onFindInStoreClick: () -> Unit,
    onFindAStoreClick: () -> Unit,
    onUrlClicked: (String) -> Unit,
    onProductYmalClicked: (CarouselSItemUiModel) -> Unit,
    onReinsuranceClick: (ReinsuranceUiModel) -> Unit,
    trackOnYmalSwipe: () -> Unit,
    onCustomizationCardClicked: (String, Boolean, CustomizationType) -> Unit,
    onValmeFenClicked: (ValmeFenUiModel) -> Unit,
    trackOnEditorialContentClicked: (String) -> Unit,
    trackOnEditorialContentSwiped: (String) -> Unit,
    trackOnHighlightClicked: (String) -> Unit,
    onVariationSelected: (SkuIdUiModel, VariationType) -> Unit,
    onContextualSizeClicked: () -> Unit,
    onVirtualStudioClicked: (PdpVirtualStudioConfigValues) -> Unit,
) {
    // Keyed on the product, so a new product arriving at this call site recomputes the price
    // text. A missing price specification and a price of exactly 0.0
    // both give null, which later shows the "no price" string.
    val priceText: String? = remember(product) {
        product.priceOf()?.takeIf {
            it.priceSpecification != null && it.priceSpecification?.price != 0.0
        }?.price
    }

    // Also keyed on the product, so it follows the current product's values. It is true only when
    // the diamond feature applies, the product is not in the sellable state, and a carat value is
    // present.
    val isDiamondWithCarat: Boolean = remember(product) {
        product.isDiamondProductAndPdpFeatureEnabled()
            && product.sellableStatus !is SellableStatusUiModel.SellableUiModel
            && !product.carat.isNullOrEmpty()
    }

    // Converted once per product instead of on every recomposition, so PdpSlider keeps receiving
    // the same immutable list instance while the product is unchanged.
    val medias = remember(product) {
        product.medias.toImmutableList()
    }

    // The scroll state is remembered, so the scroll position survives recomposition. Because the
    // column is not lazy, every section is composed at once regardless of what is visible.
    // Sections placed directly in this column span the full width, and the rest go in the padded
    // inner column below.
    Column(
        modifier = modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Read here in composable scope because the disclaimer text further down is resolved with
        // resolve(context) inside a let block rather than through stringResource.
        val context: Context = LocalContext.current
        // The swipe and image-click lambdas only forward their argument to the matching parameter
        // callbacks.
        PdpSlider(
            modifier = Modifier.fillMaxWidth().withSemanticsId("pdp_mainAsset_image"),
            isSliderAvailable = isSliderAvailable,
            isSliderInteractive = isSliderInteractive,
            isTryOnAvailable = isTryOnAvailable,
            isArAvailable = isArAvailable,
            images = medias,
            onArClick = onArClick,
            onTryOnClick = onTryOnClick,
            onSliderSwipe = { onSliderSwipe(it) },
            onSliderImageClick = { onSliderImageClick(it) },
        )
        // Every section from the tag down to care and sustainability gets the 16 spacing on both
        // sides. The slider above and the blocks after the Spacer are left out of this padding.
        Column(
            modifier = Modifier.padding(
                horizontal = LVAppDalteTiaTheme.spacings.spacing16,
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Online catalog mode hides the commercial tag
            if (!isCatalogFlow || catalogMode != CatalogMode.ONLINE) {
                // The Row is emitted whenever the condition above holds, even when the tag is
                // missing, and with no child it takes no space. In the catalog flow with a null
                // catalogMode the tag is still shown, because only ONLINE hides it.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing4),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Passes only for a non-null, non-empty tag, so a blank-free empty string
                    // never produces an empty LVTag.
                    if (!product.commercialTag.isNullOrEmpty()) {
                        LVTag(
                            modifier = Modifier.padding(
                                top = LVAppDalteTiaTheme.spacings.spacing24,
                            ).withSemanticsId("pdp_commercialTag_view"),
                            text = product.commercialTag,
                        )
                    }
                }
            }

            // Online mode hide Price
            if (!isCatalogFlow || catalogMode == CatalogMode.IN_STORE) {
                // Reached outside the catalog flow, or in the catalog flow with IN_STORE. In the
                // catalog flow with a null catalogMode the whole price block is left out, unlike
                // the tag above. The block can still be composed while the price itself is hidden.
                // For example, isCustomizationEnabled = true gives showPrice = false even when
                // priceText holds a real price. A null priceText falls back to the no-price
                // string, which is resolved during composition.
                PdpPrice(
                    modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing24),
                    priceText = priceText ?: stringResource(CoreR.string.no_price_on_product),
                    isDiamondWithCarat = isDiamondWithCarat,
                    showPriceDetails = showPriceDetails,
                    showPrice = !isCustomizationEnabled && !isPriceHidden,
                )
            }

            // Always composed. rightSizeVariationList is unpacked as a pair whose first element is
            // the size type and whose second element is the size list, so a null pair gives null
            // for both arguments.
            PdpVariationContainer(
                modifier = Modifier.fillMaxWidth(),
                currentSku = product.sku,
                productVariationsMap = product.variations,
                modelSizeVariations = product.modelSizeVariationList,
                type = product.rightSizeVariationList?.first,
                showSizeGuideLink = isSizeGuideAvailable,
                sizeVariations = product.rightSizeVariationList?.second,
                showCaratVariations = isVariationsEnabled,
                onVarianceMaterialMoreClicked = onVarianceMaterialClick,
                onVariationColorMoreClicked = onVariationColorClick,
                onSizeGuideClick = onSizeGuideClick,
                onVariationSelected = onVariationSelected,
                onContextualSizeClicked = onContextualSizeClicked,
            )

            // Shown only when the product carries a customization and hasAnyCustomization reports
            // at least one. The same isCustomizationEnabled flag also hides the price above.
            product.customization?.let { productCustomization ->
                if (productCustomization.hasAnyCustomization()) {
                    PdpCustomizationContainer(
                        productCustomization = productCustomization,
                        isCustomizationEnabled = isCustomizationEnabled,
                        onCustomizationCardClicked = onCustomizationCardClicked,
                    )
                }
            }

            if (virtualStudioConfig != null) {
                // Remembered on both the callback and the config, so VirtualStudioCard keeps the
                // same lambda until either changes. A new config yields a lambda that captures the
                // new value rather than a stale one.
                val onCardClick = remember(onVirtualStudioClicked, virtualStudioConfig) {
                    { onVirtualStudioClicked(virtualStudioConfig) }
                }
                VirtualStudioCard(
                    imageUrl = virtualStudioConfig.assetUrl,
                    onClick = onCardClick,
                )
            }

            // In the in-store catalog flow, a fixed store disclaimer replaces the product's own
            // disclaimer, and that disclaimer is not shown at all. This is the only branch that
            // ignores product.disclaimer.
            if (isCatalogFlow && catalogMode == CatalogMode.IN_STORE) {
                LVDisclaimer(
                    modifier = Modifier.fillMaxWidth()
                        .padding(top = LVAppDalteTiaTheme.spacings.spacing24)
                        .withSemanticsId("pdp_disclaimer_view"),
                    text = stringResource(CoreR.string.store_mode_pdp_disclaimer),
                )
            } else {
                // The disclaimer appears only when the product has one. Its text comes from the
                // disclaimer's string resource, resolved with the context captured above.
                product.disclaimer?.let { disclaimer ->
                    LVDisclaimer(
                        modifier = Modifier.fillMaxWidth()
                            .padding(top = LVAppDalteTiaTheme.spacings.spacing24)
                            .withSemanticsId("pdp_disclaimer_view"),
                        text = disclaimer.disclaimerStringResource.resolve(
                            context,
                        ),
                        onLinkClick = if (disclaimer.popInTitle.isBlankResource
                            && disclaimer.popInContent.isBlankResource
                        ) {
                            // When both the pop-in title and the pop-in content are blank there is
                            // nothing to open, so no link handler is given.
                            null
                        } else {
                            // Because this remember sits inside the else branch, its remembered
                            // lambda exists only while that branch is taken. Once the pop-in text
                            // becomes blank and the branch is left, the lambda is dropped and
                            // later rebuilt. It is keyed on the disclaimer, so the click always
                            // reports the current one.
                            remember(onDisclaimerClick, disclaimer) {
                                {
                                    onDisclaimerClick(disclaimer)
                                }
                            }
                        },
                    )
                }
            }

            // A null storeButtonType renders no store button. FIND_IN_STORE and FIND_A_STORE each
            // pick their own button and click callback.
            storeButtonType?.let {
                when (storeButtonType) {
                    StoreButtonType.FIND_IN_STORE -> PdpFindInStoreButton(
                        modifier = Modifier.fillMaxWidth()
                            .padding(vertical = LVAppDalteTiaTheme.spacings.spacing16)
                            .withSemanticsId("pdp_findInStore_button"),
                        onFindInStoreClick = onFindInStoreClick,
                    )

                    StoreButtonType.FIND_A_STORE -> PdpFindAStoreButton(
                        modifier = Modifier.fillMaxWidth()
                            .padding(vertical = LVAppDalteTiaTheme.spacings.spacing16)
                            .withSemanticsId("pdp_findAStore_button"),
                        onFindAStoreClick = onFindAStoreClick,
                    )
                }
            }

            // Always composed. Links inside the description go to the same onUrlClicked used by
            // the traceability block.
            PdpDescription(
                modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing24),
                description = product.description,
                onUrlClicked = onUrlClicked,
            )

            // The thumbnail is null whenever the product has no customization or that
            // customization has no webOnly part. The ValmeFen handler first reports the
            // highlight's tracking label and then performs the ValmeFen action, so tracking runs
            // before any navigation the action triggers.
            PdpProductServices(
                isCatalogFlow = isCatalogFlow,
                serviceList = serviceList.toImmutableList(),
                reinsurance = reinsurance,
                highlights = product.highlights,
                thumbnailUrl = product.customization?.webOnly?.imageUrl,
                onCustomizationClick = onCustomizationClick,
                onArClick = onArClick,
                onSylaLixClick = onSylaLixClick,
                onConnectedObjectClick = onConnectedObjectClick,
                onMeltaLinClick = onMeltaLinClick,
                onPackagingClick = onPackagingClick,
                valmeFenAction = { valmeFen, trackingLabel ->
                    trackOnHighlightClicked(trackingLabel)
                    onValmeFenClicked(valmeFen)
                },
            )

            // Editorial contents
            if (product.editorialContents.isNotEmpty()) {
                // Editorial items go through the same onValmeFenClicked as highlights, but they
                // report through trackOnEditorialContentClicked. Swipes report through
                // trackOnEditorialContentSwiped.
                PdpEditorialContent(
                    modifier = Modifier
                        .fillWidthOfParent(LVAppDalteTiaTheme.spacings.spacing16)
                        .withSemanticsId("pdp_editorialContent_view"),
                    editorialContentList = product.editorialContents,
                    onEditorialContentClicked = { valmeFen, trackingLabel ->
                        trackOnEditorialContentClicked(trackingLabel)
                        onValmeFenClicked(valmeFen)
                    },
                    true,
                    trackSwipe = trackOnEditorialContentSwiped,
                )
            }

            // Always composed with the list as given, even when that list is empty.
            PdpCareAndSustainability(
                careAndSustainabilityList = productCareAndSustainabilityList,
            )
        }

        // Separates the padded block from the full-width sections that follow.
        Spacer(modifier = Modifier.height(LVAppDalteTiaTheme.spacings.spacing24))

        // Traceability block of the edito
        if (edito?.title != null || edito?.imageUrl != null) {
            // Shown when the edito has a title or an image. A missing title or image, and a
            // missing description, become empty strings, so the block can render with only one of
            // them. Clicks on the redirect link go to onUrlClicked.
            PdpTraceability(
                title = edito?.title ?: "",
                imageUrl = edito?.imageUrl ?: "",
                description = edito?.description.orEmpty(),
                redirectUrl = traceabilityRedirectUrl,
                onRedirectLinkClicked = onUrlClicked,
            )
        }

        if (showYmal) {
            // Controlled only by showYmal, so the carousel is composed even when ymalProductList
            // is empty. isYmalCompact is passed as the carousel's isLoading flag. Drag tracking is
            // on, and the start of a drag calls trackOnYmalSwipe.
            CarouselS(
                modifier = Modifier.padding(
                    top = LVAppDalteTiaTheme.spacings.spacing32,
                    bottom = LVAppDalteTiaTheme.spacings.spacing24,
                ),
                sectionTitle = stringResource(CoreR.string.pdp_YMAL),
                itemList = ymalProductList,
                showDetails = true,
                isLoading = isYmalCompact,
                scheme = LVColorScheme.DEFAULT,
                sidePadding = LVAppDalteTiaTheme.spacings.spacing16,
                trackDrag = true,
                onItemClicked = onProductYmalClicked,
                onDragStart = trackOnYmalSwipe,
            )
        }

        // Shown only outside the catalog flow and only for a non-empty list, so a null list and an
        // empty list behave the same. The single reinsurance parameter is separate from this list
        // and goes to PdpProductServices instead. Padding is applied before background, so the
        // surfaceLight colour fills only the area inside the 24 top padding and leaves the gap
        // above uncoloured.
        if (!reinsuranceList.isNullOrEmpty() && !isCatalogFlow) {
            ReinsuranceList(
                modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing24)
                    .background(LVAppDalteTiaTheme.colors.sem.surfaceLight),
                items = reinsuranceList,
                onItemClick = onReinsuranceClick,
            )
        }
    }
}
