package com.lanteren.android.presentation

import android.content.Context
import android.content.SharedPreferences
import android.webkit.CookieManager
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.core.schedulers.CoroutineDispatchersModule
import com.lanteren.android.data.api.bff.catalog.CatalogApi
import com.lanteren.android.data.api.bff.catalog.ExclusiveApi
import com.lanteren.android.data.api.bff.catalog.ProductApi
import com.lanteren.android.data.api.bff.catalog.SearchApi
import com.lanteren.android.data.api.bff.catalog.StoreApi
import com.lanteren.android.data.api.bff.catalog.StoreModeCatalogApi
import com.lanteren.android.data.api.bff.publication.AppLinkApi
import com.lanteren.android.data.api.bff.publication.AvatarApi
import com.lanteren.android.data.api.bff.publication.ConfigurationApi
import com.lanteren.android.data.api.bff.publication.DispatchApi
import com.lanteren.android.data.api.bff.publication.FeedApi
import com.lanteren.android.data.api.bff.publication.TelneTixApi
import com.lanteren.android.data.api.bff.publication.LandingPageApi
import com.lanteren.android.data.api.bff.publication.LegalConsentApi
import com.lanteren.android.data.api.bff.publication.PortalApi
import com.lanteren.android.data.api.bff.publication.StoreModeApi
import com.lanteren.android.data.api.bff.publication.VideoApi
import com.lanteren.android.data.api.bff.user.AppointmentApi
import com.lanteren.android.data.api.bff.user.BackInStockApi
import com.lanteren.android.data.api.bff.user.CareServicesBffApi
import com.lanteren.android.data.api.bff.user.CartApi
import com.lanteren.android.data.api.bff.user.ExclusiveSalesApi
import com.lanteren.android.data.api.bff.user.Model3dApi
import com.lanteren.android.data.api.bff.user.OrderExchangeApi
import com.lanteren.android.data.api.bff.user.OrdersApi
import com.lanteren.android.data.api.bff.user.OrdersLegacyApi
import com.lanteren.android.data.api.bff.user.PassApi
import com.lanteren.android.data.api.bff.user.WellaNixApi
import com.lanteren.android.data.api.bff.user.RepairApi
import com.lanteren.android.data.api.bff.user.SendEmailApi
import com.lanteren.android.data.api.bff.user.StoreModeWelcomeApi
import com.lanteren.android.data.api.bff.user.WishlistApi
import com.lanteren.android.data.api.connectivity.WatchApi
import com.lanteren.android.data.api.connectivity.WatchApiV2
import com.lanteren.android.data.api.legacymulesoft.CareServicesApi
import com.lanteren.android.data.api.legacymulesoft.LegacyWishlistApi
import com.lanteren.android.data.api.legacymulesoft.WardrobingApi
import com.lanteren.android.data.connectivity.camera.QRCodeFeature
import com.lanteren.android.data.datasource.avatar.AvatarLocalDataSource
import com.lanteren.android.data.datasource.avatar.AvatarRemoteDataSource
import com.lanteren.android.data.datasource.avatar.SavedUserAvatarLocalDataSource
import com.lanteren.android.data.datasource.careservice.CareServicesBffRemoteDataSource
import com.lanteren.android.data.datasource.careservice.CareServicesBffRemoteDataSourceImpl
import com.lanteren.android.data.datasource.catalog.CatalogLocalDataSource
import com.lanteren.android.data.datasource.catalog.QuaroVoLocalDataSource
import com.lanteren.android.data.datasource.config.AppLinkLocalDataSource
import com.lanteren.android.data.datasource.config.ConfigsVersionLocalDataSource
import com.lanteren.android.data.datasource.config.ConfigsVersionRemoteDataSource
import com.lanteren.android.data.datasource.config.ConnectedObjectsConfigLocalDataSource
import com.lanteren.android.data.datasource.config.ConnectedObjectsConfigRemoteDataSource
import com.lanteren.android.data.datasource.connectivity.CameraLocalDataSource
import com.lanteren.android.data.datasource.dispatch.DispatchMemCacheDataSource
import com.lanteren.android.data.datasource.dispatch.DispatchRemoteDataSource
import com.lanteren.android.data.datasource.orders.OrdersLocalDataSource
import com.lanteren.android.data.datasource.pass.MultipartParser
import com.lanteren.android.data.datasource.pass.PassLocalDataSource
import com.lanteren.android.data.datasource.pass.PassNetworkDataSource
import com.lanteren.android.data.datasource.pdp.BeautyLocalDataSource
import com.lanteren.android.data.datasource.pdp.CustomizationLocalDataSource
import com.lanteren.android.data.datasource.pdp.GetProductAvailabilitiesATGDataSource
import com.lanteren.android.data.datasource.pdp.GetProductAvailabilitiesTwistDataSource
import com.lanteren.android.data.datasource.pdp.GetProductDataSource
import com.lanteren.android.data.datasource.repair.RepairLocalDataSource
import com.lanteren.android.data.datasource.wishlist.WishlistLocalDataSource
import com.lanteren.android.data.datasource.wishlist.WishlistRemoteDataSource
import com.lanteren.android.data.di.sharedpreferences.SharedPreferencesFactory
import com.lanteren.android.data.localization.LanguageManagerImpl
import com.lanteren.android.data.net.atg.ATGSessionManager
import com.lanteren.android.data.net.serialization.di.SerializationModule
import com.lanteren.android.data.repository.AppLinkRepositoryImpl
import com.lanteren.android.data.repository.AppVersionRepositoryImpl
import com.lanteren.android.data.repository.AvailabilityInStoreRepositoryImpl
import com.lanteren.android.data.repository.AvatarRepositoryImpl
import com.lanteren.android.data.repository.BackInStockRepositoryImpl
import com.lanteren.android.data.repository.BeautyConsentRepositoryImpl
import com.lanteren.android.data.repository.BeautyRepositoryImpl
import com.lanteren.android.data.repository.CalendarRepositoryImpl
import com.lanteren.android.data.repository.CameraRepositoryImpl
import com.lanteren.android.data.repository.CareServicesBffRepositoryImpl
import com.lanteren.android.data.repository.ConfigsVersionRepositoryImpl
import com.lanteren.android.data.repository.ConnectedObjectsConfigRepositoryImpl
import com.lanteren.android.data.repository.DispatchAreaListRepositoryImpl
import com.lanteren.android.data.repository.EarphoneRepositoryImpl
import com.lanteren.android.data.repository.ExclusiveSalesRepositoryImpl
import com.lanteren.android.data.repository.FeedRepositoryImpl
import com.lanteren.android.data.repository.HorizonSpeakerRepositoryImpl
import com.lanteren.android.data.repository.TelneTixRepositoryImpl
import com.lanteren.android.data.repository.LandingPageRepositoryImpl
import com.lanteren.android.data.repository.LastViewedProductRepositoryImpl
import com.lanteren.android.data.repository.LegalConsentRepositoryImpl
import com.lanteren.android.data.repository.Model3dAssetRepositoryImpl
import com.lanteren.android.data.repository.OnlineStoreAppointmentRepositoryImpl
import com.lanteren.android.data.repository.PassRepositoryImpl
import com.lanteren.android.data.repository.PermissionsRepositoryImpl
import com.lanteren.android.data.repository.WellaNixRepositoryImpl
import com.lanteren.android.data.repository.PhoneLocaleRepositoryImpl
import com.lanteren.android.data.repository.PortalRepositoryImpl
import com.lanteren.android.data.repository.ProductRepositoryImpl
import com.lanteren.android.data.repository.RecommendedSourceRepositoryImpl
import com.lanteren.android.data.repository.RepairRepositoryImpl
import com.lanteren.android.data.repository.SearchHistoryRepositoryImpl
import com.lanteren.android.data.repository.SearchRepositoryImpl
import com.lanteren.android.data.repository.StoreModeRepositoryImpl
import com.lanteren.android.data.repository.StoreRepositoryImpl
import com.lanteren.android.data.repository.MeltaLinRepositoryImpl
import com.lanteren.android.data.repository.VideoRepositoryImpl
import com.lanteren.android.data.repository.WatchV3RepositoryImpl
import com.lanteren.android.domain.provider.environment.EnvironmentProvider
import com.lanteren.android.domain.repository.AppVersionProvider
import com.lanteren.android.domain.repository.AuthTokenRepository
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.presentation.di.BuildConfigDiModule
import com.lanteren.android.presentation.di.provider.SdkVersionProviderImpl
import com.lanteren.android.presentation.di.provider.WebViewCookieCleanerImpl
import com.lanteren.android.presentation.legacy.dependonviolation.data.account.orders.repository.OrderRepositoryImpl
import com.lanteren.android.presentation.legacy.dependonviolation.data.account.wishlist.repository.WishlistRepositoryImpl
import com.lanteren.android.presentation.legacy.violation.data.account.orders.datasource.InvoiceDataSource
import com.lanteren.android.presentation.legacy.violation.data.account.orders.datasource.OrdersRemoteDataSource
import com.lanteren.android.presentation.legacy.violation.data.account.wishlist.datasource.legacy.WishlistAtgDataSource
import com.lanteren.android.presentation.legacy.violation.data.appsflyer.AppsFlyerRepositoryImpl
import com.lanteren.android.presentation.legacy.violation.data.config.datasource.AppVersionProviderImpl
import com.lanteren.android.presentation.legacy.violation.data.di.api.ApiDiModule
import com.lanteren.android.presentation.legacy.violation.data.net.factory.AuthRequirement
import com.lanteren.android.presentation.legacy.violation.data.net.factory.BffApi
import com.lanteren.android.presentation.legacy.violation.data.net.factory.RetrofitFactory
import com.lanteren.android.presentation.legacy.violation.data.repository.AppointmentRepositoryImpl
import com.lanteren.android.presentation.legacy.violation.data.repository.CareServicesRepositoryImpl
import com.lanteren.android.presentation.legacy.violation.data.repository.LoggerRepositoryTimberImpl
import com.lanteren.android.presentation.legacy.violation.data.repository.NotificationsManagerRepositoryImpl
import com.lanteren.android.presentation.legacy.violation.data.repository.WardrobingRepositoryImpl
import com.lanteren.android.presentation.legacy.violation.data.repository.catalog.CatalogRepositoryImpl
import com.lanteren.android.presentation.legacy.violation.domain.usecase.config.GetLanguageTagOfFacadeMyLVApiUrlUseCase
import com.lanteren.android.presentation.push.NotificationsManager
import com.lanteren.android.presentation.screen.filter.quickaccess.FilterCommand
import com.lanteren.foundation.logger.Logger
import dagger.Lazy
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider
import kotlinx.serialization.json.Json

