/*
 * Runs the beauty virtual try-on screen by joining BeautyVtoViewModel and PermissionsViewModel. It
 * collects their state flows, draws BeautyVtoScreen, and opens one modal bottom sheet whenever the
 * view model's bottomSheet value is not null. Snackbar notifications are shown one after another,
 * and their action buttons can route to the wishlist or the cart, or open a back-in-stock sheet.
 * The back-in-stock flow spans both view models: notify-me stores the SKU and asks for
 * permissions, permission sheets are copied into a Permissions bottom sheet, and a permission
 * event closes the sheet and selects the stored shade.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.components

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.templates.LVGenericBottomSheetContent
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.model.stringhandling.resolve
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.orders.components.returns.legacy.LoadingAnimation
import com.lanteren.android.presentation.screen.pdp.PdpActivity
import com.lanteren.android.presentation.screen.pdp.bottomsheet.BackInStockBottomSheet
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.BeautyVtoViewModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.applicationtips.ApplicationTipsBottomSheetContent
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyBottomSheet
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyNotificationAction
import com.lanteren.android.presentation.screen.permissions.PermissionContext
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModel
import com.lanteren.android.presentation.screen.permissions.models.PermissionsBottomSheet
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

/**
 * Navigation, cart and wishlist actions come in as lambdas, while try-on selection, sheets and
 * notifications go through viewModel. The wishlist lambda receives the current isInWishlist flag,
 * so the caller decides from it whether to open the wishlist.
 */
