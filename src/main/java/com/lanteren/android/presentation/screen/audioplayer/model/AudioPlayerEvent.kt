/*
 * Lists the actions that the view model's onEvent dispatches. Every case is a singleton except
 * SeekTo, which carries its target position.
 */
package com.lanteren.android.presentation.screen.audioplayer.model

sealed class AudioPlayerEvent {
    data object Play: AudioPlayerEvent()
    data object Pause: AudioPlayerEvent()
    data object Resume: AudioPlayerEvent()
    data object GoAhead: AudioPlayerEvent()
    data object GoBack: AudioPlayerEvent()
    data object PlayerUiChange: AudioPlayerEvent()
    data object Reset: AudioPlayerEvent()
    class SeekTo(val position: Long): AudioPlayerEvent()
}
