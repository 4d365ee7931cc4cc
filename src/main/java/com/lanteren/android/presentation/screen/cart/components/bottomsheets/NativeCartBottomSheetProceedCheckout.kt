/*
 * Shows a bottom sheet with two ways to check out: a PayPal payment button and a secondary button
 * for other payment methods. The PayPal button is a classic Android view hosted in Compose. Its
 * setup connects PayPal's create-order, approve and error callbacks to the caller's lambdas, so
 * this composable holds no checkout state of its own. When PayPal asks for an order, the code
 * records a "paypal" tracking event and starts checkout with PaypalExpress. Approval closes the
 * sheet, then hands the approval on.
 */
package com.lanteren.android.presentation.screen.cart.components.bottomsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import com.paypal.checkout.approve.Approval
import com.paypal.checkout.approve.OnApprove
import com.paypal.checkout.createorder.CreateOrder
import com.paypal.checkout.error.OnError
import com.paypal.checkout.paymentbutton.PaymentButtonContainer
import com.lanteren.android.daltetia.components.components.LVCustomBottomSheetContent
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.presentation.screen.cart.models.NativeCartViewState
import com.lanteren.android.presentation.screen.cart.models.PaymentOption
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Every action leaves through the lambda parameters, so the caller's lambdas decide what checkout,
 * tracking and sheet dismissal actually do.
 */
@Composable
internal fun NativeCartBottomSheetProceedCheckout(
    viewState: NativeCartViewState,
    trackProceedToCheckoutClicked: (String) -> Unit,
    onProceedError: () -> Unit,
    proceedCheckout: (PaymentOption) -> Unit,
    closeBottomSheet: () -> Unit,
    onLoginPaypalConfirmed: (Approval?) -> Unit,
) {
    LVCustomBottomSheetContent(
        title = stringResource(CoreR.string.shoppingcart_proceedtocheckout),
    ) {
        // Items are stacked full width with spacing16 between them and vertical padding of the
        // same size. In the AndroidView below, factory builds the container once and update runs
        // setup again on recomposition, so the lambdas it captures stay current.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = LVAppDalteTiaTheme.spacings.spacing16,
                ),
            verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing16),
            horizontalAlignment = Alignment.Start,
        ) {
            // PayPal payment button hosted as a classic Android view
            AndroidView(
                modifier = Modifier.fillMaxWidth(),
                factory = { context ->
                    PaymentButtonContainer(context)
                },
                update = { paymentButtonContainer ->
                    paymentButtonContainer.setup(
                        createOrder = CreateOrder { createOrderActions ->
                            trackProceedToCheckoutClicked("paypal")
                            // The order actions go with the option, so the checkout that is started
                            // hands PayPal its order id.
                            proceedCheckout(PaymentOption.PaypalExpress(createOrderActions))
                        },
                        onApprove = OnApprove { approval ->
                            closeBottomSheet()
                            // The approval is typed as nullable, so the receiver must handle a
                            // missing approval.
                            onLoginPaypalConfirmed(approval)
                        },
                        onError = OnError {
                            // The error value PayPal supplies is not passed on, so the caller only
                            // learns that the PayPal flow failed.
                            onProceedError()
                        },
                    )
                }
            )
            // Unlike the PayPal path, this button records no tracking event, and it closes the
            // sheet before classic checkout starts.
            LVButton(
                configuration = LVAppDalteTiaTheme.buttons.secondary,
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(CoreR.string.cart_other_payment_cta),
                onClick = {
                    closeBottomSheet()
                    proceedCheckout(PaymentOption.ClassicCheckout)
                }
            )
        }
    }
}

/**
 * Renders the sheet with a default view state and no-op callbacks, so the preview does nothing
 * when tapped.
 */
@Composable
@Preview
private fun NativeCartBottomSheetProceedCheckoutPreview() {
    LVAppDalteTiaTheme {
        NativeCartBottomSheetProceedCheckout(
            viewState = NativeCartViewState(),
            onProceedError = {},
            proceedCheckout = {},
            closeBottomSheet = {},
            onLoginPaypalConfirmed = {},
            trackProceedToCheckoutClicked = {},
        )
    }
}
