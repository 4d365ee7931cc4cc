/*
 * Shows the full-success confirmation for a returned order in the same 400 dp full-width box on
 * the extra-light surface, with centered content. The title and description are read from the
 * confirmation strings, and there is no warning text. The action callback is remembered once per
 * position through a replace group and does nothing when invoked. The call may skip or be traced
 * like the other panels in this package.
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.foundation.resources.phrase.CoreR

@Suppress("ktlint:standard:function-naming", "UNCHECKED_CAST")
internal object OrderReturnOrExchangeComponentsLambda1313632141 : Function2<Composer, Int, Unit> {
    override operator fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Same low-two-bit check as the other panels. Changed = 2 with a skipping composer returns
        // at once, while changed = 3 never matches and draws.
        if (changed and 0b0011 == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                1313632141,
                changed,
                -1,
                "com.lanteren.android.presentation.screen.orders.components.exchange.ComposableSingletons\$OrderReturnOrExchangeComponentsKt.lambda\$1313632141.<anonymous> (OrderReturnOrExchangeComponents.kt:585)"
            )
        }
        // Height is fixed at 400 dp whatever the content, the same as the loading and
        // partial-success boxes.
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
            // The action callback is created once and kept across recompositions.
            composer.startReplaceGroup(1849434622)
            var actionButton = composer.rememberedValue()
            // Reference equality against Composer.Empty separates the first composition from later
            // ones, so the lambda below is allocated only once for this slot.
            if (actionButton === Composer.Empty) {
                actionButton = {}
                composer.updateRememberedValue(actionButton)
            }
            composer.endReplaceGroup()
            // The warningText is passed as null here, and the last argument is 8 where the
            // partial-success panel passes 0.
            ReturnBottomSheetContentDefault(
                actionButton = actionButton as () -> Unit,
                title =
                    stringResource(
                        CoreR.string.return_an_order_confirmation_title,
                        composer,
                        0
                    ),
                description =
                    stringResource(
                        CoreR.string.return_an_order_confirmation_description,
                        composer,
                        0
                    ),
                warningText = null,
                composer,
                6,
                8
            )
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
