/*
 * Drives the store mode screen. It picks an RMS code from the navigation route or a stored value,
 * loads the store catalog into a three-level category tree, and checks the deep-link token. It
 * also reloads store info and the wishlist summary whenever the login state emits. Eleven private
 * mutable flows are merged by combine into one StateFlow of StoreModeViewState for the UI, while
 * the catalog is exposed through catalogState and search queries through a channel. Most work
 * starts in init, and rmsCodeState is set synchronously there before the launched coroutines read
 * it. The remaining callbacks turn tracking models into analytics hits, update flags, and enable
 * or disable store mode through use cases.
 */
package com.lanteren.android.presentation.screen.storemode

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.catalog.GetCatalogStoreModeUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.storemode.DisableStoreModeUseCase
import com.lanteren.android.domain.usecase.storemode.EnableStoreModeUseCase
import com.lanteren.android.domain.usecase.storemode.GetRmsCodeUseCase
import com.lanteren.android.domain.usecase.storemode.GetStoreModeInfoUseCase
import com.lanteren.android.domain.usecase.storemode.GetStoreModeValidityUseCase
import com.lanteren.android.domain.usecase.storemode.IsStoreModeStillValidUseCase
import com.lanteren.android.domain.usecase.wishlist.GetLocalWishlistSummaryUseCase
import com.lanteren.android.domain.usecase.wishlist.GetWishlistUseCase
import com.lanteren.android.presentation.valmefen.toValmeFenUiModel
import com.lanteren.android.presentation.extensions.addStoreModeProperty
import com.lanteren.android.presentation.model.common.toAssetImageUiModel
import com.lanteren.android.presentation.model.common.toAssetUiModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.main.navigation.CatalogRoute
import com.lanteren.android.presentation.screen.storemode.models.StoreModeCatalogUiModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeCategoryL1UiModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeCategoryL2UiModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeCategoryL3UiModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeDataUiModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeLaunchMode
import com.lanteren.android.presentation.screen.storemode.models.StoreModeSectionUiModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeTrackingUiModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeTypeUiModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeUiModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeViewState
import com.lanteren.android.presentation.screen.wishlist.model.WishlistSummaryUiModel
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty.StoreMode
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty.StoreModeArticle
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.analytics.Hit.EventHit.DefaultEventHit
import com.lanteren.foundation.model.domain.model.analytics.Hit.ScreenHit.DefaultScreenHit
import com.lanteren.foundation.model.domain.model.analytics.HitType
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import com.lanteren.foundation.model.domain.model.storemode.StoreModeData
import com.lanteren.foundation.model.domain.model.storemode.StoreModeType
import com.lanteren.foundation.model.domain.model.sync.Feature
import com.lanteren.foundation.model.domain.model.wishlist.Wishlist
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Hilt builds this with the navigation arguments in savedStateHandle; every other dependency is a
 * use case or service that the methods below wrap.
 */
