/*
 * Tests SydaViaViewModelImpl, built from real use cases over fakes, and the calendar bottom sheet
 * it opens. The feed repository returns the Result given to viewModel(), so each test chooses
 * between a mapped feed and a failed load. Analytics hits sent through the shared tracker land in
 * hits. The login state passed in feeds both the profile lookup and the user session, which
 * decides whether the header carries a name. A test calls load() or another action, drains the
 * main looper, then reads viewState.value.
 */
package com.lanteren.android.presentation.screen.sydavia

import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.domain.FakeAppConfigs
import com.lanteren.android.domain.appConfigWith
import com.lanteren.android.domain.frenchDispatch
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.AppConfigRepository
import com.lanteren.android.domain.repository.AppLinkRepository
import com.lanteren.android.domain.repository.ExclusiveSalesRepository
import com.lanteren.android.domain.repository.FeedRepository
import com.lanteren.android.domain.repository.InAppDispatchRepository
import com.lanteren.android.domain.repository.LastViewedProductRepository
import com.lanteren.android.domain.repository.AccountRepository
import com.lanteren.android.domain.repository.LoginStateRepository
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.repository.RecommendedSourceRepository
import com.lanteren.android.domain.repository.VideoRepository
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.applink.GetValmeFenToLaunchUseCase
import com.lanteren.android.domain.usecase.account.accessibility.GetAccessibilityValueUseCase
import com.lanteren.android.domain.usecase.calendar.GetCalendarEventsUseCase
import com.lanteren.android.domain.usecase.calendar.RemoveCalendarEventUseCase
import com.lanteren.android.domain.usecase.calendar.UpdateCalendarEventsUseCase
import com.lanteren.android.domain.usecase.config.CachedAppConfigOrNullUseCase
import com.lanteren.android.domain.usecase.config.DetermineFeatureStatusFromConfigsUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.dispatch.GetUserInAppDispatchOrNullUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.exclusivesales.GetUserExclusiveSalesUseCase
import com.lanteren.android.domain.usecase.products.GetProductShortListUseCase
import com.lanteren.android.domain.usecase.products.ListenToLastViewedProductSkuListUseCase
import com.lanteren.android.domain.usecase.products.RemoveSkuFromLastViewedProductListUseCase
import com.lanteren.android.domain.usecase.sydavia.GetRecommendedSourceUseCase
import com.lanteren.android.domain.usecase.sydavia.GetSydaViaUseCase
import com.lanteren.android.domain.usecase.sydavia.UpdateSydaViaWithLiveEventDataUseCase
import com.lanteren.android.domain.usecase.video.GetLiveVideoUseCase
import com.lanteren.android.domain.usecase.authentication.oauth.GetAuthTokenUseCase
import com.lanteren.android.domain.usecase.authentication.oauth.GetSotTokenForTwistUserOrNullUseCase
import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.legacy.violation.data.monitoring.DynatraceMonitorAction
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaSectionUiModel
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaThemeUiModel
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaTrackingUiModel
import com.lanteren.android.testing.fake
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import com.lanteren.foundation.model.domain.model.common.ResultStrategyLazy
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.profile.Profile
import kotlinx.coroutines.Dispatchers
import com.lanteren.foundation.model.domain.model.common.LiveVideo
import com.lanteren.foundation.model.domain.model.common.LiveVideoStatus
import com.lanteren.foundation.model.domain.model.feed.Feed
import com.lanteren.foundation.model.domain.model.sydavia.SydaVia
import com.lanteren.foundation.model.domain.model.sydavia.SydaViaConfiguration
import com.lanteren.foundation.model.domain.model.sydavia.SydaViaSection
import com.lanteren.foundation.model.domain.model.sydavia.SydaViaTheme
import com.lanteren.foundation.model.domain.model.video.LiveVideoId
import java.time.Instant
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
import org.junit.rules.RuleChain
import org.junit.Rule
import com.lanteren.foundation.resources.phrase.CoreR
import com.lanteren.android.start.composeHost
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaCalendarEventData
import com.lanteren.android.presentation.screen.sydavia.components.SydaViaBottomSheet
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.assertIsEnabled

@RunWith(RobolectricTestRunner::class)
class SydaViaViewModelTest {

    /**
     * Hosts setContent for the bottom-sheet test in the rule's own activity.
     */
    private val composeRule = createComposeRule()

    @get:Rule
    val rules: RuleChain = composeHost(composeRule)

    /**
     * Receives the Hit passed as the second argument of each trackHitWrapper call.
     */
    private val hits = mutableListOf<Hit>()

