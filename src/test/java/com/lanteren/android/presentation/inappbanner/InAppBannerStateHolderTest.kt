/*
 * Drives InAppBannerStateHolder through a repository backed by one MutableStateFlow, so every
 * setBanner or clear becomes the next value the observe use case reads. The test checks three
 * things: a banner shows only while now lies between its two instants, consuming its animation
 * flips isAnimationConsumed, and clearing empties the view state. With Unconfined dispatchers, the
 * holder's work runs on whichever thread resumes it.
 */
package com.lanteren.android.presentation.inappbanner

import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.domain.repository.InAppBannerRepository
import com.lanteren.android.domain.usecase.inappbanner.ClearActiveInAppBannerUseCase
import com.lanteren.android.domain.usecase.inappbanner.ObserveActiveInAppBannerUseCase
import com.lanteren.android.domain.usecase.inappbanner.SaveActiveInAppBannerUseCase
import com.lanteren.foundation.model.domain.model.inappbanner.InAppBanner
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

class InAppBannerStateHolderTest {

    private val banners = object : InAppBannerRepository {
        val state = MutableStateFlow<InAppBanner?>(null)
        override fun getBanner() = state
        override fun setBanner(inAppBanner: InAppBanner) { state.value = inAppBanner }
        override fun clear() { state.value = null }
    }

    private val holder = InAppBannerStateHolder(
        object : CoroutineDispatchers {
            override val default = Dispatchers.Unconfined
            override val io = Dispatchers.Unconfined
            override val main = Dispatchers.Unconfined
        },
        ObserveActiveInAppBannerUseCase(banners),
        SaveActiveInAppBannerUseCase(banners),
        ClearActiveInAppBannerUseCase(banners),
    )

    private fun banner(from: Instant, to: Instant) =
        InAppBanner("Saved to your wishlist", "See", from, to, isAnimationConsumed = false, onClick = { _, _ -> })

    /**
     * Suspends until viewState emits a value matching the predicate and returns that value; after
     * five seconds withTimeout fails the test instead of letting it hang.
     */
    private suspend fun awaitState(predicate: (InAppBanner?) -> Boolean) =
        withTimeout(5_000) { holder.viewState.first(predicate) }

    @Test
    fun bannerIsShownOnceWithinItsDatesThenConsumedAndCleared() = runBlocking {
        // This collector stays subscribed across every await. It must be cancelled at the end,
        // because collecting a state flow never completes and runBlocking waits for all its
        // children.
        val collecting = launch(Dispatchers.Default) { holder.viewState.collect { } }
        val now = Instant.now()

        // The window runs from one minute ago to one hour ahead, so now lies inside it.
        val live = banner(now.minusSeconds(60), now.plus(Duration.ofHours(1)))
        banners.setBanner(live)
        assertEquals("Saved to your wishlist", awaitState { it != null }?.message)

        // An expired banner held by the repository is not shown.
        banners.setBanner(banner(now.minus(Duration.ofHours(2)), now.minus(Duration.ofHours(1))))
        assertEquals(null, awaitState { it == null })

        // The live banner differs from the expired one before it, so the state flow emits it
        // again.
        banners.setBanner(live)
        awaitState { it != null }
        holder.consumeInAppBannerAnimation()
        assertEquals(true, awaitState { it?.isAnimationConsumed == true }?.isAnimationConsumed)

        holder.clearInAppBanner()
        assertEquals(null, awaitState { it == null })
        collecting.cancel()
    }
}
