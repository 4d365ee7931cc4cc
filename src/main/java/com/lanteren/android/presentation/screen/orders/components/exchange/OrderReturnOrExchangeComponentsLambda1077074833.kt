/*
 * Shows the partial-success confirmation for a returned order inside the same 400 dp, full-width,
 * centered surface box as the loading panel. The title, description and warning text all come from
 * string resources. The action button is a no-op lambda remembered in the composer's slot table
 * inside a replace group. The skip check, trace start and trace end follow the same order as in
 * the other panels.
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
internal object OrderReturnOrExchangeComponentsLambda1077074833 : Function2<Composer, Int, Unit> {
    override operator fun invoke(
        composer: Composer,
        changed: Int
    ) {
        if (changed and 0b0011 == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                1077074833,
                changed,
                -1,
                "com.lanteren.android.presentation.screen.orders.components.exchange.ComposableSingletons\$OrderReturnOrExchangeComponentsKt.lambda\$1077074833.<anonymous> (OrderReturnOrExchangeComponents.kt:605)"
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
            // The action callback is created once and kept across recompositions.
            composer.startReplaceGroup(1849434622)
            var actionButton = composer.rememberedValue()
            // On the first composition the slot holds Composer.Empty, so a new lambda is made and
            // stored. On later passes the stored instance is reused, which gives
            // ReturnBottomSheetContentDefault an equal argument each time.
            if (actionButton === Composer.Empty) {
                actionButton = {}
                composer.updateRememberedValue(actionButton)
            }
            // Closing the group here keeps the start and end calls balanced before the sibling
            // call is emitted.
            composer.endReplaceGroup()
            // Unlike the full-success panel, this variant passes a non-null warningText taken from
            // the partial-error string.
            ReturnBottomSheetContentDefault(
                actionButton = actionButton as () -> Unit,
                title =
                    stringResource(
                        CoreR.string.return_an_order_confirmation_partial_success_title,
                        composer,
                        0
                    ),
                description =
                    stringResource(
                        CoreR.string.return_an_order_confirmation_partial_success_description,
                        composer,
                        0
                    ),
                warningText =
                    stringResource(
                        CoreR.string.return_an_order_partial_error,
                        composer,
                        0
                    ),
                composer,
                6,
                0
            )
        }
        // Closes the section opened above when tracing was active.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
