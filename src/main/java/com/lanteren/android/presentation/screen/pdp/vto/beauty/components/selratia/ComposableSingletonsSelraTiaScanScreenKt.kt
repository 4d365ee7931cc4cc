/*
 * Keeps one shared composable lambda that shows SelraTiaScanScreen before shades are loaded,
 * passing a snackbar host state and an onCapturePhoto object that remember keeps the same across
 * recompositions.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.components.selratia

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import app.compose.SearchAndErrorSerializerProvider
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.SelraTiaViewState

@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$SelraTiaScanScreenKt` {
    // Shared content for the scan screen with a default view state
    internal val `lambda$1579188109`: @Composable () -> Unit =
        composableLambdaInstance(1579188109, false) @Composable {
            val snackbarHostState = SnackbarHostState()
            SelraTiaScanScreen(
                selraTiaViewState = SelraTiaViewState(areShadesLoaded = false),
                snackbarHostState = snackbarHostState,
                onCapturePhoto = remember { SearchAndErrorSerializerProvider(10) },
            )
        } as @Composable () -> Unit
}
