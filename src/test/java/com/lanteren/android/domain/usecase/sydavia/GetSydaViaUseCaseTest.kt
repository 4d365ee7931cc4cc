/*
 * Checks how the SydaVia use case filters exclusive-offer sections against the user's
 * exclusive-sales categories. The use case is built from real use cases over anonymous repository
 * objects. The feed repository answers fetchFeedAt with the given result, the sales repository
 * answers with the given sales result, and the token repository returns a Twist user token.
 * Members the path doesn't reach throw. The fixture holds one plain section, two single-offer
 * sections and a slide show mixing both offers, and each assertion compares section keys after
 * run.
 */
package com.lanteren.android.domain.usecase.sydavia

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
import com.lanteren.foundation.model.domain.model.common.LiveVideo
import com.lanteren.foundation.model.domain.model.exclusivesales.ExclusiveSalesCategoryLinks
import com.lanteren.foundation.model.domain.model.exclusivesales.ExclusiveSalesUserInfo
import com.lanteren.foundation.model.domain.model.feed.Feed
import com.lanteren.foundation.model.domain.model.sydavia.SlideShowLegacyItem
import com.lanteren.foundation.model.domain.model.sydavia.SydaVia
import com.lanteren.foundation.model.domain.model.sydavia.SydaViaConfiguration
import com.lanteren.foundation.model.domain.model.sydavia.SydaViaSection
import com.lanteren.foundation.model.domain.model.sydavia.SydaViaTheme
import com.lanteren.foundation.model.domain.model.valmefen.ValmeFen
import com.lanteren.foundation.model.domain.model.video.LiveVideoId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class GetSydaViaUseCaseTest {

    /**
     * Two offers whose ids match category ids: dim1 is the category the test user holds, dim2 is
     * not.
     */
    private val offer1 = ValmeFen.ExclusiveOffer("dim1")
    private val offer2 = ValmeFen.ExclusiveOffer("dim2")
    /**
     * Builds a simple section whose key and title are the same string, so the key alone identifies
     * it in assertions.
     */
    private fun simple(key: String, link: ValmeFen?) =
        SydaViaSection.SimpleLegacySection(key = key, type = "simple", title = key, valmeFen = link, asset = null, ratio = 1f)
    private val sydaVia = SydaVia(
        configuration = SydaViaConfiguration(SydaViaTheme.LIGHT),
        sections = listOf(
            simple("plain", ValmeFen.Url("u")),
            simple("offer1", offer1),
            simple("offer2", offer2),
            SydaViaSection.SlideShowLegacySection(
                key = "slides", title = "slides",
                slides = listOf(SlideShowLegacyItem(id = "s1", valmeFen = offer1), SlideShowLegacyItem(id = "s2", valmeFen = offer2)),
            ),
        ),
    )

    /**
     * Wires a fresh use case per call; the feed result and the sales result are the only inputs
     * that vary between assertions.
     */
    private fun useCase(feed: Result<SydaVia>, sales: Result<ExclusiveSalesUserInfo?>) = GetSydaViaUseCase(
        object : FeedRepository {
            override suspend fun fetchFeed(): Result<Feed> = error("not used")
            override suspend fun fetchFeedAt(latitude: Double?, longitude: Double?) = feed
            override suspend fun fetchFeedPage(): Result<Feed> = error("not used")
        },
        UpdateSydaViaWithLiveEventDataUseCase(GetLiveVideoUseCase(object : VideoRepository {
            // The fixture has no live section, so a call here would mean the live-event update
            // asked for a video and would fail the test.
            override suspend fun getLiveVideo(videoId: LiveVideoId): Result<LiveVideo> = error("no live section")
        })),
        GetUserExclusiveSalesUseCase(
            object : ExclusiveSalesRepository {
                override suspend fun fetchExclusiveSales(authorization: String?) = sales
            },
            GetSotTokenForTwistUserOrNullUseCase(GetAuthTokenUseCase(object : AuthTokenRepository {
                // The auth token is a Twist user carrying a SotToken; the other token members
                // throw if reached.
                override suspend fun get(): AuthToken = AuthToken.Twist.User("id", "sfid", "refresh", "slas", SotToken("sot"))
                override suspend fun clearSalesforceTokens(): Result<Unit> = error("not used")
                override suspend fun clearTwistTokens(): Result<Unit> = error("not used")
                override suspend fun getSalesforceAccessToken(): Result<String> = error("not used")
                override suspend fun getSalesforceUserId(): Result<String> = error("not used")
            })),
        ),
    )

    /**
     * Flattens the result to one string per section. A slide show becomes its key followed by its
     * slide ids in list form, so "slides[s1]" means only slide s1 is left. Any other section type
     * fails the test.
     */
    private fun keys(result: Result<SydaVia>) = result.getOrThrow().sections.map { section ->
        when (section) {
            is SydaViaSection.SimpleLegacySection -> section.key
            is SydaViaSection.SlideShowLegacySection -> section.key + section.slides.map { it.id }
            else -> error("unexpected $section")
        }
    }

    @Test
    fun exclusiveOffersAreKeptOnlyForTheUserCategories() = runBlocking {
        // User info with one category, dim1; the other five constructor arguments are null.
        val dim1 = Result.success<ExclusiveSalesUserInfo?>(
            ExclusiveSalesUserInfo(listOf(ExclusiveSalesCategoryLinks("dim1", null, null, null, null, null)))
        )
        // With home exclusives requested and sales enabled, the dim1 offer stays both as its own
        // section and as a slide, while the dim2 section and slide go.
        assertEquals(
            listOf("plain", "offer1", "slides[s1]"),
            keys(useCase(Result.success(sydaVia), dim1).run(null, null, fetchHomeExclusives = true, exclusiveSalesEnabled = true)),
        )
        // default sections: every exclusive offer goes and the emptied slide show is dropped
        val noOffers = listOf("plain")
        // Setting fetchHomeExclusives to false drops offers even though the user holds dim1.
        assertEquals(noOffers, keys(useCase(Result.success(sydaVia), dim1).run(null, null, fetchHomeExclusives = false, exclusiveSalesEnabled = true)))
        // A failed sales fetch doesn't fail the whole result, since keys calls getOrThrow. It
        // gives the same sections as holding no category.
        assertEquals(noOffers, keys(useCase(Result.success(sydaVia), Result.failure(IllegalStateException())).run(null, null, true, true)))
        // An empty category list gives the same result.
        assertEquals(noOffers, keys(useCase(Result.success(sydaVia), Result.success(ExclusiveSalesUserInfo(emptyList()))).run(null, null, true, true)))

        val failure = IllegalStateException("offline")
        // A failed feed comes back as a failure carrying this same exception instance, which is
        // what equality checks for exceptions.
        assertEquals(failure, useCase(Result.failure(failure), dim1).run(null, null, true, true).exceptionOrNull())
    }
}
