/*
 * Shows the shopping cart screen and picks a loading, error, empty or filled layout from the cart
 * view model's state, with packaging and reinsurance data taken from a second view model.
 * Long-running effects collect the view model's flows (out-of-stock items, wish list requests,
 * snackbar messages, checkout URLs and app events) and turn them into sheets, snackbars, activity
 * launches or handler calls. One modal sheet serves every cart sub-screen: showBottomSheet stores
 * the screen, item and reinsurance model in remembered state before showing it, and the sheet body
 * reads them back. The contact-us sheet is a separate sheet opened from the top bar.
 */
package com.lanteren.android.presentation.screen.cart.components

import app.ui.remember.surfaceLightColor
import android.annotation.SuppressLint
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.Lifecycle
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVHeaderTopBar
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.TopBarActionScope
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.compose.components.ProgressView
import com.lanteren.android.presentation.compose.components.rememberLifecycleEvent
import com.lanteren.android.presentation.contact.compose.ContactUsBottomSheet
import com.lanteren.android.presentation.contact.compose.ContactUsIcon
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.extensions.consumeClicks
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.screen.account.editavatar.components.TopBarAvatar
import com.lanteren.android.presentation.screen.cart.CommercialNotification
import com.lanteren.android.presentation.screen.cart.NativeCartViewModel
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.presentation.model.stringhandling.resolve
import com.lanteren.android.presentation.screen.cart.NativeCartDestinations
import com.lanteren.android.presentation.screen.cart.toIntent
import com.lanteren.android.presentation.screen.cart.models.AddToWishlistRequest
import com.lanteren.android.presentation.screen.cart.models.CartTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.PdpActivity
import com.lanteren.android.presentation.screen.authentication.welcome.model.LoginContext
import com.lanteren.android.presentation.screen.cart.components.bottomsheets.NativeCartBottomSheetScreen
import com.lanteren.android.presentation.screen.cart.components.bottomsheets.NativeCartBottomSheetLayout
import com.lanteren.android.presentation.screen.cart.models.CartItemUiModel
import com.lanteren.android.presentation.screen.cart.models.CartPreviousScreen
import com.lanteren.android.presentation.screen.reinsurance.ReinsuranceViewModel
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceUiModel
import com.lanteren.foundation.model.domain.model.cart.GiftOption
import com.lanteren.foundation.model.domain.model.chat.ScreenType
import com.lanteren.foundation.model.domain.model.product.ReinsurancePageType
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.collectLatest

/**
 * Builds the whole cart screen from the two view models, and hands navigation that leaves the cart
 * back to the caller through the callback parameters.
 */
