/*
 * Drives a product detail screen. When created, it takes a snapshot of the app configuration and
 * the accessibility preferences, resolves the feature flags, and then loads the product for the
 * SKU found in the saved state. Each slice of screen state lives in its own private
 * MutableStateFlow, and one combine folds these by list position into the PdpViewState that the UI
 * observes. One-off events such as navigation, notifications and bottom sheets leave through three
 * channels that are read as flows. Contract actions go to helpers that call use cases, write those
 * flows, send analytics hits and open and close monitoring actions.
 */
package com.lanteren.android.presentation.screen.pdp

import kotlinx.coroutines.flow.filterIsInstance
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.batch.android.Batch
import com.batch.android.BatchEventAttributes
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.monitoring.pdp.PDPMonitoring
import com.lanteren.android.domain.monitoring.wishlist.WishlistMonitoring
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.account.accessibility.GetAccessibilityValueUseCase
import com.lanteren.android.domain.usecase.cart.AddProductToCartUseCase
import com.lanteren.android.domain.usecase.config.GetECommerceStatusUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.legal.GetLegalConsentUseCase
import com.lanteren.android.domain.usecase.pdp.GetProductDetailUseCase
import com.lanteren.android.domain.usecase.pdp.customization.GetCustomizationUseCase
import com.lanteren.android.domain.usecase.pdp.customization.RemoveCustomizationUseCase
import com.lanteren.android.domain.usecase.pdp.customization.SaveCustomizationUseCase
import com.lanteren.android.domain.usecase.pdp.vto.HasConsentedBeautyUseCase
import com.lanteren.android.domain.usecase.pdp.vto.SetBeautyConsentUseCase
import com.lanteren.android.domain.usecase.privacy.GetConsentForCustomisationTrackerUseCase
import com.lanteren.android.domain.usecase.products.AddLastViewedProductSkuUseCase
import com.lanteren.android.domain.usecase.products.GetCrossSellProductListUseCase
import com.lanteren.android.domain.usecase.products.GetProductAvailabilityUseCase
import com.lanteren.android.domain.usecase.products.GetProductVariationsAvailabilityUseCase
import com.lanteren.android.domain.usecase.products.GetSizeGuideUseCase
import com.lanteren.android.domain.usecase.products.GetYmalProductListUseCase
import com.lanteren.android.domain.usecase.storemode.DisableStoreModeUseCase
import com.lanteren.android.domain.usecase.storemode.IsStoreModeStillValidUseCase
import com.lanteren.android.domain.usecase.wishlist.DeleteProductFromWishlistUseCase
import com.lanteren.android.domain.usecase.wishlist.IsProductInWishlistUseCase
import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.extensions.addStoreModeProperty
import com.lanteren.android.presentation.extensions.buildSiteUrl
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.extensions.validUrlOrNull
import com.lanteren.android.presentation.legacy.violation.domain.usecase.pdp.backinstock.SubscribeBackInStockUseCase
import com.lanteren.android.presentation.legacy.violation.domain.usecase.wishlist.AddProductToWishlistUseCase
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselSItemUiModel
import com.lanteren.android.presentation.model.common.mapper.toCarouselSItemUiModel
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.appsflyer.AppsFlyerEvent
import com.lanteren.android.presentation.screen.appsflyer.AppsFlyerTracker
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.ProductServiceType
import com.lanteren.android.presentation.screen.pdp.mappers.toCustomizationId
import com.lanteren.android.presentation.screen.pdp.mappers.toProductUiModel
import com.lanteren.android.presentation.screen.pdp.mappers.toCustomizationIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.PdpAppConfigValues
import com.lanteren.android.presentation.screen.pdp.models.PdpFeatureFlags
import com.lanteren.android.presentation.screen.pdp.models.PdpSideEffect
import com.lanteren.android.presentation.screen.pdp.models.PdpTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.models.PdpViewState
import com.lanteren.android.presentation.screen.pdp.models.PdpVirtualStudioConfigValues
import com.lanteren.android.presentation.screen.pdp.models.StoreButtonType
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationType
import com.lanteren.android.presentation.screen.pdp.models.uimodels.NotSellableReasonUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductAvailabilityUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SellableStatusUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SizeGuideUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ThreeKitFeatureUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.customizationType
import com.lanteren.android.presentation.screen.pdp.models.uimodels.priceOf
import com.lanteren.android.presentation.screen.pdp.models.uimodels.priceSpecificationOf
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyLegalConsentUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.LegalConsentContextUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.mappers.toLegalConsentContext
import com.lanteren.android.presentation.screen.permissions.models.PermissionsBottomSheet
import com.lanteren.android.presentation.screen.plp.models.CatalogMode
import com.lanteren.android.presentation.screen.wishlist.WishlistHelper
import com.lanteren.android.presentation.utils.ArUtils
import com.lanteren.foundation.logger.LegacyLogger
import com.lanteren.foundation.model.domain.error.wishlist.WishlistError
import com.lanteren.foundation.model.domain.extensions.encodeUrl
import com.lanteren.foundation.model.domain.model.account.accessibility.AccessibilityPreferenceType
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.ECommerceValues
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.analytics.HitType
import com.lanteren.foundation.model.domain.model.chat.ChatProductModel
import com.lanteren.foundation.model.domain.model.dispatch.isSpecialRegion
import com.lanteren.foundation.model.domain.model.legal.ConsentRequirement
import com.lanteren.foundation.model.domain.model.legal.LegalConsent
import com.lanteren.foundation.model.domain.model.legal.LegalConsentContext
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.product.availability.ECommerceStatus
import com.lanteren.foundation.model.domain.model.product.universal.VariationType
import com.lanteren.foundation.model.domain.model.sync.Feature
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.math.BigDecimal
import java.time.Instant
import javax.inject.Inject

/**
 * Hilt builds this view model with the injected use cases. The ContactUsDelegate interface is
 * implemented by forwarding to the injected contactUsDelegate, so contact-us members called on the
 * view model run on that delegate. Dependencies marked internal rather than private are visible to
 * the whole module, not just this class.
 */
@HiltViewModel
internal class PdpViewModelImpl
/**
 * savedStateHandle, requireCachedAppConfigUseCase, requireUserInAppDispatchUseCase and
 * getAccessibilityValueUseCase are plain constructor parameters, not properties. They are only
 * used while the instance is built, in property initializers and in init, and are not kept
 * afterwards.
 */
