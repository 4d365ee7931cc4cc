/*
 * Supplies the composable content for a product detail navigation destination. When invoked, it
 * reads the shared PdpViewState and turns the product's detailed features and panel information
 * into an ordered, immutable list of panel items. It then passes that list, two try-on flags,
 * three view models and a set of click handlers to PdpComposable. It also checks the parent PDP
 * back stack entry's saved state for a refresh SKU. It reports that SKU once through the
 * activity's mixpanelPdp and then removes it. All handlers and view models come from the
 * constructor's activity, state, controller, context and insets.
 */
package com.lanteren.android.presentation.screen.pdp

import app.actions.ActionRunner
import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.compose.bridge.StringCallbackAction
import com.lanteren.android.presentation.compose.components.CollapsingState
import com.lanteren.android.presentation.screen.pdp.components.PdpComposable
import com.lanteren.android.presentation.screen.pdp.models.PdpViewState
import com.lanteren.android.presentation.screen.pdp.models.uimodels.DetailedFeatureUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.PanelInfoHtmlItem
import com.lanteren.android.presentation.screen.pdp.models.uimodels.PanelInfoHtmlSection
import com.lanteren.android.presentation.screen.pdp.models.uimodels.PanelInfoItem
import com.lanteren.android.presentation.screen.pdp.models.uimodels.PanelInfoSectionsItem
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModel
import com.lanteren.android.presentation.screen.plp.components.subcomponents.DispatchLambda
import com.lanteren.android.presentation.screen.reinsurance.ReinsuranceViewModel
import com.lanteren.foundation.model.domain.model.product.PanelInformationType
import com.lanteren.foundation.resources.phrase.CoreR
import product.detail.description.DescriptionTitleCallback
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Implements the composable function type with an AnimatedContentScope receiver and a
 * NavBackStackEntry argument, so an instance can be passed wherever a navigation destination's
 * content lambda is expected. All collaborators are fixed at construction, and invoke only reads
 * them.
 */
