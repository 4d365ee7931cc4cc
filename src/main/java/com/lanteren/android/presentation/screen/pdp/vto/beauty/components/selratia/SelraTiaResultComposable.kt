/*
 * Shows the beauty try-on recommendation result screen and connects it to the beauty and
 * permissions view models, a tracker, a snackbar host and one modal bottom sheet. View state,
 * permission state and the current sheet are collected as Compose state, and screen callbacks send
 * a tracking hit before calling the caller's lambda. Notifications become snackbars, and a
 * snackbar action can open cart navigation or a back-in-stock sheet. The back-in-stock flow runs
 * in order: the user taps notify me, the shade is stored in `selectedSkuId` and permissions are
 * requested. Permission sheets are then mirrored into this screen's sheet, and the next permission
 * event closes the sheet and applies the stored shade.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.lanteren.android.presentation.screen.pdp.vto.beauty.components.selratia

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.templates.LVGenericBottomSheetContent
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVSelraTiaLocalProvider
import com.lanteren.android.presentation.model.stringhandling.resolve
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.pdp.bottomsheet.BackInStockBottomSheet
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.BeautyVtoViewModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyBottomSheet
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyNotificationAction
import com.lanteren.android.presentation.screen.pdp.vto.beauty.tracking.localSelraTiaTracker
import com.lanteren.android.presentation.screen.pdp.vto.beauty.tracking.SelraTiaTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.tracking.toHit
import com.lanteren.android.presentation.screen.permissions.PermissionContext
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModel
import com.lanteren.android.presentation.screen.permissions.models.PermissionsBottomSheet
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

@Composable
fun SelraTiaResultComposable(
  viewModel: BeautyVtoViewModel,
  permissionsViewModel: PermissionsViewModel,
  onBackPressed: () -> Unit,
  onSeeCartClicked: () -> Unit,
  onTryItClicked: (SkuIdUiModel) -> Unit,
) {
  LVSelraTiaLocalProvider {
    // This read must stay inside the `LVSelraTiaLocalProvider` block so that the composition local
    // resolves to the provided tracker.
    val trackerAdapter = localSelraTiaTracker.current
    val selraTiaViewState by viewModel.selraTiaViewState.collectAsState()
    val permissionsViewState by permissionsViewModel.viewState.collectAsState()
    val bottomSheetState by viewModel.bottomSheet.collectAsState()
    // This is empty when there is no response yet, so hits built from it may carry an empty list.
    val skuRecommendations =
      selraTiaViewState.selraTiaResponse?.recommendations?.map { it.product.sku } ?: emptyList()
    // This holds the shade picked in the back-in-stock sheet until a permission event consumes it.
    // Plain `remember` keeps it across recompositions only.
    val selectedSkuId = remember { mutableStateOf<SkuIdUiModel?>(null) }

    // Keyed on Unit, this runs once per entry into composition and sends the SKU list as it stood
    // at that first composition.
    LaunchedEffect(Unit) {
      val hit = SelraTiaTrackingUiModel
        .SelraTiaRecommendationScreen(skuRecommendations)
        .toHit()
      trackerAdapter.tracker.sendHit(hit)
    }

    // Observe permission view state
    LaunchedEffect(permissionsViewState.currentBottomSheet) {
      // `None` means the permissions flow wants no sheet. Any other value replaces this screen's
      // sheet, wrapped so the `when` below can render it.
      if (permissionsViewState.currentBottomSheet !is PermissionsBottomSheet.None) {
        viewModel.showBottomSheet(BeautyBottomSheet.Permissions(permissionsViewState.currentBottomSheet), false)
      }
    }

    LaunchedEffect(Unit) {
      // `collectLatest` cancels unfinished handling when a newer event arrives. Each event closes
      // the sheet and applies the stored shade, then clears it. The clear must come after the
      // select, or the shade would be lost.
      permissionsViewModel.getPermissionEvents().collectLatest {
        viewModel.showBottomSheet(null, false)
        selectedSkuId.value?.let { viewModel.selectShade(it.id) }
        selectedSkuId.value = null
      }
    }

    BackHandler(
      onBack = onBackPressed,
    )

    // Notification handling
    val haptic = LocalHapticFeedback.current
    val context = LocalContext.current
    // This single host instance is shared between the collector below and `SelraTiaResultScreen`,
    // which displays it.
    val snackbarHostState = remember { SnackbarHostState() }
    LaunchedEffect(Unit) {
      // Null notifications are skipped. Because `showSnackbar` suspends until the snackbar closes,
      // notifications are shown one at a time in arrival order.
      viewModel.notification.filterNotNull().collect { notification ->
        if (notification.haptic) haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        val snackbarResult = snackbarHostState.showSnackbar(
          notification.toSnackbarVisuals(
            context,
            LVColorScheme.DEFAULT,
          ),
        )
        // A dismissed snackbar needs no follow-up. Only a tapped action is dispatched, by the
        // notification's action type.
        when (snackbarResult) {
          SnackbarResult.Dismissed -> {}
          SnackbarResult.ActionPerformed -> {
            when (val action = notification.action) {
              is BeautyNotificationAction.GoToCart -> onSeeCartClicked()
              is BeautyNotificationAction.NotifyItem -> {
                // `selraTiaViewState` is a delegated local, so this reads the current consent flag
                // when the action is tapped, not the value from when the effect started.
                viewModel.showBottomSheet(
                  BeautyBottomSheet.BackInStock(
                    action.item,
                    selraTiaViewState.featureFlags.isBackInStockLegalConsentEnabled,
                  ),
                  false,
                )
              }
              else -> {}
            }
          }
        }
      }
    }

    // Each wrapped callback sends its tracking hit first and then does its work. Add to cart
    // passes a single-element list to `setLooks`.
    SelraTiaResultScreen(
      selraTiaViewState,
      snackbarHostState = snackbarHostState,
      onBackPressed = {
        trackerAdapter.tracker.sendHit(SelraTiaTrackingUiModel.OnCloseRecommendationsEvent.toHit())
        onBackPressed()
      },
      onTryItClicked = { skuId ->
        trackerAdapter.tracker.sendHit(
          SelraTiaTrackingUiModel.OnTryOnClickedEvent(skuRecommendations).toHit(),
        )
        onTryItClicked(skuId)
      },
      onAddToCartClicked = { skuId, productName ->
        trackerAdapter.tracker.sendHit(
          SelraTiaTrackingUiModel.OnAddToCartClickedEvent(
            sku = skuId,
            productName = productName,
          ).toHit(),
        )
        viewModel.setLooks(listOf(skuId.id))
      },
      trackRecommendationSwiped = { productName ->
        trackerAdapter.tracker.sendHit(SelraTiaTrackingUiModel.OnRecommendationsSwipedEvent(productName).toHit())
      },
    )

    // The sheet exists in composition only while the view model holds a sheet. Setting it to null
    // on dismiss removes it.
    if (bottomSheetState != null) {
      // Accepting every value change lets the user swipe or tap outside to hide the sheet.
      val modalSheetState = rememberLVModalBottomSheetState(
        confirmValueChange = { true },
      )

      // The cap is 85% of screen height. For example, an 800 dp screen gives a maximum of 680 dp,
      // and longer content is clipped to that height.
      val maxHeight = LocalConfiguration.current.screenHeightDp.dp * 0.85f
      val contentDescription = stringResource(CoreR.string.alt_close)

      LVModalBottomSheet(
        onDismissRequest = { viewModel.showBottomSheet(null, false) },
        sheetState = modalSheetState,
      ) {
        Box(
          modifier = Modifier
            .animateContentSize()
            .navigationBarsPadding()
            .heightIn(max = maxHeight),
        ) {
          // Binding to a local gives a smart cast, which a delegated property read does not allow.
          when (val bottomSheet = bottomSheetState) {
            is BeautyBottomSheet.BackInStock -> {
              // The item's `color` field is passed as the reference, and the consent checkbox
              // follows the flag captured when the sheet was opened.
              BackInStockBottomSheet(
                title = stringResource(CoreR.string.multiple_add_to_cart_notify_me_button),
                sku = bottomSheet.item.sku.id,
                reference = bottomSheet.item.color,
                productName = bottomSheet.item.name,
                imageUrl = bottomSheet.item.imageUrl,
                showCheckbox = bottomSheet.isLegalConsentRequired,
                onNotifyMe = {
                  // Remember the shade so it can be applied once the permission flow answers
                  selectedSkuId.value = bottomSheet.item.sku
                  permissionsViewModel.requestPermissions(PermissionContext.BackInStock)
                },
              )
            }

            is BeautyBottomSheet.Permissions -> {
              val data = bottomSheet.data
              // The title, description and button texts are resolved against the current context.
              // The link opens this app's system details settings page, built from a `package`
              // scheme URI with the app's package name.
              LVGenericBottomSheetContent(
                title = data.title.resolve(context),
                description = data.message.resolve(context),
                primaryButtonText = data.positiveText.resolve(context),
                onPrimaryButtonClick = { permissionsViewModel.onPositiveClickBottomSheet(PermissionContext.BackInStock) },
                linkText = data.link?.resolve(context),
                onLinkClick = {
                  context.startActivity(
                    Intent(
                      Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                      Uri.fromParts("package", context.packageName, null),
                    ),
                  )
                },
              )
            }

            else -> { }
          }
        }
      }
    }
  }
}
