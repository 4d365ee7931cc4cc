package com.lanteren.android.presentation

import androidx.credentials.CredentialManager
import androidx.hilt.work.HiltWorkerFactory
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.core.schedulers.CoroutineDispatchersModule
import com.lanteren.android.data.api.bff.catalog.ExclusiveApi
import com.lanteren.android.data.api.bff.catalog.ProductApi
import com.lanteren.android.data.api.legacymulesoft.SessionApi
import com.lanteren.android.data.audioplayer.AudioPlayerControllerImpl
import com.lanteren.android.data.audioplayer.di.ControllerDiModule
import com.lanteren.android.data.datasource.analytic.DeviceIdLocalDataSource
import com.lanteren.android.data.datasource.pdp.GetProductAvailabilitiesATGDataSource
import com.lanteren.android.data.datasource.pdp.GetProductAvailabilitiesTwistDataSource
import com.lanteren.android.data.datasource.pdp.GetProductDataSource
import com.lanteren.android.data.net.serialization.di.SerializationModule
import com.lanteren.android.data.net.serialization.retrofit.KotlinxSerializationConverterFactory
import com.lanteren.android.domain.provider.buildconfig.BuildConfigProvider
import com.lanteren.android.domain.provider.environment.EnvironmentProvider
import com.lanteren.android.domain.repository.AccessibilityPreferencesRepository
import com.lanteren.android.domain.repository.AccountRepository
import com.lanteren.android.domain.repository.AppConfigRepository
import com.lanteren.android.domain.repository.AuthTokenRepository
import com.lanteren.android.domain.repository.AutomatedTestRepository
import com.lanteren.android.domain.repository.CartRepository
import com.lanteren.android.domain.repository.ConsentRepository
import com.lanteren.android.domain.repository.InAppDispatchRepository
import com.lanteren.android.domain.repository.LocalCacheRepository
import com.lanteren.android.domain.repository.LoginStateRepository
import com.lanteren.android.domain.repository.ScreenshotRepository
import com.lanteren.android.domain.repository.SharedPreferencesRepository
import com.lanteren.android.domain.repository.ShortcutRepository
import com.lanteren.android.domain.repository.UserPreferencesRepository
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.service.feature.TwistFeature
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.account.accessibility.GetAccessibilityValueUseCase
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.automatedtest.IsUiTestUseCase
import com.lanteren.android.domain.usecase.cart.GetConfirmationDetailsUseCase
import com.lanteren.android.domain.usecase.chat.ChatTrackerUseCase
import com.lanteren.android.domain.usecase.chat.IsChatEnabledUseCase
import com.lanteren.android.domain.usecase.chat.StreamChatEventUseCase
import com.lanteren.android.domain.usecase.config.CachedAppConfigOrNullUseCase
import com.lanteren.android.domain.usecase.config.DetermineFeatureStatusFromConfigsUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.GetUserInAppDispatchOrNullUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.privacy.GetConsentForCustomizationUseCase
import com.lanteren.android.domain.usecase.privacy.consent.chat.HasChatConsentUseCase
import com.lanteren.android.domain.usecase.privacy.consent.chat.UpdateChatConsentUseCase
import com.lanteren.android.presentation.broadcast.ShareBroadcastReceiver
import com.lanteren.android.presentation.chat.consent.ChatConsentDelegateImpl
import com.lanteren.android.presentation.contact.ContactUsDelegateImpl
import com.lanteren.android.presentation.contact.ContactUsTracker
import com.lanteren.android.presentation.di.BuildConfigDiModule
import com.lanteren.android.presentation.di.auth.AuthenticationDiModule
import com.lanteren.android.presentation.inappbanner.InAppBannerSupervisor
import com.lanteren.android.presentation.legacy.violation.data.di.api.ApiDiModule
import com.lanteren.android.presentation.legacy.violation.data.monitoring.DynatraceMonitor
import com.lanteren.android.presentation.legacy.violation.data.net.factory.createDefaultRetrofit
import com.lanteren.android.presentation.legacy.violation.domain.usecase.config.GetLanguageTagOfFacadeMyLVApiUrlUseCase
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.appsflyer.AppsFlyerTrackerImpl
import com.lanteren.android.presentation.screen.authentication.accountmanager.GoogleSignInManagerImpl
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.LVTrunkDeviceManager
import com.lanteren.android.presentation.screen.feed.FeedTracker
import com.lanteren.android.presentation.screen.pdp.components.contextualsizing.ContextualSizingTracker
import com.lanteren.android.presentation.screen.pdp.vto.beauty.tracking.SelraTiaTracker
import com.lanteren.android.presentation.screen.tracking.LegalConsentsTracker
import com.lanteren.foundation.contracts.chat.ChatManager
import com.lanteren.foundation.contracts.chat.ChatTracker
import com.lanteren.foundation.logger.Logger
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider
import retrofit2.Retrofit

