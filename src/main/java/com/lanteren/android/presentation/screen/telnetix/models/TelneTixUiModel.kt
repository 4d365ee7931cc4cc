/*
 * Screen state. sections is a Compose SnapshotStateList, so adding or removing sections notifies
 * the composables that read it. Every field may be null.
 */
package com.lanteren.android.presentation.screen.telnetix.models

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.lanteren.android.presentation.screen.audioplayer.model.AudioPlayerItemUiModel

data class TelneTixUiModel(
    val key: String?,
    val title: String?,
    val sections: SnapshotStateList<TelneTixSectionUiModel>?,
    val audio: AudioPlayerItemUiModel?,
    val banner: TelneTixBannerUiModel?,
)
