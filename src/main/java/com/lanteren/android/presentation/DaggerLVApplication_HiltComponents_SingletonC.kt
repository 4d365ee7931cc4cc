/*
 * Builds the application-wide Hilt/Dagger object graph, plus the builders for its
 * activity-retained, activity and fragment child components. The SingletonCImpl constructor stores
 * the seven modules and wraps the binding ids in caching providers: DoubleCheck for most,
 * SingleCheck for id 13. Each wrapper sits around a SwitchingProvider that knows only its id. The
 * constructor then points many typed alias fields at those same wrappers, without ever calling
 * get. Resolution happens later: SwitchingProvider.get picks get0, get1 or get2 by id / 100, and
 * each case builds its object by calling get on other wrappers or aliases, so a cached binding is
 * built on first use and shared afterwards. Helper methods such as createAnalyticsTracker or
 * createIsFeatureAvailableUseCase are not cached and build new objects on every call, sharing only
 * the cached bindings beneath them. Because the aliases are set only at the end of the
 * constructor, no get may run before the constructor returns.
 */
package com.lanteren.android.presentation

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.webkit.CookieManager
import androidx.credentials.CredentialManager
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.fragment.app.Fragment
import androidx.hilt.work.HiltWorkerFactory
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.work.ListenableWorker
import androidx.media3.datasource.cache.CacheDataSource
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.core.platform.serialization.appJson
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.core.schedulers.CoroutineDispatchersModule
import com.lanteren.android.data.account.address.model.common.mapper.AddressHttpErrorMapper
import com.lanteren.android.data.analytics.builder.AnalyticsHitBuilder
import com.lanteren.android.data.analytics.builder.CrashlyticsAnalyticsHitBuilder
import com.lanteren.android.data.analytics.builder.FirebaseUserPropertyBuilder
import com.lanteren.android.data.analytics.builder.SensorsDataUserPropertyBuilder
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
import com.lanteren.android.data.api.bff.publication.LandingPageApi
import com.lanteren.android.data.api.bff.publication.LegalConsentApi
import com.lanteren.android.data.api.bff.publication.MaintenanceApi
import com.lanteren.android.data.api.bff.publication.PlaceApi
import com.lanteren.android.data.api.bff.publication.PortalApi
import com.lanteren.android.data.api.bff.publication.PublicationCartApi
import com.lanteren.android.data.api.bff.publication.SpotlightApi
import com.lanteren.android.data.api.bff.publication.StoreModeApi
import com.lanteren.android.data.api.bff.publication.StoryApi
import com.lanteren.android.data.api.bff.publication.TelneTixApi
import com.lanteren.android.data.api.bff.publication.VideoApi
import com.lanteren.android.data.api.bff.user.AppointmentApi
import com.lanteren.android.data.api.bff.user.BackInStockApi
import com.lanteren.android.data.api.bff.user.CareServicesBffApi
import com.lanteren.android.data.api.bff.user.CartApi
import com.lanteren.android.data.api.bff.user.CertificateApi
import com.lanteren.android.data.api.bff.user.CertificateDetailUrlApi
import com.lanteren.android.data.api.bff.user.ExclusiveSalesApi
import com.lanteren.android.data.api.bff.user.Model3dApi
import com.lanteren.android.data.api.bff.user.OrderExchangeApi
import com.lanteren.android.data.api.bff.user.OrdersApi
import com.lanteren.android.data.api.bff.user.OrdersLegacyApi
import com.lanteren.android.data.api.bff.user.PassApi
import com.lanteren.android.data.api.bff.user.ProfileApi
import com.lanteren.android.data.api.bff.user.ProfileLegacyApi
import com.lanteren.android.data.api.bff.user.RepairApi
import com.lanteren.android.data.api.bff.user.SendEmailApi
import com.lanteren.android.data.api.bff.user.StoreModeWelcomeApi
import com.lanteren.android.data.api.bff.user.TwistAccountApi
import com.lanteren.android.data.api.bff.user.TwistAuthApi
import com.lanteren.android.data.api.bff.user.TwistCartApi
import com.lanteren.android.data.api.bff.user.UserWorldwideIdApi
import com.lanteren.android.data.api.bff.user.WellaNixApi
import com.lanteren.android.data.api.bff.user.WishlistApi
import com.lanteren.android.data.api.connectivity.AirportApi
import com.lanteren.android.data.api.connectivity.WatchApi
import com.lanteren.android.data.api.connectivity.WatchApiV2
import com.lanteren.android.data.api.legacymulesoft.AccountApi
import com.lanteren.android.data.api.legacymulesoft.CareServicesApi
import com.lanteren.android.data.api.legacymulesoft.CartLegacyApi
import com.lanteren.android.data.api.legacymulesoft.LegacyWishlistApi
import com.lanteren.android.data.api.legacymulesoft.LoginOnActivationApi
import com.lanteren.android.data.api.legacymulesoft.SessionApi
import com.lanteren.android.data.api.legacymulesoft.WardrobingApi
import com.lanteren.android.data.audioplayer.AudioPlayerControllerImpl
import com.lanteren.android.data.audioplayer.di.ControllerDiModule
import com.lanteren.android.data.automatedtest.AutomatedTestRepositoryProdImpl
import com.lanteren.android.data.connectivity.camera.QRCodeFeature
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
import com.lanteren.android.data.datasource.avatar.AvatarRemoteDataSource
import com.lanteren.android.data.datasource.avatar.SavedUserAvatarLocalDataSource
import com.lanteren.android.data.datasource.careservice.CareServicesBffRemoteDataSource
import com.lanteren.android.data.datasource.careservice.CareServicesBffRemoteDataSourceImpl
import com.lanteren.android.data.datasource.cart.bff.CartDataSource
import com.lanteren.android.data.datasource.cart.legacy.CartLegacyDataSource
import com.lanteren.android.data.datasource.cart.twist.CartTwistDataSource
import com.lanteren.android.data.datasource.catalog.CatalogLocalDataSource
import com.lanteren.android.data.datasource.catalog.QuaroVoLocalDataSource
import com.lanteren.android.data.datasource.config.AbTestLocalDataSource
import com.lanteren.android.data.datasource.config.AppConfigLocalDataSource
import com.lanteren.android.data.datasource.config.AppConfigRemoteDataSource
import com.lanteren.android.data.datasource.config.AppLinkLocalDataSource
import com.lanteren.android.data.datasource.config.ConfigsVersionLocalDataSource
import com.lanteren.android.data.datasource.config.ConfigsVersionRemoteDataSource
import com.lanteren.android.data.datasource.config.ConnectedObjectsConfigLocalDataSource
import com.lanteren.android.data.datasource.config.ConnectedObjectsConfigRemoteDataSource
import com.lanteren.android.data.datasource.connectivity.AirportLocalDataSource
import com.lanteren.android.data.datasource.connectivity.CameraLocalDataSource
import com.lanteren.android.data.datasource.connectivity.ConnectedObjectLocalDataSource
import com.lanteren.android.data.datasource.consents.UserConsentsLocalDataSource
import com.lanteren.android.data.datasource.deeplink.DeepLinkCacheDataSource
import com.lanteren.android.data.datasource.deeplink.DeepLinkCacheLocalDataSourceImpl
import com.lanteren.android.data.datasource.di.DataSourceDiModule
import com.lanteren.android.data.datasource.dispatch.DispatchLocalStorageDataSource
import com.lanteren.android.data.datasource.dispatch.DispatchMemCacheDataSource
import com.lanteren.android.data.datasource.dispatch.DispatchRemoteDataSource
import com.lanteren.android.data.datasource.endpoint.FacadeApiEndpointFactory
import com.lanteren.android.data.datasource.inappbanner.InAppBannerMemCacheDataSource
import com.lanteren.android.data.datasource.maintenance.MaintenanceRemoteDataSource
import com.lanteren.android.data.datasource.orders.OrdersLocalDataSource
import com.lanteren.android.data.datasource.pass.MultipartParser
import com.lanteren.android.data.datasource.pass.PassLocalDataSource
import com.lanteren.android.data.datasource.pass.PassNetworkDataSource
import com.lanteren.android.data.datasource.pdp.BeautyLocalDataSource
import com.lanteren.android.data.datasource.pdp.CustomizationLocalDataSource
import com.lanteren.android.data.datasource.pdp.GetProductAvailabilitiesATGDataSource
import com.lanteren.android.data.datasource.pdp.GetProductAvailabilitiesTwistDataSource
import com.lanteren.android.data.datasource.pdp.GetProductDataSource
import com.lanteren.android.data.datasource.profile.ProfileLocalDataSource
import com.lanteren.android.data.datasource.repair.RepairLocalDataSource
import com.lanteren.android.data.datasource.securitybreachnotice.SecurityBreachNoticeLocalDataSource
import com.lanteren.android.data.datasource.wishlist.WishlistLocalDataSource
import com.lanteren.android.data.datasource.wishlist.WishlistRemoteDataSource
import com.lanteren.android.data.di.datastore.userDataStore
import com.lanteren.android.data.di.sharedpreferences.getEncryptedPreferences
import com.lanteren.android.data.di.sharedpreferences.getPreferences
import com.lanteren.android.data.localization.LanguageManagerImpl
import com.lanteren.android.data.net.atg.ATGSessionManager
import com.lanteren.android.data.net.cookiejar.SaveAllSendNothingCookieJar
import com.lanteren.android.data.net.interceptor.DeviceIdInterceptor
import com.lanteren.android.data.net.interceptor.MobileCorrelationIdInterceptor
import com.lanteren.android.data.net.serialization.di.SerializationModule
import com.lanteren.android.data.net.serialization.retrofit.KotlinxSerializationConverterFactory
import com.lanteren.android.data.repository.AccessibilityPreferencesRepositoryImpl
import com.lanteren.android.data.repository.AirportRepositoryImpl
import com.lanteren.android.data.repository.AppInitializationRepositoryImpl
import com.lanteren.android.data.repository.AppLinkRepositoryImpl
import com.lanteren.android.data.repository.AppVersionRepositoryImpl
import com.lanteren.android.data.repository.AuthTokenRepositoryImpl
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
import com.lanteren.android.data.repository.ConsentRepositoryImpl
import com.lanteren.android.data.repository.CrashlyticsAnalyticsRepositoryImpl
import com.lanteren.android.data.repository.DeepLinkCacheRepositoryImpl
import com.lanteren.android.data.repository.DispatchAreaListRepositoryImpl
import com.lanteren.android.data.repository.EarphoneRepositoryImpl
import com.lanteren.android.data.repository.ExclusiveSalesRepositoryImpl
import com.lanteren.android.data.repository.FeedRepositoryImpl
import com.lanteren.android.data.repository.HorizonSpeakerRepositoryImpl
import com.lanteren.android.data.repository.InAppBannerRepositoryImpl
import com.lanteren.android.data.repository.InAppDispatchRepositoryImpl
import com.lanteren.android.data.repository.LandingPageRepositoryImpl
import com.lanteren.android.data.repository.LastViewedProductRepositoryImpl
import com.lanteren.android.data.repository.LegalConsentRepositoryImpl
import com.lanteren.android.data.repository.LightUpRepositoryImpl
import com.lanteren.android.data.repository.LocalCacheRepositoryImpl
import com.lanteren.android.data.repository.LoggerAnalyticsRepositoryImpl
import com.lanteren.android.data.repository.LoginStateRepositoryImpl
import com.lanteren.android.data.repository.MaintenanceRepositoryImpl
import com.lanteren.android.data.repository.MeltaLinRepositoryImpl
import com.lanteren.android.data.repository.Model3dAssetRepositoryImpl
import com.lanteren.android.data.repository.NotificationsPreferencesRepositoryImpl
import com.lanteren.android.data.repository.OnlineStoreAppointmentRepositoryImpl
import com.lanteren.android.data.repository.OpenAppTimestampRepositoryImpl
import com.lanteren.android.data.repository.PassRepositoryImpl
import com.lanteren.android.data.repository.PermissionsRepositoryImpl
import com.lanteren.android.data.repository.PhoneLocaleRepositoryImpl
import com.lanteren.android.data.repository.PlaceRepositoryImpl
import com.lanteren.android.data.repository.PortalRepositoryImpl
import com.lanteren.android.data.repository.ProductRepositoryImpl
import com.lanteren.android.data.repository.RecommendedSourceRepositoryImpl
import com.lanteren.android.data.repository.RepairRepositoryImpl
import com.lanteren.android.data.repository.SearchHistoryRepositoryImpl
import com.lanteren.android.data.repository.SearchRepositoryImpl
import com.lanteren.android.data.repository.SecurityBreachNoticeRepositoryImpl
import com.lanteren.android.data.repository.SharedPreferencesRepositoryImpl
import com.lanteren.android.data.repository.SpotlightRepositoryImpl
import com.lanteren.android.data.repository.StoreModeRepositoryImpl
import com.lanteren.android.data.repository.StoreRepositoryImpl
import com.lanteren.android.data.repository.StoryRepositoryImpl
import com.lanteren.android.data.repository.TelneTixRepositoryImpl
import com.lanteren.android.data.repository.TravelRepositoryImpl
import com.lanteren.android.data.repository.UserPreferencesRepositoryImpl
import com.lanteren.android.data.repository.VideoPreloadWorker
import com.lanteren.android.data.repository.VideoPreloadWorker_AssistedFactory
import com.lanteren.android.data.repository.VideoRepositoryImpl
import com.lanteren.android.data.repository.WatchRepositoryImpl
import com.lanteren.android.data.repository.WatchV3RepositoryImpl
import com.lanteren.android.data.repository.WellaNixRepositoryImpl
import com.lanteren.android.data.time.SystemTimeProvider
import com.lanteren.android.domain.repository.MaintenanceRepository
import com.lanteren.android.domain.repository.ConnectedObjectsConfigRepository
import com.lanteren.android.domain.repository.ConfigsVersionRepository
import com.lanteren.android.domain.provider.api.ApiEndpointProvider
import com.lanteren.android.domain.provider.buildconfig.BuildConfigProvider
import com.lanteren.android.domain.provider.environment.EnvironmentProvider
import com.lanteren.android.domain.provider.feature.FeatureCheckerProvider
import com.lanteren.android.domain.repository.ATGSessionRepository
import com.lanteren.android.domain.repository.AccessibilityPreferencesRepository
import com.lanteren.android.domain.repository.AccountRepository
import com.lanteren.android.domain.repository.AnalyticsRepository
import com.lanteren.android.domain.repository.AppConfigRepository
import com.lanteren.android.domain.repository.AppVersionProvider
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.AuthTokenRepository
import com.lanteren.android.domain.repository.AutomatedTestRepository
import com.lanteren.android.domain.repository.CartRepository
import com.lanteren.android.domain.repository.ConsentRepository
import com.lanteren.android.domain.repository.InAppBannerRepository
import com.lanteren.android.domain.repository.InAppDispatchRepository
import com.lanteren.android.domain.repository.LocalCacheRepository
import com.lanteren.android.domain.repository.LoginStateRepository
import com.lanteren.android.domain.repository.NotificationsPreferencesRepository
import com.lanteren.android.domain.repository.SalesforceAuthRepository
import com.lanteren.android.domain.repository.ScreenshotRepository
import com.lanteren.android.domain.repository.SharedPreferencesRepository
import com.lanteren.android.domain.repository.ShortcutRepository
import com.lanteren.android.domain.repository.TwistAuthRepository
import com.lanteren.android.domain.repository.UserPreferencesRepository
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.service.feature.TwistFeature
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.account.accessibility.GetAccessibilityValueUseCase
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.authentication.social.SocialLoginUseCase
import com.lanteren.android.domain.usecase.automatedtest.IsUiTestUseCase
import com.lanteren.android.domain.usecase.cart.GetConfirmationDetailsUseCase
import com.lanteren.android.domain.usecase.chat.ChatTrackerUseCase
import com.lanteren.android.domain.usecase.chat.HandleChatSystemUseCase
import com.lanteren.android.domain.usecase.chat.IsChatEnabledUseCase
import com.lanteren.android.domain.usecase.chat.StreamChatEventUseCase
import com.lanteren.android.domain.usecase.config.CachedAppConfigOrNullUseCase
import com.lanteren.android.domain.usecase.config.DetermineFeatureStatusFromConfigsUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.config.IsSfoaEnabledUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.GetUserInAppDispatchOrNullUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.inappbanner.ClearActiveInAppBannerUseCase
import com.lanteren.android.domain.usecase.inappbanner.ObserveActiveInAppBannerUseCase
import com.lanteren.android.domain.usecase.inappbanner.SaveActiveInAppBannerUseCase
import com.lanteren.android.domain.usecase.privacy.GetConsentForCustomizationUseCase
import com.lanteren.android.domain.usecase.privacy.consent.chat.HasChatConsentUseCase
import com.lanteren.android.domain.usecase.privacy.consent.chat.UpdateChatConsentUseCase
import com.lanteren.android.presentation.chat.ChatAttachable
import com.lanteren.android.presentation.LVApplication_HiltComponents
import com.lanteren.android.presentation.broadcast.ShareBroadcastReceiver
import com.lanteren.android.presentation.chat.ChatCoordinator
import com.lanteren.android.presentation.chat.consent.ChatConsentDelegateImpl
import com.lanteren.android.presentation.contact.ContactUsDelegateImpl
import com.lanteren.android.presentation.contact.ContactUsTracker
import com.lanteren.android.presentation.di.AppModule
import com.lanteren.android.presentation.di.BuildConfigDiModule
import com.lanteren.android.presentation.di.EnvironmentImpl
import com.lanteren.android.presentation.di.auth.AuthenticationDiModule
import com.lanteren.android.presentation.di.core.CoreDiModuleTwistFeature
import com.lanteren.android.presentation.di.provider.ApiEndpointProviderImpl
import com.lanteren.android.presentation.di.provider.FeatureCheckerProviderImpl
import com.lanteren.android.presentation.di.provider.SdkVersionProviderImpl
import com.lanteren.android.presentation.di.provider.WebViewCookieCleanerImpl
import com.lanteren.android.presentation.inappbanner.InAppBannerStateHolder
import com.lanteren.android.presentation.inappbanner.InAppBannerSupervisor
import com.lanteren.android.presentation.legacy.dependonviolation.data.account.address.repository.AddressRepositoryImpl
import com.lanteren.android.presentation.legacy.dependonviolation.data.account.orders.repository.OrderRepositoryImpl
import com.lanteren.android.presentation.legacy.dependonviolation.data.account.wishlist.repository.WishlistRepositoryImpl
import com.lanteren.android.presentation.legacy.dependonviolation.data.cart.repository.CartRepositoryImpl
import com.lanteren.android.presentation.legacy.dependonviolation.data.repository.ATGSessionRepositoryImpl
import com.lanteren.android.presentation.legacy.dependonviolation.data.repository.SalesforceAuthRepositoryImpl
import com.lanteren.android.presentation.legacy.dependonviolation.data.repository.TwistAuthRepositoryImpl
import com.lanteren.android.presentation.legacy.violation.data.account.common.datasource.AccountRemoteFacadeDataSource
import com.lanteren.android.presentation.legacy.violation.data.account.common.datasource.AccountRemoteTwistDataSource
import com.lanteren.android.presentation.legacy.violation.data.account.orders.datasource.InvoiceDataSource
import com.lanteren.android.presentation.legacy.violation.data.account.orders.datasource.OrdersRemoteDataSource
import com.lanteren.android.presentation.legacy.violation.data.account.profile.repository.AccountRepositoryImpl
import com.lanteren.android.presentation.legacy.violation.data.account.wishlist.datasource.legacy.WishlistAtgDataSource
import com.lanteren.android.presentation.legacy.violation.data.analytics.builder.FirebaseAnalyticsHitBuilder
import com.lanteren.android.presentation.legacy.violation.data.analytics.builder.SensorsDataAnalyticsHitBuilder
import com.lanteren.android.presentation.legacy.violation.data.appsflyer.AppsFlyerRepositoryImpl
import com.lanteren.android.presentation.legacy.violation.data.atg.ATGSessionManagerImpl
import com.lanteren.android.presentation.legacy.violation.data.config.datasource.AppVersionProviderImpl
import com.lanteren.android.presentation.legacy.violation.data.config.repository.AppConfigRepositoryImpl
import com.lanteren.android.presentation.legacy.violation.data.di.api.ApiDiModule
import com.lanteren.android.presentation.legacy.violation.data.monitoring.DynatraceMonitor
import com.lanteren.android.presentation.legacy.violation.data.net.EnvironmentProviderImpl
import com.lanteren.android.presentation.legacy.violation.data.net.ProdUrls
import com.lanteren.android.presentation.legacy.violation.data.net.cookiejar.WebkitCookieManagerProxy
import com.lanteren.android.presentation.legacy.violation.data.net.factory.AuthRequirement
import com.lanteren.android.presentation.legacy.violation.data.net.factory.BffApi
import com.lanteren.android.presentation.legacy.violation.data.net.factory.RetrofitFactory
import com.lanteren.android.presentation.legacy.violation.data.net.factory.createRetrofit
import com.lanteren.android.presentation.legacy.violation.data.net.interceptor.AkamaiBotProtectionInterceptor
import com.lanteren.android.presentation.legacy.violation.data.net.interceptor.BOLocaleInterceptor
import com.lanteren.android.presentation.legacy.violation.data.net.interceptor.UserAgentInterceptor
import com.lanteren.android.presentation.legacy.violation.data.repository.AnalyticsWrapperRepositoryImpl
import com.lanteren.android.presentation.legacy.violation.data.repository.AppointmentRepositoryImpl
import com.lanteren.android.presentation.legacy.violation.data.repository.CareServicesRepositoryImpl
import com.lanteren.android.presentation.legacy.violation.data.repository.CertificateRepositoryImpl
import com.lanteren.android.presentation.legacy.violation.data.repository.FirebaseAnalyticsRepositoryImpl
import com.lanteren.android.presentation.legacy.violation.data.repository.LoggerRepositoryTimberImpl
import com.lanteren.android.presentation.legacy.violation.data.repository.NotificationsManagerRepositoryImpl
import com.lanteren.android.presentation.legacy.violation.data.repository.RenviVelRepositoryImpl
import com.lanteren.android.presentation.legacy.violation.data.repository.ScreenshotRepositoryImpl
import com.lanteren.android.presentation.legacy.violation.data.repository.SensorsDataAnalyticsRepositoryImpl
import com.lanteren.android.presentation.legacy.violation.data.repository.ShortcutRepositoryImpl
import com.lanteren.android.presentation.legacy.violation.data.repository.WardrobingRepositoryImpl
import com.lanteren.android.presentation.legacy.violation.data.repository.catalog.CatalogRepositoryImpl
import com.lanteren.android.presentation.legacy.violation.domain.usecase.config.GetLanguageTagOfFacadeMyLVApiUrlUseCase
import com.lanteren.android.presentation.link.WebViewSocialAuthenticationHandlerImpl
import com.lanteren.android.presentation.link.parsing.LinkClassifier
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.push.NotificationsManager
import com.lanteren.android.presentation.push.NotificationsSDKManager
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.appsflyer.AppsFlyerTrackerImpl
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivityRouter
import com.lanteren.android.presentation.screen.authentication.accountmanager.GoogleSignInManagerImpl
import com.lanteren.android.presentation.screen.certificates.nfc.NfcManager
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.LVTrunkDeviceManager
import com.lanteren.android.presentation.screen.feed.FeedTracker
import com.lanteren.android.presentation.screen.filter.quickaccess.FilterCommand
import com.lanteren.android.presentation.screen.options.notifications.NotificationsPreferencesTracker
import com.lanteren.android.presentation.screen.pdp.components.contextualsizing.ContextualSizingTracker
import com.lanteren.android.presentation.screen.pdp.vto.beauty.tracking.SelraTiaTracker
import com.lanteren.android.presentation.screen.tracking.LegalConsentsTracker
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
import com.lanteren.foundation.model.domain.model.time.TimeProvider
import com.zenberix.insidewebsdkandroid.InsideClient
import dagger.Lazy
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.SingleCheck
import java.net.CookiePolicy
import kotlinx.serialization.json.Json
import okhttp3.CookieJar
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import retrofit2.Retrofit