internal class DaggerLVApplication_HiltComponents_SingletonC {

    /**
     * This is the singleton-scoped component. Module instances and binding providers are held in
     * lateinit fields and must be assigned before any factory method or inject call reads them.
     */
    private class SingletonCImpl(applicationContextModule: ApplicationContextModule) :
            LVApplication_HiltComponents.SingletonC() {

        lateinit var bindingProvider3: Provider<*>

        lateinit var bindingProvider4: Provider<*>

        lateinit var bindingProvider8: Provider<*>

        /**
         * self refers to this same instance. It is passed to the child component builders so they
         * resolve bindings against this component.
         */
        val self: SingletonCImpl = this

        lateinit var coroutineDispatchersModule: CoroutineDispatchersModule

        lateinit var applicationContextModule: ApplicationContextModule

        lateinit var buildConfigDiModule: BuildConfigDiModule

        lateinit var serializationModule: SerializationModule

        lateinit var apiDiModule: ApiDiModule

        lateinit var authenticationDiModule: AuthenticationDiModule

        lateinit var controllerDiModule: ControllerDiModule

        lateinit var bindingProvider1: Provider<*>

        lateinit var loggerProvider: Provider<*>

        lateinit var coroutineDispatchers: Provider<*>

        lateinit var bindingProvider6: Provider<*>

        lateinit var bindingProvider5: Provider<*>

        lateinit var bindingProvider2: Provider<*>

        lateinit var lvEventSender: Provider<*>

        lateinit var bindingProvider7: Provider<*>

        lateinit var buildConfigProvider: Provider<*>

        lateinit var automatedTestRepository: Provider<*>

        lateinit var environmentProvider: Provider<*>

        lateinit var atgSessionProvider: Provider<*>

        lateinit var inAppDispatchRepository: Provider<*>

        lateinit var consentRepository: Provider<*>

        lateinit var userPreferencesRepository: Provider<*>

        lateinit var analyticsProvider: Provider<*>

        lateinit var bindingProvider27: Provider<*>

        lateinit var deviceIdLocalDataSource: Provider<*>

        lateinit var appConfigRepository: Provider<*>

        lateinit var checkedProvider34: Provider<*>

        lateinit var accessibilityPreferencesRepository: Provider<*>

        lateinit var bindingProvider41: Provider<*>

        lateinit var authTokenRepository: Provider<*>

        lateinit var loginStateRepository: Provider<*>

        lateinit var accountRepository: Provider<*>

        lateinit var bindingProvider64: Provider<*>

        lateinit var bindingProvider68: Provider<*>

        lateinit var bindingProvider69: Provider<*>

        lateinit var bindingProvider71: Provider<*>

        lateinit var chatTracker: Provider<*>

        lateinit var chatManager: Provider<*>

        lateinit var bindingProvider77: Provider<*>

        lateinit var productApi: Provider<*>

        lateinit var bindingProvider120: Provider<*>

        /**
         * Gives static code access to the module instance held by a component.
         */
        companion object {
            @JvmStatic
            fun getApplicationContextModule(impl: SingletonCImpl): ApplicationContextModule =
                    impl.applicationContextModule
        }

        /**
         * Each receiver gets its own AnalyticsTracker, built at injection time.
         */
        override fun injectShareBroadcastReceiver(shareBroadcastReceiver: ShareBroadcastReceiver) {
            shareBroadcastReceiver.tracker = createAnalyticsTracker()
        }

        /**
         * This always returns an empty set.
         */
        override fun getDisableFragmentGetContextFix(): Set<Boolean> = ImmutableSet.of()

        /**
         * Each call reads bindingProvider27 and casts the result to ScreenshotRepository. A
         * binding of any other type fails with ClassCastException at this point.
         */
        override fun getScreenshotRepository(): ScreenshotRepository = bindingProvider27.get() as
                ScreenshotRepository

        /**
         * Every call creates a new builder tied to this singleton.
         */
        override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
                ActivityRetainedCBuilder(self)

        override fun serviceComponentBuilder(): ServiceComponentBuilder =
                ServiceCBuilder(self)

        /**
         * These assignments fill LVApplication's injected members. All providers used here must be
         * initialised first, because reading a lateinit field before it is set throws
         * UninitializedPropertyAccessException.
         */
        override fun inject(lvApplication: LVApplication) {
            lvApplication.logger = loggerProvider.get() as Logger
            lvApplication.inAppBannerSupervisor = bindingProvider1.get() as InAppBannerSupervisor
            lvApplication.trunkDeviceManager = bindingProvider2.get() as LVTrunkDeviceManager
            lvApplication.buildConfigProvider = buildConfigProvider.get() as BuildConfigProvider
            // IsUiTestUseCase is built fresh on every inject call. Only the
            // AutomatedTestRepository comes from a provider.
            lvApplication.isUiTestUseCase =
                    IsUiTestUseCase(automatedTestRepository.get() as AutomatedTestRepository)
            lvApplication.environmentProvider = environmentProvider.get() as EnvironmentProvider
            // The worker factory is built from a map made from atgSessionProvider alone.
            // HiltWorkerFactory looks workers up in that map, so a worker whose entry is missing
            // from it cannot be created by this factory.
            val map = ImmutableMap.i(atgSessionProvider)
            lvApplication.workerFactory = HiltWorkerFactory(map)
        }

        /**
         * Only the application context, not an activity context, reaches this object, so it cannot
         * keep an activity alive.
         */
        fun createAppsFlyerTrackerImpl(): AppsFlyerTrackerImpl =
                AppsFlyerTrackerImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule))

        fun createAudioPlayerControllerImpl(): AudioPlayerControllerImpl =
                AudioPlayerControllerImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule))

        fun createSessionApi(): SessionApi {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)
            val provider = environmentProvider.get() as EnvironmentProvider
            val cachedAppConfigOrNullUseCase = createCachedAppConfigOrNullUseCase()
            val converterFactory = bindingProvider41.get() as KotlinxSerializationConverterFactory
            val dataSource = deviceIdLocalDataSource.get() as DeviceIdLocalDataSource
            // The base URL comes from AuthenticationDiModule.baseUrl with a null first argument
            // and the current EnvironmentProvider. The same provider instance also goes to
            // createDefaultRetrofit as its last argument, so the URL and the client options read
            // one environment.
            val retrofit: Retrofit = createDefaultRetrofit(context, converterFactory,
                    AuthenticationDiModule.baseUrl(null, provider), cachedAppConfigOrNullUseCase,
                    dataSource, provider)
            // Each call builds a new Retrofit and a new SessionApi. Nothing here caches them, so
            // callers that need one shared instance must keep the result themselves.
            val api = retrofit.create(SessionApi::class.java)
            // Preconditions.c runs on the Retrofit result before it is returned, so the method is
            // never meant to return null.
            Preconditions.c(api)
            return api
        }

        fun createGoogleSignInManagerImpl(): GoogleSignInManagerImpl =
                GoogleSignInManagerImpl(bindingProvider71.get() as CredentialManager,
                environmentProvider.get() as EnvironmentProvider)

        /**
         * Both use cases get DoubleCheck.a(analyticsProvider) rather than a resolved value, so
         * they hold a lazy handle and the analytics object is resolved on first use, not while the
         * tracker is built. Each call builds a new AnalyticsTracker, along with new use cases.
         */
        fun createAnalyticsTracker(): AnalyticsTracker = AnalyticsTracker(SetUserPropertyUseCase(DoubleCheck.a(analyticsProvider))
                    , SendHitUseCase(createRequireUserInAppDispatchUseCase(),
                    DoubleCheck.a(analyticsProvider)))

        fun createDynatraceMonitor(): DynatraceMonitor =
                DynatraceMonitor(deviceIdLocalDataSource.get() as DeviceIdLocalDataSource)

        /**
         * buildConfigProvider.get() is read twice, once for
         * DetermineFeatureStatusFromConfigsUseCase and once for IsFeatureAvailableUseCase. Both
         * receive whatever that provider returns.
         */
        fun createIsFeatureAvailableUseCase(): IsFeatureAvailableUseCase =
                IsFeatureAvailableUseCase(DetermineFeatureStatusFromConfigsUseCase(getUserInAppDispatchOrNullUseCase(),
                        createCachedAppConfigOrNullUseCase(), appConfigRepository.get() as AppConfigRepository,
                        checkedProvider34.get() as SharedPreferencesRepository,
                        buildConfigProvider.get() as BuildConfigProvider),
                        userPreferencesRepository.get() as UserPreferencesRepository,
                        buildConfigProvider.get() as BuildConfigProvider)

        /**
         * RequireCachedAppConfigUseCase and CachedAppConfigOrNullUseCase wrap the same
         * AppConfigRepository binding. They differ only in the use-case type, and each call
         * creates a new wrapper.
         */
        fun createRequireCachedAppConfigUseCase(): RequireCachedAppConfigUseCase =
                RequireCachedAppConfigUseCase(appConfigRepository.get() as AppConfigRepository)

        fun createCachedAppConfigOrNullUseCase(): CachedAppConfigOrNullUseCase =
                CachedAppConfigOrNullUseCase(appConfigRepository.get() as AppConfigRepository)

        /**
         * Several collaborators are built more than once in this graph.
         * createIsFeatureAvailableUseCase is called directly, then again inside
         * ChatConsentDelegateImpl, and once more through getProfileUseCase.
         * createRequireUserInAppDispatchUseCase and createAnalyticsTracker are also called
         * separately. Each call yields a new instance, and only the objects behind the Provider
         * fields can be shared.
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

        fun getUserInAppDispatchOrNullUseCase(): GetUserInAppDispatchOrNullUseCase =
                GetUserInAppDispatchOrNullUseCase(inAppDispatchRepository.get() as InAppDispatchRepository)

        /**
         * The profile use case pulls in its own IsFeatureAvailableUseCase and
         * RequireUserInAppDispatchUseCase, which are separate from those held by any caller.
         */
        fun getProfileUseCase(): GetProfileUseCase = GetProfileUseCase(createRequireUserInAppDispatchUseCase(),
                accountRepository.get() as AccountRepository, loginStateRepository.get() as
                LoginStateRepository, createIsFeatureAvailableUseCase())

        fun createRequireUserInAppDispatchUseCase(): RequireUserInAppDispatchUseCase =
                RequireUserInAppDispatchUseCase(inAppDispatchRepository.get() as InAppDispatchRepository)

        override fun getContactUsTracker(): ContactUsTracker = ContactUsTracker(createAnalyticsTracker())

        override fun getSelraTiaTracker(): SelraTiaTracker = SelraTiaTracker(createAnalyticsTracker())

        fun getConfirmationDetailsUseCase(): GetConfirmationDetailsUseCase = GetConfirmationDetailsUseCase(bindingProvider77.get() as CartRepository)

        override fun getNotificationBuilder(): NotificationBuilder =
                NotificationBuilder(getAccessibilityValueUseCase())

        fun getAccessibilityValueUseCase(): GetAccessibilityValueUseCase = GetAccessibilityValueUseCase(accessibilityPreferencesRepository.get() as AccessibilityPreferencesRepository)

        override fun getContextualSizingTracker(): ContextualSizingTracker =
                ContextualSizingTracker(createAnalyticsTracker())

        /**
         * The ATG data source, the Twist data source and the product data source below all read
         * the same productApi binding.
         */
        fun getProductAvailabilitiesATGDataSource(): GetProductAvailabilitiesATGDataSource = GetProductAvailabilitiesATGDataSource(productApi.get() as ProductApi)

        fun getProductAvailabilitiesTwistDataSource(): GetProductAvailabilitiesTwistDataSource = GetProductAvailabilitiesTwistDataSource(productApi.get() as ProductApi)

        /**
         * ExclusiveApi is taken from bindingProvider120 and cast. A binding of a different type
         * fails here with ClassCastException.
         */
        fun getProductDataSource(): GetProductDataSource = GetProductDataSource(productApi.get() as ProductApi,
                bindingProvider120.get() as ExclusiveApi)

        /**
         * A new consent use case is built on every call.
         */
        fun getConsentForCustomizationUseCase(): GetConsentForCustomizationUseCase =
                GetConsentForCustomizationUseCase(createRequireUserInAppDispatchUseCase(),
                consentRepository.get() as ConsentRepository)

        override fun getFeedTracker(): FeedTracker = FeedTracker(createAnalyticsTracker())

        override fun getLegalConsentsTracker(): LegalConsentsTracker =
                LegalConsentsTracker(createAnalyticsTracker())

        /**
         * The language-tag use case depends on the config being cached already, because it is
         * built on the require variant and not the or-null one.
         */
        fun getLanguageTagOfFacadeMyLVApiUrlUseCase(): GetLanguageTagOfFacadeMyLVApiUrlUseCase =
                GetLanguageTagOfFacadeMyLVApiUrlUseCase(createRequireCachedAppConfigUseCase())

        // Resolves a binding of this component by its numeric id.
        class SwitchingProvider<T>(
            val singletonCImpl: SingletonCImpl,
            val providerId: Int,
        ) : Provider<T> {
            // Every id falls through to the AssertionError, so get() never yields a value;
            // anything that reaches a binding through this provider fails at that call.
            override fun `get`(): T {
                throw AssertionError()
            }
        }
    }
}