class DaggerLVApplication_HiltComponents_SingletonC private constructor() {
  internal class SingletonCImpl : LVApplication_HiltComponents.SingletonC() {
    lateinit var deferredProvider: Provider<*>

    lateinit var coroutineDispatchersModule: CoroutineDispatchersModule

    lateinit var applicationContextModule: ApplicationContextModule

    lateinit var buildConfigDiModule: BuildConfigDiModule

    lateinit var serializationModule: SerializationModule

    lateinit var apiDiModule: ApiDiModule

    lateinit var loggerProvider: Provider<Logger>

    lateinit var coroutineDispatchersProvider: Provider<CoroutineDispatchers>

    lateinit var applicationScopeProvider: Provider<*>

    lateinit var serializerProvider: Provider<*>

    lateinit var lvEventSenderProvider: Provider<LVEventSender>

    lateinit var testRepositoryProvider: Provider<*>

    lateinit var sharedPreferencesProvider: Provider<SharedPreferences>

    lateinit var environmentProvider: Provider<EnvironmentProvider>

    lateinit var jsonProvider: Provider<Json>

    lateinit var dispatchMemCacheDataSourceProvider: Provider<DispatchMemCacheDataSource>

    lateinit var loggerRepositoryDependencyProvider: Provider<*>

    lateinit var appVersionDependencyProvider: Provider<*>

    lateinit var configurationApiProvider: Provider<ConfigurationApi>

    lateinit var authTokenRepositoryProvider: Provider<AuthTokenRepository>

    lateinit var retrofitFactoryProvider: Provider<RetrofitFactory>

    lateinit var atgSessionManagerProvider: Provider<ATGSessionManager>

    lateinit var repairLocalDataSourceProvider: Provider<RepairLocalDataSource>

    lateinit var notificationsManagerProvider: Provider<NotificationsManager>

