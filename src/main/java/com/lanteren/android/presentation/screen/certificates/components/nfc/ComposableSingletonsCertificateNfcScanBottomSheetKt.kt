/*
 * Holds two ready-made composable lambdas that each draw CertificateNfcScanBottomSheet in a fixed
 * NfcScanState, with handlers that do nothing. Each lambda gets its sheet state from
 * rememberLVModalBottomSheetState, remembers three empty handlers and passes everything
 * positionally. The two lambdas differ only in the state they show: one shows Scanning and the
 * other shows Success.
 */
package com.lanteren.android.presentation.screen.certificates.components.nfc

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.screen.certificates.nfc.model.NfcScanState

/**
 * A class including composable lambdas which can be given to the compose framework so observer
 * for state change and re-render on the underlying MutableState.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$CertificateNfcScanBottomSheetKt` {
    /**
     * Shows the sheet in the Scanning state. The cast to Function2<Composer, Int, Unit> lets the
     * lambda be called with a Composer and an Int.
     */
    internal val `lambda$897306837`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        897306837,
        false,
        @Composable {
            val lvModalBottomSheetState = rememberLVModalBottomSheetState()
            // Each handler is wrapped in remember, so the same empty lambda instance is kept
            // across recompositions instead of being made again.
            val onDismissRequest1 = remember {
                {
                }
            }
            val onDuplicateAccountClick1 = remember {
                {
                }
            }
            val onExtractionContinueClick1 = remember {
                {
                }
            }
            // These arguments are positional, so their order has to match the parameter order of
            // CertificateNfcScanBottomSheet: scan state, sheet state, dismiss, duplicate account,
            // then extraction continue.
            CertificateNfcScanBottomSheet(
                NfcScanState.Scanning,
                lvModalBottomSheetState,
                onDismissRequest1,
                onDuplicateAccountClick1,
                onExtractionContinueClick1
            )
        }
    ) as Function2<Composer, Int, Unit>

    internal val `lambda$-2007599607`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -2007599607,
        false,
        @Composable {
            val lvModalBottomSheetState = rememberLVModalBottomSheetState()
            val onDismissRequest1 = remember {
                {
                }
            }
            val onDuplicateAccountClick1 = remember {
                {
                }
            }
            val onExtractionContinueClick1 = remember {
                {
                }
            }
            // Everything except this state argument is set up the same way as in the Scanning
            // lambda, so both sheets behave the same apart from the state they show.
            CertificateNfcScanBottomSheet(
                NfcScanState.Success,
                lvModalBottomSheetState,
                onDismissRequest1,
                onDuplicateAccountClick1,
                onExtractionContinueClick1
            )
        }
    ) as Function2<Composer, Int, Unit>
}
