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
import androidx.compose.foundation.layout.WindowInsets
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
import com.lanteren.android.presentation.screen.pdp.bottomsheet.BackInStockBottomSheet
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.BeautyVtoViewModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.applicationtips.ApplicationTipsBottomSheetContent
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyBottomSheet
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyNotificationAction
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModel
import com.lanteren.android.presentation.screen.permissions.models.PermissionsBottomSheet
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.collectLatest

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
    val viewState by viewModel.viewState.collectAsState()
    val permissionsState by permissionsViewModel.viewState.collectAsState()
    val bottomSheetState by viewModel.bottomSheet.collectAsState()
    val offsetPercentage by viewModel.dualSeparatorOffsetPercentage.collectAsState()
    val haptic = LocalHapticFeedback.current
    val context = LocalContext.current

    val snackbarHostState = remember { SnackbarHostState() }
    val selectedSkuForPermissionRequest = remember { mutableStateOf<SkuIdUiModel?>(null) }

    // Keyed on Unit, so the camera is signalled ready and notifications are collected once per
    // composition entry, not on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.onCameraReady()

        viewModel.notification.collect { notification ->
            if (notification.haptic) {
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            }
            val snackbarVisuals = notification.toSnackbarVisuals(context, LVColorScheme.DEFAULT)
            // showSnackbar suspends until the snackbar is dismissed or its action is used, so
            // notifications are shown one at a time and later ones wait in the flow.
            val result = snackbarHostState.showSnackbar(snackbarVisuals)
            // Dismissal or timeout triggers nothing; only a tap on the snackbar action routes the
            // user.
            if (result == SnackbarResult.ActionPerformed) {
                when (val action = notification.action) {
                    is BeautyNotificationAction.GoToWishlist -> {
                        routeToWishlist()
                    }
                    is BeautyNotificationAction.GoToCart -> {
                        onSeeCartClick()
                    }

                    is BeautyNotificationAction.NotifyItem -> {
                        viewModel.showBottomSheet(
                            newState = BeautyBottomSheet.BackInStock(
                                item = action.item,
                                multipleATCBackInStockFeatureFlag = viewState.featureFlags.multipleATCBackInStockFeatureFlag,
                            ),
                            hidePrimaryAction = false,
                        )
                    }

                    else -> {}
                }
            }
        }
    }

    LaunchedEffect(permissionsState.currentBottomSheet) {
        // Only a non-None permission sheet replaces the current sheet; a return to None does not
        // close it, which is left to the permission event collector or a dismissal.
        if (permissionsState.currentBottomSheet != PermissionsBottomSheet.None) {
            viewModel.showBottomSheet(
                newState = BeautyBottomSheet.Permissions(data = permissionsState.currentBottomSheet),
                hidePrimaryAction = false
            )
        }
    }

    LaunchedEffect(Unit) {
        // collectLatest cancels handling of an earlier event when a new one arrives, but each step
        // here is synchronous, so every event closes the sheet and consumes the pending SKU.
        permissionsViewModel.permissionEvents.collectLatest {
            viewModel.showBottomSheet(newState = null, hidePrimaryAction = false)
            // The SKU is read before being cleared, so a shade picked for a back-in-stock request
            // is selected again once any permission event arrives; with no pending SKU nothing is
            // selected.
            selectedSkuForPermissionRequest.value?.value?.let(viewModel::selectShade)
            selectedSkuForPermissionRequest.value = null
        }
    }

    BeautyVtoScreen(
        viewState = viewState,
        snackbarHostState = snackbarHostState,
        offsetPercentage = offsetPercentage,
        onBackClick = { onBackPressed() },
        onTakePictureClick = {
            onTakePictureClick()
        },
        onAddToWishlistClick = { onAddToWishlistClick(viewState.isInWishlist) },
        onAddToCartClick = onAddToCartClick,
        onStackingClick = onStackingClick,
        onDualClick = onDualClick,
        onTryOnProductSelected = viewModel::onTryOnProductSelected,
        onTryOnStackingProductClick = viewModel::onTryOnStackingProductClick,
        onComparedProductClick = viewModel::onComparedProductClick,
        onDualSeparatorDragged = onDualSeparatorDragged,
        onLookClick = viewModel::onLookClick,
        onApplicationTipsClick = viewModel::openApplicationTips,
        onLookSelectorClick = viewModel::trackLookSelectorClicked,
        onSelectDualColorClick = viewModel::trackOnSelectDualColorClicked,
        onColorSliderSwipe = viewModel::trackColorSliderSwipe,
    )
    // A null sheet state means no sheet; the modal is only composed, and its state only
    // remembered, while a sheet is requested.
    if (bottomSheetState != null) {
        val sheetState = rememberLVModalBottomSheetState(
            confirmStateChange = { true },
        )
        val screenHeight = LocalConfiguration.current.screenHeightDp.dp
        // Caps the sheet at 85% of the screen, e.g. 800dp becomes 680dp, and the same height is
        // passed to the tips content.
        val modalSheetHeight = screenHeight * 0.85f
        LVModalBottomSheet(
            sheetState = sheetState,
            closeContentDescription = stringResource(id = CoreR.string.alt_close),
            windowInsets = WindowInsets(0, 0, 0, 0),
            onDismissRequest = {
                viewModel.showBottomSheet(newState = null, hidePrimaryAction = false)
            },
        ) {
            Box(
                modifier = Modifier
                    .animateContentSize()
                    .navigationBarsPadding()
                    .heightIn(max = modalSheetHeight),
                contentAlignment = Alignment.TopStart,
            ) {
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
                        // One unavailable item switches the whole sheet to the notify-me layout;
                        // an empty list counts as all available.
                        val isCTAModeledOnUnavailability = state.items.any { !it.available }
                        if(isCTAModeledOnUnavailability) {
                            BeautyNotifyAddToCartBottomSheetContent(
                                items = state.items,
                                isMultipleButtonFlagOn = viewState.featureFlags.isMultipleButtonFlagOn,
                                onNotifyMeClicked = { item ->
                                    viewModel.showBottomSheet(
                                        newState = null,
                                        hidePrimaryAction = false
                                    )
                                    viewModel.setLooks(listOf(SkuIdUiModel(item.value)))
                                },
                                onAddToCartClicked = {
                                    viewModel.multipleAddToCart(viewState.looks)
                                },
                                onGoToProductPageClicked = {
                                    goToProductPage(context, viewState)
                                }
                            )
                        } else {
                            BeautyMultipleAddToCartBottomSheetContent(
                                items = state.items,
                                onAddClicked = { viewModel.multipleAddToCart(it) },
                                onItemSelected = viewModel::trackSelectProductMultipleAddToCart,
                            )
                        }
                    }
                    is BeautyBottomSheet.BackInStock -> {
                        BackInStockBottomSheet(
                            actionButtonText = stringResource(id = CoreR.string.multiple_add_to_cart_notify_me_button),
                            sku = state.item.sku,
                            productName = state.item.name,
                            productColor = state.item.color,
                            productImageUrl = state.item.imageUrl,
                            isLegalConsentRequired = state.multipleATCBackInStockFeatureFlag,
                            onRequestPermission = {
                                selectedSkuForPermissionRequest.value = state.item.sku
                                permissionsViewModel.notifyBackInStock(state.item)
                            },
                        )
                    }
                    is BeautyBottomSheet.Permissions -> {
                        // Same instance as state, cast again from the delegated value.
                        val permissionSheet = (bottomSheetState as BeautyBottomSheet.Permissions)
                        LVGenericBottomSheetContent(
                            title = permissionSheet.data.title.resolve(context),
                            message = permissionSheet.data.message.resolve(context),
                            primaryActionText = permissionSheet.data.positiveText.resolve(context),
                            secondaryActionText = permissionSheet.data.link?.resolve(context),
                            onPrimaryActionClick = {
                                permissionsViewModel.onPermissionRequested(
                                    permissionSheet.data,
                                    context,
                                )
                            },
                            onSecondaryActionClick = {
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
                            looks = viewState.currentApplicationTips,
                            isTryOnReady = viewState.isBottomSheetLoading,
                            onThumbnailClick = {
                                onRecommendedProductClicked(it)
                                viewModel.openUrl(it.value)
                            },
                            onScreenDisplayed = viewModel::trackVtoHowToApplyScreen,
                            onScroll = viewModel::trackVtoHowToApplyScroll,
                            onRecommendedSwipe = viewModel::trackRecommendedSwipe,
                            containerHeight = modalSheetHeight,
                        )
                    else -> {}
                }
            }
        }
    }
}
