/*
 * Cart preview content, mostly built from the mock cart item and cart, with empty callbacks so
 * nothing reacts to taps. Nested objects group the lambdas by the composable they render. Card
 * variants start from cartItemMock and change one field or argument. Each lambda is stored in a
 * val, so the same instance is reused, and no state passes between them.
 */
package com.lanteren.android.presentation.screen.cart.components.sections

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.lanteren.android.presentation.compose.components.LVNotificationData
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.cart.OutOfStockNotification
import com.lanteren.android.presentation.screen.cart.mocks.cartItemMock
import com.lanteren.android.presentation.screen.cart.mocks.customizationConfigurationMock
import com.lanteren.android.presentation.screen.cart.mocks.nativeCartMock
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductDisclaimerUiModel

// Composable lambdas shared by the cart section previews.
internal object ComposableSingletons {

    /**
     * Card previews share one baseline item and all-empty callbacks, so only the field or argument
     * each one changes affects what is shown.
     */
    object NativeCartItemKt {
        /**
         * Arguments go in by position, so reordering NativeCartItemControls parameters of matching
         * types, such as its two lambdas, would change this preview without a compile error.
         */
        val cartItemControlsPreview: @Composable () -> Unit = {
            NativeCartItemControls(Modifier, 90.dp, true, {}, {})
        }

        /**
         * Baseline card, not loading and with a null message; the variants below are compared
         * against it.
         */
        val cartItemDefaultPreview: @Composable () -> Unit = {
            NativeCartItemCard(
                cartItem = cartItemMock,
                isLoading = false,
                message = null,
                onRemoveClick = {},
                onQuantityChange = { _, _ -> },
                onItemClick = {},
                onActionClick = { _, _, _ -> },
            )
        }

        /**
         * Only the first disclaimer text is filled; the other two slots are
         * StringResourceUiModel.Empty.
         */
        val disclaimerPreview: @Composable () -> Unit = {
            NativeCartItemCard(
                cartItem = cartItemMock.copy(
                    productDisclaimer = ProductDisclaimerUiModel(
                        StringResourceUiModel.Text("Additional delivery time of up to 2 weeks may be required"),
                        StringResourceUiModel.Empty,
                        StringResourceUiModel.Empty,
                    ),
                ),
                isLoading = false,
                message = null,
                onRemoveClick = {},
                onQuantityChange = { _, _ -> },
                onItemClick = {},
                onActionClick = { _, _, _ -> },
            )
        }

        /**
         * Shows the card with the mock customization configuration attached.
         */
        val customizationPreview: @Composable () -> Unit = {
            NativeCartItemCard(
                cartItem = cartItemMock.copy(
                    customizationConfiguration = customizationConfigurationMock,
                ),
                isLoading = false,
                message = null,
                onRemoveClick = {},
                onQuantityChange = { _, _ -> },
                onItemClick = {},
                onActionClick = { _, _, _ -> },
            )
        }

        /**
         * The item data is unchanged here; only the non-null message text sets this case apart.
         */
        val outOfStockPreview: @Composable () -> Unit = {
            NativeCartItemCard(
                cartItem = cartItemMock.copy(),
                isLoading = false,
                message = "Out of stock product",
                onRemoveClick = {},
                onQuantityChange = { _, _ -> },
                onItemClick = {},
                onActionClick = { _, _, _ -> },
            )
        }
    }

    object NativeCartNotificationKt {
        /**
         * LocalContext.current is read during composition because the out-of-stock message is
         * built from a Context.
         */
        val notificationPreview: @Composable () -> Unit = {
            val context = LocalContext.current
            NativeCartNotification(
                notification = LVNotificationData(
                    OutOfStockNotification.icon,
                    OutOfStockNotification.message(context),
                ),
            )
        }
    }

    object NativeCartOrderDetailKt {
        /**
         * Renders order detail for the whole mock cart, not a single item.
         */
        val orderDetailPreview: @Composable () -> Unit = {
            NativeCartOrderDetail(nativeCartMock)
        }
    }
}
