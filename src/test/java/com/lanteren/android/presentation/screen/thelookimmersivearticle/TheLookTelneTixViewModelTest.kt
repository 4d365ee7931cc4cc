/*
 * Tests the immersive article's look-list view model against a real detail use case whose
 * repository returns a fixed page. The first test collects the view state so it follows its flows,
 * then checks three things: only the looks of the section named by the saved LOOK_LIST_KEY are
 * listed, selectStep stores both the position and the key, and a back event sends exactly one
 * analytics hit with the expected screen path. The second test makes the fetch fail. It checks
 * that the share link and the show name still come from the saved-state keys. Both tests read hits
 * captured by a fake analytics wrapper.
 */
package com.lanteren.android.presentation.screen.thelookimmersivearticle

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.lanteren.android.domain.FakeAppConfigs
import com.lanteren.android.domain.appConfigWith
import com.lanteren.android.domain.frenchDispatch
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.AppConfigRepository
import com.lanteren.android.domain.repository.InAppDispatchRepository
import com.lanteren.android.domain.repository.TelneTixRepository
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.telnetix.GetTelneTixDetailByKeyUseCase
import com.lanteren.android.presentation.legacy.violation.domain.usecase.config.GetLanguageTagOfFacadeMyLVApiUrlUseCase
import com.lanteren.android.presentation.link.builder.PassAppLinkBuilder
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.thelookimmersivearticle.models.TheLookTelneTixTrackingUiModel
import com.lanteren.android.testing.fake
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.telnetix.LookSkuType
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixFont
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixLookCard
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixPage
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixSizeCard
import com.lanteren.foundation.model.domain.model.telnetix.VideoCtaArticleSection
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TheLookTelneTixViewModelTest {

    /**
     * Hits in the order the tracker sends them. JUnit builds a fresh instance per test, so each
     * test starts with an empty list.
     */
    private val hits = mutableListOf<Hit>()

    /**
     * The fake answers every call with null and keeps only the second argument of trackHitWrapper;
     * the cast fails the test if that argument is not a Hit.
     */
    private val wrapper = fake<AnalyticsWrapperRepository> { name, args ->
        if (name == "trackHitWrapper") hits += args!![1] as Hit
        null
    }
    /**
     * The tracker and its use cases are real; only the repositories under them are fakes, and the
     * dispatch repository answers every call with frenchDispatch.
     */
    private val tracker = AnalyticsTracker(
        SetUserPropertyUseCase { wrapper },
        SendHitUseCase(RequireUserInAppDispatchUseCase(fake<InAppDispatchRepository> { _, _ -> frenchDispatch }), { wrapper }),
    )

    /**
     * Builds a video-cta section keyed by key, with one product look card per given string:
     * section("list1", "l1", "l2") yields cards keyed l1 and l2, titled "Look l1" and "Look l2",
     * with skus Ml1 and Ml2.
     */
    private fun section(key: String, vararg looks: String) = VideoCtaArticleSection(
        key, "video-cta", "Show", TelneTixFont.DEFAULT, "SS26", TelneTixFont.DEFAULT, TelneTixSizeCard.FULLSCREEN,
        null, looks.map { TelneTixLookCard(it, "Look $it", "", SkuId("M$it"), LookSkuType.PRODUCT, null, false) },
        null, null, mainTheme = null,
    )

    @Test
    fun looksOfTheChosenSectionLoadThenAStepIsSelectedAndBackIsTracked() {
        // The "other" section comes first, so picking by position would list ["x"]; the expected
        // ["l1", "l2"] shows the section is found by its key.
        val page = TelneTixPage("a1", "Show", listOf(section("other", "x"), section("list1", "l1", "l2")), null, null)
        // The app config repository answers null to every call; this test never builds a share
        // link.
        val viewModel = TheLookTelneTixViewModelImpl(
            ApplicationProvider.getApplicationContext<Application>(),
            SavedStateHandle(mapOf("ARTICLE_KEY" to "a1", "LOOK_LIST_KEY" to "list1")),
            PassAppLinkBuilder(GetLanguageTagOfFacadeMyLVApiUrlUseCase(RequireCachedAppConfigUseCase(fake<AppConfigRepository> { _, _ -> null }))),
            tracker,
            GetTelneTixDetailByKeyUseCase(object : TelneTixRepository {
                // For any id but a1, takeIf gives null and !! throws NullPointerException, so a
                // wrong article key fails the load instead of returning the page.
                override suspend fun fetchArticle(id: String): Result<Any> = Result.success(page.takeIf { id == "a1" }!!)
            }),
        )
        // viewState is shared lazily: it follows the flows only while collected, as by the screen.
        viewModel.viewModelScope.launch { viewModel.viewState.collect {} }
        // Runs the queued main-looper work, so the fetch and mapping finish before the state is
        // read; it must follow the collect above.
        ShadowLooper.idleMainLooper()
        // The looks keep the order they have inside the section.
        assertEquals(listOf("l1", "l2"), viewModel.viewState.value.immersiveLookList.map { it.key })

        // The position and the look key are passed separately, and both asserts below check that
        // each is stored.
        viewModel.selectStep(1, "l2")
        ShadowLooper.idleMainLooper()
        assertEquals(1, viewModel.viewState.value.currentLookPosition)
        assertEquals("l2", viewModel.viewState.value.lookKey)

        viewModel.trackEvent(TheLookTelneTixTrackingUiModel.BackEventTelneTix("a1"))
        // single() fails on zero or several hits, so neither loading nor selectStep may have sent
        // a hit through trackHitWrapper.
        val hit = hits.single() as Hit.EventHit
        assertEquals("back", hit.eventAction)
        // The screen path runs from the app prefix through fashion_show, the article key a1 and
        // explore_show, ending in look.
        assertEquals("DemoApp/fashion_show/a1/explore_show/look", hit.eventScreen)
    }

    @Test
    fun aSharedLookKeepsTheArticleListAndShowOfTheScreen() {
        // Here the saved state also carries SHOW_NAME_KEY, and the config comes from
        // FakeAppConfigs because this test builds a link.
        val viewModel = TheLookTelneTixViewModelImpl(
            ApplicationProvider.getApplicationContext<Application>(),
            SavedStateHandle(mapOf("ARTICLE_KEY" to "a1", "LOOK_LIST_KEY" to "list1", "SHOW_NAME_KEY" to "SS26")),
            PassAppLinkBuilder(GetLanguageTagOfFacadeMyLVApiUrlUseCase(RequireCachedAppConfigUseCase(FakeAppConfigs(appConfigWith())))),
            tracker,
            GetTelneTixDetailByKeyUseCase(object : TelneTixRepository {
                // Every fetch fails, so no page ever reaches the state.
                override suspend fun fetchArticle(id: String): Result<Any> = Result.failure(IllegalStateException("offline"))
            }),
        )
        viewModel.viewModelScope.launch { viewModel.viewState.collect {} }
        ShadowLooper.idleMainLooper()

        // The expected suffix holds only the saved article key, the literal look, the saved list
        // key and the argument l2, so the link needs no loaded page.
        assertTrue(viewModel.prepareFileToShare("l2").endsWith("/a1/look/list1/l2"))
        // The show name is read from SHOW_NAME_KEY even though the article failed to load.
        assertEquals("SS26", viewModel.viewState.value.showNameKey)
    }
}