@SuppressLint("StringFormatInvalid")
@Composable
fun NativeCartComposable(
    viewModel: NativeCartViewModel,
    reinsuranceViewModel: ReinsuranceViewModel,
    previousScreen: CartPreviousScreen,
    onBackPressed: () -> Unit,
    openCatalog: () -> Unit,
    onGiftMessageClicked: (option: GiftOption?) -> Unit,
    onPackagingClicked: () -> Unit,
    onSamplesClicked: () -> Unit,
    onUrlClicked: (url: String) -> Unit,
    onContactUsSelected: (method: ContactUsMethod) -> Unit,
    onAcceptTermsAndConditionsClicked: () -> Unit,
    onPackagingCardLinkClicked: (String?) -> Unit,
) {

    val context = LocalContext.current
    // Collected through a delegate, so every new view state recomposes the screen; the two
    // reinsurance states below are kept as State objects and read through .value where they are
    // passed on.
    val nativeCartViewState by viewModel.viewState.collectAsState()
    val packagingUiModelState = reinsuranceViewModel.packagingState.collectAsState()
    val pageState = reinsuranceViewModel.reinsuranceState.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    val lifecycleEvent = rememberLifecycleEvent()
    // Opened by the top bar's contact icon and passed to ContactUsBottomSheet; it is separate from
    // bottomSheetState, which holds the cart sub-screens.
    val sheetState = rememberLVModalBottomSheetState()

    val contactUsSheetState = rememberLVModalBottomSheetState()

    // True when the cart was opened from MAIN; it selects the header top bar with no back button
    // and leaves out navigation bar padding on the sticky bottom view.
    val isFromMarket = previousScreen == CartPreviousScreen.MAIN

    val cart = nativeCartViewState.cart

    // The simple reinsurance page is used only when every cart item asks for it
    LaunchedEffect(cart) {
        // Reruns whenever the cart changes. Two items both isBaby give true; one non-baby item
        // gives false; an empty list or a null cart also give false, because the null result is
        // compared with true.
        reinsuranceViewModel.loadReinsurance(
            nativeCartViewState.cart?.cartItems?.let { items -> items.isNotEmpty() && items.all { it.isBaby } } == true,
            ReinsurancePageType.CART
        )
    }

    // Replaced by the navigation handler before the sign-in screen is launched
    var signInLauncher: () -> Unit by remember { mutableStateOf<() -> Unit>({}) }

    // Whatever the activity result is, the callback runs the action held in signInLauncher at the
    // moment of return, so that action must be stored before launch.
    val authSignInLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()

    ) { signInLauncher() }


    // Shared by product pages, the PayPal web view and the checkout URL collector; on return the
    // cart is fetched again so changes made on those screens appear.
    val contractPackaging = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()

    ) { viewModel.getCartFullWithMonitoring() }


    // Only the first commercial notification is passed to the sheet layout; null when there is
    // none.
    val nativeCartNotifications =
        nativeCartViewState.cartNotifications.filterIsInstance<CommercialNotification>().firstOrNull()

    // Every sheet state change is accepted.
    val bottomSheetState = rememberLVModalBottomSheetState(confirmValueChange = { true })

    // These three states hold what the modal sheet shows; a null screen leaves the sheet body
    // empty.
    val showCartBottomSheetState =
        remember { mutableStateOf<NativeCartBottomSheetScreen?>(null) }

    val cartItemUiModel =
        remember { mutableStateOf<CartItemUiModel?>(null) }

    val reinsuranceUiModelState =
        remember { mutableStateOf<ReinsuranceUiModel?>(null) }

    // Hides the sheet and clears the screen, so a later show starts from fresh content.
    val dismissBottomSheet: () -> Unit = {
        bottomSheetState.hide()
        showCartBottomSheetState.value = null
    }

    // Content state is written before show(), so the sheet never opens over stale or missing
    // content.
    val showBottomSheet: (NativeCartBottomSheetScreen, CartItemUiModel?, ReinsuranceUiModel?) -> Unit =
        { screen, cartItem, reinsurance ->
            showCartBottomSheetState.value = screen
            cartItemUiModel.value = cartItem
            reinsuranceUiModelState.value = reinsurance
            bottomSheetState.show()
        }

    // Keyed on the lifecycle event, so it reruns on each change; only ON_RESUME reports the cart
    // screen as shown.
    LaunchedEffect(lifecycleEvent) {
        val isOnResume = lifecycleEvent == Lifecycle.Event.ON_RESUME

        if (isOnResume){
            viewModel.onScreenShown(ScreenType.CART)
        }
    }

    // Started once; each emission opens the out-of-stock sheet with no item or reinsurance model.
    LaunchedEffect(true) {
        viewModel.observeCartItems().collectLatest {
            showBottomSheet(NativeCartBottomSheetScreen.BottomSheetOutOfStock, null, null)
        }
    }

    LaunchedEffect(true) {
        // Every message is cast to a wish list request.
        viewModel
            .observeMessages()
            .collect { request ->
                request as AddToWishlistRequest
                // A logged-out user signs in first; the wish list request runs again on return.
                if (request.isUserLogged) {
                    // With a signed-in user the gift flag is set at once with true.
                    viewModel.setItemGift(true, request.cartItemToAdd)
                } else {
                    // Stored before launching, so the sign-in result callback calls setItemGift
                    // with false for the same item.
                    signInLauncher = { viewModel.setItemGift(false, request.cartItemToAdd) }
                    authSignInLauncher.launch(
                        NativeCartDestinations.ToLoginPage(loginContext = LoginContext.WISHLIST).toIntent(context)
                    )
                }
            }
    }

    LaunchedEffect(Unit) {
        // showSnackbar suspends until the snackbar goes away, and collect waits for it, so
        // messages are shown one after another.
        viewModel.notification.collect { message ->
            snackbarHostState.showSnackbar(
                message.message.resolve(context),
            )
        }
    }

    // The checkout collector lives as long as the screen, so it reads the latest view state
    // through this holder instead of the state captured at launch.
    val checkoutViewState = rememberUpdatedState(nativeCartViewState)
    LaunchedEffect(Unit) {
        collectClassicCheckoutUrl(viewModel, contractPackaging, context, previousScreen, checkoutViewState)
    }

    LaunchedEffect(Unit) {
        // With collectLatest a new event cancels the handler of the previous one if it is still
        // running.
        viewModel.observeEvents().collectLatest { event ->
            handleAppEvent(event as AppEvent, viewModel)
        }
    }

    val currentOnBackPressed by rememberUpdatedState(onBackPressed)

    // One top bar shared by all four layouts; the back action is read through the updated state,
    // so the latest callback runs.
    val topAppBar = remember<@Composable () -> Unit> {
        {
            CartTopAppBar(
                nativeCartViewState.contactUsUiModel,
                isFromMarket,
                false,
                sheetState,
                onContactUsSelected,
                currentOnBackPressed
            )
        }
    }

    when {
        // The full-screen loader appears only before any cart exists or while the contribution
        // loads; a reload with a cart present, say after a quantity change, falls through to the
        // filled layout and its overlay.
        with(nativeCartViewState) { (isCartLoading && cart == null) || isContributionLoading } -> {
            NativeCartLoadingScreen(snackbarHostState, topAppBar)
        }

        nativeCartViewState.isError -> {
            // Retry fetches the whole cart again.
            NativeCartErrorScreen(snackbarHostState, topAppBar, viewModel::getCartFull)
        }

        nativeCartViewState.isEmpty -> {
            NativeCartEmptyScreen(snackbarHostState, topAppBar, openCatalog)
        }

        else -> {
            // True only for a cart that exists with no items; a null cart gives false.
            val isCartEmpty = nativeCartViewState.cart?.cartItems?.isEmpty() == true

            Scaffold(
                containerColor = LVAppDalteTiaTheme.surfaceLightColor(),
                contentWindowInsets = WindowInsets.zeroInsets(),
                snackbarHost = {
                    LVSnackbar(snackbarHostState = snackbarHostState)
                },
                topBar = topAppBar,
                bottomBar = {
                    if (!isCartEmpty) {
                        // True when the cart has at least one item; a null cart gives false.
                        val hasStickyOption = nativeCartViewState.cart?.cartItems?.isNotEmpty() == true
                        NativeCartStickyBottomView(
                            Modifier
                                .background(LVAppDalteTiaTheme.colors.sem.surfaceExtraLight)
                                .conditional(!isFromMarket) { navigationBarsPadding() },
                            hasStickyOption,
                            nativeCartViewState,
                            showBottomSheet,
                            { viewModel.selectPaymentOption(it) }
                        )
                    }
                },
            ) { innerPadding ->
                if (!isCartEmpty) {

                    // A product tap opens its page through contractPackaging so the cart reloads
                    // on return; removing the gift option selects None, a sample tap deselects it
                    // with false, and coupons are passed by their inner id.
                    NativeCartFilledScreen(
                        Modifier.padding(innerPadding),
                        nativeCartViewState,
                        packagingUiModelState.value,
                        pageState.value,
                        { item -> contractPackaging.launch(PdpActivity.createIntent(context, item.sku.id)) },
                        { onGiftMessageClicked(nativeCartViewState.cart?.giftOption) },
                        { viewModel.selectGiftOption(GiftOption.None) },
                        onPackagingClicked,
                        onSamplesClicked,
                        { sample -> viewModel.setPerfumeSampleSelected(sample, false) },
                        viewModel::refreshCart,
                        viewModel::updateQuantity,
                        reinsuranceViewModel::trackOpenMenu,
                        showBottomSheet,
                        { id -> viewModel.applyCoupon(id.id) },
                        { id -> viewModel.removeCoupon(id.id) },
                        { item -> viewModel.setItemSelected(true, item) },
                        viewModel::removeItem,
                        onPackagingCardLinkClicked
                    )

                    // The overlay fills the screen and swallows clicks, so the cart cannot be
                    // changed while it reloads.
                    if (nativeCartViewState.isCartLoading) {
                        ProgressView(
                            modifier = Modifier
                                .fillMaxSize()
                                .consumeClicks()
                        )
                    }

                    // Read during composition because the effect block below cannot call
                    // composable functions.
                    val localContext = LocalContext.current
                    val loadingDescription = stringResource(CoreR.string.content_description_loading)

                    // Announces the loading state to accessibility services
                    LaunchedEffect(nativeCartViewState.isCartLoading) {
                        if (nativeCartViewState.isCartLoading) {
                            // The announcement is sent only when the service exists and is
                            // enabled, and only when loading starts, not when it ends.
                            val manager = localContext.getSystemService(AccessibilityManager::class.java)
                            if (manager != null && manager.isEnabled) {
                                val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
                                event.text.add(loadingDescription)
                                manager.sendAccessibilityEvent(event)
                            }
                        }
                    }
                }
            }
        }
    }

    // The sheet is composed only while its state asks for it; onCloseClicked clears the screen and
    // tracks the close with the current reinsurance model.
    if (bottomSheetState.showBottomSheet) {
        LVModalBottomSheet(
            modifier = Modifier.statusBarsPadding(),
            title = stringResource(CoreR.string.nc_title_shopping_cart),
            onCloseClicked = {
                showCartBottomSheetState.value = null
                reinsuranceViewModel.trackCloseMenu(reinsuranceUiModelState.value)
            },
            sheetState = bottomSheetState,
        ) {
            // A null screen, for instance after dismissBottomSheet, renders nothing inside the
            // sheet.
            showCartBottomSheetState.value?.let {
                // Checkout clicks are tracked with their label; after a PayPal approval the
                // returned URL opens in a web view through contractPackaging only when it is not
                // blank, so the cart reloads afterwards.
                NativeCartBottomSheetLayout(
                    it,
                    nativeCartViewState,
                    cartItemUiModel.value,
                    reinsuranceUiModelState.value,
                    nativeCartNotifications,
                    dismissBottomSheet,
                    { label -> viewModel.trackCartEvent(CartTrackingUiModel.ProceedToCheckoutClick(label)) },
                    viewModel::getCartFull,
                    viewModel::retry,
                    { option -> viewModel.selectPaymentOption(option) },
                    { approval ->
                        viewModel.onPayPalApproved(approval).takeIf { it.isNotBlank() }?.let { url ->
                            contractPackaging.launch(NativeCartDestinations.ToWebViewPage(url).toIntent(context))
                        }
                    },
                    onUrlClicked
                )
            }
        }
    }

    val contactUsUiModel = nativeCartViewState.contactUsUiModel


    // Always composed; whether it is visible depends on sheetState, which the top bar's contact
    // icon opens.
    ContactUsBottomSheet(
        contactUsUiModel,
        sheetState,
        contactUsSheetState,
        onContactUsSelected,
        onAcceptTermsAndConditionsClicked
    )
}

