/*
 * Holds the state of an article screen that loads either an immersive article or an SEO landing
 * page, using the key and type read from the saved state. Eleven mutable flows are merged into one
 * view state: article, sharing, loading, screenshot, 3D viewer, content visibility, audio item,
 * login, simplified navigation, disabled autoplay and native share. Construction starts the load
 * and subscribes to wishlist-updated events, which refresh the product sections. It also follows
 * login changes, reads two accessibility preferences and checks a feature flag. The wishlist
 * helpers replace product sections in place inside the current article's section list. The
 * tracking method turns each tracking model into one analytics hit, and one-shot notifications
 * pass through a channel.
 */
package com.lanteren.android.presentation.screen.telnetix

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.monitoring.MonitorAction
import com.lanteren.android.domain.monitoring.telnetix.TelneTixMonitoring
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.account.accessibility.GetAccessibilityValueUseCase
import com.lanteren.android.domain.usecase.audioplayer.AddMediaItemUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.telnetix.GetTelneTixDetailByKeyUseCase
import com.lanteren.android.domain.usecase.landingpage.GetLandingPageDetailsByIdUseCase
import com.lanteren.android.domain.usecase.model3dasset.GetModel3dAssetUseCase
import com.lanteren.android.domain.usecase.products.GetSkusProductsListUseCase
import com.lanteren.android.domain.usecase.wishlist.DeleteProductFromWishlistUseCase
import com.lanteren.android.domain.usecase.wishlist.IsProductInWishlistUseCase
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.legacy.violation.data.monitoring.DynatraceMonitorAction
import com.lanteren.android.presentation.legacy.violation.domain.usecase.wishlist.AddProductToWishlistUseCase
import com.lanteren.android.presentation.link.builder.PassAppLinkBuilder
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.audioplayer.model.AudioPlayerItemUiModel
import com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.pdp.Error3dType
import com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.pdp.Lv3dViewerUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixTrackingUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixViewState
import com.lanteren.android.presentation.screen.telnetix.models.ProductsArticleSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.SeekDirection
import com.lanteren.android.presentation.screen.telnetix.models.getTrackingType
import com.lanteren.android.presentation.screen.telnetix.models.toContentType
import com.lanteren.android.presentation.screen.telnetix.models.withFashionShowName
import com.lanteren.android.presentation.screen.telnetix.models.withRecommendationName
import com.lanteren.android.presentation.screen.telnetix.models.withSeoPageName
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ScreenshotUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.wishlist.WishlistHelper
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.error.wishlist.WishlistError
import com.lanteren.foundation.model.domain.extensions.toMessageOrNull
import com.lanteren.foundation.model.domain.model.account.accessibility.AccessibilityPreferenceType
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.analytics.HitType
import com.lanteren.foundation.model.domain.model.audioplayer.AudioPlayerItem
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixPage
import com.lanteren.foundation.model.domain.model.telnetix.TextArticleSection
import com.lanteren.foundation.model.domain.model.telnetix.VideoCtaArticleSection
import com.lanteren.foundation.model.domain.model.telnetix.WallpaperArticleSection
import com.lanteren.foundation.model.domain.model.telnetix.AssetArticleSection
import com.lanteren.foundation.model.domain.model.telnetix.CarouselArticleSection
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.sync.Feature
import com.lanteren.foundation.resources.phrase.CoreR

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.stateIn

import retrofit2.HttpException

/**
 * Hilt builds this view model and supplies every constructor argument. The saved state handle must
 * carry ARTICLE_KEY and ARTICLE_TYPE, which are read once during construction.
 */
@HiltViewModel
internal class TelneTixViewModelImpl
/**
 * getAccessibilityValueUseCase, requireUserInAppDispatchUseCase and savedStateHandle are plain
 * parameters, not properties. They are used only while the object is being built, so later methods
 * cannot reach them.
 */
