/*
 * Tests StoryViewModelImpl, built from real use cases over small fakes, and then the slide
 * composable on its own. The view model loads a story from a repository lambda, chosen per test,
 * using the story id and skip flag in its saved state. Moving through slides sends analytics hits
 * that the wrapper fake captures in hits. A failing load either sets the error state or closes the
 * story, as the skip flag asks. The second test checks that a slide whose video cannot be read
 * still renders its title.
 */
package com.lanteren.android.presentation.screen.story

import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.frenchDispatch
import com.lanteren.android.domain.repository.AccessibilityPreferencesRepository
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.InAppDispatchRepository
import com.lanteren.android.domain.repository.StoryRepository
import com.lanteren.android.domain.usecase.account.accessibility.GetAllAccessibilityValuesUseCase
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.story.GetStoryUseCase
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.model.common.AssetImageUiModel
import com.lanteren.android.presentation.model.common.AssetVideoUiModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.story.components.StorySlideComposable
import com.lanteren.android.presentation.screen.story.models.StoryAssetUiModel
import com.lanteren.android.presentation.screen.story.models.StoryCloseUiModel
import com.lanteren.android.presentation.screen.story.models.StorySlideUiModel
import com.lanteren.android.start.composeHost
import com.lanteren.android.testing.fake
import com.lanteren.foundation.model.domain.model.account.accessibility.AccessibilityPreferenceType
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.story.Story
import com.lanteren.foundation.model.domain.model.story.StoryCta
import com.lanteren.foundation.model.domain.model.story.StorySlide
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import kotlinx.coroutines.launch

@RunWith(RobolectricTestRunner::class)
class StoryViewModelTest {

    /**
     * This rule hosts setContent in its own activity, which is all the composable test needs.
     */
    private val composeRule = createComposeRule()

    @get:Rule
    val rules: RuleChain = composeHost(composeRule)

    /**
     * Receives the Hit passed as the second argument of each trackHitWrapper call, in the order
     * the calls are made.
     */
    private val hits = mutableListOf<Hit>()

    private val wrapper = fake<AnalyticsWrapperRepository> { name, args ->
        if (name == "trackHitWrapper") hits += args!![1] as Hit
        null
    }
    /**
     * The real tracker, with a dispatch that always answers frenchDispatch, so its hits reach the
     * wrapper fake.
     */
    private val tracker = AnalyticsTracker(
        SetUserPropertyUseCase { wrapper },
        SendHitUseCase(RequireUserInAppDispatchUseCase(fake<InAppDispatchRepository> { _, _ -> frenchDispatch }), { wrapper }),
    )
    /**
     * The preferences map only DISABLE_AUTOPLAY to true and every other type to false; the test
     * reads this as isAutoPlayDisabled.
     */
    private val accessibility = GetAllAccessibilityValuesUseCase(object : AccessibilityPreferencesRepository {
        override fun isHighContrastEnabled() = false
        override fun updateAccessibilityMode(storedOnly: Boolean) =
            Result.success(AccessibilityPreferenceType.entries.associateWith { it == AccessibilityPreferenceType.DISABLE_AUTOPLAY })
        override fun saveAccessibilityPreferences(values: Map<AccessibilityPreferenceType, Boolean>) = Result.success(Unit)
    })

    private fun slide(id: String) = StorySlide(id, "Title $id", null, null, null, StoryCta("Shop", "https://example.test/$id"))

    /**
     * The story lambda runs on each getStory call, so a lambda that throws makes the load fail.
     * The saved state always carries story id "s1", and the skip flag given here.
     */
    private fun viewModel(skipOnError: Boolean, story: () -> Story) = StoryViewModelImpl(
        GetStoryUseCase(object : StoryRepository {
            override suspend fun getStory(storyId: String): Story = story()
        }),
        accessibility,
        tracker,
        SavedStateHandle(mapOf("KEY_STORY_ID" to "s1", "KEY_SKIP_ON_ERROR" to skipOnError)),
    ).also {
        // viewState is shared lazily: it only follows the flows while collected, as by the screen.
        it.viewModelScope.launch { it.viewState.collect {} }
        // Drains the main looper so the load finishes before the caller reads viewState.value.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun slidesAreWalkedThroughThenTheStoryClosesOrFailsAsAsked() {
        val viewModel = viewModel(skipOnError = false) { Story("s1", "Runway", "https://example.test/icon", listOf(slide("a"), slide("b"))) }
        // Slides keep the order of the story.
        assertEquals(listOf("a", "b"), viewModel.viewState.value.stories.map { it.id })
        assertEquals("https://example.test/icon", viewModel.viewState.value.storyHeader?.iconUrl)
        assertTrue(viewModel.viewState.value.isAutoPlayDisabled)

        // Back at the first slide does nothing; forward moves, and past the last slide closes.
        viewModel.onSkip()
        // After the single onExit the position moves from slide 0 to slide 1.
        viewModel.onExit()
        ShadowLooper.idleMainLooper()
        assertEquals(1, viewModel.viewState.value.storyPosition)
        // A second onExit on the last slide, index 1, closes the story instead of moving on.
        viewModel.onExit()
        ShadowLooper.idleMainLooper()
        assertEquals(StoryCloseUiModel.LAST_SLIDE_CHECKED, viewModel.viewState.value.shouldClose)
        // onSkip at the first slide sent no hit, so only the forward move and the close are
        // recorded.
        assertEquals(
            listOf("next", "close_story"),
            hits.map { (it as Hit.EventHit).eventAction },
        )
        // The screen name is built from the story id in the saved state.
        assertEquals("LVPass/Story/s1", (hits.last() as Hit.EventHit).eventScreen)

        // A failed load shows the error, or closes the story when asked to skip on error.
        val failing = viewModel(skipOnError = false) { error("offline") }
        // Without the skip flag the failure surfaces as isError.
        assertTrue(failing.viewState.value.isError)
        val skipping = viewModel(skipOnError = true) { error("offline") }
        // With the skip flag the same failure closes the story, reported as if the last slide had
        // been seen.
        assertEquals(StoryCloseUiModel.LAST_SLIDE_CHECKED, skipping.viewState.value.shouldClose)
    }

    @Test
    fun aSelectedVideoSlideWhoseVideoCannotBeReadStaysOnScreen() {
        val video = "https://example.test/clip.mp4"
        // Any retriever reading this URL will throw, which makes the video's metadata unreadable.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(video), IllegalArgumentException("unreachable"))
        // A 10 by 10 cover image paired with the unreadable video.
        val asset = StoryAssetUiModel(AssetImageUiModel("https://example.test/cover.jpg", 10, 10), AssetVideoUiModel(url = video))
        composeRule.setContent {
            LVAppDalteTiaTheme {
                StorySlideComposable(
                    slideIndex = 0,
                    isPaused = false,
                    selectedIndex = 0,
                    story = StorySlideUiModel("a", "Title a", null, null, asset, null),
                    isSelected = true,
                    onOpenCtaStoryUrl = {},
                    onProgressBarDurationUpdated = {},
                )
            }
        }
        // The title is still on screen, so the selected slide kept rendering despite the video
        // error.
        composeRule.onNodeWithText("Title a").assertExists()
    }
}
