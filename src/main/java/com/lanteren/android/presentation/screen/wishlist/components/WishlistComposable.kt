/*
 * Renders the wishlist screen from the WishlistViewModel's view state, picking a loading, error,
 * filled or empty layout and drawing bottom sheets and a store-mode overlay over it. Notifications
 * from the view model become snackbars through one SnackbarHostState, which is passed to whichever
 * layout is showing. The top bar is built once as a composable lambda and handed to every layout.
 * In store mode the top bar hides the contact icon, back navigation is allowed only while the view
 * model reports store mode as still valid, and product taps carry the state's rmsCode.
 */
package com.lanteren.android.presentation.screen.wishlist.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.contact.compose.ContactUsBottomSheet
import com.lanteren.android.presentation.contact.compose.ContactUsIcon
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.account.editavatar.components.TopBarAvatar
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.storemode.components.StoreModeInvalid
import com.lanteren.android.presentation.screen.wishlist.WishlistViewModel
import com.lanteren.android.presentation.screen.wishlist.model.WishlistIdUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.collectLatest

@Composable
internal fun WishlistComposable(
    viewModel: WishlistViewModel,
    isStoreMode: Boolean = false,
    showAvatar: Boolean,
    onBack: (() -> Unit)? = null,
    startWishlist: () -> Unit,
    shareWishlist: () -> Unit,
    onItemExpanded: (WishlistIdUiModel, SkuIdUiModel) -> Unit,
    onItemCollapsed: (WishlistIdUiModel) -> Unit,
    deleteProduct: (SkuIdUiModel) -> Unit,
    openProductDetails: (SkuIdUiModel, rmsCode: String?) -> Unit,
    onExitStoreMode: () -> Unit,
    onContactUsSelected: (ContactUsMethod) -> Unit,
    onAcceptTermsAndConditionsClicked: () -> Unit
) {
    val context = LocalContext.current
    val state by viewModel.viewState.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on Unit, so collection starts once when this enters composition; collectLatest cancels
    // a snackbar that is still suspended in showSnackbar when the next notification arrives, so a
    // newer message replaces an older one.
    LaunchedEffect(Unit) {
        viewModel.notification.collectLatest { notification ->
            val snackbarVisuals = notification.toSnackbarVisuals(context, LVColorScheme.DEFAULT)
            snackbarHostState.showSnackbar(snackbarVisuals)
        }
    }
    val infoBottomSheetState = rememberLVModalBottomSheetState()
    val sendMessageBottomSheetState = rememberLVModalBottomSheetState()
    // Remembered against the sheet state so the same lambda survives recomposition; the top bar's
    // contact icon calls it to open the contact sheet composed at the end.
    val openInfoSheetAction = remember(infoBottomSheetState) { { infoBottomSheetState.show() } }
    val bottomSheetState = rememberLVModalBottomSheetState()
    var bottomSheetScreen = remember { mutableStateOf<WishlistBottomSheetScreen?>(null) }
    val openBottomSheet = remember(bottomSheetState) {
        {
            bottomSheetState.show()
        }
    }
    val topBar: @Composable () -> Unit = @Composable {
        WishlistTopBar(
            isStoreMode = isStoreMode,
            storeModeValidator = viewModel::isStoreModeStillValid,
            onNavigateBack = onBack,
            contactUsUiModel = state.contactUsUiModel,
            showAvatar = showAvatar,
            onContactSupport = openInfoSheetAction,
            onContactUsSelected = onContactUsSelected
        )
    }
    // A null wishlist or null items list counts as empty, so with no data and no loading or error
    // flag the empty screen is shown.
    val isWishlistEmpty = state.wishlist?.items?.isEmpty() ?: true
    // Order matters: loading wins over error, and error wins over content, so a state with both
    // isLoading and isError set shows only the loading screen.
    if (state.isLoading) {
        WishlistLoadingScreen(topBar)
    } else if (state.isError) {
        WishlistErrorScreen(
            snackbarHostState = snackbarHostState,
            topBar = topBar,
            onActionClicked = viewModel::retry
        )
    } else if (isWishlistEmpty.not()) {
        // In store mode a tap opens details only if the view model still reports store mode as
        // valid, passing state.rmsCode; otherwise the tap does nothing. Outside store mode rmsCode
        // is always null.
        val openProduct = { skuIdUiModel: SkuIdUiModel ->
            val sku = skuIdUiModel.id
            if (isStoreMode) {
                if (viewModel.isStoreModeStillValid()) {
                    openProductDetails(SkuIdUiModel(sku), state.rmsCode)
                }
            } else {
                openProductDetails(SkuIdUiModel(sku), null)
            }
        }
        // Items are always editable here, while the share button appears only in store mode.
        WishlistScreen(
            snackbarHostState = snackbarHostState,
            viewState = state,
            topBar = topBar,
            isEditable = true,
            showShareButton = isStoreMode,
            shareWishlist = shareWishlist,
            onItemExpanded = onItemExpanded,
            onItemCollapsed = onItemCollapsed,
            openProductDetail = openProduct,
            deleteProduct = deleteProduct
        )
    } else {
        // Reached when not loading, not in error and the list is null or empty; the action button
        // starts a new wishlist through the caller.
        WishlistEmptyScreen(
            snackbarHostState = snackbarHostState,
            topBar = topBar,
            onActionClicked = startWishlist
        )
    }
    // The sheet is composed only while its state says it is shown, and its content stays blank
    // while bottomSheetScreen holds null.
    if (bottomSheetState.showBottomSheet) {
        LVModalBottomSheet(
            modifier = Modifier.statusBarsPadding(),
            closeContentDescription = stringResource(CoreR.string.alt_close),
            sheetState = bottomSheetState,
            content = {
                bottomSheetScreen.value?.let { screen ->
                    WishlistBottomSheetLayout(screen, {}, { bottomSheetState.hide() })
                }
            }
        )
    }
    // Declared after the layouts so it draws over them; it fades in only when in store mode and
    // the view state says store mode is no longer valid.
    AnimatedVisibility(
        visible = state.storeModeStillValid.not() && isStoreMode,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Empty click handler keeps touches from reaching the content underneath
        StoreModeInvalid(Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.85f))
            .clickableOnce(onClick = { }), onExitStoreMode)
    }
    // Always composed; whether it is visible depends on infoBottomSheetState, and accepting the
    // terms goes through the view model, which is handed the caller's callback.
    ContactUsBottomSheet(
        contactUsUiModel = state.contactUsUiModel,
        contactUsBottomSheetState = infoBottomSheetState,
        termsAndConditionsBottomSheetState = sendMessageBottomSheetState,
        onContactUsSelected = onContactUsSelected,
        onAcceptTermsAndConditionsClicked = remember(viewModel, onAcceptTermsAndConditionsClicked) {
            { viewModel.acceptTermsAndConditions(onAcceptTermsAndConditionsClicked) }
        }
    )
}

