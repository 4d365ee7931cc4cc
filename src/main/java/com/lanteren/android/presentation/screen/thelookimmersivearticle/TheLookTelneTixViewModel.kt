/*
 * Defines the contract between the immersive look screen and its state holder. The screen observes
 * viewState and fileToShare, where fileToShare may emit null. It reports tracking events, share
 * requests and step selection back through the methods.
 */
package com.lanteren.android.presentation.screen.thelookimmersivearticle

import com.lanteren.android.presentation.screen.thelookimmersivearticle.models.TheLookTelneTixTrackingUiModel
import com.lanteren.android.presentation.screen.thelookimmersivearticle.models.TheLookTelneTixViewState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface TheLookTelneTixViewModel {

    val viewState: StateFlow<TheLookTelneTixViewState>
    val fileToShare: SharedFlow<String?>

    fun trackEvent(event: TheLookTelneTixTrackingUiModel)

    fun prepareFileToShare(subTitle: String): String
    fun shareFile(url: String)

    fun selectStep(index: Int, articleId: String)
}
