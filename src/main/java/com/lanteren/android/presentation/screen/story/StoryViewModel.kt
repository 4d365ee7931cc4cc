/*
 * Defines the story screen's view model. The UI observes viewState and reports close, skip, exit
 * and tracking events back through these methods.
 */
package com.lanteren.android.presentation.screen.story

import com.lanteren.android.presentation.screen.story.components.StoryTrackingUiModel
import com.lanteren.android.presentation.screen.story.models.StoryCloseUiModel
import com.lanteren.android.presentation.screen.story.models.StoryViewState
import kotlinx.coroutines.flow.StateFlow

interface StoryViewModel {

    /**
     * @see [StoryViewState]
     */
    val viewState: StateFlow<StoryViewState>

    /**
     * Unlike onExit, a close request carries a StoryCloseUiModel payload.
     */
    fun onCloseRequested(closeUiModel: StoryCloseUiModel)

    fun onSkip()

    /**
     * Method to track the story info
     * @see [StoryTrackingUiModel]
     */
    fun trackStory(trackingUiModel: StoryTrackingUiModel)

    fun onExit()
}
