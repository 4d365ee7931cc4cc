/*
 * Renders one return-or-exchange product row with fixed content: a product name, a picture URL,
 * alpha 0.0f, no modifier and two attribute strings.
 */
package com.lanteren.android.presentation.screen.orders.components.exchange

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

@Suppress("ktlint:standard:function-naming")
internal object OrderReturnOrExchangeComponentsLambda2 : Function2<Composer, Int, Unit> {
    override operator fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Returns without drawing when the composer is skipping and the low bits of changed are
        // 0b10, for example changed = 2.
        if (changed and 0b0011 == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -753269343,
                changed,
                -1,
                "com.lanteren.android.presentation.screen.orders.components.exchange.ComposableSingletons\$OrderReturnOrExchangeComponentsKt.lambda\$-753269343.<anonymous> (OrderReturnOrExchangeComponents.kt:528)"
            )
        }
        OrderReturnOrExchangeProduct(
            modifier = null,
            productName = "Sac stylé",
            pictureUrl = "https://images.example/products/bag-front-view.jpg",
            alpha = 0.0f,
            listOf("Mon Monogram", "Ambre"),
            composer,
            24624,
            9
        )
        // Ends the trace section only if tracing is active, mirroring the conditional start before
        // the product call.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
