/*
 * Resolves the shade finder tracker from the application's Hilt graph and exposes it to the
 * wrapped content through a composition local.
 */
package com.lanteren.android.presentation.compose.components.compositionlocalprovider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.lanteren.android.presentation.screen.pdp.vto.beauty.tracking.localSelraTiaTracker
import com.lanteren.android.presentation.screen.pdp.vto.beauty.tracking.SelraTiaTrackerEntryPoint
import dagger.hilt.android.EntryPointAccessors

/**
 * Provides the shade finder tracker to its content through LocalSelraTiaTracker.
 */
@Composable
fun LVSelraTiaLocalProvider(
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current

    // remember keeps the first instance across recompositions, so the lookup runs only when this
    // composable enters composition. The context read at that moment is the one used.
    val selraTiaTracker = remember {
        EntryPointAccessors.fromApplication(
            context = context,
            entryPoint = SelraTiaTrackerEntryPoint::class.java,
        ).getSelraTiaTracker()
    }

    // Descendants of content read this value; a nested provider for the same local overrides it.
    CompositionLocalProvider(
        localSelraTiaTracker provides selraTiaTracker,
        content = content,
    )
}