    lateinit var ordersLocalDataSourceProvider: Provider<OrdersLocalDataSource>

    lateinit var wishlistLocalDataSourceProvider: Provider<WishlistLocalDataSource>

    lateinit var avatarLocalDataSourceProvider: Provider<AvatarLocalDataSource>

    lateinit var cartApiProvider: Provider<CartApi>

    lateinit var productApiProvider: Provider<ProductApi>

    lateinit var connectedObjectsConfigPreferencesProvider: Provider<SharedPreferences>

    lateinit var legacyWishlistApiProvider: Provider<LegacyWishlistApi>

    lateinit var wishlistAtgDataSourceProvider: Provider<WishlistAtgDataSource>

    lateinit var wishlistApiProvider: Provider<WishlistApi>

    lateinit var cookieManagerProvider: Provider<CookieManager>

    lateinit var ordersApiProvider: Provider<OrdersApi>

    lateinit var orderExchangeApiProvider: Provider<OrderExchangeApi>

    lateinit var ordersRemoteDataSourceProvider: Provider<OrdersRemoteDataSource>

    lateinit var ordersLegacyApiProvider: Provider<OrdersLegacyApi>

    lateinit var invoiceDataSourceProvider: Provider<InvoiceDataSource>

    lateinit var passApiProvider: Provider<PassApi>

    lateinit var exclusiveApiProvider: Provider<ExclusiveApi>

    lateinit var videoApiProvider: Provider<VideoApi>

    lateinit var catalogApiProvider: Provider<CatalogApi>

    lateinit var catalogLocalDataSourceProvider: Provider<CatalogLocalDataSource>

    lateinit var quaroVoLocalDataSourceProvider: Provider<QuaroVoLocalDataSource>

    lateinit var backInStockApiProvider: Provider<BackInStockApi>

    lateinit var customizationLocalDataSourceProvider: Provider<CustomizationLocalDataSource>

    lateinit var beautyLocalDataSourceProvider: Provider<BeautyLocalDataSource>

    lateinit var repairApiProvider: Provider<RepairApi>

    lateinit var storeModeWelcomeApiProvider: Provider<StoreModeWelcomeApi>

    lateinit var storeModeApiProvider: Provider<StoreModeApi>

    lateinit var storeModeCatalogApiProvider: Provider<StoreModeCatalogApi>

    lateinit var appointmentApiProvider: Provider<AppointmentApi>

    lateinit var appLinkApiProvider: Provider<AppLinkApi>

    lateinit var configsVersionPreferencesProvider: Provider<SharedPreferences>

    lateinit var dispatchApiProvider: Provider<DispatchApi>

    lateinit var avatarApiProvider: Provider<AvatarApi>

    lateinit var avatarRemoteDataSourceProvider: Provider<AvatarRemoteDataSource>

    lateinit var careServicesBffApiProvider: Provider<CareServicesBffApi>

    lateinit var careServicesBffRemoteDataSourceProvider: Provider<CareServicesBffRemoteDataSource>

    lateinit var careServicesApiProvider: Provider<CareServicesApi>

    lateinit var exclusiveSalesApiProvider: Provider<ExclusiveSalesApi>

    lateinit var feedApiProvider: Provider<FeedApi>

    lateinit var storeApiProvider: Provider<StoreApi>

    lateinit var telneTixApiProvider: Provider<TelneTixApi>

    lateinit var landingPageApiProvider: Provider<LandingPageApi>

    lateinit var model3dApiProvider: Provider<Model3dApi>

    lateinit var cameraLocalDataSourceProvider: Provider<CameraLocalDataSource>

    lateinit var searchApiProvider: Provider<SearchApi>

    lateinit var legalConsentApiProvider: Provider<LegalConsentApi>

    lateinit var wellaNixApiProvider: Provider<WellaNixApi>

    lateinit var portalApiProvider: Provider<PortalApi>

    lateinit var wardrobingApiProvider: Provider<WardrobingApi>

    lateinit var appVersionProviderProvider: Provider<AppVersionProvider>