@OptIn(markerClass = [ExperimentalMaterial3Api::class])
@Composable
fun BeautyVtoComposable(
    viewModel: BeautyVtoViewModel,
    permissionsViewModel: PermissionsViewModel,
    onBackPressed: () -> Unit,
    onTakePictureClick: () -> Unit,
    onAddToWishlistClick: (openWishlist: Boolean) -> Unit,
    routeToWishlist: () -> Unit,
    onSeeCartClick: () -> Unit,
    onStackingClick: () -> Unit,
    onDualClick: () -> Unit,
    onDualSeparatorDragged: (Float) -> Unit,
    onAddToCartClick: () -> Unit,
    onRecommendedProductClicked: (SkuIdUiModel) -> Unit,
) {
    // These are delegated to Compose State, so a read inside a long-running effect or a callback
    // gets the latest value, not the value from the first composition.
    val viewState by viewModel.viewState.collectAsState()
    val permissionsState by permissionsViewModel.viewState.collectAsState()
    val bottomSheetState by viewModel.bottomSheet.collectAsState()
    val offsetPercentage by viewModel.dualSeparatorOffsetPercentage.collectAsState()
    val haptic = LocalHapticFeedback.current
    val context = LocalContext.current

    // Remembered so it survives recomposition. The notification effect shows snackbars on it, and
    // BeautyVtoScreen receives the same instance.
    val snackbarHostState = remember { SnackbarHostState() }
    // Holds the SKU from the notify-me tap until the next permission event. Null means no request
    // is pending. It is a plain MutableState, so it is accessed through value.
    val selectedSkuForPermissionRequest = remember { mutableStateOf<SkuIdUiModel?>(null) }

    // Keyed on Unit, so it runs once while this composable stays in composition. The camera is
    // started before collecting notifications, because the collect below never returns on its own.
    LaunchedEffect(Unit) {
        viewModel.startCamera()

        // Null emissions are skipped. Because showSnackbar suspends, the next notification is not
        // handled until the current snackbar is dismissed or its action is pressed.
        viewModel.notification.filterNotNull().collect { notification ->
            if (notification.haptic) {
                // The long-press haptic fires before the snackbar appears, and only for
                // notifications that ask for it.
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            }
            val snackbarVisuals = notification.toSnackbarVisuals(context, LVColorScheme.DEFAULT)
            // The result tells an action-button press apart from a dismissal; only ActionPerformed
            // routes anywhere.
            val result = snackbarHostState.showSnackbar(snackbarVisuals)
            if (result == SnackbarResult.ActionPerformed) {
                // Any other action type, or a snackbar without a matching action, does nothing
                // after the tap.
                when (val action = notification.action) {
                    is BeautyNotificationAction.GoToWishlist -> {
                        routeToWishlist()
                    }
                    is BeautyNotificationAction.GoToCart -> {
                        onSeeCartClick()
                    }

                    is BeautyNotificationAction.NotifyItem -> {
                        // The legal-consent flag is read when the action is tapped, so a flag
                        // change while the snackbar was visible is taken into account.
                        viewModel.showBottomSheet(
                            bottomSheet = BeautyBottomSheet.BackInStock(
                                item = action.item,
                                isLegalConsentRequired = viewState.featureFlags.isBackInStockLegalConsentEnabled,
                            ),
                            modify = false,
                        )
                    }

                    else -> {}
                }
            }
        }
    }

    // Runs again each time the permissions view model changes its sheet. A value of None does not
    // close the beauty sheet here; closing happens through the permission event or through
    // dismissal.
    LaunchedEffect(permissionsState.currentBottomSheet) {
        // Any non-None permission sheet replaces whatever beauty sheet is open.
        if (permissionsState.currentBottomSheet !is PermissionsBottomSheet.None) {
            viewModel.showBottomSheet(
                bottomSheet = BeautyBottomSheet.Permissions(data = permissionsState.currentBottomSheet),
                modify = false
            )
        }
    }

    // For each permission event, the sheet is closed and the pending shade is selected, if there
    // is one. The SKU is read before it is cleared, so the order of these steps matters; if no SKU
    // is pending, only the sheet closes.
    LaunchedEffect(Unit) {
        permissionsViewModel.getPermissionEvents().collectLatest {
            viewModel.showBottomSheet(bottomSheet = null, modify = false)
            selectedSkuForPermissionRequest.value?.id?.let(viewModel::selectShade)
            selectedSkuForPermissionRequest.value = null
        }
    }

    // Screen-level actions go straight to the view model or to the lambdas passed in. The stacking
    // and dual mode switches are left to the caller.
    BeautyVtoScreen(
        viewState = viewState,
        snackbarHostState = snackbarHostState,
        dualSeparatorWidthFraction = offsetPercentage,
        onBackPressed = { onBackPressed() },
        onTakePictureClick = {
            onTakePictureClick()
        },
        onAddToWishlistClick = { onAddToWishlistClick(viewState.isInWishlist) },
        onAddToCartClick = onAddToCartClick,
        onStackingClick = onStackingClick,
        onDualClick = onDualClick,
        onTryOnProductSelected = viewModel::selectProduct,
        // In STACKING and DUAL mode, addProduct sets the stacked or the compared product.
        onTryOnStackingProductClick = viewModel::addProduct,
        onComparedProductClick = viewModel::addProduct,
        onDualSeparatorDragged = onDualSeparatorDragged,
        onLookClick = viewModel::selectLook,
        onOpenTutorialClicked = viewModel::onHelpClick,
        // The try-on events (BeautyVtoTrackingUiModel) have no tracker in this version.
        trackLookSelectorClicked = {},
        trackOnSelectDualColorClicked = {},
        trackColorSliderSwipe = {},
    )
    // The sheet exists only while bottomSheet is not null. Setting it to null removes the sheet
    // from composition instead of hiding it.
    if (bottomSheetState != null) {
        // Every state change is accepted, so the user can always swipe the sheet away;
        // onDismissRequest then clears the view model's value.
        val sheetState = rememberLVModalBottomSheetState(
            confirmValueChange = { true },
        )
        val screenHeight = LocalConfiguration.current.screenHeightDp.dp
        // For example, an 800 dp tall screen caps the sheet content at 680 dp. The same cap is
        // passed to the application tips content.
        val modalSheetHeight = screenHeight * 0.85f
        LVModalBottomSheet(
            sheetState = sheetState,
            closeContentDescription = stringResource(id = CoreR.string.alt_close),
            onDismissRequest = {
                viewModel.showBottomSheet(bottomSheet = null, modify = false)
            },
        ) {
            // animateContentSize smooths the height change when the content switches, for example
            // from Loading to the loaded sheet, within the height cap.
            Box(
                modifier = Modifier
                    .animateContentSize()
                    .navigationBarsPadding()
                    .heightIn(max = modalSheetHeight),
                contentAlignment = Alignment.TopStart,
            ) {
                // The local val allows a smart cast to each sheet type, which the delegated
                // property does not. Application tips use viewState for their data and loading
                // flag, not the sheet value. Sheet types without a branch draw an empty sheet.
                when (val state = bottomSheetState) {
                    is BeautyBottomSheet.Loading -> {
                        Box(
                            modifier = Modifier
                                .padding(
                                    top = LVAppDalteTiaTheme.spacings.spacing72,
                                    bottom = LVAppDalteTiaTheme.spacings.spacing80,
                                )
                                .fillMaxWidth(),
                            contentAlignment = Alignment.Center,
                        ) {
                            LoadingAnimation()
                        }
                    }
                    is BeautyBottomSheet.AddToCartMultiple -> {
                        // If any item is unavailable, the notify variant is used. For example,
                        // three items with one unavailable show the notify content, while three
                        // available items show the multiple add-to-cart content.
                        val isCTAModeledOnUnavailability = state.items.any { !it.available }
                        if(isCTAModeledOnUnavailability) {
                            // Its add-to-cart action sends a one-item list. Its notify action
                            // replaces this sheet with the back-in-stock sheet for that item.
                            BeautyNotifyAddToCartBottomSheetContent(
                                items = state.items,
                                isNotifyEnabled = viewState.featureFlags.isBackInStockEnabled,
                                onNotify = { item ->
                                    viewModel.showBottomSheet(
                                        bottomSheet = BeautyBottomSheet.BackInStock(
                                            item = item,
                                            isLegalConsentRequired = viewState.featureFlags.isBackInStockLegalConsentEnabled,
                                        ),
                                        modify = false
                                    )
                                },
                                onAddToCart = { sku ->
                                    viewModel.addToCart(listOf(sku))
                                },
                                // Availability is asked from the product page of the selected shade.
                                onCallForAvailability = {
                                    viewState.selectedTryOnProduct?.let { product ->
                                        context.startActivity(PdpActivity.createIntent(context, product.sku.id))
                                    }
                                }
                            )
                        } else {
                            // Only reached when every item is available. addToCart receives
                            // whatever list the content hands back.
                            BeautyMultipleAddToCartBottomSheetContent(
                                items = state.items,
                                onAddToCart = { viewModel.addToCart(it) },
                                // Selecting an item is only tracked, and the try-on events have no tracker.
                                onItemSelected = { _, _ -> },
                            )
                        }
                    }
                    is BeautyBottomSheet.BackInStock -> {
                        // Notify-me does not subscribe directly. It stores the SKU and requests
                        // BackInStock permissions, and the permission flow later closes this sheet
                        // and selects that shade.
                        BackInStockBottomSheet(
                            title = stringResource(id = CoreR.string.multiple_add_to_cart_notify_me_button),
                            sku = state.item.sku.id,
                            productName = state.item.name,
                            reference = state.item.color,
                            imageUrl = state.item.imageUrl,
                            showCheckbox = state.isLegalConsentRequired,
                            onNotifyMe = {
                                selectedSkuForPermissionRequest.value = state.item.sku
                                permissionsViewModel.requestPermissions(PermissionContext.BackInStock)
                            },
                        )
                    }
                    is BeautyBottomSheet.Permissions -> {
                        val permissionSheet = (bottomSheetState as BeautyBottomSheet.Permissions)
                        // Texts come from the permissions view model's current sheet. The primary
                        // button reports the BackInStock context, the same context used by the
                        // request in the back-in-stock sheet.
                        LVGenericBottomSheetContent(
                            title = permissionSheet.data.title.resolve(context),
                            description = permissionSheet.data.message.resolve(context),
                            primaryButtonText = permissionSheet.data.positiveText.resolve(context),
                            linkText = permissionSheet.data.link?.resolve(context),
                            onPrimaryButtonClick = {
                                permissionsViewModel.onPositiveClickBottomSheet(PermissionContext.BackInStock)
                            },
                            onLinkClick = {
                                // Opens the app's system settings page
                                context.startActivity(
                                    Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", context.packageName, null),
                                    )
                                )
                            },
                        )
                    }
                    is BeautyBottomSheet.ApplicationTips ->
                        ApplicationTipsBottomSheetContent(
                            applicationTipsUiModel = viewState.currentApplicationTips,
                            isRecommendedLoading = viewState.isBottomSheetLoading,
                            screenHeight = modalSheetHeight,
                            onRecommendedProductClicked = {
                                onRecommendedProductClicked(it)
                                viewModel.onOpenUrl(it.id)
                            },
                            trackHowToApplyScreen = {},
                            trackScrollPercentageReached = {},
                            trackRecommendedSwipe = {},
                        )
                    else -> {}
                }
            }
        }
    }
}
