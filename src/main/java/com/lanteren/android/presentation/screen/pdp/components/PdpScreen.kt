/*
 * Renders the product detail page as a stateless Compose screen: data arrives through PdpViewState
 * and the other parameters, and user actions leave through callbacks. A Scaffold holds a
 * collapsing top bar, a bottom purchase area routed through PdpAddToCartAction, and the product
 * body drawn by PdpMainView once a product exists. Many clicks first report to a callback and then
 * ask openSheet for a PdpBottomSheetType. The caller then supplies type and bottomSheetState, and
 * one modal sheet renders the current type. Three effects open or close sheets from outside
 * events, and a store mode overlay is drawn above everything last.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.lanteren.android.presentation.screen.pdp.components

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.components.shadowCustom
import com.lanteren.android.presentation.chat.ChatContactUsUiModel
import com.lanteren.android.presentation.extensions.consumeClicks
import app.pdp.handlers.PdpAddToCartAction
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVBottomRoundOverlay
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVMediumTopBar
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselSItemUiModel
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.pdp.PdpBottomSheetAction
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpBottomArea
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.ProductServiceType
import com.lanteren.android.presentation.screen.pdp.models.PdpTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.models.PdpViewState
import com.lanteren.android.presentation.screen.pdp.models.PdpVirtualStudioConfigValues
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationType
import com.lanteren.android.presentation.screen.pdp.models.uimodels.PanelInfoItem
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductImageUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ThreeKitFeatureUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.VariationUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyLegalConsentUiModel
import com.lanteren.android.presentation.screen.permissions.models.PermissionsBottomSheet
import com.lanteren.android.presentation.screen.permissions.models.PermissionsUiModel
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceUiModel
import com.lanteren.android.presentation.screen.storemode.components.StoreModeInvalid
import com.lanteren.foundation.model.domain.model.product.universal.VariationType
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * The screen never changes type or bottomSheetState itself. It only calls openSheet and hideSheet
 * and reads both values back on the next composition. Whether the sheet shows depends on
 * bottomSheetState.showBottomSheet, and what it shows depends on type. The showYmal parameter
 * feeds only the top bar's wishlist flag. The YMAL section below works out its own visibility from
 * viewState. The onBackClick parameter is reached only from the sheet's close-PDP action, while
 * the top bar arrow and system back both go to onBackPressed.
 */