@Inject
constructor(
    savedStateHandle: SavedStateHandle,
    val logger: Logger,
    val application: Application,
    val tracker: AnalyticsTracker,
    val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    val getTelneTixDetailByKeyUseCase: GetTelneTixDetailByKeyUseCase,
    val getSkusProductsListUseCase: GetSkusProductsListUseCase,
    val isProductInWishlistUseCase: IsProductInWishlistUseCase,
    val addProductToWishlistUseCase: AddProductToWishlistUseCase,
    val deleteProductFromWishlistUseCase: DeleteProductFromWishlistUseCase,
    val getLandingPageDetailsByIdUseCase: GetLandingPageDetailsByIdUseCase,
    val userSessionService: UserSessionService,
    val eventSender: LVEventSender,
    val get3dIdAssetUseCase: GetModel3dAssetUseCase,
    val passAppLinkBuilder: PassAppLinkBuilder,
    val addMediaItemUseCase: AddMediaItemUseCase,
    getAccessibilityValueUseCase: GetAccessibilityValueUseCase,
    internal val monitor: Monitor,
    internal val notificationBuilder: NotificationBuilder,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
) : ViewModel(), TelneTixViewModel {

    // A missing key makes article() skip both loaders, so no request starts and loadingState stays
    // false.
    private val articleKey: String? = savedStateHandle["ARTICLE_KEY"]
    // Set to true by both loaders before their coroutine is launched, and set back to false by
    // onBackPressed. It feeds isLoading through index 2 of the combined array.
    internal val loadingState = MutableStateFlow(false)
    internal val sharingState = MutableStateFlow(false)
    // Null until an article is shown. Both wishlist helpers return at once while it is null, and
    // they change its sections list in place instead of replacing the model.
    internal val articleState = MutableStateFlow<TelneTixUiModel?>(null)
    // hideScreenshotNotification puts back a default-constructed model, which is also the starting
    // value.
    internal val screenshotState = MutableStateFlow(ScreenshotUiModel())
    // While this is null, addAudioItemToPlayer does nothing.
    internal val audioPlayerItemState = MutableStateFlow<AudioPlayerItemUiModel?>(null)
    // Seeded from the session service at construction, so the first combined state already has the
    // current login flag before collectLoginState receives anything.
    private val loginState = MutableStateFlow(userSessionService.isLoggedIn)
    // The three flags below start as false and keep that value if their source fails or has not
    // answered yet.
    private val nativeShareEnabledState = MutableStateFlow(false)
    private val simplifyNavigationState = MutableStateFlow(false)
    private val disableAutoplayState = MutableStateFlow(false)
    // Created with the default capacity, which is a rendezvous channel: each send suspends until a
    // receiver takes the element.
    internal val notificationChannel = Channel<NotificationUiModel>()
    // showError3d and onWishlistClicked each change only error3dType through copy, so the other
    // viewer fields survive both calls.
    internal val viewer3dState = MutableStateFlow(Lv3dViewerUiModel())
    internal val contentVisibleState = MutableStateFlow(true)

    // Resolved once at construction and passed to every monitor root action started here, so all
    // actions share the same dispatch.
    internal val inAppDispatch: InAppDispatch = requireUserInAppDispatchUseCase()

    // Every read wraps the same channel. receiveAsFlow hands each element to only one collector,
    // so two screens collecting at once would split the notifications between them.
    override val notification: Flow<NotificationUiModel>
        get() = notificationChannel.receiveAsFlow()

    // preloadSharedImage clears this when the chosen page has no valid image URL.
    internal var sharedImageBitmap: Bitmap? = null

    // Holds the "full open" monitor action started on the immersive path, and keeps it after
    // getArticleDetail returns.
    internal var fullOpenMonitorAction: MonitorAction? = null

    // With more than five flows, combine uses its array form: values is an untyped array in
    // argument order (0 article, 1 sharing, 2 loading, 3 screenshot, 4 viewer, 5 content visible,
    // 6 audio, 7 login, 8 simplify, 9 autoplay, 10 native share). Each entry is cast back by
    // position. Swapping two arguments of different types fails the cast at runtime. Swapping two
    // Booleans fails silently: exchanging loadingState and sharingState would show the sharing
    // flag as isLoading. The first five positions fill TelneTixViewState by order, the rest by
    // name.
    private val viewStateFlow: StateFlow<TelneTixViewState> = combine(
        articleState,
        sharingState,
        loadingState,
        screenshotState,
        viewer3dState,
        contentVisibleState,
        audioPlayerItemState,
        loginState,
        simplifyNavigationState,
        disableAutoplayState,
        nativeShareEnabledState,
    ) { values ->
        TelneTixViewState(
            values[2] as Boolean,
            values[1] as Boolean,
            values[0] as TelneTixUiModel?,
            values[3] as ScreenshotUiModel,
            values[4] as Lv3dViewerUiModel,
            values[5] as Boolean,
            values[6] as AudioPlayerItemUiModel?,
            isShareAvailable = values[10] as Boolean,
            isUserLoggedIn = values[7] as Boolean,
            isNavigationSimplified = values[8] as Boolean,
            isAutoPlayDisabled = values[9] as Boolean,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = TelneTixViewState(isLoading = true),
    )

    // The same StateFlow is returned on every read. SharingStarted.Lazily starts the combine at
    // the first subscriber and keeps it for the life of viewModelScope. Until the first combined
    // value arrives, subscribers see the default state with isLoading = true.
    override val viewState: StateFlow<TelneTixViewState>
        get() = viewStateFlow

    // The load is started before the other subscriptions, so loadingState may already be true when
    // the view state first combines.
    init {
        // The raw type string is compared against the enum's type values. A null or unknown string
        // matches no branch and nothing is loaded.
        article(savedStateHandle["ARTICLE_TYPE"])

        // collectLatest cancels a refresh that is still suspended when a newer wishlist event
        // arrives, so overlapping events do not run two loops over the same section list at once.
        viewModelScope.launch {
            eventSender.events
                .filter { event -> event is AppEvent.WishListUpdatedEvent }
                .collectLatest {
                    // Events received before an article is shown change nothing, because the
                    // helper returns when articleState is null.
                    updateProductSectionsWishlist()
                }
        }
        // Started from init so login changes reach the view state for as long as viewModelScope is
        // alive.
        collectLoginState()

        // Both preferences are read synchronously during construction, and each flag is written
        // only on success. On failure, simplified navigation and disabled autoplay both stay
        // false.
        getAccessibilityValueUseCase.getAccessibilityValue(AccessibilityPreferenceType.SIMPLIFY_NAVIGATION)
            .onSuccess {
                simplifyNavigationState.value = it
            }
        getAccessibilityValueUseCase.getAccessibilityValue(AccessibilityPreferenceType.DISABLE_AUTOPLAY)
            .onSuccess {
                disableAutoplayState.value = it
            }

        // Native share stays false until the feature check returns.
        viewModelScope.launch {
            nativeShareEnabledState.value =
                isFeatureAvailableUseCase
                    .checkFeaturesAvailable(
                        Feature.NATIVE_SHARE_IMMERSIVE,
                    )
        }
    }

    // Sends the key to the loader that matches the type. For example, a type equal to
    // SEO_LANDING_PAGE.type calls getSeoLandingPageDetails(key). With no stored key the whole body
    // is skipped.
    private fun article(type: String?) {
        articleKey?.let { key ->
            when (type) {
                TelneTixType.IMMERSIVE_ARTICLE.type -> getArticleDetail(key)

                TelneTixType.SEO_LANDING_PAGE.type -> getSeoLandingPageDetails(key)
            }
        }
    }

    // Starts two root monitor actions and tags each with the article key under the label "id". The
    // first, the open action, is handed to the loader. The second, the full-open action, is kept
    // in fullOpenMonitorAction. Then the three-argument overload runs on the IO dispatcher with
    // the current wall-clock time.
    private fun getArticleDetail(articleKey: String) {
        // Set before the launch, so any view state combined after this call reports loading even
        // if the coroutine has not started yet.
        loadingState.value = true
        val openAction =
            monitor.startRootAction(
                inAppDispatch,
                TelneTixMonitoring.Action.OpenTelneTix
            )
        // Attaches the article key to the open action under the label "id", the same label the
        // full-open action gets just below.
        openAction.process(articleKey, "id")
        // fullOpenMonitorAction is only assigned on the IMMERSIVE_ARTICLE path; the SEO landing
        // page path leaves it null.
        fullOpenMonitorAction =
            monitor.startRootAction(inAppDispatch, TelneTixMonitoring.Action.OpenTelneTixFull)
        (fullOpenMonitorAction as DynatraceMonitorAction).process(articleKey, "id")
        // The overload named getArticleDetail takes the key, a start time in epoch milliseconds
        // and the open action. It runs on Dispatchers.IO rather than the main dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            getArticleDetail(articleKey, System.currentTimeMillis(), openAction)
        }
    }

    // Unlike the immersive path, this one starts no monitor actions and launches on
    // viewModelScope's default dispatcher instead of IO. It passes only the id and the start time.
    private fun getSeoLandingPageDetails(landingPageId: String) {
        loadingState.value = true
        viewModelScope.launch {
            getSeoLandingPageDetails(landingPageId, System.currentTimeMillis())
        }
    }

    // The emitted value is ignored. Each emission triggers a fresh read of isLoggedIn, so the flag
    // matches the service at that moment rather than the payload.
    private fun collectLoginState() {
        viewModelScope.launch {
            userSessionService.loginStateFlow
                .collect {
                    loginState.value = userSessionService.isLoggedIn
                }
        }
    }

    // Turns a wishlist failure into a text or a string resource for display. For example,
    // WishlistMaxQuantityReached whose errorMessage gives no message falls back to the "too much
    // products" resource. For any other error, the localized message in the HTTP error body is
    // used, or the generic error resource when none is found.
    internal fun getWishlistErrorMessage(error: Throwable): StringResourceUiModel =
        when (error) {
            is WishlistError.WishlistMaxQuantityReached ->
                error.errorMessage?.toMessageOrNull()?.let { StringResourceUiModel.Text(it) }
                    ?: StringResourceUiModel.ResId(CoreR.string.wishlist_error_too_much_products)

            is WishlistError.WishlistMaxSkuQuantityReached ->
                StringResourceUiModel.ResId(CoreR.string.mylv_mywishlists_addtowishlist_productalreadyadded)

            is WishlistError.GenericWishlistError ->
                StringResourceUiModel.ResId(CoreR.string.generic_api_error_message)

            else -> {
                // Only the cause is inspected. A failure that wraps an HttpException yields its
                // error body, while an HttpException thrown directly, or any other cause, gives a
                // null body here.
                val errorBody = (error.cause as? HttpException)?.response()?.errorBody()
                WishlistHelper.extractLocalizedMessage(errorBody)?.let { StringResourceUiModel.Text(it) }
                    ?: StringResourceUiModel.ResId(CoreR.string.error_generic)
            }
        }

    // Tags a new monitor action with the article key and the sku, using empty strings when either
    // is null, then requests the 3D asset for the sku (also empty when null).
    internal fun get3dAsset(sku: String?) {
        val action =
            monitor.startRootAction(inAppDispatch, TelneTixMonitoring.Action.LoadImmersive3DModels)
        action.process(articleKey.orEmpty(), "id")
        action.process(sku.orEmpty(), "sku")
        viewModelScope.launch {
            get3dIdAssetUseCase.getModel3dAsset(sku.orEmpty())
        }
    }

    // Returns true only when the first section is a video CTA whose type is exactly "video-cta". A
    // null or empty section list returns false. sections[0] is a call, so Kotlin cannot smart-cast
    // it, which is why the cast is repeated.
    internal fun isVideoCtaFirstSection(page: TelneTixPage): Boolean {
        val sections = page.sections
        return !sections.isNullOrEmpty() &&
            sections[0] is VideoCtaArticleSection &&
            (sections[0] as VideoCtaArticleSection).type == "video-cta"
    }

    // Picks the page's share image in two passes. Say the sections are [text with no image,
    // carousel whose first asset has no image but whose second does]. The first pass finds
    // nothing, because it only checks a carousel's first asset. The second pass then picks the
    // carousel, and its second asset's URL is used.
    internal fun preloadSharedImage(page: TelneTixPage) {
        // First section with a usable image, otherwise the first carousel holding one
        val section =
            page.sections?.firstOrNull { section ->
                (section is VideoCtaArticleSection && section.asset?.image?.url.isValidNonBlankUrl()) ||
                    (section is AssetArticleSection && section.asset?.image?.url.isValidNonBlankUrl()) ||
                    (section is TextArticleSection && section.asset?.image?.url.isValidNonBlankUrl()) ||
                    (
                        section is CarouselArticleSection &&
                            section.assets.firstOrNull()?.image?.url.isValidNonBlankUrl()
                        ) ||
                    (section is WallpaperArticleSection && section.asset?.image?.url.isValidNonBlankUrl())
            } ?: page.sections?.firstOrNull { section ->
                section is CarouselArticleSection &&
                    section.assets.firstOrNull { asset -> asset.image?.url.isValidNonBlankUrl() } != null
            }

        // The URL is read with the same rule that selected the section. A carousel reaches this
        // point only if one of its assets has a valid URL, so first{} here cannot throw. A null
        // section falls to else and gives a null URL.
        val url =
            when (section) {
                is VideoCtaArticleSection -> section.asset?.image?.url
                is AssetArticleSection -> section.asset?.image?.url
                is TextArticleSection -> section.asset?.image?.url
                is CarouselArticleSection ->
                    section.assets.first { asset -> asset.image?.url.isValidNonBlankUrl() }.image?.url
                is WallpaperArticleSection -> section.asset?.image?.url
                else -> null
            }

        // A null or invalid URL clears any bitmap left from an earlier page, so the previous image
        // is not kept for sharing.
        viewModelScope.launch {
            if (!url.isValidNonBlankUrl()) {
                sharedImageBitmap = null
            }
        }
    }

    // Launched because send suspends until the screen's collector receives the element. With no
    // collector, the coroutine waits until viewModelScope is cancelled.
    internal fun showNotification(notification: NotificationUiModel) {
        viewModelScope.launch {
            notificationChannel.send(notification)
        }
    }

    // Asks the wishlist use case again for every product in every product section and writes the
    // rebuilt section back at the same index. The sections list must be mutable. Its length does
    // not change, so the size read before the loop stays valid.
    internal suspend fun updateProductSectionsWishlist() {
        val sections = articleState.value?.sections ?: return
        val size = sections.size
        for (index in 0 until size) {
            val section = sections[index]
            // Other section types are left as they are. A product section with a null product list
            // is written back with a null list, and a product with null info keeps null info.
            if (section is ProductsArticleSectionUiModel) {
                val products =
                    section.products?.map { product ->
                        product.copy(
                            info = product.info?.copy(
                                isInWishlist = isProductInWishlistUseCase.run(product.sku.id),
                            ),
                        )
                    }
                // Writing into the existing list does not create a new TelneTixUiModel.
                // articleState therefore does not emit, and viewState only shows the change when
                // another of the combined flows emits.
                sections[index] = section.copy(products = products)
            }
        }
    }

    // Sets the wishlist and loading flags on every product with this sku, in every product section
    // that holds it. For example, if sku A appears in sections 1 and 3, both are replaced, and
    // their other products are copied unchanged.
    internal fun updateProductWishlistState(sku: SkuIdUiModel, isInWishlist: Boolean, isWishlistLoading: Boolean) {
        val sections = articleState.value?.sections ?: return
        sections.forEachIndexed { index, section ->
            if (section is ProductsArticleSectionUiModel) {
                val products = section.products
                // The any check keeps sections without the sku from being rebuilt and written back
                // for nothing.
                if (products != null && products.any { it.sku == sku }) {
                    sections[index] =
                        section.copy(
                            products = products.map { product ->
                                if (product.sku == sku) {
                                    product.copy(
                                        info = product.info?.copy(
                                            isInWishlist = isInWishlist,
                                            wishlistIsLoading = isWishlistLoading,
                                        ),
                                    )
                                } else {
                                    product
                                }
                            },
                        )
                }
            }
        }
    }

    // The when is used as an expression, so it must cover every tracking model subtype, and each
    // branch yields exactly one hit. The local hit shadows the parameter from this point on.
    override fun trackArticle(hit: TelneTixTrackingUiModel) {
        val hit =
            when (hit) {
                is TelneTixTrackingUiModel.TelneTixScreen -> {
                    // Immersive pages put the article key into the screen name, while SEO pages
                    // use a fixed name.
                    val pageName =
                        when (hit.articleType) {
                            TelneTixType.IMMERSIVE_ARTICLE -> "LVPass/fashion_show/${hit.articleKey}"
                            TelneTixType.SEO_LANDING_PAGE -> "seo_landing_page"
                        }
                    val rootName =
                        when (hit.articleType) {
                            TelneTixType.IMMERSIVE_ARTICLE -> "news_article"
                            TelneTixType.SEO_LANDING_PAGE -> "recommendation"
                        }
                    val contentName =
                        when (hit.articleType) {
                            TelneTixType.IMMERSIVE_ARTICLE -> "fashion_show/${hit.articleKey}"
                            TelneTixType.SEO_LANDING_PAGE -> "recommendation"
                        }

                    // The names cross over here: pageName fills screenName, contentName fills
                    // pageName and rootName fills pageType. A null article key is sent as an empty
                    // content id.
                    Hit.ScreenHit.DefaultScreenHit(
                        screenName = pageName,
                        pageName = contentName,
                        pageType = rootName,
                        additionalProperties = listOf(AdditionalProperty.ContentId(hit.articleKey.orEmpty())),
                    )
                }

                is TelneTixTrackingUiModel.ModuleVideoClickEvent -> {
                    // This branch builds the screen name with an explicit when on the article
                    // type, where the other event branches pass the immersive name to
                    // withSeoPageName.
                    val pageName =
                        when (hit.articleType) {
                            TelneTixType.IMMERSIVE_ARTICLE -> "LVPass/fashion_show/${hit.articleKey}"
                            TelneTixType.SEO_LANDING_PAGE -> "seo_landing_page"
                        }
                    val rootName =
                        hit.articleType.withRecommendationName(
                            "explore",
                        )
                    val actionName =
                        hit.articleType.withFashionShowName(
                            "click",
                        )

                    Hit.EventHit.DefaultEventHit(
                        eventScreen = pageName,
                        eventCategory = rootName,
                        eventLabel = "video_cta",
                        eventAction = actionName,
                        additionalProperties = listOf(
                            hit.articleType.toContentType(),
                            AdditionalProperty.ArticleId(hit.articleKey),
                            AdditionalProperty.ModuleId(hit.moduleKey),
                        ),
                    )
                }
                is TelneTixTrackingUiModel.ModuleLookClickEvent -> {
                    // From here on, the article-type extension helpers each receive the value to
                    // use for immersive articles.
                    val pageName =
                        hit.articleType.withSeoPageName(
                            "LVPass/fashion_show/${hit.articleKey}",
                        )
                    val rootName =
                        hit.articleType.withRecommendationName(
                            "explore",
                        )
                    val actionName =
                        hit.articleType.withFashionShowName(
                            "click",
                        )

                    Hit.EventHit.DefaultEventHit(
                        eventScreen = pageName,
                        eventCategory = rootName,
                        eventLabel = "look_cta",
                        eventAction = actionName,
                        additionalProperties = listOf(
                            hit.articleType.toContentType(),
                            AdditionalProperty.ArticleId(hit.articleKey),
                            AdditionalProperty.ModuleId(hit.moduleKey),
                        ),
                    )
                }
                is TelneTixTrackingUiModel.ModuleDeeplinkClickEvent -> {
                    val pageName =
                        hit.articleType.withSeoPageName(
                            "LVPass/fashion_show/${hit.articleKey}",
                        )
                    val rootName =
                        hit.articleType.withRecommendationName(
                            "explore",
                        )
                    val actionName =
                        hit.articleType.withFashionShowName(
                            "click",
                        )

                    Hit.EventHit.DefaultEventHit(
                        eventScreen = pageName,
                        eventCategory = rootName,
                        eventLabel = "deeplink_cta",
                        eventAction = actionName,
                        additionalProperties = listOf(
                            hit.articleType.toContentType(),
                            AdditionalProperty.ArticleId(hit.articleKey),
                        ),
                    )
                }
                is TelneTixTrackingUiModel.ModuleWallpaperClickEvent -> {
                    val pageName =
                        hit.articleType.withSeoPageName(
                            "LVPass/fashion_show/${hit.articleKey}",
                        )
                    val rootName =
                        hit.articleType.withRecommendationName(
                            "explore",
                        )
                    val actionName =
                        hit.articleType.withFashionShowName(
                            "download",
                        )

                    Hit.EventHit.DefaultEventHit(
                        eventScreen = pageName,
                        eventCategory = rootName,
                        eventLabel = "wallpaper",
                        eventAction = actionName,
                        additionalProperties = listOf(
                            hit.articleType.toContentType(),
                            AdditionalProperty.ArticleId(hit.articleKey),
                        ),
                    )
                }
                is TelneTixTrackingUiModel.CtaListClickEvent -> {
                    val pageName =
                        hit.articleType.withSeoPageName(
                            "LVPass/fashion_show/${hit.articleKey}",
                        )
                    val rootName =
                        hit.articleType.withRecommendationName(
                            "explore",
                        )
                    val actionName =
                        hit.articleType.withFashionShowName(
                            "click",
                        )

                    // The CTA's own label becomes the event label, and the list index is added as
                    // an Index property.
                    Hit.EventHit.DefaultEventHit(
                        eventScreen = pageName,
                        eventCategory = rootName,
                        eventLabel = hit.ctaLabel,
                        eventAction = actionName,
                        additionalProperties =
                            listOf(
                                AdditionalProperty.ArticleId(hit.articleKey),
                                AdditionalProperty.ModuleId(hit.moduleKey),
                                hit.articleType.toContentType(),
                                AdditionalProperty.Index(hit.index),
                            ),
                    )
                }
                is TelneTixTrackingUiModel.ProductClickEvent -> {
                    val pageName =
                        hit.articleType.withSeoPageName(
                            "LVPass/fashion_show/${hit.articleKey}",
                        )
                    val metaDataPageName =
                        hit.articleType.withFashionShowName(
                            "product_selection",
                        )
                    val rootName =
                        hit.articleType.withRecommendationName(
                            "navigation",
                        )
                    // The sku id is the event label, and the same sku is also sent as a one-item
                    // ProductSku list, next to the price (empty when null).
                    val eventLabel = hit.sku.id

                    Hit.EventHit.DefaultEventHit(
                        eventScreen = pageName,
                        eventCategory = rootName,
                        eventLabel = eventLabel,
                        eventAction = metaDataPageName,
                        additionalProperties =
                            listOf(
                                AdditionalProperty.ArticleId(hit.articleKey),
                                AdditionalProperty.ModuleId(hit.moduleKey),
                                hit.articleType.toContentType(),
                                AdditionalProperty.Price(hit.price.orEmpty()),
                                AdditionalProperty.ProductSku(listOf(hit.sku)),
                            ),
                    )
                }
                is TelneTixTrackingUiModel.StickyBannerCtaClickEvent -> {
                    val pageName =
                        hit.articleType.withSeoPageName(
                            "LVPass/fashion_show/${hit.articleKey}",
                        )
                    val rootName =
                        hit.articleType.withRecommendationName(
                            "immersive_article",
                        )

                    // Both the action "click" and the label are fixed strings here, and only the
                    // article id is added.
                    Hit.EventHit.DefaultEventHit(
                        eventScreen = pageName,
                        eventCategory = rootName,
                        eventLabel = "click_banner_cta",
                        eventAction = "click",
                        additionalProperties =
                            listOf(
                                AdditionalProperty.ArticleId(hit.articleKey),
                            ),
                    )
                }
                is TelneTixTrackingUiModel.ProductsTabsTabClickedEvent -> {
                    val pageName = hit.articleType.withSeoPageName("immersive_article")
                    val rootName = hit.articleType.withRecommendationName("immersive_article")
                    val pageType = hit.articleType.getTrackingType()

                    // Tab clicks also send pageType from getTrackingType, and the tab title
                    // becomes the label.
                    Hit.EventHit.DefaultEventHit(
                        eventScreen = pageName,
                        eventCategory = rootName,
                        eventLabel = hit.tabTitle,
                        eventAction = "tab_selector",
                        pageType = pageType,
                        additionalProperties =
                            listOf(
                                AdditionalProperty.ArticleId(hit.articleKey),
                                AdditionalProperty.ModuleId(hit.moduleKey),
                            ),
                    )
                }
                is TelneTixTrackingUiModel.On3DTouchedEvent -> {
                    val pageName =
                        hit.articleType.withSeoPageName(
                            "LVPass/fashion_show/${hit.articleKey}",
                        )
                    val rootName =
                        hit.articleType.withRecommendationName(
                            "3d_model",
                        )

                    // 3D touch and zoom events send only the sku as an extra property. They differ
                    // by label: "3d_move" here and "3d_zoom" below.
                    Hit.EventHit.DefaultEventHit(
                        eventScreen = pageName,
                        eventCategory = rootName,
                        eventLabel = "3d_move",
                        eventAction = "product_sheet",
                        additionalProperties =
                            listOf(
                                AdditionalProperty.Sku(hit.sku),
                            ),
                    )
                }
                is TelneTixTrackingUiModel.On3DZoomEvent -> {
                    val pageName =
                        hit.articleType.withSeoPageName(
                            "LVPass/fashion_show/${hit.articleKey}",
                        )
                    val rootName =
                        hit.articleType.withRecommendationName(
                            "3d_model",
                        )

                    Hit.EventHit.DefaultEventHit(
                        eventScreen = pageName,
                        eventCategory = rootName,
                        eventLabel = "3d_zoom",
                        eventAction = "product_sheet",
                        additionalProperties =
                            listOf(
                                AdditionalProperty.Sku(hit.sku),
                            ),
                    )
                }
                is TelneTixTrackingUiModel.ExpansionListToggleEvent -> {
                    // The screen name passed in is "services" instead of an article path.
                    val pageName = hit.articleType.withSeoPageName("services")
                    val rootName = hit.articleType.withRecommendationName("immersive_article")
                    // The toggle's new state picks the label: isExpanded true gives
                    // "expand_panel_info", false gives "collapse_panel_info".
                    val eventLabel =
                        if (hit.isExpanded) {
                            "expand_panel_info"
                        } else {
                            "collapse_panel_info"
                        }

                    Hit.EventHit.DefaultEventHit(
                        eventScreen = pageName,
                        eventCategory = rootName,
                        eventLabel = eventLabel,
                        eventAction = "click",
                        additionalProperties = listOf(
                            AdditionalProperty.ArticleId(hit.articleKey),
                            AdditionalProperty.ModuleId(hit.sectionKey),
                            AdditionalProperty.Index(hit.index),
                        ),
                    )
                }
                is TelneTixTrackingUiModel.OnClickSliderEvent -> {
                    val pageName = hit.articleType.withSeoPageName("LVPass/Explore/immersive_article")
                    val rootName = hit.articleType.withRecommendationName("immersive_article")
                    val pageType = hit.articleType.getTrackingType()

                    // The slider's tracking name is wrapped in a SkuId and sent as the Sku
                    // property.
                    Hit.EventHit.DefaultEventHit(
                        eventScreen = pageName,
                        eventCategory = rootName,
                        eventLabel = "click_on_slider",
                        eventAction = "click",
                        pageType = pageType,
                        additionalProperties =
                            listOf(
                                AdditionalProperty.Sku(SkuId(hit.trackingName)),
                            ),
                    )
                }
                is TelneTixTrackingUiModel.OnSwipeSliderEvent -> {
                    val pageName = hit.articleType.withSeoPageName("LVPass/Explore/immersive_article")
                    val rootName = hit.articleType.withRecommendationName("immersive_article")
                    val pageType = hit.articleType.getTrackingType()

                    // The label joins position and count, for example index 2 with size 5 gives
                    // "swipe_2/5". No extra properties are sent.
                    Hit.EventHit.DefaultEventHit(
                        eventScreen = pageName,
                        eventCategory = rootName,
                        eventLabel = "swipe_${hit.index}/${hit.size}",
                        eventAction = "swipe",
                        pageType = pageType,
                    )
                }
                is TelneTixTrackingUiModel.ProductAddWishlistClickEvent -> {
                    val pageName =
                        hit.articleType.withSeoPageName(
                            "LVPass/fashion_show/${hit.articleKey}",
                        )
                    val rootName =
                        hit.articleType.withRecommendationName("fashion_show_article")
                    val eventLabel = hit.sku.id

                    // Only the two wishlist branches set an explicit hit type: AddToWishlist here
                    // and RemoveFromWishlist below.
                    Hit.EventHit.DefaultEventHit(
                        type = HitType.AddToWishlist,
                        eventScreen = pageName,
                        eventCategory = rootName,
                        eventLabel = eventLabel,
                        eventAction = "add_to_wishlist",
                        additionalProperties =
                            listOf(
                                AdditionalProperty.ArticleId(hit.articleKey),
                                hit.articleType.toContentType(),
                                AdditionalProperty.Price(hit.price.orEmpty()),
                            ),
                    )
                }
                is TelneTixTrackingUiModel.ProductDeleteWishlistClickEvent -> {
                    val pageName =
                        hit.articleType.withSeoPageName(
                            "LVPass/fashion_show/${hit.articleKey}",
                        )
                    val rootName =
                        hit.articleType.withRecommendationName("fashion_show_article")
                    val eventLabel = hit.sku.id

                    Hit.EventHit.DefaultEventHit(
                        type = HitType.RemoveFromWishlist,
                        eventScreen = pageName,
                        eventCategory = rootName,
                        eventLabel = eventLabel,
                        eventAction = "delete_from_wishlist",
                        additionalProperties =
                            listOf(
                                AdditionalProperty.ArticleId(hit.articleKey),
                                hit.articleType.toContentType(),
                                AdditionalProperty.Price(hit.price.orEmpty()),
                            ),
                    )
                }
                is TelneTixTrackingUiModel.NotifyMeClickEvent -> {
                    // The three notify-me events share screen, category and action and differ by
                    // label. Success sends no extra properties, while the click and
                    // already-notified events add the section id as ContentId.
                    Hit.EventHit.DefaultEventHit(
                        eventScreen =
                            hit.articleType.withSeoPageName(
                                "LVPass/fashion_show/${hit.articleKey}",
                            ),
                        eventCategory =
                            hit.articleType.withRecommendationName(
                                "fashion_show_article",
                            ),
                        eventLabel = "push_notification",
                        eventAction = "notify_me",
                        additionalProperties = listOf(AdditionalProperty.ContentId(hit.sectionId)),
                    )
                }
                is TelneTixTrackingUiModel.NotifyMeSuccessEvent -> {
                    Hit.EventHit.DefaultEventHit(
                        eventScreen =
                            hit.articleType.withSeoPageName(
                                "LVPass/fashion_show/${hit.articleKey}",
                            ),
                        eventCategory =
                            hit.articleType.withRecommendationName(
                                "fashion_show_article",
                            ),
                        eventLabel = "confirm",
                        eventAction = "notify_me",
                    )
                }
                is TelneTixTrackingUiModel.NotifyMeAlreadyNotifiedEvent -> {
                    Hit.EventHit.DefaultEventHit(
                        eventScreen =
                            hit.articleType.withSeoPageName(
                                "LVPass/fashion_show/${hit.articleKey}",
                            ),
                        eventCategory =
                            hit.articleType.withRecommendationName(
                                "fashion_show_article",
                            ),
                        eventLabel = "already_activate",
                        eventAction = "notify_me",
                        additionalProperties = listOf(AdditionalProperty.ContentId(hit.sectionId)),
                    )
                }
                is TelneTixTrackingUiModel.ScreenshotTakenEvent -> {
                    // Screenshot and share-on-screenshot events both use the article key as the
                    // label and differ only in the action.
                    Hit.EventHit.DefaultEventHit(
                        eventScreen = hit.articleType.withSeoPageName("LVPass/fashion_show/${hit.articleKey}"),
                        eventCategory = hit.articleType.withRecommendationName("fashion_show_article"),
                        eventLabel = hit.articleKey,
                        eventAction = "screenshot",
                    )
                }
                is TelneTixTrackingUiModel.ShareOnScreenshotEvent -> {
                    Hit.EventHit.DefaultEventHit(
                        eventScreen = hit.articleType.withSeoPageName("LVPass/fashion_show/${hit.articleKey}"),
                        eventCategory = hit.articleType.withRecommendationName("fashion_show_article"),
                        eventLabel = hit.articleKey,
                        eventAction = "share_intention_screenshot",
                    )
                }
                is TelneTixTrackingUiModel.OnExpandedPlayerOpenEvent -> {
                    // The audio player events fix the category as "immersive_article" and put the
                    // article key in the screen name.
                    Hit.EventHit.DefaultEventHit(
                        eventScreen = hit.articleType.withSeoPageName("LVPass/player_audio/${hit.articleKey}"),
                        eventCategory = "immersive_article",
                        eventLabel = "open",
                        eventAction = "player_audio",
                    )
                }
                is TelneTixTrackingUiModel.OnCollapsedPlayerPlayEvent -> {
                    Hit.EventHit.DefaultEventHit(
                        eventScreen = hit.articleType.withSeoPageName("LVPass/player_audio/${hit.articleKey}"),
                        eventCategory = "immersive_article",
                        eventLabel = "play",
                        eventAction = "player_audio",
                    )
                }
                is TelneTixTrackingUiModel.OnExpandedPlayerPlayEvent -> {
                    // The expanded player play event uses only fixed strings, so it does not
                    // depend on the article at all.
                    Hit.EventHit.DefaultEventHit(
                        eventScreen = "LVPass/player_audio/big_player",
                        eventCategory = "player_audio",
                        eventLabel = "play",
                        eventAction = "big_player",
                    )
                }
                is TelneTixTrackingUiModel.OnPlusOrLessButtonClickEvent -> {
                    // The seek direction picks the label: PLUS sends "plus_15s" and LESS sends
                    // "less_15s".
                    val label =
                        when (hit.direction) {
                            SeekDirection.PLUS -> "plus_15s"
                            SeekDirection.LESS -> "less_15s"
                        }
                    Hit.EventHit.DefaultEventHit(
                        eventScreen = "LVPass/player_audio/big_player",
                        eventCategory = "player_audio",
                        eventLabel = label,
                        eventAction = "big_player",
                    )
                }
                is TelneTixTrackingUiModel.ScrollPercentageReachedEvent -> {
                    // The percentage becomes the label with a percent sign, for example 75 gives
                    // "75%".
                    Hit.EventHit.DefaultEventHit(
                        eventScreen = hit.articleType.withSeoPageName("LVPass/fashion_show/${hit.articleKey}"),
                        eventCategory = hit.articleType.withRecommendationName("explore"),
                        eventLabel = "${hit.percentage}%",
                        eventAction = "scroll",
                    )
                }

                is TelneTixTrackingUiModel.ShareButtonClickEvent -> {
                    Hit.EventHit.DefaultEventHit(
                        eventScreen = hit.articleType.withSeoPageName("LVPass/fashion_show/${hit.articleKey}"),
                        eventCategory = hit.articleType.withRecommendationName("fashion_show_article"),
                        eventLabel = hit.articleKey,
                        eventAction = "share_intention",
                    )
                }
            }
        // Exactly one hit is sent per call, whichever branch built it.
        tracker.sendHit(hit)
    }

    // Only the error type changes, and the rest of the viewer model is copied over.
    override fun showError3d(error3dType: Error3dType) {
        viewer3dState.value = viewer3dState.value.copy(error3dType = error3dType)
    }

    override fun onWishlistClicked() {
        // Clicking the wishlist dismisses any 3D viewer error by setting error3dType to None. The
        // other viewer state is kept.
        viewer3dState.value = viewer3dState.value.copy(error3dType = Error3dType.None)
    }

    // Only the loading flag is cleared here. The article, viewer and audio states are kept.
    override fun onBackPressed() {
        loadingState.value = false
    }

    // Resets the screenshot state to a default-constructed model from inside a coroutine on
    // viewModelScope.
    override fun hideScreenshotNotification() {
        viewModelScope.launch {
            screenshotState.value = ScreenshotUiModel()
        }
    }

    // Builds the player item from the UI fields in the order duration, url, image, title, subtitle
    // and loads it into the audio controller. Nothing happens while audioPlayerItemState is null.
    override fun addAudioItemToPlayer() {
        audioPlayerItemState.value?.let { item ->
            addMediaItemUseCase.audioPlayerController.loadItems(
                AudioPlayerItem(item.duration, item.url, item.image, item.title, item.subtitle),
            )
        }
    }
}
