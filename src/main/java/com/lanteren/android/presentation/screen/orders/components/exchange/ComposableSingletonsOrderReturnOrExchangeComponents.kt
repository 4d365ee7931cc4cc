/*
 * Holds a fixed set of composable lambdas as shared singletons. Each is wrapped by
 * composableLambdaInstance with an integer key and tracking set to false. Five of the six hand
 * over an existing block object through its INSTANCE. One renders a returned-product row inline
 * with fixed sample values.
 */
package com.lanteren.android.presentation.screen.orders.components.exchange

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Blocks referenced by their compiled class are composable bodies declared elsewhere in this package.
object ComposableSingletonsOrderReturnOrExchangeComponents {
    @JvmField
    val lambda753269343: ComposableLambda = composableLambdaInstance(
        -753269343,
        false,
        `ComposableSingletons$OrderReturnOrExchangeComponentsKt$2`.INSTANCE,
    )

    @JvmField
    val lambda241347858: ComposableLambda = composableLambdaInstance(
        241347858,
        false,
    ) @Composable {
        // Sample values only: a product name, an image address and two detail lines. Nothing here
        // reacts to input.
        OrderReturnOrExchangeProductReturned(
            productName = "Sac stylé",
            imageUrl = "https://images.shop.example/images/catalog/1/PP_VP_L/sac-coussin-pm-h27-sacs-%C3%A0-main--M20769_PM2_Front%20view.jpg",
            productDetails = listOf("Mon Monogram", "Ambre"),
        )
    }

    @JvmField
    val lambda1162327009: ComposableLambda = composableLambdaInstance(
        1162327009,
        false,
        `ComposableSingletons$OrderReturnOrExchangeComponentsKt$lambda$1162327009$1`.INSTANCE,
    )

    @JvmField
    val lambda1735887393: ComposableLambda = composableLambdaInstance(
        -1735887393,
        false,
        `ComposableSingletons$OrderReturnOrExchangeComponentsKt$1`.INSTANCE,
    )

    @JvmField
    val lambda1313632141: ComposableLambda = composableLambdaInstance(
        1313632141,
        false,
        `ComposableSingletons$OrderReturnOrExchangeComponentsKt$lambda$1313632141$1`.INSTANCE,
    )

    @JvmField
    val lambda1077074833: ComposableLambda = composableLambdaInstance(
        1077074833,
        false,
        `ComposableSingletons$OrderReturnOrExchangeComponentsKt$lambda$1077074833$1`.INSTANCE,
    )
}