    private val wrapper = fake<AnalyticsWrapperRepository> { name, args ->
        if (name == "trackHitWrapper") hits += args!![1] as Hit
        null
    }
    /**
     * Shared by the tracker and the profile use case; it always answers frenchDispatch.
     */
    private val dispatch = RequireUserInAppDispatchUseCase(fake<InAppDispatchRepository> { _, _ -> frenchDispatch })
    private val tracker = AnalyticsTracker(SetUserPropertyUseCase { wrapper }, SendHitUseCase(dispatch, { wrapper }))
    /**
     * Built only from fakes that answer null or false.
     */
    private val features = IsFeatureAvailableUseCase(
        DetermineFeatureStatusFromConfigsUseCase(
            GetUserInAppDispatchOrNullUseCase(fake<InAppDispatchRepository> { _, _ -> null }),
            CachedAppConfigOrNullUseCase(fake<AppConfigRepository> { _, _ -> null }),
            fake { _, _ -> null }, fake { _, _ -> null }, fake { _, _ -> null },
        ),
        fake { _, _ -> false }, fake { _, _ -> null },
    )
    /**
     * Every call answers a flow holding an empty list, so there are no last-viewed products.
     */
    private val lastViewed = fake<LastViewedProductRepository> { _, _ -> MutableStateFlow(emptyList<Any>()) }

    /**
     * Starts one hour from now with status LIVE_UPCOMING; the first test expects it to map to a
     * countdown card.
     */
    private val upcomingLive = SydaViaSection.LiveLegacySection(
        key = "live", type = "live", title = "Show", asset = null, ratio = 1f, surtitleAfter = "Paris",
        liveVideo = LiveVideo(
            liveVideoId = LiveVideoId("42"), eventStartTimeInUTC = Instant.now().plusSeconds(3600),
            liveVideoStatus = LiveVideoStatus.LIVE_UPCOMING, placeholder = "", subtitle = "", url = "", streamUrl = "",
        ),
    )
    /**
     * Three sections in a fixed order, live, simple and last viewed, under a DARK theme.
     */
    private val feed = SydaVia(
        configuration = SydaViaConfiguration(SydaViaTheme.DARK),
        sections = listOf(
            upcomingLive,
            SydaViaSection.SimpleLegacySection(key = "simple", type = "simple", title = "Look", asset = null, ratio = 1f),
            SydaViaSection.LastViewProductLegacySection(key = "last", title = "Last viewed"),
        ),
    )

    /**
     * Each call on the fake answers a flow that holds only the given state.
     */
    private fun loginStates(login: LoginState) = fake<LoginStateRepository> { _, _ -> MutableStateFlow(login) }

    /**
     * The login state defaults to logged out. The Result passed in is returned by the feed
     * repository.
     */
    private fun viewModel(result: Result<SydaVia>, login: LoginState = LoginState.LOGGED_OUT) = SydaViaViewModelImpl(
        RuntimeEnvironment.getApplication(),
        fake<Logger> { _, _ -> null },
        fake<Monitor> { _, _ -> DynatraceMonitorAction() },
        tracker,
        fake<ContactUsDelegate> { name, _ -> if (name == "getContactUsUiModel") flowOf(null) else Unit },
        NotificationBuilder(GetAccessibilityValueUseCase(fake { _, _ -> null })),
        GetSydaViaUseCase(
            object : FeedRepository {
                // Only fetchFeedAt returns data. The other two fetches throw, so a call to either
                // one would fail the load.
                override suspend fun fetchFeed(): Result<Feed> = error("not used")
                override suspend fun fetchFeedAt(latitude: Double?, longitude: Double?) = result
                override suspend fun fetchFeedPage(): Result<Feed> = error("not used")
            },
            UpdateSydaViaWithLiveEventDataUseCase(GetLiveVideoUseCase(fake<VideoRepository> { _, _ -> error("not live") })),
            GetUserExclusiveSalesUseCase(
                fake<ExclusiveSalesRepository> { _, _ -> error("no exclusive offer") },
                GetSotTokenForTwistUserOrNullUseCase(GetAuthTokenUseCase(fake { _, _ -> error("not used") })),
            ),
        ),
        features,
        GetLiveVideoUseCase(fake<VideoRepository> { _, _ -> error("not live") }),
        GetCalendarEventsUseCase(fake { _, _ -> emptyList<Any>() }),
        UpdateCalendarEventsUseCase(fake { _, _ -> null }),
        RemoveCalendarEventUseCase(fake { _, _ -> null }),
        GetValmeFenToLaunchUseCase(fake<AppLinkRepository> { _, _ -> null }),
        ListenToLastViewedProductSkuListUseCase(lastViewed),
        RemoveSkuFromLastViewedProductListUseCase(lastViewed),
        GetProductShortListUseCase(fake { _, _ -> error("no product") }),
        GetRecommendedSourceUseCase(fake<RecommendedSourceRepository> { _, _ -> MutableStateFlow(emptyList<Any>()) }),
        RequireCachedAppConfigUseCase(FakeAppConfigs(appConfigWith().also {
            // Sets the config's lvStoreLang field to "en_US" by reflection on the built AppConfig,
            // before the use case is handed the config.
            AppConfig::class.java.getDeclaredField("lvStoreLang").apply { isAccessible = true }.set(it, "en_US")
        })),
        dispatch,
        GetProfileUseCase(dispatch, fake<AccountRepository> { name, _ ->
            if (name == "getAccountDetails") ResultStrategyLazy({ Result.success(Profile.Default.copy(firstName = "Ana")) }, { null }) else null
        }, loginStates(login), features),
        UserSessionService(
            fake<CoroutineDispatchers> { _, _ -> Dispatchers.Unconfined }, fake { _, _ -> null }, loginStates(login),
            fake { _, _ -> null }, fake { _, _ -> null }, fake { _, _ -> false },
        ),
        fake { _, _ -> null },
    )

