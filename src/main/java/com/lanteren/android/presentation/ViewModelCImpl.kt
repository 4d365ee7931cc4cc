package com.lanteren.android.presentation

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.google.common.collect.ImmutableMap
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.repository.AccountRepository
import com.lanteren.android.domain.repository.AppInitializationRepository
import com.lanteren.android.domain.repository.AppLinkRepository
import com.lanteren.android.domain.repository.AppVersionRepository
import com.lanteren.android.domain.repository.AutomatedTestRepository
import com.lanteren.android.domain.repository.CatalogRepository
import com.lanteren.android.domain.repository.DeepLinkCacheRepository
import com.lanteren.android.domain.repository.DispatchAreaListRepository
import com.lanteren.android.domain.repository.LightUpRepository
import com.lanteren.android.domain.repository.LocalCacheRepository
import com.lanteren.android.domain.repository.LoggerRepository
import com.lanteren.android.domain.repository.OpenAppTimestampRepository
import com.lanteren.android.domain.repository.PhoneLocaleRepository
import com.lanteren.android.domain.repository.PrivacyRelatedToolRepository
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.AvatarRepository
import com.lanteren.android.domain.repository.RenviVelRepository
import com.lanteren.android.domain.repository.SecurityBreachNoticeRepository
import com.lanteren.android.domain.repository.ShortcutRepository
import com.lanteren.android.domain.repository.WatchRepository
import com.lanteren.android.domain.repository.WishlistRepository
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.service.feature.TwistFeature
import com.lanteren.android.domain.service.localization.LanguageManager
import com.lanteren.android.domain.usecase.analytics.InitAnalyticsUseCase
import com.lanteren.android.domain.usecase.analytics.SendAbTestAnalyticsUseCase
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.UpdateContactIdUseCase
import com.lanteren.android.domain.usecase.analytics.tools.InitializeDynatraceUseCase
import com.lanteren.android.domain.usecase.analytics.tools.InitializeFacebookTrackerUseCase
import com.lanteren.android.domain.usecase.analytics.tools.InitializeNotificationsManagerUseCase
import com.lanteren.android.domain.usecase.analytics.tools.InitializePrivacyRelatedToolsUseCase
import com.lanteren.android.domain.usecase.app.InitializeAppUseCase
import com.lanteren.android.domain.usecase.app.monitoring.EndOpenAppMonitoringUseCase
import com.lanteren.android.domain.usecase.app.monitoring.StartOpenAppMonitoringUseCase
import com.lanteren.android.domain.usecase.applink.FetchAppLinkExclusionsUseCase
import com.lanteren.android.domain.usecase.authentication.CreateATGSessionUseCase
import com.lanteren.android.domain.usecase.authentication.oauth.AuthenticateGuestUseCase
import com.lanteren.android.domain.usecase.authentication.oauth.GetAuthTokenUseCase
import com.lanteren.android.domain.usecase.automatedtest.ApplySavedSecurityCookieUseCase
import com.lanteren.android.domain.usecase.automatedtest.SaveSecurityCookieUseCase
import com.lanteren.android.domain.usecase.avatar.PreloadAvatarsCacheUseCase
import com.lanteren.android.domain.usecase.config.AreCachedConfigsUpToDateUseCase
import com.lanteren.android.domain.usecase.config.AreConfigsInCacheUseCase
import com.lanteren.android.domain.usecase.config.ClearAllConfigUseCase
import com.lanteren.android.domain.usecase.config.GetConfigsVersionUseCase
import com.lanteren.android.domain.usecase.config.HandleAppUpdateUseCase
import com.lanteren.android.domain.usecase.config.OnAppUpdatedUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedConfigsVersionUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedConnectedObjectsConfigUseCase
import com.lanteren.android.domain.usecase.config.ShouldUpdateAppUseCase
import com.lanteren.android.domain.usecase.config.ShouldUpdateOsUseCase
import com.lanteren.android.domain.usecase.config.SyncConfigsWithRevisionsUseCase
import com.lanteren.android.domain.usecase.connectivity.GetConnectedObjectListUseCase
import com.lanteren.android.domain.usecase.deeplinkredirection.ClearDeepLinkForRedirectionUseCase
import com.lanteren.android.domain.usecase.deeplinkredirection.GetSavedDeepLinkForRedirectionUseCase
import com.lanteren.android.domain.usecase.deeplinkredirection.SaveDeepLinkForRedirectionUseCase
import com.lanteren.android.domain.usecase.dispatch.ClearUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.dispatch.DetermineUserInAppDispatchStatusUseCase
import com.lanteren.android.domain.usecase.dispatch.FindDispatchForPhoneUseCase
import com.lanteren.android.domain.usecase.dispatch.FindUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.dispatch.GetDispatchAreaListUseCase
import com.lanteren.android.domain.usecase.dispatch.SaveUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.maintenance.IsAppInMaintenanceUseCase
import com.lanteren.android.domain.usecase.onboarding.GetOnboardingStateUseCase
import com.lanteren.android.domain.usecase.onboarding.SetOnboardingStateUseCase
import com.lanteren.android.domain.usecase.pdp.vto.InitRenviVelUseCase
import com.lanteren.android.domain.usecase.privacy.GetFunctionalConsentUseCase
import com.lanteren.android.domain.usecase.privacy.NeedShowPrivacyConsentUseCase
import com.lanteren.android.domain.usecase.privacy.ShouldEnableFacebookUseCase
import com.lanteren.android.domain.usecase.privacy.UpdateAnalyticsConsentUseCase
import com.lanteren.android.domain.usecase.privacy.consent.GetConsentTypeUseCase
import com.lanteren.android.domain.usecase.privacy.consent.GetPiplCbdtAgreementUseCase
import com.lanteren.android.domain.usecase.privacy.consent.HasConsentsUseCase
import com.lanteren.android.domain.usecase.securitybreachnotice.HasSeenSecurityBreachNoticeUseCase
import com.lanteren.android.domain.usecase.securitybreachnotice.MarkSecurityBreachNoticeAsSeenUseCase
import com.lanteren.android.domain.usecase.wishlist.RefreshWishlistUseCase
import com.lanteren.android.presentation.legacy.dependonviolation.domain.usecase.UpdateEnvironmentUseCase
import com.lanteren.android.presentation.legacy.dependonviolation.domain.usecase.automatedtest.ApplyAutomatedTestConfigUseCase
import com.lanteren.android.presentation.screen.appsflyer.AppsFlyerTracker
import com.lanteren.android.presentation.screen.deeplink.DeepLinkDispatcherViewModel
import com.lanteren.android.presentation.screen.forceupdate.ForceUpdateViewModelImpl
import com.lanteren.android.presentation.screen.maintenance.MaintenanceViewModelImpl
import com.lanteren.android.presentation.screen.splash.SplashScreenViewModelImpl
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.internal.DoubleCheck
import dagger.internal.Provider

