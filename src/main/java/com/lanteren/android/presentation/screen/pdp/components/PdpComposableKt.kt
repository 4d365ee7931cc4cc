@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.lanteren.android.presentation.screen.pdp.components

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselSItemUiModel
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.pdp.PdpViewModel
import com.lanteren.android.presentation.screen.pdp.models.PdpTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.models.PdpVirtualStudioConfigValues
import com.lanteren.android.presentation.screen.pdp.models.uimodels.PanelInfoItem
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductImageUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.LegalConsentContextUiModel
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModel
import com.lanteren.android.presentation.screen.reinsurance.ReinsuranceViewModel
import com.lanteren.android.presentation.screen.reinsurance.ReinsuranceViewModelImpl
import com.lanteren.android.presentation.screen.tracking.LocalLegalConsentsTracker
import com.lanteren.foundation.model.domain.model.product.universal.VariationType
import kotlinx.collections.immutable.ImmutableList

@Composable
internal fun PdpComposable(
    viewModel: PdpViewModel,
    reinsuranceViewModel: ReinsuranceViewModel,
    permissionsViewModel: PermissionsViewModel,
    snackbarHostState: SnackbarHostState,

    isLoading: Boolean,
    isAddToCartLoading: Boolean,
    isYmalLoading: Boolean,

    careAndSustainabilityList: ImmutableList<PanelInfoItem>,

    addToWishList: () -> Unit,
    onTryOnClick: () -> Unit,
    onArClick: () -> Unit,
    onCustomizationClick: () -> Unit,
    onMeltaLinClick: () -> Unit,
    onConnectedObjectClick: () -> Unit,
    onSylaLixClick: (String) -> Unit,
    onSliderImageClick: (image: ProductImageUiModel) -> Unit,
    onDisplayNotECommerceInfo: (ProductUiModel) -> Unit,
    onCallForAvailability: (ProductUiModel) -> Unit,
    goToWebsiteProductPage: (ProductUiModel) -> Unit,
    goToEmailUsWebsite: () -> Unit,
    onLeaveStoreMode: () -> Unit,
    onFindAsStoreClick: () -> Unit,
    onProductYmalClicked: (CarouselSItemUiModel) -> Unit,
    onUrlClicked: (String) -> Unit,
    onSeeCartClick: () -> Unit,
    onBackInStockNotifyMeClick: () -> Unit,
    onPermissionAccepted: (PdpBottomSheetType.Permissions) -> Unit,
    onPermissionLinkClick: () -> Unit,
    openStorePhoneCall: (String) -> Unit,
    onBackClick: () -> Unit,
    openCameraSettings: () -> Unit,
    openVirtualTryOn: () -> Unit,
    openSelraTia: () -> Unit,
    share: () -> Unit,
    onValmeFenClicked: (ValmeFenUiModel) -> Unit,
    onContactUsSelected: (method: ContactUsMethod) -> Unit,
    onAcceptTermsAndConditionsClicked: () -> Unit,
    openContextualSize: () -> Unit,
    trackOnEditorialContentSwiped: (vuittonApiTag: String) -> Unit,
    trackOnHighlightedContentClicked: (vuittonApiTag: String) -> Unit,
    onCrossSellProductClicked: (sku: SkuIdUiModel) -> Unit,
    onVirtualStudioConsentsAccepted: (configValues: PdpVirtualStudioConfigValues) -> Unit
) {
    val reinsuranceState by reinsuranceViewModel.reinsuranceState.collectAsState()
    val permissionsState by permissionsViewModel.viewState.collectAsState()
    val packagingState by reinsuranceViewModel.packagingState.collectAsState()
    val pdpState by viewModel.viewState.collectAsState()
    // The flow has no state of its own, so an empty ContactUsUiModel is shown until its first
    // emission.
    val contactUsUiModel by viewModel.contactUsUiModel.collectAsState(initial = ContactUsUiModel())
    val context = LocalContext.current
    val legalConsentsTracker = LocalLegalConsentsTracker.current

    // Loading is checked before error, so a state flagged as both shows the loading screen.
    when {
        // Uses the view model's own loading flag; the isLoading parameter only gates
        // canAddToWishList below.
        pdpState.isLoading -> PdpLoadingScreen(
            onBackClick = onBackClick
        )
        // Retry restarts loading on the view model; back still goes through onBackClick without
        // the back-press tracking in action.
        pdpState.isError -> PdpErrorScreen(
            onBackClick = onBackClick,
            retryLoading = { viewModel.startLoading() }
        )
        else -> {
            // Created only once the content is shown, so loading and error screens never hold a
            // sheet state.
            val sheetState = rememberLVModalBottomSheetState()
            // Null means no bottom sheet. The value is remembered only inside this branch, so
            // leaving it for loading or error drops it and it starts at null again.
            var bottomSheetType by remember { mutableStateOf<PdpBottomSheetType?>(null) }
            // Single writer for the sheet type handed to PdpScreen; passing null hides the sheet
            // without the view model callbacks that actions makes.
            val sheetSelection: (PdpBottomSheetType?) -> Unit = { type ->
                bottomSheetType = type
            }
            // Back from a sheet: the sheet is cleared first, then the view model gets the current
            // product, then navigation leaves the screen.
            val action = {
                sheetSelection(null)
                viewModel.onBackPressed(pdpState.product)
                onBackClick()
            }
            // Full dismissal: clears the local sheet type and tells all three view models, so each
            // can reset whatever sheet state it holds.
            val actions = {
                bottomSheetType = null
                viewModel.onBottomSheetDismissed()
                permissionsViewModel.onBottomSheetDismissed()
                reinsuranceViewModel.onBottomSheetDismissed()
            }

            PdpScreen(
                viewState = pdpState,
                contactUsUiModel = contactUsUiModel,
                permissionsUiModel = permissionsState,
                showBottomSheet = bottomSheetType,
                sheetState = sheetState,
                reinsuranceList = (reinsuranceState as? ReinsuranceViewModelImpl.ReinsuranceState.Loaded)?.reinsuranceList,
                snackBarHostState = snackbarHostState,
                bottomSheetFlow = viewModel.bottomSheetAction,
                permissionsActions = permissionsViewModel.getPermissionEvents(),
                careAndSustainabilityList = careAndSustainabilityList,
                serviceList = pdpState.serviceList,
                packagingUiModel = packagingState,
                canAddToWishList = !isLoading && pdpState.product?.isWishlistable() == true,
                isPdpLoading = viewModel.isLoading(),
                isAddToCartLoading = isAddToCartLoading,
                isYmalLoading = isYmalLoading,
                traceabilityRedirectUrl = pdpState.traceabilityRedirectUrl.orEmpty(),
                onTryOnClick = onTryOnClick,
                onArClick = onArClick,
                onCustomizationClick = {
                    viewModel.trackCustomizationClick()
                    onCustomizationClick()
                },
                onConnectedObjectClick = onConnectedObjectClick,
                onReinsuranceMenuClick = reinsuranceViewModel::trackReinsuranceClicked,
                onSylaLixClick = {
                    viewModel.trackSylaLixClick()
                    onSylaLixClick(it)
                },
                onMeltaLinClick = onMeltaLinClick,
                onSliderImageClick = onSliderImageClick,
                { selectedCustomizedSku ->
                    viewModel.sendTrackingHit(
                        PdpTrackingUiModel.OnCartIconClickedEvent(
                            pdpViewState = pdpState
                        )
                    )
                    // The cart-icon hit carries the view state from before the selection, since
                    // the selected sku is applied only after it is sent.
                    viewModel.selectCustomizedSku(selectedCustomizedSku)
                },
                onLeaveStoreMode,
                viewModel::addToCart,
                onDisplayNotECommerceInfo,
                { viewModel.startCustomization(it) },
                onCallForAvailability,
                goToWebsiteProductPage,
                goToEmailUsWebsite,
                addToWishList,
                {
                    // Tracking is sent before the share, the see-cart and the terms callbacks, so
                    // the hit still goes out if the callback navigates away.
                    viewModel.trackShareClick()
                    share()
                },
                { viewModel.trackFindInStoreClick() },
                onFindAsStoreClick,
                { viewModel.trackSkuRecommendationClick() },
                onProductYmalClicked,
                { viewModel.trackEditorialContentSwipe() },
                onUrlClicked,
                {
                    viewModel.trackSeeCartClick()
                    onSeeCartClick()
                },
                onBackInStockNotifyMeClick,
                onPermissionAccepted,
                onPermissionLinkClick,
                { sku: SkuIdUiModel, variationType: VariationType? ->
                    val previousSku = pdpState.product?.sku
                    // Variation tracking and the default customization run only when the picked
                    // sku differs from the product on screen, so tapping the current variation
                    // never sends a hit or resets customization.
                    if (sku != previousSku) {
                        // A null variationType still applies the customization default; only the
                        // tracking hit is skipped.
                        variationType?.let {
                            viewModel.sendTrackingHit(
                                PdpTrackingUiModel.OnVariationClickedEvent(sku, it)
                            )
                        }
                        viewModel.addCustomizationDefault(sku)
                    }
                },
                { sku, isSelected -> viewModel.onSizeSelected(sku, isSelected) },
                openStorePhoneCall,
                { viewModel.trackSizeGuideOpened() },
                { isMetric: Boolean, sku: SkuIdUiModel ->
                    viewModel.sendTrackingHit(
                        PdpTrackingUiModel.OnSizeGuideUnitChangedEvent(sku, isMetric)
                    )
                },
                { viewModel.copySkuToClipboard(context, pdpState.product) },
                onBackClick,
                sheetSelection,
                actions,
                viewModel::onPermissionRefused,
                action,
                viewModel::handleCustomizationCardClicked,
                viewModel::reloadWithoutCustomization,
                viewModel::navigateToCustomization,
                { viewModel.cancelCustomization() },
                { consentContext: LegalConsentContextUiModel ->
                    legalConsentsTracker.trackConsentsAccepted(consentContext)
                    // Consents are tracked and recorded before the sheet closes and the experience
                    // opens, so the experience started below runs only after acceptance has been
                    // passed to the view model.
                    viewModel.acceptLegalConsents(consentContext)
                    // The sheet is cleared directly rather than through actions, so the view
                    // models' dismissal handlers do not run on acceptance.
                    bottomSheetType = null
                    // Continue to the experience the consents were requested for
                    when (consentContext) {
                        // Only TRY_ON and SHADE_FINDER lead anywhere; any other consent context
                        // just closes the sheet.
                        LegalConsentContextUiModel.TRY_ON -> openVirtualTryOn()
                        LegalConsentContextUiModel.SHADE_FINDER -> openSelraTia()
                        else -> Unit
                    }
                },
                { legalConsentsTracker.trackConsentsDisplayed(it) },
                { legalConsentsTracker.trackConsentsLinkClicked(it) },
                openCameraSettings,
                onValmeFenClicked,
                trackOnHighlightedContentClicked,
                { item -> viewModel.onPanelItemClicked(item, pdpState.product) },
                trackOnEditorialContentSwiped,
                onContactUsSelected,
                {
                    // Acceptance is recorded in the view model before the caller's callback runs.
                    viewModel.acceptTermsAndConditions()
                    onAcceptTermsAndConditionsClicked()
                },
                { viewModel.onDateSelected(it) },
                { viewModel.onRemindToBuyClicked() },
                { viewModel.onContactUsSheetShown(it) },
                openSelraTia,
                openContextualSize,
                viewModel::sendTrackingHit,
                onCrossSellProductClicked,
                onVirtualStudioConsentsAccepted
            )
        }
    }
}
