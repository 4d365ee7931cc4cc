package com.lanteren.android.presentation.screen.pdp

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.res.stringResource
import com.lanteren.android.presentation.screen.pdp.bottomsheet.AddToCartContentBottomSheet
import com.lanteren.android.presentation.screen.pdp.models.uimodels.priceOf
import com.lanteren.foundation.resources.phrase.CoreR
import androidx.compose.runtime.setValue
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.screen.pdp.bottomsheet.SizeGuideBottomSheetContent
import com.lanteren.android.presentation.screen.pdp.bottomsheet.VariationsBottomSheet
import com.lanteren.android.presentation.screen.pdp.bottomsheet.VtoConsentBottomSheet
import com.lanteren.android.presentation.screen.pdp.bottomsheet.BackInStockBottomSheet
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.presentation.screen.pdp.models.uimodels.VariationUiModel
import com.lanteren.foundation.model.domain.model.product.universal.VariationType
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.presentation.screen.pdp.components.PdpEditorialContent
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpVariationContainer
import com.lanteren.android.presentation.screen.reinsurance.components.ReinsuranceBottomSheet
import com.lanteren.android.presentation.screen.reinsurance.components.ReinsuranceList
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceUiModel
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.State
import androidx.core.content.ContextCompat
import com.lanteren.android.presentation.screen.pdp.bottomsheet.VirtualStudioConsentsBottomSheet
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.ProductServiceType
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.VirtualStudioCard
import com.lanteren.android.presentation.screen.feed.components.bottomsheets.PermissionBottomSheetContent
import com.lanteren.android.presentation.screen.permissions.models.HandleNotificationsPermissionState
import com.lanteren.android.presentation.screen.permissions.models.PermissionsBottomSheet
import com.lanteren.android.presentation.screen.permissions.models.PermissionsUiModel
import com.lanteren.android.presentation.screen.storemode.components.StoreModeInvalid
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.pdp.handlers.PdpAddToCartAction
import com.lanteren.android.R
import com.lanteren.android.core.extensions.launchIntent
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.presentation.chat.ChatAttachable
import com.lanteren.android.presentation.chat.ChatComposeContainer
import com.lanteren.android.presentation.chat.ChatHostActivity
import com.lanteren.android.presentation.chat.ChatLifecycleObserver
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVPdpLocalProvider
import com.lanteren.android.presentation.contact.compose.ContactUsBottomSheet
import com.lanteren.android.presentation.contact.models.ContactUsOrigin
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.lifecycle.observer.ScreenshotObserver
import com.lanteren.android.presentation.link.navigation.ContactUsNavigator
import com.lanteren.android.presentation.link.navigation.ValmeFenNavigator
import com.lanteren.android.presentation.screen.authentication.welcome.model.LoginContext
import com.lanteren.android.presentation.screen.pdp.components.PdpErrorScreen
import com.lanteren.android.presentation.screen.pdp.components.PdpBottomSheetType
import com.lanteren.android.presentation.screen.pdp.components.handlePdpBottomSheetAction
import com.lanteren.android.presentation.screen.pdp.components.PdpLoadingScreen
import com.lanteren.android.presentation.screen.pdp.components.PdpTopBarActions
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpBottomArea
import com.lanteren.android.presentation.screen.pdp.models.PdpSideEffect
import com.lanteren.android.presentation.screen.pdp.models.PdpTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.models.PdpViewState
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationType
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.LegalConsentContextUiModel
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModel
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModelImpl
import com.lanteren.android.presentation.screen.plp.models.CatalogMode
import com.lanteren.android.presentation.screen.reinsurance.ReinsuranceViewModel
import com.lanteren.android.presentation.screen.reinsurance.ReinsuranceViewModelImpl
import com.lanteren.android.presentation.utils.shareTextWithSubject
import com.lanteren.foundation.logger.Logger
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Product detail page. Its Compose content is hosted inside a ChatComposeContainer.
 */
@AndroidEntryPoint
class PdpActivity : Hilt_PdpActivity(), ChatHostActivity {

    internal val viewModel: PdpViewModel by viewModels<PdpViewModelImpl>()
    private val permissionsViewModel: PermissionsViewModel by viewModels<PermissionsViewModelImpl>()
    internal val reinsuranceViewModel: ReinsuranceViewModel by viewModels<ReinsuranceViewModelImpl>()

