/*
 * Parcelable pair of video and subtitle URLs that can be passed between screens.
 */
package com.lanteren.android.presentation.screen.connectivity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoUiModel(
    val videoUrl: String, val subtitlesUrl: String
) : Parcelable
