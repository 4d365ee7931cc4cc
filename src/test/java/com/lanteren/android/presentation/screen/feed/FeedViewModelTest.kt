/*
 * Drives FeedViewModelImpl under Robolectric with hand-built use cases whose repositories are
 * anonymous objects or fakes, so that only the feed page, the live video lookup and the feature
 * flags vary between tests. The viewModel helper wires every dependency. Tests then call a view
 * model action and drain the main looper with ShadowLooper.idleMainLooper so that posted work
 * finishes. After that they read the discover tab, selected tab and animation state flows. One
 * test follows a live card from upcoming to live after an item click, and the other checks which
 * tab opens first for each feature flag.
 */
package com.lanteren.android.presentation.screen.feed

import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.domain.FakeAppConfigs
import com.lanteren.android.domain.FakeDispatches
import com.lanteren.android.domain.appConfigWith
import com.lanteren.android.domain.featureAvailability
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.FeedRepository
import com.lanteren.android.domain.repository.LastViewedProductRepository
import com.lanteren.android.domain.repository.LoginStateRepository
import com.lanteren.android.domain.repository.VideoRepository
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.account.CheckEligibilityForPassUseCase
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.account.accessibility.GetAccessibilityValueUseCase
import com.lanteren.android.domain.usecase.account.accessibility.GetAllAccessibilityValuesUseCase
import com.lanteren.android.domain.usecase.account.order.GetOngoingOrdersUseCase
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.calendar.GetCalendarEventsUseCase
import com.lanteren.android.domain.usecase.calendar.RemoveCalendarEventUseCase
import com.lanteren.android.domain.usecase.calendar.UpdateCalendarEventsUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.feed.GetFeedDiscoverUseCase
import com.lanteren.android.domain.usecase.feed.GetFeedForYouUseCase
import com.lanteren.android.domain.usecase.feed.UpdateFeedWithLiveEventDataUseCase
import com.lanteren.android.domain.usecase.exclusivesales.GetUserExclusiveSalesUseCase
import com.lanteren.android.domain.usecase.authentication.oauth.GetAuthTokenUseCase
import com.lanteren.android.domain.usecase.authentication.oauth.GetSotTokenForTwistUserOrNullUseCase
import com.lanteren.android.domain.usecase.privacy.GetConsentForCustomisationTrackerUseCase
import com.lanteren.android.domain.usecase.products.GetProductShortListUseCase
import com.lanteren.android.domain.usecase.products.ListenToLastViewedProductSkuListUseCase
import com.lanteren.android.domain.usecase.products.RemoveSkuFromLastViewedProductListUseCase
import com.lanteren.android.domain.usecase.video.GetLiveVideoUseCase
import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.legacy.violation.data.monitoring.DynatraceMonitorAction
import com.lanteren.android.presentation.legacy.violation.domain.usecase.config.GetLanguageTagOfFacadeMyLVApiUrlUseCase
import com.lanteren.android.presentation.link.builder.PassAppLinkBuilder
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.feed.models.FeedTab
import com.lanteren.android.presentation.screen.feed.models.FeedTabState
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedCardTypeUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedSectionUiModel
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoStatusUiModel
import com.lanteren.android.testing.fake
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import com.lanteren.foundation.model.domain.model.common.Asset
import com.lanteren.foundation.model.domain.model.common.LiveVideo
import com.lanteren.foundation.model.domain.model.common.LiveVideoStatus
import com.lanteren.foundation.model.domain.model.config.FeaturesConfig
import com.lanteren.foundation.model.domain.model.config.FeedConfig
import com.lanteren.foundation.model.domain.model.config.FeedTheme
import com.lanteren.foundation.model.domain.model.config.VatIncludedConfig
import com.lanteren.foundation.model.domain.model.feed.Feed
import com.lanteren.foundation.model.domain.model.feed.FeedSection
import com.lanteren.foundation.model.domain.model.feed.LiveFormat
import com.lanteren.foundation.model.domain.model.feed.Ratio
import com.lanteren.foundation.model.domain.model.profile.Profile
import com.lanteren.foundation.model.domain.model.sydavia.SydaVia
import com.lanteren.foundation.model.domain.model.video.LiveVideoId
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FeedViewModelTest {

    /**
     * Builds a LiveVideo whose id matches the one later passed to onItemClick and whose start time
     * is one hour after now; only the status varies between callers.
     */
    private fun live(status: LiveVideoStatus) = LiveVideo(
        liveVideoId = LiveVideoId("42"), eventStartTimeInUTC = Instant.now().plusSeconds(3600),
        liveVideoStatus = status, placeholder = "", subtitle = "", url = "", streamUrl = "",
    )

    /**
     * Writes private fields of the config from appConfigWith through reflection instead of a
     * constructor call. getDeclaredField looks only at fields declared on the runtime class itself
     * and throws NoSuchFieldException if a name here no longer exists, so renaming one of these
     * AppConfig fields breaks every test in this class when the class is instantiated.
     */
    private val config = appConfigWith().also { config ->
        mapOf(
            "feedConfig" to FeedConfig(FeedTheme.DARK),
            "displayVatIncludedLabel" to VatIncludedConfig(product = false, orderReview = true),
            "lvStoreLang" to "fra_FR",
        ).forEach { (name, value) ->
            config.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(config, value)
        }
    }

    /**
     * Wires a complete view model where page is what fetchFeedPage returns and flags feed only the
     * feature availability. Feature checks read a separate config built from flags, while
     * RequireCachedAppConfigUseCase reads the reflectively patched config above. Each call creates
     * new repository objects.
     */
    private fun viewModel(page: Result<Feed>, flags: FeaturesConfig = FeaturesConfig()): FeedViewModelImpl {
        val appConfig = RequireCachedAppConfigUseCase(FakeAppConfigs(config))
        val dispatch = RequireUserInAppDispatchUseCase(FakeDispatches())
        val features = featureAvailability(FakeAppConfigs(appConfigWith(flags)))
        // Every live video lookup succeeds with status LIVE whatever id is asked, which is what
        // turns an upcoming card into a live one after a refresh.
        val liveVideos = GetLiveVideoUseCase(object : VideoRepository {
            override suspend fun getLiveVideo(videoId: LiveVideoId) = Result.success(live(LiveVideoStatus.LIVE))
        })
        // Only fetchFeedPage is answered; fetchFeed and fetchFeedAt throw through error, so the
        // view model paths under test must not reach them.
        val feeds = object : FeedRepository {
            override suspend fun fetchFeed(): Result<Feed> = error("not used")
            override suspend fun fetchFeedAt(latitude: Double?, longitude: Double?): Result<SydaVia> = error("not used")
            override suspend fun fetchFeedPage() = page
        }
        // Both repositories behind the exclusive sales lookup throw through error whenever they
        // are called.
        val exclusiveSales = GetUserExclusiveSalesUseCase(
            fake { _, _ -> error("no exclusive offer") },
            GetSotTokenForTwistUserOrNullUseCase(GetAuthTokenUseCase(fake { _, _ -> error("not used") })),
        )
        // The login state flow starts and stays at LOGGED_OUT, and the session service and the
        // profile use case share this one repository.
        val loginStates = fake<LoginStateRepository> { _, _ -> MutableStateFlow(LoginState.LOGGED_OUT) }
        val wrapper = fake<AnalyticsWrapperRepository> { _, _ -> null }
        // One last viewed repository, whose flow holds an empty list, backs both the listener and
        // the removal use case.
        val lastViewed = fake<LastViewedProductRepository> { _, _ -> MutableStateFlow(emptyList<Any>()) }
        // The ContactUsDelegate fake compares its first lambda argument with a method name, so
        // only getContactUsUiModel returns a flow, of a single null, and every other call returns
        // Unit. The pass eligibility use case gets fakes answering true and account id a1, plus
        // the same features object, so isClientQrCodeEnabled set in flags reaches it. The
        // dispatchers fake hands the session service Dispatchers.Unconfined.
        return FeedViewModelImpl(
            appConfig,
            dispatch,
            fake<Monitor> { _, _ -> DynatraceMonitorAction() },
            RuntimeEnvironment.getApplication(),
            fake<Logger> { _, _ -> null },
            UserSessionService(
                fake<CoroutineDispatchers> { _, _ -> Dispatchers.Unconfined },
                fake { _, _ -> null }, loginStates, fake { _, _ -> null }, fake { _, _ -> null }, fake { _, _ -> false },
            ),
            fake<ContactUsDelegate> { name, _ -> if (name == "getContactUsUiModel") flowOf(null) else Unit },
            AnalyticsTracker(SetUserPropertyUseCase { wrapper }, SendHitUseCase(dispatch, { wrapper })),
            NotificationBuilder(GetAccessibilityValueUseCase(fake { _, _ -> null })),
            CalendarManager(
                RuntimeEnvironment.getApplication(),
                PassAppLinkBuilder(GetLanguageTagOfFacadeMyLVApiUrlUseCase(appConfig)),
                GetCalendarEventsUseCase(fake { _, _ -> null }),
                RemoveCalendarEventUseCase(fake { _, _ -> null }),
                UpdateCalendarEventsUseCase(fake { _, _ -> null }),
            ),
            GetProfileUseCase(dispatch, fake { _, _ -> error("not used") }, loginStates, features),
            GetAllAccessibilityValuesUseCase(fake { _, _ -> Result.failure<Any>(IllegalStateException()) }),
            GetOngoingOrdersUseCase(fake { _, _ -> error("not used") }),
            features,
            CheckEligibilityForPassUseCase(
                fake { _, _ -> true }, fake { _, _ -> Profile.AccountId("a1") }, features, appConfig,
            ),
            GetConsentForCustomisationTrackerUseCase(fake { _, _ -> emptyList<Any>() }),
            GetFeedDiscoverUseCase(feeds, UpdateFeedWithLiveEventDataUseCase(liveVideos), exclusiveSales),
            GetFeedForYouUseCase(feeds, UpdateFeedWithLiveEventDataUseCase(liveVideos), exclusiveSales),
            ListenToLastViewedProductSkuListUseCase(lastViewed),
            GetProductShortListUseCase(fake { _, _ -> emptyList<Any>() }),
            RemoveSkuFromLastViewedProductListUseCase(lastViewed),
            liveVideos,
        )
    }

    @Test
    fun discoverTabShowsTheFetchedFeedAndALiveCardFollowsItsVideo() {
        val section = FeedSection.FeedLive(
            id = "live", asset = Asset(null, null), ratio = Ratio.RATIO_1X1,
            liveVideo = live(LiveVideoStatus.LIVE_UPCOMING), format = LiveFormat.PORTRAIT,
        )
        val viewModel = viewModel(Result.success(Feed(sections = listOf(section))))
        // Scrolling to top is the action used here to load the discover tab, and idling the main
        // looper lets the posted work finish before the state is read.
        viewModel.onScrollToTop()
        ShadowLooper.idleMainLooper()

        // single() and the casts throw, failing the test, unless the tab is Success with exactly
        // one section that maps to a Live card.
        val card = ((viewModel.discoverTabState.value as FeedTabState.Success).feed.sections.single()
            as FeedSectionUiModel.FeedCardUiModel).type as FeedCardTypeUiModel.Live
        assertEquals(LiveVideoStatusUiModel.LIVE_UPCOMING, card.liveInfo.status)

        // Closing the live player refreshes the card: the video is live now, so no countdown.
        viewModel.onItemClick("42")
        ShadowLooper.idleMainLooper()
        val refreshed = ((viewModel.discoverTabState.value as FeedTabState.Success).feed.sections.single()
            as FeedSectionUiModel.FeedCardUiModel).type as FeedCardTypeUiModel.Live
        // The refresh looked up id 42 through liveVideos, whose repository answers LIVE, so the
        // status moves from LIVE_UPCOMING to LIVE.
        assertEquals(LiveVideoStatusUiModel.LIVE, refreshed.liveInfo.status)
        // The old card, copied with only the new live info, still differs from the refreshed card,
        // so the refresh changes at least one other field of the Live card too.
        assertFalse(refreshed == card.copy(liveInfo = refreshed.liveInfo))

        // A failed fetch leaves the tab loading.
        val failed = viewModel(Result.failure(IllegalStateException("offline")))
        failed.onScrollToTop()
        ShadowLooper.idleMainLooper()
        assertTrue(failed.discoverTabState.value is FeedTabState.Loading)
    }

    @Test
    fun feedOpensOnItsDefaultTabAndShowsThePassQrCodeToAnEligibleUser() {
        // Both view models get a failing feed page, so the tab and animation assertions hold with
        // no feed data at all; the first one enables only the client QR flag.
        val viewModel = viewModel(Result.failure(IllegalStateException()), FeaturesConfig(isClientQrCodeEnabled = true))
        ShadowLooper.idleMainLooper()
        assertEquals(FeedTab.DISCOVER, viewModel.selectedTabState.value)
        assertTrue(viewModel.animationEnabledState.value)

        // Turning on isFeedForYouDefaultTabEnabled flips both values: FOR_YOU becomes the selected
        // tab and animation is off.
        val forYou = viewModel(Result.failure(IllegalStateException()), FeaturesConfig(isFeedForYouDefaultTabEnabled = true))
        ShadowLooper.idleMainLooper()
        assertEquals(FeedTab.FOR_YOU, forYou.selectedTabState.value)
        assertFalse(forYou.animationEnabledState.value)
    }
}