@Inject
constructor(
    savedStateHandle: SavedStateHandle,
    requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val application: Application,
    internal val userSessionService: UserSessionService,
    internal val monitor: Monitor,
    private val tracker: AnalyticsTracker,
    internal val appsFlyerTracker: AppsFlyerTracker,
    internal val eventSender: LVEventSender,
    internal val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val getECommerceStatusUseCase: GetECommerceStatusUseCase,
    internal val getProductDetailUseCase: GetProductDetailUseCase,
    internal val getProductVariationsAvailabilityUseCase: GetProductVariationsAvailabilityUseCase,
    internal val getProductAvailabilityUseCase: GetProductAvailabilityUseCase,
    private val getConsentForCustomisationTrackerUseCase: GetConsentForCustomisationTrackerUseCase,
    private val saveLastViewedProductSku: AddLastViewedProductSkuUseCase,
    private val getSizeGuideUseCase: GetSizeGuideUseCase,
    private val getYmalProductListUseCase: GetYmalProductListUseCase,
    internal val subscribeBackInStockUseCase: SubscribeBackInStockUseCase,
    internal val addProductToCartUseCase: AddProductToCartUseCase,
    private val isProductInWishlistUseCase: IsProductInWishlistUseCase,
    private val addProductToWishlistUseCase: AddProductToWishlistUseCase,
    private val deleteProductFromWishlistUseCase: DeleteProductFromWishlistUseCase,
    private val isStoreModeStillValidUseCase: IsStoreModeStillValidUseCase,
    private val disableStoreModeUseCase: DisableStoreModeUseCase,
    private val hasConsentedBeautyUseCase: HasConsentedBeautyUseCase,
    private val setBeautyConsentUseCase: SetBeautyConsentUseCase,
    internal val getLegalConsentUseCase: GetLegalConsentUseCase,
    private val getCustomizationUseCase: GetCustomizationUseCase,
    internal val saveCustomizationUseCase: SaveCustomizationUseCase,
    internal val removeCustomizationUseCase: RemoveCustomizationUseCase,
    getAccessibilityValueUseCase: GetAccessibilityValueUseCase,
    internal val contactUsDelegate: ContactUsDelegate,
    private val getCrossSellProductListUseCase: GetCrossSellProductListUseCase,
    internal val notificationBuilder: NotificationBuilder,
) : AndroidViewModel(application), PdpViewModel, ContactUsDelegate by contactUsDelegate {

    // The dispatch is resolved once, at construction, and never refreshed. The same value goes
    // into every monitoring root action and into every PdpViewState, including the initial one.
    internal val inAppDispatch = requireUserInAppDispatchUseCase()
    // The configuration is read once here. Every later read, in init, initFeatureFlags and
    // handleProductSuccess, uses this snapshot, so configuration changes after the screen opens
    // are not picked up.
    internal val appConfig = requireCachedAppConfigUseCase.getAppConfig()

    // Navigation arguments are read once by key from the saved state. A missing key gives null,
    // except for the two Boolean flags below, which fall back to false. None of these values
    // changes for the life of the view model.
    private val intentCatalogMode: CatalogMode? = savedStateHandle["CATALOG_MODE"]
    // A non-blank value puts the screen in store mode: the view state's isStoreMode is true, the
    // code is passed as the locale when loading the product, most product services are left out,
    // and most analytics hits get the store-mode property.
    internal val intentStoreRmsCode: String? = savedStateHandle["STORE_RMS_CODE"]
    private val intentCategoryId: String? = savedStateHandle["CATEGORY_ID"]
    // When this is null, initProductDetails returns at once, so no product is ever loaded and
    // productState stays null.
    private val intentSku: String? = savedStateHandle["SKU"]
    // When present, this customization wins over the one stored for the SKU in initProductDetails,
    // so a deep-linked customization replaces the saved one on first load.
    private val intentCustomizationId: CustomizationIdUiModel? = savedStateHandle["CUSTOMIZATION_ID"]
    // This flag forces a refresh on every product load and is echoed back in the error side effect
    // when loading fails.
    private val intentIsExclusiveSale: Boolean = savedStateHandle["IS_EXCLUSIVE_SALE"] ?: false
    private val intentIsFromNativeShare: Boolean = savedStateHandle["IS_FROM_NATIVE_SHARE"] ?: false

    // The product stays null until the first successful load. Wishlist toggling, adding to cart,
    // back-in-stock subscription, wishlist refresh and customization URL lookup all do nothing
    // while it is null.
    internal val productState = MutableStateFlow<ProductUiModel?>(null)
    // The view state ORs this flag with isSubmitting into isLoading. For example, with
    // isProductLoading false and isSubmitting true, the screen still reports isLoading as true.
    internal val isProductLoading = MutableStateFlow(false)
    // The view state ORs this flag with isAddToCartLoading into its isAddToCartLoading. addToCart
    // sets it for the whole add attempt, including the suspended channel sends.
    private val isAddingToCart = MutableStateFlow(false)
    internal val isSubmitting = MutableStateFlow(false)
    private val isWishlistLoading = MutableStateFlow(false)
    private val isAddToCartLoading = MutableStateFlow(false)
    private val isYmalLoading = MutableStateFlow(false)
    private val isShareAvailable = MutableStateFlow(false)
    // This holds the defaults of PdpFeatureFlags until initFeatureFlags replaces the whole value
    // in one assignment.
    internal val featureFlags = MutableStateFlow(PdpFeatureFlags())
    // init fills this synchronously, before any collector subscribes. The first combined view
    // state therefore already carries the configuration values.
    private val appConfigValues = MutableStateFlow(PdpAppConfigValues())
    private val shouldDisplayYAMLSection = MutableStateFlow(false)
    private val isInWishlist = MutableStateFlow(false)
    // Seeded from the session when the view model is created, then kept current by the login and
    // logout event collectors started in init.
    private val isUserLogged = MutableStateFlow(userSessionService.isLoggedIn)
    // Together with productState and isCustomizationLoading, this decides whether the
    // cancel-customization sheet may be shown.
    private val hasCustomizationApplied = MutableStateFlow(false)
    private val isCustomizationLoading = MutableStateFlow(false)
    // This stays null, meaning no store button, unless one of the branches in handleProductSuccess
    // assigns a button type.
    private val storeButtonType = MutableStateFlow<StoreButtonType?>(null)
    private val productSizeGuide = MutableStateFlow<SizeGuideUiModel?>(null)
    internal val productAvailability = MutableStateFlow<ProductAvailabilityUiModel?>(null)
    // Empty until the YMAL fetch succeeds. A failed fetch leaves whatever list was there before.
    private val ymalProductList = MutableStateFlow<PersistentList<CarouselSItemUiModel>>(persistentListOf())
    // An empty string stands for no traceability link. handleProductSuccess falls back to it when
    // no URL can be derived.
    private val traceabilityRedirectUrl = MutableStateFlow<String>("")
    // Rebuilt from scratch on every successful product load, so services from a previous product
    // do not linger.
    private val serviceList = MutableStateFlow<PersistentList<ProductServiceType>>(persistentListOf())
    // A non-null value holds the consent sheet's content. acceptBeautyConsent sets it back to null
    // to hide the sheet.
    internal val consentBottomSheetContent = MutableStateFlow<BeautyLegalConsentUiModel?>(null)
    // This flag and isAutoPlayDisabled start false. They change only if reading the accessibility
    // preference in init succeeds.
    private val isNavigationSimplified = MutableStateFlow(false)
    private val isAutoPlayDisabled = MutableStateFlow(false)

    // These channels use the default rendezvous capacity. Each send suspends until the UI receives
    // it, which is why every sender runs inside a coroutine and why code after a send waits for
    // the screen to collect.
    internal val bottomSheetActionChannel = Channel<PdpBottomSheetAction>()
    internal val notificationChannel = Channel<NotificationUiModel>()
    internal val sideEffectChannel = Channel<PdpSideEffect>()

    // True only when a product is loaded, a customization is applied and no customization is
    // loading. For example, a loaded product with an applied customization still being loaded
    // gives false.
    private val shouldShowCancelProductCustomizationBottomSheet =
        combine(
            productState,
            hasCustomizationApplied,
            isCustomizationLoading,
        ) { product, hasCustomization, isLoading ->
            product != null && hasCustomization && !isLoading
        }

    // The delegate's flow is exposed as is, so the screen sees contact-us state from the delegate
    // alone.
    override val contactUsUiModel: Flow<ContactUsUiModel?>
        get() = contactUsDelegate.contactUsUiModel

    // Each getter wraps its channel with receiveAsFlow. Every sent value goes to exactly one
    // collector, and senders stay suspended while nobody collects.
    override val notification: Flow<NotificationUiModel>
        get() = notificationChannel.receiveAsFlow()

    override val bottomSheetAction: Flow<PdpBottomSheetAction>
        get() = bottomSheetActionChannel.receiveAsFlow()

    override val sideEffect: Flow<PdpSideEffect>
        get() = sideEffectChannel.receiveAsFlow()

    // combine hands the flows' latest values over as one array, in list order. Each cast index
    // below must match its flow's position: index 13 is the cancel-customization flag and index 17
    // is the YMAL list. Adding or reordering a flow means updating both the list and the indexes.
    // Store mode, RMS code and catalog mode come straight from the intent. Lazily starts
    // collecting at the first subscriber and keeps collecting for the life of viewModelScope.
    // Until then, the state holds only the dispatch.
    @OptIn(ExperimentalCoroutinesApi::class)
    override val viewState: StateFlow<PdpViewState> =
        combine(
            listOf<Flow<Any?>>(
                productState,
                isProductLoading,
                isAddingToCart,
                isSubmitting,
                isWishlistLoading,
                isAddToCartLoading,
                isShareAvailable,
                isYmalLoading,
                featureFlags,
                appConfigValues,
                shouldDisplayYAMLSection,
                isInWishlist,
                isUserLogged,
                shouldShowCancelProductCustomizationBottomSheet,
                storeButtonType,
                productSizeGuide,
                productAvailability,
                ymalProductList,
                traceabilityRedirectUrl,
                serviceList,
                consentBottomSheetContent,
                isNavigationSimplified,
                isAutoPlayDisabled,
            ),
        ) { values ->
            @Suppress("UNCHECKED_CAST")
            PdpViewState(
                inAppDispatch = inAppDispatch,
                product = values[0] as ProductUiModel?,
                isLoading = values[1] as Boolean || values[3] as Boolean,
                isWishlistLoading = values[4] as Boolean,
                isAddToCartLoading = values[2] as Boolean || values[5] as Boolean,
                isShareAvailable = values[6] as Boolean,
                isYmalLoading = values[7] as Boolean,
                pdpFeatureFlags = values[8] as PdpFeatureFlags,
                pdpAppConfigValues = values[9] as PdpAppConfigValues,
                shouldDisplayYAMLSection = values[10] as Boolean,
                isInWishlist = values[11] as Boolean,
                isUserLogged = values[12] as Boolean,
                shouldShowCancelProductCustomizationBottomSheet = values[13] as Boolean,
                storeButtonType = values[14] as StoreButtonType?,
                sizeGuide = values[15] as SizeGuideUiModel?,
                productAvailability = values[16] as ProductAvailabilityUiModel?,
                ymalProductList = values[17] as PersistentList<CarouselSItemUiModel>,
                traceabilityRedirectUrl = values[18] as String,
                serviceList = values[19] as PersistentList<ProductServiceType>,
                consentBottomSheetContent = values[20] as BeautyLegalConsentUiModel?,
                isNavigationSimplified = values[21] as Boolean,
                isAutoPlayDisabled = values[22] as Boolean,
                isStoreMode = !intentStoreRmsCode.isNullOrBlank(),
                rmsCode = intentStoreRmsCode,
                catalogMode = intentCatalogMode,
            )
        }
            .stateIn(
                initialValue = PdpViewState(inAppDispatch = inAppDispatch),
                started = SharingStarted.Lazily,
                scope = viewModelScope,
            )

    // Order matters here. The configuration values and accessibility flags are set synchronously
    // first. Then a single coroutine resolves the flags and loads the product. Only after that are
    // the event collectors started.
    init {
        val virtualStudioConfig = appConfig.virtualStudioConfig
        // Virtual studio settings are kept only when the configuration has them and both reasonId
        // and storeCodeList are non-empty. For example, a configuration with a reasonId but an
        // empty store list yields null.
        appConfigValues.value = PdpAppConfigValues(
            customerServicePhoneNumber = appConfig.customerServicePhoneNumber,
            cartUrl = appConfig.cartUrl,
            lvWebSiteUrl = appConfig.lvWebsiteUrl,
            engravingWebViewUrl = appConfig.engraving?.webViewUrl,
            arModelReferenceApiUrl = appConfig.arModelReferenceApiUrl,
            emailUsUrl = appConfig.emailUsUrl,
            storeLocatorUrl = appConfig.storeLocatorUrl,
            virtualStudioConfigValues = if (virtualStudioConfig != null && virtualStudioConfig.reasonId.isNotEmpty() && virtualStudioConfig.storeCodeList.isNotEmpty()) {
                PdpVirtualStudioConfigValues(
                    assetUrl = virtualStudioConfig.assetUrl,
                    reasonId = virtualStudioConfig.reasonId,
                    storeCodeList = virtualStudioConfig.storeCodeList,
                )
            } else {
                null
            },
        )

        // getAccessibilityValue returns a Result. On failure nothing is written and the preference
        // keeps its false default.
        getAccessibilityValueUseCase.getAccessibilityValue(AccessibilityPreferenceType.SIMPLIFY_NAVIGATION)
            .onSuccess { isNavigationSimplified.value = it }
        getAccessibilityValueUseCase.getAccessibilityValue(AccessibilityPreferenceType.DISABLE_AUTOPLAY)
            .onSuccess { isAutoPlayDisabled.value = it }

        // Both calls run sequentially in one coroutine, so the flags are in place before
        // handleProductSuccess reads isSylaLixEnabled from them.
        viewModelScope.launch {
            initFeatureFlags()
            initProductDetails()
        }
        // Both collectors run in viewModelScope and stop only when the view model is cleared.
        collectLoginState()
        listenToWishlistEvents()
    }

    // Maps each tracking model to exactly one analytics hit and sends it. The SKU comes from the
    // loaded product, otherwise from SkuIdUiModel.orEmpty applied to the intent SKU. For example,
    // before any load with intent SKU M1, screen names end in ProductSheet/M1.
    override fun trackPdpEvent(hit: PdpTrackingUiModel) {
        val product = productState.value
        val sku = (product?.sku ?: SkuIdUiModel.orEmpty(intentSku)).id
        val storeRmsCode = intentStoreRmsCode
        // The when is used as an expression with no else branch, so it must cover every
        // PdpTrackingUiModel subtype. A new subtype will not compile until it gets a branch here.
        val analyticsHit = when (hit) {
            is PdpTrackingUiModel.PdpScreen -> {
                // Only a SellableUiModel status counts as online sellable. A missing product falls
                // to not_sellable_online.
                val sellableValue = if (product?.sellableStatus is SellableStatusUiModel.SellableUiModel) "online_sellable" else "not_sellable_online"
                val isBisFreeStockEnabled = product?.isBackInStock == true && hit.isBackInStockEnabled
                // InStock wins whenever the SKU is in stock. Otherwise backinstock requires both
                // the product's back-in-stock flag and the hit's isBackInStockEnabled. For
                // example, out of stock with the flag set but the feature off gives outstock.
                val stockAvailabilityValue = if (product?.skuAvailability?.inStock == true) "InStock" else { if (isBisFreeStockEnabled) "backinstock" else "outstock" }
                Hit.ScreenHit.DefaultScreenHit(
                    screenName = "LVPass/ProductSheet/$sku",
                    pageName = "/productsheet/$sku",
                    pageType = "product_sheet",
                    additionalProperties = buildList {
                        add(AdditionalProperty.OnlineSellable(sellableValue))
                        add(AdditionalProperty.ProductSku(listOf(SkuIdUiModel.toSkuId(sku))))
                        add(AdditionalProperty.ProductStockStatus(stockAvailabilityValue))
                        // The exclusive-sale property is added only when the hit carries a value.
                        // A null value leaves it out of the list entirely.
                        hit.isExclusiveSaleEligible?.let { isExclusiveSaleEligible ->
                            add(
                                AdditionalProperty.ExclusiveSaleEligible(
                                    if (isExclusiveSaleEligible) {
                                        "exclusive_sales/eligible"
                                    } else {
                                        "exclusive_sales/coming_soon"
                                    },
                                ),
                            )
                        }
                        add(AdditionalProperty.NativeShare(hit.isFromNativeShare.toString()))
                        // The receiver here is the list under construction, so the store-mode
                        // property for the intent's RMS code is appended after the properties
                        // above.
                        this.addStoreModeProperty(storeRmsCode)
                    },
                )
            }

            is PdpTrackingUiModel.OnBannerArModelClickEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/ProductSheet/$sku",
                    eventLabel = "nomade_preview_in_3D",
                    eventCategory = "product_sheet",
                    eventAction = "play_nomade_AR",
                    additionalProperties = listOf(AdditionalProperty.ProductSku(listOf(SkuIdUiModel.toSkuId(sku)))).addStoreModeProperty(storeRmsCode),
                )
            }

            is PdpTrackingUiModel.OnCallForAvailabilityEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/ProductSheet/$sku",
                    eventLabel = "CallForAvailability",
                    eventCategory = "product_sheet",
                    eventAction = "e-commerce_interaction",
                    additionalProperties = listOf(AdditionalProperty.ProductSku(listOf(SkuIdUiModel.toSkuId(sku)))).addStoreModeProperty(storeRmsCode),
                )
            }

            is PdpTrackingUiModel.OnClickOnFindInStoreEvent -> {
                // This hit carries no additional properties at all, not even the SKU or the
                // store-mode property.
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/ProductSheet/$sku",
                    eventLabel = "find_store",
                    eventCategory = "popin/locate_in_store",
                    eventAction = "e-commerce_interaction",
                )
            }

            is PdpTrackingUiModel.OnCustomizeCardClickEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/ProductSheet/$sku",
                    eventLabel = "push_personalisation",
                    eventCategory = "product_sheet",
                    eventAction = "navigation",
                    additionalProperties = emptyList<AdditionalProperty>().addStoreModeProperty(storeRmsCode),
                )
            }

            is PdpTrackingUiModel.OnDisplayNotECommerceInfoEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/ProductSheet/$sku",
                    eventLabel = "not_ecommerce",
                    eventCategory = "product_sheet",
                    eventAction = "e-commerce_interaction",
                    additionalProperties = listOf(AdditionalProperty.ProductSku(listOf(SkuIdUiModel.toSkuId(sku)))).addStoreModeProperty(storeRmsCode),
                )
            }

            is PdpTrackingUiModel.OnGoToWebsiteProductPageEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/ProductSheet/$sku",
                    eventLabel = "website",
                    eventCategory = "product_sheet",
                    eventAction = "e-commerce_interaction",
                    additionalProperties = listOf(AdditionalProperty.ProductSku(listOf(SkuIdUiModel.toSkuId(sku)))).addStoreModeProperty(storeRmsCode),
                )
            }

            is PdpTrackingUiModel.OnShareButtonEvent -> {
                // The share hit uses the SKU itself as its label and, unlike most product-sheet
                // events, gets no store-mode property.
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/ProductSheet/$sku",
                    eventLabel = sku,
                    eventCategory = "product_sheet",
                    eventAction = "share_intention",
                    additionalProperties = listOf(AdditionalProperty.ProductSku(listOf(SkuIdUiModel.toSkuId(sku)))),
                )
            }

            is PdpTrackingUiModel.OnSwipeEvent -> {
                // The action depends on the swipe direction. For example, hit.right true gives
                // swipe_right and false gives swipe_left.
                val interactionLabel = "swipe_" + if (hit.right) {
                    "right"
                } else {
                    "left"
                }
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/ProductSheet/$sku",
                    eventLabel = sku,
                    eventCategory = "product_sheet",
                    eventAction = interactionLabel,
                    additionalProperties = listOf(AdditionalProperty.ProductSku(listOf(SkuIdUiModel.toSkuId(sku)))).addStoreModeProperty(storeRmsCode),
                )
            }

            is PdpTrackingUiModel.OnAddToWishlistEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/ProductSheet/$sku",
                    eventLabel = "AddToWishlist",
                    eventCategory = "product_sheet",
                    eventAction = "e-commerce_interaction",
                    additionalProperties = listOf(AdditionalProperty.ProductSku(listOf(SkuIdUiModel.toSkuId(sku)))).addStoreModeProperty(storeRmsCode),
                )
            }

            is PdpTrackingUiModel.OnProductAddToWishlistSuccessEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/ProductSheet/$sku",
                    eventLabel = "AddToWishlist/Success",
                    eventCategory = "productlist",
                    eventAction = "e-commerce_interaction",
                    additionalProperties = listOf(AdditionalProperty.ProductSku(listOf(SkuIdUiModel.toSkuId(sku)))).addStoreModeProperty(storeRmsCode),
                )
            }

            is PdpTrackingUiModel.OnAddToCartSuccessEvent -> {
                // Built positionally from the hit's product rather than the loaded one. The third
                // argument is null, price and currency come from priceSpecificationOf (null when
                // absent), and the quantity is fixed at 1.0.
                val eCommerceValues = ECommerceValues(
                    SkuIdUiModel.toSkuId(hit.product.sku),
                    hit.product.name,
                    null,
                    hit.product.priceSpecificationOf()?.price,
                    hit.product.priceSpecificationOf()?.priceCurrency,
                    1.0,
                )
                // Read from the hit's product, so the monogram tag reflects the product that was
                // added.
                val threeKitFeature = hit.product.customization?.threeKit?.feature
                Hit.EventHit.AddToCartEventHit(
                    eventScreen = "LVPass/ProductSheet/${hit.product.sku}",
                    eventLabel = "AddToCart/Success",
                    eventCategory = "product_sheet",
                    eventAction = "e-commerce_interaction",
                    additionalProperties = buildList {
                        // Only a MONOGRAM three-kit feature adds the my_monogram content id. Other
                        // features add nothing here.
                        if (threeKitFeature == ThreeKitFeatureUiModel.MONOGRAM) {
                            add(
                                AdditionalProperty.ContentId(
                                    "my_monogram",
                                ),
                            )
                        }
                        // addStoreModeProperty works on a List, so it is applied to an empty list
                        // and whatever it yields is copied into this builder.
                        addAll(emptyList<AdditionalProperty>().addStoreModeProperty(storeRmsCode))
                    },
                    eCommerceValues = eCommerceValues,
                    productSku = SkuIdUiModel.toSkuId(hit.product.sku),
                )
            }

            is PdpTrackingUiModel.OnAddToCartErrorEvent -> {
                // The failure hit's screen ends with a bare slash, with no SKU appended, unlike
                // the success hit.
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/ProductSheet/",
                    eventLabel = "AddToCart/Fail",
                    eventCategory = "product_sheet",
                    eventAction = "e-commerce_interaction",
                    additionalProperties = emptyList<AdditionalProperty>().addStoreModeProperty(storeRmsCode),
                )
            }

            is PdpTrackingUiModel.OnSeeYourCartEvent -> {
                // Price and currency fall back to empty strings when the loaded product has no
                // price, and the quantity is always the string 1.
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/ProductSheet/$sku",
                    eventLabel = sku,
                    eventCategory = "product_sheet",
                    eventAction = "see_your_cart",
                    additionalProperties = listOf(
                            AdditionalProperty.ProductSku(listOf(SkuIdUiModel.toSkuId(sku))),
                            AdditionalProperty.Price(product?.priceOf()?.price ?: ""),
                            AdditionalProperty.Currency(product?.priceOf()?.priceSpecification?.priceCurrency ?: ""),
                            AdditionalProperty.Quantity("1"),
                        ).addStoreModeProperty(storeRmsCode),
                )
            }

            is PdpTrackingUiModel.OnCloseAddCartEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/ProductSheet/$sku",
                    eventLabel = sku,
                    eventCategory = "product_sheet",
                    eventAction = "close_add_cart",
                    additionalProperties = listOf(
                            AdditionalProperty.ProductSku(listOf(SkuIdUiModel.toSkuId(sku))),
                            AdditionalProperty.Price(product?.priceOf()?.price ?: ""),
                            AdditionalProperty.Currency(product?.priceOf()?.priceSpecification?.priceCurrency ?: ""),
                            AdditionalProperty.Quantity("1"),
                        ).addStoreModeProperty(storeRmsCode),
                )
            }

            is PdpTrackingUiModel.OnShareOnScreenshotEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/ProductSheet/$sku",
                    eventLabel = sku,
                    eventCategory = "product_sheet",
                    eventAction = "share_intention_screenshot",
                    additionalProperties = listOf(
                        AdditionalProperty.ProductSku(listOf(SkuIdUiModel.toSkuId(sku))),
                    ),
                )
            }

            is PdpTrackingUiModel.OnOnHitOnYMALProductEvent -> {
                // The SKU sent here is the tapped YMAL product's relatedSku, not the SKU of the
                // page being viewed.
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/ProductSheet/$sku",
                    eventLabel = "ymal",
                    eventCategory = "product_sheet",
                    eventAction = "navigation",
                    additionalProperties = listOf(
                        AdditionalProperty.ProductSku(listOf(SkuIdUiModel.toSkuId(hit.relatedSku))),
                        AdditionalProperty.ContentType("slide_ymal"),
                    ),
                )
            }

            is PdpTrackingUiModel.OnSwipeYMALCarouselEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/ProductSheet/$sku",
                    eventLabel = "ymal",
                    eventCategory = "product_sheet",
                    eventAction = "swipe",
                    additionalProperties = listOf(AdditionalProperty.ContentType("slide_ymal")),
                )
            }

            is PdpTrackingUiModel.OnCrossSellProductClickedEvent -> {
                // Both the label and the SKU property use the cross-sell product that was clicked,
                // not the current product.
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/ProductSheet/$sku",
                    eventLabel = hit.selectedSku.id,
                    eventCategory = "view_cart",
                    eventAction = "click",
                    additionalProperties = listOf(AdditionalProperty.ProductSku(listOf(SkuIdUiModel.toSkuId(hit.selectedSku)))),
                )
            }

            is PdpTrackingUiModel.OnCrossSellProductSwipeEvent -> {
                // The scroll percentage is sent as text with a percent sign, so a scrollPercentage
                // of 40 becomes 40%.
                val percentage = "${hit.scrollPercentage}%"
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/ProductSheet/$sku",
                    eventLabel = "horizontal_scroll",
                    eventCategory = "view_cart",
                    eventAction = "swipe",
                    additionalProperties = listOf(AdditionalProperty.ContentId(id = percentage)),
                )
            }

            is PdpTrackingUiModel.OnSizeGuideClickEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/ProductSheet/$sku",
                    eventLabel = sku,
                    eventCategory = "product_sheet",
                    eventAction = "size_guide",
                    additionalProperties = listOf(AdditionalProperty.ProductSku(listOf(SkuIdUiModel.toSkuId(sku)))).addStoreModeProperty(storeRmsCode),
                )
            }

            is PdpTrackingUiModel.OnSizeGuideClosedEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/ProductSheet/$sku",
                    eventLabel = sku,
                    eventCategory = "product_sheet",
                    eventAction = "select_size_close",
                    additionalProperties = listOf(AdditionalProperty.ProductSku(listOf(SkuIdUiModel.toSkuId(sku)))).addStoreModeProperty(storeRmsCode),
                )
            }

            is PdpTrackingUiModel.OnSizeGuideCountryClickEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/ProductSheet/$sku",
                    eventLabel = sku,
                    eventCategory = "product_sheet",
                    eventAction = "select_size_by_country",
                    additionalProperties = listOf(AdditionalProperty.ProductSku(listOf(SkuIdUiModel.toSkuId(sku)))).addStoreModeProperty(storeRmsCode),
                )
            }

            is PdpTrackingUiModel.OnSizeGuideUnitChangedEvent -> {
                // The unit goes into the action name: isInches true gives select_size_in_inches,
                // false gives select_size_in_cm.
                val unit = if (hit.isInches) "inches" else "cm"
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/ProductSheet/$sku",
                    eventLabel = sku,
                    eventCategory = "product_sheet",
                    eventAction = "select_size_in_$unit",
                    additionalProperties = listOf(AdditionalProperty.ProductSku(listOf(SkuIdUiModel.toSkuId(sku)))).addStoreModeProperty(storeRmsCode),
                )
            }

            is PdpTrackingUiModel.NotifyMeOnProductPageEvent -> {
                // Both notify-me hits report the notifications consent screen rather than the
                // product sheet and differ only in their label.
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/Consent/Notifications",
                    eventLabel = "notify_me_1",
                    eventCategory = "back_in_stock",
                    eventAction = "notifications",
                    additionalProperties = listOf(AdditionalProperty.ProductSku(listOf(SkuIdUiModel.toSkuId(sku)))).addStoreModeProperty(storeRmsCode),
                )
            }

            is PdpTrackingUiModel.NotifyMeBottomSheetEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/Consent/Notifications",
                    eventLabel = "notify_me_2",
                    eventCategory = "back_in_stock",
                    eventAction = "notifications",
                    additionalProperties = listOf(AdditionalProperty.ProductSku(listOf(SkuIdUiModel.toSkuId(sku)))).addStoreModeProperty(storeRmsCode),
                )
            }

            is PdpTrackingUiModel.SylaLixPDPClickEvent ->
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/ProductSheet/",
                    eventLabel = "engraving",
                    eventCategory = "product_sheet",
                    eventAction = "diamonds_section",
                    additionalProperties = listOf(AdditionalProperty.ProductSku(listOf(SkuIdUiModel.toSkuId(sku)))),
                )

            is PdpTrackingUiModel.CancelHotstampingCustomizationBottomSheetScreen -> {
                // The customization popin screen hits use fixed names and carry no SKU or
                // store-mode property.
                Hit.ScreenHit.DefaultScreenHit(
                    screenName = "hotstamping_removal_popin",
                    pageName = "hotstamping_removal_popin",
                    pageType = "product_sheet",
                )
            }

            is PdpTrackingUiModel.CancelPerfumeEngravingCustomizationBottomSheetScreen -> {
                Hit.ScreenHit.DefaultScreenHit(
                    screenName = "engraving_removal_popin",
                    pageName = "engraving_removal_popin",
                    pageType = "product_sheet",
                )
            }

            is PdpTrackingUiModel.EditHotstampingCustomizationBottomSheetScreen -> {
                Hit.ScreenHit.DefaultScreenHit(
                    screenName = "edit_hotstamping_popin",
                    pageName = "edit_hotstamping_popin",
                    pageType = "product_sheet_hotstamping",
                )
            }

            is PdpTrackingUiModel.EditPerfumeEngravingCustomizationBottomSheetScreen -> {
                Hit.ScreenHit.DefaultScreenHit(
                    screenName = "edit_engraving_popin",
                    pageName = "edit_engraving_popin",
                    pageType = "product_sheet_engraving",
                )
            }

            is PdpTrackingUiModel.OnMyMonogramCardClickEvent -> {
                // The customization card clicks share the fixed product_sheet screen and carry no
                // additional properties.
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "product_sheet",
                    eventLabel = "open_monogram_config",
                    eventCategory = "product_sheet",
                    eventAction = "click",
                )
            }

            is PdpTrackingUiModel.OnMyMonogramCardUpdateClickEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "product_sheet",
                    eventLabel = "modify_monogram_config",
                    eventCategory = "product_sheet",
                    eventAction = "click",
                )
            }

            is PdpTrackingUiModel.OnEngravingCardClickEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "product_sheet",
                    eventLabel = "open_engraving_config",
                    eventCategory = "product_sheet",
                    eventAction = "click",
                )
            }

            is PdpTrackingUiModel.OnEngravingCardUpdateClickEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "product_sheet",
                    eventLabel = "modify_engraving_config",
                    eventCategory = "product_sheet",
                    eventAction = "click",
                )
            }

            is PdpTrackingUiModel.OnCancelProductCustomizationBottomSheetOpenEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "product_sheet",
                    eventLabel = "close_bottom_pdp",
                    eventCategory = "product_sheet",
                    eventAction = "click",
                )
            }

            is PdpTrackingUiModel.OnCancelProductCustomizationBottomSheetConfirmEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "product_sheet",
                    eventLabel = "close_popin_pdp_confirm",
                    eventCategory = "product_sheet",
                    eventAction = "click",
                )
            }

            is PdpTrackingUiModel.OnCancelProductCustomizationBottomSheetCancelEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "product_sheet",
                    eventLabel = "close_popin_pdp_cancel",
                    eventCategory = "product_sheet",
                    eventAction = "click",
                )
            }

            is PdpTrackingUiModel.OnHotstampingCardClickEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "product_sheet",
                    eventLabel = "open_hotstamping_config",
                    eventCategory = "product_sheet",
                    eventAction = "click",
                )
            }

            is PdpTrackingUiModel.OnPerfumeEngravingCardClickEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "product_sheet",
                    eventLabel = "open_engraving_config",
                    eventCategory = "product_sheet",
                    eventAction = "click",
                )
            }

            is PdpTrackingUiModel.OnHotstampingCardUpdateClickEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "product_sheet",
                    eventLabel = "modify_hotstamping_config",
                    eventCategory = "product_sheet",
                    eventAction = "click",
                )
            }

            is PdpTrackingUiModel.OnPerfumeEngravingCardUpdateClickEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "product_sheet",
                    eventLabel = "modify_engraving_config",
                    eventCategory = "product_sheet",
                    eventAction = "click",
                )
            }

            is PdpTrackingUiModel.OnCancelHotstampingBottomSheetConfirmEvent -> {
                // The popin confirm, cancel, edit and delete hits tell hotstamping from engraving
                // only through the ContentId property.
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "product_sheet",
                    eventLabel = "continue_cta_popin",
                    eventCategory = "product_sheet",
                    eventAction = "click",
                    additionalProperties = listOf(AdditionalProperty.ContentId("hotstamping")),
                )
            }

            is PdpTrackingUiModel.OnCancelHotstampingBottomSheetCancelEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "product_sheet",
                    eventLabel = "cancel_cta_popin",
                    eventCategory = "product_sheet",
                    eventAction = "click",
                    additionalProperties = listOf(AdditionalProperty.ContentId("hotstamping")),
                )
            }

            is PdpTrackingUiModel.OnCancelPerfumeEngravingBottomSheetConfirmEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "product_sheet",
                    eventLabel = "continue_cta_popin",
                    eventCategory = "product_sheet",
                    eventAction = "click",
                    additionalProperties = listOf(AdditionalProperty.ContentId("engraving")),
                )
            }

            is PdpTrackingUiModel.OnCancelPerfumeEngravingBottomSheetCancelEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "product_sheet",
                    eventLabel = "cancel_cta_popin",
                    eventCategory = "product_sheet",
                    eventAction = "click",
                    additionalProperties = listOf(AdditionalProperty.ContentId("engraving")),
                )
            }

            is PdpTrackingUiModel.OnEditHotstampingBottomSheetEditEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "product_sheet",
                    eventLabel = "edit_hotstamping_popin",
                    eventCategory = "product_sheet",
                    eventAction = "click",
                    additionalProperties = listOf(AdditionalProperty.ContentId("hotstamping")),
                )
            }

            is PdpTrackingUiModel.OnEditHotstampingBottomSheetDeleteEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "product_sheet",
                    eventLabel = "delete_your_personnalization_hotstamping_popin",
                    eventCategory = "product_sheet",
                    eventAction = "click",
                    additionalProperties = listOf(AdditionalProperty.ContentId("hotstamping")),
                )
            }

            is PdpTrackingUiModel.OnEditPerfumeEngravingBottomSheetEditEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "product_sheet",
                    eventLabel = "edit_engraving_popin",
                    eventCategory = "product_sheet",
                    eventAction = "click",
                    additionalProperties = listOf(AdditionalProperty.ContentId("engraving")),
                )
            }

            is PdpTrackingUiModel.OnEditPerfumeEngravingBottomSheetDeleteEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "product_sheet",
                    eventLabel = "delete_your_personnalization_engraving_popin",
                    eventCategory = "product_sheet",
                    eventAction = "click",
                    additionalProperties = listOf(AdditionalProperty.ContentId("engraving")),
                )
            }

            is PdpTrackingUiModel.OnDisplayServerOverloadSheet -> {
                // This is a screen hit whose page name and page type both hold the bare
                // product-sheet path.
                Hit.ScreenHit.DefaultScreenHit(
                    screenName = "waiting_room",
                    pageName = "LVPass/ProductSheet/",
                    pageType = "LVPass/ProductSheet/",
                )
            }

            is PdpTrackingUiModel.OnDismissServerOverloadSheet -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/ProductSheet/",
                    eventLabel = "close_waiting_room_popin",
                    eventCategory = "product_sheet",
                    eventAction = "click",
                    additionalProperties = listOf(AdditionalProperty.ProductSku(listOf(SkuIdUiModel.toSkuId(sku)))),
                )
            }

            is PdpTrackingUiModel.OnVariationClickedEvent -> {
                // The inner when over VariationType has no else branch, so a new enum value will
                // not compile until it is given a label here.
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "product_sheet",
                    eventLabel = "variation_clicked",
                    eventCategory = "product_sheet",
                    eventAction = "click",
                    additionalProperties = listOf(
                        AdditionalProperty.Sku(SkuIdUiModel.toSkuId(sku)),
                        AdditionalProperty.ContentId(
                            when (hit.variationType) {
                                VariationType.COLOR -> "color"
                                VariationType.MATERIAL -> "material"
                                VariationType.MODEL_SIZE -> "model_size"
                                VariationType.CARAT -> "carat"
                                VariationType.SIZE -> "size"
                                VariationType.LANGUAGE -> "language"
                                VariationType.FINISH -> "finish"
                            },
                        ),
                    ),
                )
            }

            is PdpTrackingUiModel.OnMoreVariationClickedEvent -> {
                // The content id joins panel_ with the enum constant's name, so COLOR gives
                // panel_COLOR. Every SKU in the hit is converted and sent.
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "product_sheet",
                    eventLabel = "open_panel_variations",
                    eventCategory = "product_sheet",
                    eventAction = "click",
                    additionalProperties = listOf(
                        AdditionalProperty.ProductSku(hit.skus.map { SkuIdUiModel.toSkuId(it) }),
                        AdditionalProperty.ContentId("panel_" + hit.variationType.name),
                    ),
                )
            }

            is PdpTrackingUiModel.OnHighlightedContentClickedEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "product_sheet",
                    eventLabel = "open_highlighted_content",
                    eventCategory = "product_sheet",
                    eventAction = "click",
                    additionalProperties = listOf(
                        AdditionalProperty.Sku(SkuIdUiModel.toSkuId(sku)),
                        AdditionalProperty.ContentId(hit.title),
                    ),
                )
            }

            is PdpTrackingUiModel.OnPanelInfoEvent -> {
                // This hit uses the SKU carried by the hit, falling back to SkuId.EMPTY when it is
                // null, instead of the page SKU.
                val updatedSku = hit.sku?.let { SkuIdUiModel.toSkuId(it) } ?: SkuId.EMPTY
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "product_sheet",
                    eventLabel = "open_panel_info",
                    eventCategory = "product_sheet",
                    eventAction = "click",
                    additionalProperties = listOf(
                            AdditionalProperty.ProductSku(listOf(updatedSku)),
                            AdditionalProperty.ContentId(hit.title),
                        ).addStoreModeProperty(storeRmsCode),
                )
            }

            is PdpTrackingUiModel.OnEditorialContentItemClickedEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "product_sheet",
                    eventLabel = "editorial_content",
                    eventCategory = "product_sheet",
                    eventAction = "click",
                    additionalProperties = listOf(
                        AdditionalProperty.Sku(SkuIdUiModel.toSkuId(sku)),
                        AdditionalProperty.ContentId(hit.editorialContentId),
                    ),
                )
            }

            is PdpTrackingUiModel.OnEditorialContentCarouselSwipedEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "product_sheet",
                    eventLabel = "editorial_content",
                    eventCategory = "product_sheet",
                    eventAction = "swipe",
                    additionalProperties = listOf(
                        AdditionalProperty.Sku(SkuIdUiModel.toSkuId(sku)),
                        AdditionalProperty.ContentId(hit.editorialContentId),
                    ),
                )
            }

            is PdpTrackingUiModel.OnTryOnClickedEvent -> {
                // This is the only hit here that sets an explicit type, HitType.VtoLaunch,
                // alongside the SKU.
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "product_sheet",
                    eventLabel = "open_try_on",
                    eventCategory = "product_sheet",
                    eventAction = "click",
                    type = HitType.VtoLaunch,
                    additionalProperties = listOf(AdditionalProperty.Sku(SkuIdUiModel.toSkuId(sku))),
                )
            }

            is PdpTrackingUiModel.OnSelraTiaClickedEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "product_sheet",
                    eventLabel = "open_shade_finder",
                    eventCategory = "product_sheet",
                    eventAction = "click",
                    additionalProperties = listOf(AdditionalProperty.Sku(SkuIdUiModel.toSkuId(sku))),
                )
            }

            is PdpTrackingUiModel.OnContextualSizeEntryClickedEvent -> {
                // The SKU is folded into the label itself, for example compare_sizes_M1, and no
                // properties are attached.
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "product_sheet",
                    eventLabel = "compare_sizes_$sku",
                    eventCategory = "product_sheet",
                    eventAction = "click",
                )
            }
        }
        // A single send per call; every branch above produces exactly one hit.
        tracker.sendHit(analyticsHit)
    }

    // Each flag is awaited in turn, then all are published in one assignment, so observers never
    // see a half-filled PdpFeatureFlags. E-commerce counts as enabled only when the status equals
    // ECommerceStatus.Enabled.
    internal suspend fun initFeatureFlags() {
        val isTwistEnabled = isFeatureAvailableUseCase.isAvailable(Feature.TWIST)
        val isEcommerceEnabled = getECommerceStatusUseCase.execute() == ECommerceStatus.Enabled
        val isArAvailable = ArUtils.isArSupported(application.baseContext)
        // Virtual AR needs both a configured model reference URL and device support. Plain AR
        // availability checks device support alone.
        val isVirtualArAvailable = (appConfig.arModelReferenceApiUrl != null && ArUtils.isArSupported(application.baseContext))
        val isDiamondsPdpEnabled = isFeatureAvailableUseCase.isAvailable(Feature.DIAMONDS_PDP)
        val isSylaLixEnabled = isFeatureAvailableUseCase.isAvailable(Feature.DIAMONDS_ENGRAVING)
        val isShowStoreStockGeolocationButtonEnabled = appConfig.showStoreStockGeolocationButton
        val isDisplayVatIncludedLabelEnabled = appConfig.displayVatIncludedLabel.product
        val isNativeCartEnabled = isFeatureAvailableUseCase.isAvailable(Feature.NATIVE_CART)
        val isBackorderDisclaimerEnabled = isFeatureAvailableUseCase.isAvailable(Feature.BACK_ORDER_DISCLAIMER)
        val isBackorderDisclaimerEnhancementEnabled = isFeatureAvailableUseCase.isAvailable(Feature.BACK_ORDER_DISCLAIMER_ENHANCEMENT)
        val isBackInStockEnabled = isFeatureAvailableUseCase.isAvailable(Feature.BACK_IN_STOCK)
        val isBackInStockLegalConsentEnabled = isFeatureAvailableUseCase.isAvailable(Feature.BACK_IN_STOCK_LEGAL_CONSENT)
        val isCrossSellEnabled = isFeatureAvailableUseCase.isAvailable(Feature.ADD_TO_CART_CROSS_SELL)
        val isStoreModeEnabled = isFeatureAvailableUseCase.isAvailable(Feature.STORE_MODE)
        featureFlags.value = PdpFeatureFlags(
            isTwistEnabled = isTwistEnabled,
            isEcommerceEnabled = isEcommerceEnabled,
            isVirtualArAvailable = isVirtualArAvailable,
            isArAvailable = isArAvailable,
            isDiamondEnabled = isDiamondsPdpEnabled,
            isSylaLixEnabled = isSylaLixEnabled,
            isGeolocationButtonEnabled = isShowStoreStockGeolocationButtonEnabled,
            isVatIncludedEnabled = isDisplayVatIncludedLabelEnabled,
            isNativeCartAvailable = isNativeCartEnabled,
            isBackOrderDisclaimerEnabled = isBackorderDisclaimerEnabled,
            isBackOrderDisclaimerEnhancementEnabled = isBackorderDisclaimerEnhancementEnabled,
            isBackInStockEnabled = isBackInStockEnabled,
            isBackInStockLegalConsentEnabled = isBackInStockLegalConsentEnabled,
            isAddToCartCrossSellEnabled = isCrossSellEnabled,
            isStoreModeEnabled = isStoreModeEnabled,
        )
    }

    // Reads only the intent SKU and customization, so every retry reloads the product the screen
    // was opened with.
    internal suspend fun initProductDetails() {
        val sku = intentSku ?: return
        // The customization stored for this SKU is looked up and converted. It is used only when
        // the intent did not supply one.
        val currentCustomization = getCustomizationUseCase(SkuIdUiModel.toSkuId(sku))?.toCustomizationIdUiModel()
        getProductDetails(
            sku,
            intentCustomizationId ?: currentCustomization,
        )
    }

    // The two filtered collectors are launched into the outer coroutine's scope, so they run in
    // parallel and are cancelled with viewModelScope. A LogInEvent sets the flag to true and a
    // LogOutEvent sets it to false.
    private fun collectLoginState() {
        viewModelScope.launch {
            eventSender.events.filterIsInstance<AppEvent.LogInEvent>()
                .onEach { isUserLogged.value = true }
                .launchIn(this)
            eventSender.events.filterIsInstance<AppEvent.LogOutEvent>()
                .onEach { isUserLogged.value = false }
                .launchIn(this)
        }
    }

    // Every WishListUpdatedEvent, including the ones this view model sends after adding or
    // removing, triggers a fresh wishlist lookup for the loaded product.
    private fun listenToWishlistEvents() {
        viewModelScope.launch {
            eventSender.events.filterIsInstance<AppEvent.WishListUpdatedEvent>().collect { updateWishlistState() }
        }
    }

    // Runs in its own coroutine so product loading does not wait for recommendations. Each result
    // is mapped to a carousel item.
    private fun getYMALProducts(sku: String) {
        viewModelScope.launch {
            getYmalProductListUseCase.getYmalProducts(sku)
                .onSuccess { products ->
                    ymalProductList.value = products.map { it.toCarouselSItemUiModel() }.toPersistentList()
                }
        }
    }

    // A failure is logged and turned into an empty list. addToCart then shows the plain
    // added-to-cart sheet instead of the cross-sell one.
    internal suspend fun fetchCrossSellProducts(sku: String): PersistentList<CarouselSItemUiModel> {
        return getCrossSellProductListUseCase.run(sku).fold(
            onSuccess = { tinyProductDetailModels ->
                tinyProductDetailModels.map { it.toCarouselSItemUiModel() }.toPersistentList()
            },
            onFailure = { error ->
                LegacyLogger.logSafeD(
                    tag = "ProductViewModel",
                    message = "Unable to get cross-sell products: ${error.message}",
                )
                persistentListOf()
            },
        )
    }

    // Maps sellability and stock to the purchase action. For example, a sellable product that is
    // out of stock and not back-ordered, with both BACK_IN_STOCK and BATCH_SDK enabled and flagged
    // back-in-stock, gives DisplayBackInStock. If either feature is off, the result is
    // CallForAvailability.
    internal suspend fun getAvailability(product: ProductUiModel): ProductAvailabilityUiModel {
        return when (product.sellableStatus) {
            is SellableStatusUiModel.SellableUiModel -> {
                // Any of in stock, back order or pre-order is enough for AddToCart. A null
                // skuAvailability fails this check.
                if (product.skuAvailability?.let { it.inStock || it.isBackOrder || it.isPreOrder } == true) {
                    return ProductAvailabilityUiModel.AddToCart
                }

                val backInStockEnabled = isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.BACK_IN_STOCK, Feature.BATCH_SDK)
                // inStock must be explicitly false. With a null skuAvailability this test fails
                // and the result is CallForAvailability.
                if (backInStockEnabled && product.isBackInStock && product.skuAvailability?.inStock == false) {
                    ProductAvailabilityUiModel.DisplayBackInStock
                } else {
                    ProductAvailabilityUiModel.CallForAvailability
                }
            }

            is SellableStatusUiModel.NotSellableUiModel -> {
                // The when over the reason has no else branch, so every NotSellableReasonUiModel
                // subtype must be listed.
                when ((product.sellableStatus as SellableStatusUiModel.NotSellableUiModel).reason) {
                    is NotSellableReasonUiModel.MandatoryCustomizationUiModel -> ProductAvailabilityUiModel.CallForAvailability
                    is NotSellableReasonUiModel.NotECommerceUiModel -> ProductAvailabilityUiModel.DisplayNotECommerceInfo
                    is NotSellableReasonUiModel.WebOnlyUiModel -> ProductAvailabilityUiModel.GoToWebsiteProductPage
                    is NotSellableReasonUiModel.UnavailableUiModel -> {
                        // Unavailable products get the email-us page only when the view state
                        // carries an email-us URL. Otherwise they fall back to
                        // CallForAvailability.
                        if (viewState.value.pdpAppConfigValues.emailUsUrl != null) {
                            ProductAvailabilityUiModel.GoToEmailUsWebsite
                        } else {
                            ProductAvailabilityUiModel.CallForAvailability
                        }
                    }
                }
            }
        }
    }

    // The monitoring root action opens before the coroutine starts and is cleared after success or
    // failure. On success, the product is mapped with gender rollout off and applied, and only
    // then is availability computed. On failure, the error is reported and an error side effect is
    // sent.
    override fun getProductDetails(sku: String, customizationId: CustomizationIdUiModel?, forceCustomizationRemoval: Boolean) {
        val monitorProcess = monitor.startRootAction(
            dispatch = inAppDispatch,
            name = PDPMonitoring.Action.LoadProductDetailsScreen,
        )
        // The SKU, and below it the customization id and the store-mode values, are passed to the
        // monitored action under these keys. The store-mode values are added only when an RMS code
        // was given.
        monitorProcess.process(sku, "sku")
        if (customizationId != null) {
            monitorProcess.process(customizationId.id, "recipieId")
        }
        intentStoreRmsCode?.let {
            monitorProcess.process("true", "isStoreMode")
            monitorProcess.process(it, "rmsCode")
        }
        viewModelScope.launch {
            // The loading flag is raised inside the coroutine and lowered after either branch, so
            // it covers the whole request, including any suspended channel send.
            isProductLoading.value = true
            // forceRefresh follows the exclusive-sale flag, and the store RMS code is passed as
            // the locale argument.
            getProductDetailUseCase.run(
                productId = sku,
                forceRefresh = intentIsExclusiveSale,
                customizationId = customizationId?.toCustomizationId(),
                locale = intentStoreRmsCode,
            )
                .onSuccess { product ->
                    val productUiModel = product.toProductUiModel(isFeatureGenderApiRolloutEnabled = false)
                    // Runs before availability is computed, so productState and the related flows
                    // are already updated when productAvailability changes.
                    handleProductSuccess(
                        sku = sku,
                        product = productUiModel,
                        customizationType = productUiModel.customizationType,
                        isCustomization = customizationId != null,
                    )
                    productAvailability.value = getAvailability(productUiModel)
                    // The SKU's stock loads in its own coroutine and then settles the availability.
                    viewModelScope.launch { loadProductAvailabilities(SkuIdUiModel(sku)) }
                }
                .onFailure { error ->
                    monitorProcess.reportError(PDPMonitoring.Error.LoadProductScreenError(error))
                    // The send suspends until the screen collects it, so isProductLoading stays
                    // true until the error side effect has been received.
                    sideEffectChannel.send(
                        PdpSideEffect.OnProductDetailError(
                            isExclusiveSale = intentIsExclusiveSale,
                            productSku = sku,
                        ),
                    )
                }
            isProductLoading.value = false
            monitorProcess.clear()
        }
    }

    // Applies a freshly loaded product to all dependent state. It covers the last-viewed record,
    // customization flags, wishlist, share and traceability links, YMAL, the store button, chat
    // context, a Batch profile event and the service list. Every step reads the product passed in
    // or the productState just set.
    internal suspend fun handleProductSuccess(
        sku: String,
        product: ProductUiModel,
        customizationType: CustomizationType,
        isCustomization: Boolean,
    ) {
        // In a special region without customisation tracker consent, the product is shown but not
        // recorded as last viewed. In every other case it is recorded before being shown.
        if (inAppDispatch.isSpecialRegion() && !getConsentForCustomisationTrackerUseCase.isCustomisationTrackerConsented()) {
            productState.value = product
        } else {
            saveLastViewedProductSku.run(
                SkuIdUiModel.toSkuId(sku),
                product.identifier.id,
                intentCategoryId.orEmpty(),
            )
            productState.value = product
        }
        // A customization counts as applied only if one was requested and the product supports a
        // type. For example, requesting one on a product whose type is NO_CUSTOMIZATION gives
        // false.
        hasCustomizationApplied.value = isCustomization && customizationType != CustomizationType.NO_CUSTOMIZATION
        // The customization loading flag is cleared only for products that support a customization
        // type. For the rest it is left as it was.
        if (customizationType != CustomizationType.NO_CUSTOMIZATION) {
            isCustomizationLoading.value = false
        }

        // Called after productState is set, because updateWishlistState reads the product from it.
        updateWishlistState()
        // The share button shows for a product the site can link to.
        isShareAvailable.value = !product.shareUrl.isNullOrBlank()
        // The CTA is used as is when it is already a valid URL. Otherwise it goes through
        // buildSiteUrl with the site URL, and an empty string is the last fallback, also used when
        // there is no CTA.
        traceabilityRedirectUrl.value = product.edito?.cta?.validUrlOrNull()
            ?: product.edito?.cta?.buildSiteUrl(appConfig.lvWebsiteUrl)
            ?: ""

        // When YMAL is available, the section is shown at once and the fetch runs in the
        // background. Nothing here sets the section back to hidden.
        if (isFeatureAvailableUseCase.isAvailable(Feature.YMAL)) {
            shouldDisplayYAMLSection.value = true
            getYMALProducts(sku)
        }

        // Locate-in-store is offered when stock lookup is configured, otherwise a generic store finder
        val storeStockAvailabilityUrl = appConfig.storeStockAvailabilityUrl
        val storeRmsCode = intentStoreRmsCode
        // Example: with a stock URL configured and a locate-in-store product, an RMS code with
        // IN_STORE catalog mode gives no button, while a different mode gives FIND_IN_STORE unless
        // the SKU is a pre-order. Without both, FIND_A_STORE appears only outside store mode, for
        // non-pre-orders, with its feature enabled.
        if (storeStockAvailabilityUrl != null && product.isLocateInStore) {
            val isInStoreCatalog = !storeRmsCode.isNullOrBlank() && intentCatalogMode == CatalogMode.IN_STORE
            if (!isInStoreCatalog && product.skuAvailability?.isPreOrder != true) {
                storeButtonType.value = StoreButtonType.FIND_IN_STORE
            }
        } else if (storeRmsCode.isNullOrBlank() && product.skuAvailability?.isPreOrder != true) {
            if (isFeatureAvailableUseCase.isAvailable(Feature.FIND_A_STORE)) {
                storeButtonType.value = StoreButtonType.FIND_A_STORE
            }
        }

        // The chat context is built from the product just stored. The price is turned into
        // BigDecimal through its string form, and the category comes from the intent.
        productState.value?.let { currentProduct ->
            val chatProduct =
                ChatProductModel(
                    name = currentProduct.name,
                    mainImageUrl = currentProduct.mainImage?.url,
                    webUrl = currentProduct.webUrl,
                    price = currentProduct.priceSpecificationOf()?.price?.let { price -> BigDecimal(price.toString()) },
                    categoryId = intentCategoryId,
                    skuId = SkuIdUiModel.toSkuId(currentProduct.sku),
                    currency = currentProduct.priceSpecificationOf()?.priceCurrency,
                )
            contactUsDelegate.onProductVisible(chatProduct, 0)
        }
        // The Batch event always carries the SKU and name. The link is added only when the built
        // site URL is a valid non-blank URL, and the image only when present. A failed encoding is
        // logged and drops just that attribute, and the event is still sent.
        val properties = BatchEventAttributes()
        properties.put("sku", product.sku.id)
        properties.put("product_name", product.name)
        product.webUrl.buildSiteUrl(appConfig.lvWebsiteUrl)
            .takeIf { url -> url.isValidNonBlankUrl() }?.run {
                try {
                    properties.put("product_link", encodeUrl())
                } catch (exception: Exception) {
                    LegacyLogger.logSafeE(tag = "ProductViewModel", message = exception.toString())
                }
            }
        product.mainImage?.url?.let { imageUrl ->
            try {
                properties.put("image_url", imageUrl.encodeUrl())
            } catch (exception: Exception) {
                LegacyLogger.logSafeE(tag = "ProductViewModel", message = exception.toString())
            }
        }
        Batch.Profile.trackEvent("visited_product_page", properties)

        // These checks read the flows the view state is combined from, so they hold even before
        // the lazy view state has emitted.
        val arAvailable = appConfigValues.value.arModelReferenceApiUrl != null && product.isARAvailable
        // Entries are added in a fixed order: customization, the MeltaLin service, connected
        // object, AR, then SylaLix. In store mode only SylaLix can appear. For example, an
        // AR-capable speaker outside store mode gets ConnectedObject then AR.
        val services = buildList<ProductServiceType> {
            if (intentStoreRmsCode.isNullOrBlank()) {
                if (product.customization?.webOnly != null) {
                    add(ProductServiceType.Customization)
                }
                if (product.isMeltaLin) {
                    add(ProductServiceType.MeltaLin)
                }

                if (product.isHorizonSpeaker) {
                    add(ProductServiceType.ConnectedObject)
                }

                if (arAvailable) {
                    add(ProductServiceType.AR)
                }
            }
            // SylaLix needs the feature flag, the product's own flag, a valid engraving web view
            // URL and a diamond customization. Missing any one of them adds nothing.
            if (featureFlags.value.isSylaLixEnabled &&
                product.isSylaLixEnabled &&
                appConfigValues.value.engravingWebViewUrl.isValidNonBlankUrl()
            ) {
                product.customization?.diamond?.let { add(ProductServiceType.SylaLix(it)) }
            }
        }
        // The label points explicitly at the view model's serviceList because the builder lambda's
        // receiver is a list.
        this@PdpViewModelImpl.serviceList.value = services.toPersistentList()
    }

    // Removes the SKU and reports the outcome. Success sends a confirmation and a
    // WishListUpdatedEvent, and failure goes to handleWishlistError. The wishlist state is
    // refreshed and the monitor is cleared whatever the outcome.
    internal suspend fun removeFromWishlist(sku: String) {
        val monitorProcess = monitor.startRootAction(
            dispatch = inAppDispatch,
            name = WishlistMonitoring.Action.RemoveFromWishlist,
        )
        monitorProcess.process(sku, "sku")
        deleteProductFromWishlistUseCase.run(sku)
            .onSuccess {
                trackPdpEvent(PdpTrackingUiModel.OnProductAddToWishlistSuccessEvent)
                val message = StringResourceUiModel.ResId(
                    resId = CoreR.string.mylv_mywishlists_removefromwishlist_productremoved,
                )
                val notificationUiModel = notificationBuilder.buildNotification(
                    message = message,
                    success = true,
                )
                // The notification send suspends until the screen collects it, so the wishlist
                // event and the refresh below wait for that.
                notificationChannel.send(notificationUiModel)

                eventSender.sendEvent(AppEvent.WishListUpdatedEvent)
            }
            .onFailure { error ->
                monitorProcess.reportError(WishlistMonitoring.Error.RemoveFromWishlistError(error))
                handleWishlistError(error)
            }
        // updateWishlistState launches its own coroutine, so the monitor is cleared without
        // waiting for the new wishlist lookup.
        updateWishlistState()
        monitorProcess.clear()
    }

    // Adds the SKU, mirroring removeFromWishlist. The success notification also offers a shortcut
    // to the wishlist, and one specific failure is treated as a notice rather than an error.
    internal suspend fun addToWishlist(sku: String) {
        val monitorProcess = monitor.startRootAction(
            dispatch = inAppDispatch,
            name = WishlistMonitoring.Action.AddToWishlist,
        )
        monitorProcess.process(sku, "sku")
        addProductToWishlistUseCase.run(SkuIdUiModel.toSkuId(sku))
            .onSuccess {
                trackPdpEvent(PdpTrackingUiModel.OnProductAddToWishlistSuccessEvent)
                val message = StringResourceUiModel.ResId(
                    resId = CoreR.string.mylv_mywishlists_addtowishlist_productadded,
                )
                val notificationUiModel = notificationBuilder.buildNotification(
                    message = message,
                    success = true,
                    action = ProductNotificationAction.GoToWishlist,
                )
                notificationChannel.send(notificationUiModel)
                eventSender.sendEvent(AppEvent.WishListUpdatedEvent)
            }
            .onFailure { error ->
                monitorProcess.reportError(WishlistMonitoring.Error.AddToWishlistError(error))

                // Hitting the per-SKU limit is shown as a success-styled already-added notice.
                // Every other failure goes through handleWishlistError.
                when (error) {
                    is WishlistError.WishlistMaxSkuQuantityReached -> {
                        val message = StringResourceUiModel.ResId(
                            resId = CoreR.string.mylv_mywishlists_addtowishlist_productalreadyadded,
                        )
                        val notificationUiModel = notificationBuilder.buildNotification(message = message, success = true)
                        notificationChannel.send(notificationUiModel)
                    }

                    else -> {
                        handleWishlistError(error)
                    }
                }
            }
        updateWishlistState()
        monitorProcess.clear()
    }

    // Chooses the error text. Wishlist and generic errors have fixed strings. For other errors, a
    // localized message is taken from the error body of a Retrofit HttpException cause and shown
    // verbatim. When none can be extracted, the generic error string is used.
    private suspend fun handleWishlistError(error: Throwable) {
        val errorMessage = when (error) {
            is WishlistError.WishlistMaxQuantityReached -> StringResourceUiModel.ResId(
                resId = CoreR.string.wishlist_error_too_much_products,
            )

            is WishlistError.GenericWishlistError -> StringResourceUiModel.ResId(
                resId = CoreR.string.generic_api_error_message,
            )

            else -> {
                val backendMessage = (error.cause as? HttpException)?.response()?.errorBody().let {
                    WishlistHelper.extractLocalizedMessage(it)
                }
                backendMessage?.let { backendErrorMessage ->
                    StringResourceUiModel.Text(text = backendErrorMessage)
                } ?: StringResourceUiModel.ResId(
                    resId = CoreR.string.error_generic,
                )
            }
        }
        notificationChannel.send(
            notificationBuilder.buildNotification(
                message = errorMessage,
                success = false,
            ),
        )
    }

    // Launches the suspending overload with the same name, which takes the context as
    // consentContext.
    fun displayConsentBottomSheet(context: LegalConsentContextUiModel) {
        viewModelScope.launch { displayConsentBottomSheet(consentContext = context) }
    }

    // Returns the stored beauty consent for the SHADE_FINDER context.
    override fun isCustomizationAvailable(): Boolean = hasConsentedBeautyUseCase(LegalConsentContext.SHADE_FINDER)

    // Sends the camera settings sheet action. The send suspends until the screen collects it.
    fun displaySettingsBottomSheet() {
        viewModelScope.launch { bottomSheetActionChannel.send(PdpBottomSheetAction.CameraSettings) }
    }

    // Always navigates, whatever the customization state. Compare handleCustomizationCardClicked,
    // which may show the edit sheet instead.
    override fun navigateToCustomization(url: String, customizationType: CustomizationType) {
        viewModelScope.launch {
            sideEffectChannel.send(
                PdpSideEffect.Navigation.NavigateToCustomization(url = url, customizationType = customizationType),
            )
        }
    }

    // Returns the stored beauty consent for the TRY_ON context.
    override fun canAddToCart(): Boolean = hasConsentedBeautyUseCase(LegalConsentContext.TRY_ON)

    // Forwards the refused permission so the screen can show the matching sheet.
    fun onPermissionRefused(permission: PermissionsBottomSheet) {
        viewModelScope.launch { bottomSheetActionChannel.send(PdpBottomSheetAction.PermissionRefused(permission)) }
    }

    // Reloads the intent SKU with no customization, then removes the stored customization in a
    // separate coroutine. The reload's request does not wait for that removal.
    override fun reloadWithoutCustomization() {
        getProductDetails(intentSku!!, null, false)
        viewModelScope.launch {
            intentSku?.let { removeCustomizationUseCase.run(it) }
        }
    }

    // Sends a ChatConsentUpdatedEvent with hasConsent true to the app-wide event stream.
    fun setUserChatConsentEnabled() {
        viewModelScope.launch {
            eventSender.sendEvent(AppEvent.ChatConsentUpdatedEvent(hasConsent = true))
        }
    }

    // Toggles based on the last known wishlist state. Does nothing when no product is loaded.
    override fun addOrRemoveFromWishlist() {
        productState.value?.let { product ->
            val sku = product.sku
            viewModelScope.launch {
                if (isInWishlist.value) {
                    removeFromWishlist(sku.id)
                } else {
                    addToWishlist(sku.id)
                }
            }
        }
    }

    // Every AppsFlyer event from this screen is logged under the ProductViewModel tag.
    override fun logAppsFlyerEvent(event: AppsFlyerEvent) {
        appsFlyerTracker.logEvent("ProductViewModel", event)
    }

    // Reloads from the intent arguments, not from the SKU of the latest getProductDetails call.
    fun retryGetProductDetail() {
        viewModelScope.launch { initProductDetails() }
    }

    // Saving completes before the reload starts, since both run in the same coroutine.
    fun getProductDetailsForCustomization(sku: String, customizationId: CustomizationIdUiModel) {
        viewModelScope.launch {
            saveCustomizationUseCase.run(sku, customizationId.toCustomizationId())
            getProductDetails(sku, customizationId, false)
        }
    }

    // The monitoring action starts before the coroutine. It is cleared once the subscription call
    // returns, and only a failure is reported to it.
    fun registerToProductBIS(
        product: ProductUiModel,
        title: String,
        subtitle: String,
        message: String,
    ) {
        val monitorProcess = monitor.startRootAction(
            dispatch = inAppDispatch,
            name = PDPMonitoring.Action.SubscribeBackInStock,
        )
        monitorProcess.process(product.sku, "sku")
        viewModelScope.launch {
            subscribeBackInStockUseCase(SkuIdUiModel.toSkuId(product.sku))
                .onFailure { error -> monitorProcess.reportError(PDPMonitoring.Error.SubscribeBackInStockError(error)) }
            monitorProcess.clear()
        }
    }

    // Checks whether store mode is still valid, turns store mode off when it is not, and returns
    // that validity.
    override fun isLoading(): Boolean {
        val isStoreModeValid = isStoreModeStillValidUseCase()
        if (!isStoreModeValid) {
            disableStoreModeUseCase()
        }
        return isStoreModeValid
    }

    // Adds the loaded product to the cart. With the native cart, success tracks the add,
    // optionally fetches cross-sell products, and sends the success side effect before the bottom
    // sheet. Native failure, or no native cart, falls back to the web view side effect.
    override fun addToCart() {
        viewModelScope.launch {
            val product = productState.value ?: return@launch
            isAddingToCart.value = true
            if (featureFlags.value.isNativeCartAvailable) {
                // The customization id is the one stored for this SKU, so any customization must
                // be saved before this runs.
                addProductToCartUseCase.addProductToCart(
                    productId = product.sku.id,
                    customizationId = getCustomizationUseCase(SkuIdUiModel.toSkuId(product.sku))?.id,
                )
                    .onSuccess { response ->
                        trackPdpEvent(
                            PdpTrackingUiModel.OnAddToCartSuccessEvent(
                                product = product,
                            ),
                        )
                        // With cross-sell off, or when the fetch fails, the list is empty and the
                        // sheet below becomes AddedToCart(null) instead of CrossSellAddToCart.
                        val crossSellProducts = if (featureFlags.value.isAddToCartCrossSellEnabled) {
                            fetchCrossSellProducts(product.sku.id)
                        } else {
                            persistentListOf()
                        }
                        sideEffectChannel.send(
                            PdpSideEffect.AddToCartSuccess(
                                product = product,
                                cartCount = response.itemCount,
                                crossSellProducts = crossSellProducts,
                            ),
                        )
                        bottomSheetActionChannel.send(
                            if (crossSellProducts.isEmpty()) PdpBottomSheetAction.AddedToCart(null) else PdpBottomSheetAction.CrossSellAddToCart(crossSellProducts),
                        )
                    }
                    .onFailure {
                        sideEffectChannel.send(PdpSideEffect.AddToCartFromWebView(product = product))
                    }
            } else {
                sideEffectChannel.send(
                    PdpSideEffect.AddToCartFromWebView(product = product),
                )
            }
            // Since the channel sends above suspend until collected, the add-to-cart loading flag
            // stays on until the screen has taken the events.
            isAddingToCart.value = false
        }
    }

    // Forwards to the use case with no state change here.
    fun disableStoreMode() {
        disableStoreModeUseCase()
    }

    // Runs asynchronously. With no product loaded nothing happens, otherwise the lookup result
    // replaces isInWishlist.
    fun updateWishlistState() {
        viewModelScope.launch {
            productState.value?.let { product ->
                isInWishlist.value = isProductInWishlistUseCase.run(product.sku.id)
            }
        }
    }

    // Stamps the consent with the current instant in ISO-8601 form. It copies each requirement
    // with the current value of its isChecked state, stores the result through the use case and
    // then hides the sheet.
    override fun acceptBeautyConsent(
        beautyLegalConsent: BeautyLegalConsentUiModel,
    ) {
        val consentWithTimeStamp = beautyLegalConsent.copy(timeStamp = Instant.now().toString())
        val legalConsent = LegalConsent(
            consentWithTimeStamp.description,
            consentWithTimeStamp.requirements.map { requirement ->
                ConsentRequirement(
                    requirement.id,
                    requirement.title,
                    requirement.isMandatory,
                    requirement.feature,
                    requirement.isChecked.value,
                )
            },
            consentWithTimeStamp.timeStamp,
            consentWithTimeStamp.context?.toLegalConsentContext(),
        )
        // The domain LegalConsent is built positionally, so its argument order must match the
        // constructor.
        setBeautyConsentUseCase(legalConsent)

        consentBottomSheetContent.update { null } // Hide the consent bottom sheet
    }

    // A customized product opens the edit sheet. Otherwise the screen navigates straight to the
    // configurator URL.
    override fun handleCustomizationCardClicked(url: String, isCustomized: Boolean, customizationType: CustomizationType) {
        viewModelScope.launch {
            if (isCustomized) {
                bottomSheetActionChannel.send(
                    PdpBottomSheetAction.EditCustomization(url = url, customizationType = customizationType),
                )
            } else {
                sideEffectChannel.send(
                    PdpSideEffect.Navigation.NavigateToCustomization(url = url, customizationType = customizationType),
                )
            }
        }
    }

    // The contract's actions, each run by the member of this view model that does that job.

    override fun retry() = retryGetProductDetail()

    // Reload and retry both re-run initProductDetails.
    override fun reload() = retryGetProductDetail()

    // Refreshing only re-queries the wishlist state. The product itself is not reloaded.
    override fun refreshProduct() = updateWishlistState()

    // Does nothing when the loaded product has no configurator URL for the type. isEditMode is
    // passed on as isCustomized, choosing between the edit sheet and navigation.
    override fun startCustomization(skuId: String, isEditMode: Boolean, type: CustomizationType) {
        customizationUrlOf(type)?.let { url -> handleCustomizationCardClicked(url, isEditMode, type) }
    }

    // Navigates straight to the type's configurator URL. Does nothing when there is none.
    override fun selectCustomization(skuId: String, type: CustomizationType) {
        customizationUrlOf(type)?.let { url -> navigateToCustomization(url, type) }
    }

    // Saves the customization for the SKU, then reloads the product with it.
    override fun applyCustomization(skuId: String, customization: CustomizationIdUiModel) =
        getProductDetailsForCustomization(skuId, customization)

    // A null customization skips the save, so the cart uses whatever customization is already
    // stored for the SKU.
    override fun addCustomizationToCart(skuId: String, customization: CustomizationIdUiModel?, isEditMode: Boolean) {
        viewModelScope.launch {
            // The customization is stored first, so the cart line carries it.
            customization?.let { saveCustomizationUseCase.run(skuId, it.toCustomizationId()) }
            // addToCart launches its own coroutine, so this coroutine finishes without waiting for
            // the cart request.
            addToCart()
        }
    }

    // Closing drops the customization and reloads the intent SKU without it.
    override fun closeCustomization() = reloadWithoutCustomization()

    // Asks to be told when the product is back in stock, with the notification's title, subtitle
    // and text.
    override fun openProduct(product: ProductUiModel, skuId: String, rmsCode: String, tab: String) =
        registerToProductBIS(product, skuId, rmsCode, tab)

    // Opens the consent sheet for the given context.
    override fun openLegalConsent(context: LegalConsentContextUiModel) = displayConsentBottomSheet(context)

    // Does nothing before a product is loaded. The monitoring action is started inside the
    // coroutine and handed to the subscription helper.
    override fun subscribeBackInStock() {
        val product = productState.value ?: return
        viewModelScope.launch {
            registerToProductBis(
                product = product,
                monitorAction = monitor.startRootAction(dispatch = inAppDispatch, name = PDPMonitoring.Action.SubscribeBackInStock),
            )
        }
    }

    // Clearing the selection turns store mode off through the use case.
    override fun clearSelection() = disableStoreMode()

    // Sends PdpSideEffect.Close through the side-effect channel.
    override fun onBack() {
        viewModelScope.launch { sideEffectChannel.send(PdpSideEffect.Close) }
    }

    // Closing the chat consent sheet means the user accepted the chat.
    override fun dismissSheet() = setUserChatConsentEnabled()

    // Forwards the requested permission sheet type as a PermissionRefused bottom sheet action.
    override fun showPermissionsSheet(type: PermissionsBottomSheet) = onPermissionRefused(type)

    // Configurator page of the product's customization of this type, when the product offers it.
    private fun customizationUrlOf(type: CustomizationType): String? {
        // Gives null when no product or no customization is loaded. For example, HOTSTAMPING on a
        // product without a hot-stamping customization also gives null, and NO_CUSTOMIZATION
        // always does.
        val customization = productState.value?.customization ?: return null
        return when (type) {
            CustomizationType.MONOGRAM -> customization.threeKit?.configuratorUrl
            CustomizationType.ENGRAVING -> customization.diamond?.configuratorUrl
            CustomizationType.HOTSTAMPING -> customization.hotStamping?.configuratorUrl
            CustomizationType.PERFUME_ENGRAVING -> customization.perfumeEngraving?.configuratorUrl
            CustomizationType.NO_CUSTOMIZATION -> null
        }
    }
}
