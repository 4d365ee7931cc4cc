/*
 * Holds a single composable lambda, created on first access of the object and shared by all
 * callers, that shows SelraTiaIntroComposable; its back and next callbacks are kept by remember,
 * so recomposition passes the same objects.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.components.selratia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import app.compose.SearchAndErrorSerializerProvider

@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$SelraTiaIntroComposableKt` {
    // Shared content for the shade finder intro, callbacks remembered once
    internal val `lambda$1004502412`: @Composable () -> Unit =
        composableLambdaInstance(1004502412, false) @Composable {
            SelraTiaIntroComposable(
                onBackClicked = remember { SearchAndErrorSerializerProvider(7) },
                onNextClicked = remember { SearchAndErrorSerializerProvider(8) }
            )
        } as @Composable () -> Unit
}
