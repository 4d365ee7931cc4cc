/*
 * Loads one story by the id found in saved state, maps its slides into UI models, and merges nine
 * private state flows into one view state for the screen. The story load runs in a coroutine
 * started at construction, while accessibility preferences are read by a direct call in the same
 * init block. Navigation methods move a slide index forward or back and send analytics hits
 * through the tracker. Closing sets a close model that the view state then exposes. The view state
 * starts collecting on its first subscriber and holds a default state until the combined flows
 * emit.
 */
package com.lanteren.android.presentation.screen.story

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.usecase.account.accessibility.GetAllAccessibilityValuesUseCase
import com.lanteren.android.domain.usecase.story.GetStoryUseCase
import com.lanteren.android.presentation.model.common.toAssetImageUiModel
import com.lanteren.android.presentation.model.common.toAssetVideoUiModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.story.components.StoryTrackingUiModel
import com.lanteren.android.presentation.screen.story.models.StoryAssetUiModel
import com.lanteren.android.presentation.screen.story.models.StoryCloseUiModel
import com.lanteren.android.presentation.screen.story.models.StoryCtaUiModel
import com.lanteren.android.presentation.screen.story.models.StoryHeaderUiModel
import com.lanteren.android.presentation.screen.story.models.StorySlideUiModel
import com.lanteren.android.presentation.screen.story.models.StoryViewState
import com.lanteren.foundation.model.domain.model.account.accessibility.AccessibilityPreferenceType
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt builds this with a saved state that supplies the story id and the skip-on-error flag, both
 * read once at construction.
 */
