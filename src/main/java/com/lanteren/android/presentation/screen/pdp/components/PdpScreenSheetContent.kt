/*
 * Turns a PdpViewState and a fixed set of callbacks into one call to PdpBottomSheetContent, made
 * when an instance is invoked as a composable. State fields are read again on each invocation, so
 * the sheet reflects whatever state the instance was built with. Callbacks are forwarded either
 * directly or combined into wrapper objects with an integer argument. onAction1 is shared across
 * several sheet events, so changing it affects all of them.
 */
package com.lanteren.android.presentation.screen.pdp.components

import app.callbacks4.ScreenActionLambda
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.callbacks6.DispatchingCallback
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.screen.pdp.models.PdpViewState
import com.lanteren.android.presentation.screen.wishlist.components.DualActionRunner
import app.events.SheetEventLambda
import app.lambdas2.DispatchingFunction2
import app.galravel.PdpCallbackRouter

/**
 * All constructor arguments are private vals with no setters, so a new instance is needed to
 * change the state or any callback.
 */
internal class PdpScreenSheetContent(
    private val state: PdpViewState,
    private val bottomSheetType: PdpBottomSheetType,
    private val contactUsUiModel: ContactUsUiModel?,
    private val onAction1: () -> Unit,
    private val onAction2: () -> Unit,
    private val onAction3: () -> Unit,
    private val onAction4: (String) -> Unit,
    private val onAction5: () -> Unit,
    private val onAction6: (List<ContentItem>, Boolean) -> Unit,
    private val onAction7: (ContactUsUiModel) -> Unit,
    private val onAction8: () -> Unit,
    private val onAction9: (ConfirmationEmail, String) -> Unit,
    private val onAction10: () -> Unit,
    private val onAction11: () -> Unit,
    private val onAction12: (String) -> Unit,
    private val onAction13: (String) -> Unit,
    private val onAction14: (String) -> Unit,
    private val onAction15: (String?) -> Unit,
    private val onAction16: () -> Unit,
    private val onAction17: (String?) -> Unit,
    private val onAction18: () -> Unit,
    private val onAction19: (String) -> Unit,
    private val onAction20: () -> Unit,
    private val onAction21: () -> Unit,
    private val onAction22: (BundleLive?, Boolean) -> Unit,
    private val onAction23: () -> Unit,
    private val onAction24: (PdpMessage) -> Unit,
    private val onAction25: (Long) -> Unit,
    private val onAction26: (String) -> Unit,
    private val onAction27: (String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        PdpBottomSheetContent(
            inAppDispatch = state.inAppDispatch,
            bottomSheetType = bottomSheetType,
            product = state.product,
            contactUsUiModel = contactUsUiModel,
            customerServicePhoneNumber = state.pdpAppConfigValues.customerServicePhoneNumber,
            isPrimarySheetFeatureEnabled = state.pdpFeatureFlags.isPrimarySheetFeatureEnabled,
            isSecondarySheetFeatureEnabled = state.pdpFeatureFlags.isSecondarySheetFeatureEnabled,
            isSelraTiaEnabled = state.product?.isSelraTiaEnabled ?: false,
            consentBottomSheetContent = state.consentBottomSheetContent,
            onBarcodeDetected = DualActionRunner(onAction1, onAction2, 15),
            onContinueCorrectItemClick = onAction3,
            onNavigateToProductDetailPage = onAction4,
            onProductNotFound = onAction5,
            onOpenContactUsDeepLink = DispatchingCallback(15, onAction6, onAction1),
            onEmailGenerated = onAction7,
            onCameraBackButtonClick = onAction8,
            onTryInHomeImageClick = onAction9,
            onApplyProductShade = DualActionRunner(onAction10, onAction11, 16),
            onAddToCart = onAction12,
            onAddToWishlist = onAction13,
            onAddToFavorite = onAction14,
            onSocialShare = onAction15,
            onLiveBundles = DualActionRunner(onAction1, onAction16, 17),
            onProductVariant = onAction17,
            onCloseClick = SheetEventLambda(8, onAction18, onAction19),
            onDeleteReviewClicked = onAction20,
            onConfirmReviewDeletion = onAction21,
            questions = DispatchingFunction2(17, onAction22, onAction1),
            onDismiss = DualActionRunner(onAction23, onAction1, 18),
            onAction = ScreenActionLambda(onAction24, onAction1, onAction25, 28),
            onDismissToast = PdpCallbackRouter(onAction24, 7),
            onNavigateToBundlePdp = onAction26,
            onSeeAllClick = onAction27,
            onLayoutMessageImpression = onAction24,
            onDismissBottomSheet = onAction1,
        )
    }
}