// Singleton component implementation. The constructor wires the binding providers together.
internal class DaggerLVApplication_HiltComponents_SingletonC private constructor() {
    /**
     * Holds the singleton-scoped graph. Its fields come in two sets: val wrappers created in the
     * constructor, named by binding id or by a role, and lateinit aliases that the
     * SwitchingProvider cases read. Several vals and aliases carry a name that belongs to a
     * different type than the binding they hold. When changing a dependency, follow the id passed
     * to SwitchingProvider rather than the field name.
     */
    internal class SingletonCImpl : LVApplication_HiltComponents.SingletonC {
        /**
         * Refers back to this same instance. SwitchingProvider instances and the child-component
         * builders receive it, so that from any binding they can reach every wrapper and helper
         * method of the graph.
         */
        val singletonCImpl: DaggerLVApplication_HiltComponents_SingletonC.SingletonCImpl

        val coroutineDispatchersModule: CoroutineDispatchersModule

        /**
         * Source of the application Context and Application. Bindings pass it to
         * ApplicationContextModule_ProvideContextFactory.provideContext each time one of them is
         * built, and the companion accessor exposes it statically.
         */
        val applicationContextModule: ApplicationContextModule

        val buildConfigDiModule: BuildConfigDiModule

        val serializationModule: SerializationModule

        val apiDiModule: ApiDiModule

        val authenticationDiModule: AuthenticationDiModule

        val controllerDiModule: ControllerDiModule

        /**
         * Wrapper for binding 1, a new EnvironmentImpl. Binding 0 reads this field to build the
         * LoggerImpl, so the logger and the environment are created together on first use.
         */
        val bindingProvider1: Provider<Environment>

        /**
         * Wrapper for binding 0, the LoggerImpl that most bindings and LVApplication receive.
         * bindLoggerProvider is set to this same wrapper, so both names yield one logger.
         */
        val loggerProvider: Provider<Logger>

        /**
         * Wrapper for binding 4, the CoroutineDispatchers read from CoroutineDispatchersModule.
         * coroutineDispatchersProvider aliases it, and bindings 205, 209 and 210 read it by this
         * val name; all of them get the same dispatchers.
         */
        val coroutineDispatchers: Provider<CoroutineDispatchers>

        /**
         * Wrapper for binding 6, a new InAppBannerMemCacheDataSource. Binding 5 reads it through
         * the inAppBannerMemCacheDataSourceProvider alias.
         */
        val bindingProvider6: Provider<*>

        /**
         * Wrapper for binding 5, InAppBannerRepositoryImpl. Both inAppBannerRepositoryProvider and
         * inAppBannerRepositoryImplProvider alias it, so every reader shares one repository and
         * therefore one banner cache.
         */
        val bindingProvider5: Provider<*>

        /**
         * Wrapper for binding 3, the InAppBannerStateHolder built from three banner use cases.
         * Binding 2 reads it through inAppBannerStateHolderProvider.
         */
        val bindingProvider3: Provider<*>

        /**
         * Wrapper for binding 2, the InAppBannerSupervisor that inject(LVApplication) hands to the
         * application. Its first get also builds bindings 3, 4, 5 and 6.
         */
        val bindingProvider2: Provider<*>

        /**
         * Wrapper for binding 8, an LVEventSender over the shared logger. lvEventSenderProvider
         * aliases it, so the trunk device manager, avatar repository, notifications manager and
         * contact-us delegate all send through one sender.
         */
        val lvEventSender: Provider<*>

        /**
         * Wrapper for binding 7, the LVTrunkDeviceManager injected into LVApplication. It is built
         * from the event sender and the Application object.
         */
        val bindingProvider7: Provider<*>

        /**
         * Wrapper for binding 9, the BuildConfigProvider read from BuildConfigDiModule and checked
         * for null.
         */
        val buildConfigProvider: Provider<*>

        /**
         * Wrapper for binding 10, a new AutomatedTestRepositoryProdImpl. inject(LVApplication)
         * wraps it in a fresh IsUiTestUseCase.
         */
        val automatedTestRepository: Provider<*>

        /**
         * Wrapper for binding 12, the preferences opened with getEncryptedPreferences under the
         * name SP_MYLV_ENC. The sharedPreferencesProvider alias points here, and most token stores
         * and local data sources read it, usually through DoubleCheck.lazy so the file opens on
         * first use.
         */
        val bindingProvider12: Provider<SharedPreferences>

        /**
         * Wrapper for binding 11, EnvironmentProviderImpl over the SP_MYLV_ENC preferences.
         * environmentProviderProvider and environmentProviderImplProvider alias it; bindings 106,
         * 160 and 194 and several helper methods read this val directly. All of them get the same
         * instance.
         */
        val environmentProvider: Provider<EnvironmentProvider>

        /**
         * Wrapper for binding 14, the data cache of AppModule.cacheFactory. It yields null when
         * that factory is null. Each VideoPreloadWorker receives whatever value it holds.
         */
        val bindingProvider14: Provider<*>

        /**
         * Despite its name, wraps binding 13, the VideoPreloadWorker assisted factory, in a
         * SingleCheck. inject(LVApplication) puts it as the only entry of the worker factory map.
         */
        val atgSessionProvider: Provider<*>

        /**
         * Wrapper for binding 19, the shared appJson instance, checked for null. Readers reach it
         * through jsonProvider.
         */
        val bindingProvider19: Provider<*>

        /**
         * Wrapper for binding 20, the DispatchMemCacheDataSource from DataSourceDiModule. Bindings
         * 18, 145 and 148 all read it through dispatchMemCacheDataSourceProvider and therefore
         * share one memory cache.
         */
        val bindingProvider20: Provider<*>

        /**
         * Wrapper for binding 18, InAppDispatchRepositoryImpl. The dispatch use cases built by
         * getUserInAppDispatchOrNullUseCase and createRequireUserInAppDispatchUseCase wrap this
         * one repository on every call.
         */
        val inAppDispatchRepository: Provider<*>

        /**
         * Wrapper for binding 17, ConsentRepositoryImpl. It is read by the Firebase, SensorsData
         * and Crashlytics repositories, the chat consent use cases, customization consent and the
         * chat coordinator.
         */
        val consentRepository: Provider<*>

        /**
         * Wrapper for binding 21, UserPreferencesRepositoryImpl over lazily opened SP_MYLV_ENC
         * preferences. userPreferencesRepositoryProvider points here, not at the val named
         * userPreferencesRepository.
         */
        val bindingProvider21: Provider<*>

        /**
         * Despite its name, wraps binding 16, FirebaseAnalyticsRepositoryImpl.
         * firebaseAnalyticsRepositoryProvider aliases it for the analytics wrapper of binding 15.
         */
        val userPreferencesRepository: Provider<*>

        /**
         * Wrapper for binding 24, the Preferences DataStore taken from context.userDataStore.
         * Binding 23 reads it through dataStoreProvider.
         */
        val bindingProvider24: Provider<*>

        /**
         * Wrapper for binding 23, ProfileLocalDataSource over the DataStore. It is shared by the
         * SensorsData repository, both auth repositories, the account and address repositories and
         * the local cache.
         */
        val bindingProvider23: Provider<*>

        /**
         * Wrapper for binding 22, SensorsDataAnalyticsRepositoryImpl, one of the four repositories
         * behind binding 15.
         */
        val bindingProvider22: Provider<*>

        /**
         * Wrapper for binding 25, CrashlyticsAnalyticsRepositoryImpl, built with the consent
         * repository and build config.
         */
        val bindingProvider25: Provider<*>

        /**
         * Wrapper for binding 26, LoggerAnalyticsRepositoryImpl over the shared logger.
         */
        val bindingProvider26: Provider<*>

        /**
         * Wrapper for binding 15, AnalyticsWrapperRepositoryImpl. Trackers and
         * LoggerRepositoryTimberImpl take it through DoubleCheck.lazy. That Lazy resolves to this
         * same cached instance, but only when first used.
         */
        val analyticsProvider: Provider<AnalyticsWrapperRepository>

        /**
         * Wrapper for binding 27, ScreenshotRepositoryImpl, returned by getScreenshotRepository.
         */
        val bindingProvider27: Provider<*>

        /**
         * Despite its name, wraps binding 32, the preferences named app_config_sp. Bindings 30 and
         * 31 store the app config there, and binding 197 reads it lazily.
         */
        val appConfigProvider: Provider<*>

        /**
         * Wrapper for binding 33, DeviceIdLocalDataSource. It is shared by the ConfigurationApi
         * client, RetrofitFactory, the two directly built auth clients and DynatraceMonitor, so
         * every one of them sends the same device id.
         */
        val deviceIdLocalDataSource: Provider<*>

        /**
         * Wrapper for binding 31, the ConfigurationApi with its own OkHttp client. Bindings 30,
         * 138 and 150 each wrap it in a remote data source.
         */
        val bindingProvider31: Provider<*>

        /**
         * Wrapper for binding 30, AppConfigRepositoryImpl. The config use cases created by the
         * helper methods wrap this one repository on each call.
         */
        val appConfigRepository: Provider<*>

        /**
         * The raw SwitchingProvider for binding 34, with no cache of its own. The three
         * DoubleCheck wrappers accountRemoteTwistDataSource, checkedProvider34B and
         * checkedProvider34C are built over it.
         */
        val switchingProvider34: Provider<Any>

        /**
         * Despite its name, this is the first DoubleCheck over binding 34,
         * SharedPreferencesRepositoryImpl. Each DoubleCheck caches on its own, so this wrapper and
         * the two other wrappers of binding 34 each build and keep their own instance on first
         * use.
         */
        val accountRemoteTwistDataSource: Provider<*>

        /**
         * Wrapper for binding 29, FeatureCheckerProviderImpl over an IsFeatureAvailableUseCase
         * that this binding keeps for the life of the graph.
         */
        val bindingProvider29: Provider<*>

        /**
         * Wrapper for binding 28, AccessibilityPreferencesRepositoryImpl.
         * getAccessibilityValueUseCase wraps it for NotificationBuilder.
         */
        val accessibilityPreferencesRepository: Provider<*>

        /**
         * Wrapper for binding 36, NotificationsPreferencesTracker. Binding 35 reads it through
         * notificationsPreferencesTrackerProvider.
         */
        val bindingProvider36: Provider<*>

        /**
         * Wrapper for binding 41, a KotlinxSerializationConverterFactory over the shared Json. It
         * goes to RetrofitFactory, to binding 47 and to createSessionApi.
         */
        val bindingProvider41: Provider<*>

        /**
         * Wrapper for binding 43, WebkitCookieManagerProxy with CookiePolicy.ACCEPT_ALL. The
         * cookie jar of binding 42 and the account, auth, ATG, cart and certificate bindings share
         * this one proxy.
         */
        val bindingProvider43: Provider<*>

        /**
         * Wrapper for binding 42, the JavaNetCookieJar over the proxy of binding 43.
         * RetrofitFactory and binding 47 receive it.
         */
        val bindingProvider42: Provider<*>

        /**
         * Wrapper for binding 45, TwistTokenDataSourceImpl over lazily opened SP_MYLV_ENC
         * preferences.
         */
        val bindingProvider45: Provider<*>

        /**
         * Wrapper for binding 46, SalesforceTokenDataSourceImpl over the same lazily opened
         * preferences.
         */
        val bindingProvider46: Provider<*>

        /**
         * Wrapper for binding 44, AuthTokenRepositoryImpl combining the Twist and Salesforce token
         * sources. Binding 215 reads it by this val name.
         */
        val authTokenRepository: Provider<AuthTokenRepository>

        /**
         * Wrapper for binding 48, a new LoginStateRepositoryImpl shared by both auth repositories
         * and the session service.
         */
        val loginStateRepository: Provider<*>

        val analyticLocalDataSource: Provider<*>

        val analyticRemoteDataSource: Provider<*>

        /**
         * Wrapper for binding 47, TwistAuthRepositoryImpl. Its TwistAuthApi is built without
         * RetrofitFactory.
         */
        val bindingProvider47: Provider<*>

        /**
         * Wrapper for binding 51, SalesforceAuthRepositoryImpl. Its SessionApi comes from
         * createSessionApi.
         */
        val bindingProvider51: Provider<*>

        /**
         * Wrapper for binding 40, the RetrofitFactory that most API bindings call. Building it
         * pulls in bindings 47 and 51, and through the config use cases, bindings 30 and 31.
         */
        val retrofitFactoryProvider: Provider<RetrofitFactory>

        val bindingProvider39: Provider<*>

        val bindingProvider52: Provider<*>

        val bindingProvider53: Provider<*>

        /**
         * Wrapper for binding 38, AccountRemoteTwistDataSource.
         * accountRemoteTwistDataSourceProvider aliases this wrapper, not the val named
         * accountRemoteTwistDataSource.
         */
        val bindingProvider38: Provider<*>

        val bindingProvider55: Provider<*>

        /**
         * Wrapper for binding 56, AccountApi created with TRIGGER_REFRESH_TOKEN.
         */
        val accountApi: Provider<*>

        val bindingProvider59: Provider<*>

        /**
         * Wrapper for binding 58, ATGSessionRepositoryImpl. atgSessionRepositoryProvider aliases
         * this wrapper, not the val named atgSessionRepository.
         */
        val bindingProvider58: Provider<*>

        /**
         * Wrapper for binding 57, ATGSessionManagerImpl. The facade data source, the legacy cart
         * and the catalog repository share it.
         */
        val atgSessionManager: Provider<*>

        /**
         * Wrapper for binding 54, AccountRemoteFacadeDataSource. It is read by binding 37 and by
         * the address repository.
         */
        val accountRemoteFacadeDataSource: Provider<*>

        val bindingProvider60: Provider<*>

        val bindingProvider61: Provider<*>

        val bindingProvider62: Provider<*>

        /**
         * Despite its name, wraps binding 37, AccountRepositoryImpl. getProfileUseCase casts its
         * value to AccountRepository.
         */
        val atgSessionRepository: Provider<*>

        val bindingProvider63: Provider<*>

        /**
         * Despite its name, wraps binding 35, NotificationsSDKManager.
         * notificationsManagerProvider aliases it for binding 193.
         */
        val accountRepository: Provider<*>

        val bindingProvider65: Provider<*>

        val bindingProvider66: Provider<*>

        val avatarLocalDataSource: Provider<*>

        /**
         * Wrapper for binding 64, LocalCacheRepositoryImpl. The UserSessionService built in
         * createContactUsDelegateImpl receives it.
         */
        val bindingProvider64: Provider<*>

        val bindingProvider68: Provider<*>

        val bindingProvider69: Provider<*>

        /**
         * Wrapper for binding 71, the CredentialManager created for the application context.
         * createGoogleSignInManagerImpl reads it.
         */
        val bindingProvider71: Provider<*>

        val bindingProvider70: Provider<*>

        val bindingProvider74: Provider<*>

        /**
         * Wrapper for binding 75, ChatTrackerImpl over the shared InsideClient.
         */
        val chatTracker: Provider<*>

        val bindingProvider76: Provider<*>

        /**
         * Wrapper for binding 73, ChatManagerImpl. Binding 72 reads it both as ChatManager and as
         * AndroidPlatformContract.
         */
        val chatManager: Provider<*>

        val bindingProvider78: Provider<*>

        val bindingProvider79: Provider<*>

        val bindingProvider80: Provider<*>

        val bindingProvider81: Provider<*>

        /**
         * Wrapper for binding 77, CartRepositoryImpl. getConfirmationDetailsUseCase reads it, and
         * cartRepositoryImplProvider aliases it.
         */
        val bindingProvider77: Provider<*>

        /**
         * Wrapper for binding 72, the ChatCoordinator assembled from chat, config, consent and
         * cart use cases.
         */
        val bindingProvider72: Provider<*>

        val bindingProvider82: Provider<*>

        val bindingProvider83: Provider<*>

        val bindingProvider85: Provider<*>

        val bindingProvider86: Provider<*>

        val bindingProvider84: Provider<*>

        val bindingProvider88: Provider<*>

        val bindingProvider87: Provider<*>

        val bindingProvider90: Provider<*>

        val bindingProvider89: Provider<*>

        val bindingProvider92: Provider<*>

        val bindingProvider91: Provider<*>

        val bindingProvider94: Provider<*>

        val bindingProvider93: Provider<*>

        val airportLocalDataSource: Provider<*>

        val airportApi: Provider<*>

        /**
         * Wrapper for binding 95, AirportRepositoryImpl over the airport local source and
         * AirportApi.
         */
        val bindingProvider95: Provider<*>

        val bindingProvider98: Provider<*>

        val bindingProvider100: Provider<*>

        /**
         * Wrapper for binding 101, WatchApiV2 from getIOTRetrofitV2. WatchRepositoryImpl and
         * TravelRepositoryImpl share it.
         */
        val bindingProvider101: Provider<WatchApiV2>

        val bindingProvider102: Provider<*>

        /**
         * Wrapper for binding 103, ProductApi on CATALOG_API. The three product data sources and
         * the watch, catalog and product repositories all share it.
         */
        val productApi: Provider<*>

        /**
         * Wrapper for binding 104, the connected_objects_config_sp preferences. It is aliased as
         * both connectedObjectsConfigPreferencesProvider and watchSharedPreferencesProvider.
         */
        val bindingProvider104: Provider<*>

        val bindingProvider99: Provider<*>

        val bindingProvider107: Provider<*>

        val bindingProvider106: Provider<*>

        val bindingProvider108: Provider<*>

        val bindingProvider105: Provider<*>

        val bindingProvider110: Provider<*>

        val bindingProvider109: Provider<*>

        val bindingProvider113: Provider<*>

        val bindingProvider114: Provider<*>

        val bindingProvider112: Provider<*>

        val bindingProvider116: Provider<*>

        val bindingProvider115: Provider<*>

        val bindingProvider111: Provider<*>

        val bindingProvider118: Provider<*>

        val bindingProvider117: Provider<*>

        val bindingProvider120: Provider<*>

        val bindingProvider121: Provider<*>

        val bindingProvider122: Provider<*>

        val bindingProvider123: Provider<*>

        val bindingProvider124: Provider<*>

        val bindingProvider119: Provider<*>

        val backInStockApiProvider: Provider<BackInStockApi>

        val bindingProvider125: Provider<*>

        val bindingProvider128: Provider<*>

        val bindingProvider127: Provider<*>

        val bindingProvider130: Provider<*>

        val bindingProvider129: Provider<*>

        val bindingProvider131: Provider<*>

        val bindingProvider133: Provider<*>

        val bindingProvider132: Provider<*>

        val bindingProvider135: Provider<*>

        val bindingProvider136: Provider<*>

        val bindingProvider137: Provider<*>

        val bindingProvider134: Provider<*>

        val bindingProvider138: Provider<*>

        val bindingProvider139: Provider<*>

        val bindingProvider140: Provider<*>

        val bindingProvider141: Provider<*>

        val bindingProvider142: Provider<*>

        val appointmentApiProvider: Provider<AppointmentApi>

        val bindingProvider143: Provider<*>

        val appLinkApiProvider: Provider<AppLinkApi>

        val bindingProvider147: Provider<*>

        val bindingProvider145: Provider<*>

        val bindingProvider149: Provider<*>

        val bindingProvider148: Provider<*>

        val bindingProvider150: Provider<*>

        val bindingProvider151: Provider<*>

        val avatarApiProvider: Provider<AvatarApi>

        val avatarRemoteDataSourceProvider: Provider<AvatarRemoteDataSource>

        val bindingProvider152: Provider<*>

        val bindingProvider155: Provider<*>

        val bindingProvider156: Provider<*>

        val bindingProvider159: Provider<*>

        val bindingProvider158: Provider<*>

        val bindingProvider157: Provider<*>

        val bindingProvider161: Provider<*>

        val bindingProvider160: Provider<*>

        val bindingProvider163: Provider<*>

        val bindingProvider162: Provider<*>

        val bindingProvider165: Provider<*>

        val bindingProvider164: Provider<*>

        val bindingProvider166: Provider<*>

        val bindingProvider167: Provider<*>

        val bindingProvider168: Provider<*>

        val bindingProvider169: Provider<*>

        val bindingProvider171: Provider<*>

        val bindingProvider170: Provider<*>

        val bindingProvider173: Provider<*>

        val bindingProvider172: Provider<*>

        val bindingProvider175: Provider<*>

        val bindingProvider174: Provider<*>

        val bindingProvider177: Provider<*>

        val bindingProvider176: Provider<*>

        /**
         * Second DoubleCheck over binding 34, with its own cached instance. The checkedProvider34
         * alias points here, so createIsFeatureAvailableUseCase shares this cache.
         */
        val checkedProvider34B: Provider<*>

        val bindingProvider179: Provider<*>

        val bindingProvider178: Provider<*>

        val bindingProvider180: Provider<*>

        val bindingProvider181: Provider<*>

        val bindingProvider182: Provider<*>

        val bindingProvider183: Provider<*>

