/*
 * Tests how GetFeedDiscoverUseCase filters a fetched feed. An exclusive-offer slide stays only
 * when the user is opted in, has a Twist user token and holds that offer's id among their
 * exclusive-sales categories. A carousel left with no slides is dropped, and a section
 * geo-targeted out of reach of the user's coordinates is removed. The video repository throws if
 * called, and the test feed holds no section that needs it.
 */
package com.lanteren.android.domain.usecase.feed

import com.lanteren.android.domain.repository.AuthTokenRepository
import com.lanteren.android.domain.repository.ExclusiveSalesRepository
import com.lanteren.android.domain.repository.FeedRepository
import com.lanteren.android.domain.repository.VideoRepository
import com.lanteren.android.domain.usecase.authentication.oauth.GetAuthTokenUseCase
import com.lanteren.android.domain.usecase.authentication.oauth.GetSotTokenForTwistUserOrNullUseCase
import com.lanteren.android.domain.usecase.exclusivesales.GetUserExclusiveSalesUseCase
import com.lanteren.android.domain.usecase.video.GetLiveVideoUseCase
import com.lanteren.foundation.model.domain.model.authentication.AuthToken
import com.lanteren.foundation.model.domain.model.authentication.SotToken
import com.lanteren.foundation.model.domain.model.common.Asset
import com.lanteren.foundation.model.domain.model.common.Coordinates
import com.lanteren.foundation.model.domain.model.common.LiveVideo
import com.lanteren.foundation.model.domain.model.exclusivesales.ExclusiveSalesCategoryLinks
import com.lanteren.foundation.model.domain.model.exclusivesales.ExclusiveSalesUserInfo
import com.lanteren.foundation.model.domain.model.feed.Feed
import com.lanteren.foundation.model.domain.model.feed.FeedSection
import com.lanteren.foundation.model.domain.model.feed.FeedSlide
import com.lanteren.foundation.model.domain.model.feed.Geolocation
import com.lanteren.foundation.model.domain.model.feed.Targeting
import com.lanteren.foundation.model.domain.model.sydavia.SydaVia
import com.lanteren.foundation.model.domain.model.valmefen.ValmeFen
import com.lanteren.foundation.model.domain.model.video.LiveVideoId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class GetFeedDiscoverUseCaseTest {

    /**
     * fetchFeed and fetchFeedPage both return the same canned result, while fetchFeedAt throws if
     * called.
     */
    private class FakeFeedRepository(val page: Result<Feed>) : FeedRepository {
        override suspend fun fetchFeed(): Result<Feed> = page
        override suspend fun fetchFeedAt(latitude: Double?, longitude: Double?): Result<SydaVia> = error("not used")
        override suspend fun fetchFeedPage(): Result<Feed> = page
    }

    /**
     * Only get() is used, through GetAuthTokenUseCase; it returns the token given at construction.
     */
    private class FakeAuthTokenRepository(val token: AuthToken) : AuthTokenRepository {
        override suspend fun get(): AuthToken = token
        override suspend fun clearSalesforceTokens(): Result<Unit> = error("not used")
        override suspend fun clearTwistTokens(): Result<Unit> = error("not used")
        override suspend fun getSalesforceAccessToken(): Result<String> = error("not used")
        override suspend fun getSalesforceUserId(): Result<String> = error("not used")
    }

    private val noLiveVideo = object : VideoRepository {
        override suspend fun getLiveVideo(videoId: LiveVideoId): Result<LiveVideo> = error("no live section")
    }

    /**
     * Wires the use case to the canned feed result, the given token and the category ids the
     * exclusive-sales service returns. Each id becomes an ExclusiveSalesCategoryLinks entry with
     * only its first field set.
     */
    private fun useCase(page: Result<Feed>, token: AuthToken, categories: List<String>) = GetFeedDiscoverUseCase(
        FakeFeedRepository(page),
        UpdateFeedWithLiveEventDataUseCase(GetLiveVideoUseCase(noLiveVideo)),
        GetUserExclusiveSalesUseCase(
            object : ExclusiveSalesRepository {
                // The authorization argument is ignored, so the category list comes back whatever
                // token is passed.
                override suspend fun fetchExclusiveSales(authorization: String?) = Result.success(
                    ExclusiveSalesUserInfo(categories.map { ExclusiveSalesCategoryLinks(it, null, null, null, null, null) })
                )
            },
            GetSotTokenForTwistUserOrNullUseCase(GetAuthTokenUseCase(FakeAuthTokenRepository(token))),
        ),
    )

    private val asset = Asset(image = null, video = null)
    private fun slide(id: String, link: ValmeFen) = FeedSlide(id = id, asset = asset, link = link)
    private fun carousel(id: String, vararg slides: FeedSlide, targeting: Targeting? = null) =
        FeedSection.FeedCarouselMedium(id = id, slides = slides.toList(), targeting = targeting)

    /**
     * The user's position for every run: the tokyo carousel's 1 km circle is far from it.
     */
    private val paris = Coordinates(latitude = 48.8566, longitude = 2.3522)
    private val feed = Feed(
        listOf(
            carousel("mixed", slide("offer1", ValmeFen.ExclusiveOffer("dim1")), slide("offer2", ValmeFen.ExclusiveOffer("dim2")), slide("url", ValmeFen.Url("u"))),
            carousel("offersOnly", slide("offer2b", ValmeFen.ExclusiveOffer("dim2"))),
            // targeted at Tokyo, 1 km around: out of reach from Paris
            carousel("tokyo", slide("t", ValmeFen.Url("t")), targeting = Targeting(listOf(Geolocation(35.68f, 139.69f, 1000)))),
        )
    )
    private val user = AuthToken.Twist.User("id", "sfid", "refresh", "slas", SotToken("sot"))

    /**
     * Maps each section id to its slide ids so assertions compare structure only. getOrThrow
     * raises on a failed result, and the cast assumes every section is a medium carousel.
     */
    private fun Result<Feed>.shape() = getOrThrow().sections.associate { section ->
        section.id to (section as FeedSection.FeedCarouselMedium).slides.map { it.id }
    }

    @Test
    fun exclusiveOffersFollowTheUserCategories() = runBlocking {
        // opted-in clienteling user: only offers of the user's categories stay
        assertEquals(
            mapOf("mixed" to listOf("offer1", "url")),
            useCase(Result.success(feed), user, listOf("dim1")).run(paris, isUserOptedIn = true, clienteleling = true).shape(),
        )
        // not opted in, or no user token for the exclusive sales: every offer is dropped, emptied carousels too
        val withoutOffers = mapOf("mixed" to listOf("url"))
        // The positional arguments are the coordinates, then the opt-in flag, then the clienteling
        // flag.
        assertEquals(withoutOffers, useCase(Result.success(feed), user, listOf("dim1")).run(paris, false, true).shape())
        // AuthToken.None is not a Twist user, so no SOT token is available for the exclusive-sales
        // lookup.
        assertEquals(withoutOffers, useCase(Result.success(feed), AuthToken.None, listOf("dim1")).run(paris, true, true).shape())
        // an explicitly empty category list also drops them
        assertEquals(withoutOffers, useCase(Result.success(feed), user, emptyList()).run(paris, true, true).shape())
    }

    @Test
    fun aFailedFetchIsReturnedAsIs() = runBlocking {
        val failure = IllegalStateException("offline")
        val result = useCase(Result.failure(failure), user, listOf("dim1")).run(paris, true, true)
        // assertSame shows the fetch failure comes back as the same instance, not wrapped.
        assertSame(failure, result.exceptionOrNull())
    }
}