    @Test
    fun loadPublishesTheMappedFeedOrTheErrorState() {
        val viewModel = viewModel(Result.success(feed))
        viewModel.load()
        viewModel.trackEvent(SydaViaTrackingUiModel.FeedScreen)
        // One idle runs both the load and the tracking call queued before it.
        ShadowLooper.idleMainLooper()

        val state = viewModel.viewState.value
        assertFalse(state.isLoading || state.isError)
        assertEquals(SydaViaThemeUiModel.DARK, state.feed.configuration.theme)
        // Sections keep the order of the feed and are identified by their keys.
        assertEquals(listOf("live", "simple", "last"), state.feed.sections.map { it.key })
        // An upcoming live leads the feed: it counts down and is not embedded.
        val live = state.feed.sections[0] as SydaViaSectionUiModel.SydaViaCardLiveUiModel
        assertTrue(live.isOnCountdown)
        assertFalse(live.isEmbedded)
        // The surtitle comes straight from the feed section.
        assertEquals("Paris", live.surtitleAfter)
        // single() also checks that loading and tracking sent exactly one hit, a screen hit for
        // this page name.
        assertEquals("ExampleApp/explore", (hits.single() as Hit.ScreenHit).pageName)

        val failed = viewModel(Result.failure(IllegalStateException("offline")))
        failed.load()
        ShadowLooper.idleMainLooper()
        assertTrue(failed.viewState.value.isError)
        // A failed load sets isError and leaves the feed with no sections.
        assertTrue(failed.viewState.value.feed.sections.isEmpty())
    }

    @Test
    fun signedInTheHeaderGreetsTheAccountByItsNameAndAGuestByNone() {
        // Both view models are built and loaded before one idle drains the looper for the pair.
        // The destructuring follows the list order, so the first is the signed-in one.
        val (signedIn, guest) = listOf(LoginState.LOGGED_IN, LoginState.LOGGED_OUT).map { viewModel(Result.success(feed), it).apply { load() } }
        ShadowLooper.idleMainLooper()
        // Signed in, the header takes the first name from the profile fake.
        assertEquals("Ana", signedIn.viewState.value.userName)
        assertEquals(null, guest.viewState.value.userName)
    }

    @Test
    fun notifyMeOnAnEventNotInTheCalendarOpensTheSheetWhoseAddButtonWorks() {
        val viewModel = viewModel(Result.success(feed))
        // The calendar fake returns an empty list, so an event one hour ahead is never found
        // already in the calendar.
        viewModel.addCalendarEvent(SydaViaCalendarEventData("live", "Show", Instant.now().plusSeconds(3600)))
        ShadowLooper.idleMainLooper()
        val state = viewModel.viewState.value
        assertEquals(false, state.calendarEvent.isAlreadyInCalendar)

        var adds = 0
        composeRule.setContent {
            // Renders the sheet the view model opened; the !! fails the test if no sheet was set.
            LVAppDalteTiaTheme { SydaViaBottomSheet(state.currentBottomSheet!!, state.calendarEvent, onPrimaryClick = { adds++ }) }
        }
        // The button's label is read from the app's string resource, so the test follows whatever
        // text that resource holds.
        val add = RuntimeEnvironment.getApplication().getString(CoreR.string.feed_calendar_add_cta)
        // The add button must be enabled, and one click calls the primary callback once.
        composeRule.onNodeWithText(add).assertIsEnabled().performClick()
        assertEquals(1, adds)
    }
}
