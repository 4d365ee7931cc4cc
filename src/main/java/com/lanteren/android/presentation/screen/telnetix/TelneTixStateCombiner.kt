/*
 * Turns the array of latest values from the combined view-model flows into one TelneTixViewState
 * and emits it. Each index is cast to the type its flow is expected to carry, so the flow order
 * must match these indices. A type mismatch throws a ClassCastException, while swapped flows of
 * the same type go unnoticed. Only article and audioItem may be null.
 */
package com.lanteren.android.presentation.screen.telnetix

import com.lanteren.android.presentation.screen.audioplayer.model.AudioPlayerItemUiModel
import com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.pdp.Lv3dViewerUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixViewState
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ScreenshotUiModel
import kotlinx.coroutines.flow.FlowCollector

// Maps the latest values of the eleven combined flows, in flow order, to one view state
suspend inline fun FlowCollector<TelneTixViewState>.combineTelneTixState(values: Array<Any?>) {
    val article = values[0] as TelneTixUiModel?
    val isError = values[1] as Boolean
    val isAudioAvailable = values[2] as Boolean
    val screenshot = values[3] as ScreenshotUiModel
    val lv3dViewerData = values[4] as Lv3dViewerUiModel
    val isShowLv3dIcon = values[5] as Boolean
    val audioItem = values[6] as AudioPlayerItemUiModel?
    val isUserLoggedIn = values[7] as Boolean
    val isAudioLocked = values[8] as Boolean
    val isUserLocked = values[9] as Boolean
    val canShareScreenshot = values[10] as Boolean
    
    // The arguments reach the constructor by position, in an order that differs from the index
    // order above, so both must be checked whenever either changes.
    emit(TelneTixViewState(
        isAudioAvailable,
        isError,
        article,
        screenshot,
        lv3dViewerData,
        isShowLv3dIcon,
        audioItem,
        canShareScreenshot,
        isUserLoggedIn,
        isAudioLocked,
        isUserLocked
    ))
}