        // Provider fields the switching provider reads under the names of the other generations of
        // this component; the constructor points the ones whose binding id is known at that binding.
        lateinit var bindingProvider4: Provider<*>
        lateinit var bindingProvider8: Provider<*>
        lateinit var checkedProvider34: Provider<*>
        lateinit var analyticsWrapperRepositoryImplProvider: Provider<*>
        lateinit var appConfigRepositoryImplProvider: Provider<*>
        lateinit var inAppBannerRepositoryImplProvider: Provider<*>
        lateinit var cartRepositoryImplProvider: Provider<*>
        lateinit var environmentProviderImplProvider: Provider<*>
        lateinit var coroutineDispatchersProvider: Provider<CoroutineDispatchers>
        lateinit var inAppBannerMemCacheDataSourceProvider: Provider<InAppBannerMemCacheDataSource>
        lateinit var inAppBannerRepositoryProvider: Provider<InAppBannerRepository>
        lateinit var inAppBannerStateHolderProvider: Provider<InAppBannerStateHolder>
        lateinit var lvEventSenderProvider: Provider<LVEventSender>
        lateinit var lvTrunkDeviceManagerProvider: Provider<*>
        lateinit var buildConfigProviderProvider: Provider<BuildConfigProvider>
        lateinit var automatedTestRepositoryProvider: Provider<*>
        /**
         * Alias of bindingProvider12, the SP_MYLV_ENC preferences. Bindings mostly wrap it in
         * DoubleCheck.lazy, so the file opens on first read rather than when the owning binding is
         * built; bindings 11, 17, 30 and 117 call get on it directly and open it at build time.
         */
        lateinit var sharedPreferencesProvider: Provider<SharedPreferences>
        lateinit var environmentProviderProvider: Provider<EnvironmentProvider>
        /**
         * Nullable element type because binding 14 yields null when AppModule.cacheFactory is
         * null. Binding 13's worker factory passes the value on to every VideoPreloadWorker it
         * creates.
         */
        lateinit var cacheDataSourceFactoryProvider: Provider<CacheDataSource.Factory?>
        lateinit var videoPreloadWorkerAssistedFactoryProvider: Provider<*>
        lateinit var jsonProvider: Provider<Json>
        lateinit var dispatchMemCacheDataSourceProvider: Provider<DispatchMemCacheDataSource>
        lateinit var inAppDispatchRepositoryProvider: Provider<InAppDispatchRepository>
        lateinit var consentRepositoryProvider: Provider<ConsentRepository>
        lateinit var userPreferencesRepositoryProvider: Provider<UserPreferencesRepository>
        /**
         * Points at the val userPreferencesRepository, which holds binding 16,
         * FirebaseAnalyticsRepositoryImpl.
         */
        lateinit var firebaseAnalyticsRepositoryProvider: Provider<AnalyticsRepository>
        lateinit var dataStoreProvider: Provider<DataStore<Preferences>>
        lateinit var profileLocalDataSourceProvider: Provider<ProfileLocalDataSource>
        lateinit var sensorsDataAnalyticsRepositoryProvider: Provider<AnalyticsRepository>
        lateinit var crashlyticsAnalyticsRepositoryProvider: Provider<AnalyticsRepository>
        lateinit var loggerAnalyticsRepositoryProvider: Provider<AnalyticsRepository>
        lateinit var appConfigSharedPreferencesProvider: Provider<SharedPreferences>
        lateinit var deviceIdLocalDataSourceProvider: Provider<DeviceIdLocalDataSource>
        lateinit var configurationApiProvider: Provider<ConfigurationApi>
        lateinit var appConfigRepositoryProvider: Provider<AppConfigRepository>
        lateinit var featureCheckerProviderProvider: Provider<FeatureCheckerProvider>
        lateinit var notificationsPreferencesTrackerProvider: Provider<NotificationsPreferencesTracker>
        lateinit var kotlinxSerializationConverterFactoryProvider: Provider<KotlinxSerializationConverterFactory>
        lateinit var webkitCookieManagerProxyProvider: Provider<WebkitCookieManagerProxy>
        lateinit var cookieJarProvider: Provider<CookieJar>
        lateinit var twistTokenDataSourceProvider: Provider<TwistTokenDataSource>
        lateinit var salesforceTokenDataSourceProvider: Provider<SalesforceTokenDataSource>
        lateinit var authTokenRepositoryProvider: Provider<AuthTokenRepository>
        lateinit var loginStateRepositoryProvider: Provider<LoginStateRepository>
        lateinit var analyticLocalDataSourceProvider: Provider<AnalyticLocalDataSource>
        lateinit var analyticRemoteDataSourceProvider: Provider<AnalyticRemoteDataSource>
        lateinit var twistAuthRepositoryProvider: Provider<TwistAuthRepository>
        lateinit var salesforceAuthRepositoryProvider: Provider<SalesforceAuthRepository>
        lateinit var twistAccountApiProvider: Provider<TwistAccountApi>
        lateinit var profileApiProvider: Provider<ProfileApi>
        lateinit var profileLegacyApiProvider: Provider<ProfileLegacyApi>
        lateinit var accountRemoteTwistDataSourceProvider: Provider<AccountRemoteTwistDataSource>
        lateinit var apiEndpointProviderProvider: Provider<ApiEndpointProvider>
        lateinit var accountApiProvider: Provider<AccountApi>
        lateinit var loginOnActivationApiProvider: Provider<LoginOnActivationApi>
        /**
         * Points at binding 58, ATGSessionRepositoryImpl, which ATGSessionManagerImpl of binding
         * 57 receives.
         */
        lateinit var atgSessionRepositoryProvider: Provider<ATGSessionRepository>
        lateinit var atgSessionManagerProvider: Provider<ATGSessionManager>
        lateinit var accountRemoteFacadeDataSourceProvider: Provider<AccountRemoteFacadeDataSource>
        lateinit var userWorldwideIdApiProvider: Provider<UserWorldwideIdApi>
        lateinit var connectedObjectLocalDataSourceProvider: Provider<ConnectedObjectLocalDataSource>
        lateinit var repairLocalDataSourceProvider: Provider<RepairLocalDataSource>
        lateinit var notificationsPreferencesRepositoryProvider: Provider<NotificationsPreferencesRepository>
        lateinit var ordersLocalDataSourceProvider: Provider<OrdersLocalDataSource>
        lateinit var wishlistLocalDataSourceProvider: Provider<WishlistLocalDataSource>
        lateinit var avatarLocalDataSourceProvider: Provider<AvatarLocalDataSource>
        lateinit var credentialManagerProvider: Provider<*>
        lateinit var insideClientProvider: Provider<InsideClient>
        lateinit var chatTrackerProvider: Provider<ChatTracker>
        lateinit var urlVerifierProvider: Provider<UrlVerifier>
        lateinit var chatManagerProvider: Provider<ChatManager>
        lateinit var cartApiProvider: Provider<CartApi>
        lateinit var publicationCartApiProvider: Provider<PublicationCartApi>
        lateinit var twistCartApiProvider: Provider<TwistCartApi>
        lateinit var cartLegacyApiProvider: Provider<CartLegacyApi>
        lateinit var certificateApiProvider: Provider<CertificateApi>
        lateinit var certificateDetailUrlApiProvider: Provider<CertificateDetailUrlApi>
        lateinit var placeApiProvider: Provider<PlaceApi>
        lateinit var addressLocalDataSourceProvider: Provider<AddressLocalDataSource>
        lateinit var fileReaderProvider: Provider<FileReader>
        lateinit var formDataSourceProvider: Provider<FormDataSource>
        lateinit var airportLocalDataSourceProvider: Provider<AirportLocalDataSource>
        lateinit var airportApiProvider: Provider<AirportApi>
        lateinit var watchApiProvider: Provider<WatchApi>
        lateinit var watchApiV2Provider: Provider<WatchApiV2>
        lateinit var sendEmailApiProvider: Provider<SendEmailApi>
        lateinit var productApiProvider: Provider<ProductApi>
        /**
         * The same wrapper as connectedObjectsConfigPreferencesProvider. WatchRepositoryImpl
         * therefore receives the connected_objects_config_sp preferences.
         */
        lateinit var watchSharedPreferencesProvider: Provider<SharedPreferences>
        lateinit var deferredProvider: Provider<*>
        lateinit var applicationScopeProvider: Provider<*>
        lateinit var serializerProvider: Provider<*>
        lateinit var testRepositoryProvider: Provider<*>
        /**
         * Points at binding 35, NotificationsSDKManager, which NotificationsManagerRepositoryImpl
         * of binding 193 wraps.
         */
        lateinit var notificationsManagerProvider: Provider<NotificationsManager>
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
        lateinit var customizationLocalDataSourceProvider: Provider<CustomizationLocalDataSource>
        lateinit var beautyLocalDataSourceProvider: Provider<BeautyLocalDataSource>
        lateinit var repairApiProvider: Provider<RepairApi>
        lateinit var storeModeWelcomeApiProvider: Provider<StoreModeWelcomeApi>
        lateinit var storeModeApiProvider: Provider<StoreModeApi>
        lateinit var storeModeCatalogApiProvider: Provider<StoreModeCatalogApi>
        /**
         * Alias of binding 147, the configs_version_sp preferences. AppLinkLocalDataSource and
         * ConfigsVersionLocalDataSource each take them lazily.
         */
        lateinit var configsVersionPreferencesProvider: Provider<SharedPreferences>
        lateinit var dispatchApiProvider: Provider<DispatchApi>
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
        lateinit var mutableProvider: Provider<*>
        lateinit var bindingProvider203: Provider<MaintenanceApi>
        lateinit var bindingProvider205: Provider<DeepLinkCacheDataSource>
        /**
         * Binding 206, the preferences named SP_MYLV opened with getPreferences.
         * DeepLinkCacheLocalDataSourceImpl reads them; they are a different file from SP_MYLV_ENC.
         */
        lateinit var bindingProvider206: Provider<SharedPreferences>
        lateinit var bindingProvider207: Provider<TimeProvider>
        lateinit var bindingProvider211: Provider<SpotlightApi>
        /**
         * Binding 212, the WorkManager for the application context, read by
         * SpotlightRepositoryImpl.
         */
        lateinit var bindingProvider212: Provider<WorkManager>
        lateinit var bindingProvider214: Provider<StoryApi>
        lateinit var bindLoggerProvider: Provider<Logger>
        lateinit var bindAkamaiSecurityHelperProvider: Provider<AkamaiSecurityHelper>
        lateinit var bindConfigsVersionRepositoryProvider: Provider<ConfigsVersionRepository>
        lateinit var bindConnectedObjectsConfigRepositoryProvider: Provider<ConnectedObjectsConfigRepository>
        lateinit var bindMaintenanceRepositoryProvider: Provider<MaintenanceRepository>
        // No binding of the tree implements ChatAttachable yet; the field stays unset until one does.
        lateinit var bindChatAttachableProvider: Provider<ChatAttachable>
        // Provider fields of the generation kept in SingletonCImpl.kt (merged here).
        lateinit var bindingProvider16: Provider<*>
        lateinit var bindingProvider34: Provider<*>
        lateinit var bindingProvider35: Provider<*>
        /**
         * Third DoubleCheck over binding 34, again with its own cached instance.
         */
        lateinit var checkedProvider34C: Provider<*>
        lateinit var bindingProvider184: Provider<*>
        lateinit var bindingProvider186: Provider<*>
        lateinit var bindingProvider185: Provider<*>
        lateinit var bindingProvider188: Provider<*>
        lateinit var bindingProvider187: Provider<*>
        lateinit var bindingProvider190: Provider<*>
        lateinit var bindingProvider189: Provider<*>
        lateinit var bindingProvider192: Provider<*>
        lateinit var bindingProvider191: Provider<*>
        lateinit var bindingProvider193: Provider<*>
        lateinit var bindingProvider195: Provider<*>
        lateinit var bindingProvider194: Provider<*>
        lateinit var bindingProvider196: Provider<*>
        lateinit var bindingProvider197: Provider<*>
        lateinit var bindingProvider199: Provider<*>
        lateinit var bindingProvider200: Provider<*>
        lateinit var bindingProvider201: Provider<*>
        lateinit var bindingProvider202: Provider<*>
        lateinit var bindingProvider204: Provider<*>
        lateinit var bindingProvider208: Provider<*>
        lateinit var bindingProvider209: Provider<*>
        lateinit var bindingProvider210: Provider<*>
        lateinit var bindingProvider213: Provider<*>
        lateinit var bindingProvider215: Provider<*>
        lateinit var bindingProvider216: Provider<*>
        lateinit var bindingProvider217: Provider<*>
        lateinit var bindingProvider218: Provider<*>
        lateinit var bindingProvider219: Provider<*>
        lateinit var bindingProvider220: Provider<*>
        lateinit var bindingProvider221: Provider<*>
        lateinit var bindingProvider222: Provider<*>
        lateinit var bindingProvider223: Provider<*>
        lateinit var bindingProvider224: Provider<*>
        lateinit var bindingProvider225: Provider<*>
        lateinit var bindingProvider226: Provider<*>
        lateinit var bindingProvider227: Provider<*>
        lateinit var bindingProvider228: Provider<*>
        lateinit var bindingProvider229: Provider<*>
        lateinit var bindingProvider230: Provider<*>
        lateinit var bindingProvider231: Provider<*>
        lateinit var bindingProvider232: Provider<*>
        lateinit var bindingProvider233: Provider<*>
        lateinit var bindingProvider234: Provider<*>
        lateinit var bindingProvider235: Provider<*>
        lateinit var bindingProvider236: Provider<*>
        lateinit var bindingProvider237: Provider<*>
        lateinit var bindingProvider238: Provider<*>
        lateinit var bindingProvider239: Provider<*>
        lateinit var bindingProvider240: Provider<*>
        lateinit var bindingProvider241: Provider<*>
        lateinit var bindingProvider242: Provider<*>
        lateinit var bindingProvider243: Provider<*>
        lateinit var bindingProvider244: Provider<*>
        lateinit var bindingProvider245: Provider<*>
        lateinit var bindingProvider246: Provider<*>
        lateinit var bindingProvider247: Provider<*>
        lateinit var bindingProvider248: Provider<*>
        lateinit var bindingProvider249: Provider<*>
        lateinit var bindingProvider250: Provider<*>
        lateinit var bindingProvider251: Provider<*>
        lateinit var bindingProvider252: Provider<*>
        lateinit var bindingProvider253: Provider<*>
        lateinit var bindingProvider254: Provider<*>
        lateinit var bindingProvider255: Provider<*>
        lateinit var bindingProvider256: Provider<*>
        lateinit var bindingProvider257: Provider<*>
        lateinit var bindingProvider258: Provider<*>
        lateinit var bindingProvider259: Provider<*>
        lateinit var bindingProvider260: Provider<*>
        lateinit var bindingProvider261: Provider<*>
        lateinit var bindingProvider262: Provider<*>
        lateinit var bindingProvider263: Provider<*>
        lateinit var bindingProvider264: Provider<*>
        lateinit var bindingProvider265: Provider<*>
        lateinit var bindingProvider266: Provider<*>
        lateinit var bindingProvider267: Provider<*>
        lateinit var bindingProvider268: Provider<*>
        lateinit var bindingProvider269: Provider<*>
        lateinit var bindingProvider270: Provider<*>
        lateinit var bindingProvider271: Provider<*>
        lateinit var bindingProvider272: Provider<*>
        lateinit var bindingProvider273: Provider<*>
        lateinit var bindingProvider274: Provider<*>
        lateinit var bindingProvider275: Provider<*>
        lateinit var bindingProvider276: Provider<*>
        lateinit var bindingProvider277: Provider<*>
        lateinit var bindingProvider278: Provider<*>
        lateinit var bindingProvider279: Provider<*>
        lateinit var bindingProvider280: Provider<*>
        lateinit var bindingProvider281: Provider<*>
        lateinit var bindingProvider282: Provider<*>
        lateinit var bindingProvider283: Provider<*>
        lateinit var bindingProvider284: Provider<*>
        lateinit var bindingProvider285: Provider<*>
        lateinit var bindingProvider286: Provider<*>
        lateinit var bindingProvider287: Provider<*>
        lateinit var bindingProvider288: Provider<*>
        lateinit var bindingProvider289: Provider<*>
        lateinit var bindingProvider290: Provider<*>
        lateinit var bindingProvider291: Provider<*>
        lateinit var bindingProvider292: Provider<*>
        lateinit var bindingProvider293: Provider<*>
        lateinit var bindingProvider294: Provider<*>
        lateinit var bindingProvider295: Provider<*>
        lateinit var bindingProvider296: Provider<*>
        lateinit var bindingProvider297: Provider<*>
        lateinit var bindingProvider298: Provider<*>
        lateinit var bindingProvider299: Provider<*>
        lateinit var bindingProvider300: Provider<*>
        lateinit var bindingProvider301: Provider<*>
        lateinit var bindingProvider302: Provider<*>
        lateinit var bindingProvider303: Provider<*>
        lateinit var bindingProvider304: Provider<*>
        lateinit var bindingProvider305: Provider<*>
        lateinit var bindingProvider306: Provider<*>
        lateinit var bindingProvider307: Provider<*>
        lateinit var bindingProvider308: Provider<*>
        lateinit var bindingProvider309: Provider<*>
        lateinit var bindingProvider310: Provider<*>
        lateinit var bindingProvider311: Provider<*>
        lateinit var bindingProvider312: Provider<*>

