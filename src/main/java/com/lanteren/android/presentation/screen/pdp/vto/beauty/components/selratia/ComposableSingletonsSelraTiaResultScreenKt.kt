/*
 * Stores one shared composable lambda that renders SelraTiaResultScreen with fixed inputs: a view
 * state filled from mockSelraTia, a snackbar host state created in the body, remembered skip and
 * dispatcher objects, and empty lambdas for both back callbacks, so going back runs no code here.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.components.selratia

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import app.compose.SearchAndErrorSerializerProvider
import app.ui.callbacks.UiLambdaDispatcher
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.SelraTiaViewState
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.mockSelraTia

@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$SelraTiaResultScreenKt` {
    // Shared content for the result screen, filled with the mock shade finder
    internal val `lambda$1815867408`: @Composable () -> Unit =
        composableLambdaInstance(1815867408, false) @Composable {
            val snackbarHostState = SnackbarHostState()
            SelraTiaResultScreen(
                selraTiaViewState = SelraTiaViewState(selraTia = mockSelraTia),
                snackbarHostState = snackbarHostState,
                onSkipClicked = remember { SearchAndErrorSerializerProvider(9) },
                onNavigateBack = { },
                onBackNavigation = { _, _ -> },
                uiDispatcher = remember { UiLambdaDispatcher(23) },
            )
        } as @Composable () -> Unit
}
