/*
 * Checks that the video view model turns repeated player events into at most one analytics hit per
 * milestone. A fake Player reports that it is playing, lasts 200 s and sits at a chosen position.
 * Each position in a sequence is passed to trackVideoMilestones. The captured hits must run start,
 * 25, 50, 75 and completion in that order, with the screen taken from the saved TrackingFrom and a
 * content id taken from the video URL.
 */
package com.lanteren.android.presentation.screen.video

import androidx.annotation.OptIn
import androidx.lifecycle.SavedStateHandle
import androidx.media3.common.FlagSet
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import com.lanteren.android.domain.frenchDispatch
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.InAppDispatchRepository
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.utils.TrackingFrom
import com.lanteren.android.testing.fake
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class VideoViewModelTest {

    /**
     * Only DefaultEventHit values are kept; any other hit type passed to trackHitWrapper fails the
     * cast.
     */
    private val hits = mutableListOf<Hit.EventHit.DefaultEventHit>()

    private val wrapper = fake<AnalyticsWrapperRepository> { name, args ->
        if (name == "trackHitWrapper") hits += args!![1] as Hit.EventHit.DefaultEventHit
        null
    }

    private val tracker = AnalyticsTracker(
        SetUserPropertyUseCase { wrapper },
        SendHitUseCase(RequireUserInAppDispatchUseCase(fake<InAppDispatchRepository> { _, _ -> frenchDispatch }), { wrapper }),
    )

    // A 200 s video, playing, at the given position.
    private fun playingAt(position: Long) = fake<Player> { name, _ ->
        when (name) {
            "isPlaying" -> true
            "getDuration" -> 200_000L
            "getCurrentPosition" -> position
            else -> null
        }
    }

    @OptIn(markerClass = [UnstableApi::class])
    @Test
    fun eachMilestoneIsReportedOnceWithTheIdTakenFromThePlayerUrl() {
        val viewModel = VideoViewModelImpl(
            SavedStateHandle(
                mapOf(
                    "extra_url" to "https://player.media.example/mp4/12345/720/abc",
                    "extra_tracking_from" to TrackingFrom("Feed", "feed"),
                    "VIDEO_TRACKING_NAME" to "show",
                )
            ),
            tracker,
            fake<Logger> { _, _ -> null },
        )
        // One Events value, flagged only EVENT_IS_PLAYING_CHANGED, is reused for every call.
        val events = Player.Events(FlagSet.Builder().add(Player.EVENT_IS_PLAYING_CHANGED).build())

        // One hit per event at most: the start, then 25 %, 50 %, 75 % and, past 90 %, the end.
        listOf(1_000L, 60_000L, 60_000L, 110_000L, 190_000L, 190_000L, 199_000L).forEach {
            // Traced against 200 s: 1 s (0.5 %) starts; 60 s (30 %) gives 25; the repeat of 60 s
            // gives nothing; 110 s (55 %) gives 50; the first 190 s (95 %) gives 75; the second
            // 190 s gives the end; 199 s gives nothing.
            viewModel.trackVideoMilestones(playingAt(it), events)
        }
        // Lets hits posted to the main looper reach the wrapper before the asserts.
        ShadowLooper.idleMainLooper()

        assertEquals(
            listOf("video_started", "milestone_25", "milestone_50", "milestone_75", "video_completed"),
            hits.map { it.eventAction },
        )
        assertEquals("Feed", hits.first().eventScreen)
        // Index 1 of the additional properties holds the content id, the path segment after mp4 in
        // extra_url.
        assertEquals(AdditionalProperty.ContentId("12345"), hits.first().additionalProperties[1])
    }
}
