/*
 * Refetches the live video of the live-card section with the given key and writes the result back
 * into the feed state. If no such section exists or the fetch fails, refreshing is only turned
 * off.
 */
package com.lanteren.android.presentation.screen.sydavia

import com.lanteren.android.presentation.screen.sydavia.models.SydaViaSectionUiModel
import com.lanteren.android.presentation.screen.sydavia.models.toSydaViaLiveVideoUiModel
import com.lanteren.foundation.model.domain.model.video.LiveVideoId
import kotlinx.coroutines.flow.update

internal suspend fun SydaViaViewModelImpl.onCountdownLiveFinished(sectionKey: String) {
    val errorAction = { setRefreshing(false) }
    val section = feedState.value.sections.firstOrNull {
        it is SydaViaSectionUiModel.SydaViaCardLiveUiModel && it.key == sectionKey
    } as? SydaViaSectionUiModel.SydaViaCardLiveUiModel ?: run { errorAction(); return }

    val liveVideoId = LiveVideoId(section.liveVideo.liveVideoId.value)
    liveVideoUseCase.getLiveVideo(id = liveVideoId).onSuccess { videoDomain ->
        feedState.update {
            // Key and video id are checked again inside update, so a section that was replaced or
            // now holds another video by the time the fetch returns stays unchanged.
            it.copy(sections = it.sections.map { uiModel ->
                if (uiModel is SydaViaSectionUiModel.SydaViaCardLiveUiModel &&
                    uiModel.key == sectionKey && uiModel.liveVideo.liveVideoId.value == videoDomain.liveVideoId.value
                ) {
                    val model = videoDomain.toSydaViaLiveVideoUiModel()
                    uiModel.copy(liveVideo = model, isEmbedded = isEmbedded(model))
                } else uiModel
            })
        }
    }.onFailure { errorAction() }
}