    @Inject internal lateinit var chatAttachable: ChatAttachable
    @Inject internal lateinit var chatLifecycleObserver: ChatLifecycleObserver
    @Inject internal lateinit var valmeFenNavigator: ValmeFenNavigator
    @Inject internal lateinit var logger: Logger

    @Inject internal lateinit var contactUsNavigator: ContactUsNavigator

    // Set when the product could not be loaded; the error screen shows until a retry.
    internal val isProductDetailError = mutableStateOf(false)

    // The product just added to the cart; the added-to-cart sheet shows while it is set.
    internal val addedToCartProduct = mutableStateOf<ProductUiModel?>(null)

    /** Counts the back-in-stock requests; each one opens the notify-me sheet. */
    internal val backInStockRequests = mutableStateOf(0)

    /** Counts the contact-us requests; each one opens the contact-us sheet. */
    internal val contactUsRequests = mutableStateOf(0)

    // Action to run once the user has logged in from the welcome page.
    internal var loginCallback: (() -> Unit)? = null

    // Shares the product when the user takes a screenshot.
    internal lateinit var screenshotObserver: ScreenshotObserver

    /**
     * Launcher for the welcome page during add-to-wishlist.
     */
    private val welcomeLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::handleWelcomeResult
    )

    /**
     * Launcher for the customization flow.
     */
    internal val customizationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::handleCustomizationResult
    )

    private fun handleWelcomeResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            // The callback is not cleared here, so a later successful welcome result runs the last
            // stored action again.
            loginCallback?.invoke()
        }
    }

    private fun handleCustomizationResult(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) return
        // A RESULT_OK with no data Intent is ignored, as is a missing or unmatched customization
        // id or SKU.
        val customizationData = result.data ?: return
        val customizationType = customizationData.getStringExtra(EXTRA_CUSTOMIZATION_TYPE)
        // Hotstamping and perfume engraving apply the customization to the product already shown,
        // so the SKU comes from the current view state; every other type reads its SKU from the
        // result and goes straight to the cart.
        if (customizationType == CustomizationType.HOTSTAMPING.toString() ||
            customizationType == CustomizationType.PERFUME_ENGRAVING.toString()
        ) {
            val customizationId = customizationData.readCustomizationId()
            val sku = viewModel.viewState.value.product?.sku
            if (customizationId != null && sku != null) {
                viewModel.applyCustomization(sku.id, customizationId)
            }
        } else {
            val customizationId = customizationData.readCustomizationId()
            val sku = customizationData.getStringExtra(EXTRA_SKU)
            if (customizationId != null && sku != null) {
                viewModel.addCustomizationToCart(
                    skuId = sku,
                    customization = customizationId,
                    isEditMode = false
                )
            }
        }
    }

    private fun Intent.readCustomizationId(): CustomizationIdUiModel? =
        if (Build.VERSION.SDK_INT >= 33) {
            getParcelableExtra(EXTRA_CUSTOMIZATION_ID, CustomizationIdUiModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelableExtra<Parcelable>(EXTRA_CUSTOMIZATION_ID) as? CustomizationIdUiModel
        }

    /**
     * Launcher for the beauty VTO flow.
     * Closes customization when request was successful.
     */
    internal val beautyVtoLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult -> handleResultOk(this, result) }

    /**
     * Action to run once the camera permission is granted.
     */
    private var cameraPermissionAction: (() -> Unit)? = null

    /**
     * Launcher for the permission request flow.
     */
    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ::handleCameraPermissionResult
    )

    private fun handleCameraPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            // The stored camera action only runs once a product has loaded.
            if (viewModel.viewState.value.product != null) {
                cameraPermissionAction?.invoke()
            }
        } else {
            // If the user clicked "Don't ask again", shouldShowRequestPermissionRationale returns false.
            val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.CAMERA
            )

            // A denial with no rationale to show means the user chose "Don't ask again", so the
            // screen is left instead of asking again.
            if (!shouldShowRationale) {
                viewModel.onBack()
            }
        }
    }

    internal fun onWishlistLoginResult(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            viewModel.addOrRemoveFromWishlist()
        } else {
            // The toggle is deferred until the welcome page returns RESULT_OK; a cancelled login
            // leaves the wishlist unchanged.
            loginCallback = { viewModel.addOrRemoveFromWishlist() }
            PdpDestinations.ToWelcomePage(LoginContext.WISHLIST).toIntent(this).launchIntent(welcomeLauncher)
        }
    }

    internal fun close(shouldAskViewModel: Boolean) {
        if (shouldAskViewModel) {
            // The view model may veto closing, so finish() is skipped when canClose() returns
            // false.
            viewModel.onBack()
        } else {
            finish()
        }
    }

    fun openSelraTia() {
        // Without availability the legal consent screen is shown first instead of the shade
        // finder.
        if (viewModel.isCustomizationAvailable()) {
            val selraTiaIntent = PdpDestinations.ToSelraTiaPage.toIntent(this)
            selraTiaIntent.startIntentActivity(this)
        } else {
            viewModel.openLegalConsent(LegalConsentContextUiModel.SHADE_FINDER)
        }
    }

    /** The try-on and the shade finder use the camera: once it is allowed they open, else it is asked for. */
    internal fun checkCameraAndOpenBeautyVto(product: ProductUiModel) = checkCamera { openBeautyVto(product) }

    internal fun checkCameraAndOpenSelraTia() = checkCamera(::openSelraTia)

    private fun checkCamera(action: () -> Unit) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            action()
        } else {
            cameraPermissionAction = action
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    fun openBeautyVto(product: ProductUiModel) {
        // When canAddToCart() is false the try-on legal consent is shown instead of opening the
        // VTO page.
        if (viewModel.canAddToCart()) {
            val destination = PdpDestinations.ToBeautyVtoPage(product)
            destination.toIntent(this).startIntentActivity(this)
        } else {
            viewModel.openLegalConsent(LegalConsentContextUiModel.TRY_ON)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // The superclass call keeps the androidx activity-result dispatch working; the chat
        // observer only receives the same result afterwards.
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to the chat lifecycle observer once it is injected.
        if (::chatLifecycleObserver.isInitialized) {
            chatLifecycleObserver.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The exclusive-sale flag defaults to false when the extra is missing.
        val isExclusiveSale = intent.getBooleanExtra(EXTRA_IS_EXCLUSIVE_SALE, false)
        val container = ChatComposeContainer(this)
        // chatLifecycleObserver is already injected here, since Hilt injects during
        // super.onCreate.
        lifecycle.addObserver(chatLifecycleObserver)
        lifecycleScope.launch {
            // This runs on every move to STARTED, so the contact-us state is reset and its origin
            // set to PDP each time the screen comes back.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.onDismiss()
                viewModel.fetchContactUsState()
            }
        }
        lifecycleScope.launch {
            collectPdpState(this@PdpActivity)
        }
        // The observer is built after injection because it needs the view model and the share
        // helper.
        screenshotObserver = ScreenshotObserver(
            this,
            ::handleScreenshotTaken
        )
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )

        container.attachContent(
            pdpScreenContent(
                isExclusiveSale = isExclusiveSale
            )
        )
    }

    /**
     * The page's content: the loading and error states, then the product with its top bar actions
     * and the availability button, built from the PDP composables of the tree.
     */
    private fun pdpScreenContent(isExclusiveSale: Boolean): @Composable () -> Unit = {
        LVAppDalteTiaTheme { LVPdpLocalProvider {
            val stateHolder = viewModel.viewState.collectAsState()
            val state by stateHolder
            val contactUsUiModel by viewModel.contactUsUiModel.collectAsState(initial = null)
            val product = state.product
            val reinsuranceState by reinsuranceViewModel.reinsuranceState.collectAsState()
            val permissionsState by permissionsViewModel.viewState.collectAsState()
            val snackbarHostState = remember { SnackbarHostState() }
            val context = LocalContext.current
            val haptic = LocalHapticFeedback.current
            // Notifications show in the page's snackbar; the reinsurance list loads for each product.
            LaunchedEffect(Unit) { collectPdpNotifications(context, snackbarHostState, stateHolder, haptic) }
            LaunchedEffect(product?.sku) { if (product != null) loadReinsurance(stateHolder) }
            // An exclusive-sale page is left directly; any other page asks the view model first.
            val onBack = { close(shouldAskViewModel = !isExclusiveSale) }
            when {
                isProductDetailError.value -> PdpErrorScreen(
                    onBack = onBack,
                    onRetryClicked = {
                        isProductDetailError.value = false
                        viewModel.retry()
                    }
                )

                state.isLoading || product == null -> PdpLoadingScreen(onBack = onBack)

                else -> {
                    val variationsSheet = rememberLVModalBottomSheetState()
                    val sizeGuideSheet = rememberLVModalBottomSheetState()
                    val reinsuranceSheet = rememberLVModalBottomSheetState()
                    val addedToCartSheet = rememberLVModalBottomSheetState()
                    val consentSheet = rememberLVModalBottomSheetState()
                    val backInStockSheet = rememberLVModalBottomSheetState()
                    val virtualStudioSheet = rememberLVModalBottomSheetState()
                    // Notify me asks for the notification permissions first, in their own sheet (its link is the
                    // privacy policy); once they are given, the product is subscribed to.
                    val permissionsSheet = rememberLVModalBottomSheetState()
                    val permissionSheet = permissionsState.currentBottomSheet.takeIf { it !is PermissionsBottomSheet.None }
                    LaunchedEffect(permissionSheet) { if (permissionSheet != null) permissionsSheet.show() else permissionsSheet.hide() }
                    LaunchedEffect(Unit) { permissionsViewModel.getPermissionEvents().collect { if (it) viewModel.subscribeBackInStock() } }
                    HandleNotificationsPermissionState(permissionsViewModel, PdpActivityAction(this@PdpActivity, 3))
                    LaunchedEffect(backInStockRequests.value) { if (backInStockRequests.value > 0) backInStockSheet.show() }
                    val contactUsSheet = rememberLVModalBottomSheetState()
                    LaunchedEffect(contactUsRequests.value) { if (contactUsRequests.value > 0) contactUsSheet.show() }
                    // The try-on / shade finder consent opens once the view model has loaded it into the
                    // state; the page shows no other sheet of the view model's.
                    LaunchedEffect(Unit) {
                        viewModel.bottomSheetAction.collect { action ->
                            action?.let { handlePdpBottomSheetAction(it) { type -> if (type == PdpBottomSheetType.UserConsentVtoPopIn) consentSheet.show() } }
                        }
                    }
                    val addedToCart = addedToCartProduct.value
                    LaunchedEffect(addedToCart) { if (addedToCart != null) addedToCartSheet.show() }
                    var openedReinsurance by remember { mutableStateOf<ReinsuranceUiModel?>(null) }
                    var sheetVariations by remember { mutableStateOf(emptyList<VariationUiModel>()) }
                    val showVariations = { list: List<VariationUiModel>, _: VariationType -> sheetVariations = list; variationsSheet.show() }
                    // A variation other than the shown one opens that SKU's page.
                    val openVariation = { sku: SkuIdUiModel ->
                        if (sku != product.sku) createIntent(this@PdpActivity, sku.id).startIntentActivity(this@PdpActivity)
                    }
                    Scaffold(
                        topBar = {
                            LVStandardTopBar(
                                title = product.name,
                                onBackClick = onBack,
                                actions = { scheme ->
                                    PdpTopBarActions(
                                        scope = this,
                                        scheme = scheme,
                                        model = contactUsUiModel ?: ContactUsUiModel(),
                                        state = state,
                                        onContactClick = {
                                            lifecycleScope.launch { viewModel.openContactUs(ContactUsOrigin.PDP) }
                                        },
                                        onContactSelected = { contactUsRequests.value++ },
                                        onBottomSheetCallback = {},
                                        onShareClick = PdpActivityAction(this@PdpActivity, 7),
                                        showWishlist = true,
                                        productName = product.name,
                                        onWishlistClick = PdpStateActionHandler(this@PdpActivity, stateHolder, 4)
                                    )
                                }
                            )
                        },
                        bottomBar = {
                            PdpBottomArea(
                                visible = state.productAvailability != null,
                                availability = state.productAvailability,
                                onButtonClick = { onAvailabilityClick(stateHolder, contactUsUiModel ?: ContactUsUiModel()) },
                                isLoading = state.isAddToCartLoading
                            )
                        },
                        snackbarHost = { LVSnackbar(snackbarHostState = snackbarHostState) }
                    ) { padding ->
                        // The product's variations (size selector), editorial content and reinsurance.
                        Column(modifier = Modifier.padding(padding).verticalScroll(rememberScrollState())) {
                            PdpVariationContainer(
                                currentSku = product.sku,
                                productVariationsMap = product.variations,
                                modelSizeVariations = product.modelSizeVariationList,
                                type = product.rightSizeVariationList?.first,
                                showSizeGuideLink = state.sizeGuide != null && !product.isSizeGuideHidden,
                                sizeVariations = product.rightSizeVariationList?.second,
                                showCaratVariations = product.isDiamondProductAndPDPFeatureEnabled,
                                onVarianceMaterialMoreClicked = showVariations,
                                onVariationColorMoreClicked = showVariations,
                                onSizeGuideClick = { sizeGuideSheet.show() },
                                onVariationSelected = { sku, _ -> openVariation(sku) },
                                onContextualSizeClicked = {},
                            )
                            // A product with a virtual try-on opens it (or its consent first) once the camera is allowed.
                            if (product.virtualTryOn != null) {
                                LVButton(
                                    modifier = Modifier.fillMaxWidth().padding(LVAppDalteTiaTheme.spacings.spacing16),
                                    configuration = LVAppDalteTiaTheme.buttons.secondary,
                                    text = stringResource(CoreR.string.tryon_cta),
                                    onClick = PdpStateActionHandler(this@PdpActivity, stateHolder, 5)
                                )
                            }
                            // The services the view model offers for the product: the AR view, the speaker (its
                            // section, or the Wi-Fi devices once one is known) and the engraving.
                            state.serviceList.forEach { service ->
                                val entry: Pair<String, () -> Unit>? = when (service) {
                                    ProductServiceType.AR -> stringResource(R.string.pdp_service_ar) to PdpStateActionHandler(this@PdpActivity, stateHolder, 6)
                                    ProductServiceType.MeltaLin -> stringResource(R.string.pdp_service_meltalin) to PdpActivityAction(this@PdpActivity, 9)
                                    is ProductServiceType.SylaLix -> service.customizationDiamond.title to {
                                        PdpStateCallbackHandler(this@PdpActivity, stateHolder, 6)(state.pdpAppConfigValues.engravingWebViewUrl.orEmpty())
                                    }
                                    else -> null
                                }
                                entry?.let { (text, onClick) ->
                                    LVButton(
                                        modifier = Modifier.fillMaxWidth().padding(LVAppDalteTiaTheme.spacings.spacing16),
                                        configuration = LVAppDalteTiaTheme.buttons.secondary,
                                        text = text,
                                        onClick = onClick
                                    )
                                }
                            }
                            // The virtual studio asks for its consents before its appointment opens.
                            state.pdpAppConfigValues.virtualStudioConfigValues?.let { config ->
                                VirtualStudioCard(imageUrl = config.assetUrl, onClick = { virtualStudioSheet.show() })
                            }
                            if (product.editorialContents.isNotEmpty()) {
                                PdpEditorialContent(
                                    editorialContentList = product.editorialContents,
                                    onEditorialContentClicked = { link, _ -> PdpActionHandler(this@PdpActivity, 3)(link) },
                                    trackSwipe = {}
                                )
                            }
                            (reinsuranceState as? ReinsuranceViewModelImpl.ReinsuranceState.Loaded)?.let {
                                ReinsuranceList(items = it.reinsuranceList, onItemClick = { item ->
                                    openedReinsurance = item
                                    reinsuranceViewModel.trackOpenMenu(item)
                                    reinsuranceSheet.show()
                                })
                            }
                        }
                    }
                    // Every variation of the chosen type, opened from a list's "more" button.
                    LVModalBottomSheet(sheetState = variationsSheet) {
                        VariationsBottomSheet(
                            variations = sheetVariations,
                            selectedSku = product.sku.id,
                            isEnabled = true,
                            isSelraTiaVisible = product.isSelraTiaEnabled,
                            gridColumns = 3,
                            onVariationClick = { variation ->
                                variationsSheet.hide()
                                openVariation(variation.sku)
                            },
                            onSelraTiaEntryClicked = {
                                variationsSheet.hide()
                                PdpStateActionHandler(this@PdpActivity, stateHolder, 3)()
                            }
                        )
                    }
                    // Notify me subscribes the user to the product's back-in-stock notification, through the
                    // notification permissions.
                    LVModalBottomSheet(sheetState = backInStockSheet) {
                        BackInStockBottomSheet(
                            title = stringResource(CoreR.string.back_in_stock_bottom_sheet_title),
                            sku = product.sku.id,
                            productName = product.name,
                            reference = null,
                            imageUrl = product.mainImage?.url.orEmpty(),
                            showCheckbox = state.pdpFeatureFlags.isBackInStockLegalConsentEnabled,
                            onNotifyMe = { backInStockSheet.hide(PdpActivityAction(this@PdpActivity, 4)) }
                        )
                    }
                    state.consentBottomSheetContent?.let { consent ->
                        LVModalBottomSheet(sheetState = consentSheet) {
                            VtoConsentBottomSheet(
                                legalConsent = consent,
                                onPositiveActionClick = { accepted ->
                                    // Accepting clears the consent from the state, so it is recorded
                                    // once the sheet has closed; then on to the experience it was asked
                                    // for.
                                    consentSheet.hide {
                                        viewModel.acceptBeautyConsent(accepted)
                                        when (accepted.context) {
                                            LegalConsentContextUiModel.TRY_ON -> openBeautyVto(product)
                                            LegalConsentContextUiModel.SHADE_FINDER -> openSelraTia()
                                            else -> Unit
                                        }
                                    }
                                },
                                onCancelActionClick = { consentSheet.hide() },
                                onUrlClicked = PdpActionHandler(this@PdpActivity, 0)
                            )
                        }
                    }
                    LVModalBottomSheet(
                        sheetState = reinsuranceSheet,
                        onCloseClicked = { reinsuranceViewModel.trackCloseMenu(openedReinsurance); reinsuranceSheet.hide() }
                    ) {
                        ReinsuranceBottomSheet(openedReinsurance, PdpActionHandler(this@PdpActivity, 0))
                    }
                    addedToCart?.let { added ->
                        LVModalBottomSheet(
                            sheetState = addedToCartSheet,
                            onCloseClicked = { addedToCartSheet.hide { addedToCartProduct.value = null } }
                        ) {
                            AddToCartContentBottomSheet(
                                title = stringResource(CoreR.string.added_to_cart),
                                imageUrl = added.mainImage?.url.orEmpty(),
                                background = added.background,
                                name = added.name,
                                variations = listOfNotNull(added.color, added.size, added.material).filterNot { it.isBlank() },
                                price = added.priceOf()?.price.orEmpty(),
                                onSeeCartClicked = {
                                    addedToCartSheet.hide { addedToCartProduct.value = null }
                                    PdpStateActionHandler(this@PdpActivity, stateHolder, 0)()
                                }
                            )
                        }
                    }
                    // The contact method chosen in the sheet opens through the contact-us navigator; the
                    // chat pane keeps clear of the system bars.
                    val bars = WindowInsets.systemBars.asPaddingValues()
                    ContactUsBottomSheet(
                        contactUsUiModel = contactUsUiModel ?: ContactUsUiModel(),
                        contactUsBottomSheetState = contactUsSheet,
                        termsAndConditionsBottomSheetState = rememberLVModalBottomSheetState(),
                        onContactUsSelected = { method -> contactUsNavigator.navigate(this@PdpActivity, method, bars.calculateTopPadding().value.toInt(), bars.calculateBottomPadding().value.toInt(), chatAttachable) },
                        onAcceptTermsAndConditionsClicked = PdpActivityAction(this@PdpActivity, 8),
                    )
                    state.sizeGuide?.let { sizeGuide ->
                        LVModalBottomSheet(sheetState = sizeGuideSheet) {
                            SizeGuideBottomSheetContent(
                                inAppDispatch = state.inAppDispatch,
                                productSku = product.sku,
                                productName = product.name,
                                productImageUrl = product.mainImage?.url.orEmpty(),
                                background = product.background,
                                sizeGuide = sizeGuide,
                                onCountryClick = {},
                                onUnitChanged = { _, _ -> }
                            )
                        }
                    }
                    state.pdpAppConfigValues.virtualStudioConfigValues?.let { config ->
                        LVModalBottomSheet(sheetState = virtualStudioSheet) {
                            VirtualStudioConsentsBottomSheet(onAcceptConsentClicked = { virtualStudioSheet.hide { PdpActionHandler(this@PdpActivity, 4)(config) } })
                        }
                    }
                    permissionSheet?.let { sheet ->
                        LVModalBottomSheet(sheetState = permissionsSheet, onCloseClicked = permissionsViewModel::dismiss) {
                            PermissionBottomSheetContent(
                                PermissionsUiModel(currentBottomSheet = sheet),
                                { PdpActionHandler(this@PdpActivity, 1)(PdpBottomSheetType.Permissions(sheet)) },
                                PdpActivityAction(this@PdpActivity, 5)
                            )
                        }
                    }
                    // An expired store mode covers the page; its button leaves store mode for the catalog
                    // (the contract's isLoading() answers whether store mode is still valid).
                    if (state.isStoreMode && !remember { viewModel.isLoading() }) {
                        StoreModeInvalid(modifier = Modifier.fillMaxSize(), onButtonClick = PdpActivityAction(this@PdpActivity, 11))
                    }
                }
            }
        } }
    }

    // Back in stock opens the notify-me sheet; call for availability and the not-e-commerce notice go
    // through contact us when it can open, else they dial customer service.
    private fun onAvailabilityClick(state: State<PdpViewState>, contactUs: ContactUsUiModel) {
        val openContactUs = { _: Any? -> lifecycleScope.launch { viewModel.openContactUs(ContactUsOrigin.PDP) }; contactUsRequests.value++; Unit }
        PdpAddToCartAction(
            viewState = state.value,
            contactUs = contactUs,
            onAddToCart = viewModel::addToCart,
            onDisplayNotECommerceInfo = PdpStateCallbackHandler(this, state, 7),
            onCallForAvailability = PdpStateCallbackHandler(this, state, 8),
            backInStockTracking = {},
            onGoToWebsiteProductPage = PdpStateCallbackHandler(this, state, 9),
            onGoToEmailUsWebsite = {
                PdpDestinations.ToWebViewPage(state.value.pdpAppConfigValues.emailUsUrl).toIntent(this).startIntentActivity(this)
            },
            onBackInStockSelected = { backInStockRequests.value++ },
            onOpenContactUs = openContactUs,
            onContactFormSent = {},
        ).invoke()
    }

    /**
     * A screenshot always records the share event, but the share sheet opens only when a product
     * with a share URL has loaded.
     */
    private fun handleScreenshotTaken() {

        val lightupData = viewModel.viewState.value.product

        if (lightupData != null) {
            val deeplink = lightupData.shareUrl
            if (deeplink != null) {
                shareTextWithSubject(deeplink)
            }
        }
        viewModel.trackPdpEvent(PdpTrackingUiModel.OnShareOnScreenshotEvent)
    }

    override fun onDestroy() {
        // The screenshot observer is removed here, although nothing in this class adds it to the
        // lifecycle.
        lifecycle.removeObserver(screenshotObserver)
        super.onDestroy()
    }

    companion object {

        internal const val EXTRA_SKU = "SKU"
        internal const val EXTRA_CATEGORY_ID = "CATEGORY_ID"
        internal const val EXTRA_CATALOG_MODE = "CATALOG_MODE"
        internal const val EXTRA_IS_EXCLUSIVE_SALE = "IS_EXCLUSIVE_SALE"
        internal const val EXTRA_STORE_RMS_CODE = "STORE_RMS_CODE"
        internal const val EXTRA_IS_FROM_NATIVE_SHARE = "IS_FROM_NATIVE_SHARE"
        /**
         * The customization extras are private, so only createCustomizationIntent and the result
         * handling here use these keys.
         */
        private const val EXTRA_CUSTOMIZATION_ID = "CUSTOMIZATION_ID"
        private const val EXTRA_CUSTOMIZATION_TYPE = "CUSTOMIZATION_TYPE"

        fun createIntent(context: Context, sku: String): Intent = Intent(
            context,
            PdpActivity::class.java
        ).putExtra(EXTRA_SKU, sku)

        /** The result of beautyVtoLauncher: a successful result closes the customization. */
        @JvmStatic
        fun handleResultOk(activity: PdpActivity, result: ActivityResult) {
            if (result.resultCode == RESULT_OK) {
                activity.viewModel.closeCustomization()
            }
        }

        @JvmStatic
        fun viewModelOf(activity: PdpActivity): PdpViewModel = activity.viewModel

        @JvmStatic
        fun permissionsViewModelOf(activity: PdpActivity): PermissionsViewModel = activity.permissionsViewModel

        @JvmStatic
        fun shareOnScreenshot(activity: PdpActivity) = activity.handleScreenshotTaken()

        @JvmStatic
        fun refreshWishlist(activity: PdpActivity) = activity.viewModel.refreshProduct()

        @JvmStatic
        fun onCustomizationResult(activity: PdpActivity, result: ActivityResult) = activity.handleCustomizationResult(result)

        @JvmStatic
        fun onCameraPermissionResult(activity: PdpActivity, isGranted: Boolean) = activity.handleCameraPermissionResult(isGranted)

        fun createCustomizationIntent(
            context: Context,
            sku: String,
            customizationId: CustomizationIdUiModel
        ): Intent = Intent(
            context,
            PdpActivity::class.java
        ).putExtra(EXTRA_SKU, sku).putExtra(EXTRA_CUSTOMIZATION_ID, customizationId)

        fun createIntentWithOptions(
            context: Context,
            sku: String,
            isExclusiveSale: Boolean = false,
            storeRmsCode: String? = null,
            catalogMode: CatalogMode? = null,
            categoryId: String? = null,
            isFromNativeShare: Boolean = false
        ): Intent = Intent(context, PdpActivity::class.java)
            .putExtra(EXTRA_SKU, sku)
            .putExtra(EXTRA_IS_EXCLUSIVE_SALE, isExclusiveSale)
            .putExtra(EXTRA_STORE_RMS_CODE, storeRmsCode)
            .putExtra(EXTRA_CATALOG_MODE, catalogMode as Parcelable?)
            .putExtra(EXTRA_CATEGORY_ID, categoryId)
            .putExtra(EXTRA_IS_FROM_NATIVE_SHARE, isFromNativeShare)
    }
}

