/*
 * Renders the body of the cart screen's bottom sheet by choosing one sheet from the current screen
 * value. NativeCartBottomSheetLayout is the public entry point. It takes every model and callback
 * that any sheet might need and passes each branch only the parts it uses. The out-of-stock,
 * disclaimer and commercial sheets are private to this file, and each has a preview wrapped in
 * LVAppDalteTiaTheme. The reinsurance and proceed-checkout sheets are called here with their slice
 * of the inputs.
 */
package com.lanteren.android.presentation.screen.cart.components.bottomsheets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.paypal.checkout.approve.Approval
import com.lanteren.android.daltetia.components.components.LVCustomBottomSheetContent
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVIcon
import com.lanteren.android.daltetia.ui.theme.templates.LVGenericBottomSheetContent
import com.lanteren.android.presentation.compose.AutoLinkHtmlText
import com.lanteren.android.presentation.model.stringhandling.resolve
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.cart.CommercialNotification
import com.lanteren.android.presentation.screen.cart.models.CartItemUiModel
import com.lanteren.android.presentation.screen.cart.models.NativeCartViewState
import com.lanteren.android.presentation.screen.cart.models.PaymentOption
import com.lanteren.android.presentation.screen.cart.mocks.cartItemMock
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductDisclaimerUiModel
import com.lanteren.android.presentation.screen.reinsurance.components.ReinsuranceBottomSheet
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Height cap for the commercial sheet's scrollable column. Content taller than 450dp scrolls
 * inside the sheet instead of making the sheet taller.
 */
private val maxSheetHeight = 450.dp

/**
 * With a null notification, the sheet gets a null title and an empty HTML body, so it still
 * renders without crashing.
 */
@Composable
private fun NativeCartBottomSheetCommercial(
    notification: CommercialNotification?,
) {
    LVCustomBottomSheetContent(
        title = notification?.modalTitle,
    ) {
        // heightIn comes before verticalScroll, so the scroll container is bounded at
        // maxSheetHeight. Long modal HTML then scrolls within that bound.
        Column(
            modifier =
                Modifier
                    .heightIn(
                        min = LVAppDalteTiaTheme.dimens.dimens0,
                        max = maxSheetHeight,
                    ).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The empty-string fallback keeps the text call valid when there is no notification,
            // at the cost of an empty body.
            AutoLinkHtmlText(
                html = notification?.modalContent ?: "",
                style = LVAppDalteTiaTheme.typography.bodyS,
            )
            // The trailing spacer sits inside the scrolled column, so the last line of text can
            // scroll clear of the sheet's bottom edge.
            Spacer(Modifier.height(LVAppDalteTiaTheme.dimens.dimens40))
        }
    }
}

@Preview
@Composable
private fun NativeCartBottomSheetCommercialPreview() {
    LVAppDalteTiaTheme {
        // A null notification shows the empty-sheet case: no title and no body text.
        NativeCartBottomSheetCommercial(
            notification = null,
        )
    }
}

/**
 * Reads the disclaimer pop-in strings from the cart item. If the item or its disclaimer is
 * missing, the sheet still opens with no title and empty text.
 */
@Composable
private fun NativeCartBottomSheetDisclaimer(
    model: CartItemUiModel?,
) {
    val context = LocalContext.current

    // The body falls back to an empty string because Text needs a non-null value. The title stays
    // nullable and is passed on as is.
    val contentText = model?.disclaimer?.popInContent?.resolve(context) ?: ""
    val titleText = model?.disclaimer?.popInTitle?.resolve(context)

    LVCustomBottomSheetContent(title = titleText) {
        Text(
            text = contentText,
            modifier = Modifier.padding(bottom = LVAppDalteTiaTheme.spacings.spacing24),
            style = LVAppDalteTiaTheme.typography.bodyS,
        )
    }
}