        /**
         * Stores the seven modules and creates the wrappers. It never calls get, because the
         * SwitchingProvider cases read alias fields that are set only at the end of this body. For
         * that reason the creation order, for example id 1 before id 0 or 203 before 202, has no
         * effect on which object depends on which.
         */
        constructor(
            apiDiModule: ApiDiModule,
            applicationContextModule: ApplicationContextModule,
            authenticationDiModule: AuthenticationDiModule,
            buildConfigDiModule: BuildConfigDiModule,
            controllerDiModule: ControllerDiModule,
            coroutineDispatchersModule: CoroutineDispatchersModule,
            serializationModule: SerializationModule,
        ) : super() {
            // Set first so that SwitchingProvider instances built later from this.singletonCImpl
            // see a non-null reference. Both forms name the same object.
            singletonCImpl = this
            this.coroutineDispatchersModule = coroutineDispatchersModule
            this.applicationContextModule = applicationContextModule
            this.buildConfigDiModule = buildConfigDiModule
            this.serializationModule = serializationModule
            this.apiDiModule = apiDiModule
            this.authenticationDiModule = authenticationDiModule
            this.controllerDiModule = controllerDiModule
            bindingProvider1 = DoubleCheck.provider<Environment>(SwitchingProvider<Environment>(this, 1))
            loggerProvider = DoubleCheck.provider<Logger>(SwitchingProvider<Logger>(this, 0))
            coroutineDispatchers = DoubleCheck.provider<CoroutineDispatchers>(SwitchingProvider<CoroutineDispatchers>(this, 4))
            // DoubleCheck.provider calls the SwitchingProvider at most once per wrapper, under a
            // lock, and returns the cached object on every later get.
            bindingProvider6 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 6))
            bindingProvider5 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 5))
            bindingProvider3 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 3))
            bindingProvider2 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 2))
            lvEventSender = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 8))
            bindingProvider7 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 7))
            buildConfigProvider = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 9))
            automatedTestRepository = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 10))
            bindingProvider12 = DoubleCheck.provider<SharedPreferences>(SwitchingProvider<SharedPreferences>(this, 12))
            environmentProvider = DoubleCheck.provider<EnvironmentProvider>(SwitchingProvider<EnvironmentProvider>(this, 11))
            bindingProvider14 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 14))
            // Binding 13 is unscoped-cached: a single-check wrapper.
            val provider = SwitchingProvider<Any>(this, 13)
            atgSessionProvider = SingleCheck.provider<Any>(provider)
            bindingProvider19 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 19))
            bindingProvider20 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 20))
            inAppDispatchRepository = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 18))
            consentRepository = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 17))
            bindingProvider21 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 21))
            userPreferencesRepository = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 16))
            bindingProvider24 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 24))
            bindingProvider23 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 23))
            bindingProvider22 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 22))
            bindingProvider25 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 25))
            bindingProvider26 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 26))
            analyticsProvider = DoubleCheck.provider<AnalyticsWrapperRepository>(SwitchingProvider<AnalyticsWrapperRepository>(this, 15))
            bindingProvider27 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 27))
            appConfigProvider = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 32))
            deviceIdLocalDataSource = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 33))
            bindingProvider31 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 31))
            appConfigRepository = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 30))
            // Binding 34 is shared by several double-check wrappers.
            switchingProvider34 = SwitchingProvider<Any>(this, 34)
            // First cache over the shared switchingProvider34. checkedProvider34B and
            // checkedProvider34C add two more, each with a separate instance.
            accountRemoteTwistDataSource = DoubleCheck.provider<Any>(switchingProvider34)
            bindingProvider29 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 29))
            accessibilityPreferencesRepository = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 28))
            bindingProvider36 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 36))
            bindingProvider41 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 41))
            bindingProvider43 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 43))
            bindingProvider42 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 42))
            bindingProvider45 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 45))
            bindingProvider46 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 46))
            authTokenRepository = DoubleCheck.provider<AuthTokenRepository>(SwitchingProvider<AuthTokenRepository>(this, 44))
            loginStateRepository = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 48))
            analyticLocalDataSource = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 49))
            analyticRemoteDataSource = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 50))
            bindingProvider47 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 47))
            bindingProvider51 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 51))
            retrofitFactoryProvider = DoubleCheck.provider<RetrofitFactory>(SwitchingProvider<RetrofitFactory>(this, 40))
            bindingProvider39 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 39))
            bindingProvider52 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 52))
            bindingProvider53 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 53))
            bindingProvider38 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 38))
            bindingProvider55 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 55))
            accountApi = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 56))
            bindingProvider59 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 59))
            bindingProvider58 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 58))
            atgSessionManager = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 57))
            accountRemoteFacadeDataSource = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 54))
            bindingProvider60 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 60))
            bindingProvider61 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 61))
            bindingProvider62 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 62))
            atgSessionRepository = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 37))
            bindingProvider63 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 63))
            accountRepository = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 35))
            bindingProvider65 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 65))
            bindingProvider66 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 66))
            avatarLocalDataSource = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 67))
            bindingProvider64 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 64))
            bindingProvider68 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 68))
            bindingProvider69 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 69))
            bindingProvider71 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 71))
            bindingProvider70 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 70))
            bindingProvider74 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 74))
            chatTracker = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 75))
            bindingProvider76 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 76))
            chatManager = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 73))
            bindingProvider78 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 78))
            bindingProvider79 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 79))
            bindingProvider80 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 80))
            bindingProvider81 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 81))
            bindingProvider77 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 77))
            bindingProvider72 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 72))
            bindingProvider82 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 82))
            bindingProvider83 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 83))
            bindingProvider85 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 85))
            bindingProvider86 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 86))
            bindingProvider84 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 84))
            bindingProvider88 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 88))
            bindingProvider87 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 87))
            bindingProvider90 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 90))
            bindingProvider89 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 89))
            bindingProvider92 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 92))
            bindingProvider91 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 91))
            bindingProvider94 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 94))
            bindingProvider93 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 93))
            airportLocalDataSource = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 96))
            airportApi = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 97))
            bindingProvider95 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 95))
            bindingProvider98 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 98))
            bindingProvider100 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 100))
            bindingProvider101 = DoubleCheck.provider<WatchApiV2>(SwitchingProvider<WatchApiV2>(this, 101))
            bindingProvider102 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 102))
            productApi = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 103))
            bindingProvider104 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 104))
            bindingProvider99 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 99))
            bindingProvider107 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 107))
            bindingProvider106 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 106))
            bindingProvider108 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 108))
            bindingProvider105 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 105))
            bindingProvider110 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 110))
            bindingProvider109 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 109))
            bindingProvider113 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 113))
            bindingProvider114 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 114))
            bindingProvider112 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 112))
            bindingProvider116 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 116))
            bindingProvider115 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 115))
            bindingProvider111 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 111))
            bindingProvider118 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 118))
            bindingProvider117 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 117))
            bindingProvider120 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 120))
            bindingProvider121 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 121))
            bindingProvider122 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 122))
            bindingProvider123 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 123))
            bindingProvider124 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 124))
            bindingProvider119 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 119))
            backInStockApiProvider = DoubleCheck.provider<BackInStockApi>(SwitchingProvider<BackInStockApi>(this, 126))
            bindingProvider125 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 125))
            bindingProvider128 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 128))
            bindingProvider127 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 127))
            bindingProvider130 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 130))
            bindingProvider129 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 129))
            bindingProvider131 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 131))
            bindingProvider133 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 133))
            bindingProvider132 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 132))
            bindingProvider135 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 135))
            bindingProvider136 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 136))
            bindingProvider137 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 137))
            bindingProvider134 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 134))
            bindingProvider138 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 138))
            bindingProvider139 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 139))
            bindingProvider140 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 140))
            bindingProvider141 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 141))
            bindingProvider142 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 142))
            appointmentApiProvider = DoubleCheck.provider<AppointmentApi>(SwitchingProvider<AppointmentApi>(this, 144))
            bindingProvider143 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 143))
            appLinkApiProvider = DoubleCheck.provider<AppLinkApi>(SwitchingProvider<AppLinkApi>(this, 146))
            bindingProvider147 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 147))
            bindingProvider145 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 145))
            bindingProvider149 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 149))
            bindingProvider148 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 148))
            bindingProvider150 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 150))
            bindingProvider151 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 151))
            avatarApiProvider = DoubleCheck.provider<AvatarApi>(SwitchingProvider<AvatarApi>(this, 154))
            avatarRemoteDataSourceProvider = DoubleCheck.provider<AvatarRemoteDataSource>(SwitchingProvider<AvatarRemoteDataSource>(this, 153))
            bindingProvider152 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 152))
            bindingProvider155 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 155))
            bindingProvider156 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 156))
            bindingProvider159 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 159))
            bindingProvider158 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 158))
            bindingProvider157 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 157))
            bindingProvider161 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 161))
            bindingProvider160 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 160))
            bindingProvider163 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 163))
            bindingProvider162 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 162))
            bindingProvider165 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 165))
            bindingProvider164 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 164))
            bindingProvider166 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 166))
            bindingProvider167 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 167))
            bindingProvider168 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 168))
            bindingProvider169 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 169))
            bindingProvider171 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 171))
            bindingProvider170 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 170))
            bindingProvider173 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 173))
            bindingProvider172 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 172))
            bindingProvider175 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 175))
            bindingProvider174 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 174))
            bindingProvider177 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 177))
            bindingProvider176 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 176))
            // Second cache over switchingProvider34. The constructor later aliases it as
            // checkedProvider34.
            checkedProvider34B = DoubleCheck.provider<Any>(switchingProvider34)
            bindingProvider179 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 179))
            bindingProvider178 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 178))
            bindingProvider180 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 180))
            bindingProvider181 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 181))
            bindingProvider182 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 182))
            bindingProvider183 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 183))
            checkedProvider34C = DoubleCheck.provider<Any>(switchingProvider34)
            bindingProvider184 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 184))
            bindingProvider186 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 186))
            bindingProvider185 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 185))
            bindingProvider188 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 188))
            bindingProvider187 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 187))
            bindingProvider190 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 190))
            bindingProvider189 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 189))
            bindingProvider192 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 192))
            bindingProvider191 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 191))
            bindingProvider193 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 193))
            bindingProvider195 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 195))
            bindingProvider194 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 194))
            bindingProvider196 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 196))
            // Binding 198 is wrapped here directly under its alias name. The reassignment near the
            // end of the body keeps the same wrapper.
            appVersionProviderProvider = DoubleCheck.provider<AppVersionProvider>(SwitchingProvider<AppVersionProvider>(this, 198))
            bindingProvider197 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 197))
            bindingProvider199 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 199))
            bindingProvider200 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 200))
            bindingProvider201 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 201))
            bindingProvider203 = DoubleCheck.provider<MaintenanceApi>(SwitchingProvider<MaintenanceApi>(this, 203))
            bindingProvider202 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 202))
            bindingProvider206 = DoubleCheck.provider<SharedPreferences>(SwitchingProvider<SharedPreferences>(this, 206))
            bindingProvider207 = DoubleCheck.provider<TimeProvider>(SwitchingProvider<TimeProvider>(this, 207))
            // Local copy of the self reference used for the remaining wrappers; it is this same
            // object.
            val singletonCImpl = this.singletonCImpl
            bindingProvider205 = DoubleCheck.provider<DeepLinkCacheDataSource>(SwitchingProvider<DeepLinkCacheDataSource>(singletonCImpl, 205))
            bindingProvider204 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(singletonCImpl, 204))
            bindingProvider208 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(singletonCImpl, 208))
            bindingProvider209 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(singletonCImpl, 209))
            bindingProvider211 = DoubleCheck.provider<SpotlightApi>(SwitchingProvider<SpotlightApi>(singletonCImpl, 211))
            bindingProvider212 = DoubleCheck.provider<WorkManager>(SwitchingProvider<WorkManager>(singletonCImpl, 212))
            bindingProvider210 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(singletonCImpl, 210))
            bindingProvider214 = DoubleCheck.provider<StoryApi>(SwitchingProvider<StoryApi>(singletonCImpl, 214))
            bindingProvider213 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(singletonCImpl, 213))
            bindingProvider215 = DoubleCheck.provider<Any>(SwitchingProvider<Any>(singletonCImpl, 215))
            // The switching provider reads the bindings above also under the names of the other
            // generations of this component: each such name shares the wrapper of its binding id.
            analyticsWrapperRepositoryImplProvider = analyticsProvider as Provider<*>
            appConfigRepositoryImplProvider = appConfigRepository as Provider<*>
            // This name and inAppBannerRepositoryProvider below both take bindingProvider5.
            // Binding 3's three use cases and any other reader of either name therefore share one
            // InAppBannerRepositoryImpl.
            inAppBannerRepositoryImplProvider = bindingProvider5 as Provider<*>
            cartRepositoryImplProvider = bindingProvider77 as Provider<*>
            environmentProviderImplProvider = environmentProvider as Provider<*>
            inAppBannerMemCacheDataSourceProvider = bindingProvider6 as Provider<InAppBannerMemCacheDataSource>
            inAppBannerRepositoryProvider = bindingProvider5 as Provider<InAppBannerRepository>
            inAppBannerStateHolderProvider = bindingProvider3 as Provider<InAppBannerStateHolder>
            lvEventSenderProvider = lvEventSender as Provider<LVEventSender>
            environmentProviderProvider = environmentProvider as Provider<EnvironmentProvider>
            inAppDispatchRepositoryProvider = inAppDispatchRepository as Provider<InAppDispatchRepository>
            consentRepositoryProvider = consentRepository as Provider<ConsentRepository>
            userPreferencesRepositoryProvider = bindingProvider21 as Provider<UserPreferencesRepository>
            // The val named userPreferencesRepository holds binding 16,
            // FirebaseAnalyticsRepositoryImpl, which is why it backs this analytics alias.
            // userPreferencesRepositoryProvider takes binding 21 instead.
            firebaseAnalyticsRepositoryProvider = userPreferencesRepository as Provider<AnalyticsRepository>
            profileLocalDataSourceProvider = bindingProvider23 as Provider<ProfileLocalDataSource>
            sensorsDataAnalyticsRepositoryProvider = bindingProvider22 as Provider<AnalyticsRepository>
            crashlyticsAnalyticsRepositoryProvider = bindingProvider25 as Provider<AnalyticsRepository>
            loggerAnalyticsRepositoryProvider = bindingProvider26 as Provider<AnalyticsRepository>
            deviceIdLocalDataSourceProvider = deviceIdLocalDataSource as Provider<DeviceIdLocalDataSource>
            appConfigRepositoryProvider = appConfigRepository as Provider<AppConfigRepository>
            featureCheckerProviderProvider = bindingProvider29 as Provider<FeatureCheckerProvider>
            notificationsPreferencesTrackerProvider = bindingProvider36 as Provider<NotificationsPreferencesTracker>
            kotlinxSerializationConverterFactoryProvider = bindingProvider41 as Provider<KotlinxSerializationConverterFactory>
            bindLoggerProvider = loggerProvider as Provider<Logger>
            bindChatAttachableProvider = bindingProvider72 as Provider<ChatAttachable>
            bindAkamaiSecurityHelperProvider = bindingProvider83 as Provider<AkamaiSecurityHelper>
            bindConfigsVersionRepositoryProvider = bindingProvider150 as Provider<ConfigsVersionRepository>
            bindConnectedObjectsConfigRepositoryProvider = bindingProvider138 as Provider<ConnectedObjectsConfigRepository>
            bindMaintenanceRepositoryProvider = bindingProvider202 as Provider<MaintenanceRepository>
            // Typed names the switching provider reads for bindings built under a numbered field.
            sharedPreferencesProvider = bindingProvider12
            jsonProvider = bindingProvider19 as Provider<Json>
            dispatchMemCacheDataSourceProvider = bindingProvider20 as Provider<DispatchMemCacheDataSource>
            configurationApiProvider = bindingProvider31 as Provider<ConfigurationApi>
            // appConfigProvider holds binding 32, the app_config_sp preferences, not a config
            // object, so this SharedPreferences cast matches what the binding builds.
            appConfigSharedPreferencesProvider = appConfigProvider as Provider<SharedPreferences>
            // createIsFeatureAvailableUseCase reads binding 34 through this alias. It thus shares
            // the cached instance of checkedProvider34B, not the one held by
            // accountRemoteTwistDataSource.
            checkedProvider34 = checkedProvider34B
            // Binding 104 is aliased twice, here and as watchSharedPreferencesProvider below. The
            // connected-objects config repository, the camera local data source and the watch
            // repository therefore all read one preferences file.
            connectedObjectsConfigPreferencesProvider = bindingProvider104 as Provider<SharedPreferences>
            configsVersionPreferencesProvider = bindingProvider147 as Provider<SharedPreferences>
            coroutineDispatchersProvider = coroutineDispatchers as Provider<CoroutineDispatchers>
            buildConfigProviderProvider = buildConfigProvider as Provider<BuildConfigProvider>
            dataStoreProvider = bindingProvider24 as Provider<DataStore<Preferences>>
            twistAuthRepositoryProvider = bindingProvider47 as Provider<TwistAuthRepository>
            // accountRepository holds binding 35, NotificationsSDKManager, so the cast to
            // NotificationsManager matches what binding 35 returns. Binding 193 reads it through
            // this alias.
            notificationsManagerProvider = accountRepository as Provider<NotificationsManager>
            webkitCookieManagerProxyProvider = bindingProvider43 as Provider<WebkitCookieManagerProxy>
            cookieJarProvider = bindingProvider42 as Provider<CookieJar>
            insideClientProvider = bindingProvider74 as Provider<InsideClient>
            urlVerifierProvider = bindingProvider76 as Provider<UrlVerifier>
            formDataSourceProvider = bindingProvider94 as Provider<FormDataSource>
            watchSharedPreferencesProvider = bindingProvider104 as Provider<SharedPreferences>
            cookieManagerProvider = bindingProvider110 as Provider<CookieManager>
            // Binding 14 may hold null, so the alias keeps a nullable element type rather than
            // failing a non-null check.
            cacheDataSourceFactoryProvider = bindingProvider14 as Provider<CacheDataSource.Factory?>
            twistTokenDataSourceProvider = bindingProvider45 as Provider<TwistTokenDataSource>
            salesforceTokenDataSourceProvider = bindingProvider46 as Provider<SalesforceTokenDataSource>
            authTokenRepositoryProvider = authTokenRepository as Provider<AuthTokenRepository>
            loginStateRepositoryProvider = loginStateRepository as Provider<LoginStateRepository>
            analyticLocalDataSourceProvider = analyticLocalDataSource as Provider<AnalyticLocalDataSource>
            analyticRemoteDataSourceProvider = analyticRemoteDataSource as Provider<AnalyticRemoteDataSource>
            salesforceAuthRepositoryProvider = bindingProvider51 as Provider<SalesforceAuthRepository>
            twistAccountApiProvider = bindingProvider39 as Provider<TwistAccountApi>
            profileApiProvider = bindingProvider52 as Provider<ProfileApi>
            profileLegacyApiProvider = bindingProvider53 as Provider<ProfileLegacyApi>
            // bindingProvider38 is binding 38, AccountRemoteTwistDataSource. The val named
            // accountRemoteTwistDataSource holds binding 34 instead.
            accountRemoteTwistDataSourceProvider = bindingProvider38 as Provider<AccountRemoteTwistDataSource>
            apiEndpointProviderProvider = bindingProvider55 as Provider<ApiEndpointProvider>
            accountApiProvider = accountApi as Provider<AccountApi>
            loginOnActivationApiProvider = bindingProvider59 as Provider<LoginOnActivationApi>
            // bindingProvider58 is binding 58, ATGSessionRepositoryImpl. The val named
            // atgSessionRepository holds binding 37, AccountRepositoryImpl.
            atgSessionRepositoryProvider = bindingProvider58 as Provider<ATGSessionRepository>
            atgSessionManagerProvider = atgSessionManager as Provider<ATGSessionManager>
            accountRemoteFacadeDataSourceProvider = accountRemoteFacadeDataSource as Provider<AccountRemoteFacadeDataSource>
            userWorldwideIdApiProvider = bindingProvider60 as Provider<UserWorldwideIdApi>
            connectedObjectLocalDataSourceProvider = bindingProvider61 as Provider<ConnectedObjectLocalDataSource>
            repairLocalDataSourceProvider = bindingProvider62 as Provider<RepairLocalDataSource>
            notificationsPreferencesRepositoryProvider = bindingProvider63 as Provider<NotificationsPreferencesRepository>
            ordersLocalDataSourceProvider = bindingProvider65 as Provider<OrdersLocalDataSource>
            wishlistLocalDataSourceProvider = bindingProvider66 as Provider<WishlistLocalDataSource>
            avatarLocalDataSourceProvider = avatarLocalDataSource as Provider<AvatarLocalDataSource>
            // Left untyped. createGoogleSignInManagerImpl reads bindingProvider71 itself and casts
            // the value to CredentialManager.
            credentialManagerProvider = bindingProvider71 as Provider<*>
            chatTrackerProvider = chatTracker as Provider<ChatTracker>
            chatManagerProvider = chatManager as Provider<ChatManager>
            cartApiProvider = bindingProvider78 as Provider<CartApi>
            publicationCartApiProvider = bindingProvider79 as Provider<PublicationCartApi>
            twistCartApiProvider = bindingProvider80 as Provider<TwistCartApi>
            cartLegacyApiProvider = bindingProvider81 as Provider<CartLegacyApi>
            certificateApiProvider = bindingProvider85 as Provider<CertificateApi>
            certificateDetailUrlApiProvider = bindingProvider86 as Provider<CertificateDetailUrlApi>
            placeApiProvider = bindingProvider88 as Provider<PlaceApi>
            addressLocalDataSourceProvider = bindingProvider90 as Provider<AddressLocalDataSource>
            fileReaderProvider = bindingProvider92 as Provider<FileReader>
            airportLocalDataSourceProvider = airportLocalDataSource as Provider<AirportLocalDataSource>
            airportApiProvider = airportApi as Provider<AirportApi>
            watchApiProvider = bindingProvider100 as Provider<WatchApi>
            watchApiV2Provider = bindingProvider101 as Provider<WatchApiV2>
            sendEmailApiProvider = bindingProvider102 as Provider<SendEmailApi>
            productApiProvider = productApi as Provider<ProductApi>
            legacyWishlistApiProvider = bindingProvider107 as Provider<LegacyWishlistApi>
            wishlistAtgDataSourceProvider = bindingProvider106 as Provider<WishlistAtgDataSource>
            wishlistApiProvider = bindingProvider108 as Provider<WishlistApi>
            ordersApiProvider = bindingProvider113 as Provider<OrdersApi>
            orderExchangeApiProvider = bindingProvider114 as Provider<OrderExchangeApi>
            ordersRemoteDataSourceProvider = bindingProvider112 as Provider<OrdersRemoteDataSource>
            ordersLegacyApiProvider = bindingProvider116 as Provider<OrdersLegacyApi>
            invoiceDataSourceProvider = bindingProvider115 as Provider<InvoiceDataSource>
            passApiProvider = bindingProvider118 as Provider<PassApi>
            exclusiveApiProvider = bindingProvider120 as Provider<ExclusiveApi>
            videoApiProvider = bindingProvider121 as Provider<VideoApi>
            catalogApiProvider = bindingProvider122 as Provider<CatalogApi>
            catalogLocalDataSourceProvider = bindingProvider123 as Provider<CatalogLocalDataSource>
            quaroVoLocalDataSourceProvider = bindingProvider124 as Provider<QuaroVoLocalDataSource>
            customizationLocalDataSourceProvider = bindingProvider128 as Provider<CustomizationLocalDataSource>
            beautyLocalDataSourceProvider = bindingProvider130 as Provider<BeautyLocalDataSource>
            repairApiProvider = bindingProvider133 as Provider<RepairApi>
            storeModeWelcomeApiProvider = bindingProvider135 as Provider<StoreModeWelcomeApi>
            storeModeApiProvider = bindingProvider136 as Provider<StoreModeApi>
            storeModeCatalogApiProvider = bindingProvider137 as Provider<StoreModeCatalogApi>
            dispatchApiProvider = bindingProvider149 as Provider<DispatchApi>
            careServicesBffApiProvider = bindingProvider159 as Provider<CareServicesBffApi>
            careServicesBffRemoteDataSourceProvider = bindingProvider158 as Provider<CareServicesBffRemoteDataSource>
            careServicesApiProvider = bindingProvider161 as Provider<CareServicesApi>
            exclusiveSalesApiProvider = bindingProvider163 as Provider<ExclusiveSalesApi>
            feedApiProvider = bindingProvider165 as Provider<FeedApi>
            storeApiProvider = bindingProvider171 as Provider<StoreApi>
            telneTixApiProvider = bindingProvider173 as Provider<TelneTixApi>
            landingPageApiProvider = bindingProvider175 as Provider<LandingPageApi>
            model3dApiProvider = bindingProvider177 as Provider<Model3dApi>
            cameraLocalDataSourceProvider = bindingProvider179 as Provider<CameraLocalDataSource>
            searchApiProvider = bindingProvider186 as Provider<SearchApi>
            legalConsentApiProvider = bindingProvider188 as Provider<LegalConsentApi>
            wellaNixApiProvider = bindingProvider190 as Provider<WellaNixApi>
            portalApiProvider = bindingProvider192 as Provider<PortalApi>
            wardrobingApiProvider = bindingProvider195 as Provider<WardrobingApi>
            appVersionProviderProvider = appVersionProviderProvider as Provider<AppVersionProvider>
            bindingProvider203 = bindingProvider203 as Provider<MaintenanceApi>
            bindingProvider211 = bindingProvider211 as Provider<SpotlightApi>
            bindingProvider214 = bindingProvider214 as Provider<StoryApi>
        }

        companion object {
            @JvmStatic
            fun getApplicationContextModule(impl: SingletonCImpl): ApplicationContextModule =
                    impl.applicationContextModule
        }

        /**
         * Member injection for ShareBroadcastReceiver. Each call sets a new AnalyticsTracker, so
         * two receivers never share a tracker; they share only the analytics wrapper and dispatch
         * repository underneath.
         */
        override fun inject(shareBroadcastReceiver: ShareBroadcastReceiver) {
            shareBroadcastReceiver.tracker = createAnalyticsTracker()
        }

        /**
         * Returns an empty set, so this component contributes no value for the fragment getContext
         * option.
         */
        override fun getDisableFragmentGetContextFix(): Set<Boolean> = ImmutableSet.of()

        /**
         * Returns the cached binding 27, ScreenshotRepositoryImpl, cast to its interface. Repeated
         * calls return the same object.
         */
        override fun getScreenshotRepository(): ScreenshotRepository = bindingProvider27.get() as
                ScreenshotRepository

        /**
         * Each call returns a new builder bound to this singleton. Every retained component it
         * builds gets its own lifecycle provider.
         */
        override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
                ActivityRetainedCBuilder(singletonCImpl)

        /**
         * Each call returns a new ServiceCBuilder bound to this singleton.
         */
        override fun serviceComponentBuilder(): ServiceComponentBuilder =
                ServiceCBuilder(singletonCImpl)

        /**
         * Member injection for the application. Cached bindings fetched here are built at this
         * point, together with their dependencies, if nothing asked for them before. The UI-test
         * use case, the dispatch use case and the worker factory are new objects on each call.
         */
        override fun inject(lvApplication: LVApplication) {
            lvApplication.logger = loggerProvider.get() as Logger
            lvApplication.inAppBannerSupervisor = bindingProvider2.get() as InAppBannerSupervisor
            lvApplication.trunkDeviceManager = bindingProvider7.get() as LVTrunkDeviceManager
            lvApplication.buildConfigProvider = buildConfigProvider.get() as BuildConfigProvider
            // A new IsUiTestUseCase over the cached binding 10.
            lvApplication.isUiTestUseCase =
                    IsUiTestUseCase(automatedTestRepository.get() as AutomatedTestRepository)
            lvApplication.environmentProvider = environmentProvider.get() as EnvironmentProvider
            lvApplication.getUserInAppDispatchOrNullUseCase = getUserInAppDispatchOrNullUseCase()
            // The key must equal the fully qualified class name of VideoPreloadWorker, because the
            // worker factory looks up assisted factories by the class name WorkManager passes. If
            // the class is renamed or moved without changing this key, it has no entry in this
            // map.
            val map = ImmutableMap.of<String, javax.inject.Provider<WorkerAssistedFactory<out ListenableWorker>>>(
                    "com.lanteren.android.data.repository.VideoPreloadWorker",
                    atgSessionProvider as javax.inject.Provider<WorkerAssistedFactory<out ListenableWorker>>)
            // Example: WorkManager asks for
            // com.lanteren.android.data.repository.VideoPreloadWorker. The factory takes
            // atgSessionProvider from the map, its get returns the one cached binding 13, and
            // create builds a new VideoPreloadWorker with binding 14's cache factory.
            lvApplication.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(map)
        }

        /**
         * Not cached: each call builds a new AppsFlyerTrackerImpl on the application context.
         */
        fun createAppsFlyerTrackerImpl(): AppsFlyerTrackerImpl =
                AppsFlyerTrackerImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule))

        /**
         * Not cached: each call builds a new AudioPlayerControllerImpl on the application context.
         */
        fun createAudioPlayerControllerImpl(): AudioPlayerControllerImpl =
                AudioPlayerControllerImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule))

        /**
         * Builds a new Retrofit client and SessionApi on every call. Bindings 51 and 54 each call
         * it once while being built, so the graph ends up holding two SessionApi instances. It
         * uses createRetrofit directly because RetrofitFactory (binding 40) takes binding 51,
         * which needs this API, so going through the factory would form a cycle.
         */
        fun createSessionApi(): SessionApi {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)
            val provider = environmentProvider.get() as EnvironmentProvider
            val cachedAppConfigOrNullUseCase = createCachedAppConfigOrNullUseCase()
            val converterFactory = bindingProvider41.get() as KotlinxSerializationConverterFactory
            val dataSource = deviceIdLocalDataSource.get() as DeviceIdLocalDataSource
            // The base URL comes from AuthenticationDiModule.provideBaseUrl with a null first argument
            // and the current EnvironmentProvider. The same provider instance also goes to
            // createRetrofit as its last argument, so the URL and the client options read
            // one environment.
            val retrofit: Retrofit = createRetrofit(context, converterFactory,
                    AuthenticationDiModule.provideBaseUrl(null, provider), cachedAppConfigOrNullUseCase,
                    dataSource, provider)
            // Retrofit creates a proxy that implements SessionApi on top of the client built
            // above.
            val api = retrofit.create(SessionApi::class.java)
            // Preconditions.checkNotNullFromProvides runs on the Retrofit result before it is returned, so the method is
            // never meant to return null.
            Preconditions.checkNotNullFromProvides(api)
            return api
        }

        /**
         * Not cached: a new GoogleSignInManagerImpl on the cached CredentialManager (binding 71)
         * and environment (binding 11). Binding 70 calls it once, so the social login handler
         * keeps one manager.
         */
        fun createGoogleSignInManagerImpl(): GoogleSignInManagerImpl =
                GoogleSignInManagerImpl(bindingProvider71.get() as CredentialManager,
                environmentProvider.get() as EnvironmentProvider)

        /**
         * Both use cases get DoubleCheck.lazy<AnalyticsWrapperRepository>(analyticsProvider) rather than a resolved value, so
         * they hold a lazy handle and the analytics object is resolved on first use, not while the
         * tracker is built. Each call builds a new AnalyticsTracker, along with new use cases.
         */
        fun createAnalyticsTracker(): AnalyticsTracker = AnalyticsTracker(SetUserPropertyUseCase(DoubleCheck.lazy<AnalyticsWrapperRepository>(analyticsProvider))
                    , SendHitUseCase(createRequireUserInAppDispatchUseCase(),
                    DoubleCheck.lazy<AnalyticsWrapperRepository>(analyticsProvider)))

        /**
         * A new DynatraceMonitor per call over the cached DeviceIdLocalDataSource of binding 33.
         */
        fun createDynatraceMonitor(): DynatraceMonitor =
                DynatraceMonitor(deviceIdLocalDataSource.get() as DeviceIdLocalDataSource)

        /**
         * Builds a fresh IsFeatureAvailableUseCase and its
         * DetermineFeatureStatusFromConfigsUseCase on every call. They share only cached bindings:
         * the dispatch repository, app config repository, binding 34 through checkedProvider34,
         * user preferences and build config. Because it calls appConfigRepository.get at once, any
         * binding that calls this helper forces bindings 30 and 31 to be built at that moment.
         */
        fun createIsFeatureAvailableUseCase(): IsFeatureAvailableUseCase =
                IsFeatureAvailableUseCase(DetermineFeatureStatusFromConfigsUseCase(getUserInAppDispatchOrNullUseCase(),
                        createCachedAppConfigOrNullUseCase(), appConfigRepository.get() as AppConfigRepository,
                        checkedProvider34.get() as SharedPreferencesRepository,
                        buildConfigProvider.get() as BuildConfigProvider),
                        userPreferencesRepositoryProvider.get(),
                        buildConfigProvider.get() as BuildConfigProvider)

        /**
         * A new use case over binding 30 per call. createCachedAppConfigOrNullUseCase below wraps
         * the same repository.
         */
        fun createRequireCachedAppConfigUseCase(): RequireCachedAppConfigUseCase =
                RequireCachedAppConfigUseCase(appConfigRepository.get() as AppConfigRepository)

        /**
         * RetrofitFactory, binding 47, createSessionApi and createIsFeatureAvailableUseCase call
         * this. Any of them therefore builds binding 30, and through it the ConfigurationApi of
         * binding 31, before finishing.
         */
        fun createCachedAppConfigOrNullUseCase(): CachedAppConfigOrNullUseCase =
                CachedAppConfigOrNullUseCase(appConfigRepository.get() as AppConfigRepository)

        /**
         * Builds a whole ContactUsDelegateImpl graph per call: two separate
         * IsFeatureAvailableUseCase objects, a new UserSessionService, a new AnalyticsTracker, a
         * new profile use case and several chat use cases. All of them sit over the cached consent
         * repository, chat manager, chat tracker, session repositories and event sender.
         */
        fun createContactUsDelegateImpl(): ContactUsDelegateImpl =
                ContactUsDelegateImpl(createIsFeatureAvailableUseCase(),
                createRequireCachedAppConfigUseCase(), ChatConsentDelegateImpl(HasChatConsentUseCase(consentRepository.get() as
                ConsentRepository), createIsFeatureAvailableUseCase(), UserSessionService(coroutineDispatchers.get() as
                CoroutineDispatchers, bindingProvider64.get() as LocalCacheRepository, loginStateRepository.get() as
                LoginStateRepository, authTokenRepository.get() as AuthTokenRepository, bindingProvider68.get() as
                ShortcutRepository, bindingProvider69.get() as TwistFeature), UpdateChatConsentUseCase(consentRepository.get() as
                ConsentRepository), getProfileUseCase(), ChatTrackerUseCase(chatTracker.get() as ChatTracker),
                createRequireUserInAppDispatchUseCase()), StreamChatEventUseCase(chatManager.get() as ChatManager),
                IsChatEnabledUseCase(chatManager.get() as ChatManager), createAnalyticsTracker(),
                lvEventSender.get() as LVEventSender)

        /**
         * A new use case over binding 18 per call. Binding 31 captures one such instance in its
         * dispatch lambda for the life of its client.
         */
        fun getUserInAppDispatchOrNullUseCase(): GetUserInAppDispatchOrNullUseCase =
                GetUserInAppDispatchOrNullUseCase(inAppDispatchRepository.get() as InAppDispatchRepository)

        /**
         * atgSessionRepository holds binding 37, AccountRepositoryImpl, which the
         * AccountRepository cast relies on. The use case also gets its own fresh
         * IsFeatureAvailableUseCase and dispatch use case.
         */
        fun getProfileUseCase(): GetProfileUseCase = GetProfileUseCase(createRequireUserInAppDispatchUseCase(),
                atgSessionRepository.get() as AccountRepository, loginStateRepository.get() as
                LoginStateRepository, createIsFeatureAvailableUseCase())

        /**
         * A new RequireUserInAppDispatchUseCase over binding 18 per call. Trackers, auth, chat and
         * consent code each get their own, all reading one repository.
         */
        fun createRequireUserInAppDispatchUseCase(): RequireUserInAppDispatchUseCase =
                RequireUserInAppDispatchUseCase(inAppDispatchRepository.get() as InAppDispatchRepository)

        /**
         * Each call builds a new ContactUsTracker over a new AnalyticsTracker.
         */
        override fun getContactUsTracker(): ContactUsTracker = ContactUsTracker(createAnalyticsTracker())

        /**
         * Each call builds a new SelraTiaTracker over a new AnalyticsTracker.
         */
        override fun getSelraTiaTracker(): SelraTiaTracker = SelraTiaTracker(createAnalyticsTracker())

        /**
         * bindingProvider77 is binding 77, CartRepositoryImpl, cast to CartRepository. The use
         * case itself is new on each call.
         */
        fun getConfirmationDetailsUseCase(): GetConfirmationDetailsUseCase = GetConfirmationDetailsUseCase(bindingProvider77.get() as CartRepository)

        /**
         * Property getter: every read builds a new NotificationBuilder with a new accessibility
         * use case.
         */
        override val notificationBuilder: NotificationBuilder
            get() = NotificationBuilder(getAccessibilityValueUseCase())

        /**
         * A new use case over the cached binding 28 per call.
         */
        fun getAccessibilityValueUseCase(): GetAccessibilityValueUseCase = GetAccessibilityValueUseCase(accessibilityPreferencesRepository.get() as AccessibilityPreferencesRepository)

        /**
         * Each call builds a new ContextualSizingTracker over a new AnalyticsTracker.
         */
        override fun getContextualSizingTracker(): ContextualSizingTracker =
                ContextualSizingTracker(createAnalyticsTracker())

        /**
         * The three product data source helpers build new objects on every call, but they share
         * the cached ProductApi of binding 103. Binding 119 calls each of them once, so the
         * catalog repository keeps one of each.
         */
        fun getProductAvailabilitiesATGDataSource(): GetProductAvailabilitiesATGDataSource = GetProductAvailabilitiesATGDataSource(productApi.get() as ProductApi)

        fun getProductAvailabilitiesTwistDataSource(): GetProductAvailabilitiesTwistDataSource = GetProductAvailabilitiesTwistDataSource(productApi.get() as ProductApi)

        /**
         * Also takes the ExclusiveApi of binding 120, which uses getDefaultAuthRetrofit with
         * ADD_SFID_HEADER_FOR_PERMANENT_USER.
         */
        fun getProductDataSource(): GetProductDataSource = GetProductDataSource(productApi.get() as ProductApi,
                bindingProvider120.get() as ExclusiveApi)

        /**
         * A new use case per call over a new dispatch use case and the cached consent repository.
         * Binding 35 calls it once.
         */
        fun getConsentForCustomizationUseCase(): GetConsentForCustomizationUseCase =
                GetConsentForCustomizationUseCase(createRequireUserInAppDispatchUseCase(),
                consentRepository.get() as ConsentRepository)

        /**
         * Every read of this property builds a new FeedTracker over a new AnalyticsTracker.
         */
        override val feedTracker: FeedTracker
            get() = FeedTracker(createAnalyticsTracker())

        /**
         * Every read of this property builds a new LegalConsentsTracker over a new
         * AnalyticsTracker.
         */
        override val legalConsentsTracker: LegalConsentsTracker
            get() = LegalConsentsTracker(createAnalyticsTracker())

        /**
         * A new use case per call over a new RequireCachedAppConfigUseCase. Binding 194 calls it
         * once.
         */
        fun getLanguageTagOfFacadeMyLVApiUrlUseCase(): GetLanguageTagOfFacadeMyLVApiUrlUseCase =
                GetLanguageTagOfFacadeMyLVApiUrlUseCase(createRequireCachedAppConfigUseCase())

        // Builds the binding for the given id; ids are grouped by hundreds into get0, get1 and get2.
        class SwitchingProvider<T>(
            @JvmField val singletonCImpl: SingletonCImpl,
            @JvmField val id: Int,
        ) : Provider<T> {
            // Dispatches on id / 100 using integer division. Example: id 153 gives 1, so get1
            // builds AvatarRemoteDataSource. Id 250 gives 2 and reaches get2, whose when has no
            // case for it and throws AssertionError(250). Id 300 gives 3 and throws right here. A
            // negative id such as -5 gives 0 and fails in get0's else branch.
            @Suppress("UNCHECKED_CAST")
            override fun get(): T {
                when (id / 100) {
                    0 -> return get0()
                    1 -> return get1()
                    2 -> return get2()
                }
                throw AssertionError(id)
            }

            // Builds the binding that belongs to this provider's id.
            @Suppress("UNCHECKED_CAST")
            private fun get0(): T {
              // Each case builds a new object. Caching comes only from the wrapper around this
              // provider, so a get on a bare SwitchingProvider, such as switchingProvider34,
              // builds again every time.
              when (id) {
                0 -> {
                  // LoggerImpl receives binding 1's EnvironmentImpl, so the first logger request
                  // also creates the environment.
                  val environment = singletonCImpl.bindingProvider1.get()
                  return LoggerImpl(environment) as T
                }
                1 -> return EnvironmentImpl() as T
                2 -> {
                  // The supervisor receives the cached state holder of binding 3. Building it
                  // therefore builds the whole banner chain: bindings 3, 4, 5 and 6.
                  val holder = singletonCImpl.inAppBannerStateHolderProvider.get()
                  return InAppBannerSupervisor(holder) as T
                }
                3 -> {
                  // The three use cases each call inAppBannerRepositoryProvider.get. The
                  // DoubleCheck of binding 5 returns the same repository all three times, so
                  // observe, save and clear act on one banner cache.
                  val dispatchers = singletonCImpl.coroutineDispatchersProvider.get()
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
                  // Module-level values pass through Preconditions.checkNotNullFromProvides, which fails at provision time if
                  // the module hands back null instead of letting a null spread into dependents.
                  val dispatchers = CoroutineDispatchersModule.defaultCoroutineDispatchers
                  Preconditions.checkNotNullFromProvides(dispatchers)
                  return dispatchers as T
                }
                5 -> {
                  // The repository receives binding 6's memory cache; being cached, that is the
                  // only InAppBannerMemCacheDataSource in the graph.
                  val source = singletonCImpl.inAppBannerMemCacheDataSourceProvider.get()
                  return InAppBannerRepositoryImpl(source) as T
                }
                6 -> return InAppBannerMemCacheDataSource() as T
                7 -> {
                  val sender = singletonCImpl.lvEventSenderProvider.get()
                  // Takes the Application object from the module, not only a Context, together
                  // with the shared event sender.
                  val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule)
                  return LVTrunkDeviceManager(sender, application) as T
                }
                8 -> {
                  val logger = singletonCImpl.loggerProvider.get()
                  return LVEventSender(logger) as T
                }
                9 -> {
                  // BuildConfigDiModule.buildConfigProvider is read once. A null value fails
                  // binding 9 here instead of being cached.
                  val buildConfigProvider = BuildConfigDiModule.buildConfigProvider
                  Preconditions.checkNotNullFromProvides(buildConfigProvider)
                  return buildConfigProvider as T
                }
                // A plain new object; it has no dependencies in the graph.
                10 -> return AutomatedTestRepositoryProdImpl() as T
                11 -> {
                  // EnvironmentProviderImpl receives the SP_MYLV_ENC preferences through get
                  // rather than a Lazy. Building the environment therefore opens that file
                  // immediately.
                  val preferences = singletonCImpl.sharedPreferencesProvider.get()
                  return EnvironmentProviderImpl(preferences) as T
                }
                12 -> {
                  val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                  // SP_MYLV_ENC is the name passed to getEncryptedPreferences. Binding 206 opens
                  // the distinct name SP_MYLV with getPreferences.
                  return getEncryptedPreferences(context, "SP_MYLV_ENC") as T
                }
                // An anonymous assisted factory. The factory object itself is kept once by the
                // SingleCheck, while each create call makes a new VideoPreloadWorker from the
                // Context and WorkerParameters that WorkManager supplies.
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
                  // Fans out to four analytics repositories, bindings 16, 22, 25 and 26, reached
                  // through alias fields. The wrapper receives their cached instances, so building
                  // it builds all four and their consent, preferences and environment
                  // dependencies.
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
                  // The property builder is new and private to this repository. The hit builder
                  // reads binding 21 (user preferences) and binding 11 (environment).
                  val userPropertyBuilder = FirebaseUserPropertyBuilder()
                  val userPreferencesRepository = singletonCImpl.userPreferencesRepositoryProvider.get()
                  val environmentProvider = singletonCImpl.environmentProviderProvider.get()
                  val hitBuilder = FirebaseAnalyticsHitBuilder(userPreferencesRepository, environmentProvider)
                  return FirebaseAnalyticsRepositoryImpl(logger, context, consentRepository, userPropertyBuilder, hitBuilder) as T
                }
                17 -> {
                  // Consent storage combines the SP_MYLV_ENC preferences, the dispatch repository
                  // of binding 18 and the shared Json and dispatchers.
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
                  // The preferences are handed over as a Lazy, so DispatchLocalStorageDataSource
                  // opens SP_MYLV_ENC only on its first read.
                  val lazyPreferences = DoubleCheck.lazy<SharedPreferences>(singletonCImpl.sharedPreferencesProvider)
                  val localStorageDataSource = DispatchLocalStorageDataSource(dispatchers, json, lazyPreferences)
                  val memCacheDataSource = singletonCImpl.dispatchMemCacheDataSourceProvider.get()
                  return InAppDispatchRepositoryImpl(logger, localStorageDataSource, memCacheDataSource) as T
                }
                19 -> {
                  // The module-level appJson is checked for null once. Every reader of
                  // jsonProvider then gets this one instance.
                  val json = appJson
                  Preconditions.checkNotNullFromProvides(json)
                  return json as T
                }
                20 -> {
                  // DataSourceDiModule.provideMemCacheDataSource is called once; the resulting
                  // cache is shared by bindings 18, 145 and 148.
                  val dataSource = DataSourceDiModule.provideMemCacheDataSource()
                  Preconditions.checkNotNullFromProvides(dataSource)
                  return dataSource as T
                }
                21 -> {
                  // User preferences open SP_MYLV_ENC lazily through the Lazy handed in here.
                  val lazyPreferences = DoubleCheck.lazy<SharedPreferences>(singletonCImpl.sharedPreferencesProvider)
                  return UserPreferencesRepositoryImpl(lazyPreferences) as T
                }
                22 -> {
                  // environmentProviderProvider.get is called twice, once for the hit builder and
                  // once for the repository, but both calls return the one cached binding 11.
                  val logger = singletonCImpl.loggerProvider.get()
                  val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                  val consentRepository = singletonCImpl.consentRepositoryProvider.get()
                  val userPropertyBuilder = SensorsDataUserPropertyBuilder()
                  val userPreferencesRepository = singletonCImpl.userPreferencesRepositoryProvider.get()
                  val hitEnvironmentProvider = singletonCImpl.environmentProviderProvider.get()
                  val hitBuilder = SensorsDataAnalyticsHitBuilder(userPreferencesRepository, hitEnvironmentProvider)
                  // Unlike the Firebase repository, SensorsData also receives
                  // ProfileLocalDataSource (binding 23), which brings in the DataStore of binding
                  // 24.
                  val profileLocalDataSource = singletonCImpl.profileLocalDataSourceProvider.get()
                  val environmentProvider = singletonCImpl.environmentProviderProvider.get()
                  return SensorsDataAnalyticsRepositoryImpl(
                    logger,
                    context,
                    consentRepository,
                    userPropertyBuilder,
                    hitBuilder as AnalyticsHitBuilder<Map<String, Any>>,
                    profileLocalDataSource,
                    environmentProvider
                  ) as T
                }
                23 -> {
                  // The DataStore comes from binding 24, so every ProfileLocalDataSource reader
                  // works on the same store.
                  val store = singletonCImpl.dataStoreProvider.get()
                  val json = singletonCImpl.jsonProvider.get()
                  val dispatchers = singletonCImpl.coroutineDispatchersProvider.get()
                  val logger = singletonCImpl.loggerProvider.get()
                  return ProfileLocalDataSource(store, json, dispatchers, logger) as T
                }
                24 -> {
                  val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                  // context.userDataStore is read once. The DoubleCheck of binding 24 keeps that
                  // store for the life of the graph.
                  return context.userDataStore as T
                }
                25 -> {
                  val logger = singletonCImpl.loggerProvider.get()
                  val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                  val consentRepository = singletonCImpl.consentRepositoryProvider.get()
                  // Crashlytics gets a new hit builder plus the cached consent repository and
                  // build config.
                  val hitBuilder = CrashlyticsAnalyticsHitBuilder()
                  val buildConfigProvider = singletonCImpl.buildConfigProviderProvider.get()
                  return CrashlyticsAnalyticsRepositoryImpl(logger, context, consentRepository, hitBuilder, buildConfigProvider) as T
                }
                26 -> {
                  val logger = singletonCImpl.loggerProvider.get()
                  // The logger-only analytics repository needs only the shared logger.
                  return LoggerAnalyticsRepositoryImpl(logger) as T
                }
                27 -> {
                  val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                  // Built on the application context and returned by getScreenshotRepository.
                  return ScreenshotRepositoryImpl(context) as T
                }
                28 -> {
                  val logger = singletonCImpl.loggerProvider.get()
                  val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                  // Accessibility preferences use the lazily opened SP_MYLV_ENC file and
                  // FeatureCheckerProvider (binding 29). Building binding 28 thus also builds
                  // binding 29 and its IsFeatureAvailableUseCase.
                  val lazyPreferences = DoubleCheck.lazy<SharedPreferences>(singletonCImpl.sharedPreferencesProvider)
                  val json = singletonCImpl.jsonProvider.get()
                  val featureCheckerProvider = singletonCImpl.featureCheckerProviderProvider.get()
                  return AccessibilityPreferencesRepositoryImpl(logger, context, lazyPreferences, json, featureCheckerProvider) as T
                }
                29 -> {
                  // Binding 29 is cached, so the IsFeatureAvailableUseCase created here lives as
                  // long as the graph. Other callers of the helper each get a new one.
                  val isFeatureAvailableUseCase = singletonCImpl.createIsFeatureAvailableUseCase()
                  return FeatureCheckerProviderImpl(isFeatureAvailableUseCase) as T
                }
                30 -> {
                  // Three stores meet here: the remote config through ConfigurationApi, the config
                  // cache in app_config_sp (binding 32), and A/B test values in SP_MYLV_ENC
                  // (binding 12).
                  val configurationApi = singletonCImpl.configurationApiProvider.get()
                  val remoteDataSource = AppConfigRemoteDataSource(configurationApi)
                  val dispatchers = singletonCImpl.coroutineDispatchersProvider.get()
                  val appConfigPreferences = singletonCImpl.appConfigSharedPreferencesProvider.get()
                  val json = singletonCImpl.jsonProvider.get()
                  val localDataSource = AppConfigLocalDataSource(dispatchers, appConfigPreferences, json)
                  // coroutineDispatchersProvider.get is called again but returns the same cached
                  // dispatchers.
                  val abTestDispatchers = singletonCImpl.coroutineDispatchersProvider.get()
                  val preferences = singletonCImpl.sharedPreferencesProvider.get()
                  val abTestLocalDataSource = AbTestLocalDataSource(abTestDispatchers, preferences)
                  return AppConfigRepositoryImpl(remoteDataSource, localDataSource, abTestLocalDataSource) as T
                }
                31 -> {
                  // Binding 31 builds its own client instead of using RetrofitFactory. Building
                  // binding 40 already calls appConfigRepository.get (binding 30) through
                  // createCachedAppConfigOrNullUseCase, and binding 30 needs this API, so going
                  // through binding 40 would form a cycle.
                  val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                  val dispatchers = singletonCImpl.coroutineDispatchersProvider.get()
                  val preferences = singletonCImpl.appConfigSharedPreferencesProvider.get()
                  val json = singletonCImpl.jsonProvider.get()
                  // This is its own AppConfigLocalDataSource over app_config_sp, separate from the
                  // one inside binding 30. It cannot read binding 30, which depends on this API.
                  val appConfigLocalDataSource = AppConfigLocalDataSource(dispatchers, preferences, json)
                  val deviceIdLocalDataSource = singletonCImpl.deviceIdLocalDataSourceProvider.get()
                  val environmentProvider = singletonCImpl.environmentProviderProvider.get()
                  val getUserInAppDispatchOrNullUseCase = singletonCImpl.getUserInAppDispatchOrNullUseCase()
                  // The lambda captures the one GetUserInAppDispatchOrNullUseCase built just
                  // above.
                  val inAppDispatchProvider = { getUserInAppDispatchOrNullUseCase.getUserInAppDispatchOrNull() }
                  // Both lambdas are read per request by the interceptor, so dispatch changes and a later
                  // cached config are picked up without rebuilding the client.
                  val appConfigProvider = { appConfigLocalDataSource.getAppConfigOrNull() }
                  // OkHttp runs application interceptors in the order they were added.
                  // BOLocaleInterceptor runs first, then the Akamai, device id and correlation id
                  // interceptors, and UserAgentInterceptor last. A later interceptor therefore
                  // sees the request as the earlier ones changed it.
                  val builder = OkHttpClient.Builder()
                  builder.addInterceptor(BOLocaleInterceptor(environmentProvider, inAppDispatchProvider, appConfigProvider))
                  builder.addInterceptor(AkamaiBotProtectionInterceptor(environmentProvider))
                  builder.addInterceptor(DeviceIdInterceptor(deviceIdLocalDataSource))
                  builder.addInterceptor(MobileCorrelationIdInterceptor(environmentProvider))
                  builder.addInterceptor(UserAgentInterceptor(context))
                  val client = builder.build()
                  val retrofitBuilder = Retrofit.Builder()
                  retrofitBuilder.client(client)
                  // A converter over appJson, the same Json object that binding 19 provides.
                  retrofitBuilder.addConverterFactory(KotlinxSerializationConverterFactory(appJson).createFactory())
                  // boPublicationApiUrl is read once, when binding 31 is first built. The cached
                  // API keeps that base URL for the life of the graph.
                  retrofitBuilder.baseUrl(environmentProvider.boPublicationApiUrl)
                  val api = retrofitBuilder.build().create(ConfigurationApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                32 -> {
                  val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                  // app_config_sp is opened with getPreferences and checked for null. Bindings 30,
                  // 31 and 197 all read this one file.
                  val preferences = getPreferences(context, "app_config_sp")
                  Preconditions.checkNotNullFromProvides(preferences)
                  return preferences as T
                }
                33 -> {
                  // The device id store opens SP_MYLV_ENC lazily and switches threads with the
                  // shared dispatchers.
                  val lazyPreferences = DoubleCheck.lazy<SharedPreferences>(singletonCImpl.sharedPreferencesProvider)
                  val dispatchers = singletonCImpl.coroutineDispatchersProvider.get()
                  return DeviceIdLocalDataSource(lazyPreferences, dispatchers) as T
                }
                34 -> {
                  // Reached through three DoubleCheck wrappers, so up to three
                  // SharedPreferencesRepositoryImpl instances can exist. All of them sit over the
                  // same lazily opened SP_MYLV_ENC preferences.
                  val lazyPreferences = DoubleCheck.lazy<SharedPreferences>(singletonCImpl.sharedPreferencesProvider)
                  return SharedPreferencesRepositoryImpl(lazyPreferences) as T
                }
                35 -> {
                  // NotificationsSDKManager gets fresh feature, profile and customization-consent
                  // use cases. The profile use case itself builds another
                  // IsFeatureAvailableUseCase and reads binding 37, so building binding 35 also
                  // builds the whole account repository chain.
                  val logger = singletonCImpl.loggerProvider.get()
                  val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                  val tracker = singletonCImpl.notificationsPreferencesTrackerProvider.get()
                  val isFeatureAvailableUseCase = singletonCImpl.createIsFeatureAvailableUseCase()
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
                  // The tracker wraps a new AnalyticsTracker whose analytics wrapper is resolved
                  // lazily.
                  val tracker = singletonCImpl.createAnalyticsTracker()
                  return NotificationsPreferencesTracker(tracker) as T
                }
                37 -> {
                  // AccountRepositoryImpl receives binding 38 through
                  // accountRemoteTwistDataSourceProvider and binding 54 through
                  // accountRemoteFacadeDataSourceProvider.
                  val twistDataSource = singletonCImpl.accountRemoteTwistDataSourceProvider.get()
                  val facadeDataSource = singletonCImpl.accountRemoteFacadeDataSourceProvider.get()
                  val logger = singletonCImpl.loggerProvider.get()
                  val accountApi = singletonCImpl.accountApiProvider.get()
                  val profileApi = singletonCImpl.profileApiProvider.get()
                  val authTokenRepository = singletonCImpl.authTokenRepositoryProvider.get()
                  // The Salesforce data source is built here for this repository alone. No other
                  // binding shares it.
                  val salesforceDataSource = AccountRemoteSalesforceDataSource(logger, accountApi, profileApi, authTokenRepository)
                  val lazyPreferences = DoubleCheck.lazy<SharedPreferences>(singletonCImpl.sharedPreferencesProvider)
                  val consentsJson = singletonCImpl.jsonProvider.get()
                  // UserConsentsLocalDataSource is also built here. Binding 64 builds a second one
                  // over the same preferences and Json.
                  val userConsentsLocalDataSource = UserConsentsLocalDataSource(lazyPreferences, consentsJson)
                  val profileLocalDataSource = singletonCImpl.profileLocalDataSourceProvider.get()
                  val userWorldwideIdApi = singletonCImpl.userWorldwideIdApiProvider.get()
                  val cookieManagerProxy = singletonCImpl.webkitCookieManagerProxyProvider.get()
                  val connectedObjectLocalDataSource = singletonCImpl.connectedObjectLocalDataSourceProvider.get()
                  val repairLocalDataSource = singletonCImpl.repairLocalDataSourceProvider.get()
                  val userPreferencesRepository = singletonCImpl.userPreferencesRepositoryProvider.get()
                  // The same Json instance as consentsJson, read a second time from binding 19.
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
                  val mapper = AddressHttpErrorMapper()
                  return AccountRemoteTwistDataSource(logger, twistAccountApi, profileApi, profileLegacyApi, mapper) as T
                }
                39 -> {
                  // User API with the ADD_SFID_AND_SLAS_HEADERS_ONLY_FOR_TWIST_LOGGED_IN_USER
                  // requirement. Bindings 52, 53 and 86 call createRetrofit with the same pair.
                  val factory = singletonCImpl.retrofitFactoryProvider.get()
                  val api = factory.createRetrofit(
                    BffApi.USER_API,
                    AuthRequirement.ADD_SFID_AND_SLAS_HEADERS_ONLY_FOR_TWIST_LOGGED_IN_USER
                  ).create(TwistAccountApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                40 -> {
                  // RetrofitFactory takes twistAuthRepositoryProvider (binding 47) and
                  // salesforceAuthRepositoryProvider (binding 51). Neither of those bindings may
                  // therefore depend on binding 40, which is why both build their own clients.
                  val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                  val logger = singletonCImpl.loggerProvider.get()
                  val converterFactory = singletonCImpl.kotlinxSerializationConverterFactoryProvider.get()
                  val json = singletonCImpl.jsonProvider.get()
                  val cookieJar = singletonCImpl.cookieJarProvider.get()
                  val authTokenRepository = singletonCImpl.authTokenRepositoryProvider.get()
                  val twistAuthRepository = singletonCImpl.twistAuthRepositoryProvider.get()
                  val salesforceAuthRepository = singletonCImpl.salesforceAuthRepositoryProvider.get()
                  val cachedAppConfigOrNullUseCase = singletonCImpl.createCachedAppConfigOrNullUseCase()
                  val isFeatureAvailableUseCase = singletonCImpl.createIsFeatureAvailableUseCase()
                  val environmentProvider = singletonCImpl.environmentProviderProvider.get()
                  // A new ProdUrls object owned by this factory alone.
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
                  // Wraps the shared Json of binding 19. RetrofitFactory and the auth clients use
                  // this converter.
                  val json = singletonCImpl.jsonProvider.get()
                  return KotlinxSerializationConverterFactory(json) as T
                }
                42 -> {
                  // JavaNetCookieJar adapts a java.net.CookieHandler to OkHttp. Cookies of the
                  // clients that use this jar thus pass through the WebkitCookieManagerProxy of
                  // binding 43, which several repositories also hold.
                  val cookieManagerProxy = singletonCImpl.webkitCookieManagerProxyProvider.get()
                  return JavaNetCookieJar(cookieManagerProxy) as T
                }
                43 -> {
                  val logger = singletonCImpl.loggerProvider.get()
                  // ACCEPT_ALL makes the proxy accept cookies from any server.
                  val policy = CookiePolicy.ACCEPT_ALL
                  return WebkitCookieManagerProxy(logger, policy) as T
                }
                44 -> {
                  // AuthTokenRepositoryImpl combines the two cached token sources, so it reads the
                  // same stores as binding 47 and binding 51.
                  val twistTokenDataSource = singletonCImpl.twistTokenDataSourceProvider.get()
                  val salesforceTokenDataSource = singletonCImpl.salesforceTokenDataSourceProvider.get()
                  return AuthTokenRepositoryImpl(twistTokenDataSource, salesforceTokenDataSource) as T
                }
                45 -> {
                  // Twist tokens are kept in lazily opened SP_MYLV_ENC preferences.
                  val lazyPreferences = DoubleCheck.lazy<SharedPreferences>(singletonCImpl.sharedPreferencesProvider)
                  val dispatchers = singletonCImpl.coroutineDispatchersProvider.get()
                  return TwistTokenDataSourceImpl(lazyPreferences, dispatchers) as T
                }
                46 -> {
                  // Salesforce tokens are kept in the same lazily opened preferences, with
                  // logging.
                  val lazyPreferences = DoubleCheck.lazy<SharedPreferences>(singletonCImpl.sharedPreferencesProvider)
                  val dispatchers = singletonCImpl.coroutineDispatchersProvider.get()
                  val logger = singletonCImpl.loggerProvider.get()
                  return SalesforceTokenDataSourceImpl(lazyPreferences, dispatchers, logger) as T
                }
                47 -> {
                  val logger = singletonCImpl.loggerProvider.get()
                  val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                  val cookieJar = singletonCImpl.cookieJarProvider.get()
                  val environmentProvider = singletonCImpl.environmentProviderProvider.get()
                  val cachedAppConfigOrNullUseCase = singletonCImpl.createCachedAppConfigOrNullUseCase()
                  val converterFactory = singletonCImpl.kotlinxSerializationConverterFactoryProvider.get()
                  val deviceIdLocalDataSource = singletonCImpl.deviceIdLocalDataSourceProvider.get()
                  // TwistAuthApi is built with createRetrofit instead of RetrofitFactory, because
                  // RetrofitFactory takes TwistAuthRepository as a dependency; going through the factory
                  // here would form a cycle.
                  val retrofit = createRetrofit(
                    context,
                    converterFactory,
                    AuthenticationDiModule.provideBaseUrl(BffApi.USER_API, environmentProvider),
                    cachedAppConfigOrNullUseCase,
                    deviceIdLocalDataSource,
                    environmentProvider,
                    cookieJar
                  )
                  val api = retrofit.create(TwistAuthApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  // The token data source, login state and cookie proxy passed here are the same
                  // cached objects that AuthTokenRepositoryImpl and RetrofitFactory hold. A login
                  // through this repository is therefore visible to them at once.
                  val twistTokenDataSource = singletonCImpl.twistTokenDataSourceProvider.get()
                  val loginStateRepository = singletonCImpl.loginStateRepositoryProvider.get()
                  val cookieManagerProxy = singletonCImpl.webkitCookieManagerProxyProvider.get()
                  val analyticLocalDataSource = singletonCImpl.analyticLocalDataSourceProvider.get()
                  val analyticRemoteDataSource = singletonCImpl.analyticRemoteDataSourceProvider.get()
                  val profileLocalDataSource = singletonCImpl.profileLocalDataSourceProvider.get()
                  val json = singletonCImpl.jsonProvider.get()
                  val requireCachedAppConfigUseCase = singletonCImpl.createRequireCachedAppConfigUseCase()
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
                // A plain new object, shared by both auth repositories and the session service.
                48 -> return LoginStateRepositoryImpl() as T
                // A plain new object shared by both auth repositories.
                49 -> return AnalyticLocalDataSource() as T
                50 -> {
                  val logger = singletonCImpl.loggerProvider.get()
                  val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                  // FirebaseAnalytics.getInstance returns the library's instance for the context.
                  // The null check fails binding 50 if none comes back.
                  val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                  Preconditions.checkNotNullFromProvides(firebaseAnalytics)
                  return AnalyticRemoteDataSource(logger, firebaseAnalytics) as T
                }
                51 -> {
                  val logger = singletonCImpl.loggerProvider.get()
                  // SessionApi comes from createSessionApi, not from RetrofitFactory, because
                  // RetrofitFactory takes this repository.
                  val sessionApi = singletonCImpl.createSessionApi()
                  val salesforceTokenDataSource = singletonCImpl.salesforceTokenDataSourceProvider.get()
                  val loginStateRepository = singletonCImpl.loginStateRepositoryProvider.get()
                  val cookieManagerProxy = singletonCImpl.webkitCookieManagerProxyProvider.get()
                  val analyticLocalDataSource = singletonCImpl.analyticLocalDataSourceProvider.get()
                  val analyticRemoteDataSource = singletonCImpl.analyticRemoteDataSourceProvider.get()
                  val requireUserInAppDispatchUseCase = singletonCImpl.createRequireUserInAppDispatchUseCase()
                  val isFeatureAvailableUseCase = singletonCImpl.createIsFeatureAvailableUseCase()
                  // IsSfoaEnabledUseCase combines a new dispatch use case and a new feature use
                  // case. It is kept inside this cached repository.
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
                  // Same factory and requirement as binding 39, with ProfileApi as the interface.
                  val factory = singletonCImpl.retrofitFactoryProvider.get()
                  val api = factory.createRetrofit(
                    BffApi.USER_API,
                    AuthRequirement.ADD_SFID_AND_SLAS_HEADERS_ONLY_FOR_TWIST_LOGGED_IN_USER
                  ).create(ProfileApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                53 -> {
                  val factory = singletonCImpl.retrofitFactoryProvider.get()
                  val api = factory.createRetrofit(
                    BffApi.USER_API,
                    AuthRequirement.ADD_SFID_AND_SLAS_HEADERS_ONLY_FOR_TWIST_LOGGED_IN_USER
                  ).create(ProfileLegacyApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                54 -> {
                  val apiEndpointProvider = singletonCImpl.apiEndpointProviderProvider.get()
                  // The endpoint factory wraps ApiEndpointProviderImpl (binding 55), which reads
                  // the cached app config through a use case.
                  val endpointFactory = FacadeApiEndpointFactory(apiEndpointProvider)
                  val logger = singletonCImpl.loggerProvider.get()
                  val accountApi = singletonCImpl.accountApiProvider.get()
                  val profileApi = singletonCImpl.profileApiProvider.get()
                  val profileLegacyApi = singletonCImpl.profileLegacyApiProvider.get()
                  // A second, separate SessionApi from createSessionApi; binding 51 holds the
                  // other one.
                  val sessionApi = singletonCImpl.createSessionApi()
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
                  val requireCachedAppConfigUseCase = singletonCImpl.createRequireCachedAppConfigUseCase()
                  // ApiEndpointProviderImpl gets a RequireCachedAppConfigUseCase over binding 30.
                  return ApiEndpointProviderImpl(requireCachedAppConfigUseCase) as T
                }
                56 -> {
                  val factory = singletonCImpl.retrofitFactoryProvider.get()
                  // AccountApi uses the user API with the TRIGGER_REFRESH_TOKEN requirement.
                  val api = factory.createRetrofit(BffApi.USER_API, AuthRequirement.TRIGGER_REFRESH_TOKEN)
                    .create(AccountApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                57 -> {
                  val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                  // ATGSessionManagerImpl receives binding 58 through
                  // atgSessionRepositoryProvider, plus the shared cookie proxy, dispatch, config
                  // and user preference repositories.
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
                  // The ATG session repository combines LoginOnActivationApi (binding 59), the
                  // cookie proxy and the environment.
                  val loginOnActivationApi = singletonCImpl.loginOnActivationApiProvider.get()
                  val cookieManagerProxy = singletonCImpl.webkitCookieManagerProxyProvider.get()
                  val environmentProvider = singletonCImpl.environmentProviderProvider.get()
                  return ATGSessionRepositoryImpl(loginOnActivationApi, cookieManagerProxy, environmentProvider) as T
                }
                59 -> {
                  val factory = singletonCImpl.retrofitFactoryProvider.get()
                  val requirement = AuthRequirement.TRIGGER_REFRESH_TOKEN
                  // Passes null to getBaseUrl, like the null first argument that bindings 107, 161
                  // and 195 pass to createRetrofit.
                  val baseUrl = factory.getBaseUrl(null)
                  // Received cookies are kept, but none are sent with these requests.
                  var jar: SaveAllSendNothingCookieJar? = null
                  // If the factory has no cookie jar, jar stays null and buildRetrofit receives
                  // null. Otherwise the factory's jar is wrapped so that received cookies are
                  // still stored in it.
                  val cookieJar = factory.cookieJar
                  if (cookieJar != null) {
                    jar = SaveAllSendNothingCookieJar(cookieJar)
                  }
                  val api = factory.buildRetrofit(baseUrl, jar, authRequirement = requirement)
                    .create(LoginOnActivationApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                60 -> {
                  val factory = singletonCImpl.retrofitFactoryProvider.get()
                  // Only the API group is given, so the auth requirement takes createRetrofit's
                  // default value.
                  val api = factory.createRetrofit(BffApi.USER_API).create(UserWorldwideIdApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                // Plain in-memory objects shared by the account, local cache and watch
                // repositories.
                61 -> return ConnectedObjectLocalDataSource() as T
                62 -> return RepairLocalDataSource() as T
                63 -> {
                  val logger = singletonCImpl.loggerProvider.get()
                  val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                  val lazyPreferences = DoubleCheck.lazy<SharedPreferences>(singletonCImpl.sharedPreferencesProvider)
                  val json = singletonCImpl.jsonProvider.get()
                  // Notification preferences use lazily opened SP_MYLV_ENC preferences and the
                  // shared Json.
                  return NotificationsPreferencesRepositoryImpl(logger, context, lazyPreferences, json) as T
                }
                64 -> {
                  // LocalCacheRepositoryImpl gathers the local stores that a session may clear:
                  // orders, wishlist, profile, consents, connected objects, repair, user
                  // preferences and avatar. It builds its own UserConsentsLocalDataSource.
                  val logger = singletonCImpl.loggerProvider.get()
                  val ordersLocalDataSource = singletonCImpl.ordersLocalDataSourceProvider.get()
                  val wishlistLocalDataSource = singletonCImpl.wishlistLocalDataSourceProvider.get()
                  val profileLocalDataSource = singletonCImpl.profileLocalDataSourceProvider.get()
                  val lazyPreferences = DoubleCheck.lazy<SharedPreferences>(singletonCImpl.sharedPreferencesProvider)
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
                  // Shortcut repository built on the application context and the environment.
                  val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                  val environmentProvider = singletonCImpl.environmentProviderProvider.get()
                  return ShortcutRepositoryImpl(context, environmentProvider) as T
                }
                69 -> {
                  // CoreDiModuleTwistFeature wraps the cached FeatureCheckerProvider of binding
                  // 29.
                  val featureCheckerProvider = singletonCImpl.featureCheckerProviderProvider.get()
                  return CoreDiModuleTwistFeature(featureCheckerProvider) as T
                }
                70 -> {
                  // The social login handler gets a new GoogleSignInManagerImpl, a new
                  // SocialLoginUseCase over binding 47, and a new router.
                  val googleSignInManager = singletonCImpl.createGoogleSignInManagerImpl()
                  val twistAuthRepository = singletonCImpl.twistAuthRepositoryProvider.get()
                  val socialLoginUseCase = SocialLoginUseCase(twistAuthRepository)
                  val requireUserInAppDispatchUseCase = singletonCImpl.createRequireUserInAppDispatchUseCase()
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
                  // CredentialManager.create is called once for the application context and then
                  // cached.
                  return CredentialManager.create(context) as T
                }
                72 -> {
                  val dispatchers = singletonCImpl.coroutineDispatchersProvider.get()
                  // chatManager and platformContract come from the one cached binding 73. The cast
                  // to AndroidPlatformContract succeeds only while ChatManagerImpl implements that
                  // type; otherwise building binding 72 throws ClassCastException.
                  val chatManager = singletonCImpl.chatManagerProvider.get()
                  val handleChatSystemUseCase = HandleChatSystemUseCase(chatManager)
                  val platformContract = singletonCImpl.chatManagerProvider.get() as AndroidPlatformContract
                  val requireCachedAppConfigUseCase = singletonCImpl.createRequireCachedAppConfigUseCase()
                  val isFeatureAvailableUseCase = singletonCImpl.createIsFeatureAvailableUseCase()
                  val consentRepository = singletonCImpl.consentRepositoryProvider.get()
                  val hasChatConsentUseCase = HasChatConsentUseCase(consentRepository)
                  // The confirmation details use case reads the cart repository of binding 77, so
                  // building the coordinator also builds the cart chain.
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
                  // ChatManagerImpl shares the InsideClient of binding 74 and the tracker of
                  // binding 75, which holds the same client.
                  val client = singletonCImpl.insideClientProvider.get()
                  val tracker = singletonCImpl.chatTrackerProvider.get()
                  val verifier = singletonCImpl.urlVerifierProvider.get()
                  val logger = singletonCImpl.loggerProvider.get()
                  return ChatManagerImpl(client, tracker, verifier, logger) as T
                }
                74 -> {
                  val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                  // InsideClient comes from the library's getInstance, keyed on the application context;
                  // Preconditions.checkNotNullFromProvides turns a null result into a failure here.
                  val client = InsideClient.getInstance(context)
                  Preconditions.checkNotNullFromProvides(client)
                  return client as T
                }
                75 -> {
                  val logger = singletonCImpl.loggerProvider.get()
                  // The tracker uses the same InsideClient as the chat manager.
                  val client = singletonCImpl.insideClientProvider.get()
                  return ChatTrackerImpl(logger, client) as T
                }
                76 -> {
                  val environmentProvider = singletonCImpl.environmentProviderProvider.get()
                  // LinkClassifier serves as the UrlVerifier that ChatManagerImpl receives.
                  return LinkClassifier(environmentProvider) as T
                }
                77 -> {
                  // CartRepositoryImpl gets three data sources built here: BFF cart on CartApi and
                  // PublicationCartApi, Twist cart on TwistCartApi with the auth tokens, and
                  // legacy cart on CartLegacyApi with the ATG session manager and app config.
                  val cartApi = singletonCImpl.cartApiProvider.get()
                  val publicationCartApi = singletonCImpl.publicationCartApiProvider.get()
                  val cartDispatchers = singletonCImpl.coroutineDispatchersProvider.get()
                  val cartJson = singletonCImpl.jsonProvider.get()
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
                  // The cart repository also holds the shared cookie proxy of binding 43.
                  val cookieManagerProxy = singletonCImpl.webkitCookieManagerProxyProvider.get()
                  return CartRepositoryImpl(cartDataSource, cartTwistDataSource, cartLegacyDataSource, cookieManagerProxy) as T
                }
                78 -> {
                  val factory = singletonCImpl.retrofitFactoryProvider.get()
                  // CartApi uses FORCE_ADD_SFID_AND_SLAS_HEADERS_FOR_TWIST_LOCALE; bindings 80,
                  // 108 and 126 use the same requirement.
                  val api = factory.createRetrofit(
                    BffApi.USER_API,
                    AuthRequirement.FORCE_ADD_SFID_AND_SLAS_HEADERS_FOR_TWIST_LOCALE
                  ).create(CartApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                79 -> {
                  val factory = singletonCImpl.retrofitFactoryProvider.get()
                  // The publication cart API passes only PUBLICATION_API and takes
                  // createRetrofit's default requirement.
                  val api = factory.createRetrofit(BffApi.PUBLICATION_API).create(PublicationCartApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                80 -> {
                  val factory = singletonCImpl.retrofitFactoryProvider.get()
                  val api = factory.createRetrofit(
                    BffApi.USER_API,
                    AuthRequirement.FORCE_ADD_SFID_AND_SLAS_HEADERS_FOR_TWIST_LOCALE
                  ).create(TwistCartApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                81 -> {
                  val factory = singletonCImpl.retrofitFactoryProvider.get()
                  // createRetrofit with no arguments, relying on all of its defaults.
                  val api = factory.createRetrofit().create(CartLegacyApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                82 -> {
                  val logger = singletonCImpl.loggerProvider.get()
                  // NfcManager needs only the shared logger.
                  return NfcManager(logger) as T
                }
                83 -> {
                  val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                  // AkamaiSecurityHelper is built on the application context;
                  // bindAkamaiSecurityHelperProvider aliases this binding.
                  return AkamaiSecurityHelper(context) as T
                }
                84 -> {
                  // The certificate repository combines two certificate APIs with the token
                  // repository, the Twist token source and the cookie proxy.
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
                  // Certificate API with ADD_SFID_HEADER_FOR_PERMANENT_USER, passed by parameter
                  // name.
                  val api = factory.createRetrofit(
                    BffApi.USER_API,
                    authRequirement = AuthRequirement.ADD_SFID_HEADER_FOR_PERMANENT_USER
                  ).create(CertificateApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                86 -> {
                  val factory = singletonCImpl.retrofitFactoryProvider.get()
                  val api = factory.createRetrofit(
                    BffApi.USER_API,
                    AuthRequirement.ADD_SFID_AND_SLAS_HEADERS_ONLY_FOR_TWIST_LOGGED_IN_USER
                  ).create(CertificateDetailUrlApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                87 -> {
                  // Place repository over the PUBLICATION_API PlaceApi of binding 88.
                  val placeApi = singletonCImpl.placeApiProvider.get()
                  return PlaceRepositoryImpl(placeApi) as T
                }
                88 -> {
                  val factory = singletonCImpl.retrofitFactoryProvider.get()
                  val api = factory.createRetrofit(BffApi.PUBLICATION_API).create(PlaceApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                89 -> {
                  // AddressRepositoryImpl shares the Twist and facade account sources with binding
                  // 37, so both repositories use one remote account stack.
                  val addressLocalDataSource = singletonCImpl.addressLocalDataSourceProvider.get()
                  val twistDataSource = singletonCImpl.accountRemoteTwistDataSourceProvider.get()
                  val facadeDataSource = singletonCImpl.accountRemoteFacadeDataSourceProvider.get()
                  val profileLocalDataSource = singletonCImpl.profileLocalDataSourceProvider.get()
                  return AddressRepositoryImpl(addressLocalDataSource, twistDataSource, facadeDataSource, profileLocalDataSource) as T
                }
                90 -> {
                  val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                  val json = singletonCImpl.jsonProvider.get()
                  // Address local storage uses the application context and the shared Json.
                  return AddressLocalDataSource(context, json) as T
                }
                91 -> {
                  // A new FormFilePathProvider for this civility source; binding 94 builds its
                  // own.
                  val pathProvider = FormFilePathProvider()
                  val reader = singletonCImpl.fileReaderProvider.get()
                  val civilityDataSource = CivilityDataSource(pathProvider, reader)
                  return CivilityRepositoryImpl(civilityDataSource) as T
                }
                92 -> {
                  val dispatchers = singletonCImpl.coroutineDispatchersProvider.get()
                  // Form files are parsed with Json.Default, not the shared appJson of binding 19,
                  // and read on the io dispatcher.
                  val json = Json.Default
                  val io = dispatchers.io
                  return FileReader(json, io) as T
                }
                93 -> {
                  // formDataSourceProvider points at binding 94, FormSystemDataSource.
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
                  // Airport repository built from the context, the in-memory airport source and
                  // AirportApi.
                  val airportLocalDataSource = singletonCImpl.airportLocalDataSourceProvider.get()
                  val airportApi = singletonCImpl.airportApiProvider.get()
                  return AirportRepositoryImpl(context, airportLocalDataSource, airportApi) as T
                }
                96 -> return AirportLocalDataSource() as T
                97 -> {
                  val factory = singletonCImpl.retrofitFactoryProvider.get()
                  // AirportApi comes from the factory's dedicated getAirportRetrofit client.
                  val api = factory.getAirportRetrofit().create(AirportApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                // A plain new object with no dependencies.
                98 -> return LightUpRepositoryImpl() as T
                99 -> {
                  // The watch repository mixes three watch APIs with ProductApi, the
                  // connected_objects_config_sp preferences, the connected-object local source and
                  // the auth tokens.
                  val logger = singletonCImpl.loggerProvider.get()
                  val watchApi = singletonCImpl.watchApiProvider.get()
                  val watchApiV2 = singletonCImpl.watchApiV2Provider.get()
                  val sendEmailApi = singletonCImpl.sendEmailApiProvider.get()
                  val productApi = singletonCImpl.productApiProvider.get()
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

            // Builds the dependency bound to ids 100 to 199.
            @Suppress("UNCHECKED_CAST")
            private fun get1(): T {
              // Copies the fields into locals; ids 100 to 199 arrive here.
              val singletonCImpl = this.singletonCImpl
              val id = this.id
              when (id) {
                100 -> {
                  val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
                  // WatchApi comes from the factory's getWatchRetrofit client.
                  val api: WatchApi = factory.getWatchRetrofit().create(WatchApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                101 -> {
                  val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
                  // WatchApiV2 comes from getIOTRetrofitV2. Bindings 99 and 215 share it.
                  val api: WatchApiV2 = factory.getIOTRetrofitV2().create(WatchApiV2::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                102 -> {
                  val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
                  val api: SendEmailApi = factory.createRetrofit(BffApi.USER_API).create(SendEmailApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                103 -> {
                  val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
                  val api: ProductApi = factory.createRetrofit(BffApi.CATALOG_API)
                      .create(ProductApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                104 -> {
                  val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                  // connected_objects_config_sp opened with getPreferences. Three bindings read it
                  // through two aliases.
                  return getPreferences(context, "connected_objects_config_sp") as T
                }
                105 -> {
                  // WishlistRepositoryImpl combines the ATG wishlist source (binding 106), a new
                  // WishlistRemoteDataSource on WishlistApi, and the in-memory
                  // WishlistLocalDataSource (binding 66).
                  val wishlistAtgDataSource: WishlistAtgDataSource = singletonCImpl.wishlistAtgDataSourceProvider.get()
                  val wishlistApi: WishlistApi = singletonCImpl.wishlistApiProvider.get()
                  val json: Json = singletonCImpl.jsonProvider.get()
                  val wishlistRemoteDataSource = WishlistRemoteDataSource(wishlistApi, json)
                  val wishlistLocalDataSource: WishlistLocalDataSource = singletonCImpl.wishlistLocalDataSourceProvider.get()
                  return WishlistRepositoryImpl(wishlistAtgDataSource, wishlistRemoteDataSource, wishlistLocalDataSource) as T
                }
                106 -> {
                  val legacyWishlistApi: LegacyWishlistApi = singletonCImpl.legacyWishlistApiProvider.get()
                  // Reads the environment through its val name; it is the same binding 11 as
                  // environmentProviderProvider.
                  val environment: EnvironmentProvider = singletonCImpl.environmentProvider.get()
                  return WishlistAtgDataSource(legacyWishlistApi, environment) as T
                }
                107 -> {
                  val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
                  // A null API group together with ADD_SFID_HEADER_FOR_PERMANENT_USER; bindings
                  // 161 and 195 also pass null first.
                  val api: LegacyWishlistApi = factory.createRetrofit(null,
                      AuthRequirement.ADD_SFID_HEADER_FOR_PERMANENT_USER).create(LegacyWishlistApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                108 -> {
                  val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
                  // getDefaultAuthRetrofit rather than createRetrofit. Bindings 113, 116, 118,
                  // 120, 144 and 163 use it too.
                  val api: WishlistApi = factory.getDefaultAuthRetrofit(BffApi.USER_API,
                      AuthRequirement.FORCE_ADD_SFID_AND_SLAS_HEADERS_FOR_TWIST_LOCALE).create(WishlistApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                109 -> {
                  val dispatchers: CoroutineDispatchers = singletonCImpl.coroutineDispatchersProvider.get()
                  // The cleaner receives the platform CookieManager of binding 110, not the proxy
                  // of binding 43.
                  val cookieManager: CookieManager = singletonCImpl.cookieManagerProvider.get()
                  return WebViewCookieCleanerImpl(dispatchers, cookieManager) as T
                }
                110 -> {
                  // CookieManager.getInstance returns the platform WebView cookie store, checked
                  // for null before it is cached.
                  val cookieManager: CookieManager = CookieManager.getInstance()
                  Preconditions.checkNotNullFromProvides(cookieManager)
                  return cookieManager as T
                }
                111 -> {
                  // The order repository combines remote orders, the in-memory orders source
                  // shared with the local cache, and invoices.
                  val ordersRemoteDataSource: OrdersRemoteDataSource = singletonCImpl.ordersRemoteDataSourceProvider.get()
                  val ordersLocalDataSource: OrdersLocalDataSource = singletonCImpl.ordersLocalDataSourceProvider.get()
                  val invoiceDataSource: InvoiceDataSource = singletonCImpl.invoiceDataSourceProvider.get()
                  return OrderRepositoryImpl(ordersRemoteDataSource, ordersLocalDataSource, invoiceDataSource) as T
                }
                112 -> {
                  val ordersApi: OrdersApi = singletonCImpl.ordersApiProvider.get()
                  val orderExchangeApi: OrderExchangeApi = singletonCImpl.orderExchangeApiProvider.get()
                  // Orders share CartApi (binding 78) with the cart repository.
                  val cartApi: CartApi = singletonCImpl.cartApiProvider.get()
                  val json: Json = singletonCImpl.jsonProvider.get()
                  return OrdersRemoteDataSource(ordersApi, orderExchangeApi, cartApi, json) as T
                }
                113 -> {
                  val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
                  val api: OrdersApi = factory.getDefaultAuthRetrofit(BffApi.USER_API,
                      AuthRequirement.ADD_SFID_HEADER_FOR_PERMANENT_USER).create(OrdersApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                114 -> {
                  val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
                  val api: OrderExchangeApi = factory.createRetrofit(BffApi.CATALOG_API)
                      .create(OrderExchangeApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                115 -> {
                  // Invoices use two order APIs, the dispatchers and the application context.
                  val dispatchers: CoroutineDispatchers = singletonCImpl.coroutineDispatchersProvider.get()
                  val ordersApi: OrdersApi = singletonCImpl.ordersApiProvider.get()
                  val ordersLegacyApi: OrdersLegacyApi = singletonCImpl.ordersLegacyApiProvider.get()
                  val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                  return InvoiceDataSource(dispatchers, ordersApi, ordersLegacyApi, context) as T
                }
                116 -> {
                  val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
                  val api: OrdersLegacyApi = factory.getDefaultAuthRetrofit(BffApi.USER_API,
                      AuthRequirement.ADD_SFID_AND_SLAS_HEADERS_ONLY_FOR_TWIST_LOGGED_IN_USER).create(OrdersLegacyApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                117 -> {
                  // PassLocalDataSource receives the SP_MYLV_ENC preferences directly rather than
                  // as a Lazy, so building binding 117 opens the file at once.
                  val preferences: SharedPreferences = singletonCImpl.sharedPreferencesProvider.get()
                  val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                  val dispatchers: CoroutineDispatchers = singletonCImpl.coroutineDispatchersProvider.get()
                  val passLocalDataSource = PassLocalDataSource(preferences, context, dispatchers)
                  val passApi: PassApi = singletonCImpl.passApiProvider.get()
                  // Three get calls on loggerProvider, for the network source, the parser and the
                  // repository, all return the same cached logger.
                  val networkLogger: Logger = singletonCImpl.loggerProvider.get()
                  val parserLogger: Logger = singletonCImpl.loggerProvider.get()
                  val parser = MultipartParser(parserLogger)
                  val passNetworkDataSource = PassNetworkDataSource(passApi, networkLogger, parser)
                  val repositoryLogger: Logger = singletonCImpl.loggerProvider.get()
                  return PassRepositoryImpl(passLocalDataSource, passNetworkDataSource, repositoryLogger) as T
                }
                118 -> {
                  val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
                  val api: PassApi = factory.getDefaultAuthRetrofit(BffApi.USER_API,
                      AuthRequirement.ADD_SFID_AND_SLAS_HEADERS_ONLY_FOR_TWIST_LOGGED_IN_USER).create(PassApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                119 -> {
                  // CatalogRepositoryImpl takes three product data sources built once here,
                  // several catalog APIs, three local sources, the ATG session manager and its own
                  // IsFeatureAvailableUseCase.
                  val logger: Logger = singletonCImpl.loggerProvider.get()
                  val productDataSource: GetProductDataSource = singletonCImpl.getProductDataSource()
                  val productAvailabilitiesATGDataSource: GetProductAvailabilitiesATGDataSource =
                      singletonCImpl.getProductAvailabilitiesATGDataSource()
                  val productAvailabilitiesTwistDataSource: GetProductAvailabilitiesTwistDataSource =
                      singletonCImpl.getProductAvailabilitiesTwistDataSource()
                  // VideoApi of binding 121, shared with VideoRepositoryImpl.
                  val videoApi: VideoApi = singletonCImpl.videoApiProvider.get()
                  val catalogApi: CatalogApi = singletonCImpl.catalogApiProvider.get()
                  val productApi: ProductApi = singletonCImpl.productApiProvider.get()
                  val exclusiveApi: ExclusiveApi = singletonCImpl.exclusiveApiProvider.get()
                  val catalogLocalDataSource: CatalogLocalDataSource = singletonCImpl.catalogLocalDataSourceProvider.get()
                  val wishlistLocalDataSource: WishlistLocalDataSource = singletonCImpl.wishlistLocalDataSourceProvider.get()
                  val quaroVoLocalDataSource: QuaroVoLocalDataSource = singletonCImpl.quaroVoLocalDataSourceProvider.get()
                  val atgSessionManager: ATGSessionManager = singletonCImpl.atgSessionManagerProvider.get()
                  val isFeatureAvailableUseCase: IsFeatureAvailableUseCase = singletonCImpl.createIsFeatureAvailableUseCase()
                  val json: Json = singletonCImpl.jsonProvider.get()
                  val dispatchers: CoroutineDispatchers = singletonCImpl.coroutineDispatchersProvider.get()
                  return CatalogRepositoryImpl(logger, productDataSource,
                      productAvailabilitiesATGDataSource, productAvailabilitiesTwistDataSource, videoApi, catalogApi,
                      productApi, exclusiveApi, catalogLocalDataSource, wishlistLocalDataSource, quaroVoLocalDataSource,
                      atgSessionManager, isFeatureAvailableUseCase, json, dispatchers) as T
                }
                120 -> {
                  val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
                  val api: ExclusiveApi = factory.getDefaultAuthRetrofit(BffApi.CATALOG_API,
                      AuthRequirement.ADD_SFID_HEADER_FOR_PERMANENT_USER).create(ExclusiveApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                121 -> {
                  val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
                  val api: VideoApi = factory.createRetrofit(BffApi.PUBLICATION_API).create(VideoApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                122 -> {
                  val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
                  val api: CatalogApi = factory.createRetrofit(BffApi.CATALOG_API)
                      .create(CatalogApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                // Plain in-memory catalog stores. Being cached, each exists once in the graph.
                123 -> return CatalogLocalDataSource() as T
                124 -> return QuaroVoLocalDataSource() as T
                125 -> {
                  val dispatchers: CoroutineDispatchers = singletonCImpl.coroutineDispatchersProvider.get()
                  // Back-in-stock repository over the BackInStockApi of binding 126.
                  val backInStockApi: BackInStockApi = singletonCImpl.backInStockApiProvider.get()
                  return BackInStockRepositoryImpl(dispatchers, backInStockApi) as T
                }
                126 -> {
                  val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
                  val api: BackInStockApi = factory.createRetrofit(BffApi.USER_API,
                      AuthRequirement.FORCE_ADD_SFID_AND_SLAS_HEADERS_FOR_TWIST_LOCALE).create(BackInStockApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                127 -> {
                  // Product repository shares ProductApi with the catalog and watch repositories.
                  val productApi: ProductApi = singletonCImpl.productApiProvider.get()
                  val wishlistLocalDataSource: WishlistLocalDataSource = singletonCImpl.wishlistLocalDataSourceProvider.get()
                  val customizationLocalDataSource: CustomizationLocalDataSource =
                      singletonCImpl.customizationLocalDataSourceProvider.get()
                  return ProductRepositoryImpl(productApi, wishlistLocalDataSource, customizationLocalDataSource) as T
                }
                128 -> return CustomizationLocalDataSource() as T
                129 -> {
                  // Beauty repository over the cached in-memory beauty source of binding 130.
                  val beautyLocalDataSource: BeautyLocalDataSource = singletonCImpl.beautyLocalDataSourceProvider.get()
                  return BeautyRepositoryImpl(beautyLocalDataSource) as T
                }
                130 -> return BeautyLocalDataSource() as T
                131 -> return BeautyConsentRepositoryImpl() as T
                132 -> {
                  // Repair repository over the BFF repair API and the in-memory repair source
                  // shared with the account repository.
                  val repairApi: RepairApi = singletonCImpl.repairApiProvider.get()
                  val repairLocalDataSource: RepairLocalDataSource = singletonCImpl.repairLocalDataSourceProvider.get()
                  return RepairRepositoryImpl(repairApi, repairLocalDataSource) as T
                }
                133 -> {
                  val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
                  // RepairApi comes from the factory's getBffRepairRetrofit client.
                  val api: RepairApi = factory.getBffRepairRetrofit().create(RepairApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                134 -> {
                  // Store mode uses lazily opened SP_MYLV_ENC preferences and three APIs, one per
                  // BFF group: user, publication and catalog.
                  val preferences: Lazy<SharedPreferences> = DoubleCheck.lazy<SharedPreferences>(singletonCImpl.sharedPreferencesProvider)
                  val storeModeWelcomeApi: StoreModeWelcomeApi = singletonCImpl.storeModeWelcomeApiProvider.get()
                  val storeModeApi: StoreModeApi = singletonCImpl.storeModeApiProvider.get()
                  val storeModeCatalogApi: StoreModeCatalogApi = singletonCImpl.storeModeCatalogApiProvider.get()
                  return StoreModeRepositoryImpl(preferences, storeModeWelcomeApi, storeModeApi, storeModeCatalogApi) as T
                }
                135 -> {
                  val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
                  val api: StoreModeWelcomeApi = factory.createRetrofit(BffApi.USER_API)
                      .create(StoreModeWelcomeApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                136 -> {
                  val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
                  val api: StoreModeApi = factory.createRetrofit(BffApi.PUBLICATION_API)
                      .create(StoreModeApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                137 -> {
                  val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
                  val api: StoreModeCatalogApi = factory.createRetrofit(BffApi.CATALOG_API)
                      .create(StoreModeCatalogApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                138 -> {
                  // Connected-objects config pairs a remote source on ConfigurationApi with a
                  // local source over connected_objects_config_sp.
                  val configurationApi: ConfigurationApi = singletonCImpl.configurationApiProvider.get()
                  val remoteDataSource = ConnectedObjectsConfigRemoteDataSource(configurationApi)
                  val dispatchers: CoroutineDispatchers = singletonCImpl.coroutineDispatchersProvider.get()
                  val preferences: SharedPreferences = singletonCImpl.connectedObjectsConfigPreferencesProvider.get()
                  val json: Json = singletonCImpl.jsonProvider.get()
                  val localDataSource = ConnectedObjectsConfigLocalDataSource(dispatchers, preferences, json)
                  return ConnectedObjectsConfigRepositoryImpl(remoteDataSource, localDataSource) as T
                }
                // Plain new objects with no dependencies.
                139 -> return EarphoneRepositoryImpl() as T
                140 -> return MeltaLinRepositoryImpl() as T
                141 -> return HorizonSpeakerRepositoryImpl() as T
                142 -> return WatchV3RepositoryImpl() as T
                143 -> {
                  // Appointment repository over the AppointmentApi of binding 144, shared with
                  // binding 183.
                  val appointmentApi: AppointmentApi = singletonCImpl.appointmentApiProvider.get()
                  val json: Json = singletonCImpl.jsonProvider.get()
                  return AppointmentRepositoryImpl(appointmentApi, json) as T
                }
                144 -> {
                  val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
                  val api: AppointmentApi = factory.getDefaultAuthRetrofit(BffApi.USER_API,
                      AuthRequirement.ADD_SFID_HEADER_FOR_PERMANENT_USER).create(AppointmentApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                145 -> {
                  // AppLinkLocalDataSource is given configs_version_sp (binding 147), the same
                  // file that ConfigsVersionLocalDataSource of binding 150 receives. The
                  // repository also shares the dispatch memory cache of binding 20.
                  val appLinkApi: AppLinkApi = singletonCImpl.appLinkApiProvider.get()
                  val dispatchers: CoroutineDispatchers = singletonCImpl.coroutineDispatchersProvider.get()
                  val preferences: Lazy<SharedPreferences> = DoubleCheck.lazy<SharedPreferences>(singletonCImpl.configsVersionPreferencesProvider)
                  val json: Json = singletonCImpl.jsonProvider.get()
                  val appLinkLocalDataSource = AppLinkLocalDataSource(dispatchers, preferences, json)
                  val dispatchMemCacheDataSource: DispatchMemCacheDataSource =
                      singletonCImpl.dispatchMemCacheDataSourceProvider.get()
                  return AppLinkRepositoryImpl(appLinkApi, appLinkLocalDataSource, dispatchMemCacheDataSource) as T
                }
                146 -> {
                  val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
                  val api: AppLinkApi = factory.createRetrofit(BffApi.PUBLICATION_API)
                      .create(AppLinkApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                147 -> {
                  val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                  // configs_version_sp opened with getPreferences; bindings 145 and 150 take it
                  // lazily.
                  return getPreferences(context, "configs_version_sp") as T
                }
                148 -> {
                  // The dispatch area list shares binding 20's memory cache with the in-app
                  // dispatch repository.
                  val dispatchMemCacheDataSource: DispatchMemCacheDataSource =
                      singletonCImpl.dispatchMemCacheDataSourceProvider.get()
                  val dispatchApi: DispatchApi = singletonCImpl.dispatchApiProvider.get()
                  val dispatchRemoteDataSource = DispatchRemoteDataSource(dispatchApi)
                  return DispatchAreaListRepositoryImpl(dispatchMemCacheDataSource, dispatchRemoteDataSource) as T
                }
                149 -> {
                  val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
                  val api: DispatchApi = factory.createRetrofit(BffApi.PUBLICATION_API)
                      .create(DispatchApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                150 -> {
                  // Configs-version repository pairs a remote source on ConfigurationApi with a
                  // local source over configs_version_sp.
                  val configurationApi: ConfigurationApi = singletonCImpl.configurationApiProvider.get()
                  val remoteDataSource = ConfigsVersionRemoteDataSource(configurationApi)
                  val dispatchers: CoroutineDispatchers = singletonCImpl.coroutineDispatchersProvider.get()
                  val preferences: Lazy<SharedPreferences> = DoubleCheck.lazy<SharedPreferences>(singletonCImpl.configsVersionPreferencesProvider)
                  val json: Json = singletonCImpl.jsonProvider.get()
                  val localDataSource = ConfigsVersionLocalDataSource(dispatchers, preferences, json)
                  return ConfigsVersionRepositoryImpl(remoteDataSource, localDataSource) as T
                }
                // A plain new object with no dependencies.
                151 -> return LanguageManagerImpl() as T
                152 -> {
                  // The avatar repository combines the remote source, the in-memory avatar source
                  // shared with the local cache, a new saved-avatar source over SP_MYLV_ENC, the
                  // event sender and the dispatchers.
                  val avatarRemoteDataSource: AvatarRemoteDataSource = singletonCImpl.avatarRemoteDataSourceProvider.get()
                  val avatarLocalDataSource: AvatarLocalDataSource = singletonCImpl.avatarLocalDataSourceProvider.get()
                  val preferences: Lazy<SharedPreferences> = DoubleCheck.lazy<SharedPreferences>(singletonCImpl.sharedPreferencesProvider)
                  val json: Json = singletonCImpl.jsonProvider.get()
                  val savedUserAvatarLocalDataSource = SavedUserAvatarLocalDataSource(preferences, json)
                  val eventSender: LVEventSender = singletonCImpl.lvEventSenderProvider.get()
                  val dispatchers: CoroutineDispatchers = singletonCImpl.coroutineDispatchersProvider.get()
                  return AvatarRepositoryImpl(avatarRemoteDataSource, avatarLocalDataSource, savedUserAvatarLocalDataSource,
                      eventSender, dispatchers) as T
                }
                153 -> {
                  // The remote source wraps the PUBLICATION_API AvatarApi of binding 154.
                  val avatarApi: AvatarApi = singletonCImpl.avatarApiProvider.get()
                  return AvatarRemoteDataSource(avatarApi) as T
                }
                154 -> {
                  val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
                  val api: AvatarApi = factory.createRetrofit(BffApi.PUBLICATION_API).create(AvatarApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                155 -> {
                  // Search history uses lazily opened SP_MYLV_ENC preferences and the shared Json.
                  val preferences: Lazy<SharedPreferences> = DoubleCheck.lazy<SharedPreferences>(singletonCImpl.sharedPreferencesProvider)
                  val logger: Logger = singletonCImpl.loggerProvider.get()
                  val dispatchers: CoroutineDispatchers = singletonCImpl.coroutineDispatchersProvider.get()
                  val json: Json = singletonCImpl.jsonProvider.get()
                  return SearchHistoryRepositoryImpl(preferences, logger, dispatchers, json) as T
                }
                156 -> {
                  // The last-viewed product list is stored in the same lazily opened preferences.
                  val preferences: Lazy<SharedPreferences> = DoubleCheck.lazy<SharedPreferences>(singletonCImpl.sharedPreferencesProvider)
                  val logger: Logger = singletonCImpl.loggerProvider.get()
                  val json: Json = singletonCImpl.jsonProvider.get()
                  return LastViewedProductRepositoryImpl(preferences, logger, json) as T
                }
                157 -> {
                  // BFF care services repository over the remote source of binding 158.
                  val careServicesBffRemoteDataSource: CareServicesBffRemoteDataSource =
                      singletonCImpl.careServicesBffRemoteDataSourceProvider.get()
                  return CareServicesBffRepositoryImpl(careServicesBffRemoteDataSource) as T
                }
                158 -> {
                  // The remote source wraps the CareServicesBffApi of binding 159.
                  val careServicesBffApi: CareServicesBffApi = singletonCImpl.careServicesBffApiProvider.get()
                  return CareServicesBffRemoteDataSourceImpl(careServicesBffApi) as T
                }
                159 -> {
                  val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
                  val api: CareServicesBffApi = factory.createRetrofit(BffApi.USER_API,
                      AuthRequirement.ADD_SFID_HEADER_FOR_PERMANENT_USER).create(CareServicesBffApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                160 -> {
                  // The legacy care services repository combines its API with the auth tokens and
                  // the environment.
                  val careServicesApi: CareServicesApi = singletonCImpl.careServicesApiProvider.get()
                  val authTokenRepository: AuthTokenRepository = singletonCImpl.authTokenRepositoryProvider.get()
                  val environment: EnvironmentProvider = singletonCImpl.environmentProvider.get()
                  return CareServicesRepositoryImpl(careServicesApi, authTokenRepository, environment) as T
                }
                161 -> {
                  val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
                  // Care services API with a null group and TRIGGER_REFRESH_TOKEN.
                  val api: CareServicesApi = factory.createRetrofit(null,
                      AuthRequirement.TRIGGER_REFRESH_TOKEN).create(CareServicesApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                162 -> {
                  // Exclusive sales repository over the ExclusiveSalesApi of binding 163.
                  val exclusiveSalesApi: ExclusiveSalesApi = singletonCImpl.exclusiveSalesApiProvider.get()
                  return ExclusiveSalesRepositoryImpl(exclusiveSalesApi) as T
                }
                163 -> {
                  val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
                  val api: ExclusiveSalesApi = factory.getDefaultAuthRetrofit(BffApi.USER_API,
                      AuthRequirement.ADD_SFID_AND_SLAS_HEADERS_ONLY_FOR_TWIST_LOGGED_IN_USER).create(ExclusiveSalesApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                164 -> {
                  // Feed repository over the PUBLICATION_API FeedApi of binding 165.
                  val feedApi: FeedApi = singletonCImpl.feedApiProvider.get()
                  return FeedRepositoryImpl(feedApi) as T
                }
                165 -> {
                  val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
                  val api: FeedApi = factory.createRetrofit(BffApi.PUBLICATION_API).create(FeedApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                166 -> {
                  val logger: Logger = singletonCImpl.loggerProvider.get()
                  // Video repository shares VideoApi with the catalog repository.
                  val videoApi: VideoApi = singletonCImpl.videoApiProvider.get()
                  return VideoRepositoryImpl(logger, videoApi) as T
                }
                167 -> {
                  // Calendar data is stored in lazily opened SP_MYLV_ENC preferences.
                  val preferences: Lazy<SharedPreferences> = DoubleCheck.lazy<SharedPreferences>(singletonCImpl.sharedPreferencesProvider)
                  val json: Json = singletonCImpl.jsonProvider.get()
                  return CalendarRepositoryImpl(preferences, json) as T
                }
                168 -> {
                  // Recommended sources are stored in the same lazily opened preferences.
                  val preferences: Lazy<SharedPreferences> = DoubleCheck.lazy<SharedPreferences>(singletonCImpl.sharedPreferencesProvider)
                  val logger: Logger = singletonCImpl.loggerProvider.get()
                  val json: Json = singletonCImpl.jsonProvider.get()
                  return RecommendedSourceRepositoryImpl(preferences, logger, json) as T
                }
                // A plain new object, cached for the life of the graph.
                169 -> return FilterCommand() as T
                170 -> {
                  // Store availability uses the CATALOG_API StoreApi of binding 171, shared with
                  // binding 184.
                  val storeApi: StoreApi = singletonCImpl.storeApiProvider.get()
                  return AvailabilityInStoreRepositoryImpl(storeApi) as T
                }
                171 -> {
                  val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
                  val api: StoreApi = factory.createRetrofit(BffApi.CATALOG_API)
                      .create(StoreApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                172 -> {
                  // TelneTix repository over the PUBLICATION_API client of binding 173.
                  val telneTixApi: TelneTixApi = singletonCImpl.telneTixApiProvider.get()
                  return TelneTixRepositoryImpl(telneTixApi) as T
                }
                173 -> {
                  val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
                  val api: TelneTixApi = factory.createRetrofit(BffApi.PUBLICATION_API)
                      .create(TelneTixApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                174 -> {
                  // Landing page repository over the CATALOG_API LandingPageApi of binding 175.
                  val landingPageApi: LandingPageApi = singletonCImpl.landingPageApiProvider.get()
                  return LandingPageRepositoryImpl(landingPageApi) as T
                }
                175 -> {
                  val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
                  val api: LandingPageApi = factory.createRetrofit(BffApi.CATALOG_API).create(LandingPageApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                176 -> {
                  val logger: Logger = singletonCImpl.loggerProvider.get()
                  // 3D asset repository over the USER_API Model3dApi of binding 177.
                  val model3dApi: Model3dApi = singletonCImpl.model3dApiProvider.get()
                  return Model3dAssetRepositoryImpl(logger, model3dApi) as T
                }
                177 -> {
                  val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
                  val api: Model3dApi = factory.createRetrofit(BffApi.USER_API)
                      .create(Model3dApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                178 -> {
                  // A new QRCodeFeature.DefaultImpl owned by this camera repository alone.
                  val qrCodeFeature = QRCodeFeature.DefaultImpl()
                  val cameraLocalDataSource: CameraLocalDataSource = singletonCImpl.cameraLocalDataSourceProvider.get()
                  return CameraRepositoryImpl(qrCodeFeature, cameraLocalDataSource) as T
                }
                179 -> {
                  // The camera local data source lazily opens connected_objects_config_sp, the
                  // same file the watch repository and the connected-objects config use.
                  val preferences: Lazy<SharedPreferences> =
                      DoubleCheck.lazy<SharedPreferences>(singletonCImpl.connectedObjectsConfigPreferencesProvider)
                  val dispatchers: CoroutineDispatchers = singletonCImpl.coroutineDispatchersProvider.get()
                  return CameraLocalDataSource(preferences, dispatchers) as T
                }
                180 -> {
                  // AppsFlyer repository built on the application context and the logger.
                  val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                  val logger: Logger = singletonCImpl.loggerProvider.get()
                  return AppsFlyerRepositoryImpl(context, logger) as T
                }
                // Plain new objects with no dependencies.
                181 -> return PermissionsRepositoryImpl() as T
                182 -> return SdkVersionProviderImpl() as T
                183 -> {
                  // Shares the AppointmentApi of binding 144 with AppointmentRepositoryImpl.
                  val logger: Logger = singletonCImpl.loggerProvider.get()
                  val appointmentApi: AppointmentApi = singletonCImpl.appointmentApiProvider.get()
                  return OnlineStoreAppointmentRepositoryImpl(logger, appointmentApi) as T
                }
                184 -> {
                  // Store repository over the same StoreApi as binding 170.
                  val storeApi: StoreApi = singletonCImpl.storeApiProvider.get()
                  return StoreRepositoryImpl(storeApi) as T
                }
                185 -> {
                  // Search repository over the CATALOG_API SearchApi, plus the shared in-memory
                  // wishlist.
                  val searchApi: SearchApi = singletonCImpl.searchApiProvider.get()
                  val wishlistLocalDataSource: WishlistLocalDataSource = singletonCImpl.wishlistLocalDataSourceProvider.get()
                  return SearchRepositoryImpl(searchApi, wishlistLocalDataSource) as T
                }
                186 -> {
                  val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
                  val api: SearchApi = factory.createRetrofit(BffApi.CATALOG_API).create(SearchApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                187 -> {
                  // Legal consent repository over the PUBLICATION_API client of binding 188.
                  val legalConsentApi: LegalConsentApi = singletonCImpl.legalConsentApiProvider.get()
                  return LegalConsentRepositoryImpl(legalConsentApi) as T
                }
                188 -> {
                  val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
                  val api: LegalConsentApi = factory.createRetrofit(BffApi.PUBLICATION_API)
                      .create(LegalConsentApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                189 -> {
                  // WellaNix repository combines its API, the auth tokens and the logger.
                  val wellaNixApi: WellaNixApi = singletonCImpl.wellaNixApiProvider.get()
                  val authTokenRepository: AuthTokenRepository = singletonCImpl.authTokenRepositoryProvider.get()
                  val logger: Logger = singletonCImpl.loggerProvider.get()
                  return WellaNixRepositoryImpl(wellaNixApi, authTokenRepository, logger) as T
                }
                190 -> {
                  val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
                  // WellaNix API with ADD_SFID_HEADER_FOR_PERMANENT_USER; bindings 189 and 194
                  // share it.
                  val api: WellaNixApi = factory.createRetrofit(BffApi.USER_API,
                      AuthRequirement.ADD_SFID_HEADER_FOR_PERMANENT_USER).create(WellaNixApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                191 -> {
                  // Portal repository over the PUBLICATION_API PortalApi of binding 192.
                  val portalApi: PortalApi = singletonCImpl.portalApiProvider.get()
                  return PortalRepositoryImpl(portalApi) as T
                }
                192 -> {
                  val factory: RetrofitFactory = singletonCImpl.retrofitFactoryProvider.get()
                  val api: PortalApi = factory.createRetrofit(BffApi.PUBLICATION_API).create(PortalApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                193 -> {
                  // Reads binding 35, NotificationsSDKManager, through
                  // notificationsManagerProvider. Building binding 193 therefore builds the
                  // notifications manager and its account chain.
                  val notificationsManager: NotificationsManager = singletonCImpl.notificationsManagerProvider.get()
                  return NotificationsManagerRepositoryImpl(notificationsManager) as T
                }
                194 -> {
                  // The wardrobing repository takes two fresh config use cases along with the
                  // APIs, tokens and environment.
                  val wardrobingApi: WardrobingApi = singletonCImpl.wardrobingApiProvider.get()
                  val authTokenRepository: AuthTokenRepository = singletonCImpl.authTokenRepositoryProvider.get()
                  val wellaNixApi: WellaNixApi = singletonCImpl.wellaNixApiProvider.get()
                  val environment: EnvironmentProvider = singletonCImpl.environmentProvider.get()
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
                  // Wardrobing API with a null group and TRIGGER_REFRESH_TOKEN.
                  val api: WardrobingApi = factory.createRetrofit(null,
                      AuthRequirement.TRIGGER_REFRESH_TOKEN).create(WardrobingApi::class.java)
                  Preconditions.checkNotNullFromProvides(api)
                  return api as T
                }
                // A plain new object with no dependencies.
                196 -> return PhoneLocaleRepositoryImpl() as T
                197 -> {
                  // AppVersionRepositoryImpl gets the app_config_sp preferences lazily and
                  // AppVersionProviderImpl from binding 198.
                  val dispatchers: CoroutineDispatchers = singletonCImpl.coroutineDispatchersProvider.get()
                  val appVersionDependency = DoubleCheck.lazy<SharedPreferences>(singletonCImpl.appConfigSharedPreferencesProvider)
                  val appVersionProvider: AppVersionProvider = singletonCImpl.appVersionProviderProvider.get()
                  return AppVersionRepositoryImpl(dispatchers, appVersionDependency, appVersionProvider) as T
                }
                // A plain new object, read by binding 197.
                198 -> return AppVersionProviderImpl() as T
                199 -> {
                  // Takes the analytics wrapper as a Lazy, so building the logger repository does
                  // not build binding 15 and its four analytics repositories until the wrapper is
                  // first used.
                  val logger: Logger = singletonCImpl.loggerProvider.get()
                  val loggerRepositoryDependency = DoubleCheck.lazy<AnalyticsWrapperRepository>(singletonCImpl.analyticsProvider)
                  return LoggerRepositoryTimberImpl(logger, loggerRepositoryDependency) as T
                }
                else -> throw AssertionError(id)
              }
            }

            // Ids 200 to 215. Any other id that reaches here falls through the when to the
            // AssertionError below.
            @Suppress("UNCHECKED_CAST")
            private fun get2(): T {
                when (id) {
                    // Built on the application context only.
                    200 -> return AppInitializationRepositoryImpl(
                        ApplicationContextModule_ProvideContextFactory.provideContext(
                            singletonCImpl.applicationContextModule
                        )
                    ) as T
                    // Built on the shared logger and the application context.
                    201 -> return RenviVelRepositoryImpl(
                        singletonCImpl.loggerProvider.get(),
                        ApplicationContextModule_ProvideContextFactory.provideContext(
                            singletonCImpl.applicationContextModule
                        )
                    ) as T
                    // The remote source wraps the MaintenanceApi of binding 203, read by its
                    // numbered field name.
                    202 -> return MaintenanceRepositoryImpl(
                        MaintenanceRemoteDataSource(singletonCImpl.bindingProvider203.get())
                    ) as T
                    // PUBLICATION_API client; javaObjectType yields the same Class object as java
                    // for an interface.
                    203 -> {
                        val api = singletonCImpl.retrofitFactoryProvider.get().createRetrofit(
                            BffApi.PUBLICATION_API
                        )
                        .create(MaintenanceApi::class.javaObjectType)
                        Preconditions.checkNotNullFromProvides(api)
                        return api as T
                    }
                    // Deep-link cache repository over the local source of binding 205.
                    204 -> return DeepLinkCacheRepositoryImpl(
                        singletonCImpl.bindingProvider205.get()
                    ) as T
                    // Reads the dispatchers by the val name coroutineDispatchers; it is the same
                    // binding 4 as coroutineDispatchersProvider. It also takes the SP_MYLV
                    // preferences and the system time provider.
                    205 -> return DeepLinkCacheLocalDataSourceImpl(
                        singletonCImpl.coroutineDispatchers.get(),
                        singletonCImpl.bindingProvider206.get(),
                        singletonCImpl.bindingProvider207.get()
                    ) as T
                    // Opens SP_MYLV with getPreferences and checks for null; it is a different
                    // file from SP_MYLV_ENC.
                    206 -> {
                        val preferences = getPreferences(
                            ApplicationContextModule_ProvideContextFactory.provideContext(
                                singletonCImpl.applicationContextModule
                            ), "SP_MYLV"
                        )
                        Preconditions.checkNotNullFromProvides(preferences)
                        return preferences as T
                    }
                    // SystemTimeProvider supplies the time for the deep-link cache.
                    207 -> return SystemTimeProvider() as T
                    // A plain new object with no dependencies.
                    208 -> return OpenAppTimestampRepositoryImpl() as T
                    // Wraps bindingProvider12 directly in DoubleCheck.lazy; it is the same wrapper
                    // as sharedPreferencesProvider.
                    209 -> return SecurityBreachNoticeRepositoryImpl(
                        SecurityBreachNoticeLocalDataSource(
                            DoubleCheck.lazy<SharedPreferences>(singletonCImpl.bindingProvider12),
                            singletonCImpl.coroutineDispatchers.get()
                        )
                    ) as T
                    // Spotlight repository combines its API, the WorkManager of binding 212 and
                    // the dispatchers.
                    210 -> return SpotlightRepositoryImpl(
                        singletonCImpl.bindingProvider211.get(),
                        singletonCImpl.bindingProvider212.get(),
                        singletonCImpl.coroutineDispatchers.get()
                    ) as T
                    // PUBLICATION_API client for SpotlightApi, checked for null.
                    211 -> {
                        val api = singletonCImpl.retrofitFactoryProvider.get().createRetrofit(
                            BffApi.PUBLICATION_API
                        )
                        .create(SpotlightApi::class.javaObjectType)
                        Preconditions.checkNotNullFromProvides(api)
                        return api as T
                    }
                    // WorkManager.getInstance is called once for the application context, then
                    // cached.
                    212 -> {
                        val workManager = WorkManager.getInstance(
                            ApplicationContextModule_ProvideContextFactory.provideContext(
                                singletonCImpl.applicationContextModule
                            )
                        )
                        Preconditions.checkNotNullFromProvides(workManager)
                        return workManager as T
                    }
                    // Story repository over the StoryApi of binding 214.
                    213 -> return StoryRepositoryImpl(
                        singletonCImpl.bindingProvider214.get()
                    ) as T
                    // PUBLICATION_API client for StoryApi, checked for null.
                    214 -> {
                        val api = singletonCImpl.retrofitFactoryProvider.get().createRetrofit(
                            BffApi.PUBLICATION_API
                        )
                        .create(StoryApi::class.javaObjectType)
                        Preconditions.checkNotNullFromProvides(api)
                        return api as T
                    }
                    // The travel repository reads WatchApiV2 from binding 101, the IoT V2 client,
                    // and the auth tokens of binding 44.
                    215 -> return TravelRepositoryImpl(
                        singletonCImpl.bindingProvider101.get(),
                        singletonCImpl.authTokenRepository.get()
                    ) as T
                }
                // Reached for any id of the 200 range without a case above.
                throw AssertionError(id)
            }
        }
    }

    /**
     * Collects the activity, then builds ActivityCImpl over the singleton and retained components
     * it was created with.
     */
    internal class ActivityCBuilder(
        @JvmField val singletonC: SingletonCImpl,
        @JvmField val activityRetainedC: ActivityRetainedCImpl,
    ): LVApplication_HiltComponents.ActivityC.Builder {
        /**
         * Null until activity() is called; build checks it.
         */
        @JvmField
        var activity: Activity? = null

        /**
         * Stores the activity after Preconditions.checkNotNull and returns this builder so calls
         * can be chained.
         */
        public override fun activity(activity: Activity): ActivityComponentBuilder = apply {
            this.activity = Preconditions.checkNotNull(activity)
        }

        /**
         * Kotlin's checkNotNull throws IllegalStateException with a message naming Activity when
         * activity() has not been called first.
         */
        public override fun build(): ActivityComponent {
            checkNotNull(activity) { "${Activity::class.java.canonicalName} must be set" }
            return ActivityCImpl(
                singletonC = singletonC,
                activityRetainedC = activityRetainedC
            )
        }
    }

    /**
     * Collects the saved-state handle holder, then builds an ActivityRetainedCImpl over this
     * singleton.
     */
    internal class ActivityRetainedCBuilder(
        @JvmField val singletonC: SingletonCImpl,
    ): LVApplication_HiltComponents.ActivityRetainedC.Builder {
        /**
         * Null until savedStateHandleHolder() is called; build checks it.
         */
        @JvmField
        var savedStateHandleHolder: SavedStateHandleHolder? = null

        /**
         * Stores the holder after a null check and returns this builder for chaining.
         */
        public override fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder):
                ActivityRetainedComponentBuilder = apply {
            this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder)
        }

        /**
         * Throws IllegalStateException naming SavedStateHandleHolder if the holder was not set
         * first.
         */
        public override fun build(): ActivityRetainedComponent {
            checkNotNull(savedStateHandleHolder) { "${SavedStateHandleHolder::class.java.canonicalName} must be set" }
            return ActivityRetainedCImpl(
                singletonC = singletonC
            )
        }
    }

    /**
     * Activity-retained component: each instance has its own cached lifecycle and hands itself to
     * every activity builder it creates.
     */
    internal class ActivityRetainedCImpl(
        @JvmField val singletonC: SingletonCImpl,
    ): LVApplication_HiltComponents.ActivityRetainedC() {
        /**
         * Self reference passed to ActivityCBuilder so that activity components reach this
         * retained component.
         */
        @JvmField
        val self: ActivityRetainedCImpl = this

        /**
         * DoubleCheck over the lifecycle provider, so getActivityRetainedLifecycle returns one
         * object for the whole life of this retained component. A different ActivityRetainedCImpl
         * gets a different lifecycle.
         */
        @JvmField
        val activityRetainedLifecycleProvider: Provider<ActivityRetainedLifecycle> =
                DoubleCheck.provider<ActivityRetainedLifecycle>(SwitchingProvider<ActivityRetainedLifecycle>())

        /**
         * Each call returns a new ActivityCBuilder bound to the singleton and to this retained
         * component.
         */
        public override fun activityComponentBuilder(): ActivityComponentBuilder =
                ActivityCBuilder(singletonC, self)

        /**
         * Returns the cached lifecycle from the provider above.
         */
        public override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle =
                activityRetainedLifecycleProvider.get()

        // Supplies the activity-retained lifecycle from Hilt's lifecycle module.
        class SwitchingProvider<T> : Provider<T> {
            // Delegates to Hilt's lifecycle module factory. Stability across calls comes only from
            // the DoubleCheck that wraps this provider.
            @Suppress("UNCHECKED_CAST")
            override fun get(): T =
                    ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle() as T
        }
    }

    /**
     * Holds one nullable slot for each module that SingletonCImpl takes; a new Builder starts with
     * all seven slots null.
     */
    class Builder {

        @JvmField
        var coroutineDispatchersModule: CoroutineDispatchersModule? = null

        @JvmField
        var applicationContextModule: ApplicationContextModule? = null

        @JvmField
        var apiDiModule: ApiDiModule? = null

        @JvmField
        var controllerDiModule: ControllerDiModule? = null

        @JvmField
        var authenticationDiModule: AuthenticationDiModule? = null

        @JvmField
        var buildConfigDiModule: BuildConfigDiModule? = null

        @JvmField
        var serializationModule: SerializationModule? = null
    }

    /**
     * Collects the fragment, then builds FragmentCImpl over the singleton, retained and activity
     * components it was created with.
     */
    internal class FragmentCBuilder(
        @JvmField val singletonC: SingletonCImpl,
        @JvmField val activityRetainedC: ActivityRetainedCImpl,
        @JvmField val activityC: ActivityCImpl,
    ): LVApplication_HiltComponents.FragmentC.Builder {
        /**
         * Null until fragment() is called; build checks it.
         */
        @JvmField
        var fragment: Fragment? = null

        /**
         * Stores the fragment after Preconditions.checkNotNull and returns this builder for
         * chaining.
         */
        public override fun fragment(fragment: Fragment): FragmentComponentBuilder = apply {
            this.fragment = Preconditions.checkNotNull(fragment)
        }

        /**
         * Throws IllegalStateException naming Fragment if fragment() was not called before build.
         */
        public override fun build(): FragmentComponent {
            checkNotNull(fragment) { "${Fragment::class.java.canonicalName} must be set" }
            return FragmentCImpl(
                singletonCImpl = singletonC,
                activityRetainedCImpl = activityRetainedC,
                activityCImpl = activityC,
            )
        }
    }
}
