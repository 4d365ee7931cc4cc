/*
 * Chooses what the thank-you screen shows, based on the view state, inside an animated visibility
 * scope. Success renders SuccessContent with the confirmation detail and feature flags. Error
 * renders a single centered confirmation message, and any other state renders nothing. The caller
 * owns the bottom sheet state and the contentVisible flag: a shipping info click opens the sheet,
 * and a payment method icon click toggles the flag.
 */
package com.lanteren.android.presentation.screen.thankyou.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.remember.contentIntenseColor
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.screen.thankyou.models.ThankYouViewState
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Returns a lambda instead of emitting UI, so the caller can pass it as AnimatedVisibility
 * content; the state parameters are captured and the when runs each time the lambda is invoked.
 */
@Composable
internal fun ThankYouScreenContent(
    state: ThankYouViewState,
    sheetState: LVModalBottomSheetState,
    contentVisible: MutableState<Boolean>
): @Composable AnimatedVisibilityScope.() -> Unit = {
    when (state) {
        is ThankYouViewState.Success -> {
            val detail = state.checkoutConfirmationDetail
            val flags = state.featureFlags

            // contentVisible is passed as its current value, while the payment method toggle flips
            // the shared state, so the rendered content changes only on the next recomposition.
            SuccessContent(
                model = detail,
                featureFlags = flags,
                bottomSheetState = sheetState,
                bottomSheetLoading = contentVisible.value,
                onShippingInfoClick = { sheetState.show() },
                onPaymentMethodIconClicked = { contentVisible.value = !contentVisible.value }
            )
        }

        is ThankYouViewState.Error -> {
            // The error branch still confirms the order, using the message variant without an
            // email, centered across the full width.
            Column(
                modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The semantics id comes before the 32 horizontal padding in the modifier chain,
                // and the theme supplies color and style so the text matches the rest of the
                // screen.
                Text(
                    text = stringResource(CoreR.string.checkout_confirmation_message_without_email),
                    modifier = Modifier.withSemanticsId("thankYou_thankYouDescription_text")
                        .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing32),
                    color = LVAppDalteTiaTheme.contentIntenseColor(),
                    textAlign = TextAlign.Center,
                    style = LVAppDalteTiaTheme.typography.bodyM
                )
            }
        }

        else -> {
        }
    }
}