    /**
     * Resolves one binding per instance: the id picks the branch in the `when`, so a given id must
     * always map to the same type, or the unchecked cast to T fails at the call site, not here.
     */
    class SwitchingProvider<T>(
      @JvmField val singletonCImpl: SingletonCImpl,
      @JvmField val id: Int,
    ) : Provider<T> {
      // Builds the dependency bound to ids 100 to 199.
      @Suppress("UNCHECKED_CAST")
      private fun get1(): T {
        val singletonCImpl = this.singletonCImpl
        val id = this.id
        // Every branch reads its dependencies through the shared SingletonCImpl providers instead
        // of constructing them, so dependencies that are single instances stay single. Only types
        // built inline (for example WishlistRemoteDataSource in 105) are new per call.
        when (id) {
          100 -> {
            val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
            // Connectivity clients use their own retrofit instances, separate from the BFF ones.
            // 100 and 101 go through different factory methods, so their base settings can differ.
            val api: WatchApi = factory.getWatchRetrofit().create(WatchApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          101 -> {
            val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
            val api: WatchApiV2 = factory.getIOTRetrofitV2().create(WatchApiV2::class.java)
            Preconditions.c(api)
            return api as T
          }
          102 -> {
            val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
            val api: SendEmailApi = factory.getBffRetrofit(BffApi.USER_API).create(SendEmailApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          103 -> {
            val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
            // The static helper takes the factory explicitly along with optional arguments. The
            // trailing integer is passed through unchanged, and the same API kind uses the same
            // value elsewhere (122 for CatalogApi).
            val api: ProductApi = RetrofitFactory.retrofitWithDefaults(factory, BffApi.CATALOG_API, null, 2)
                .create(ProductApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          104 -> {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            // A named file separate from the default preferences of sharedPreferencesProvider.
            // Renaming it loses values already stored on devices under the old name.
            return SharedPreferencesFactory.create(context, "connected_objects_config_sp") as T
          }
          105 -> {
            val wishlistAtgDataSource: WishlistAtgDataSource = singletonCImpl.wishlistAtgDataSourceProvider.get()
            val wishlistApi: WishlistApi = singletonCImpl.wishlistApiProvider.get()
            val json: Json = singletonCImpl.jsonProvider.get()
            // Built inline, so every WishlistRepositoryImpl from this branch has its own remote
            // data source. Only the ATG and local sources come from shared providers.
            val wishlistRemoteDataSource = WishlistRemoteDataSource(wishlistApi, json)
            // The same wishlistLocalDataSourceProvider feeds 119, 127 and 185. Catalog, product
            // and search repositories see the same local wishlist state only if that provider is
            // scoped.
            val wishlistLocalDataSource: WishlistLocalDataSource = singletonCImpl.wishlistLocalDataSourceProvider.get()
            return WishlistRepositoryImpl(wishlistAtgDataSource, wishlistRemoteDataSource, wishlistLocalDataSource) as T
          }
          106 -> {
            val legacyWishlistApi: LegacyWishlistApi = singletonCImpl.legacyWishlistApiProvider.get()
            val environment: EnvironmentProvider = singletonCImpl.environmentProvider.get()
            return WishlistAtgDataSource(legacyWishlistApi, environment) as T
          }
          107 -> {
            val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
            // A null API kind with an auth requirement: this client is not bound to one of the
            // BffApi services and relies on the requirement alone for its headers.
            val api: LegacyWishlistApi = RetrofitFactory.retrofitWithDefaults(factory, null,
                AuthRequirement.ADD_SFID_HEADER_FOR_PERMANENT_USER, 1).create(LegacyWishlistApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          108 -> {
            val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
            // The FORCE requirement is shared with BackInStockApi (126). Changing it for one does
            // not change the other, because each branch names its requirement itself.
            val api: WishlistApi = factory.getAuthorizedBffRetrofit(BffApi.USER_API,
                AuthRequirement.FORCE_ADD_SFID_AND_SLAS_HEADERS_FOR_TWIST_LOCALE).create(WishlistApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          109 -> {
            val dispatchers: CoroutineDispatchers = singletonCImpl.coroutineDispatchersProvider.get()
            val cookieManager: CookieManager = singletonCImpl.cookieManagerProvider.get()
            // The cleaner gets the CookieManager through cookieManagerProvider (id 110), so it
            // shares the one global instance.
            return WebViewCookieCleanerImpl(dispatchers, cookieManager) as T
          }
          110 -> {
            // Uses the process-wide WebView CookieManager instead of a new instance, so clearing
            // cookies through 109 affects every WebView in the app.
            val cookieManager: CookieManager = CookieManager.getInstance()
            Preconditions.c(cookieManager)
            return cookieManager as T
          }
          111 -> {
            val ordersRemoteDataSource: OrdersRemoteDataSource = singletonCImpl.ordersRemoteDataSourceProvider.get()
            val ordersLocalDataSource: OrdersLocalDataSource = singletonCImpl.ordersLocalDataSourceProvider.get()
            val invoiceDataSource: InvoiceDataSource = singletonCImpl.invoiceDataSourceProvider.get()
            return OrderRepositoryImpl(ordersRemoteDataSource, ordersLocalDataSource, invoiceDataSource) as T
          }
          112 -> {
            val ordersApi: OrdersApi = singletonCImpl.ordersApiProvider.get()
            val orderExchangeApi: OrderExchangeApi = singletonCImpl.orderExchangeApiProvider.get()
            val cartApi: CartApi = singletonCImpl.cartApiProvider.get()
            val json: Json = singletonCImpl.jsonProvider.get()
            return OrdersRemoteDataSource(ordersApi, orderExchangeApi, cartApi, json) as T
          }
          113 -> {
            val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
            // OrdersApi is reused by InvoiceDataSource (115). Changing its auth requirement here
            // changes the headers sent for invoice calls too.
            val api: OrdersApi = factory.getAuthorizedBffRetrofit(BffApi.USER_API,
                AuthRequirement.ADD_SFID_HEADER_FOR_PERMANENT_USER).create(OrdersApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          114 -> {
            val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
            // Unlike OrdersApi and OrdersLegacyApi, this client targets CATALOG_API and passes no
            // auth requirement.
            val api: OrderExchangeApi = RetrofitFactory.bffRetrofitWithDefaults(factory, BffApi.CATALOG_API, null, 6)
                .create(OrderExchangeApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          115 -> {
            val dispatchers: CoroutineDispatchers = singletonCImpl.coroutineDispatchersProvider.get()
            val ordersApi: OrdersApi = singletonCImpl.ordersApiProvider.get()
            val ordersLegacyApi: OrdersLegacyApi = singletonCImpl.ordersLegacyApiProvider.get()
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            return InvoiceDataSource(dispatchers, ordersApi, ordersLegacyApi, context) as T
          }
          116 -> {
            val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
            // The legacy orders client uses a different requirement than OrdersApi (113), so the
            // two order clients can send different headers for the same user.
            val api: OrdersLegacyApi = factory.getAuthorizedBffRetrofit(BffApi.USER_API,
                AuthRequirement.ADD_SFID_AND_SLAS_HEADERS_ONLY_FOR_TWIST_LOGGED_IN_USER).create(OrdersLegacyApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          117 -> {
            val preferences: SharedPreferences = singletonCImpl.sharedPreferencesProvider.get()
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            val dispatchers: CoroutineDispatchers = singletonCImpl.coroutineDispatchersProvider.get()
            // PassLocalDataSource, MultipartParser and PassNetworkDataSource are built inline.
            // Each PassRepositoryImpl made here owns its own copies, not shared ones.
            val passLocalDataSource = PassLocalDataSource(preferences, context, dispatchers)
            val passApi: PassApi = singletonCImpl.passApiProvider.get()
            val networkLogger: Logger = singletonCImpl.loggerProvider.get()
            // Three separate provider reads. If loggerProvider is not scoped, the network data
            // source, parser and repository each hold a distinct Logger.
            val parserLogger: Logger = singletonCImpl.loggerProvider.get()
            val parser = MultipartParser(parserLogger)
            val passNetworkDataSource = PassNetworkDataSource(passApi, networkLogger, parser)
            val repositoryLogger: Logger = singletonCImpl.loggerProvider.get()
            return PassRepositoryImpl(passLocalDataSource, passNetworkDataSource, repositoryLogger) as T
          }
          118 -> {
            val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
            val api: PassApi = factory.getAuthorizedBffRetrofit(BffApi.USER_API,
                AuthRequirement.ADD_SFID_AND_SLAS_HEADERS_ONLY_FOR_TWIST_LOGGED_IN_USER).create(PassApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          119 -> {
            val logger: Logger = singletonCImpl.loggerProvider.get()
            // These data sources come from factory methods on SingletonCImpl, not providers, so
            // each CatalogRepositoryImpl built here gets fresh instances.
            val productDataSource: GetProductDataSource = singletonCImpl.getProductDataSource()
            val productAvailabilitiesATGDataSource: GetProductAvailabilitiesATGDataSource =
                singletonCImpl.getProductAvailabilitiesATGDataSource()
            val productAvailabilitiesTwistDataSource: GetProductAvailabilitiesTwistDataSource =
                singletonCImpl.getProductAvailabilitiesTwistDataSource()
            val videoApi: VideoApi = singletonCImpl.videoApiProvider.get()
            val catalogApi: CatalogApi = singletonCImpl.catalogApiProvider.get()
            val productApi: ProductApi = singletonCImpl.productApiProvider.get()
            val exclusiveApi: ExclusiveApi = singletonCImpl.exclusiveApiProvider.get()
            val catalogLocalDataSource: CatalogLocalDataSource = singletonCImpl.catalogLocalDataSourceProvider.get()
            val wishlistLocalDataSource: WishlistLocalDataSource = singletonCImpl.wishlistLocalDataSourceProvider.get()
            val quaroVoLocalDataSource: QuaroVoLocalDataSource = singletonCImpl.quaroVoLocalDataSourceProvider.get()
            val atgSessionManager: ATGSessionManager = singletonCImpl.atgSessionManagerProvider.get()
            // The use case is also built by a method call, fresh for each repository built here.
            val isFeatureAvailableUseCase: IsFeatureAvailableUseCase = singletonCImpl.createIsFeatureAvailableUseCase()
            val json: Json = singletonCImpl.jsonProvider.get()
            val dispatchers: CoroutineDispatchers = singletonCImpl.coroutineDispatchersProvider.get()
            // The argument order must match the CatalogRepositoryImpl constructor. Several
            // parameters share a type (the three product sources, the four APIs), so a swap here
            // would still compile.
            return CatalogRepositoryImpl(logger, productDataSource,
                productAvailabilitiesATGDataSource, productAvailabilitiesTwistDataSource, videoApi, catalogApi,
                productApi, exclusiveApi, catalogLocalDataSource, wishlistLocalDataSource, quaroVoLocalDataSource,
                atgSessionManager, isFeatureAvailableUseCase, json, dispatchers) as T
          }
          120 -> {
            val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
            val api: ExclusiveApi = factory.getAuthorizedBffRetrofit(BffApi.CATALOG_API,
                AuthRequirement.ADD_SFID_HEADER_FOR_PERMANENT_USER).create(ExclusiveApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          121 -> {
            val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
            val api: VideoApi = factory.getBffRetrofit(BffApi.PUBLICATION_API).create(VideoApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          122 -> {
            val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
            val api: CatalogApi = RetrofitFactory.retrofitWithDefaults(factory, BffApi.CATALOG_API, null, 2)
                .create(CatalogApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          // No dependencies. The instance is shared across CatalogRepositoryImpl only if
          // catalogLocalDataSourceProvider is scoped.
          123 -> return CatalogLocalDataSource() as T
          124 -> return QuaroVoLocalDataSource() as T
          125 -> {
            val dispatchers: CoroutineDispatchers = singletonCImpl.coroutineDispatchersProvider.get()
            val backInStockApi: BackInStockApi = singletonCImpl.backInStockApiProvider.get()
            return BackInStockRepositoryImpl(dispatchers, backInStockApi) as T
          }
          126 -> {
            val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
            val api: BackInStockApi = RetrofitFactory.bffRetrofitWithDefaults(factory, BffApi.USER_API,
                AuthRequirement.FORCE_ADD_SFID_AND_SLAS_HEADERS_FOR_TWIST_LOCALE, 2).create(BackInStockApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          127 -> {
            val productApi: ProductApi = singletonCImpl.productApiProvider.get()
            val wishlistLocalDataSource: WishlistLocalDataSource = singletonCImpl.wishlistLocalDataSourceProvider.get()
            val customizationLocalDataSource: CustomizationLocalDataSource =
                singletonCImpl.customizationLocalDataSourceProvider.get()
            return ProductRepositoryImpl(productApi, wishlistLocalDataSource, customizationLocalDataSource) as T
          }
          // Takes no dependencies. It is read by ProductRepositoryImpl through
          // customizationLocalDataSourceProvider.
          128 -> return CustomizationLocalDataSource() as T
          129 -> {
            val beautyLocalDataSource: BeautyLocalDataSource = singletonCImpl.beautyLocalDataSourceProvider.get()
            return BeautyRepositoryImpl(beautyLocalDataSource) as T
          }
          130 -> return BeautyLocalDataSource() as T
          131 -> return BeautyConsentRepositoryImpl() as T
          132 -> {
            val repairApi: RepairApi = singletonCImpl.repairApiProvider.get()
            val repairLocalDataSource: RepairLocalDataSource = singletonCImpl.repairLocalDataSourceProvider.get()
            return RepairRepositoryImpl(repairApi, repairLocalDataSource) as T
          }
          133 -> {
            val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
            // The only client built from a dedicated repair retrofit instead of a BffApi kind. Its
            // base setup is whatever getBffRepairRetrofit returns.
            val api: RepairApi = factory.getBffRepairRetrofit().create(RepairApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          134 -> {
            // The preferences are wrapped in a Lazy instead of being read here, so this repository
            // can be built without touching SharedPreferences. The underlying provider is first
            // invoked on the first call to get(), and that value is cached for later calls.
            val preferences: Lazy<SharedPreferences> = DoubleCheck.lazy(singletonCImpl.sharedPreferencesProvider)
            val storeModeWelcomeApi: StoreModeWelcomeApi = singletonCImpl.storeModeWelcomeApiProvider.get()
            val storeModeApi: StoreModeApi = singletonCImpl.storeModeApiProvider.get()
            val storeModeCatalogApi: StoreModeCatalogApi = singletonCImpl.storeModeCatalogApiProvider.get()
            return StoreModeRepositoryImpl(preferences, storeModeWelcomeApi, storeModeApi, storeModeCatalogApi) as T
          }
          135 -> {
            val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
            val api: StoreModeWelcomeApi = RetrofitFactory.bffRetrofitWithDefaults(factory, BffApi.USER_API, null, 6)
                .create(StoreModeWelcomeApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          136 -> {
            val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
            val api: StoreModeApi = RetrofitFactory.bffRetrofitWithDefaults(factory, BffApi.PUBLICATION_API, null, 6)
                .create(StoreModeApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          137 -> {
            val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
            val api: StoreModeCatalogApi = RetrofitFactory.bffRetrofitWithDefaults(factory, BffApi.CATALOG_API, null, 6)
                .create(StoreModeCatalogApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          138 -> {
            val configurationApi: ConfigurationApi = singletonCImpl.configurationApiProvider.get()
            val remoteDataSource = ConnectedObjectsConfigRemoteDataSource(configurationApi)
            val dispatchers: CoroutineDispatchers = singletonCImpl.coroutineDispatchersProvider.get()
            // Same file as id 104 ("connected_objects_config_sp"), also read lazily by
            // CameraLocalDataSource in 179. Here it is fetched eagerly, so building this
            // repository opens the file.
            val preferences: SharedPreferences = singletonCImpl.connectedObjectsConfigPreferencesProvider.get()
            val json: Json = singletonCImpl.jsonProvider.get()
            val localDataSource = ConnectedObjectsConfigLocalDataSource(dispatchers, preferences, json)
            return ConnectedObjectsConfigRepositoryImpl(remoteDataSource, localDataSource) as T
          }
          // These four repositories take no dependencies, so they are plain constructions.
          139 -> return EarphoneRepositoryImpl() as T
          140 -> return MeltaLinRepositoryImpl() as T
          141 -> return HorizonSpeakerRepositoryImpl() as T
          142 -> return WatchV3RepositoryImpl() as T
          143 -> {
            val appointmentApi: AppointmentApi = singletonCImpl.appointmentApiProvider.get()
            val json: Json = singletonCImpl.jsonProvider.get()
            return AppointmentRepositoryImpl(appointmentApi, json) as T
          }
          144 -> {
            val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
            val api: AppointmentApi = factory.getAuthorizedBffRetrofit(BffApi.USER_API,
                AuthRequirement.ADD_SFID_HEADER_FOR_PERMANENT_USER).create(AppointmentApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          145 -> {
            val appLinkApi: AppLinkApi = singletonCImpl.appLinkApiProvider.get()
            val dispatchers: CoroutineDispatchers = singletonCImpl.coroutineDispatchersProvider.get()
            // Same file as id 147 ("configs_version_sp"), shared with
            // ConfigsVersionLocalDataSource in 150. Both read and write one store, so the key
            // names used by the two must not collide.
            val preferences: Lazy<SharedPreferences> = DoubleCheck.lazy(singletonCImpl.configsVersionPreferencesProvider)
            val json: Json = singletonCImpl.jsonProvider.get()
            val appLinkLocalDataSource = AppLinkLocalDataSource(dispatchers, preferences, json)
            // The same mem cache feeds DispatchAreaListRepositoryImpl (148). Cached dispatch data
            // is therefore shared between the two only if the provider is scoped.
            val dispatchMemCacheDataSource: DispatchMemCacheDataSource =
                singletonCImpl.dispatchMemCacheDataSourceProvider.get()
            return AppLinkRepositoryImpl(appLinkApi, appLinkLocalDataSource, dispatchMemCacheDataSource) as T
          }
          146 -> {
            val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
            val api: AppLinkApi = RetrofitFactory.bffRetrofitWithDefaults(factory, BffApi.PUBLICATION_API, null, 6)
                .create(AppLinkApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          147 -> {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            // Renaming this file name orphans data already persisted by the app-link and
            // configs-version sources. They would then start from an empty store.
            return SharedPreferencesFactory.create(context, "configs_version_sp") as T
          }
          148 -> {
            val dispatchMemCacheDataSource: DispatchMemCacheDataSource =
                singletonCImpl.dispatchMemCacheDataSourceProvider.get()
            val dispatchApi: DispatchApi = singletonCImpl.dispatchApiProvider.get()
            // Built inline around the shared DispatchApi. The mem cache, by contrast, comes from a
            // provider also used by AppLinkRepositoryImpl (145).
            val dispatchRemoteDataSource = DispatchRemoteDataSource(dispatchApi)
            return DispatchAreaListRepositoryImpl(dispatchMemCacheDataSource, dispatchRemoteDataSource) as T
          }
          149 -> {
            val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
            val api: DispatchApi = RetrofitFactory.bffRetrofitWithDefaults(factory, BffApi.PUBLICATION_API, null, 4)
                .create(DispatchApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          150 -> {
            val configurationApi: ConfigurationApi = singletonCImpl.configurationApiProvider.get()
            // Same ConfigurationApi as 138. Both the configs-version and connected-objects
            // repositories depend on that one client provider.
            val remoteDataSource = ConfigsVersionRemoteDataSource(configurationApi)
            val dispatchers: CoroutineDispatchers = singletonCImpl.coroutineDispatchersProvider.get()
            val preferences: Lazy<SharedPreferences> = DoubleCheck.lazy(singletonCImpl.configsVersionPreferencesProvider)
            val json: Json = singletonCImpl.jsonProvider.get()
            val localDataSource = ConfigsVersionLocalDataSource(dispatchers, preferences, json)
            return ConfigsVersionRepositoryImpl(remoteDataSource, localDataSource) as T
          }
          151 -> return LanguageManagerImpl() as T
          152 -> {
            val avatarRemoteDataSource: AvatarRemoteDataSource = singletonCImpl.avatarRemoteDataSourceProvider.get()
            val avatarLocalDataSource: AvatarLocalDataSource = singletonCImpl.avatarLocalDataSourceProvider.get()
            val preferences: Lazy<SharedPreferences> = DoubleCheck.lazy(singletonCImpl.sharedPreferencesProvider)
            val json: Json = singletonCImpl.jsonProvider.get()
            // Built inline on the default preferences, so avatar data saved here shares a file
            // with search history, last viewed products, calendar and recommended sources.
            val savedUserAvatarLocalDataSource = SavedUserAvatarLocalDataSource(preferences, json)
            val eventSender: LVEventSender = singletonCImpl.lvEventSenderProvider.get()
            val dispatchers: CoroutineDispatchers = singletonCImpl.coroutineDispatchersProvider.get()
            return AvatarRepositoryImpl(avatarRemoteDataSource, avatarLocalDataSource, savedUserAvatarLocalDataSource,
                eventSender, dispatchers) as T
          }
          153 -> {
            val avatarApi: AvatarApi = singletonCImpl.avatarApiProvider.get()
            return AvatarRemoteDataSource(avatarApi) as T
          }
          154 -> {
            val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
            val api: AvatarApi = factory.getBffRetrofit(BffApi.PUBLICATION_API).create(AvatarApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          155 -> {
            val preferences: Lazy<SharedPreferences> = DoubleCheck.lazy(singletonCImpl.sharedPreferencesProvider)
            val logger: Logger = singletonCImpl.loggerProvider.get()
            val dispatchers: CoroutineDispatchers = singletonCImpl.coroutineDispatchersProvider.get()
            val json: Json = singletonCImpl.jsonProvider.get()
            return SearchHistoryRepositoryImpl(preferences, logger, dispatchers, json) as T
          }
          156 -> {
            val preferences: Lazy<SharedPreferences> = DoubleCheck.lazy(singletonCImpl.sharedPreferencesProvider)
            val logger: Logger = singletonCImpl.loggerProvider.get()
            val json: Json = singletonCImpl.jsonProvider.get()
            return LastViewedProductRepositoryImpl(preferences, logger, json) as T
          }
          157 -> {
            val careServicesBffRemoteDataSource: CareServicesBffRemoteDataSource =
                singletonCImpl.careServicesBffRemoteDataSourceProvider.get()
            return CareServicesBffRepositoryImpl(careServicesBffRemoteDataSource) as T
          }
          158 -> {
            val careServicesBffApi: CareServicesBffApi = singletonCImpl.careServicesBffApiProvider.get()
            return CareServicesBffRemoteDataSourceImpl(careServicesBffApi) as T
          }
          159 -> {
            val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
            val api: CareServicesBffApi = RetrofitFactory.bffRetrofitWithDefaults(factory, BffApi.USER_API,
                AuthRequirement.ADD_SFID_HEADER_FOR_PERMANENT_USER, 2).create(CareServicesBffApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          160 -> {
            val careServicesApi: CareServicesApi = singletonCImpl.careServicesApiProvider.get()
            val authTokenRepository: AuthTokenRepository = singletonCImpl.authTokenRepositoryProvider.get()
            val environment: EnvironmentProvider = singletonCImpl.environmentProvider.get()
            return CareServicesRepositoryImpl(careServicesApi, authTokenRepository, environment) as T
          }
          161 -> {
            val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
            // Same null-API form as 107, with a token refresh requirement instead of a header
            // requirement. CareServicesApi and WardrobingApi (195) are the two clients built this
            // way.
            val api: CareServicesApi = RetrofitFactory.bffRetrofitWithDefaults(factory, null,
                AuthRequirement.TRIGGER_REFRESH_TOKEN, 3).create(CareServicesApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          162 -> {
            val exclusiveSalesApi: ExclusiveSalesApi = singletonCImpl.exclusiveSalesApiProvider.get()
            return ExclusiveSalesRepositoryImpl(exclusiveSalesApi) as T
          }
          163 -> {
            val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
            val api: ExclusiveSalesApi = factory.getAuthorizedBffRetrofit(BffApi.USER_API,
                AuthRequirement.ADD_SFID_AND_SLAS_HEADERS_ONLY_FOR_TWIST_LOGGED_IN_USER).create(ExclusiveSalesApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          164 -> {
            val feedApi: FeedApi = singletonCImpl.feedApiProvider.get()
            return FeedRepositoryImpl(feedApi) as T
          }
          165 -> {
            val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
            val api: FeedApi = factory.getBffRetrofit(BffApi.PUBLICATION_API).create(FeedApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          166 -> {
            val logger: Logger = singletonCImpl.loggerProvider.get()
            val videoApi: VideoApi = singletonCImpl.videoApiProvider.get()
            return VideoRepositoryImpl(logger, videoApi) as T
          }
          167 -> {
            val preferences: Lazy<SharedPreferences> = DoubleCheck.lazy(singletonCImpl.sharedPreferencesProvider)
            val json: Json = singletonCImpl.jsonProvider.get()
            return CalendarRepositoryImpl(preferences, json) as T
          }
          168 -> {
            val preferences: Lazy<SharedPreferences> = DoubleCheck.lazy(singletonCImpl.sharedPreferencesProvider)
            val logger: Logger = singletonCImpl.loggerProvider.get()
            val json: Json = singletonCImpl.jsonProvider.get()
            return RecommendedSourceRepositoryImpl(preferences, logger, json) as T
          }
          169 -> return FilterCommand() as T
          170 -> {
            val storeApi: StoreApi = singletonCImpl.storeApiProvider.get()
            return AvailabilityInStoreRepositoryImpl(storeApi) as T
          }
          171 -> {
            val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
            val api: StoreApi = RetrofitFactory.bffRetrofitWithDefaults(factory, BffApi.CATALOG_API, null, 6)
                .create(StoreApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          172 -> {
            val telneTixApi: TelneTixApi = singletonCImpl.telneTixApiProvider.get()
            return TelneTixRepositoryImpl(telneTixApi) as T
          }
          173 -> {
            val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
            val api: TelneTixApi = factory.getBffRetrofit(BffApi.PUBLICATION_API)
                .create(TelneTixApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          174 -> {
            val landingPageApi: LandingPageApi = singletonCImpl.landingPageApiProvider.get()
            return LandingPageRepositoryImpl(landingPageApi) as T
          }
          175 -> {
            val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
            val api: LandingPageApi = factory.getBffRetrofit(BffApi.CATALOG_API).create(LandingPageApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          176 -> {
            val logger: Logger = singletonCImpl.loggerProvider.get()
            val model3dApi: Model3dApi = singletonCImpl.model3dApiProvider.get()
            return Model3dAssetRepositoryImpl(logger, model3dApi) as T
          }
          177 -> {
            val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
            val api: Model3dApi = RetrofitFactory.retrofitWithDefaults(factory, BffApi.USER_API, null, 2)
                .create(Model3dApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          178 -> {
            // The QR feature is the default implementation created per call. It is not injectable
            // through any provider here.
            val qrCodeFeature = QRCodeFeature.DefaultImpl()
            val cameraLocalDataSource: CameraLocalDataSource = singletonCImpl.cameraLocalDataSourceProvider.get()
            return CameraRepositoryImpl(qrCodeFeature, cameraLocalDataSource) as T
          }
          179 -> {
            val preferences: Lazy<SharedPreferences> =
                DoubleCheck.lazy(singletonCImpl.connectedObjectsConfigPreferencesProvider)
            val dispatchers: CoroutineDispatchers = singletonCImpl.coroutineDispatchersProvider.get()
            return CameraLocalDataSource(preferences, dispatchers) as T
          }
          180 -> {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            val logger: Logger = singletonCImpl.loggerProvider.get()
            return AppsFlyerRepositoryImpl(context, logger) as T
          }
          181 -> return PermissionsRepositoryImpl() as T
          182 -> return SdkVersionProviderImpl() as T
          183 -> {
            val logger: Logger = singletonCImpl.loggerProvider.get()
            // Reuses the AppointmentApi client of 144, with its permanent-user header requirement.
            val appointmentApi: AppointmentApi = singletonCImpl.appointmentApiProvider.get()
            return OnlineStoreAppointmentRepositoryImpl(logger, appointmentApi) as T
          }
          184 -> {
            // Uses the same StoreApi client as AvailabilityInStoreRepositoryImpl (170).
            val storeApi: StoreApi = singletonCImpl.storeApiProvider.get()
            return StoreRepositoryImpl(storeApi) as T
          }
          185 -> {
            val searchApi: SearchApi = singletonCImpl.searchApiProvider.get()
            val wishlistLocalDataSource: WishlistLocalDataSource = singletonCImpl.wishlistLocalDataSourceProvider.get()
            return SearchRepositoryImpl(searchApi, wishlistLocalDataSource) as T
          }
          186 -> {
            val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
            val api: SearchApi = factory.getBffRetrofit(BffApi.CATALOG_API).create(SearchApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          187 -> {
            val legalConsentApi: LegalConsentApi = singletonCImpl.legalConsentApiProvider.get()
            return LegalConsentRepositoryImpl(legalConsentApi) as T
          }
          188 -> {
            val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
            val api: LegalConsentApi = RetrofitFactory.retrofitWithDefaults(factory, BffApi.PUBLICATION_API, null, 2)
                .create(LegalConsentApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          189 -> {
            val wellaNixApi: WellaNixApi = singletonCImpl.wellaNixApiProvider.get()
            val authTokenRepository: AuthTokenRepository = singletonCImpl.authTokenRepositoryProvider.get()
            val logger: Logger = singletonCImpl.loggerProvider.get()
            return WellaNixRepositoryImpl(wellaNixApi, authTokenRepository, logger) as T
          }
          190 -> {
            val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
            val api: WellaNixApi = RetrofitFactory.bffRetrofitWithDefaults(factory, BffApi.USER_API,
                AuthRequirement.ADD_SFID_HEADER_FOR_PERMANENT_USER, 2).create(WellaNixApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          191 -> {
            val portalApi: PortalApi = singletonCImpl.portalApiProvider.get()
            return PortalRepositoryImpl(portalApi) as T
          }
          192 -> {
            val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
            val api: PortalApi = factory.getBffRetrofit(BffApi.PUBLICATION_API).create(PortalApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          193 -> {
            val notificationsManager: NotificationsManager = singletonCImpl.notificationsManagerProvider.get()
            return NotificationsManagerRepositoryImpl(notificationsManager) as T
          }
          194 -> {
            val wardrobingApi: WardrobingApi = singletonCImpl.wardrobingApiProvider.get()
            val authTokenRepository: AuthTokenRepository = singletonCImpl.authTokenRepositoryProvider.get()
            val wellaNixApi: WellaNixApi = singletonCImpl.wellaNixApiProvider.get()
            val environment: EnvironmentProvider = singletonCImpl.environmentProvider.get()
            // Both use cases are created per call through SingletonCImpl methods, not shared
            // providers.
            val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase =
                singletonCImpl.createRequireCachedAppConfigUseCase()
            val languageTagOfFacadeMyLVApiUrlUseCase: GetLanguageTagOfFacadeMyLVApiUrlUseCase =
                singletonCImpl.getLanguageTagOfFacadeMyLVApiUrlUseCase()
            // wellaNixApi is the same provider used by 189, so both repositories share
            // its client setup.
            return WardrobingRepositoryImpl(wardrobingApi, authTokenRepository, wellaNixApi, environment,
                requireCachedAppConfigUseCase, languageTagOfFacadeMyLVApiUrlUseCase) as T
          }
          195 -> {
            val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
            val api: WardrobingApi = RetrofitFactory.retrofitWithDefaults(factory, null,
                AuthRequirement.TRIGGER_REFRESH_TOKEN, 1).create(WardrobingApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          196 -> return PhoneLocaleRepositoryImpl() as T
          197 -> {
            val dispatchers: CoroutineDispatchers = singletonCImpl.coroutineDispatchersProvider.get()
            // Wrapped in a Lazy so the dependency is resolved on first use, not while this
            // repository is being built. That keeps construction free of whatever that provider
            // has to do.
            val appVersionDependency = DoubleCheck.lazy(singletonCImpl.appVersionDependencyProvider)
            val appVersionProvider: AppVersionProvider = singletonCImpl.appVersionProviderProvider.get()
            return AppVersionRepositoryImpl(dispatchers, appVersionDependency, appVersionProvider) as T
          }
          198 -> return AppVersionProviderImpl() as T
          199 -> {
            val logger: Logger = singletonCImpl.loggerProvider.get()
            // Lazy for the same reason as in 197. The logger repository can be built before its
            // dependency has been resolved.
            val loggerRepositoryDependency = DoubleCheck.lazy(singletonCImpl.loggerRepositoryDependencyProvider)
            return LoggerRepositoryTimberImpl(logger, loggerRepositoryDependency) as T
          }
          else -> throw AssertionError(id)
        }
      }
    }
  }
}
