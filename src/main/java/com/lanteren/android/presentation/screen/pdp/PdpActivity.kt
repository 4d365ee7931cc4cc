/*
 * Shows a product detail page inside a chat container and turns user actions and view model side
 * effects into navigation, permission requests and results. onCreate wires the chat observer,
 * starts two coroutines (one that refreshes state on each start, one that runs side effects
 * through collectPdpState) and attaches Compose content that reads viewState and hands clicks to
 * handler objects bound to the activity. Work that waits on another screen, such as the login
 * callback and the camera action, is stored in a field just before its launcher starts and runs
 * when the result arrives. Results come back through registered launchers, whose callbacks read
 * the returned Intent or grant and call into the view model.
 */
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
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.runtime.State
import androidx.core.content.ContextCompat
import com.lanteren.android.presentation.screen.permissions.models.HandleNotificationsPermissionState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lanteren.android.core.extensions.launchIntent
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.chat.ChatAttachable
import com.lanteren.android.presentation.chat.ChatComposeContainer
import com.lanteren.android.presentation.chat.ChatHostActivity
import com.lanteren.android.presentation.chat.ChatLifecycleObserver
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVPdpLocalProvider
import com.lanteren.android.presentation.contact.models.ContactUsOrigin
import com.lanteren.android.presentation.lifecycle.observer.ScreenshotObserver
import com.lanteren.android.presentation.link.navigation.ContactUsNavigator
import com.lanteren.android.presentation.link.navigation.ValmeFenNavigator
import com.lanteren.android.presentation.screen.authentication.welcome.model.LoginContext
import com.lanteren.android.presentation.screen.pdp.components.PdpComposable
import com.lanteren.android.presentation.screen.pdp.components.PdpErrorScreen
import com.lanteren.android.presentation.screen.pdp.models.uimodels.PanelInfoHtmlItem
import kotlinx.collections.immutable.toImmutableList
import com.lanteren.android.presentation.screen.pdp.models.PdpSideEffect
import com.lanteren.android.presentation.screen.pdp.models.PdpTrackingUiModel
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

    /**
     * Created by viewModels with the PdpViewModelImpl class, so one instance is scoped to this
     * activity and kept across configuration changes. It is typed as the PdpViewModel interface.
     */
    internal val viewModel: PdpViewModel by viewModels<PdpViewModelImpl>()
    /**
     * Private, so code outside the class reaches it through permissionsViewModelOf. It is also
     * handed to the notifications-permission handling and to PdpComposable.
     */
    private val permissionsViewModel: PermissionsViewModel by viewModels<PermissionsViewModelImpl>()
    internal val reinsuranceViewModel: ReinsuranceViewModel by viewModels<ReinsuranceViewModelImpl>()

    /**
     * Hilt injects these lateinit fields during super.onCreate, so they must not be read before
     * onCreate runs. chatAttachable is passed on to the contact-us navigator.
     */
    @Inject internal lateinit var chatAttachable: ChatAttachable
    /**
     * Added to the lifecycle in onCreate, and it also receives every onActivityResult call.
     */
    @Inject internal lateinit var chatLifecycleObserver: ChatLifecycleObserver
    @Inject internal lateinit var valmeFenNavigator: ValmeFenNavigator
    @Inject internal lateinit var logger: Logger

    /**
     * Used only when a contact method is chosen in the page.
     */
    @Inject internal lateinit var contactUsNavigator: ContactUsNavigator

    // Set when the product could not be loaded; the error screen shows until a retry.
    internal val isProductDetailError = mutableStateOf(false)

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

    /**
     * Runs the pending login action only on RESULT_OK. The callback is not cleared afterwards, and
     * the next wishlist login overwrites it.
     */
    private fun handleWelcomeResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            loginCallback?.invoke()
        }
    }

    /**
     * Hotstamping and perfume engraving apply the returned id to the product already shown, taking
     * its SKU from viewState. Any other type, including a missing type extra, adds to the cart
     * with the SKU the flow returned, outside edit mode. A cancelled result, a missing Intent or a
     * missing id or SKU does nothing.
     */
    private fun handleCustomizationResult(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) return
        val customizationData = result.data ?: return
        val customizationType = customizationData.getStringExtra(EXTRA_CUSTOMIZATION_TYPE)
        // The type is compared as text against the enum's toString(). For example, a type extra
        // equal to HOTSTAMPING.toString() takes the apply branch.
        if (customizationType == CustomizationType.HOTSTAMPING.toString() ||
            customizationType == CustomizationType.PERFUME_ENGRAVING.toString()
        ) {
            val customizationId = customizationData.readCustomizationId()
            // If the product has not loaded yet, the SKU is null and nothing is applied.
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

    /**
     * On API 33 and above this uses the typed getParcelableExtra. Below that it uses the
     * deprecated untyped call with a safe cast, so an extra of another type yields null instead of
     * throwing.
     */
    private fun Intent.readCustomizationId(): CustomizationIdUiModel? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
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

    /**
     * On a grant, the stored action runs only when viewState already holds a product; otherwise
     * the grant does nothing. The action stays stored either way.
     */
    private fun handleCameraPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            if (viewModel.viewState.value.product != null) {
                cameraPermissionAction?.invoke()
            }
        } else {
            // If the user clicked "Don't ask again", shouldShowRequestPermissionRationale returns false.
            val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.CAMERA
            )

            // A denial that can no longer be re-asked sends the page back through the view model.
            // A denial that can still be re-asked leaves the page open.
            if (!shouldShowRationale) {
                viewModel.onBack()
            }
        }
    }

    /**
     * A logged-in user toggles the wishlist directly. Otherwise the same toggle becomes
     * loginCallback and the welcome page opens in the wishlist context, so handleWelcomeResult
     * performs the toggle after a successful login.
     */
    internal fun onWishlistLoginResult(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            viewModel.addOrRemoveFromWishlist()
        } else {
            // Set before the launch so the callback is in place when the result returns.
            loginCallback = { viewModel.addOrRemoveFromWishlist() }
            PdpDestinations.ToWelcomePage(LoginContext.WISHLIST).toIntent(this).launchIntent(welcomeLauncher)
        }
    }

    /**
     * Asking the view model lets it decide how to leave; its Close side effect finishes the
     * activity in collectPdpState. Without asking, the activity finishes at once.
     */
    internal fun close(shouldAskViewModel: Boolean) {
        if (shouldAskViewModel) {
            viewModel.onBack()
        } else {
            finish()
        }
    }

    /**
     * The page opens only when the view model reports customization as available. Otherwise the
     * shade-finder legal consent is requested instead.
     */
    fun openSelraTia() {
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

    /**
     * Runs the action at once when CAMERA is already granted. Otherwise the action is kept in
     * cameraPermissionAction and the permission is requested, and handleCameraPermissionResult
     * runs it on a grant. Each request replaces the previous pending action, so only the latest
     * tap is served.
     */
    private fun checkCamera(action: () -> Unit) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            action()
        } else {
            cameraPermissionAction = action
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * The try-on page opens for the given product when canAddToCart is true. Otherwise the try-on
     * legal consent is shown.
     */
    fun openBeautyVto(product: ProductUiModel) {
        if (viewModel.canAddToCart()) {
            val destination = PdpDestinations.ToBeautyVtoPage(product)
            destination.toIntent(this).startIntentActivity(this)
        } else {
            viewModel.openLegalConsent(LegalConsentContextUiModel.TRY_ON)
        }
    }

    /**
     * The base class dispatches the result first. The isInitialized check keeps a result arriving
     * before injection from throwing UninitializedPropertyAccessException.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to the chat lifecycle observer once it is injected.
        if (::chatLifecycleObserver.isInitialized) {
            chatLifecycleObserver.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once and captured by the composable content, so the back behaviour stays fixed for
        // this activity instance.
        val isExclusiveSale = intent.getBooleanExtra(EXTRA_IS_EXCLUSIVE_SALE, false)
        // The container is created first but receives its content only at the end, after
        // edge-to-edge is enabled.
        val container = ChatComposeContainer(this)
        lifecycle.addObserver(chatLifecycleObserver)
        // repeatOnLifecycle suspends until the lifecycle is destroyed, so each long-running
        // collector needs its own launch.
        lifecycleScope.launch {
            // Restarts on every return to STARTED: each stop/start cycle calls onDismiss again and
            // refetches the contact-us state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.onDismiss()
                viewModel.fetchContactUsState()
            }
        }
        // Runs side effects for the activity's whole life, in parallel with the refresh coroutine
        // above.
        lifecycleScope.launch {
            collectPdpState(this@PdpActivity)
        }
        // Created after the coroutines start; onDestroy removes it from the lifecycle.
        screenshotObserver = ScreenshotObserver(
            this,
            ::handleScreenshotTaken
        )
        // With transparent colours, SystemBarStyle.auto picks light or dark bar icons from the
        // system's dark mode. The content pads itself from WindowInsets.systemBars.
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
     * The page's content: the first commit's product page, its actions run by the activity; a
     * product that could not be loaded shows the error screen until a retry.
     */
    private fun pdpScreenContent(isExclusiveSale: Boolean): @Composable () -> Unit = {
        LVAppDalteTiaTheme { LVPdpLocalProvider {
            // Kept as a State object as well as its value, so the handlers given stateHolder can
            // read the current state when they run rather than a value captured at composition.
            val stateHolder = viewModel.viewState.collectAsState()
            val state by stateHolder
            val product = state.product
            // remember keeps one SnackbarHostState across recompositions, so queued snackbars
            // survive state changes.
            val snackbarHostState = remember { SnackbarHostState() }
            val context = LocalContext.current
            val haptic = LocalHapticFeedback.current
            // Notifications show in the page's snackbar; the reinsurance list loads for each product.
            LaunchedEffect(Unit) { collectPdpNotifications(context, snackbarHostState, stateHolder, haptic) }
            // Keyed on the SKU, so the effect restarts whenever the shown SKU changes, and a null
            // product loads nothing. For example, moving from SKU A to SKU B cancels A's effect
            // and loads reinsurance for B.
            LaunchedEffect(product?.sku) { if (product != null) loadReinsurance(stateHolder) }
            HandleNotificationsPermissionState(permissionsViewModel, PdpActivityAction(this@PdpActivity, 3))
            // An exclusive-sale page is left directly; any other page asks the view model first.
            val onBack = { close(shouldAskViewModel = !isExclusiveSale) }
            // Read during composition. The top and bottom paddings are truncated to whole dp
            // values when a contact method opens; for example, 24.7 dp becomes 24.
            val bars = WindowInsets.systemBars.asPaddingValues()
            // Reading the MutableState value here makes the content recompose when collectPdpState
            // sets the error flag.
            if (isProductDetailError.value) {
                // Retry clears the flag before asking the view model to reload, so the product UI
                // returns. A new load error sets the flag again through collectPdpState.
                PdpErrorScreen(onBack = onBack, onRetryClicked = { isProductDetailError.value = false; viewModel.retry() })
                // Leaves the provider lambda early, so the product page is not composed while the
                // error screen shows.
                return@LVPdpLocalProvider
            }
            // The panel list keeps only panels whose title and description are both non-blank; a
            // panel with an empty description is dropped. A null product gives an empty list.
            // Handlers given stateHolder act on the product state at click time.
            PdpComposable(
                viewModel = viewModel,
                reinsuranceViewModel = reinsuranceViewModel,
                permissionsViewModel = permissionsViewModel,
                snackbarHostState = snackbarHostState,
                isLoading = state.isLoading,
                isAddToCartLoading = state.isAddToCartLoading,
                isYmalLoading = state.isYmalLoading,
                // The product's panels (details, care, sustainability), each folding out under its title.
                careAndSustainabilityList = product?.panelInfos.orEmpty()
                    .filter { it.title.isNotBlank() && it.description.isNotBlank() }
                    .map { PanelInfoHtmlItem(introduction = it.introduction, description = it.description, title = it.title) }
                    .toImmutableList(),
                addToWishList = PdpStateActionHandler(this@PdpActivity, stateHolder, 4),
                onTryOnClick = PdpStateActionHandler(this@PdpActivity, stateHolder, 5),
                onArClick = PdpStateActionHandler(this@PdpActivity, stateHolder, 6),
                onCustomizationClick = PdpStateActionHandler(this@PdpActivity, stateHolder, 7),
                onMeltaLinClick = PdpActivityAction(this@PdpActivity, 9),
                onConnectedObjectClick = PdpActivityAction(this@PdpActivity, 10),
                onSylaLixClick = PdpStateCallbackHandler(this@PdpActivity, stateHolder, 6),
                onSliderImageClick = PdpStateCallbackHandler(this@PdpActivity, stateHolder, 5),
                onDisplayNotECommerceInfo = PdpStateCallbackHandler(this@PdpActivity, stateHolder, 7),
                onCallForAvailability = PdpStateCallbackHandler(this@PdpActivity, stateHolder, 8),
                goToWebsiteProductPage = PdpStateCallbackHandler(this@PdpActivity, stateHolder, 9),
                goToEmailUsWebsite = PdpStateActionHandler(this@PdpActivity, stateHolder, 8),
                onLeaveStoreMode = PdpActivityAction(this@PdpActivity, 11),
                onFindAsStoreClick = {
                    PdpDestinations.ToStoreLocatorPage(state.pdpAppConfigValues.storeLocatorUrl).toIntent(this@PdpActivity).startIntentActivity(this@PdpActivity)
                },
                onProductYmalClicked = PdpStateCallbackHandler(this@PdpActivity, stateHolder, 10),
                onUrlClicked = PdpActionHandler(this@PdpActivity, 0),
                onSeeCartClick = PdpStateActionHandler(this@PdpActivity, stateHolder, 0),
                onBackInStockNotifyMeClick = PdpActivityAction(this@PdpActivity, 4),
                onPermissionAccepted = PdpActionHandler(this@PdpActivity, 1),
                onPermissionLinkClick = PdpActivityAction(this@PdpActivity, 5),
                openStorePhoneCall = PdpActionHandler(this@PdpActivity, 2),
                onBackClick = onBack,
                openCameraSettings = PdpActivityAction(this@PdpActivity, 6),
                openVirtualTryOn = PdpStateActionHandler(this@PdpActivity, stateHolder, 2),
                openSelraTia = PdpStateActionHandler(this@PdpActivity, stateHolder, 3),
                share = PdpActivityAction(this@PdpActivity, 7),
                onValmeFenClicked = PdpActionHandler(this@PdpActivity, 3),
                // The contact method chosen in the sheet opens through the contact-us navigator; the
                // chat pane keeps clear of the system bars.
                onContactUsSelected = { method ->
                    contactUsNavigator.navigate(this@PdpActivity, method, bars.calculateTopPadding().value.toInt(), bars.calculateBottomPadding().value.toInt(), chatAttachable)
                },
                onAcceptTermsAndConditionsClicked = PdpActivityAction(this@PdpActivity, 8),
                openContextualSize = {},
                trackOnEditorialContentSwiped = PdpStateCallbackHandler(this@PdpActivity, stateHolder, 3),
                trackOnHighlightedContentClicked = PdpStateCallbackHandler(this@PdpActivity, stateHolder, 4),
                onCrossSellProductClicked = highlightedProductHandler(),
                onVirtualStudioConsentsAccepted = PdpActionHandler(this@PdpActivity, 4),
            )
        } }
    }

    /**
     * Shares the product's shareUrl only when a product is loaded and has one. The
     * screenshot-share tracking event is sent in every case, even with no product.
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

    /**
     * Removes the screenshot observer before the base class tears down the rest of the activity.
     */
    override fun onDestroy() {
        lifecycle.removeObserver(screenshotObserver)
        super.onDestroy()
    }

    /**
     * Holds the intent keys and factories for starting this page, plus static entry points that
     * reach private members of an activity instance.
     */
    companion object {

        /**
         * Keys for the start Intent. EXTRA_SKU is also read back from customization results.
         */
        internal const val EXTRA_SKU = "SKU"
        internal const val EXTRA_CATEGORY_ID = "CATEGORY_ID"
        internal const val EXTRA_CATALOG_MODE = "CATALOG_MODE"
        internal const val EXTRA_IS_EXCLUSIVE_SALE = "IS_EXCLUSIVE_SALE"
        internal const val EXTRA_STORE_RMS_CODE = "STORE_RMS_CODE"
        internal const val EXTRA_IS_FROM_NATIVE_SHARE = "IS_FROM_NATIVE_SHARE"
        /**
         * Private because they are used only inside this class, for customization intents and
         * results.
         */
        private const val EXTRA_CUSTOMIZATION_ID = "CUSTOMIZATION_ID"
        private const val EXTRA_CUSTOMIZATION_TYPE = "CUSTOMIZATION_TYPE"

        /**
         * Carries only the SKU, so every other extra falls back to its default; for example,
         * onCreate reads IS_EXCLUSIVE_SALE as false.
         */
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

        /**
         * Static accessors that expose the view models and the private result handlers to callers
         * outside the class.
         */
        @JvmStatic
        fun viewModelOf(activity: PdpActivity): PdpViewModel = activity.viewModel

        @JvmStatic
        fun permissionsViewModelOf(activity: PdpActivity): PermissionsViewModel = activity.permissionsViewModel

        @JvmStatic
        fun shareOnScreenshot(activity: PdpActivity) = activity.handleScreenshotTaken()

        /**
         * Refreshes the whole product through the view model rather than the wishlist state alone.
         */
        @JvmStatic
        fun refreshWishlist(activity: PdpActivity) = activity.viewModel.refreshProduct()

        @JvmStatic
        fun onCustomizationResult(activity: PdpActivity, result: ActivityResult) = activity.handleCustomizationResult(result)

        @JvmStatic
        fun onCameraPermissionResult(activity: PdpActivity, isGranted: Boolean) = activity.handleCameraPermissionResult(isGranted)

        /**
         * Stores the customization id as a Parcelable under the same key that readCustomizationId
         * reads.
         */
        fun createCustomizationIntent(
            context: Context,
            sku: String,
            customizationId: CustomizationIdUiModel
        ): Intent = Intent(
            context,
            PdpActivity::class.java
        ).putExtra(EXTRA_SKU, sku).putExtra(EXTRA_CUSTOMIZATION_ID, customizationId)

        /**
         * The cast selects the Parcelable overload of putExtra. Null arguments are stored as null
         * extras and read back as absent; for example, a null storeRmsCode yields null from
         * getStringExtra.
         */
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
    // Collection runs only while the activity is at least STARTED and restarts on each return.
    // Effects are therefore acted on only while the page is started.
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        activity.viewModel.sideEffect.collect { effect ->
            when (effect) {
                is PdpSideEffect.Navigation.NavigateToCustomization -> {
                    // Each customization type maps to its own web view page built from the
                    // effect's URL; for example, ENGRAVING opens the engraving page. Results
                    // return to handleCustomizationResult.
                    val destination = when (effect.customizationType) {
                        CustomizationType.MONOGRAM -> PdpDestinations.ToMyMonogramWebViewPage(effect.url)
                        CustomizationType.ENGRAVING -> PdpDestinations.ToEngravingWebViewPage(effect.url)
                        CustomizationType.HOTSTAMPING -> PdpDestinations.ToHotStampingWebViewPage(effect.url)
                        CustomizationType.PERFUME_ENGRAVING -> PdpDestinations.ToPerfumeEngravingWebViewPage(effect.url)
                        // No customization means no page to open.
                        CustomizationType.NO_CUSTOMIZATION -> null
                    }
                    // The null-safe calls make NO_CUSTOMIZATION launch nothing.
                    destination?.toIntent(activity)?.launchIntent(activity.customizationLauncher)
                }

                is PdpSideEffect.OnProductDetailError -> activity.isProductDetailError.value = true

                is PdpSideEffect.AddToCartFromWebView ->
                    PdpDestinations.ToWebViewPage(effect.product.webUrl).toIntent(activity).startIntentActivity(activity)

                // The added-to-cart sheet opens through bottomSheetAction.
                is PdpSideEffect.AddToCartSuccess -> Unit

                // The consent sheet opens through bottomSheetAction once the view model has loaded
                // the consent (displayConsentBottomSheet).
                is PdpSideEffect.OnDisplayBeautyLegalConsent -> Unit

                PdpSideEffect.Close -> activity.finish()
            }
        }
    }
}