@Composable
internal fun PdpScreen(
    viewState: PdpViewState,
    contactUsUiModel: ContactUsUiModel,
    permissionsState: PermissionsUiModel,
    type: PdpBottomSheetType?,
    bottomSheetState: LVModalBottomSheetState,
    reinsuranceList: ImmutableList<ReinsuranceUiModel>?,
    snackbarHostState: SnackbarHostState,
    bottomSheetAction: Flow<PdpBottomSheetAction>,
    onNotificationResult: Flow<Boolean>,
    careAndSustainabilityList: ImmutableList<PanelInfoItem>,
    serviceList: ImmutableList<ProductServiceType>,
    reinsurance: ReinsuranceUiModel?,
    showYmal: Boolean,
    hideStoreOverlay: Boolean,
    isLoggedIn: Boolean,
    isInStock: Boolean,
    traceabilityRedirectUrl: String,
    onTryOnClick: () -> Unit,
    onArClick: () -> Unit,
    onCustomizationClick: () -> Unit,
    onConnectedObjectClick: () -> Unit,
    onPackagingClick: (ReinsuranceUiModel) -> Unit,
    onSylaLixClick: (String) -> Unit,
    onMeltaLinClick: () -> Unit,
    onSliderImageClick: (productImage: ProductImageUiModel) -> Unit,
    onSliderSwipe: (isRightDirection: Boolean) -> Unit,
    onLeaveStoreMode: () -> Unit,
    onAddToCart: () -> Unit,
    onDisplayNotECommerceInfo: (ProductUiModel) -> Unit,
    onBackInStock: (ProductUiModel) -> Unit,
    onCallForAvailability: (ProductUiModel) -> Unit,
    goToWebsiteProductPage: (ProductUiModel) -> Unit,
    goToEmailUsWebsite: () -> Unit,
    onAddToWishList: () -> Unit,
    onShareClick: () -> Unit,
    onFindInStoreClick: () -> Unit,
    onFindAsStoreClick: () -> Unit,
    onSizeGuideClick: () -> Unit,
    onProductYmalClicked: (CarouselSItemUiModel) -> Unit,
    onYmalSwipe: () -> Unit,
    onUrlClicked: (url: String) -> Unit,
    onSeeCartClick: () -> Unit,
    onBackInStockNotifyMeClick: () -> Unit,
    onPermissionAccepted: (pdpBottomSheet: PdpBottomSheetType.Permissions) -> Unit,
    onPermissionLinkClick: () -> Unit,
    onVariationSelected: (productId: SkuIdUiModel, ProductCardVariationType: VariationType?) -> Unit,
    onMoreVariationsClicked: (list: List<VariationUiModel>, type: VariationType) -> Unit,
    openStorePhoneCall: (phoneNumber: String) -> Unit,
    onSizeGuideCountryClick: () -> Unit,
    onSizeGuideUnitChanged: (isMetric: Boolean, productCategory: SkuIdUiModel) -> Unit,
    onNotificationResultSuccess: () -> Unit,
    onBackClick: () -> Unit,
    openSheet: (PdpBottomSheetType?) -> Unit,
    hideSheet: () -> Unit,
    //PermissionsBottomSheets
    onPermissionRefused: (bottomSheet: PermissionsBottomSheet) -> Unit,
    //Back Handlers
    onBackPressed: () -> Unit,
    //Customization Card
    onCustomizationCardClicked: (
        productCode: String,
        isGiftable: Boolean,
        customizationType: CustomizationType,
    ) -> Unit,
    onDeleteCustomizationClicked: () -> Unit,
    navigateToCustomization: (productCode: String, customizationType: CustomizationType) -> Unit,
    trackCustomizationLeavePdpConfirmed: () -> Unit,
    //Beauty declaration
    onConsentAccepted: (BeautyLegalConsentUiModel) -> Unit,
    onConsentDeclined: (BeautyLegalConsentUiModel) -> Unit,
    onTrackVtoConsentBottomSheetScreen: (
        legalConsent: BeautyLegalConsentUiModel,
    ) -> Unit,
    openCameraSettings: () -> Unit,
    //Contribution link
    onValmeFenClicked: (ValmeFenUiModel) -> Unit,
    //Tracking actions
    trackOnHighlightClicked: (highlight: String) -> Unit,
    trackOnEditorialContentClicked: (title: String) -> Unit,
    trackOnEditorialContentSwiped: (title: String) -> Unit,
    //Contact Us
    onContactUsSelected: (contactMethod: ContactUsMethod) -> Unit,
    onAcceptTermsAndConditionsClicked: () -> Unit,
    //Contact Us tracking
    trackContactUsScreen: (hasExposedChatConsent: Boolean) -> Unit,
    trackViewMoreClicked: () -> Unit,
    trackContactMethodClicked: (contactMethod: ContactUsMethod) -> Unit,
    //Lip
    openSelraTia: () -> Unit,
    //Ready to wear
    openContextualSize: () -> Unit,
    // Tracking Accessory
    trackPdpEvent: (PdpTrackingUiModel) -> Unit,
    //Crossselling
    onCrossSellProductClicked: (SkuIdUiModel) -> Unit,
    // Vto
    onVirtualStudioConsentsAccepted: (PdpVirtualStudioConfigValues) -> Unit,
) {
    // Keyed on isStoreMode, catalogMode and the feature flag, so it is recomputed whenever any of
    // them changes. The result is
    // true only when store mode is enabled by flag and either the screen is not in store mode or
    // no catalog mode is set.
    val isStoreModeOrNoCatalog = remember(
        viewState.pdpFeatureFlags.isStoreModeEnabled,
        viewState.isStoreMode,
        viewState.catalogMode,
    ) {
        // Worked cases: with the flag on, isStoreMode true and catalogMode non-null, this gives
        // false, so a color click only calls onMoreVariationsClicked. With the flag on and
        // isStoreMode false, it gives true and the sheet opens here. With the flag off, it is
        // false whatever the other two values are.
        viewState.pdpFeatureFlags.isStoreModeEnabled &&
                (!viewState.isStoreMode || viewState.catalogMode == null)
    }

    // The same behavior object goes to the Scaffold's nestedScroll modifier and to the top bar.
    // Content scrolling therefore collapses the medium bar until it is fully collapsed. Without
    // the nestedScroll link the bar would not respond to scrolling.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()

    // BottomArea is visible after loading ends and outside of store mode
    val showBottomArea = viewState.isLoading.not() && viewState.isStoreMode.not()

    // Without a product the title defaults to ""
    val productName = viewState.product?.name.orEmpty()

    // The effect restarts whenever the permissions model points at a different sheet. Moving to
    // None opens nothing and does not close a sheet that is already open. Closing is left to
    // hideSheet and the dismiss path below.
    LaunchedEffect(permissionsState.currentBottomSheet) {
        if (permissionsState.currentBottomSheet !is PermissionsBottomSheet.None) {
            // The permission sheet is wrapped in a PdpBottomSheetType. The modal's dismiss handler
            // can then detect it and report onPermissionRefused with the same uiModel.
            val pbType = PdpBottomSheetType.Permissions(permissionsState.currentBottomSheet)
            openSheet(pbType)
        }
    }

    // Keying on Unit starts collection once, when the screen enters composition. Recomposition
    // does not restart it, so the openSheet captured at that first composition is the one passed
    // to handlePdpBottomSheetAction.
    LaunchedEffect(key1 = Unit) {
        // collectLatest cancels the handling of an earlier action if a newer one arrives before
        // that handling finishes.
        bottomSheetAction.collectLatest {
            handlePdpBottomSheetAction(it, openSheet)
        }
    }

    // This uses plain collect rather than collectLatest, so each notification result is handled in
    // order and none is dropped.
    LaunchedEffect(key1 = Unit) {
        onNotificationResult.collect {
            // A true result goes to onNotificationResultSuccess, and this screen does not close
            // the sheet for it. A false result only closes whatever sheet is open.
            if (it) {
                onNotificationResultSuccess.invoke()
            } else {
                hideSheet.invoke()
            }
        }
    }

    // System back and the top bar's back arrow both call onBackPressed, so back navigation goes
    // through one callback.
    BackHandler(onBack = onBackPressed)

    // The Scaffold's innerPadding covers the top and bottom bar heights, and the content Box
    // applies it. In the top bar, the contact click tracks whether chat is anything other than
    // ChatDisabled. In the bottom bar, each tap builds a new PdpAddToCartAction from the current
    // viewState and invokes it at once, with onContactFormSent left as a no-op. A back-in-stock
    // choice opens a sheet that carries the legal-consent flag.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            LVMediumTopBar(
                title = productName,
                subtitle = viewState.product?.sku?.id,
                onBackClick = onBackPressed,
                actions = { scheme ->
                    PdpTopBarActions(
                        scope = this,
                        scheme = scheme,
                        model = contactUsUiModel,
                        state = viewState,
                        onContactClick = { trackContactUsScreen(it.chatContactUsUiModel != ChatContactUsUiModel.ChatDisabled) },
                        onContactSelected = { openSheet(PdpBottomSheetType.ContactUs) },
                        onBottomSheetCallback = openSheet,
                        onShareClick = onShareClick,
                        showWishlist = showYmal,
                        productName = productName,
                        onWishlistClick = onAddToWishList,
                    )
                },
                scrollBehavior = scrollBehavior,
            )
        },
        bottomBar = {
            PdpBottomArea(
                Modifier,
                showBottomArea,
                availability = viewState.productAvailability,
                onButtonClick = {
                    PdpAddToCartAction(
                        viewState = viewState,
                        contactUs = contactUsUiModel,
                        onAddToCart = onAddToCart,
                        onDisplayNotECommerceInfo = onDisplayNotECommerceInfo,
                        onCallForAvailability = onCallForAvailability,
                        backInStockTracking = onBackInStock,
                        onGoToWebsiteProductPage = goToWebsiteProductPage,
                        onGoToEmailUsWebsite = goToEmailUsWebsite,
                        onBackInStockSelected = { openSheet(PdpBottomSheetType.BackInStock(viewState.pdpFeatureFlags.isBackInStockLegalConsentEnabled)) },
                        onOpenContactUs = { openSheet(PdpBottomSheetType.ContactUs) },
                        onContactFormSent = {},
                    ).invoke()
                },
                isLoading = viewState.isAddToCartLoading,
                isAskForAvailabilityEnabled = contactUsUiModel.canOpenContactUs,
            )
        },
        snackbarHost = { LVSnackbar(snackbarHostState = snackbarHostState) },
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart,
        ) {
            // While product is null, no main view is drawn. The title is then "" and the subtitle
            // is null, and the bottom area still depends only on isLoading and store mode.
            // customizationFeature is null when there is no customization, so both the
            // customization and the hidden-price flags below are false.
            viewState.product?.let { product ->
                val customizationFeature = product.customization?.threeKit?.feature
                // Derived flags: YMAL shows only if the section is enabled, the screen is not in
                // store mode, and the list is loading or non-empty. Loading shows it compact, and
                // a loaded empty list hides it. MONOGRAM alone enables customization, and BEAUTY
                // alone hides the price. The size guide needs a non-null sizeGuide that the
                // product does not hide. Packaging, size guide, find in store and material
                // variations each call their callback before openSheet. A size guide click with a
                // null sizeGuide only calls the callback, and a null disclaimer opens nothing.
                PdpMainView(
                    // Arguments related to UI state
                    isCatalogFlow = viewState.isStoreMode,
                    catalogMode = viewState.catalogMode,
                    // Product of the current PDP
                    product = product,
                    // Argument related to all PDP
                    serviceList = serviceList,
                    reinsurance = reinsurance,
                    productCareAndSustainabilityList = careAndSustainabilityList,
                    traceabilityRedirectUrl = traceabilityRedirectUrl,
                    edito = product.edito,
                    // Arguments related to Ymal
                    showYmal = viewState.shouldDisplayYAMLSection && !viewState.isStoreMode &&
                            (viewState.isYmalLoading || viewState.ymalProductList.isNotEmpty()),
                    ymalProductList = viewState.ymalProductList,
                    isYmalCompact = viewState.isYmalLoading,
                    reinsuranceList = reinsuranceList,
                    isSliderAvailable = true,
                    isSliderInteractive = !viewState.isNavigationSimplified,
                    isVariationsEnabled = product.isDiamondProductAndPDPFeatureEnabled,
                    isCustomizationEnabled = customizationFeature == ThreeKitFeatureUiModel.MONOGRAM,
                    isPriceHidden = customizationFeature == ThreeKitFeatureUiModel.BEAUTY,
                    isTryOnAvailable = product.virtualTryOn != null,
                    isArAvailable = serviceList.contains(ProductServiceType.AR),
                    showPriceDetails = viewState.pdpFeatureFlags.isVatIncludedEnabled,
                    storeButtonType = viewState.storeButtonType,
                    isSizeGuideAvailable = viewState.sizeGuide != null && !product.isSizeGuideHidden,
                    virtualStudioConfig = viewState.pdpAppConfigValues.virtualStudioConfigValues,
                    onTryOnClick = onTryOnClick,
                    onArClick = onArClick,
                    onSylaLixClick = onSylaLixClick,
                    onPackagingClick = { packaging ->
                        onPackagingClick(packaging)
                        openSheet(PdpBottomSheetType.Reinsurance(packaging))
                    },
                    onCustomizationClick = onCustomizationClick,
                    onMeltaLinClick = onMeltaLinClick,
                    onConnectedObjectClick = onConnectedObjectClick,
                    onSliderSwipe = onSliderSwipe,
                    onSliderImageClick = onSliderImageClick,
                    onDisclaimerClick = { it?.let { openSheet(PdpBottomSheetType.Disclaimer(it.popInTitle, it.popInContent)) } },
                    onVarianceMaterialClick = { variations, variationType ->
                        onMoreVariationsClicked(variations, variationType)
                        openSheet(PdpBottomSheetType.Variations(variations, true))
                    },
                    onVariationColorClick = { variations, variationType ->
                        if (isStoreModeOrNoCatalog) {
                            // When isStoreModeOrNoCatalog holds, the variations sheet opens here
                            // without calling onMoreVariationsClicked. The else branch only calls
                            // onMoreVariationsClicked and opens no sheet from this screen.
                            // onVarianceMaterialClick, by contrast, always does both.
                            openSheet(PdpBottomSheetType.Variations(variations.orEmpty(), true))
                        } else {
                            // A null variations list is passed on as an empty list, the same as in
                            // the sheet branch above.
                            onMoreVariationsClicked(variations.orEmpty(), variationType)
                        }
                    },
                    onSizeGuideClick = {
                        onSizeGuideClick()
                        viewState.sizeGuide?.let { openSheet(PdpBottomSheetType.SizeGuide(it)) }
                    },
                    onFindInStoreClick = {
                        onFindInStoreClick()
                        openSheet(PdpBottomSheetType.FindInStore)
                    },
                    onFindAStoreClick = onFindAsStoreClick,
                    onUrlClicked = onUrlClicked,
                    onProductYmalClicked = onProductYmalClicked,
                    onReinsuranceClick = { openSheet(PdpBottomSheetType.Reinsurance(it)) },
                    trackOnYmalSwipe = onYmalSwipe,
                    //Customization card
                    onCustomizationCardClicked = onCustomizationCardClicked,
                    //Contribution link
                    onValmeFenClicked = onValmeFenClicked,
                    //Tracking actions
                    trackOnEditorialContentClicked = trackOnEditorialContentClicked,
                    trackOnEditorialContentSwiped = trackOnEditorialContentSwiped,
                    trackOnHighlightClicked = trackOnHighlightClicked,
                    onVariationSelected = onVariationSelected,
                    onContextualSizeClicked = openContextualSize,
                    onVirtualStudioClicked = { openSheet(PdpBottomSheetType.VirtualStudioConsents(it)) },
                )
            }

            // The same showBottomArea value that hides PdpBottomArea also removes these
            // decorations. They are drawn after PdpMainView in the Box, so they sit above the
            // content at the bottom edge of innerPadding, just over the bottom bar.
            if (showBottomArea) {
                // Soft shadow above the bottom area
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .height(16.dp)
                        .shadowCustom(
                            color = LVAppDalteTiaTheme.colors.black500.copy(alpha = 0.06f),
                            spread = LVAppDalteTiaTheme.dimens.dimens16,
                            blurRadius = LVAppDalteTiaTheme.dimens.dimens16,
                            offsetY = LVAppDalteTiaTheme.dimens.dimens16,
                        ),
                )
                // Drawn after the shadow strip, so it sits above the strip in the same
                // bottom-center spot.
                Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                    LVBottomRoundOverlay(color = LVAppDalteTiaTheme.colors.sem.surfaceExtraLight)
                }
            }
        }

        // The sheet is composed only while showBottomSheet is true, so the close label is also
        // read only then. Opening another type while the sheet shows swaps its content in place,
        // as the terms-and-conditions action below does.
        if (bottomSheetState.showBottomSheet) {
            val close = stringResource(id = CoreR.string.core_close)
            // Dismissing the sheet always closes it through hideSheet. When the current type is
            // Permissions, dismissal also counts as a refusal of that permission sheet's uiModel.
            LVModalBottomSheet(
                modifier = Modifier.statusBarsPadding(),
                title = close,
                onDismissRequest = {
                    hideSheet()
                    if (type is PdpBottomSheetType.Permissions) onPermissionRefused(type.uiModel)
                },
                sheetState = bottomSheetState,
            ) {
                // type and product may both be null here. A variation click closes the sheet
                // before selecting, with no variation type. Closing the PDP tracks the event
                // before going back. The customization action ignores its first argument and uses
                // the url from an EditCustomization or MultipleCustomizations type; any other type
                // navigates nowhere. A cross-sell click passes on only its skuId, and a
                // scroll-percentage event is wrapped as a swipe tracking model for trackPdpEvent.
                PdpBottomSheetContent(
                    inAppDispatch = viewState.inAppDispatch,
                    type = type,
                    product = viewState.product,
                    contactUsUiModel = contactUsUiModel,
                    storeCode = viewState.rmsCode,
                    isEnabled = viewState.pdpFeatureFlags.isNativeCartAvailable,
                    isStoreSearchEnabled = viewState.pdpFeatureFlags.isGeolocationButtonEnabled,
                    isAvailabilityEnabled = viewState.pdpFeatureFlags.isEcommerceEnabled,
                    beautyLegalConsentUiModel = viewState.consentBottomSheetContent,
                    onSeeCartClick = onSeeCartClick,
                    onBackInStockNotifyMeClick = onBackInStockNotifyMeClick,
                    onPermissionAccepted = onPermissionAccepted,
                    onPermissionLinkClick = onPermissionLinkClick,
                    onVariationClick = { hideSheet(); onVariationSelected(it.sku, null) },
                    openStorePhoneCall = openStorePhoneCall,
                    onSizeGuideCountryClick = onSizeGuideCountryClick,
                    onSizeGuideUnitChanged = onSizeGuideUnitChanged,
                    onClosePdpClick = { trackCustomizationLeavePdpConfirmed(); onBackClick() },
                    onConsentAccepted = onConsentAccepted,
                    onConsentDeclined = onConsentDeclined,
                    onTrackVtoConsentBottomSheetScreen = onTrackVtoConsentBottomSheetScreen,
                    onUrlClicked = onUrlClicked,
                    openCameraSettings = openCameraSettings,
                    onContactUsSelected = onContactUsSelected,
                    onViewTermsAndConditionsClicked = { trackViewMoreClicked(); openSheet(PdpBottomSheetType.TermsAndConditions) },
                    onAcceptTermsAndConditionsClicked = onAcceptTermsAndConditionsClicked,
                    onSelraTiaEntryClicked = openSelraTia,
                    onOpenCustomizationClicked = { _, customizationType ->
                        when (type) {
                            is PdpBottomSheetType.EditCustomization -> type.url
                            is PdpBottomSheetType.MultipleCustomizations -> type.url
                            else -> null
                        }?.let { navigateToCustomization(it, customizationType) }
                    },
                    onDeleteCustomizationClicked = onDeleteCustomizationClicked,
                    onCrossSellProductClicked = { onCrossSellProductClicked(it.skuId) },
                    onCrossSellScrollPercentageReached = { trackPdpEvent(PdpTrackingUiModel.OnCrossSellProductSwipeEvent(it)) },
                    trackContactMethodClicked = trackContactMethodClicked,
                    onVirtualStudioConsentsAccepted = onVirtualStudioConsentsAccepted,
                    sendTracking = trackPdpEvent,
                    onDismiss = hideSheet,
                )
            }
        }
    }

    // Composed after the Scaffold, so it is drawn above the whole screen, the sheet included. It
    // fades in when store mode is active and hideStoreOverlay is false. If hideStoreOverlay is
    // true, it stays hidden even in store mode.
    AnimatedVisibility(
        visible = hideStoreOverlay.not() && viewState.isStoreMode,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // The overlay fills the screen with black at 85% alpha, with consumeClicks on its
        // modifier. Its button only calls onLeaveStoreMode, and the caller decides what state
        // change follows.
        StoreModeInvalid(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.85f))
                .consumeClicks(),
            onButtonClick = onLeaveStoreMode,
        )
    }
}

@Composable
@Preview
private fun PdpScreenPreview() {
    LVAppDalteTiaTheme {
    }
}
