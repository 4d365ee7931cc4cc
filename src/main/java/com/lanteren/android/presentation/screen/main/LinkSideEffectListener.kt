package com.lanteren.android.presentation.screen.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import callbacks.ActivityBottomSheetCallback

internal class LinkSideEffectListener(
    private val activity: MainActivity,
    private val navigator: MainActivityUnaryLambda,
    private val sink: ActivityBottomSheetCallback,
    private val eventSource: MainActivityNavigationLambda,
) {
    suspend fun listen() {
        // Collection runs while the activity is at least CREATED and is cancelled on destroy; a
        // new collector is built each time the lifecycle re-enters that state.
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            activity.requireLinkViewModel().effect.collect(
                collector = LinkEffectCollector(
                    activity = activity,
                    navigator = navigator,
                    sink = sink,
                    eventSource = eventSource,
                )
            )
        }
    }
}