/**
 * View-model component: builds the Hilt view models the start reaches. Their use cases are made
 * per view model, like the create methods of the singleton component; repositories and other
 * singletons come from the singleton component's providers.
 */
internal class ViewModelCImpl(
    val singletonC: DaggerLVApplication_HiltComponents_SingletonC.SingletonCImpl,
    val activityRetainedC: DaggerLVApplication_HiltComponents_SingletonC.ActivityRetainedCImpl,
    val savedStateHandle: SavedStateHandle,
) : LVApplication_HiltComponents.ViewModelC() {
    override fun getHiltViewModelMap(): Map<Class<*>, javax.inject.Provider<ViewModel>> =
        ImmutableMap.builder<Class<*>, javax.inject.Provider<ViewModel>>()
            .put(SplashScreenViewModelImpl::class.java, javax.inject.Provider<ViewModel> { createSplashScreenViewModelImpl() })
            .put(ForceUpdateViewModelImpl::class.java, javax.inject.Provider<ViewModel> { createForceUpdateViewModelImpl() })
            .put(MaintenanceViewModelImpl::class.java, javax.inject.Provider<ViewModel> { createMaintenanceViewModelImpl() })
            .put(DeepLinkDispatcherViewModel::class.java, javax.inject.Provider<ViewModel> { createDeepLinkDispatcherViewModel() })
            .build()

    // No view model of the start takes assisted arguments.
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = ImmutableMap.of()

    private fun createGetDispatchAreaListUseCase(): GetDispatchAreaListUseCase = GetDispatchAreaListUseCase(
        (singletonC.bindingProvider148.get() as DispatchAreaListRepository),
    )

    private fun createFindDispatchForPhoneUseCase(): FindDispatchForPhoneUseCase = FindDispatchForPhoneUseCase(
        (singletonC.bindingProvider196.get() as PhoneLocaleRepository),
    )

    private fun createFindUserInAppDispatchUseCase(): FindUserInAppDispatchUseCase = FindUserInAppDispatchUseCase(
        singletonC.inAppDispatchRepositoryProvider.get(),
    )

    private fun createSaveUserInAppDispatchUseCase(): SaveUserInAppDispatchUseCase = SaveUserInAppDispatchUseCase(
        singletonC.inAppDispatchRepositoryProvider.get(),
        (singletonC.bindingProvider151.get() as LanguageManager),
    )

    private fun createClearUserInAppDispatchUseCase(): ClearUserInAppDispatchUseCase = ClearUserInAppDispatchUseCase(
        singletonC.inAppDispatchRepositoryProvider.get(),
    )

    private fun createDetermineUserInAppDispatchStatusUseCase(): DetermineUserInAppDispatchStatusUseCase = DetermineUserInAppDispatchStatusUseCase(
        createGetDispatchAreaListUseCase(),
        createFindDispatchForPhoneUseCase(),
        createFindUserInAppDispatchUseCase(),
        createSaveUserInAppDispatchUseCase(),
        createClearUserInAppDispatchUseCase(),
    )

    private fun createGetConfigsVersionUseCase(): GetConfigsVersionUseCase = GetConfigsVersionUseCase(
        singletonC.bindConfigsVersionRepositoryProvider.get(),
    )

    private fun createSaveSecurityCookieUseCase(): SaveSecurityCookieUseCase = SaveSecurityCookieUseCase(
        (singletonC.automatedTestRepository.get() as AutomatedTestRepository),
    )

    private fun createUpdateEnvironmentUseCase(): UpdateEnvironmentUseCase = UpdateEnvironmentUseCase(
    )

    private fun createApplyAutomatedTestConfigUseCase(): ApplyAutomatedTestConfigUseCase = ApplyAutomatedTestConfigUseCase(
        createSaveSecurityCookieUseCase(),
        createUpdateEnvironmentUseCase(),
        (singletonC.automatedTestRepository.get() as AutomatedTestRepository),
        singletonC.inAppDispatchRepositoryProvider.get(),
    )

    private fun createApplySavedSecurityCookieUseCase(): ApplySavedSecurityCookieUseCase = ApplySavedSecurityCookieUseCase(
        (singletonC.automatedTestRepository.get() as AutomatedTestRepository),
    )

    private fun createGetPiplCbdtAgreementUseCase(): GetPiplCbdtAgreementUseCase = GetPiplCbdtAgreementUseCase(
        singletonC.consentRepositoryProvider.get(),
    )

    private fun createUserSessionService(): UserSessionService = UserSessionService(
        singletonC.coroutineDispatchersProvider.get(),
        (singletonC.bindingProvider64.get() as LocalCacheRepository),
        singletonC.loginStateRepositoryProvider.get(),
        singletonC.authTokenRepositoryProvider.get(),
        (singletonC.bindingProvider68.get() as ShortcutRepository),
        (singletonC.bindingProvider69.get() as TwistFeature),
    )

    private fun createGetConsentTypeUseCase(): GetConsentTypeUseCase = GetConsentTypeUseCase(
        singletonC.consentRepositoryProvider.get(),
    )

    private fun createNeedShowPrivacyConsentUseCase(): NeedShowPrivacyConsentUseCase = NeedShowPrivacyConsentUseCase(
        singletonC.consentRepositoryProvider.get(),
        createGetConsentTypeUseCase(),
    )

    private fun createClearAllConfigUseCase(): ClearAllConfigUseCase = ClearAllConfigUseCase(
        singletonC.bindLoggerProvider.get(),
        singletonC.appConfigRepositoryProvider.get(),
        singletonC.bindConfigsVersionRepositoryProvider.get(),
        singletonC.bindConnectedObjectsConfigRepositoryProvider.get(),
    )

    private fun createOnAppUpdatedUseCase(): OnAppUpdatedUseCase = OnAppUpdatedUseCase(
        createClearAllConfigUseCase(),
    )

    private fun createHandleAppUpdateUseCase(): HandleAppUpdateUseCase = HandleAppUpdateUseCase(
        singletonC.bindLoggerProvider.get(),
        (singletonC.bindingProvider197.get() as AppVersionRepository),
        createOnAppUpdatedUseCase(),
    )

    private fun createUpdateContactIdUseCase(): UpdateContactIdUseCase = UpdateContactIdUseCase(
        singletonC.createRequireCachedAppConfigUseCase(),
        (singletonC.atgSessionRepository.get() as AccountRepository),
        singletonC.createIsFeatureAvailableUseCase(),
    )

    private fun createGetFunctionalConsentUseCase(): GetFunctionalConsentUseCase = GetFunctionalConsentUseCase(
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.consentRepositoryProvider.get(),
    )

    private fun createInitializeDynatraceUseCase(): InitializeDynatraceUseCase = InitializeDynatraceUseCase(
        createGetFunctionalConsentUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.bindPrivacyRelatedToolRepositoryProvider.get(),
    )

    private fun createInitializeNotificationsManagerUseCase(): InitializeNotificationsManagerUseCase = InitializeNotificationsManagerUseCase(
        singletonC.getConsentForCustomizationUseCase(),
        createUpdateContactIdUseCase(),
        singletonC.bindPrivacyRelatedToolRepositoryProvider.get(),
    )

    private fun createShouldEnableFacebookUseCase(): ShouldEnableFacebookUseCase = ShouldEnableFacebookUseCase(
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.consentRepositoryProvider.get(),
    )

    private fun createInitializeFacebookTrackerUseCase(): InitializeFacebookTrackerUseCase = InitializeFacebookTrackerUseCase(
        createShouldEnableFacebookUseCase(),
        singletonC.bindPrivacyRelatedToolRepositoryProvider.get(),
    )

    private fun createInitializePrivacyRelatedToolsUseCase(): InitializePrivacyRelatedToolsUseCase = InitializePrivacyRelatedToolsUseCase(
        createInitializeDynatraceUseCase(),
        createInitializeNotificationsManagerUseCase(),
        createInitializeFacebookTrackerUseCase(),
    )

    private fun createUpdateAnalyticsConsentUseCase(): UpdateAnalyticsConsentUseCase = UpdateAnalyticsConsentUseCase(
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.consentRepositoryProvider.get(),
    )

    private fun createInitAnalyticsUseCase(): InitAnalyticsUseCase = InitAnalyticsUseCase(
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
        DoubleCheck.lazy<AnalyticsWrapperRepository>(singletonC.analyticsProvider),
        singletonC.createIsFeatureAvailableUseCase(),
    )

    private fun createSendHitUseCase(): SendHitUseCase = SendHitUseCase(
        singletonC.createRequireUserInAppDispatchUseCase(),
        DoubleCheck.lazy<AnalyticsWrapperRepository>(singletonC.analyticsProvider),
    )

    private fun createSendAbTestAnalyticsUseCase(): SendAbTestAnalyticsUseCase = SendAbTestAnalyticsUseCase(
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
        createSendHitUseCase(),
        singletonC.appConfigRepositoryProvider.get(),
    )

    private fun createGetAuthTokenUseCase(): GetAuthTokenUseCase = GetAuthTokenUseCase(
        singletonC.authTokenRepositoryProvider.get(),
    )

    private fun createAuthenticateGuestUseCase(): AuthenticateGuestUseCase = AuthenticateGuestUseCase(
        singletonC.twistAuthRepositoryProvider.get(),
    )

    private fun createRefreshWishlistUseCase(): RefreshWishlistUseCase = RefreshWishlistUseCase(
        (singletonC.bindingProvider105.get() as WishlistRepository),
    )

    private fun createGetConnectedObjectListUseCase(): GetConnectedObjectListUseCase = GetConnectedObjectListUseCase(
        singletonC.createRequireCachedAppConfigUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
        (singletonC.bindingProvider98.get() as LightUpRepository),
        (singletonC.bindingProvider99.get() as WatchRepository),
    )

    private fun createCreateATGSessionUseCase(): CreateATGSessionUseCase = CreateATGSessionUseCase(
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
        createGetAuthTokenUseCase(),
        singletonC.atgSessionRepositoryProvider.get(),
    )

    private fun createInitRenviVelUseCase(): InitRenviVelUseCase = InitRenviVelUseCase(
        singletonC.createRequireUserInAppDispatchUseCase(),
        DoubleCheck.lazy<RenviVelRepository>(singletonC.bindingProvider201 as Provider<RenviVelRepository>),
    )

    private fun createInitializeAppUseCase(): InitializeAppUseCase = InitializeAppUseCase(
        singletonC.createRequireUserInAppDispatchUseCase(),
        createUpdateContactIdUseCase(),
        createInitializePrivacyRelatedToolsUseCase(),
        createUpdateAnalyticsConsentUseCase(),
        createInitAnalyticsUseCase(),
        createSendAbTestAnalyticsUseCase(),
        createUserSessionService(),
        (singletonC.bindingProvider199.get() as LoggerRepository),
        singletonC.createIsFeatureAvailableUseCase(),
        createGetAuthTokenUseCase(),
        createAuthenticateGuestUseCase(),
        createRefreshWishlistUseCase(),
        createGetConnectedObjectListUseCase(),
        createCreateATGSessionUseCase(),
        (singletonC.bindingProvider200.get() as AppInitializationRepository),
        (singletonC.bindingProvider119.get() as CatalogRepository),
        createInitRenviVelUseCase(),
    )

    private fun createRequireCachedConfigsVersionUseCase(): RequireCachedConfigsVersionUseCase = RequireCachedConfigsVersionUseCase(
        singletonC.bindConfigsVersionRepositoryProvider.get(),
    )

    private fun createRequireCachedConnectedObjectsConfigUseCase(): RequireCachedConnectedObjectsConfigUseCase = RequireCachedConnectedObjectsConfigUseCase(
        singletonC.bindConnectedObjectsConfigRepositoryProvider.get(),
    )

    private fun createAreConfigsInCacheUseCase(): AreConfigsInCacheUseCase = AreConfigsInCacheUseCase(
        createRequireCachedConfigsVersionUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
        createRequireCachedConnectedObjectsConfigUseCase(),
    )

    private fun createAreCachedConfigsUpToDateUseCase(): AreCachedConfigsUpToDateUseCase = AreCachedConfigsUpToDateUseCase(
        createRequireCachedConfigsVersionUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
        createRequireCachedConnectedObjectsConfigUseCase(),
    )

    private fun createSyncConfigsWithRevisionsUseCase(): SyncConfigsWithRevisionsUseCase = SyncConfigsWithRevisionsUseCase(
        singletonC.bindLoggerProvider.get(),
        singletonC.createRequireUserInAppDispatchUseCase(),
        createInitializeAppUseCase(),
        singletonC.appConfigRepositoryProvider.get(),
        singletonC.bindConnectedObjectsConfigRepositoryProvider.get(),
        createAreConfigsInCacheUseCase(),
        createClearAllConfigUseCase(),
        createAreCachedConfigsUpToDateUseCase(),
    )

    private fun createShouldUpdateOsUseCase(): ShouldUpdateOsUseCase = ShouldUpdateOsUseCase(
        singletonC.bindConfigsVersionRepositoryProvider.get(),
    )

    private fun createShouldUpdateAppUseCase(): ShouldUpdateAppUseCase = ShouldUpdateAppUseCase(
        singletonC.bindConfigsVersionRepositoryProvider.get(),
        singletonC.appVersionProviderProvider.get(),
    )

    private fun createIsAppInMaintenanceUseCase(): IsAppInMaintenanceUseCase = IsAppInMaintenanceUseCase(
        singletonC.bindMaintenanceRepositoryProvider.get(),
    )

    private fun createGetSavedDeepLinkForRedirectionUseCase(): GetSavedDeepLinkForRedirectionUseCase = GetSavedDeepLinkForRedirectionUseCase(
        (singletonC.bindingProvider204.get() as DeepLinkCacheRepository),
    )

    private fun createSaveDeepLinkForRedirectionUseCase(): SaveDeepLinkForRedirectionUseCase = SaveDeepLinkForRedirectionUseCase(
        (singletonC.bindingProvider204.get() as DeepLinkCacheRepository),
    )

    private fun createClearDeepLinkForRedirectionUseCase(): ClearDeepLinkForRedirectionUseCase = ClearDeepLinkForRedirectionUseCase(
        (singletonC.bindingProvider204.get() as DeepLinkCacheRepository),
    )

    private fun createStartOpenAppMonitoringUseCase(): StartOpenAppMonitoringUseCase = StartOpenAppMonitoringUseCase(
        singletonC.bindLoggerProvider.get(),
        (singletonC.bindingProvider208.get() as OpenAppTimestampRepository),
    )

    private fun createEndOpenAppMonitoringUseCase(): EndOpenAppMonitoringUseCase = EndOpenAppMonitoringUseCase(
        singletonC.createDynatraceMonitor(),
        singletonC.bindLoggerProvider.get(),
        singletonC.getUserInAppDispatchOrNullUseCase(),
        (singletonC.bindingProvider208.get() as OpenAppTimestampRepository),
    )

    private fun createHasConsentsUseCase(): HasConsentsUseCase = HasConsentsUseCase(
        singletonC.consentRepositoryProvider.get(),
    )

    private fun createGetOnboardingStateUseCase(): GetOnboardingStateUseCase = GetOnboardingStateUseCase(
        singletonC.userPreferencesRepositoryProvider.get(),
    )

    private fun createSetOnboardingStateUseCase(): SetOnboardingStateUseCase = SetOnboardingStateUseCase(
        singletonC.userPreferencesRepositoryProvider.get(),
    )

    private fun createFetchAppLinkExclusionsUseCase(): FetchAppLinkExclusionsUseCase = FetchAppLinkExclusionsUseCase(
        (singletonC.bindingProvider145.get() as AppLinkRepository),
    )

    private fun createPreloadAvatarsCacheUseCase(): PreloadAvatarsCacheUseCase = PreloadAvatarsCacheUseCase(
        (singletonC.bindingProvider152.get() as AvatarRepository),
    )

    private fun createHasSeenSecurityBreachNoticeUseCase(): HasSeenSecurityBreachNoticeUseCase = HasSeenSecurityBreachNoticeUseCase(
        (singletonC.bindingProvider209.get() as SecurityBreachNoticeRepository),
    )

    private fun createMarkSecurityBreachNoticeAsSeenUseCase(): MarkSecurityBreachNoticeAsSeenUseCase = MarkSecurityBreachNoticeAsSeenUseCase(
        (singletonC.bindingProvider209.get() as SecurityBreachNoticeRepository),
    )

    private fun createSplashScreenViewModelImpl(): SplashScreenViewModelImpl = SplashScreenViewModelImpl(
        singletonC.bindLoggerProvider.get(),
        ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
        singletonC.createAppsFlyerTrackerImpl(),
        createDetermineUserInAppDispatchStatusUseCase(),
        createGetConfigsVersionUseCase(),
        createApplyAutomatedTestConfigUseCase(),
        createApplySavedSecurityCookieUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
        createGetPiplCbdtAgreementUseCase(),
        createUserSessionService(),
        createNeedShowPrivacyConsentUseCase(),
        createHandleAppUpdateUseCase(),
        createSyncConfigsWithRevisionsUseCase(),
        createRequireCachedConfigsVersionUseCase(),
        createShouldUpdateOsUseCase(),
        createShouldUpdateAppUseCase(),
        createIsAppInMaintenanceUseCase(),
        createGetSavedDeepLinkForRedirectionUseCase(),
        createSaveDeepLinkForRedirectionUseCase(),
        createClearDeepLinkForRedirectionUseCase(),
        createStartOpenAppMonitoringUseCase(),
        createEndOpenAppMonitoringUseCase(),
        createGetConsentTypeUseCase(),
        createHasConsentsUseCase(),
        createGetOnboardingStateUseCase(),
        createSetOnboardingStateUseCase(),
        createFetchAppLinkExclusionsUseCase(),
        createPreloadAvatarsCacheUseCase(),
        createHasSeenSecurityBreachNoticeUseCase(),
        createMarkSecurityBreachNoticeAsSeenUseCase(),
    )

    private fun createForceUpdateViewModelImpl(): ForceUpdateViewModelImpl = ForceUpdateViewModelImpl(
        createRequireCachedConfigsVersionUseCase(),
    )

    private fun createMaintenanceViewModelImpl(): MaintenanceViewModelImpl = MaintenanceViewModelImpl(
        singletonC.bindLoggerProvider.get(),
        singletonC.createRequireCachedAppConfigUseCase(),
    )

    private fun createDeepLinkDispatcherViewModel(): DeepLinkDispatcherViewModel = DeepLinkDispatcherViewModel(
        singletonC.createCachedAppConfigOrNullUseCase(),
        (singletonC.bindingProvider145.get() as AppLinkRepository),
    )

    companion object {
        // The view models getHiltViewModelMap can build; the activities' Hilt factory serves these.
        val viewModelKeys: Map<Class<*>, Boolean> = mapOf(SplashScreenViewModelImpl::class.java to true, ForceUpdateViewModelImpl::class.java to true, MaintenanceViewModelImpl::class.java to true, DeepLinkDispatcherViewModel::class.java to true)
    }
}
