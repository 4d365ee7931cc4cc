/*
 * Supplies a contextual sizing tracker to content through LocalContextualSizingTracker. No origin
 * is set, and the Hilt entry point lookup is cached with remember, so it runs once per call site.
 */
package com.lanteren.android.presentation.compose.components.compositionlocalprovider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.lanteren.android.presentation.screen.pdp.components.contextualsizing.ContextualSizingTrackerEntryPoint
import com.lanteren.android.presentation.screen.pdp.components.contextualsizing.LocalContextualSizingTracker
import dagger.hilt.android.EntryPointAccessors

@Composable
fun LVContextualSizingLocalProvider(
    content: @Composable () -> Unit
) {
    // This is read outside remember because its calculation lambda cannot read composition locals.
    val context = LocalContext.current

    // No keys are passed, so the first tracker stays while this call remains in the composition,
    // even if LocalContext later changes.
    val contextualSizingTracker = remember {
        val contextualSizingTrackerEntryPoint = EntryPointAccessors.fromApplication(context, ContextualSizingTrackerEntryPoint::class.java)
        contextualSizingTrackerEntryPoint.getContextualSizingTracker()
    }

    CompositionLocalProvider(
        LocalContextualSizingTracker provides contextualSizingTracker,
        content = content
    )
}
