/*
 * Holds an injected AudioPlayerController as a public property and declares no methods of its own.
 */
package com.lanteren.android.domain.usecase.audioplayer

import com.lanteren.android.domain.service.audioplayer.AudioPlayerController

import javax.inject.Inject

class  SeekToPositionUseCase @Inject constructor(
    val audioPlayerController: AudioPlayerController
)
