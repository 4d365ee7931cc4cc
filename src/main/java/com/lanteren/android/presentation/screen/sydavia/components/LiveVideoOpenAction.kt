/*
 * Adapts a live video id into a navigation call: invoking this function object turns the live
 * video page destination into an intent built with the given context and starts it.
 */
package com.lanteren.android.presentation.screen.sydavia.components

import android.content.Context
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.presentation.screen.sydavia.SydaViaDestinations
import com.lanteren.android.presentation.screen.sydavia.toIntent
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoIdUiModel

private class LiveVideoOpenAction(private val context: Context) : (LiveVideoIdUiModel) -> Unit {
    override fun invoke(liveVideoId: LiveVideoIdUiModel) {
        SydaViaDestinations.ToLiveVideoPage(liveVideoId).toIntent(context).startIntentActivity(context)
    }
}
