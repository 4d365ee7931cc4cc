/*
 * Maps a domain Video to a VideoUiModel, replacing null URLs with empty strings.
 */
package com.lanteren.android.presentation.screen.connectivity

import com.lanteren.foundation.model.domain.model.connectivity.common.Video

fun Video.toVideoUiModel() = VideoUiModel(videoUrl.orEmpty(), subtitlesUrl.orEmpty())
