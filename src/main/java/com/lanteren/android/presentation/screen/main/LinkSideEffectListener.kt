/*
 * Feeds every effect from the activity's link view model into a LinkEffectCollector, supplying it
 * with the navigation, bottom sheet and destination callbacks given by the caller.
 */
package com.lanteren.android.presentation.screen.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.lanteren.android.presentation.applink.SwapDispatchUiModel
import com.lanteren.android.presentation.screen.main.models.MainTopLevelDestination
import com.lanteren.android.presentation.screen.main.navigation.CatalogRoute

/**
 * The lambdas reach the collector unchanged but under other names: navigator becomes unaryLambda,
 * sink becomes bottomSheetCallback and eventSource becomes navigationLambda.
 */
internal class LinkSideEffectListener(
    private val activity: MainActivity,
    private val navigator: (() -> Unit) -> Unit,
    private val sink: (SwapDispatchUiModel) -> Unit,
    private val eventSource: (MainTopLevelDestination, CatalogRoute?) -> Unit,
) {
    suspend fun listen() {
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            activity.linkViewModel.effect.collect(
                collector = LinkEffectCollector(
                    activity = activity,
                    unaryLambda = navigator,
                    bottomSheetCallback = sink,
                    navigationLambda = eventSource,
                )
            )
        }
    }
}
