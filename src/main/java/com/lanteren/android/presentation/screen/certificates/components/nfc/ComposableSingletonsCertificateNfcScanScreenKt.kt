/*
 * Holds one ready-made composable lambda that draws CertificateNfcScanScreen with a
 * CertificateNfcScanViewState built from its defaults. Every callback the screen takes is given an
 * empty remembered handler.
 */
package com.lanteren.android.presentation.screen.certificates.components.nfc

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import com.lanteren.android.presentation.screen.certificates.nfc.model.CertificateNfcScanViewState

/**
 * A class including composable lambdas which can be given to the compose framework so observer
 * for state change and re-render on the underlying MutableState.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$CertificateNfcScanScreenKt` {
    internal val `lambda$-272862459`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -272862459,
        false,
        @Composable {
            // This view state is built directly and is not remembered, so each recomposition of
            // this lambda makes a new default instance.
            val viewState = CertificateNfcScanViewState()
            val onBackClick = remember { { } }
            // This is the only handler that takes arguments. It accepts three values of any type
            // and ignores all of them.
            val onNfcRead = remember { { _: Any?, _: Any?, _: Any? -> } }
            val onEmbeddedNfcSkip = remember { {} }
            val onNfcNotMatchContinueClicked = remember { {} }
            val onNfcNotFoundContinueClicked = remember { {} }
            val onCertificateGenerated = remember { {} }
            val onCertificateExtracted = remember { {} }
            // The arguments are positional and must follow the parameter order of
            // CertificateNfcScanScreen, so swapping any two handlers here would wire them to the
            // wrong callbacks.
            CertificateNfcScanScreen(
                viewState,
                onBackClick,
                onNfcRead,
                onEmbeddedNfcSkip,
                onNfcNotMatchContinueClicked,
                onNfcNotFoundContinueClicked,
                onCertificateGenerated,
                onCertificateExtracted
            )
        }
    ) as Function2<Composer, Int, Unit>
}
