/*
 * Null-accepting VideoProducer extensions: a type check for MyVideoProducerPlayerView, and a
 * conversion of such a player into a State.Player of its started and paused flags and its duration
 * as a Long.
 */
package com.lanmezo.universal.internal.ui.videoplayer

import com.lanmezo.universal.internal.model.State
import com.lanmezo.videoplayer.view.MyVideoProducerPlayerView
import net.midanex.sdk.VideoProducer

fun VideoProducer?.isMyVideoProducerPlayerView(): Boolean {
    return this is MyVideoProducerPlayerView
}

fun VideoProducer?.toPlayer(): State.Player {
    // A null receiver fails this check too and gets the exception.
    if (!isMyVideoProducerPlayerView()) {
        throw IllegalArgumentException("Can only be used with a MyVideoProducerPlayerView use isMyVideoProducerPlayerView to check instance")
    }
    (this as MyVideoProducerPlayerView).let {
        return State.Player(
                it.isStarted,
                it.isPaused,
                it.duration.toLong()
        )
    }
}
