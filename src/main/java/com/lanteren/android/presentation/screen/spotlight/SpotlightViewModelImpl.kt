/*
 * Drives the spotlight screen for one collection: it loads the looks, follows which look, hotspot
 * and product card the user is on, pre-caches each look's videos through background workers, and
 * sends an analytics hit for each screen and action. Eight mutable flows hold all shared state,
 * and SpotlightStateCombineFlow turns them into the single viewState the UI reads. UI callbacks
 * only rewrite these flows, mostly by copying containerState with a few flags changed. Selecting a
 * look cancels the previous look's caching workers, then caches its intro and outro, or in
 * degraded mode shows the focus player at once. Cache results arrive later on viewModelScope and
 * mark looks by id in sets; back presses cancel the stored jobs before a back transition starts.
 */
package com.lanteren.android.presentation.screen.spotlight

import android.app.Application
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanteren.android.data.di.sharedpreferences.SharedPreferencesVariant
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.products.GetProductShortListUseCase
import com.lanteren.android.domain.usecase.spotlight.CancelCacheUseCase
import com.lanteren.android.domain.usecase.spotlight.GetSpotlightUseCase
import com.lanteren.android.domain.usecase.spotlight.ListenPreCacheUseCase
import com.lanteren.android.domain.usecase.spotlight.PreCacheUseCase
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightContainerStateUiModel
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightSlideUiModel
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightTrackingUiModel
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightViewState
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.spotlight.WorkInfoResultState
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
internal class SpotlightViewModelImpl @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    @SharedPreferencesVariant.Unsecured private val sharedPref: dagger.Lazy<SharedPreferences>,
    internal val logger: Logger,
    private val tracker: AnalyticsTracker,
    internal val preCacheUseCase: PreCacheUseCase,
    private val listenCacheUseCase: ListenPreCacheUseCase,
    private val cancelCache: CancelCacheUseCase,
    internal val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    internal val getSpotlightUseCase: GetSpotlightUseCase,
    internal val getProductShortListUseCase: GetProductShortListUseCase,
) : AndroidViewModel(application), SpotlightViewModel {

    /**
     * Falls back to an empty string when the saved state has no such key; the value is attached to
     * every analytics hit below.
     */
    internal val collectionId: String = savedStateHandle["COLLECTION_ID"] ?: ""
    internal val isLoading = MutableStateFlow(false)
    internal val isError = MutableStateFlow(false)
    internal val spotlights: MutableStateFlow<List<SpotlightSlideUiModel>> =
        MutableStateFlow(listOf())
    internal val containerState = MutableStateFlow(SpotlightContainerStateUiModel())
    /**
     * Ids of looks whose focus videos are all cached; set semantics make repeated adds no-ops.
     */
    private val focusAlreadyDownloaded = MutableStateFlow(setOf<String>())
    internal val showOnboarding = MutableStateFlow(false)

    /**
     * Ids of looks whose intro and outro are both cached; an id is removed when caching for that
     * look restarts, so the view state never sees a stale ready mark.
     */
    private val introOutroAlreadyDownloaded = MutableStateFlow(setOf<String>())
    private val hotspotAlreadyAnimated = MutableStateFlow(setOf<String>())

    /**
     * Ids of pre-cache workers started by preCacheVideo; clearWorkers cancels and forgets them
     * when the look changes and when the view model is cleared.
     */
    internal val workerIds = mutableSetOf<UUID>()

    /**
     * These jobs are kept so a later callback can cancel them: hotspot, outro and focus jobs on a
     * back press, the back job on a hotspot click.
     */
    private var hotspotJob: Job? = null
    private var outroJob: Job? = null
    private var focusJob: Job? = null
    private var backJob: Job? = null

    /**
     * False until the first product card is shown after entering the focus view;
     * onPriceRangeChanged then sends a swipe event only for the second and later cards.
     */
    private var hasFocusedProduct = false

    /**
     * SharingStarted.Lazily starts collecting on the first subscriber and never stops, so
     * subscribers see a loading state until the first combined value arrives.
     */
    override val viewState: StateFlow<SpotlightViewState> = SpotlightStateCombineFlow(
        arrayOf(
            spotlights,
            isError,
            isLoading,
            containerState,
            hotspotAlreadyAnimated,
            showOnboarding,
            introOutroAlreadyDownloaded,
            focusAlreadyDownloaded
        ),
        this,
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = SpotlightViewState(isLoading = true)
    )

    /**
     * The fetch starts as soon as the view model is built; onScreenLoaded can start another with
     * its own start time.
     */
    init {
        val start = System.currentTimeMillis()
        viewModelScope.launch { fetchSpotlight(start) }
        // The onboarding is shown unless the flag was stored as false, which only onBackPressed
        // writes.
        showOnboarding.value = sharedPref.get().getBoolean(PREF_SHOW_ON_BOARDING, true)
    }

    /**
     * Maps each tracking model to one screen or event hit tagged with collectionId. The when is
     * used as a value with no else branch, so the compiler rejects it until every subtype is
     * handled.
     */
    override fun onTrackingEvent(hit: SpotlightTrackingUiModel) {
        val analyticsHit = when (hit) {
            is SpotlightTrackingUiModel.OnboardingScreen ->
                Hit.ScreenHit.DefaultScreenHit(
                    pageName = "LVPass/spotlight/demo",
                    screenName = "LVPass/spotlight/demo",
                    pageType = "spotlight",
                    additionalProperties = listOf(AdditionalProperty.CollectionId(collectionId))
                )

            is SpotlightTrackingUiModel.CollectionScreen ->
                Hit.ScreenHit.DefaultScreenHit(
                    pageName = "LVPass/spotlight/collection",
                    screenName = "LVPass/spotlight/collection",
                    pageType = "spotlight",
                    additionalProperties = listOf(
                        AdditionalProperty.CollectionId(collectionId),
                        AdditionalProperty.LookId(hit.lookId)
                    )
                )

            is SpotlightTrackingUiModel.FocusScreen ->
                Hit.ScreenHit.DefaultScreenHit(
                    pageName = "LVPass/spotlight/focus",
                    screenName = "LVPass/spotlight/focus",
                    pageType = "spotlight",
                    additionalProperties = listOf(
                        AdditionalProperty.CollectionId(collectionId),
                        AdditionalProperty.LookId(hit.lookId),
                        AdditionalProperty.Sku(SkuIdUiModel.toSkuId(hit.sku))
                    )
                )

            is SpotlightTrackingUiModel.OnOnboardingStartCTAClickedEvent ->
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/spotlight/demo",
                    eventLabel = "start_experience",
                    eventCategory = "spotlight",
                    eventAction = "demonstration",
                    additionalProperties = listOf(AdditionalProperty.CollectionId(collectionId))
                )

            is SpotlightTrackingUiModel.OnOnboardingClosedEvent ->
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/spotlight/demo",
                    eventLabel = "back",
                    eventCategory = "spotlight",
                    eventAction = "navigation",
                    additionalProperties = listOf(AdditionalProperty.CollectionId(collectionId))
                )

            is SpotlightTrackingUiModel.OnHotspotClickedEvent ->
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/spotlight/collection",
                    eventLabel = hit.sku.id,
                    eventCategory = "spotlight",
                    eventAction = "hotspot",
                    additionalProperties = listOf(
                        AdditionalProperty.CollectionId(collectionId),
                        AdditionalProperty.Sku(SkuIdUiModel.toSkuId(hit.sku)),
                        AdditionalProperty.Price(hit.price ?: "")
                    )
                )

            is SpotlightTrackingUiModel.OnScreenClosedEvent ->
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/spotlight/collection",
                    eventLabel = "close",
                    eventCategory = "spotlight",
                    eventAction = "navigation",
                    additionalProperties = listOf(AdditionalProperty.CollectionId(collectionId))
                )

            is SpotlightTrackingUiModel.OnCollectionCTAClickedEvent ->
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/spotlight/collection",
                    eventLabel = "collection",
                    eventCategory = "spotlight",
                    eventAction = "navigation",
                    additionalProperties = listOf(AdditionalProperty.CollectionId(collectionId))
                )

            is SpotlightTrackingUiModel.OnLookChangedEvent ->
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/spotlight/collection",
                    eventLabel = if (hit.isNext) "next_look" else "previous_look",
                    eventCategory = "spotlight",
                    eventAction = "navigation",
                    additionalProperties = listOf(AdditionalProperty.CollectionId(collectionId))
                )

            is SpotlightTrackingUiModel.OnDiscoverCTAClickedEvent ->
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/spotlight/focus",
                    eventLabel = "${hit.sku.id},${hit.productName}",
                    eventCategory = "spotlight",
                    eventAction = "discover",
                    additionalProperties = listOf(
                        AdditionalProperty.CollectionId(collectionId),
                        AdditionalProperty.Sku(SkuIdUiModel.toSkuId(hit.sku)),
                        AdditionalProperty.Price(hit.price ?: "")
                    )
                )

            is SpotlightTrackingUiModel.OnProductCardSwipedEvent ->
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/spotlight/focus",
                    eventLabel = "swipe",
                    eventCategory = "spotlight",
                    eventAction = "navigation",
                    additionalProperties = listOf(
                        AdditionalProperty.CollectionId(collectionId),
                        AdditionalProperty.Sku(SkuIdUiModel.toSkuId(hit.sku)),
                        AdditionalProperty.Price(hit.price ?: "")
                    )
                )

            is SpotlightTrackingUiModel.OnFocusScreenClosedEvent ->
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/spotlight/focus",
                    eventLabel = "back",
                    eventCategory = "spotlight",
                    eventAction = "navigation",
                    additionalProperties = listOf(AdditionalProperty.CollectionId(collectionId))
                )
        }
        // Every branch produces exactly one hit, so each call sends one hit.
        tracker.sendHit(analyticsHit)
    }

    /**
     * Ignored while loading or before any look exists. Example: a normal look at index 1 shows the
     * intro player and starts caching its intro and outro; a degraded look shows the focus player
     * and enables hotspots at once.
     */
    override fun onItemClicked(index: Int) {
        if (!isLoading.value && spotlights.value.isNotEmpty()) {
            // Leaving the outro resets to the intro player and stepper even when the index below
            // turns out to be invalid.
            if (containerState.value.shouldShowOutroPlayer) {
                containerState.value =
                    containerState.value.copy(
                        shouldShowIntroPlayer = true,
                        shouldShowFocusPlayer = false,
                        shouldShowOutroPlayer = false,
                        shouldShowStepper = true,
                        shouldShowVideos = false,
                        shouldShowBackground = true
                    )
            }
            if (isValidIndex(index)) {
                onTrackingEvent(SpotlightTrackingUiModel.CollectionScreen(spotlights.value[index].id))
                val spotlight = spotlights.value[index]
                containerState.value = containerState.value.copy(
                    shouldShowIntroPlayer = !spotlight.isDegradedMode,
                    shouldShowFocusPlayer = spotlight.isDegradedMode,
                    shouldShowVideos = false,
                    shouldShowBackground = true
                )
                // Cancels the previous look's caching before new workers are started, so its late
                // results cannot enable hotspots for this look.
                clearWorkers()
                if (!spotlight.isDegradedMode) {
                    preCacheIntroOutro(index)
                } else {
                    containerState.value = containerState.value.copy(canDisplayHotspot = true)
                }
            }
        }
    }


    /**
     * Caches every focus video of the clicked look, tracks the clicked product, then either starts
     * the degraded-mode jobs or switches the container to the video view.
     */
    override fun onHotspotClick(lookIndex: Int, hotspotIndex: Int) {
        // A pending back transition would otherwise overwrite the state set here.
        backJob?.cancel()
        if (lookIndex < 0 || lookIndex >= spotlights.value.size) return
        if (isValidIndex(lookIndex)) {
            val spotlight = spotlights.value[lookIndex]
            // Clearing the mark lets the hotspot animation play again when the user comes back to
            // the look.
            if (hotspotAlreadyAnimated.value.contains(spotlight.id)) {
                hotspotAlreadyAnimated.value = hotspotAlreadyAnimated.value.toMutableSet().apply {
                    remove(spotlight.id)
                }
            }
            // The counter is compared with the number of hotspots that have a video, so the "all
            // focus videos cached" branch runs only when every such video has finished caching.
            var focusCounter = 0
            // Example: 3 hotspots, 2 with a video URL, gives a total of 2, so the block runs after
            // the second success. With no video URLs, nothing is cached and the block never runs;
            // onFailure is null, so a failed video also keeps the counter below the total.
            val focusTotal = spotlight.hotspots.count { it.asset.video?.url != null }
            spotlight.hotspots.forEachIndexed { index, hotspot ->
                hotspot.asset.video?.url?.let {
                    logger.logSafeD(
                        TAG, "cache : start focus $index for spotlight $lookIndex : $it"
                    )
                    preCacheVideo(
                        url = it, onSuccess = {
                            focusCounter++
                            if (focusCounter == focusTotal) {
                                logger.logSafeD(
                                    TAG,
                                    "cache : preloaded $focusCounter/${spotlight.hotspots.size} focus for spotlight $lookIndex"
                                )
                                containerState.value = containerState.value.copy(canDisplayHotspot = true)
                                // Every focus video is cached: the focus view's black cover can fade out.
                                onCategorySelected(lookIndex)
                                // The list is read again here because it may have changed while
                                // the videos were caching; if the look is gone, the lambda returns
                                // without touching the state.
                                val current = spotlights.value.getOrNull(lookIndex) ?: return@preCacheVideo
                                containerState.value = containerState.value.copy(
                                    shouldShowVideos = false,
                                    shouldShowBackground = true,
                                    shouldShowIntroPlayer = !current.isDegradedMode,
                                    shouldShowFocusPlayer = current.isDegradedMode
                                )
                                // A degraded look has no intro or outro to cache, so it is marked
                                // as downloaded once its focus videos are cached.
                                if (current.isDegradedMode) {
                                    introOutroAlreadyDownloaded.value =
                                        introOutroAlreadyDownloaded.value.toMutableSet().apply {
                                            add(current.id)
                                        }
                                }
                            }
                        }, onFailure = null
                    )
                }
            }
            // An out-of-range hotspot index only skips the tracking; the caching above has already
            // started.
            val clickedHotspot = spotlight.hotspots.getOrNull(hotspotIndex)
            clickedHotspot?.content?.product?.let { product ->
                onTrackingEvent(
                    SpotlightTrackingUiModel.OnHotspotClickedEvent(
                        lookId = spotlight.id,
                        sku = product.skuId,
                        price = product.price
                    )
                )
            }
            // Degraded looks hand the transition to three delayed jobs; the others show the videos
            // at once and hide the stepper after a delay.
            if (spotlight.isDegradedMode) {
                hotspotJob = viewModelScope.launch { onHotspotClick()  }
                focusJob = viewModelScope.launch { revealVideosAfterTransition() }
                outroJob = viewModelScope.launch { showSkuListAfterDelay() }
            } else {
                containerState.value = containerState.value.copy(
                    shouldShowVideos = true,
                    shouldShowExitButton = false,
                    shouldShowIntroPlayer = true,
                    shouldShowFocusPlayer = false,
                    shouldShowOutroPlayer = false,
                    shouldShowBackButton = true,
                    shouldShowBackground = false
                )
                hotspotJob = viewModelScope.launch { hideStepperAfterDelay() }
            }

        }
    }

    /**
     * Stores the onboarding flag as false with an asynchronous apply, hides the onboarding, and
     * tracks it as the start button, followed by a collection screen hit for the first look.
     */
    override fun onBackPressed() {
        sharedPref.get().edit(commit = false) {
            putBoolean(PREF_SHOW_ON_BOARDING, false)
        }
        showOnboarding.update { false }
        onTrackingEvent(SpotlightTrackingUiModel.OnOnboardingStartCTAClickedEvent)
        if (spotlights.value.isNotEmpty()) {
            onTrackingEvent(SpotlightTrackingUiModel.CollectionScreen(spotlights.value.first().id))
        }
    }

    /**
     * The restore coroutine is not stored, so a back press does not cancel it.
     */
    override fun onOutroFinished() {
        containerState.value = containerState.value.copy(
            shouldShowBackground = true,
        )
        viewModelScope.launch { restoreIntroPlayer() }
    }

    /**
     * Shows the SKU list with the focus player in place of the intro and outro players;
     * onIntroFinished also ends here.
     */
    override fun onRefresh() {
        containerState.value = containerState.value.copy(
            shouldShowSkuList = true,
            shouldShowFocusPlayer = true,
            shouldShowIntroPlayer = false,
            shouldShowOutroPlayer = false
        )
    }

    /**
     * Marks the look's focus content as ready in the view state; out-of-range indices are ignored.
     */
    override fun onCategorySelected(index: Int) {
        if (isValidIndex(index)) {
            focusAlreadyDownloaded.value = focusAlreadyDownloaded.value.toMutableSet().apply {
                add(spotlights.value[index].id)
            }
        }
    }

    /**
     * Sends a focus screen hit for each product card shown, plus a swipe event from the second
     * card on.
     */
    override fun onPriceRangeChanged(lookIndex: Int, itemIndex: Int) {
        if (isValidIndex(lookIndex)) {
            val look = spotlights.value[lookIndex]
            val product = look.hotspots.getOrNull(itemIndex)?.content?.product
            val lookId = look.id
            if (product != null) {
                onTrackingEvent(SpotlightTrackingUiModel.FocusScreen(lookId, product.skuId))
                if (hasFocusedProduct) {
                    onTrackingEvent(
                        SpotlightTrackingUiModel.OnProductCardSwipedEvent(
                            lookId = lookId,
                            sku = product.skuId,
                            price = product.price,
                        )
                    )
                }
            }
            // Set even when the hotspot has no product, so the next card with a product still
            // counts as a swipe.
            hasFocusedProduct = true
        }
    }

    /**
     * Cancels the focus-view jobs, restores the exit button and hides the SKU list and back
     * button, then tracks the close and starts the back transition for the look.
     */
    override fun onSpotlightBackPressed(index: Int) {
        hotspotJob?.cancel()
        outroJob?.cancel()
        focusJob?.cancel()
        hasFocusedProduct = false
        // This copy leaves shouldShowFocusPlayer untouched, so the check below still sees the
        // player that was showing before the press.
        containerState.value = containerState.value.copy(
            shouldShowExitButton = true,
            shouldShowSkuList = false,
            shouldShowBackButton = false
        )
        if (isValidIndex(index)) {
            // During onboarding only the onboarding close is tracked; the focus close is tracked
            // only when the focus player was showing.
            if (showOnboarding.value) {
                onTrackingEvent(SpotlightTrackingUiModel.OnOnboardingClosedEvent)
            } else if (containerState.value.shouldShowFocusPlayer) {
                onTrackingEvent(SpotlightTrackingUiModel.OnFocusScreenClosedEvent)
                onTrackingEvent(SpotlightTrackingUiModel.CollectionScreen(spotlights.value[index].id))
            }
            val spotlight = spotlights.value[index]
            // Removing the id makes the focus content count as not ready again, except during
            // onboarding.
            if (!showOnboarding.value) {
                focusAlreadyDownloaded.value = focusAlreadyDownloaded.value.toMutableSet().apply {
                    remove(spotlight.id)
                }
            }
            // Stored so that a hotspot click during the transition cancels it.
            backJob = if (spotlight.isDegradedMode) {
                viewModelScope.launch { runDegradedBackTransition() }
            } else {
                viewModelScope.launch { runBackTransition() }
            }
        }
    }

    /**
     * Cancels every recorded worker, then empties the set so later calls do not cancel them again.
     */
    private fun clearWorkers() {
        for (workerId: UUID in workerIds) {
            logger.logSafeD(TAG, "cache : clear worker id $workerId")
            cancelCache(workerId)
        }
        if (workerIds.isNotEmpty()) {
            logger.logSafeD(TAG, "cache : all worker cleared")
        }
        workerIds.clear()
    }

    private fun isValidIndex(index: Int): Boolean {
        return index >= 0 && index < spotlights.value.size
    }

    /**
     * Hides hotspots until both the intro and the outro of the look are cached, then calls
     * onSlidePreloaded once. If either video has no URL, or either caching does not succeed, the
     * hotspots stay hidden for this look.
     */
    private fun preCacheIntroOutro(index: Int) {
        if (isValidIndex(index)) {
            val spotlight = spotlights.value[index]
            if (introOutroAlreadyDownloaded.value.contains(spotlight.id)) {
                introOutroAlreadyDownloaded.value = introOutroAlreadyDownloaded.value.toMutableSet().apply {
                    this.remove(spotlight.id)
                }
            }
            // These locals are captured by both callbacks; whichever video finishes second sees
            // the other flag already set and completes the slide.
            var isIntroLoaded = false
            var isOutroLoaded = false
            containerState.value = containerState.value.copy(canDisplayHotspot = false)

            spotlight.introVideo?.url?.let { url ->
                logger.logSafeD(TAG, "cache : start intro for spotlight $index : $url")

                preCacheVideo(
                    url = url,
                    onSuccess = {
                        isIntroLoaded = true
                        if (isOutroLoaded) {
                            onSlidePreloaded(this@SpotlightViewModelImpl, spotlight)
                            logger.logSafeD(
                                TAG,
                                "cache : intro/outro preloaded for spotlight $index"
                            )
                        }
                    },
                    onFailure = {}
                )
            }
            spotlight.outroVideo?.url?.let { url ->
                logger.logSafeD(TAG, "cache : start outro for spotlight $index : $url")

                preCacheVideo(
                    url = url, onSuccess = {
                        isOutroLoaded = true
                        if (isIntroLoaded) {
                            onSlidePreloaded(this@SpotlightViewModelImpl, spotlight)
                            logger.logSafeD(
                                TAG,
                                "cache : intro/outro preloaded for spotlight $index"
                            )
                        }
                    }, onFailure = {})
            }
        }
    }

    /**
     * Tracks the discover button for the product at itemIndex; looks or hotspots without a product
     * send nothing.
     */
    override fun onItemMoved(lookIndex: Int, itemIndex: Int) {
        if (isValidIndex(lookIndex)) {
            val look = spotlights.value[lookIndex]
            val product = look.hotspots.getOrNull(itemIndex)?.content?.product
            if (product != null) {
                onTrackingEvent(
                    SpotlightTrackingUiModel.OnDiscoverCTAClickedEvent(
                        sku = product.skuId,
                        price = product.price,
                        productName = product.name
                    )
                )
            }
        }
    }

    /**
     * Workers outlive the view model, so they are cancelled here; the coroutines waiting on them
     * end with viewModelScope.
     */
    override fun onCleared() {
        clearWorkers()
        super.onCleared()
    }

    /**
     * Starts a worker for the URL and calls onSuccess only when it ends in SUCCEEDED, or onFailure
     * when it ends FAILED or CANCELLED. If preCache returns null, neither callback runs.
     */
    private fun preCacheVideo(
        url: String,
        onSuccess: () -> Unit,
        onFailure: (() -> Unit)? = null,
    ) {
        viewModelScope.launch {
            preCacheUseCase.preCache(url)
                ?.let { workerId ->
                    workerIds.add(workerId)
                    // first suspends until the worker reports one of the finished states, then
                    // stops collecting.
                    if (listenCacheUseCase(workerId).first { it.state in FINISHED_STATES }.state == WorkInfoResultState.SUCCEEDED) {
                        onSuccess()
                    } else {
                        onFailure?.invoke()
                    }
                }
        }
    }

    // The contract's names for the look selection, the hotspot (grid) click and a reload.
    override fun onTabSelected(index: Int) = onItemClicked(index)

    override fun onGridItemSelected(rowIndex: Int, itemIndex: Int) = onHotspotClick(rowIndex, itemIndex)

    /**
     * A page swipe selects the look just as a tab selection does.
     */
    override fun onSpotlightPageChanged(index: Int) = onItemClicked(index)

    /**
     * A SKU page change is tracked the same way as a focused product card.
     */
    override fun onSkuPageChanged(lookIndex: Int, skuIndex: Int) = onPriceRangeChanged(lookIndex, skuIndex)

    override fun onIntroFinished() = onRefresh()

    override fun onOnboardingFinished() = onBackPressed()

    // Marks the look's hotspots as animated once, so the list shows them without replaying; a
    // hotspot click removes the mark again.
    override fun onHotspotAnimationOneByOneFinished(index: Int) {
        // update applies the change atomically; an out-of-range index is ignored and adding an id
        // that is already present changes nothing.
        spotlights.value.getOrNull(index)?.let { slide -> hotspotAlreadyAnimated.update { it + slide.id } }
    }

    /**
     * Fetches again with a new start time; the fetch started in init may still be running.
     */
    override fun onScreenLoaded() {
        val start = System.currentTimeMillis()
        viewModelScope.launch { fetchSpotlight(start) }
    }

    companion object {
        private const val TAG = "SpotlightViewModelImpl"
        /**
         * Read in init and written as false in onBackPressed.
         */
        const val PREF_SHOW_ON_BOARDING = "PREF_SHOW_ON_BOARDING"
        /**
         * The terminal worker states; preCacheVideo waits for the first of these before choosing a
         * callback.
         */
        private val FINISHED_STATES =
            setOf(WorkInfoResultState.SUCCEEDED, WorkInfoResultState.FAILED, WorkInfoResultState.CANCELLED)

        // Intro and outro are both cached: hotspots may be shown and the slide is marked as downloaded
        private fun onSlidePreloaded(viewModel: SpotlightViewModelImpl, spotlight: SpotlightSlideUiModel) {
            viewModel.containerState.value = viewModel.containerState.value.copy(canDisplayHotspot = true)
            viewModel.introOutroAlreadyDownloaded.value =
                viewModel.introOutroAlreadyDownloaded.value.toMutableSet().apply {
                    add(spotlight.id)
                }
        }
    }
}