class PdpScreenContentLambda(
    private val topInset: Float,
    private val bottomInset: Float,
    private val context: Context?,
    private val snackbarHostState: SnackbarHostState,
    private val state: State<PdpViewState>,
    private val controller: NavHostController,
    private val activity: PdpActivity,
    private val isFlagEnabled: Boolean,
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    /**
     * Every read of state.value below happens during composition, so any change to PdpViewState
     * recomposes this body and rebuilds the panel list and all handler objects.
     */
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // With no keys, remember runs the lookup once while this destination stays in composition.
        // Navigation's getBackStackEntry throws if PdpRoute.Pdp is not on the back stack, so this
        // content must only be shown below that entry.
        val parentEntry =
            remember {
                controller.getBackStackEntry(PdpRoute.Pdp)
            }

        // A plain SavedStateHandle read, not a snapshot-state read, so a newly stored SKU is
        // noticed only on the next recomposition triggered by something else, such as a state
        // change.
        val updatedSkuUiModel = parentEntry.savedStateHandle.get<SkuIdUiModel>("REFRESH_PDP_SKU")
        val skuId = updatedSkuUiModel?.value
        // Effect key: changes whenever a new refresh SKU is stored on the back stack entry
        val uiModelIdentity = skuId?.let { SkuIdUiModel(it) }

        // Relaunches whenever the key changes. A null key runs the block once and it does nothing,
        // because skuId is also null in that case.
        LaunchedEffect(uiModelIdentity) {
            skuId?.let { currentSkuId ->
                activity.mixpanelPdp
                    .sendProductByDeeplink(currentSkuId)
                // Removing the key makes the next composition read null. The key then changes to
                // null and the effect relaunches as a no-op, so the same SKU is not reported
                // again.
                parentEntry.savedStateHandle.remove<SkuIdUiModel>(
                    "REFRESH_PDP_SKU",
                )
            }
        }

        // Each of the three view models is taken from the activity through PdpActivity's companion
        // functions, not from the entry argument.
        val viewModel = PdpActivity.viewModelOf(activity)
        val reinsuranceViewModel = PdpActivity.reinsuranceViewModelOf(activity)
        val permissions = PdpActivity.permissionsViewModelOf(activity)
        // Requires both the feature flag and isARAvailable == true. A null product or a null
        // availability therefore gives false.
        val enableARTryon =
            state.value.pdpFeatureFlags.isArTryOnEnabled &&
                state.value.product
                    ?.isARAvailable == true
        // True only when the flag is on and the product has a virtualTryOn whose type is non-null.
        // A missing product, try-on or type all give false.
        val enableBeautyTryOn =
            state.value.pdpFeatureFlags.isBeautyTryOnEnabled &&
                state.value.product
                    ?.virtualTryOn
                    ?.type != null
        // When there is no product, this whole block, including the stringResource calls, is
        // skipped, and an empty persistent list is passed on. Otherwise the order of additions
        // below is the order the panels appear in the list.
        val detailedFeaturesProductList =
            state.value.product?.let { product ->
                val context = context
                val detailsArg = stringResource(CoreR.string.product_detail_details_section)
                val detailsClick =
                    PdpStateCallbackHandler(activity, state, 1)
                val productCare =
                    stringResource(CoreR.string.pdp_agec_title)
                val multipleDetailsClick =
                    PdpStateCallbackHandler(activity, state, 0)
                val panelInfosItems =
                    PdpStateCallbackHandler(activity, state, 2)
                // Items are appended in this order: the detailed-feature items first, then
                // product-care items and panelInfos entries, interleaved as described below.
                val panelInfos =
                    mutableListOf<PanelInfoItem>().apply {
                        // None adds nothing, so the list can start directly with product-care or
                        // panel info items.
                        when (val detailedFeatureUiModel = product.detailedFeature) {
                            is DetailedFeatureUiModel.Multiple -> {
                                // Adds one item per feature. Features without sections become
                                // plain HTML items, and features with sections become section
                                // items. Only index 0 starts expanded: three features give
                                // EXPANDED, COLLAPSED, COLLAPSED.
                                detailedFeatureUiModel.features.forEachIndexed { index, detailedFeatureUiModel ->
                                    if (detailedFeatureUiModel
                                            .sections
                                            .isEmpty()
                                    ) {
                                        // The trailing integer passed to DescriptionTitleCallback
                                        // is 0 here and 1 in the sections branch. Keep the two
                                        // values distinct when editing either branch.
                                        add(
                                            PanelInfoHtmlItem(
                                                title =
                                                    detailedFeatureUiModel.title,
                                                description =
                                                    detailedFeatureUiModel.description,
                                                collapsingStateSnapshot =
                                                    if (index == 0) {
                                                        CollapsingState.EXPANDED
                                                    } else {
                                                        CollapsingState.COLLAPSED
                                                    },
                                                clickAction =
                                                    DescriptionTitleCallback(
                                                        detailsClick,
                                                        detailedFeatureUiModel,
                                                        0,
                                                    ),
                                            ),
                                        )
                                    } else {
                                        // Each source section is copied into a
                                        // PanelInfoHtmlSection, keeping only its text and image.
                                        add(
                                            PanelInfoSectionsItem(
                                                title =
                                                    detailedFeatureUiModel.title,
                                                description =
                                                    detailedFeatureUiModel.description,
                                                sections =
                                                    detailedFeatureUiModel.sections
                                                        .map {
                                                            PanelInfoHtmlSection(
                                                                text = it.text,
                                                                image = it.image,
                                                            )
                                                        },
                                                collapsingStateSnapshot =
                                                    if (index == 0) {
                                                        CollapsingState.EXPANDED
                                                    } else {
                                                        CollapsingState.COLLAPSED
                                                    },
                                                clickAction =
                                                    DescriptionTitleCallback(
                                                        detailsClick,
                                                        detailedFeatureUiModel,
                                                        1,
                                                    ),
                                            ),
                                        )
                                    }
                                }
                            }

                            is DetailedFeatureUiModel.Single -> {
                                // Builds an HTML description that puts a dimensions line before
                                // the detail text. It falls back to the bare detail when context
                                // is null or no dimension line can be formed.
                                val attributesDimensions =
                                    (
                                        if (context != null) {
                                            // A label is fetched only for a dimension that is
                                            // present, so absent dimensions never add a label.
                                            val depth =
                                                product.depth?.let {
                                                    context.getString(CoreR.string.lvpass_productpage_dimension_length)
                                                }
                                            val height =
                                                product.height?.let {
                                                    context.getString(CoreR.string.lvpass_productpage_dimension_height)
                                                }
                                            val width =
                                                product.width?.let {
                                                    context.getString(CoreR.string.lvpass_productpage_dimension_width)
                                                }

                                            // Values are joined in depth, height, width order,
                                            // skipping nulls. With depth 30, height 20 and no
                                            // width, this gives "30 x 20".
                                            val attributesDimensionValues =
                                                listOf(
                                                    product.depth?.value,
                                                    product.height?.value,
                                                    product.width?.value,
                                                ).filterNotNull().joinToString(" x ")
                                            // Holds the labels of the present dimensions in the
                                            // same order, for example the depth and height labels
                                            // joined by " x ".
                                            val attributesDimensionStrings =
                                                listOf(
                                                    product.depth?.let { depth },
                                                    product.height?.let { height },
                                                    product.width?.let { width },
                                                ).filterNotNull().joinToString(" x ")
                                            // Only one unit is shown: the first non-empty unit
                                            // among depth, height and width. If every unit is null
                                            // or empty, the result is "" and no unit suffix is
                                            // appended.
                                            val attributesDimensionUnit =
                                                listOf(
                                                    product.depth?.unit,
                                                    product.height?.unit,
                                                    product.width?.unit,
                                                ).filterNotNull().firstOrNull { it.isNotEmpty() }
                                                    .orEmpty()
                                            // For the example, values "30 x 20" with unit "cm"
                                            // produce "30 x 20 (cm)". Without any unit, the result
                                            // is just "30 x 20".
                                            val attributesDimension =
                                                buildString {
                                                    append(attributesDimensionValues)
                                                    if (attributesDimensionUnit.isNotEmpty()) {
                                                        append(" (").append(attributesDimensionUnit).append(")")
                                                    }
                                                }
                                            // An empty dimension string becomes null, which falls
                                            // through to the detail text via the elvis operator.
                                            // Otherwise the result is "30 x 20 (cm) (labels)"
                                            // followed by <br> and the detail, using an HTML line
                                            // break.
                                            attributesDimension
                                                .takeIf { it.isNotEmpty() }
                                                ?.let {
                                                    "$it ($attributesDimensionStrings)"
                                                }?.takeIf {
                                                    it.isNotEmpty()
                                                }?.let {
                                                    "$it<br>${detailedFeatureUiModel.detail}"
                                                }
                                        } else {
                                            null
                                        }
                                    ) ?: detailedFeatureUiModel.detail

                                // A single feature always yields exactly one item. It is titled
                                // with the localized details heading and is always expanded.
                                add(
                                    PanelInfoHtmlItem(
                                        title = detailsArg,
                                        description = attributesDimensions,
                                        collapsingStateSnapshot =
                                            CollapsingState.EXPANDED,
                                        clickAction =
                                            StringCallbackAction(
                                                5,
                                                detailsArg,
                                                detailsClick,
                                            ),
                                    ),
                                )
                            }

                            DetailedFeatureUiModel.None -> {}
                        }

                        // When panelInfos is null or has no PRODUCT_CARE entry, the product-care
                        // items are added once, right after the detailed-feature items. Otherwise
                        // they are inserted inside the loop below instead.
                        if (product.panelInfos
                                ?.firstOrNull { panelInfo ->
                                    panelInfo.type == PanelInformationType.PRODUCT_CARE
                                } == null
                        ) {
                            // Appends into this list (this), so the product-care items land at the
                            // current end of the list.
                            ProductUiModel.addPanelInfoItems(
                                product,
                                this,
                                productCare,
                                multipleDetailsClick,
                            )
                        }

                        // Entries are kept in their source order. A PRODUCT_CARE entry gets its
                        // own item first, if it qualifies, and then the product-care items
                        // directly after it.
                        product.panelInfos?.forEach {
                            // Entries with a blank title or description get no item of their own.
                            // The PRODUCT_CARE check below still runs for them.
                            if (it.title.isNotBlank() && it.description.isNotBlank()) {
                                // No collapsingStateSnapshot is passed, so these items use
                                // PanelInfoHtmlItem's default collapsing state. The entry's
                                // introduction is used as the icon.
                                add(
                                    PanelInfoHtmlItem(
                                        title = it.title,
                                        description = it.description,
                                        icon = it.introduction,
                                        clickAction =
                                            DispatchLambda(
                                                15,
                                                panelInfosItems,
                                                it,
                                            ),
                                    ),
                                )
                            }

                            // Runs once per PRODUCT_CARE entry. With two such entries, the
                            // product-care items are appended twice.
                            if (it.type == PanelInformationType.PRODUCT_CARE) {
                                ProductUiModel.addPanelInfoItems(
                                    product,
                                    this,
                                    productCare,
                                    multipleDetailsClick,
                                )
                            }
                        }
                    }
                // The mutable builder list is returned from let and converted to an immutable
                // list, so PdpComposable receives a list that cannot change after this point.
                panelInfos
            }?.toImmutableList() ?: persistentListOf<PanelInfoItem>()

        // None of these handlers is wrapped in remember, so each recomposition creates new
        // instances from the current activity, state, context and controller.
        val onSizeClick =
            PdpStateActionHandler(activity, state, 4)
        val fineSizeSelectorVariantCallback =
            PdpStateActionHandler(state, activity, 5)
        val sizeSelected = PdpStateActionHandler(activity, state, 6)
        val pdpAddToBag = PdpStateActionHandler(activity, state, 7)
        val selectVariants = PdpActivityAction(activity, 9)
        val onJoinCredClick = PdpActivityAction(activity, 10)
        // Some handlers take state before activity and others take activity before state. Keep
        // each argument order exactly as written, because the two orders are not interchangeable
        // at these call sites.
        val joinCredClick = PdpStateCallbackHandler(state, activity, 6)
        val clickTeaser = PdpStateCallbackHandler(activity, state, 5)
        val areroClick = PdpStateCallbackHandler(activity, state, 7)
        val amStoresClick = PdpStateCallbackHandler(activity, state, 8)
        val blackFridayClick = PdpStateCallbackHandler(activity, state, 9)
        val pdpSlotClick = PdpStateActionHandler(state, activity, 8)
        val areroBlackFridayDialogAction = PdpActivityAction(activity, 11)
        // Receives the nullable context unchanged, so this handler may be built with a null
        // context.
        val areroBlackFridayPrimaryButtonAction = ActionRunner(context, activity, state, 11)
        val areroBlackFridaySecondaryButtonAction = PdpStateCallbackHandler(activity, state, 10)
        val navigationItemToProduct = PdpActionHandler(activity, 0)
        val fashionShowToProduct = PdpStateActionHandler(activity, state, 0)
        val fashionShowRegisterNow = PdpActivityAction(activity, 4)
        val setReminderToProduct = PdpActionHandler(activity, 1)
        val setReminderOpenPermission = PdpActivityAction(activity, 5)
        val onAddToCalendarPermissions =
            PdpActionHandler(activity, 2)
        val pdpShareClick = PdpStateActionHandler(activity, state, 1)
        val shareBottomSheetDismiss = PdpActivityAction(activity, 6)
        val shareClick =
            PdpStateActionHandler(state, activity, 2)
        val shareCopy = PdpStateActionHandler(activity, state, 3)
        val shareMore = PdpActivityAction(activity, 7)
        val closeShareBtmSheet = PdpActionHandler(activity, 3)
        // The only handler that depends on the constructor's top and bottom insets.
        val vtoClick =
            PdpContactUsHandler(
                topInset,
                bottomInset,
                0,
                activity,
            )
        val scrollToSection = PdpActivityAction(activity, 8)
        // The only handler built with the navigation controller.
        val clickRelatedSearch = ActionRunner(controller, state, activity, 10)
        val clickSimilarProduct = PdpStateCallbackHandler(state, activity, 3)
        val clickAction = PdpStateCallbackHandler(state, activity, 4)
        val updateEmergencySupply = PdpActivityCallback(activity)
        val goToAmStoresFlow = PdpActionHandler(activity, 4)
        // Several local names differ from the parameter names they are bound to. For example,
        // onJoinCredClick goes to onJoinVeryImportantLoyalIndividualClick, amStoresClick to
        // clickSaveToProductionGallery, and clickAction to onFineSizeSearchCallback. Follow the
        // named arguments when tracing what a click does.
        PdpComposable(
            viewModel = viewModel,
            reinsuranceViewModel = reinsuranceViewModel,
            permissions = permissions,
            snackbarHostState = snackbarHostState,
            isScreenFeatureFlagEnabled = isFlagEnabled,
            enableARTryon = enableARTryon,
            enableBeautyTryOn = enableBeautyTryOn,
            detailedFeatures = detailedFeaturesProductList,
            onSizeClick = onSizeClick,
            fineSizeSelectorVariantCallback = fineSizeSelectorVariantCallback,
            sizeSelected = sizeSelected,
            pdpAddToBag = pdpAddToBag,
            availableProductOptionsAction = selectVariants,
            onJoinVeryImportantLoyalIndividualClick = onJoinCredClick,
            clickJoinCredOb = joinCredClick,
            clickTeaser = clickTeaser,
            clickAreroTeaser = areroClick,
            clickSaveToProductionGallery = amStoresClick,
            clickBlackFridayTimer = blackFridayClick,
            onCarouselButtonClick = pdpSlotClick,
            areroBlackFridayDialogAction = areroBlackFridayDialogAction,
            onAreroBlackFridayButtonClick = areroBlackFridayPrimaryButtonAction,
            onAreroBlackFridaySecondaryButtonClick = areroBlackFridaySecondaryButtonAction,
            onNavigationItemToProductClick = navigationItemToProduct,
            onNavigationScreenToProductClick = fashionShowToProduct,
            onAddFashionShowToCalendarClick = fashionShowRegisterNow,
            onSetReminderToProductClick = setReminderToProduct,
            onSetReminderOpenPermissionClick = setReminderOpenPermission,
            onAddToCalendarPermissionClick = onAddToCalendarPermissions,
            onShareClick = pdpShareClick,
            shareBottomSheetDismiss = shareBottomSheetDismiss,
            onShareBtnClick = shareClick,
            onCopyBtnClick = shareCopy,
            onMoreBtnClick = shareMore,
            onCloseBtnClick = closeShareBtmSheet,
            onVtoOpenButtonClick = vtoClick,
            onScrollToSectionClick = scrollToSection,
            onRelatedSearchesClick = clickRelatedSearch,
            onSimilarProductsClick = clickSimilarProduct,
            onFineSizeSearchCallback = clickAction,
            updateEmergencySupply = updateEmergencySupply,
            onShoppingAppointmentClick = goToAmStoresFlow,
        )
    }
}
