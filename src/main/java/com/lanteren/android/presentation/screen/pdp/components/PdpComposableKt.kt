/*
 * Builds the product detail page by reading state from the product, reinsurance and permissions
 * view models and choosing between a loading screen, an error screen and the full PdpScreen. In
 * the full screen it owns the bottom sheet: one remembered sheet type plus a sheet state, both
 * changed only through a single selector lambda that is handed to PdpScreen and reused by the
 * back, dismiss and consent callbacks. Most caller callbacks pass straight through. Many are
 * wrapped so that a tracking event is sent to the view model before the caller's action runs, and
 * others go directly to view model methods. The file-level opt-in allows the experimental Material
 * 3 APIs that this code relies on.
 */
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
import com.lanteren.android.presentation.contact.models.ContactUsOrigin
import com.lanteren.android.presentation.contact.models.ContactUsTrackingUiModel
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
import com.lanteren.android.presentation.screen.tracking.LegalConsentsTrackingUiModel
import com.lanteren.android.presentation.screen.tracking.localLegalConsentsTracker
import com.lanteren.android.presentation.screen.tracking.toHit
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyLegalConsentUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.toTrackingContentType
import com.lanteren.foundation.model.domain.model.product.universal.VariationType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.filterNotNull

/**
 * Holds no state of its own except the bottom sheet. Everything else comes from the three view
 * models or from parameters. Callers pass navigation and side effects in as lambdas, so this
 * function only decides which view model call or tracking event goes with each one.
 */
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
    // Each collectAsState subscription recomposes this function whenever its flow emits. A new
    // reinsurance, permissions, packaging or product state therefore rebuilds the arguments passed
    // to PdpScreen.
    val reinsuranceState by reinsuranceViewModel.reinsuranceState.collectAsState()
    val permissionsState by permissionsViewModel.viewState.collectAsState()
    // Packaging state is passed to PdpScreen unchanged as its reinsurance argument. The
    // reinsurance list is passed only when the reinsurance state is the Loaded case.
    val packagingState by reinsuranceViewModel.packagingState.collectAsState()
    val pdpState by viewModel.viewState.collectAsState()
    // The default model is shown until the flow emits. The flow can still emit null, so the elvis
    // fallback at the PdpScreen call is still needed.
    val contactUsUiModel by viewModel.contactUsUiModel.collectAsState(initial = ContactUsUiModel())
    val context = LocalContext.current
    // Read once per composition. It is used only by the accept, decline and screen-shown consent
    // callbacks to send legal-consent hits.
    val legalConsentsTracker = localLegalConsentsTracker.current

    // Branches are checked in order, so a state with both isLoading and isError set shows the
    // loading screen.
    when {
        // Uses the view model's own loading flag; the isLoading parameter only gates
        // showYmal below.
        pdpState.isLoading -> PdpLoadingScreen(
            onBack = onBackClick
        )
        // Retry restarts loading on the view model; back goes straight to onBackClick.
        pdpState.isError -> PdpErrorScreen(
            onBack = onBackClick,
            onRetryClicked = { viewModel.retry() }
        )
        else -> {
            // The sheet state and sheet type are remembered inside the else branch. If the view
            // state goes back to loading or error, both leave composition and are forgotten, and
            // the screen returns with no sheet selected.
            val sheetState = rememberLVModalBottomSheetState()
            // Null means no sheet is selected. PdpScreen receives this as its type argument to
            // decide which sheet content to draw.
            var bottomSheetType by remember { mutableStateOf<PdpBottomSheetType?>(null) }
            // This is the only place the sheet type and sheet visibility change, which keeps them
            // in step. For example, passing a Permissions type stores it and calls show(). Passing
            // null clears it and calls hide().
            val sheetSelection: (PdpBottomSheetType?) -> Unit = { type ->
                bottomSheetType = type
                if (type != null) sheetState.show() else sheetState.hide()
            }
            // Back from a sheet: the sheet is cleared first, then navigation leaves the screen.
            val action = {
                sheetSelection(null)
                onBackClick()
            }
            // Full dismissal: clears the local sheet type and tells the permissions view model, so
            // it can reset the sheet it holds.
            val actions = {
                sheetSelection(null)
                permissionsViewModel.dismiss()
            }

            // The arguments after onSliderImageClick are positional. Kotlin binds them by order,
            // so each lambda must stay in the same position as the matching PdpScreen parameter.
            // Reordering either list silently wires a callback to the wrong action.
            PdpScreen(
                viewState = pdpState,
                contactUsUiModel = contactUsUiModel ?: ContactUsUiModel(),
                permissionsState = permissionsState,
                type = bottomSheetType,
                bottomSheetState = sheetState,
                reinsuranceList = (reinsuranceState as? ReinsuranceViewModelImpl.ReinsuranceState.Loaded)?.reinsuranceList,
                snackbarHostState = snackbarHostState,
                bottomSheetAction = viewModel.bottomSheetAction.filterNotNull(),
                onNotificationResult = permissionsViewModel.getPermissionEvents(),
                careAndSustainabilityList = careAndSustainabilityList,
                serviceList = pdpState.serviceList,
                reinsurance = packagingState,
                showYmal = !isLoading && pdpState.product?.isWishlistable == true,
                hideStoreOverlay = viewModel.isLoading(),
                isLoggedIn = pdpState.isUserLogged,
                isInStock = pdpState.product?.skuAvailability?.inStock == true,
                traceabilityRedirectUrl = pdpState.traceabilityRedirectUrl.orEmpty(),
                onTryOnClick = onTryOnClick,
                onArClick = onArClick,
                onCustomizationClick = {
                    viewModel.trackPdpEvent(PdpTrackingUiModel.OnCustomizeCardClickEvent)
                    onCustomizationClick()
                },
                onConnectedObjectClick = onConnectedObjectClick,
                onPackagingClick = reinsuranceViewModel::trackOpenMenu,
                onSylaLixClick = {
                    viewModel.trackPdpEvent(PdpTrackingUiModel.SylaLixPDPClickEvent)
                    onSylaLixClick(it)
                },
                onMeltaLinClick = onMeltaLinClick,
                onSliderImageClick = onSliderImageClick,
                { isRightDirection ->
                    pdpState.product?.let { viewModel.trackPdpEvent(PdpTrackingUiModel.OnSwipeEvent(it.sku, isRightDirection)) }
                },
                onLeaveStoreMode,
                viewModel::addToCart,
                onDisplayNotECommerceInfo,
                { viewModel.trackPdpEvent(PdpTrackingUiModel.NotifyMeOnProductPageEvent) },
                onCallForAvailability,
                goToWebsiteProductPage,
                goToEmailUsWebsite,
                addToWishList,
                {
                    // The share tracking event is sent before the caller's share action runs, so
                    // it is recorded even if sharing leaves the app.
                    viewModel.trackPdpEvent(PdpTrackingUiModel.OnShareButtonEvent)
                    share()
                },
                { viewModel.trackPdpEvent(PdpTrackingUiModel.OnClickOnFindInStoreEvent) },
                onFindAsStoreClick,
                { viewModel.trackPdpEvent(PdpTrackingUiModel.OnSizeGuideClickEvent) },
                onProductYmalClicked,
                { viewModel.trackPdpEvent(PdpTrackingUiModel.OnSwipeYMALCarouselEvent) },
                onUrlClicked,
                {
                    // The cart is tracked first and then the caller navigates. The same
                    // track-then-act pattern is used for the customization and SylaLix clicks.
                    viewModel.trackPdpEvent(PdpTrackingUiModel.OnSeeYourCartEvent)
                    onSeeCartClick()
                },
                onBackInStockNotifyMeClick,
                onPermissionAccepted,
                onPermissionLinkClick,
                { sku: SkuIdUiModel, variationType: VariationType? ->
                    val previousSku = pdpState.product?.sku
                    // Selecting the product already on screen does nothing, with no tracking and
                    // no reload. For example, if the current sku is A and sku A is tapped again,
                    // this check is false.
                    if (sku != previousSku) {
                        // A null variation type skips tracking, but a different sku still triggers
                        // a reload.
                        variationType?.let {
                            viewModel.trackPdpEvent(
                                PdpTrackingUiModel.OnVariationClickedEvent(sku, it)
                            )
                        }
                        // Loads details for the newly chosen sku with a null second argument. The
                        // new product reaches this screen through the view state flow, not through
                        // a return value.
                        viewModel.getProductDetails(sku.id, null)
                    }
                },
                { variations, variationType -> viewModel.trackPdpEvent(PdpTrackingUiModel.OnMoreVariationClickedEvent(variations.map { it.sku }, variationType)) },
                openStorePhoneCall,
                { viewModel.trackPdpEvent(PdpTrackingUiModel.OnSizeGuideCountryClickEvent) },
                { isMetric: Boolean, sku: SkuIdUiModel ->
                    viewModel.trackPdpEvent(
                        PdpTrackingUiModel.OnSizeGuideUnitChangedEvent(sku, isMetric)
                    )
                },
                { viewModel.subscribeBackInStock() },
                onBackClick,
                sheetSelection,
                actions,
                { permissionsViewModel.onPermissionDenied() },
                action,
                viewModel::handleCustomizationCardClicked,
                viewModel::reloadWithoutCustomization,
                viewModel::navigateToCustomization,
                { viewModel.trackPdpEvent(PdpTrackingUiModel.OnCancelProductCustomizationBottomSheetConfirmEvent) },
                { consent: BeautyLegalConsentUiModel ->
                    val consentContext = consent.context
                    // A hit is sent only when the consent has a context, because the tracking
                    // content type is derived from that context. A consent with a null context is
                    // still accepted below.
                    consentContext?.let { legalConsentsTracker.tracker.sendHit(LegalConsentsTrackingUiModel.AcceptConsentsClickedEvent(it.toTrackingContentType()).toHit()) }
                    // The consent is accepted before the sheet is closed and before any
                    // navigation, so the experience that opens next runs after acceptance has been
                    // requested.
                    viewModel.acceptBeautyConsent(consent)
                    // The sheet is closed through the selector, which clears the sheet type and
                    // hides the sheet together.
                    sheetSelection(null)
                    // Continue to the experience the consents were requested for
                    when (consentContext) {
                        // Only TRY_ON and SHADE_FINDER lead anywhere. Any other or null context
                        // just closes the sheet.
                        LegalConsentContextUiModel.TRY_ON -> openVirtualTryOn()
                        LegalConsentContextUiModel.SHADE_FINDER -> openSelraTia()
                        else -> Unit
                    }
                },
                { consent -> consent.context?.let { legalConsentsTracker.tracker.sendHit(LegalConsentsTrackingUiModel.DeclineConsentsClickedEvent(it.toTrackingContentType()).toHit()) } },
                { consent -> consent.context?.let { legalConsentsTracker.tracker.sendHit(LegalConsentsTrackingUiModel.LegalConsentsScreen(it.toTrackingContentType()).toHit()) } },
                openCameraSettings,
                onValmeFenClicked,
                trackOnHighlightedContentClicked,
                { title -> pdpState.product?.let { viewModel.trackPdpEvent(PdpTrackingUiModel.OnEditorialContentItemClickedEvent(it.sku, title)) } },
                trackOnEditorialContentSwiped,
                onContactUsSelected,
                {
                    // The chat consent is recorded in the view model before the caller's callback runs.
                    viewModel.dismissSheet()
                    // The caller's callback runs only after the view model has dismissed its
                    // sheet.
                    onAcceptTermsAndConditionsClicked()
                },
                { viewModel.trackContactUsEvent(ContactUsTrackingUiModel.ContactUsScreen(it, ContactUsOrigin.PDP.value)) },
                { viewModel.trackContactUsEvent(ContactUsTrackingUiModel.OnViewMoreClickEvent(ContactUsOrigin.PDP.value)) },
                { viewModel.trackContactUsEvent(ContactUsTrackingUiModel.OnContactMethodClickEvent(it, ContactUsOrigin.PDP.value)) },
                openSelraTia,
                openContextualSize,
                viewModel::trackPdpEvent,
                onCrossSellProductClicked,
                onVirtualStudioConsentsAccepted
            )
        }
    }
}
