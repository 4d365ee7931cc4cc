package com.lanteren.android.presentation

import android.content.Context
import android.content.SharedPreferences
import androidx.credentials.CredentialManager
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.media3.datasource.cache.CacheDataSource
import androidx.work.WorkerParameters
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenberix.insidewebsdkandroid.InsideClient
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.core.platform.serialization.appJson
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.core.schedulers.CoroutineDispatchersModule
import com.lanteren.android.data.account.address.model.common.mapper.AddressHttpErrorMapper
import com.lanteren.android.data.analytics.builder.CrashlyticsAnalyticsHitBuilder
import com.lanteren.android.data.analytics.builder.FirebaseUserPropertyBuilder
import com.lanteren.android.data.analytics.builder.SensorsDataUserPropertyBuilder
import com.lanteren.android.data.api.bff.catalog.ProductApi
import com.lanteren.android.data.api.bff.publication.ConfigurationApi
import com.lanteren.android.data.api.bff.publication.PlaceApi
import com.lanteren.android.data.api.bff.publication.PublicationCartApi
import com.lanteren.android.data.api.bff.user.CartApi
import com.lanteren.android.data.api.bff.user.CertificateApi
import com.lanteren.android.data.api.bff.user.CertificateDetailUrlApi
import com.lanteren.android.data.api.bff.user.ProfileApi
import com.lanteren.android.data.api.bff.user.ProfileLegacyApi
import com.lanteren.android.data.api.bff.user.SendEmailApi
import com.lanteren.android.data.api.bff.user.TwistAccountApi
import com.lanteren.android.data.api.bff.user.TwistAuthApi
import com.lanteren.android.data.api.bff.user.TwistCartApi
import com.lanteren.android.data.api.bff.user.UserWorldwideIdApi
import com.lanteren.android.data.api.connectivity.AirportApi
import com.lanteren.android.data.api.connectivity.WatchApi
import com.lanteren.android.data.api.connectivity.WatchApiV2
import com.lanteren.android.data.api.legacymulesoft.AccountApi
import com.lanteren.android.data.api.legacymulesoft.CartLegacyApi
import com.lanteren.android.data.api.legacymulesoft.LoginOnActivationApi
import com.lanteren.android.data.audioplayer.di.ControllerDiModule
import com.lanteren.android.data.automatedtest.AutomatedTestRepositoryProdImpl
import com.lanteren.android.data.datasource.account.AccountRemoteSalesforceDataSource
import com.lanteren.android.data.datasource.address.AddressLocalDataSource
import com.lanteren.android.data.datasource.analytic.AnalyticLocalDataSource
import com.lanteren.android.data.datasource.analytic.AnalyticRemoteDataSource
import com.lanteren.android.data.datasource.analytic.DeviceIdLocalDataSource
import com.lanteren.android.data.datasource.auth.SalesforceTokenDataSource
import com.lanteren.android.data.datasource.auth.SalesforceTokenDataSourceImpl
import com.lanteren.android.data.datasource.auth.TwistTokenDataSource
import com.lanteren.android.data.datasource.auth.TwistTokenDataSourceImpl
import com.lanteren.android.data.datasource.avatar.AvatarLocalDataSource
import com.lanteren.android.data.datasource.cart.bff.CartDataSource
import com.lanteren.android.data.datasource.cart.legacy.CartLegacyDataSource
import com.lanteren.android.data.datasource.cart.twist.CartTwistDataSource
import com.lanteren.android.data.datasource.config.AbTestLocalDataSource
import com.lanteren.android.data.datasource.config.AppConfigLocalDataSource
import com.lanteren.android.data.datasource.config.AppConfigRemoteDataSource
import com.lanteren.android.data.datasource.connectivity.AirportLocalDataSource
import com.lanteren.android.data.datasource.connectivity.ConnectedObjectLocalDataSource
import com.lanteren.android.data.datasource.consents.UserConsentsLocalDataSource
import com.lanteren.android.data.datasource.di.DataSourceDiModule
import com.lanteren.android.data.datasource.dispatch.DispatchLocalStorageDataSource
import com.lanteren.android.data.datasource.dispatch.DispatchMemCacheDataSource
import com.lanteren.android.data.datasource.endpoint.FacadeApiEndpointFactory
import com.lanteren.android.data.datasource.inappbanner.InAppBannerMemCacheDataSource
import com.lanteren.android.data.datasource.orders.OrdersLocalDataSource
import com.lanteren.android.data.datasource.profile.ProfileLocalDataSource
import com.lanteren.android.data.datasource.repair.RepairLocalDataSource
import com.lanteren.android.data.datasource.wishlist.WishlistLocalDataSource
import com.lanteren.android.data.di.datastore.dataStore
import com.lanteren.android.data.di.sharedpreferences.SharedPreferencesFactory
import com.lanteren.android.data.net.atg.ATGSessionManager
import com.lanteren.android.data.net.cookiejar.SaveAllSendNothingCookieJar
import com.lanteren.android.data.net.interceptor.DeviceIdInterceptor
import com.lanteren.android.data.net.interceptor.MobileCorrelationIdInterceptor
import com.lanteren.android.data.net.serialization.di.SerializationModule
import com.lanteren.android.data.net.serialization.retrofit.KotlinxSerializationConverterFactory
import com.lanteren.android.data.repository.AccessibilityPreferencesRepositoryImpl
import com.lanteren.android.data.repository.AirportRepositoryImpl
import com.lanteren.android.data.repository.AuthTokenRepositoryImpl
import com.lanteren.android.data.repository.ConsentRepositoryImpl
import com.lanteren.android.data.repository.CrashlyticsAnalyticsRepositoryImpl
import com.lanteren.android.data.repository.InAppBannerRepositoryImpl
import com.lanteren.android.data.repository.InAppDispatchRepositoryImpl
import com.lanteren.android.data.repository.LightUpRepositoryImpl
import com.lanteren.android.data.repository.LocalCacheRepositoryImpl
import com.lanteren.android.data.repository.LoggerAnalyticsRepositoryImpl
import com.lanteren.android.data.repository.LoginStateRepositoryImpl
import com.lanteren.android.data.repository.NotificationsPreferencesRepositoryImpl
import com.lanteren.android.data.repository.PlaceRepositoryImpl
import com.lanteren.android.data.repository.SharedPreferencesRepositoryImpl
import com.lanteren.android.data.repository.UserPreferencesRepositoryImpl
import com.lanteren.android.data.repository.VideoPreloadWorker
import com.lanteren.android.data.repository.VideoPreloadWorker_AssistedFactory
import com.lanteren.android.data.repository.WatchRepositoryImpl
import com.lanteren.android.domain.provider.api.ApiEndpointProvider
import com.lanteren.android.domain.provider.buildconfig.BuildConfigProvider
import com.lanteren.android.domain.provider.environment.EnvironmentProvider
import com.lanteren.android.domain.provider.feature.FeatureCheckerProvider
import com.lanteren.android.domain.repository.ATGSessionRepository
import com.lanteren.android.domain.repository.AnalyticsRepository
import com.lanteren.android.domain.repository.AppConfigRepository
import com.lanteren.android.domain.repository.AuthTokenRepository
import com.lanteren.android.domain.repository.ConsentRepository
import com.lanteren.android.domain.repository.InAppBannerRepository
import com.lanteren.android.domain.repository.InAppDispatchRepository
import com.lanteren.android.domain.repository.LoginStateRepository
import com.lanteren.android.domain.repository.NotificationsPreferencesRepository
import com.lanteren.android.domain.repository.SalesforceAuthRepository
import com.lanteren.android.domain.repository.TwistAuthRepository
import com.lanteren.android.domain.repository.UserPreferencesRepository
import com.lanteren.android.domain.usecase.authentication.social.SocialLoginUseCase
import com.lanteren.android.domain.usecase.chat.ChatTrackerUseCase
import com.lanteren.android.domain.usecase.chat.HandleChatSystemUseCase
import com.lanteren.android.domain.usecase.config.IsSfoaEnabledUseCase
import com.lanteren.android.domain.usecase.inappbanner.ClearActiveInAppBannerUseCase
import com.lanteren.android.domain.usecase.inappbanner.ObserveActiveInAppBannerUseCase
import com.lanteren.android.domain.usecase.inappbanner.SaveActiveInAppBannerUseCase
import com.lanteren.android.domain.usecase.privacy.consent.chat.HasChatConsentUseCase
import com.lanteren.android.presentation.chat.ChatCoordinator
import com.lanteren.android.presentation.di.AppModule
import com.lanteren.android.presentation.di.BuildConfigDiModule
import com.lanteren.android.presentation.di.EnvironmentImpl
import com.lanteren.android.presentation.di.auth.AuthenticationDiModule
import com.lanteren.android.presentation.di.core.CoreDiModule
import com.lanteren.android.presentation.di.provider.ApiEndpointProviderImpl
import com.lanteren.android.presentation.di.provider.FeatureCheckerProviderImpl
import com.lanteren.android.presentation.inappbanner.InAppBannerStateHolder
import com.lanteren.android.presentation.inappbanner.InAppBannerSupervisor
import com.lanteren.android.presentation.legacy.dependonviolation.data.account.address.repository.AddressRepositoryImpl
import com.lanteren.android.presentation.legacy.dependonviolation.data.cart.repository.CartRepositoryImpl
import com.lanteren.android.presentation.legacy.dependonviolation.data.repository.ATGSessionRepositoryImpl
import com.lanteren.android.presentation.legacy.dependonviolation.data.repository.SalesforceAuthRepositoryImpl
import com.lanteren.android.presentation.legacy.dependonviolation.data.repository.TwistAuthRepositoryImpl
import com.lanteren.android.presentation.legacy.violation.data.account.common.datasource.AccountRemoteFacadeDataSource
import com.lanteren.android.presentation.legacy.violation.data.account.common.datasource.AccountRemoteTwistDataSource
import com.lanteren.android.presentation.legacy.violation.data.account.profile.repository.AccountRepositoryImpl
import com.lanteren.android.presentation.legacy.violation.data.analytics.builder.FirebaseAnalyticsHitBuilder
import com.lanteren.android.presentation.legacy.violation.data.analytics.builder.SensorsDataAnalyticsHitBuilder
import com.lanteren.android.presentation.legacy.violation.data.atg.ATGSessionManagerImpl
import com.lanteren.android.presentation.legacy.violation.data.config.repository.AppConfigRepositoryImpl
import com.lanteren.android.presentation.legacy.violation.data.di.api.ApiDiModule
import com.lanteren.android.presentation.legacy.violation.data.net.EnvironmentProviderImpl
import com.lanteren.android.presentation.legacy.violation.data.net.ProdUrls
import com.lanteren.android.presentation.legacy.violation.data.net.cookiejar.WebkitCookieManagerProxy
import com.lanteren.android.presentation.legacy.violation.data.net.factory.AuthRequirement
import com.lanteren.android.presentation.legacy.violation.data.net.factory.BffApi
import com.lanteren.android.presentation.legacy.violation.data.net.factory.RetrofitFactory
import com.lanteren.android.presentation.legacy.violation.data.net.factory.createDefaultRetrofit
import com.lanteren.android.presentation.legacy.violation.data.net.interceptor.AkamaiBotProtectionInterceptor
import com.lanteren.android.presentation.legacy.violation.data.net.interceptor.BOLocaleInterceptor
import com.lanteren.android.presentation.legacy.violation.data.net.interceptor.UserAgentInterceptor
import com.lanteren.android.presentation.legacy.violation.data.repository.AnalyticsWrapperRepositoryImpl
import com.lanteren.android.presentation.legacy.violation.data.repository.CertificateRepositoryImpl
import com.lanteren.android.presentation.legacy.violation.data.repository.FirebaseAnalyticsRepositoryImpl
import com.lanteren.android.presentation.legacy.violation.data.repository.ScreenshotRepositoryImpl
import com.lanteren.android.presentation.legacy.violation.data.repository.SensorsDataAnalyticsRepositoryImpl
import com.lanteren.android.presentation.legacy.violation.data.repository.ShortcutRepositoryImpl
import com.lanteren.android.presentation.link.WebViewSocialAuthenticationHandlerImpl
import com.lanteren.android.presentation.link.parsing.LinkClassifier
import com.lanteren.android.presentation.push.NotificationsSDKManager
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivityRouter
import com.lanteren.android.presentation.screen.certificates.nfc.NfcManager
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.LVTrunkDeviceManager
import com.lanteren.android.presentation.screen.options.notifications.NotificationsPreferencesTracker
import com.lanteren.android.presentation.security.AkamaiSecurityHelper
import com.lanteren.core.infrastructure.chat.AndroidPlatformContract
import com.lanteren.core.infrastructure.chat.ChatManagerImpl
import com.lanteren.core.infrastructure.chat.ChatTrackerImpl
import com.lanteren.core.infrastructure.data.forms.datasource.CivilityDataSource
import com.lanteren.core.infrastructure.data.forms.datasource.FormDataSource
import com.lanteren.core.infrastructure.data.forms.datasource.FormSystemDataSource
import com.lanteren.core.infrastructure.data.forms.reader.FileReader
import com.lanteren.core.infrastructure.data.forms.reader.FormFilePathProvider
import com.lanteren.core.infrastructure.data.forms.repository.CivilityRepositoryImpl
import com.lanteren.core.infrastructure.data.forms.repository.FormRepositoryImpl
import com.lanteren.foundation.contracts.chat.ChatManager
import com.lanteren.foundation.contracts.chat.ChatTracker
import com.lanteren.foundation.contracts.environment.Environment
import com.lanteren.foundation.contracts.link.UrlVerifier
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.logger.LoggerImpl
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider
import java.net.CookiePolicy
import java.util.Locale
import kotlinx.serialization.json.Json
import okhttp3.CookieJar
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class DaggerLVApplication_HiltComponents_SingletonC {
  class SingletonCImpl : LVApplication_HiltComponents.SingletonC() {
    lateinit var analyticsWrapperRepositoryImplProvider: Provider<*>
    lateinit var appConfigRepositoryImplProvider: Provider<*>
    lateinit var inAppBannerRepositoryImplProvider: Provider<*>
    lateinit var cartRepositoryImplProvider: Provider<*>
    lateinit var environmentProviderImplProvider: Provider<*>
    @JvmField val singletonCImpl: SingletonCImpl = this
    @JvmField val coroutineDispatchersModule: CoroutineDispatchersModule
    @JvmField val applicationContextModule: ApplicationContextModule
    @JvmField val buildConfigDiModule: BuildConfigDiModule
    @JvmField val serializationModule: SerializationModule
    @JvmField val apiDiModule: ApiDiModule
    @JvmField val authenticationDiModule: AuthenticationDiModule
    @JvmField val controllerDiModule: ControllerDiModule
    @JvmField val environmentProvider: Provider<Environment>
    @JvmField val loggerProvider: Provider<Logger>
    @JvmField val coroutineDispatchersProvider: Provider<CoroutineDispatchers>
    @JvmField val inAppBannerMemCacheDataSourceProvider: Provider<InAppBannerMemCacheDataSource>
    @JvmField val inAppBannerRepositoryProvider: Provider<InAppBannerRepository>
    @JvmField val inAppBannerStateHolderProvider: Provider<InAppBannerStateHolder>
    @JvmField val lvEventSenderProvider: Provider<LVEventSender>
    @JvmField val lvTrunkDeviceManagerProvider: Provider<*>
    @JvmField val buildConfigProviderProvider: Provider<BuildConfigProvider>
    @JvmField val automatedTestRepositoryProvider: Provider<*>
    @JvmField val sharedPreferencesProvider: Provider<SharedPreferences>
    @JvmField val environmentProviderProvider: Provider<EnvironmentProvider>
    @JvmField val cacheDataSourceFactoryProvider: Provider<CacheDataSource.Factory?>
    @JvmField val videoPreloadWorkerAssistedFactoryProvider: Provider<*>
    @JvmField val jsonProvider: Provider<Json>
    @JvmField val dispatchMemCacheDataSourceProvider: Provider<DispatchMemCacheDataSource>
    @JvmField val inAppDispatchRepositoryProvider: Provider<InAppDispatchRepository>
    @JvmField val consentRepositoryProvider: Provider<ConsentRepository>
    @JvmField val userPreferencesRepositoryProvider: Provider<UserPreferencesRepository>
    @JvmField val firebaseAnalyticsRepositoryProvider: Provider<AnalyticsRepository>
    @JvmField val dataStoreProvider: Provider<DataStore<Preferences>>
    @JvmField val profileLocalDataSourceProvider: Provider<ProfileLocalDataSource>
    @JvmField val sensorsDataAnalyticsRepositoryProvider: Provider<AnalyticsRepository>
    @JvmField val crashlyticsAnalyticsRepositoryProvider: Provider<AnalyticsRepository>
    @JvmField val loggerAnalyticsRepositoryProvider: Provider<AnalyticsRepository>
    @JvmField val appConfigSharedPreferencesProvider: Provider<SharedPreferences>
    @JvmField val deviceIdLocalDataSourceProvider: Provider<DeviceIdLocalDataSource>
    @JvmField val configurationApiProvider: Provider<ConfigurationApi>
    @JvmField val appConfigRepositoryProvider: Provider<AppConfigRepository>
    @JvmField val featureCheckerProviderProvider: Provider<FeatureCheckerProvider>
    @JvmField val notificationsPreferencesTrackerProvider: Provider<NotificationsPreferencesTracker>
    @JvmField val kotlinxSerializationConverterFactoryProvider: Provider<KotlinxSerializationConverterFactory>
    @JvmField val webkitCookieManagerProxyProvider: Provider<WebkitCookieManagerProxy>
    @JvmField val cookieJarProvider: Provider<CookieJar>
    @JvmField val twistTokenDataSourceProvider: Provider<TwistTokenDataSource>
    @JvmField val salesforceTokenDataSourceProvider: Provider<SalesforceTokenDataSource>
    @JvmField val authTokenRepositoryProvider: Provider<AuthTokenRepository>
    @JvmField val loginStateRepositoryProvider: Provider<LoginStateRepository>
    @JvmField val analyticLocalDataSourceProvider: Provider<AnalyticLocalDataSource>
    @JvmField val analyticRemoteDataSourceProvider: Provider<AnalyticRemoteDataSource>
    @JvmField val twistAuthRepositoryProvider: Provider<TwistAuthRepository>
    @JvmField val salesforceAuthRepositoryProvider: Provider<SalesforceAuthRepository>
    @JvmField val retrofitFactoryProvider: Provider<RetrofitFactory>
    @JvmField val twistAccountApiProvider: Provider<TwistAccountApi>
    @JvmField val profileApiProvider: Provider<ProfileApi>
    @JvmField val profileLegacyApiProvider: Provider<ProfileLegacyApi>
    @JvmField val accountRemoteTwistDataSourceProvider: Provider<AccountRemoteTwistDataSource>
    @JvmField val apiEndpointProviderProvider: Provider<ApiEndpointProvider>
    @JvmField val accountApiProvider: Provider<AccountApi>
    @JvmField val loginOnActivationApiProvider: Provider<LoginOnActivationApi>
    @JvmField val atgSessionRepositoryProvider: Provider<ATGSessionRepository>
    @JvmField val atgSessionManagerProvider: Provider<ATGSessionManager>
    @JvmField val accountRemoteFacadeDataSourceProvider: Provider<AccountRemoteFacadeDataSource>
    @JvmField val userWorldwideIdApiProvider: Provider<UserWorldwideIdApi>
    @JvmField val connectedObjectLocalDataSourceProvider: Provider<ConnectedObjectLocalDataSource>
    @JvmField val repairLocalDataSourceProvider: Provider<RepairLocalDataSource>
    @JvmField val notificationsPreferencesRepositoryProvider: Provider<NotificationsPreferencesRepository>
    @JvmField val ordersLocalDataSourceProvider: Provider<OrdersLocalDataSource>
    @JvmField val wishlistLocalDataSourceProvider: Provider<WishlistLocalDataSource>
    @JvmField val avatarLocalDataSourceProvider: Provider<AvatarLocalDataSource>
    @JvmField val credentialManagerProvider: Provider<*>
    @JvmField val insideClientProvider: Provider<InsideClient>
    @JvmField val chatTrackerProvider: Provider<ChatTracker>
    @JvmField val urlVerifierProvider: Provider<UrlVerifier>
    @JvmField val chatManagerProvider: Provider<ChatManager>
    @JvmField val cartApiProvider: Provider<CartApi>
    @JvmField val publicationCartApiProvider: Provider<PublicationCartApi>
    @JvmField val twistCartApiProvider: Provider<TwistCartApi>
    @JvmField val cartLegacyApiProvider: Provider<CartLegacyApi>
    @JvmField val certificateApiProvider: Provider<CertificateApi>
    @JvmField val certificateDetailUrlApiProvider: Provider<CertificateDetailUrlApi>
    @JvmField val placeApiProvider: Provider<PlaceApi>
    @JvmField val addressLocalDataSourceProvider: Provider<AddressLocalDataSource>
    @JvmField val fileReaderProvider: Provider<FileReader>
    @JvmField val formDataSourceProvider: Provider<FormDataSource>
    @JvmField val airportLocalDataSourceProvider: Provider<AirportLocalDataSource>
    @JvmField val airportApiProvider: Provider<AirportApi>
    @JvmField val watchApiProvider: Provider<WatchApi>
    @JvmField val watchApiV2Provider: Provider<WatchApiV2>
    @JvmField val sendEmailApiProvider: Provider<SendEmailApi>
    @JvmField val productApiProvider: Provider<ProductApi>
    @JvmField val watchSharedPreferencesProvider: Provider<SharedPreferences>

    /**
     * Provider keyed by an integer id; each id maps to exactly one binding in get0, so ids must
     * stay in step with the fields that create these providers. An id with no branch throws
     * AssertionError carrying that id.
     */
    class SwitchingProvider<T>(
      @JvmField val singletonCImpl: SingletonCImpl,
      @JvmField val id: Int
    ) : Provider<T> {
      // Builds the binding that belongs to this provider's id.
      @Suppress("UNCHECKED_CAST")
      private fun get0(): T {
        // Each branch resolves its dependencies through other providers at call time, so cycles
        // between ids surface only when get() runs, not when the component is built.
        when (id) {
          0 -> {
            val environment = singletonCImpl.environmentProvider.get()
            return LoggerImpl(environment) as T
          }
          // EnvironmentImpl takes no dependencies, so LoggerImpl (id 0) can be built without
          // touching any other binding.
          1 -> return EnvironmentImpl() as T
          2 -> {
            val holder = singletonCImpl.inAppBannerStateHolderProvider.get()
            return InAppBannerSupervisor(holder) as T
          }
          3 -> {
            val dispatchers = singletonCImpl.coroutineDispatchersProvider.get()
            // The same repository provider is read three times, once per use case; whether they
            // share one instance depends on how inAppBannerRepositoryProvider is scoped.
            val observeRepository = singletonCImpl.inAppBannerRepositoryProvider.get()
            val observeActiveInAppBannerUseCase = ObserveActiveInAppBannerUseCase(observeRepository)
            val saveRepository = singletonCImpl.inAppBannerRepositoryProvider.get()
            val saveActiveInAppBannerUseCase = SaveActiveInAppBannerUseCase(saveRepository)
            val clearRepository = singletonCImpl.inAppBannerRepositoryProvider.get()
            val clearActiveInAppBannerUseCase = ClearActiveInAppBannerUseCase(clearRepository)
            return InAppBannerStateHolder(
              dispatchers,
              observeActiveInAppBannerUseCase,
              saveActiveInAppBannerUseCase,
              clearActiveInAppBannerUseCase
            ) as T
          }
          4 -> {
            // Module-level values pass through Preconditions.c, which fails at provision time if
            // the module hands back null instead of letting a null spread into dependents.
            val dispatchers = CoroutineDispatchersModule.coroutineDispatchers
            Preconditions.c(dispatchers)
            return dispatchers as T
          }
          5 -> {
            val source = singletonCImpl.inAppBannerMemCacheDataSourceProvider.get()
            return InAppBannerRepositoryImpl(source) as T
          }
          6 -> return InAppBannerMemCacheDataSource() as T
          7 -> {
            val sender = singletonCImpl.lvEventSenderProvider.get()
            val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule)
            return LVTrunkDeviceManager(sender, application) as T
          }
          8 -> {
            val logger = singletonCImpl.loggerProvider.get()
            return LVEventSender(logger) as T
          }
          9 -> {
            val buildConfigProvider = BuildConfigDiModule.buildConfigProvider
            Preconditions.c(buildConfigProvider)
            return buildConfigProvider as T
          }
          // The automated-test repository is always the prod implementation in this component.
          10 -> return AutomatedTestRepositoryProdImpl() as T
          11 -> {
            val preferences = singletonCImpl.sharedPreferencesProvider.get()
            return EnvironmentProviderImpl(preferences) as T
          }
          12 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            // Encrypted preferences named "SP_MYLV_ENC"; every provider that reads
            // sharedPreferencesProvider shares this one file, so renaming it orphans stored
            // tokens, consents and preferences.
            return SharedPreferencesFactory.createEncrypted(context, "SP_MYLV_ENC") as T
          }
          // Workers are created per request with their own context and parameters; only the cache
          // factory comes from this graph, read each time create runs.
          13 -> return object : VideoPreloadWorker_AssistedFactory {
            override fun create(context: Context, parameters: WorkerParameters): VideoPreloadWorker =
              VideoPreloadWorker(
                context,
                parameters,
                this@SwitchingProvider.singletonCImpl.cacheDataSourceFactoryProvider.get()
              )
          } as T
          // Null when no cache factory is configured.
          14 -> return AppModule.cacheFactory?.dataCache as T
          15 -> {
            val logger = singletonCImpl.loggerProvider.get()
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            val firebaseRepository = singletonCImpl.firebaseAnalyticsRepositoryProvider.get()
            val sensorsDataRepository = singletonCImpl.sensorsDataAnalyticsRepositoryProvider.get()
            val crashlyticsRepository = singletonCImpl.crashlyticsAnalyticsRepositoryProvider.get()
            val loggerRepository = singletonCImpl.loggerAnalyticsRepositoryProvider.get()
            return AnalyticsWrapperRepositoryImpl(
              logger,
              context,
              firebaseRepository,
              sensorsDataRepository,
              crashlyticsRepository,
              loggerRepository
            ) as T
          }
          16 -> {
            val logger = singletonCImpl.loggerProvider.get()
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            val consentRepository = singletonCImpl.consentRepositoryProvider.get()
            val userPropertyBuilder = FirebaseUserPropertyBuilder()
            val userPreferencesRepository = singletonCImpl.userPreferencesRepositoryProvider.get()
            val environmentProvider = singletonCImpl.environmentProviderProvider.get()
            val hitBuilder = FirebaseAnalyticsHitBuilder(userPreferencesRepository, environmentProvider)
            return FirebaseAnalyticsRepositoryImpl(logger, context, consentRepository, userPropertyBuilder, hitBuilder) as T
          }
          17 -> {
            val preferences = singletonCImpl.sharedPreferencesProvider.get()
            val inAppDispatchRepository = singletonCImpl.inAppDispatchRepositoryProvider.get()
            val json = singletonCImpl.jsonProvider.get()
            val logger = singletonCImpl.loggerProvider.get()
            val dispatchers = singletonCImpl.coroutineDispatchersProvider.get()
            return ConsentRepositoryImpl(preferences, inAppDispatchRepository, json, logger, dispatchers) as T
          }
          18 -> {
            val logger = singletonCImpl.loggerProvider.get()
            val dispatchers = singletonCImpl.coroutineDispatchersProvider.get()
            val json = singletonCImpl.jsonProvider.get()
            // The preferences provider is wrapped lazily, so the encrypted store is opened on
            // first use by the data source rather than while this graph is being built.
            val lazyPreferences = DoubleCheck.a(singletonCImpl.sharedPreferencesProvider)
            val localStorageDataSource = DispatchLocalStorageDataSource(dispatchers, json, lazyPreferences)
            val memCacheDataSource = singletonCImpl.dispatchMemCacheDataSourceProvider.get()
            return InAppDispatchRepositoryImpl(logger, localStorageDataSource, memCacheDataSource) as T
          }
          19 -> {
            val json = appJson
            Preconditions.c(json)
            return json as T
          }
          20 -> {
            val dataSource = DataSourceDiModule.dispatchMemCacheDataSource
            Preconditions.c(dataSource)
            return dataSource as T
          }
          21 -> {
            val lazyPreferences = DoubleCheck.a(singletonCImpl.sharedPreferencesProvider)
            return UserPreferencesRepositoryImpl(lazyPreferences) as T
          }
          22 -> {
            val logger = singletonCImpl.loggerProvider.get()
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            val consentRepository = singletonCImpl.consentRepositoryProvider.get()
            val userPropertyBuilder = SensorsDataUserPropertyBuilder()
            val userPreferencesRepository = singletonCImpl.userPreferencesRepositoryProvider.get()
            val hitEnvironmentProvider = singletonCImpl.environmentProviderProvider.get()
            val hitBuilder = SensorsDataAnalyticsHitBuilder(userPreferencesRepository, hitEnvironmentProvider)
            val profileLocalDataSource = singletonCImpl.profileLocalDataSourceProvider.get()
            val environmentProvider = singletonCImpl.environmentProviderProvider.get()
            return SensorsDataAnalyticsRepositoryImpl(
              logger,
              context,
              consentRepository,
              userPropertyBuilder,
              hitBuilder,
              profileLocalDataSource,
              environmentProvider
            ) as T
          }
          23 -> {
            val store = singletonCImpl.dataStoreProvider.get()
            val json = singletonCImpl.jsonProvider.get()
            val dispatchers = singletonCImpl.coroutineDispatchersProvider.get()
            val logger = singletonCImpl.loggerProvider.get()
            return ProfileLocalDataSource(store, json, dispatchers, logger) as T
          }
          24 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            // The DataStore comes from the context extension, which allows only one active
            // instance per file in the process, so profile data must always go through this
            // provider.
            return context.dataStore as T
          }
          25 -> {
            val logger = singletonCImpl.loggerProvider.get()
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            val consentRepository = singletonCImpl.consentRepositoryProvider.get()
            val hitBuilder = CrashlyticsAnalyticsHitBuilder()
            val buildConfigProvider = singletonCImpl.buildConfigProviderProvider.get()
            return CrashlyticsAnalyticsRepositoryImpl(logger, context, consentRepository, hitBuilder, buildConfigProvider) as T
          }
          26 -> {
            val logger = singletonCImpl.loggerProvider.get()
            return LoggerAnalyticsRepositoryImpl(logger) as T
          }
          27 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            return ScreenshotRepositoryImpl(context) as T
          }
          28 -> {
            val logger = singletonCImpl.loggerProvider.get()
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            val lazyPreferences = DoubleCheck.a(singletonCImpl.sharedPreferencesProvider)
            val json = singletonCImpl.jsonProvider.get()
            val featureCheckerProvider = singletonCImpl.featureCheckerProviderProvider.get()
            return AccessibilityPreferencesRepositoryImpl(logger, context, lazyPreferences, json, featureCheckerProvider) as T
          }
          29 -> {
            // Feature availability is computed through a use case built on each call, not through
            // a cached provider.
            val isFeatureAvailableUseCase = singletonCImpl.isFeatureAvailableUseCase()
            return FeatureCheckerProviderImpl(isFeatureAvailableUseCase) as T
          }
          30 -> {
            val configurationApi = singletonCImpl.configurationApiProvider.get()
            val remoteDataSource = AppConfigRemoteDataSource(configurationApi)
            val dispatchers = singletonCImpl.coroutineDispatchersProvider.get()
            val appConfigPreferences = singletonCImpl.appConfigSharedPreferencesProvider.get()
            val json = singletonCImpl.jsonProvider.get()
            val localDataSource = AppConfigLocalDataSource(dispatchers, appConfigPreferences, json)
            // Two AppConfigLocalDataSource-style reads use separate preferences: app config lives
            // in "app_config_sp" while the A/B test data reads the shared encrypted preferences.
            val abTestDispatchers = singletonCImpl.coroutineDispatchersProvider.get()
            val preferences = singletonCImpl.sharedPreferencesProvider.get()
            val abTestLocalDataSource = AbTestLocalDataSource(abTestDispatchers, preferences)
            return AppConfigRepositoryImpl(remoteDataSource, localDataSource, abTestLocalDataSource) as T
          }
          31 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            val dispatchers = singletonCImpl.coroutineDispatchersProvider.get()
            val preferences = singletonCImpl.appConfigSharedPreferencesProvider.get()
            val json = singletonCImpl.jsonProvider.get()
            // ConfigurationApi builds its own client rather than going through RetrofitFactory,
            // since RetrofitFactory itself needs the cached app config, which comes from this API;
            // reusing the factory here would make the two depend on each other.
            val appConfigLocalDataSource = AppConfigLocalDataSource(dispatchers, preferences, json)
            val deviceIdLocalDataSource = singletonCImpl.deviceIdLocalDataSourceProvider.get()
            val environmentProvider = singletonCImpl.environmentProviderProvider.get()
            val localeProvider = { Locale.getDefault() }
            // Both lambdas are read per request by the interceptor, so locale changes and a later
            // cached config are picked up without rebuilding the client.
            val appConfigProvider = { appConfigLocalDataSource.getCachedAppConfig() }
            val builder = OkHttpClient.Builder()
            // Interceptors run in the order they are added, so locale, bot protection, device id,
            // correlation id and user agent headers are applied in this sequence.
            builder.a(BOLocaleInterceptor(environmentProvider, localeProvider, appConfigProvider))
            builder.a(AkamaiBotProtectionInterceptor(environmentProvider))
            builder.a(DeviceIdInterceptor(deviceIdLocalDataSource))
            builder.a(MobileCorrelationIdInterceptor(environmentProvider))
            builder.a(UserAgentInterceptor(context))
            val client = builder.build()
            val retrofitBuilder = Retrofit.Builder()
            retrofitBuilder.client(client)
            // Uses the global appJson directly, not jsonProvider, so this client keeps its
            // serializer settings even if the Json binding changes.
            retrofitBuilder.addConverterFactory(KotlinxSerializationConverterFactory(appJson).asConverterFactory())
            // The base URL is read once when the API is built; a later environment switch does not
            // reach this instance if the provider is cached.
            retrofitBuilder.baseUrl(environmentProvider.boPublicationApiUrl)
            val api = retrofitBuilder.build().create(ConfigurationApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          32 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            // A separate, non-encrypted preferences file holds app config, apart from
            // "SP_MYLV_ENC".
            val preferences = SharedPreferencesFactory.create(context, "app_config_sp")
            Preconditions.c(preferences)
            return preferences as T
          }
          33 -> {
            val lazyPreferences = DoubleCheck.a(singletonCImpl.sharedPreferencesProvider)
            val dispatchers = singletonCImpl.coroutineDispatchersProvider.get()
            return DeviceIdLocalDataSource(lazyPreferences, dispatchers) as T
          }
          34 -> {
            val lazyPreferences = DoubleCheck.a(singletonCImpl.sharedPreferencesProvider)
            return SharedPreferencesRepositoryImpl(lazyPreferences) as T
          }
          35 -> {
            val logger = singletonCImpl.loggerProvider.get()
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            val tracker = singletonCImpl.notificationsPreferencesTrackerProvider.get()
            val isFeatureAvailableUseCase = singletonCImpl.isFeatureAvailableUseCase()
            val profileUseCase = singletonCImpl.getProfileUseCase()
            val consentForCustomizationUseCase = singletonCImpl.getConsentForCustomizationUseCase()
            val notificationsPreferencesRepository = singletonCImpl.notificationsPreferencesRepositoryProvider.get()
            val userPreferencesRepository = singletonCImpl.userPreferencesRepositoryProvider.get()
            val sender = singletonCImpl.lvEventSenderProvider.get()
            return NotificationsSDKManager(
              logger,
              context,
              tracker,
              isFeatureAvailableUseCase,
              profileUseCase,
              consentForCustomizationUseCase,
              notificationsPreferencesRepository,
              userPreferencesRepository,
              sender
            ) as T
          }
          36 -> {
            val tracker = singletonCImpl.getAnalyticsTracker()
            return NotificationsPreferencesTracker(tracker) as T
          }
          37 -> {
            val twistDataSource = singletonCImpl.accountRemoteTwistDataSourceProvider.get()
            val facadeDataSource = singletonCImpl.accountRemoteFacadeDataSourceProvider.get()
            val logger = singletonCImpl.loggerProvider.get()
            val accountApi = singletonCImpl.accountApiProvider.get()
            val profileApi = singletonCImpl.profileApiProvider.get()
            val authTokenRepository = singletonCImpl.authTokenRepositoryProvider.get()
            val salesforceDataSource = AccountRemoteSalesforceDataSource(logger, accountApi, profileApi, authTokenRepository)
            val lazyPreferences = DoubleCheck.a(singletonCImpl.sharedPreferencesProvider)
            val consentsJson = singletonCImpl.jsonProvider.get()
            val userConsentsLocalDataSource = UserConsentsLocalDataSource(lazyPreferences, consentsJson)
            val profileLocalDataSource = singletonCImpl.profileLocalDataSourceProvider.get()
            val userWorldwideIdApi = singletonCImpl.userWorldwideIdApiProvider.get()
            val cookieManagerProxy = singletonCImpl.webkitCookieManagerProxyProvider.get()
            val connectedObjectLocalDataSource = singletonCImpl.connectedObjectLocalDataSourceProvider.get()
            val repairLocalDataSource = singletonCImpl.repairLocalDataSourceProvider.get()
            val userPreferencesRepository = singletonCImpl.userPreferencesRepositoryProvider.get()
            val json = singletonCImpl.jsonProvider.get()
            return AccountRepositoryImpl(
              twistDataSource,
              facadeDataSource,
              salesforceDataSource,
              userConsentsLocalDataSource,
              profileLocalDataSource,
              userWorldwideIdApi,
              cookieManagerProxy,
              connectedObjectLocalDataSource,
              repairLocalDataSource,
              userPreferencesRepository,
              json
            ) as T
          }
          38 -> {
            val logger = singletonCImpl.loggerProvider.get()
            val twistAccountApi = singletonCImpl.twistAccountApiProvider.get()
            val profileApi = singletonCImpl.profileApiProvider.get()
            val profileLegacyApi = singletonCImpl.profileLegacyApiProvider.get()
            // The error mapper is stateless and built per data source instead of being shared.
            val mapper = AddressHttpErrorMapper()
            return AccountRemoteTwistDataSource(logger, twistAccountApi, profileApi, profileLegacyApi, mapper) as T
          }
          39 -> {
            val factory = singletonCImpl.retrofitFactoryProvider.get()
            // Headers are added only for a logged-in Twist user; anonymous calls go out without
            // SFID and SLAS headers.
            val api = factory.createRetrofit(
              BffApi.USER_API,
              AuthRequirement.ADD_SFID_AND_SLAS_HEADERS_ONLY_FOR_TWIST_LOGGED_IN_USER
            ).create(TwistAccountApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          40 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            val logger = singletonCImpl.loggerProvider.get()
            val converterFactory = singletonCImpl.kotlinxSerializationConverterFactoryProvider.get()
            val json = singletonCImpl.jsonProvider.get()
            val cookieJar = singletonCImpl.cookieJarProvider.get()
            val authTokenRepository = singletonCImpl.authTokenRepositoryProvider.get()
            val twistAuthRepository = singletonCImpl.twistAuthRepositoryProvider.get()
            val salesforceAuthRepository = singletonCImpl.salesforceAuthRepositoryProvider.get()
            val cachedAppConfigOrNullUseCase = singletonCImpl.cachedAppConfigOrNullUseCase()
            val isFeatureAvailableUseCase = singletonCImpl.isFeatureAvailableUseCase()
            val environmentProvider = singletonCImpl.environmentProviderProvider.get()
            // ProdUrls is built directly instead of being injected, so every RetrofitFactory gets
            // its own instance.
            val prodUrls = ProdUrls()
            val deviceIdLocalDataSource = singletonCImpl.deviceIdLocalDataSourceProvider.get()
            return RetrofitFactory(
              logger,
              context,
              converterFactory,
              json,
              authTokenRepository,
              twistAuthRepository,
              salesforceAuthRepository,
              cachedAppConfigOrNullUseCase,
              isFeatureAvailableUseCase,
              cookieJar,
              environmentProvider,
              prodUrls,
              deviceIdLocalDataSource
            ) as T
          }
          41 -> {
            val json = singletonCImpl.jsonProvider.get()
            return KotlinxSerializationConverterFactory(json) as T
          }
          42 -> {
            val cookieManagerProxy = singletonCImpl.webkitCookieManagerProxyProvider.get()
            // The OkHttp jar wraps the WebKit proxy, so cookies set through HTTP calls and through
            // web views share one store.
            return JavaNetCookieJar(cookieManagerProxy) as T
          }
          43 -> {
            val logger = singletonCImpl.loggerProvider.get()
            // ACCEPT_ALL stores every cookie the server sends; this proxy backs the shared cookie
            // jar, the auth repositories and several data sources, so they all see the same cookie
            // state.
            val policy = CookiePolicy.ACCEPT_ALL
            return WebkitCookieManagerProxy(logger, policy) as T
          }
          44 -> {
            val twistTokenDataSource = singletonCImpl.twistTokenDataSourceProvider.get()
            val salesforceTokenDataSource = singletonCImpl.salesforceTokenDataSourceProvider.get()
            return AuthTokenRepositoryImpl(twistTokenDataSource, salesforceTokenDataSource) as T
          }
          45 -> {
            val lazyPreferences = DoubleCheck.a(singletonCImpl.sharedPreferencesProvider)
            val dispatchers = singletonCImpl.coroutineDispatchersProvider.get()
            return TwistTokenDataSourceImpl(lazyPreferences, dispatchers) as T
          }
          46 -> {
            val lazyPreferences = DoubleCheck.a(singletonCImpl.sharedPreferencesProvider)
            val dispatchers = singletonCImpl.coroutineDispatchersProvider.get()
            val logger = singletonCImpl.loggerProvider.get()
            return SalesforceTokenDataSourceImpl(lazyPreferences, dispatchers, logger) as T
          }
          47 -> {
            val logger = singletonCImpl.loggerProvider.get()
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            val cookieJar = singletonCImpl.cookieJarProvider.get()
            val environmentProvider = singletonCImpl.environmentProviderProvider.get()
            val cachedAppConfigOrNullUseCase = singletonCImpl.cachedAppConfigOrNullUseCase()
            val converterFactory = singletonCImpl.kotlinxSerializationConverterFactoryProvider.get()
            val deviceIdLocalDataSource = singletonCImpl.deviceIdLocalDataSourceProvider.get()
            // TwistAuthApi is built with createDefaultRetrofit instead of RetrofitFactory, because
            // RetrofitFactory takes TwistAuthRepository as a dependency; going through the factory
            // here would form a cycle.
            val retrofit = createDefaultRetrofit(
              context,
              converterFactory,
              AuthenticationDiModule.baseUrlFor(BffApi.USER_API, environmentProvider),
              cachedAppConfigOrNullUseCase,
              deviceIdLocalDataSource,
              environmentProvider,
              cookieJar
            )
            // The API is created here and handed straight to the repository; it is not shared
            // through a provider field.
            val api = retrofit.create(TwistAuthApi::class.java)
            Preconditions.c(api)
            val twistTokenDataSource = singletonCImpl.twistTokenDataSourceProvider.get()
            val loginStateRepository = singletonCImpl.loginStateRepositoryProvider.get()
            val cookieManagerProxy = singletonCImpl.webkitCookieManagerProxyProvider.get()
            val analyticLocalDataSource = singletonCImpl.analyticLocalDataSourceProvider.get()
            val analyticRemoteDataSource = singletonCImpl.analyticRemoteDataSourceProvider.get()
            val profileLocalDataSource = singletonCImpl.profileLocalDataSourceProvider.get()
            val json = singletonCImpl.jsonProvider.get()
            val requireCachedAppConfigUseCase = singletonCImpl.requireCachedAppConfigUseCase()
            return TwistAuthRepositoryImpl(
              logger,
              api,
              twistTokenDataSource,
              loginStateRepository,
              cookieManagerProxy,
              analyticLocalDataSource,
              analyticRemoteDataSource,
              profileLocalDataSource,
              json,
              requireCachedAppConfigUseCase
            ) as T
          }
          48 -> return LoginStateRepositoryImpl() as T
          49 -> return AnalyticLocalDataSource() as T
          50 -> {
            val logger = singletonCImpl.loggerProvider.get()
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            // FirebaseAnalytics.getInstance returns the process-wide instance for this context.
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            Preconditions.c(firebaseAnalytics)
            return AnalyticRemoteDataSource(logger, firebaseAnalytics) as T
          }
          51 -> {
            val logger = singletonCImpl.loggerProvider.get()
            val sessionApi = singletonCImpl.sessionApi()
            val salesforceTokenDataSource = singletonCImpl.salesforceTokenDataSourceProvider.get()
            val loginStateRepository = singletonCImpl.loginStateRepositoryProvider.get()
            val cookieManagerProxy = singletonCImpl.webkitCookieManagerProxyProvider.get()
            val analyticLocalDataSource = singletonCImpl.analyticLocalDataSourceProvider.get()
            val analyticRemoteDataSource = singletonCImpl.analyticRemoteDataSourceProvider.get()
            val requireUserInAppDispatchUseCase = singletonCImpl.requireUserInAppDispatchUseCase()
            val isFeatureAvailableUseCase = singletonCImpl.isFeatureAvailableUseCase()
            // IsSfoaEnabledUseCase is built fresh for this repository, so it reads dispatch and
            // feature state each time it is called rather than holding a cached result.
            val isSfoaEnabledUseCase = IsSfoaEnabledUseCase(requireUserInAppDispatchUseCase, isFeatureAvailableUseCase)
            val profileLocalDataSource = singletonCImpl.profileLocalDataSourceProvider.get()
            val environmentProvider = singletonCImpl.environmentProviderProvider.get()
            return SalesforceAuthRepositoryImpl(
              logger,
              sessionApi,
              salesforceTokenDataSource,
              loginStateRepository,
              cookieManagerProxy,
              analyticLocalDataSource,
              analyticRemoteDataSource,
              isSfoaEnabledUseCase,
              profileLocalDataSource,
              environmentProvider
            ) as T
          }
          52 -> {
            val factory = singletonCImpl.retrofitFactoryProvider.get()
            val api = factory.createRetrofit(
              BffApi.USER_API,
              AuthRequirement.ADD_SFID_AND_SLAS_HEADERS_ONLY_FOR_TWIST_LOGGED_IN_USER
            ).create(ProfileApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          53 -> {
            val factory = singletonCImpl.retrofitFactoryProvider.get()
            val api = factory.createRetrofit(
              BffApi.USER_API,
              AuthRequirement.ADD_SFID_AND_SLAS_HEADERS_ONLY_FOR_TWIST_LOGGED_IN_USER
            ).create(ProfileLegacyApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          54 -> {
            val apiEndpointProvider = singletonCImpl.apiEndpointProviderProvider.get()
            val endpointFactory = FacadeApiEndpointFactory(apiEndpointProvider)
            val logger = singletonCImpl.loggerProvider.get()
            val accountApi = singletonCImpl.accountApiProvider.get()
            val profileApi = singletonCImpl.profileApiProvider.get()
            val profileLegacyApi = singletonCImpl.profileLegacyApiProvider.get()
            val sessionApi = singletonCImpl.sessionApi()
            val mapper = AddressHttpErrorMapper()
            val authTokenRepository = singletonCImpl.authTokenRepositoryProvider.get()
            val atgSessionManager = singletonCImpl.atgSessionManagerProvider.get()
            return AccountRemoteFacadeDataSource(
              endpointFactory,
              logger,
              accountApi,
              profileApi,
              profileLegacyApi,
              sessionApi,
              mapper,
              authTokenRepository,
              atgSessionManager
            ) as T
          }
          55 -> {
            val requireCachedAppConfigUseCase = singletonCImpl.requireCachedAppConfigUseCase()
            return ApiEndpointProviderImpl(requireCachedAppConfigUseCase) as T
          }
          56 -> {
            val factory = singletonCImpl.retrofitFactoryProvider.get()
            // TRIGGER_REFRESH_TOKEN lets calls on this API start a token refresh, unlike the
            // ADD_SFID_* modes used for the profile APIs.
            val api = factory.createRetrofit(BffApi.USER_API, AuthRequirement.TRIGGER_REFRESH_TOKEN)
              .create(AccountApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          57 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            val atgSessionRepository = singletonCImpl.atgSessionRepositoryProvider.get()
            val cookieManagerProxy = singletonCImpl.webkitCookieManagerProxyProvider.get()
            val inAppDispatchRepository = singletonCImpl.inAppDispatchRepositoryProvider.get()
            val appConfigRepository = singletonCImpl.appConfigRepositoryProvider.get()
            val userPreferencesRepository = singletonCImpl.userPreferencesRepositoryProvider.get()
            return ATGSessionManagerImpl(
              context,
              atgSessionRepository,
              cookieManagerProxy,
              inAppDispatchRepository,
              appConfigRepository,
              userPreferencesRepository
            ) as T
          }
          58 -> {
            val loginOnActivationApi = singletonCImpl.loginOnActivationApiProvider.get()
            val cookieManagerProxy = singletonCImpl.webkitCookieManagerProxyProvider.get()
            val environmentProvider = singletonCImpl.environmentProviderProvider.get()
            return ATGSessionRepositoryImpl(loginOnActivationApi, cookieManagerProxy, environmentProvider) as T
          }
          59 -> {
            val factory = singletonCImpl.retrofitFactoryProvider.get()
            val requirement = AuthRequirement.TRIGGER_REFRESH_TOKEN
            // getBaseUrl(null) picks the factory's default base URL rather than one tied to a
            // BffApi.
            val baseUrl = factory.getBaseUrl(null)
            // Received cookies are kept, but none are sent with these requests.
            var jar: SaveAllSendNothingCookieJar? = null
            val cookieJar = factory.cookieJar
            if (cookieJar != null) {
              jar = SaveAllSendNothingCookieJar(cookieJar)
            }
            val api = factory.buildRetrofit(baseUrl, jar, authRequirement = requirement)
              .create(LoginOnActivationApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          60 -> {
            val factory = singletonCImpl.retrofitFactoryProvider.get()
            // No auth requirement is passed, so the factory's default applies to this API.
            val api = factory.createRetrofit(BffApi.USER_API).create(UserWorldwideIdApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          61 -> return ConnectedObjectLocalDataSource() as T
          62 -> return RepairLocalDataSource() as T
          63 -> {
            val logger = singletonCImpl.loggerProvider.get()
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            val lazyPreferences = DoubleCheck.a(singletonCImpl.sharedPreferencesProvider)
            val json = singletonCImpl.jsonProvider.get()
            return NotificationsPreferencesRepositoryImpl(logger, context, lazyPreferences, json) as T
          }
          64 -> {
            val logger = singletonCImpl.loggerProvider.get()
            val ordersLocalDataSource = singletonCImpl.ordersLocalDataSourceProvider.get()
            val wishlistLocalDataSource = singletonCImpl.wishlistLocalDataSourceProvider.get()
            val profileLocalDataSource = singletonCImpl.profileLocalDataSourceProvider.get()
            val lazyPreferences = DoubleCheck.a(singletonCImpl.sharedPreferencesProvider)
            val json = singletonCImpl.jsonProvider.get()
            val userConsentsLocalDataSource = UserConsentsLocalDataSource(lazyPreferences, json)
            val connectedObjectLocalDataSource = singletonCImpl.connectedObjectLocalDataSourceProvider.get()
            val repairLocalDataSource = singletonCImpl.repairLocalDataSourceProvider.get()
            val userPreferencesRepository = singletonCImpl.userPreferencesRepositoryProvider.get()
            val avatarLocalDataSource = singletonCImpl.avatarLocalDataSourceProvider.get()
            return LocalCacheRepositoryImpl(
              logger,
              ordersLocalDataSource,
              wishlistLocalDataSource,
              profileLocalDataSource,
              userConsentsLocalDataSource,
              connectedObjectLocalDataSource,
              repairLocalDataSource,
              userPreferencesRepository,
              avatarLocalDataSource
            ) as T
          }
          65 -> return OrdersLocalDataSource() as T
          66 -> return WishlistLocalDataSource() as T
          67 -> return AvatarLocalDataSource() as T
          68 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            val environmentProvider = singletonCImpl.environmentProviderProvider.get()
            return ShortcutRepositoryImpl(context, environmentProvider) as T
          }
          69 -> {
            val featureCheckerProvider = singletonCImpl.featureCheckerProviderProvider.get()
            // The Twist feature flag is derived from the feature checker when this provider is
            // read; whether it is re-read later depends on how this provider is scoped.
            return CoreDiModule.provideTwistFeature(featureCheckerProvider) as T
          }
          70 -> {
            val googleSignInManager = singletonCImpl.googleSignInManagerImpl()
            val twistAuthRepository = singletonCImpl.twistAuthRepositoryProvider.get()
            val socialLoginUseCase = SocialLoginUseCase(twistAuthRepository)
            val requireUserInAppDispatchUseCase = singletonCImpl.requireUserInAppDispatchUseCase()
            val router = AuthenticationActivityRouter()
            val logger = singletonCImpl.loggerProvider.get()
            val sender = singletonCImpl.lvEventSenderProvider.get()
            return WebViewSocialAuthenticationHandlerImpl(
              googleSignInManager,
              socialLoginUseCase,
              requireUserInAppDispatchUseCase,
              router,
              logger,
              sender
            ) as T
          }
          71 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            return CredentialManager.create(context) as T
          }
          72 -> {
            val dispatchers = singletonCImpl.coroutineDispatchersProvider.get()
            val chatManager = singletonCImpl.chatManagerProvider.get()
            val handleChatSystemUseCase = HandleChatSystemUseCase(chatManager)
            // The same chat manager instance is also passed as the platform contract; the cast
            // throws ClassCastException if the bound ChatManager does not implement
            // AndroidPlatformContract.
            val platformContract = singletonCImpl.chatManagerProvider.get() as AndroidPlatformContract
            val requireCachedAppConfigUseCase = singletonCImpl.requireCachedAppConfigUseCase()
            val isFeatureAvailableUseCase = singletonCImpl.isFeatureAvailableUseCase()
            val consentRepository = singletonCImpl.consentRepositoryProvider.get()
            val hasChatConsentUseCase = HasChatConsentUseCase(consentRepository)
            val confirmationDetailsUseCase = singletonCImpl.getConfirmationDetailsUseCase()
            val tracker = singletonCImpl.chatTrackerProvider.get()
            val chatTrackerUseCase = ChatTrackerUseCase(tracker)
            return ChatCoordinator(
              dispatchers,
              handleChatSystemUseCase,
              platformContract,
              requireCachedAppConfigUseCase,
              isFeatureAvailableUseCase,
              hasChatConsentUseCase,
              confirmationDetailsUseCase,
              chatTrackerUseCase
            ) as T
          }
          73 -> {
            val client = singletonCImpl.insideClientProvider.get()
            val tracker = singletonCImpl.chatTrackerProvider.get()
            val verifier = singletonCImpl.urlVerifierProvider.get()
            val logger = singletonCImpl.loggerProvider.get()
            return ChatManagerImpl(client, tracker, verifier, logger) as T
          }
          74 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            // InsideClient comes from the library's getInstance, keyed on the application context;
            // Preconditions.c turns a null result into a failure here.
            val client = InsideClient.getInstance(context)
            Preconditions.c(client)
            return client as T
          }
          75 -> {
            val logger = singletonCImpl.loggerProvider.get()
            val client = singletonCImpl.insideClientProvider.get()
            return ChatTrackerImpl(logger, client) as T
          }
          76 -> {
            val environmentProvider = singletonCImpl.environmentProviderProvider.get()
            return LinkClassifier(environmentProvider) as T
          }
          77 -> {
            val cartApi = singletonCImpl.cartApiProvider.get()
            val publicationCartApi = singletonCImpl.publicationCartApiProvider.get()
            val cartDispatchers = singletonCImpl.coroutineDispatchersProvider.get()
            val cartJson = singletonCImpl.jsonProvider.get()
            // Three cart data sources, BFF, Twist and legacy, are combined; the repository picks
            // which one to use, and each reads dispatchers and Json from shared providers.
            val cartDataSource = CartDataSource(cartApi, publicationCartApi, cartDispatchers, cartJson)
            val twistCartApi = singletonCImpl.twistCartApiProvider.get()
            val authTokenRepository = singletonCImpl.authTokenRepositoryProvider.get()
            val twistDispatchers = singletonCImpl.coroutineDispatchersProvider.get()
            val cartTwistDataSource = CartTwistDataSource(twistCartApi, authTokenRepository, twistDispatchers)
            val logger = singletonCImpl.loggerProvider.get()
            val cartLegacyApi = singletonCImpl.cartLegacyApiProvider.get()
            val legacyDispatchers = singletonCImpl.coroutineDispatchersProvider.get()
            val atgSessionManager = singletonCImpl.atgSessionManagerProvider.get()
            val appConfigRepository = singletonCImpl.appConfigRepositoryProvider.get()
            val legacyJson = singletonCImpl.jsonProvider.get()
            val cartLegacyDataSource = CartLegacyDataSource(
              logger,
              cartLegacyApi,
              legacyDispatchers,
              atgSessionManager,
              appConfigRepository,
              legacyJson
            )
            val cookieManagerProxy = singletonCImpl.webkitCookieManagerProxyProvider.get()
            return CartRepositoryImpl(cartDataSource, cartTwistDataSource, cartLegacyDataSource, cookieManagerProxy) as T
          }
          78 -> {
            val factory = singletonCImpl.retrofitFactoryProvider.get()
            // The cart APIs force the SFID and SLAS headers based on the Twist locale, whether or
            // not a user is logged in.
            val api = factory.createRetrofit(
              BffApi.USER_API,
              AuthRequirement.FORCE_ADD_SFID_AND_SLAS_HEADERS_FOR_TWIST_LOCALE
            ).create(CartApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          79 -> {
            val factory = singletonCImpl.retrofitFactoryProvider.get()
            val api = factory.createBffRetrofit(BffApi.PUBLICATION_API).create(PublicationCartApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          80 -> {
            val factory = singletonCImpl.retrofitFactoryProvider.get()
            val api = factory.createRetrofit(
              BffApi.USER_API,
              AuthRequirement.FORCE_ADD_SFID_AND_SLAS_HEADERS_FOR_TWIST_LOCALE
            ).create(TwistCartApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          81 -> {
            val factory = singletonCImpl.retrofitFactoryProvider.get()
            // With no arguments, the factory's default API and auth handling are used for the
            // legacy cart endpoint.
            val api = factory.createRetrofit().create(CartLegacyApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          82 -> {
            val logger = singletonCImpl.loggerProvider.get()
            return NfcManager(logger) as T
          }
          83 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            return AkamaiSecurityHelper(context) as T
          }
          84 -> {
            val certificateApi = singletonCImpl.certificateApiProvider.get()
            val certificateDetailUrlApi = singletonCImpl.certificateDetailUrlApiProvider.get()
            val authTokenRepository = singletonCImpl.authTokenRepositoryProvider.get()
            val twistTokenDataSource = singletonCImpl.twistTokenDataSourceProvider.get()
            val cookieManagerProxy = singletonCImpl.webkitCookieManagerProxyProvider.get()
            return CertificateRepositoryImpl(
              certificateApi,
              certificateDetailUrlApi,
              authTokenRepository,
              twistTokenDataSource,
              cookieManagerProxy
            ) as T
          }
          85 -> {
            val factory = singletonCImpl.retrofitFactoryProvider.get()
            // Certificates add the SFID header only for a permanent user, which is a narrower rule
            // than the one used for certificate detail URLs.
            val api = factory.createBffRetrofit(
              BffApi.USER_API,
              authRequirement = AuthRequirement.ADD_SFID_HEADER_FOR_PERMANENT_USER
            ).create(CertificateApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          86 -> {
            val factory = singletonCImpl.retrofitFactoryProvider.get()
            val api = factory.createRetrofit(
              BffApi.USER_API,
              AuthRequirement.ADD_SFID_AND_SLAS_HEADERS_ONLY_FOR_TWIST_LOGGED_IN_USER
            ).create(CertificateDetailUrlApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          87 -> {
            val placeApi = singletonCImpl.placeApiProvider.get()
            return PlaceRepositoryImpl(placeApi) as T
          }
          88 -> {
            val factory = singletonCImpl.retrofitFactoryProvider.get()
            // retrofitFor is used for places instead of createBffRetrofit as in the publication
            // cart; the two may configure clients differently.
            val api = factory.retrofitFor(BffApi.PUBLICATION_API).create(PlaceApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          89 -> {
            val addressLocalDataSource = singletonCImpl.addressLocalDataSourceProvider.get()
            val twistDataSource = singletonCImpl.accountRemoteTwistDataSourceProvider.get()
            val facadeDataSource = singletonCImpl.accountRemoteFacadeDataSourceProvider.get()
            val profileLocalDataSource = singletonCImpl.profileLocalDataSourceProvider.get()
            return AddressRepositoryImpl(addressLocalDataSource, twistDataSource, facadeDataSource, profileLocalDataSource) as T
          }
          90 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            val json = singletonCImpl.jsonProvider.get()
            return AddressLocalDataSource(context, json) as T
          }
          91 -> {
            val pathProvider = FormFilePathProvider()
            val reader = singletonCImpl.fileReaderProvider.get()
            val civilityDataSource = CivilityDataSource(pathProvider, reader)
            return CivilityRepositoryImpl(civilityDataSource) as T
          }
          92 -> {
            val dispatchers = singletonCImpl.coroutineDispatchersProvider.get()
            // The form file reader uses Json.Default, not the app-wide appJson, so parsing options
            // for form files can differ from network parsing.
            val json = Json.Default
            // File reads go to the io dispatcher taken from the shared dispatchers.
            val io = dispatchers.io
            return FileReader(json, io) as T
          }
          93 -> {
            val formDataSource = singletonCImpl.formDataSourceProvider.get()
            return FormRepositoryImpl(formDataSource) as T
          }
          94 -> {
            val pathProvider = FormFilePathProvider()
            val reader = singletonCImpl.fileReaderProvider.get()
            return FormSystemDataSource(pathProvider, reader) as T
          }
          95 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            val airportLocalDataSource = singletonCImpl.airportLocalDataSourceProvider.get()
            val airportApi = singletonCImpl.airportApiProvider.get()
            return AirportRepositoryImpl(context, airportLocalDataSource, airportApi) as T
          }
          96 -> return AirportLocalDataSource() as T
          97 -> {
            val factory = singletonCImpl.retrofitFactoryProvider.get()
            val api = factory.airportRetrofit.create(AirportApi::class.java)
            Preconditions.c(api)
            return api as T
          }
          98 -> return LightUpRepositoryImpl() as T
          99 -> {
            val logger = singletonCImpl.loggerProvider.get()
            val watchApi = singletonCImpl.watchApiProvider.get()
            val watchApiV2 = singletonCImpl.watchApiV2Provider.get()
            val sendEmailApi = singletonCImpl.sendEmailApiProvider.get()
            val productApi = singletonCImpl.productApiProvider.get()
            // Watch data uses its own SharedPreferences, separate from the encrypted shared file.
            val preferences = singletonCImpl.watchSharedPreferencesProvider.get()
            val connectedObjectLocalDataSource = singletonCImpl.connectedObjectLocalDataSourceProvider.get()
            val authTokenRepository = singletonCImpl.authTokenRepositoryProvider.get()
            return WatchRepositoryImpl(
              logger,
              watchApi,
              watchApiV2,
              sendEmailApi,
              productApi,
              preferences,
              connectedObjectLocalDataSource,
              authTokenRepository
            ) as T
          }
          else -> throw AssertionError(id)
        }
      }
    }
  }
}
