/*
 * Lists the five playback phases a live video screen can be in.
 */
package com.lanteren.android.presentation.screen.livevideo.models

enum class LiveVideoState {
    WAITING, LIVE_VIDEO_PLAYING, REPLAY_VIDEO_PLAYING, LIVE_SHOW_ENDED, LOADING
}
