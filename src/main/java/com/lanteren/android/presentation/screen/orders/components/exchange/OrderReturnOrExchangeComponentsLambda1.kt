/*
 * Draws a fixed-size loading panel: a full-width, 400 dp tall box filled with the theme's
 * extra-light surface color, with the default bottom-sheet loading content centered inside. Each
 * call may skip entirely, and otherwise wraps its work in an optional trace section.
 */
package com.lanteren.android.presentation.screen.orders.components.exchange

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

@Suppress("ktlint:standard:function-naming")
internal object OrderReturnOrExchangeComponentsLambda1 : Function2<Composer, Int, Unit> {
    override operator fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Skips when the low two bits of the flags are 0b10 and the composer allows skipping. For
        // changed = 2 that is 2 and 3 = 2.
        if (changed and 0b0011 == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The trace start sits after the early return, so a skipped call never opens a section
        // that the end below would have to close.
        if (isTraceInProgress()) {
            traceEventStart(
                -1735887393,
                changed,
                -1,
                "com.lanteren.android.presentation.screen.orders.components.exchange.ComposableSingletons\$OrderReturnOrExchangeComponentsKt.lambda\$-1735887393.<anonymous> (OrderReturnOrExchangeComponents.kt:569)"
            )
        }
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(400.dp)
                    .background(
                        surfaceExtraLightColor(
                            LVAppDalteTiaTheme,
                            composer,
                            0
                        )
                    ),
            contentAlignment = Alignment.Center
        ) {
            BottomSheetLoadingDefault(
                composer
            )
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