/**
 * Shows a header bar with no back button when showHeader is true, else a standard bar with back;
 * both bars get the same actions.
 */
@Composable
private fun CartTopAppBar(
    contactUsUiModel: ContactUsUiModel,
    showHeader: Boolean,
    showAvatar: Boolean,
    sheetState: LVModalBottomSheetState,
    onContactUsSelected: (method: ContactUsMethod) -> Unit,
    onBack: () -> Unit,
) {
    // The contact icon appears only when contact-us can be opened: tapping it opens the contact
    // sheet, while its notification goes straight to chat. The avatar appears only when showAvatar
    // is true, and the cart screen always passes false.
    val actions: @Composable TopBarActionScope.(scheme: LVColorScheme) -> Unit = {
        if (contactUsUiModel.canOpenContactUs) {
            ContactUsIcon(
                contactUsUiModel = contactUsUiModel,
                onClick = {
                    sheetState.show()
                },
                onNotificationClick = {
                    onContactUsSelected(ContactUsMethod.Chat)
                }
            )
        }
        if (showAvatar) {
            TopBarAvatar()
        }
    }
    // Both bars carry an empty semantics node that does not merge their children, and both use the
    // shopping cart title.
    if (showHeader) {
        LVHeaderTopBar(
            Modifier.semantics(mergeDescendants = false) { },
            stringResource(CoreR.string.nc_title_shopping_cart),
            actions
        )
    } else {
        LVStandardTopBar(
            modifier = Modifier.semantics(mergeDescendants = false) { },
            title = stringResource(CoreR.string.nc_title_shopping_cart),
            onBackClick = onBack,
            actions = actions
        )
    }
}