/**
 * Shared top bar for every layout; its behaviour depends on store mode, the contact model and the
 * avatar flag.
 */
@Composable
private fun WishlistTopBar(
    isStoreMode: Boolean,
    storeModeValidator: () -> Boolean,
    onNavigateBack: (() -> Unit)?,
    contactUsUiModel: ContactUsUiModel,
    showAvatar: Boolean,
    onContactSupport: () -> Unit,
    onContactUsSelected: (ContactUsMethod) -> Unit,
) {
    // The back button is dropped when no handler is given, and in store mode also when the
    // validator returns false; the validator runs during composition, so the result reflects
    // validity at the last recomposition, not at click time.
    LVStandardTopBar(
        onBackClick = onNavigateBack?.takeIf { isStoreMode.not() || storeModeValidator() },
        title = stringResource(CoreR.string.mylv_dashboard_mywishlists),
        actions = {
            with(LVAppDalteTiaTheme) {
                // The contact icon shows only outside store mode and when the model allows
                // contact; its notification badge opens the chat method directly rather than the
                // contact sheet.
                if (isStoreMode.not() && contactUsUiModel.canOpenContactUs) {
                    ContactUsIcon(
                        modifier = Modifier.padding(end = dimens.dimens16),
                        contactUsUiModel = contactUsUiModel,
                        onClick = onContactSupport,
                        onNotificationClick = remember(onContactUsSelected) { { onContactUsSelected(ContactUsMethod.Chat) } }
                    )
                }
                if (showAvatar) {
                    TopBarAvatar()
                }
                // A trailing spacer is always added after the actions, whether or not the icon or
                // avatar is shown.
                Spacer(Modifier.width(spacings.spacing8))
            }
        }
    )
}
