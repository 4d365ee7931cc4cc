/*
 * Keeps one composable lambda in an object, built on first access and reused by every caller, that
 * shows showEmptyScreen; remember returns the same onNext and onBackPressed objects on each
 * recomposition, so their identity stays stable.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.components.selratia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import app.compose.SearchAndErrorSerializerProvider

/**
 * The unchecked-cast suppression covers the cast of the composableLambdaInstance result to a plain
 * composable function type at the end of the lambda body.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$SelraTiaEmptyComposableKt` {
    // Shared content for the empty shade finder screen, callbacks remembered once
    internal val `lambda$746652619`: @Composable () -> Unit =
        composableLambdaInstance(746652619, false) @Composable {
            showEmptyScreen(
                onNext = remember { SearchAndErrorSerializerProvider(5) },
                onBackPressed = remember { SearchAndErrorSerializerProvider(6) }
            )
        } as @Composable () -> Unit
}
