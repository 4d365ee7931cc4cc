/*
 * Exposes the section screen's data streams, and each LiveData wraps a Result so observers receive
 * either the loaded value or the failure.
 */
package com.lanteren.android.presentation.screen.connectivity.section

import androidx.lifecycle.LiveData
import com.lanteren.android.presentation.screen.connectivity.VideoUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

interface ConnectivitySectionDetailViewModel {
    val earphoneVideoResult: LiveData<Result<VideoUiModel>>
    val earphoneSkuListResult: LiveData<Result<List<SkuIdUiModel>>>
    val watchVideoResult: LiveData<Result<VideoUiModel>>
    /**
     * Pair-typed streams deliver a video and its SKU list together in one emission.
     */
    val watchV3CardsResult: LiveData<Result<Pair<VideoUiModel, List<SkuIdUiModel>>>>
    val lightUpVideoResult: LiveData<Result<VideoUiModel>>
    val meltaLinCardsResult: LiveData<Result<Pair<VideoUiModel, List<SkuIdUiModel>>>>
    val horizonSpeakerCardsResult: LiveData<Result<Pair<VideoUiModel, List<SkuIdUiModel>>>>
}