@HiltViewModel
internal class StoryViewModelImpl @Inject constructor(
    private val getStoryUseCase: GetStoryUseCase,
    getAllAccessibilityValuesUseCase: GetAllAccessibilityValuesUseCase,
    private val tracker: AnalyticsTracker,
    savedStateHandle: SavedStateHandle
) : ViewModel(), StoryViewModel {
    /**
     * A missing key gives an empty id, which is still passed to the use case and into every
     * analytics screen name.
     */
    private val storyId: String = savedStateHandle.get<String>("KEY_STORY_ID").orEmpty()
    /**
     * Without the key this is false, so a failed load shows the error state instead of closing the
     * screen.
     */
    private val skipOnError: Boolean = savedStateHandle.get<Boolean>("KEY_SKIP_ON_ERROR") ?: false

    private val isError = MutableStateFlow(false)
    private val isLoading = MutableStateFlow(false)
    private val storyHeader = MutableStateFlow<StoryHeaderUiModel?>(null)
    private val stories = MutableStateFlow<List<StorySlideUiModel>>(emptyList())
    /**
     * Slide index, 0 even before slides arrive. onExit and onSkip keep it between 0 and the last
     * slide index.
     */
    private val storyPosition = MutableStateFlow(0)
    /**
     * Stays null until a close is requested. A non-null value is the signal for the screen to
     * close.
     */
    private val shouldClose = MutableStateFlow<StoryCloseUiModel?>(null)

    /**
     * These three stay false unless the preference read succeeds, so a failed read leaves every
     * option off.
     */
    private val isNavigationSimplified: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val isAutoPlayDisabled: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val isContrastEnhanced: MutableStateFlow<Boolean> = MutableStateFlow(false)

    init {
        viewModelScope.launch {
            runCatching {
                // Both the success and failure branches reset loading to false, so it is true only
                // while the use case is running.
                isLoading.update { true }
                getStoryUseCase(storyId = storyId)
            }
                .onSuccess { story ->
                    isError.update { false }
                    isLoading.update { false }
                    storyHeader.update {
                        StoryHeaderUiModel(
                            title = story.title,
                            iconUrl = story.faviconUrl,
                        )
                    }
                    stories.update {
                        // Each domain slide becomes one UI slide, in the same order. A null asset
                        // or CTA stays null, and within an asset the image and video are converted
                        // only when present.
                        story.slides.map { slide ->
                            StorySlideUiModel(
                                id = slide.id,
                                title = slide.title,
                                surtitle = slide.surtitle,
                                description = slide.description,
                                asset = slide.asset?.let { asset ->
                                    StoryAssetUiModel(
                                        image = asset.image?.toAssetImageUiModel(),
                                        video = asset.video?.toAssetVideoUiModel()
                                    )
                                },
                                cta = slide.cta?.let { cta ->
                                    StoryCtaUiModel(
                                        title = cta.title,
                                        url = cta.url
                                    )
                                }
                            )
                        }
                    }
                }.onFailure {
                    // Skipping closes the screen as if the last slide had been seen, which also
                    // sends the close hit. The error flag is not set in this branch.
                    if (skipOnError) {
                        onCloseRequested(StoryCloseUiModel.LAST_SLIDE_CHECKED)
                    } else {
                        isError.update { true }
                    }
                    isLoading.update { false }
                }
        }

        // getValue needs every requested type to be present in the returned map, and each value is
        // written straight into its flow.
        getAllAccessibilityValuesUseCase.getAllAccessibilityValues(
            AccessibilityPreferenceType.SIMPLIFY_NAVIGATION,
            AccessibilityPreferenceType.DISABLE_AUTOPLAY,
            AccessibilityPreferenceType.ENHANCED_CONTRAST,
        ).onSuccess { accessibilityMap ->
            isNavigationSimplified.value =
                accessibilityMap.getValue(AccessibilityPreferenceType.SIMPLIFY_NAVIGATION)
            isAutoPlayDisabled.value =
                accessibilityMap.getValue(AccessibilityPreferenceType.DISABLE_AUTOPLAY)
            isContrastEnhanced.value =
                accessibilityMap.getValue(AccessibilityPreferenceType.ENHANCED_CONTRAST)
        }
    }

    /**
     * A combine over nine differently typed flows hands the lambda one array of values, hence the
     * unchecked cast. Indices follow the argument order, so reordering the flows breaks the casts:
     * index 4 is storyPosition and index 5 is shouldClose. Lazily starts collecting on the first
     * subscriber and keeps it running for the scope's lifetime.
     */
    @Suppress("UNCHECKED_CAST")
    override val viewState: StateFlow<StoryViewState> = combine(
        isError,
        isLoading,
        storyHeader,
        stories, storyPosition, shouldClose,
        isNavigationSimplified,
        isAutoPlayDisabled,
        isContrastEnhanced,
    ) { values ->
        with(values as Array<Any?>) {
            // The header and close model are nullable, so their casts allow null. Every other
            // field is cast to a non-null type.
            StoryViewState(
                isError = this[0] as Boolean,
                isLoading = this[1] as Boolean,
                storyHeader = this[2] as? StoryHeaderUiModel,
                stories = this[3] as List<StorySlideUiModel>,
                storyPosition = this[4] as Int,
                shouldClose = this[5] as StoryCloseUiModel?,
                isNavigationSimplified = this[6] as Boolean,
                isAutoPlayDisabled = this[7] as Boolean,
                isContrastEnhanced = this[8] as Boolean
            )
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = StoryViewState()
    )

    /**
     * With three slides, positions 0 and 1 send a NEXT hit and advance; position 2 closes with
     * LAST_SLIDE_CHECKED. With no slides, size - 1 is -1, so the call closes at once.
     */
    override fun onExit() {
        if (storyPosition.value < stories.value.size - 1) {
            trackStory(StoryTrackingUiModel.NavigationInStoryEvent(action = StoryNavigationType.NEXT))
            storyPosition.update { storyPosition.value + 1 }
        } else {
            onCloseRequested(closeUiModel = StoryCloseUiModel.LAST_SLIDE_CHECKED)
        }
    }

    /**
     * Each close, repeated ones included, sends the close hit first and then overwrites the close
     * model.
     */
    override fun onCloseRequested(closeUiModel: StoryCloseUiModel) {
        trackStory(trackingUiModel = StoryTrackingUiModel.OnCloseStoryEvent)
        shouldClose.update { closeUiModel }
    }

    override fun trackStory(trackingUiModel: StoryTrackingUiModel) {
        // Used as screen and page name for the screen hit, and as the event screen for the three
        // event hits. Every hit also carries the story id as its content id.
        val screenName: String = "LVPass/Story/$storyId"
        tracker.sendHit(
            hit = when (trackingUiModel) {
                is StoryTrackingUiModel.StoryScreen -> {
                    // The screen hit uses page type "event_story", while the event hits below use
                    // "immersive_story".
                    Hit.ScreenHit.DefaultScreenHit(
                        screenName = screenName,
                        pageName = screenName,
                        pageType = "event_story",
                        additionalProperties = listOf(AdditionalProperty.ContentId(storyId))
                    )
                }

                is StoryTrackingUiModel.NavigationInStoryEvent -> {
                    Hit.EventHit.DefaultEventHit(
                        eventScreen = screenName,
                        eventLabel = null,
                        eventAction = trackingUiModel.action.name.lowercase(),
                        pageType = "immersive_story",
                        eventCategory = "navigation",
                        additionalProperties = listOf(
                            AdditionalProperty.ContentId(
                                id = storyId
                            )
                        )
                    )
                }

                is StoryTrackingUiModel.OnHitCTAStoryEvent -> {
                    Hit.EventHit.DefaultEventHit(
                        eventScreen = screenName,
                        eventLabel = null,
                        eventAction = "redirect_cta",
                        pageType = "immersive_story",
                        eventCategory = "navigation",
                        additionalProperties = listOf(AdditionalProperty.ContentId(storyId))
                    )
                }

                is StoryTrackingUiModel.OnCloseStoryEvent -> {
                    Hit.EventHit.DefaultEventHit(
                        eventScreen = screenName,
                        eventLabel = null,
                        eventAction = "close_story",
                        pageType = "immersive_story",
                        eventCategory = "navigation",
                        additionalProperties = listOf(AdditionalProperty.ContentId(storyId))
                    )
                }
            }
        )
    }

    /**
     * Moves back one slide and sends a PREVIOUS hit. At position 0 nothing changes and no hit is
     * sent.
     */
    override fun onSkip() {
        if (storyPosition.value > 0) {
            trackStory(StoryTrackingUiModel.NavigationInStoryEvent(action = StoryNavigationType.PREVIOUS))
            storyPosition.update { storyPosition.value - 1 }
        }
    }

}