@HiltViewModel
internal class StoreModeViewModelImpl @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val logger: Logger,
    private val analyticsTracker: AnalyticsTracker,
    private val eventSender: LVEventSender,
    private val getRmsCodeUseCase: GetRmsCodeUseCase,
    private val getCatalogStoreModeUseCase: GetCatalogStoreModeUseCase,
    private val userSessionService: UserSessionService,
    private val enableStoreModeUseCase: EnableStoreModeUseCase,
    private val getStoreModeInfoUseCase: GetStoreModeInfoUseCase,
    private val disableStoreModeUseCase: DisableStoreModeUseCase,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val getStoreModeValidityUseCase: GetStoreModeValidityUseCase,
    private val getWishlistUseCase: GetWishlistUseCase,
    private val isStoreModeStillValidUseCase: IsStoreModeStillValidUseCase,
    private val getLocalWishlistSummaryUseCase: GetLocalWishlistSummaryUseCase,
) : ViewModel(), StoreModeViewModel {

    /**
     * The RMS code exactly as the route gave it, possibly null; onResume reads this field rather
     * than rmsCodeState, so a code found only through getRmsCode never starts store mode there.
     */
    private val rmsCode: String?

    private val hasError: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * True for the duration of each getStoreModeInfo call, on every login state emission and every
     * refresh.
     */
    private val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Exposed as isFirstLoading, unlike isLoading, which is raised again on each later reload.
     */
    private val isStarting: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Starts true so the view treats store mode as valid until isStoreModeOpen reports otherwise.
     */
    private val isStoreModeValid: MutableStateFlow<Boolean> = MutableStateFlow(true)
    /**
     * Exposed to the view as displayExitConfirm and flipped by clearErrors.
     */
    private val isExpanded: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Holds the STORE_MODE_V2 flag; it stays false until a store info load succeeds and refreshes
     * it.
     */
    private val isFeatureEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Mirrors the last text passed to setWishlistItemSelected and is reset to an empty query by
     * onStoreModeClosed.
     */
    private val searchQuery: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * Replaced as a whole on each successful store info load and kept as is when a load fails.
     */
    private val storeModeUiModel: MutableStateFlow<StoreModeUiModel> =
        MutableStateFlow(StoreModeUiModel())
    private val wishlistSummary: MutableStateFlow<WishlistSummaryUiModel> =
        MutableStateFlow(WishlistSummaryUiModel())
    /**
     * The effective RMS code. While it is null the catalog load fails, the deep-link token check
     * never runs and getStoreModeInfo skips the request.
     */
    private val rmsCodeState = MutableStateFlow<String?>(null)
    /**
     * A Channel built with no capacity is a rendezvous channel, so each send suspends until a
     * collector of observeEvents takes the value.
     */
    private val searchChannel = Channel<String>()

    /**
     * Null means not checked yet. Non-deep-link launches set it to true at once, and a deep-link
     * launch with no RMS code leaves it null.
     */
    private val isTokenValid = MutableStateFlow<Boolean?>(null)

    /**
     * Moves from Nothing to Loading, then to exactly one of StoreModeCatalogUIModel or Error, and
     * is exposed through getWishlistState.
     */
    private val catalogState = MutableStateFlow<StoreModeCatalogState>(StoreModeCatalogState.Nothing)

    /**
     * With more than five flows, combine passes an untyped array in the order the flows are
     * listed, so each cast relies on that position; adding or reordering a flow means updating
     * every index. SharingStarted.Lazily starts the upstream at the first subscriber and keeps it
     * running until viewModelScope ends, and StoreModeViewState() is shown until the first
     * combined value.
     */
    override val viewState: StateFlow<StoreModeViewState> =
        combine(
            storeModeUiModel,
            hasError,
            isLoading,
            isStarting,
            wishlistSummary,
            isStoreModeValid,
            rmsCodeState,
            isExpanded,
            isTokenValid,
            isFeatureEnabled,
            searchQuery,
        ) { values: Array<Any?> ->
            StoreModeViewState(
                storeModeUiModel = values[0] as StoreModeUiModel,
                isError = values[1] as Boolean,
                isFirstLoading = values[3] as Boolean,
                isLoading = values[2] as Boolean,
                displayExitConfirm = values[7] as Boolean,
                wishlist = values[4] as WishlistSummaryUiModel,
                storeModeStillValid = values[5] as Boolean,
                rmsCode = values[6] as String?,
                isTokenStillValid = values[8] as Boolean?,
                isStoreModeV2Enabled = values[9] as Boolean,
                searchQuery = values[10] as String,
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = StoreModeViewState(),
        )

    init {
        // Decodes the CatalogRoute navigation arguments stored in the saved state.
        val catalogRoute: CatalogRoute = savedStateHandle.toRoute()
        val storeModeToken = catalogRoute.storeModeToken
        // Only a NEW_FROM_DEEPLINK launch has its token verified below; every other launch mode
        // counts as valid.
        val isNewFromDeepLink =
            catalogRoute.storeModeLaunchMode == StoreModeLaunchMode.NEW_FROM_DEEPLINK

        // The val is declared without an initializer, so this is its single assignment and must
        // stay in init.
        this@StoreModeViewModelImpl.rmsCode = catalogRoute.rmsCode

        // Stays true until the first store info load clears it in getStoreModeInfo.
        isStarting.value = true

        // Use the RMS code from the route when present, otherwise fall back to the stored one
        this@StoreModeViewModelImpl.rmsCode?.let { code ->
            if (code.isNotEmpty()) {
                rmsCodeState.value = code
            } else {
                // An empty code from the route is treated like a missing one.
                getRmsCode()
            }
        } ?: run {
            getRmsCode()
        }

        viewModelScope.launch {
            // Loading is emitted before the request so the UI can show progress while it runs.
            catalogState.emit(StoreModeCatalogState.Loading)

            // The catalog request reads rmsCodeState once, at launch time; an RMS code that
            // arrives later does not trigger a new catalog load, and a null value fails the load.
            (rmsCodeState.value?.let { getCatalogStoreModeUseCase.getStoreMode(it) } ?: Result.failure(IllegalStateException("No RMS code"))).let { response ->
                if (response.isSuccess) {
                    // getOrThrow cannot throw here because isSuccess was checked just above.
                    response.getOrThrow().let { storeModeCatalog ->
                        val level1AssetToUiModel = storeModeCatalog.asset.toAssetUiModel()
                        // Builds the tree: each level-1 category flattens all its groups into one
                        // list of level-2 entries, each holding the level-3 categories of its
                        // redirection. For example, two groups with 3 and 2 subcategories, one of
                        // which has an empty redirection list, give 4 level-2 entries.
                        val categoryLevel1 = storeModeCatalog.categoryList.map { level1 ->
                            val level2: List<StoreModeCategoryL2UiModel> = level1.groupList.map { group ->
                                group.categoryList
                                    .filter { it.redirection.categoryList.isNotEmpty() }
                                    .map { categorySubLevel1 ->
                                        StoreModeCategoryL2UiModel(
                                            id = categorySubLevel1.id,
                                            title = categorySubLevel1.title,
                                            categoryList = categorySubLevel1.redirection.categoryList.map { categorySubLevel2 ->
                                                StoreModeCategoryL3UiModel(
                                                    id = categorySubLevel2.id,
                                                    title = categorySubLevel2.title,
                                                    plpId = categorySubLevel2.plpId,
                                                )
                                            },
                                        )
                                    }
                            }.flatten().filter {
                                it.categoryList.isNotEmpty()
                            }

                            StoreModeCategoryL1UiModel(
                                id = level1.id,
                                title = level1.title,
                                categoryList = level2,
                            )
                        }.filter {
                            // Drops level-1 categories left with no level-2 entries, so the UI
                            // never gets an empty top-level category.
                            it.categoryList.isNotEmpty()
                        }
                        val storeModeCatalogUiModel =
                            StoreModeCatalogUiModel(
                                asset = level1AssetToUiModel,
                                categoryList = categoryLevel1,
                            )

                        // Emitted only on success; the failure branch below emits Error instead.
                        catalogState.emit(
                            StoreModeCatalogState.StoreModeCatalogUIModel(
                                storeModeCatalogUiModel,
                            ),
                        )
                    }
                }
                // exceptionOrNull is non-null only for a failed Result, so exactly one of the two
                // emits runs per load; the Error message may itself be null.
                response
                    .exceptionOrNull()
                    ?.let {
                        catalogState.emit(
                            StoreModeCatalogState.Error(
                                it.message,
                            ),
                        )
                    }
            }
        }

        if (isNewFromDeepLink) {
            // A missing token is not rejected here; it is passed on to the validity use case,
            // which decides the outcome.
            val token = storeModeToken ?: ""
            viewModelScope.launch {
                // Returning early leaves isTokenValid at null, since neither branch below runs.
                val rmsCodeValue = rmsCodeState.value ?: return@launch
                // Only success or failure matters here; any value inside the Result is ignored.
                getStoreModeValidityUseCase.invoke(rmsCodeValue, token)
                    .onSuccess { isTokenValid.value = true }
                    .onFailure { isTokenValid.value = false }
            }
        } else {
            // Launches that are not deep links skip the token check and are treated as valid.
            isTokenValid.value = true
        }

        // Starts collecting the login state, which loads store info and, for logged-in users, the
        // wishlist.
        fetchUserInfo()

        // Refresh the wishlist summary on each wishlist update event
        viewModelScope.launch {
            // Keeps only wishlist update events; every matching event triggers a new summary load.
            eventSender.events
                .filter { it is AppEvent.WishListUpdatedEvent }
                .collect {
                    getWishlist()
                }
        }
    }

    /**
     * Runs synchronously in init before the catalog coroutine reads rmsCodeState; a failure is
     * ignored and leaves the state null.
     */
    private fun getRmsCode() {
        getRmsCodeUseCase.invoke()
            .onSuccess { rmsCode ->
                rmsCodeState.value = rmsCode
            }
    }

    /**
     * Fetches the remote wishlist in its own coroutine; a failed request leaves the current
     * summary unchanged.
     */
    private fun getServerWishlist() {
        viewModelScope.launch {
            getWishlistUseCase().remote().apply {
                // getOrNull gives null for a failure, and a successful but null wishlist yields
                // size 0 with no image.
                val wishlist: Wishlist? = getOrNull()
                if (isSuccess) {
                    // The image comes from the first item in the remote list and is stored as
                    // lastItemImage.
                    WishlistSummaryUiModel(
                        size = wishlist?.items?.size ?: 0,
                        lastItemImage = wishlist?.items?.firstOrNull()?.image,
                    ).let {
                        wishlistSummary.value = it
                    }
                }
            }
        }
    }

    /**
     * Called for every login state emission. It loads the store info for that state and the
     * current RMS code and maps each domain section into a UI section.
     */
    private suspend fun getStoreModeInfo(loginState: LoginState) {
        isLoading.value = true
        // Clearing the error first lets a retry through refresh hide an earlier failure while it
        // loads.
        hasError.value = false
        // With no RMS code no request is made, and only the flags at the end are updated.
        rmsCodeState.value?.let { rmsCode ->

            getStoreModeInfoUseCase.invoke(loginState, rmsCode).let { response ->
                if (response.isSuccess) {
                    // A null store name becomes an empty string, so the UI model never holds null
                    // for it.
                    response.getOrThrow().let { storeMode ->
                        storeModeUiModel.value =
                            StoreModeUiModel(
                                userFirstName = storeMode.userFirstName,
                                storeName = storeMode.storeName ?: "",
                                storeAsset = storeMode.storeAsset,
                                storeCarousel = storeMode.storeCarousel,
                                storeModeSection =
                                    storeMode.sections.map { section ->
                                        val sectionData: StoreModeDataUiModel? =
                                            when (section.type) {
                                                // These whens are used as values without an else
                                                // branch, so they must cover every StoreModeType;
                                                // adding a type makes all three fail to compile
                                                // until each gets a branch.
                                                StoreModeType.SIMPLE -> {
                                                    // A section with no data maps to null UI data
                                                    // instead of being dropped.
                                                    when (val sectionData1 = section.data) {
                                                        null -> {
                                                            null
                                                        }
                                                        is StoreModeData.StoreModeSimple -> {
                                                            StoreModeDataUiModel.StoreModeSimpleUiModel(
                                                                title =
                                                                    sectionData1.title,
                                                                description =
                                                                    sectionData1.description,
                                                                image =
                                                                    sectionData1.image.toAssetImageUiModel(),
                                                                link =
                                                                    sectionData1.link.toValmeFenUiModel(),
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        // Every section is kept, so a section with null data still
                                        // reaches the UI with its id and type.
                                        StoreModeSectionUiModel(
                                            id = section.id,
                                            type =
                                                when (section.type) {
                                                    StoreModeType.SIMPLE -> {
                                                        StoreModeTypeUiModel.SIMPLE
                                                    }
                                                },
                                            data =
                                                when (section.type) {
                                                    // The safe cast yields null for any value that is
                                                    // not the simple UI model.
                                                    StoreModeType.SIMPLE -> {
                                                        (sectionData as? StoreModeDataUiModel.StoreModeSimpleUiModel)
                                                    }
                                                },
                                        )
                                    },
                            )
                        // Refresh the STORE_MODE_V2 feature flag once the store info is loaded
                        var currentValue: Boolean
                        // Compare-and-set loop: it reads the current flag, asks the use case for
                        // STORE_MODE_V2, and writes only if the flag still holds what was read,
                        // retrying otherwise. For example, a read of false, a use case result of
                        // true and no concurrent write succeed on the first pass.
                        do {
                            currentValue = isFeatureEnabled.value
                            val updatedValue = isFeatureAvailableUseCase.checkFeaturesAvailable(
                                Feature.STORE_MODE_V2,
                            )
                        } while (isFeatureEnabled.compareAndSet(currentValue, updatedValue).not())
                    }
                } else {
                    // On failure only the error flag is raised; the previous storeModeUiModel
                    // stays on screen.
                    hasError.value = true
                }
            }
        }
        // Both flags are cleared on success and failure alike, and also when there is no RMS code.
        isStarting.value = false
        // Reached on success, on failure and when there is no RMS code, because none of the
        // branches above return early.
        isLoading.value = false
    }

    /**
     * Each call launches a new collector without cancelling earlier ones, so after refresh has run
     * once, two collectors each reload on every login state emission.
     */
    private fun fetchUserInfo() {
        viewModelScope.launch {
            userSessionService
                .loginStateFlow
                .collect { loginState ->
                    getStoreModeInfo(loginState)
                    // The wishlist is loaded only for logged-in users; logging out keeps the
                    // previous summary.
                    if (loginState.isLoggedIn) {
                        getWishlist()
                    }
                }
        }
    }

    /**
     * Flips isExpanded, which the view exposes as displayExitConfirm; hasError is not touched.
     */
    override fun clearErrors() {
        isExpanded.value = !isExpanded.value
    }

    /**
     * Returns a read-only view of the catalog state built in init.
     */
    override fun getWishlistState(): StateFlow<StoreModeCatalogState> {
        return catalogState.asStateFlow()
    }

    /**
     * The when is used as a value of type Hit, so it must cover every StoreModeTrackingUiModel
     * subtype, and each call sends exactly one hit.
     */
    override fun trackEvent(hit: StoreModeTrackingUiModel) {
        val analyticsHit: Hit =
            when (hit) {
                is StoreModeTrackingUiModel.CloseScreen -> {
                    DefaultScreenHit(
                        pageName = "LVPass/StoreMode/Activate",
                        screenName = "LVPass/StoreMode/Activate",
                        pageType = "journey",
                    )
                }

                is StoreModeTrackingUiModel.ExploreScreen -> {
                    DefaultScreenHit(
                        pageName = "LVPass/StoreMode/End",
                        screenName = "LVPass/StoreMode/End",
                        pageType = "journey",
                    )
                }

                is StoreModeTrackingUiModel.WelcomeScreen -> {
                    DefaultScreenHit(
                        pageName = "LVPass/StoreMode/Explore",
                        screenName = "LVPass/StoreMode/Explore",
                        pageType = "journey",
                    )
                }

                is StoreModeTrackingUiModel.CatalogScreen -> {
                    DefaultScreenHit(
                        pageName = "LVPass/catalog",
                        screenName = "shop",
                        pageType = null,
                    )
                }

                is StoreModeTrackingUiModel.CatalogCategoryClickScreen -> {
                    // A null category name falls back to the base catalog page name.
                    DefaultScreenHit(
                        pageName = hit.categoryName?.let { categoryName ->  "LVPass/catalog/${categoryName}" } ?: "LVPass/catalog",
                        screenName = null,
                        pageType = "mega_menu",
                        additionalProperties = emptyList<AdditionalProperty>().addStoreModeProperty(hit.rmsCode)
                    )
                }

                is StoreModeTrackingUiModel.CatalogLevel1ClickEvent -> {
                    DefaultEventHit(
                        eventScreen = "LVPass/products_catalog",
                        eventAction = hit.categoryName,
                        eventLabel = "catalog",
                        eventCategory = "mega_menu",
                        additionalProperties = listOf(AdditionalProperty.LevelName("menu_level_1")).addStoreModeProperty(hit.rmsCode)
                    )
                }

                is StoreModeTrackingUiModel.CatalogLevel2ClickEvent -> {
                    DefaultEventHit(
                        eventScreen = "LVPass/products_catalog",
                        eventAction = hit.categoryName,
                        eventLabel = "catalog",
                        eventCategory = "mega_menu",
                        additionalProperties = listOf(AdditionalProperty.LevelName("menu_level_2")).addStoreModeProperty(hit.rmsCode)
                    )
                }

                is StoreModeTrackingUiModel.CatalogLevel3ClickEvent -> {
                    DefaultEventHit(
                        eventScreen = "LVPass/products_catalog",
                        eventAction = hit.categoryName,
                        eventLabel = "catalog",
                        eventCategory = "mega_menu",
                        additionalProperties = listOf(AdditionalProperty.LevelName("menu_level_3")).addStoreModeProperty(hit.rmsCode)
                    )
                }

                is StoreModeTrackingUiModel.ActivationClickedEvent -> {
                    // This hit and the close hit set an explicit HitType, and both attach a
                    // StoreMode property built from the hit's storeId.
                    DefaultEventHit(
                        type = HitType.ActivateStore,
                        eventScreen = "LVPass/StoreMode/Activate",
                        eventAction = "activate_store",
                        eventLabel = "journey",
                        eventCategory = "navigation",
                        additionalProperties =
                            listOf(
                                StoreMode(
                                    rmsCode = hit.storeId,
                                    isStoreMode = true,
                                ),
                            ),
                    )
                }

                is StoreModeTrackingUiModel.CloseClickedEvent -> {
                    DefaultEventHit(
                        type = HitType.CloseStore,
                        eventScreen = null,
                        eventAction = "close_intention",
                        eventLabel = "journey",
                        eventCategory = "navigation",
                        additionalProperties =
                            listOf(
                                StoreMode(
                                    rmsCode = hit.storeId,
                                    isStoreMode = true,
                                ),
                            ),
                    )
                }

                is StoreModeTrackingUiModel.ConfirmExitClickedEvent -> {
                    DefaultEventHit(
                        eventScreen = "LVPass/StoreMode/Explore",
                        eventAction = "Store_History",
                        eventLabel = "journey",
                        eventCategory = "navigation",
                        additionalProperties =
                            listOf(
                                StoreMode(
                                    rmsCode = hit.storeId,
                                    isStoreMode = true,
                                ),
                            ),
                    )
                }

                is StoreModeTrackingUiModel.CancelExitClickedEvent -> {
                    DefaultEventHit(
                        eventScreen = "LVPass/StoreMode/Close",
                        eventAction = "close_cancel",
                        eventLabel = "journey",
                        eventCategory = "navigation",
                        additionalProperties =
                            listOf(
                                StoreMode(
                                    rmsCode = hit.storeId,
                                    isStoreMode = true,
                                ),
                            ),
                    )
                }

                is StoreModeTrackingUiModel.ExploreClickedEvent -> {
                    DefaultEventHit(
                        eventScreen = "LVPass/StoreMode/Explore",
                        eventAction = "catalog",
                        eventLabel = "product_sheet",
                        eventCategory = "navigation",
                    )
                }

                is StoreModeTrackingUiModel.SearchClickedEvent -> {
                    DefaultEventHit(
                        eventScreen = "LVPass/StoreMode/Explore",
                        eventAction = "search",
                        eventLabel = "journey",
                        eventCategory = "navigation",
                    )
                }

                is StoreModeTrackingUiModel.ArticleClickedEvent -> {
                    DefaultEventHit(
                        eventScreen = "LVPass/StoreMode/Explore",
                        eventAction = "article",
                        eventLabel = "journey",
                        eventCategory = "navigation",
                        additionalProperties = listOf(StoreModeArticle(articleIdentifier = hit.articleIdentifier)),
                    )
                }
            }
        // Sent synchronously from the caller's thread; this method launches no coroutine.
        analyticsTracker.sendHit(analyticsHit)
    }

    /**
     * receiveAsFlow delivers each query to only one collector, so several collectors split the
     * values between them.
     */
    override fun observeEvents(): Flow<String> {
        return searchChannel.receiveAsFlow()
    }

    /**
     * Reloads by starting another login state collection, which runs the whole store info path
     * again.
     */
    override fun refresh() {
        fetchUserInfo()
    }

    /**
     * Each resume restarts store mode with the current time and the route's RMS code. A success
     * then checks validity, a failure is ignored, and a null code only logs a warning.
     */
    override fun onResume() {
        viewModelScope.launch {
            rmsCode?.let { rmsCode ->
                enableStoreModeUseCase.startStoreMode(System.currentTimeMillis(), rmsCode)
                    .onSuccess {
                        isStoreModeOpen()
                    }
            } ?: logger.logSafeW("StoreModeRmsCode", " No RMS Code received")
        }
    }

    /**
     * Prefers the local summary and falls back to the server. For example, a local size of 3 is
     * shown without a network call, while a size of 0 starts the remote fetch.
     */
    override fun getWishlist() {
        viewModelScope.launch {
            getLocalWishlistSummaryUseCase.run().let { localSummary ->
                if (localSummary.size > 0) {
                    wishlistSummary.value =
                        WishlistSummaryUiModel(
                            size = localSummary.size,
                            lastItemImage = localSummary.lastItemImage,
                        )
                } else {
                    getServerWishlist()
                }
            }
        }
    }

    /**
     * Returns the validity result and also publishes it to the view; an expired store mode is
     * disabled at once.
     */
    override fun isStoreModeOpen(): Boolean {
        return isStoreModeStillValidUseCase().also { isStent ->
            isStoreModeValid.value = isStent
            if (!isStent) disableStoreModeUseCase.disable()
        }
    }

    /**
     * Disables store mode without asking the validity use case and without updating
     * isStoreModeValid.
     */
    override fun onStoreModeOpened() {
        disableStoreModeUseCase.disable()
    }

    /**
     * Always records the query for the view state, but sends it to the channel only when
     * isSearching is true.
     */
    override fun setWishlistItemSelected(
        query: String,
        isSearching: Boolean,
    ) {
        searchQuery.value = query
        if (isSearching) {
            viewModelScope.launch {
                // Sent from its own coroutine because send suspends until observeEvents is
                // collected; with no collector it waits until viewModelScope is cancelled.
                searchChannel.send(query)
            }
        }
    }

    override fun onStoreModeClosed() {
        // Clears the query without sending anything on the search channel.
        searchQuery.value = ""
    }
}