@Preview
@Composable
private fun NativeCartBottomSheetDisclaimerPreview() {
    LVAppDalteTiaTheme {
        // The preview copies the shared mock with imageUrl and size cleared and a plain-text
        // disclaimer. Only the pop-in title and content are read by this sheet.
        NativeCartBottomSheetDisclaimer(
            model = cartItemMock.copy(
                imageUrl = "",
                size = null,
                disclaimer = ProductDisclaimerUiModel(
                    disclaimerStringResource = StringResourceUiModel.Text(""),
                    popInTitle = StringResourceUiModel.Text("Disclaimer Title"),
                    popInContent = StringResourceUiModel.Text("Disclaimer Content"),
                ),
            ),
        )
    }
}

/**
 * Out-of-stock notice with one call to action. Its strings and icon are fixed resources, so it
 * needs no model.
 */
@Composable
private fun NativeCartBottomSheetOutOfStock(
    onUpdateCartClicked: () -> Unit,
    onCloseBottomSheet: () -> Unit,
) {
    LVGenericBottomSheetContent(
        title = stringResource(CoreR.string.shoppingcart_outofstock_modale_title),
        bottomSheetIcon = { modifier ->
            Image(
                painter = painterResource(LVIcon.cart),
                contentDescription = null,
                modifier = modifier,
            )
        },
        description = stringResource(CoreR.string.shoppingcart_outofstock_modale_subtitle),
        primaryButtonText = stringResource(CoreR.string.shoppingcart_outofstock_modale_cta),
        onPrimaryButtonClick = {
            onUpdateCartClicked()
            onCloseBottomSheet()
        },
    )
}

@Preview
@Composable
private fun NativeCartBottomSheetOutOfStockPreview() {
    LVAppDalteTiaTheme {
        NativeCartBottomSheetOutOfStock(
            onUpdateCartClicked = {},
            onCloseBottomSheet = {},
        )
    }
}

/**
 * Takes inputs for every sheet type, even though any one screen uses only a few of them. Callers
 * must supply all of them regardless of which screen is active.
 */
@Composable
fun NativeCartBottomSheetLayout(
    currentScreen: NativeCartBottomSheetScreen,
    viewState: NativeCartViewState,
    model: CartItemUiModel?,
    reinsurance: ReinsuranceUiModel?,
    notification: CommercialNotification?,
    onCloseBottomSheet: () -> Unit,
    trackProceedToCheckoutClicked: (String) -> Unit,
    onUpdateCartClicked: () -> Unit,
    onProceedError: () -> Unit,
    proceedCheckout: (PaymentOption) -> Unit,
    onLoginPaypalConfirmed: (Approval) -> Unit,
    onUrlClicked: (String) -> Unit,
) {
    when (currentScreen) {
        NativeCartBottomSheetScreen.BottomSheetOutOfStock ->
            NativeCartBottomSheetOutOfStock(onUpdateCartClicked, onCloseBottomSheet)
        NativeCartBottomSheetScreen.BottomSheetReinsurance ->
            ReinsuranceBottomSheet(reinsurance, onUrlClicked)
        NativeCartBottomSheetScreen.BottomSheetDisclaimer ->
            NativeCartBottomSheetDisclaimer(model)
        NativeCartBottomSheetScreen.BottomSheetCommercial ->
            NativeCartBottomSheetCommercial(notification)
        // This sheet hands back a possibly null Approval. Null approvals are dropped, so
        // onLoginPaypalConfirmed is only ever called with a non-null Approval.
        NativeCartBottomSheetScreen.BottomSheetProceedCheckout ->
            NativeCartBottomSheetProceedCheckout(
                viewState = viewState,
                trackProceedToCheckoutClicked = trackProceedToCheckoutClicked,
                onProceedError = onProceedError,
                proceedCheckout = proceedCheckout,
                closeBottomSheet = onCloseBottomSheet,
                onLoginPaypalConfirmed = { approval -> approval?.let(onLoginPaypalConfirmed) },
            )
    }
}