/**
 * Collects the view model's side effects while the activity is at least STARTED and runs each on
 * the activity: customization pages open through its customization launcher, a load error shows
 * the error screen, the web cart opens the product's page and Close finishes the activity.
 */
internal suspend fun collectPdpState(activity: PdpActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        activity.viewModel.sideEffect.collect { effect ->
            when (effect) {
                is PdpSideEffect.Navigation.NavigateToCustomization -> {
                    val destination = when (effect.customizationType) {
                        CustomizationType.MONOGRAM -> PdpDestinations.ToMyMonogramWebViewPage(effect.url)
                        CustomizationType.ENGRAVING -> PdpDestinations.ToEngravingWebViewPage(effect.url)
                        CustomizationType.HOTSTAMPING -> PdpDestinations.ToHotStampingWebViewPage(effect.url)
                        CustomizationType.PERFUME_ENGRAVING -> PdpDestinations.ToPerfumeEngravingWebViewPage(effect.url)
                        // No customization means no page to open.
                        CustomizationType.NO_CUSTOMIZATION -> null
                    }
                    destination?.toIntent(activity)?.launchIntent(activity.customizationLauncher)
                }

                is PdpSideEffect.OnProductDetailError -> activity.isProductDetailError.value = true

                is PdpSideEffect.AddToCartFromWebView ->
                    PdpDestinations.ToWebViewPage(effect.product.webUrl).toIntent(activity).startIntentActivity(activity)

                is PdpSideEffect.AddToCartSuccess -> activity.addedToCartProduct.value = effect.product

                // The consent sheet opens through bottomSheetAction once the view model has loaded
                // the consent (displayConsentBottomSheet).
                is PdpSideEffect.OnDisplayBeautyLegalConsent -> Unit

                PdpSideEffect.Close -> activity.finish()
            }
        }
    }
}
