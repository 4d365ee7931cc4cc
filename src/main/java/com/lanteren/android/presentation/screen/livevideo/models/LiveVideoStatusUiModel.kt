/*
 * Enumerates the four broadcast statuses of a live video for the UI layer.
 */
package com.lanteren.android.presentation.screen.livevideo.models

enum class LiveVideoStatusUiModel {
    LIVE,
    LIVE_UPCOMING,
    LIVE_DONE,
    LIVE_REPLAY
}
