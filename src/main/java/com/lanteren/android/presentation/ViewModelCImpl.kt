/*
 * Builds each Hilt view model the app registers from a graph of use cases, validators and helpers
 * that is constructed fresh on every create call. getHiltViewModelMap turns the companion's
 * factories map, keyed by view-model class, into providers; each provider calls the matching
 * create method on this instance. Each create method calls other create methods here and reads
 * repositories, trackers and config use cases from singletonC. The savedStateHandle given at
 * construction goes to every view model whose constructor takes one. The `as` casts on
 * singletonC's binding providers fix the type each consumer sees and throw ClassCastException if
 * the bound object does not implement that type.
 */
package com.lanteren.android.presentation

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.google.common.collect.ImmutableMap
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.data.dto.profile.KisaConsentsParserImpl
import com.lanteren.android.data.repository.FacebookTrackerRepositoryImpl
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.provider.auth.CookieCleaner
import com.lanteren.android.domain.provider.buildconfig.BuildConfigProvider
import com.lanteren.android.domain.provider.consent.KisaConsentsParser
import com.lanteren.android.domain.provider.environment.EnvironmentProvider
import com.lanteren.android.domain.provider.sdk.SdkVersionProvider
import com.lanteren.android.domain.repository.ATGSessionRepository
import com.lanteren.android.domain.repository.AccessibilityPreferencesRepository
import com.lanteren.android.domain.repository.AccountRepository
import com.lanteren.android.domain.repository.AddressRepository
import com.lanteren.android.domain.repository.AirportRepository
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.AppConfigRepository
import com.lanteren.android.domain.repository.AppInitializationRepository
import com.lanteren.android.domain.repository.AppLinkRepository
import com.lanteren.android.domain.repository.AppVersionRepository
import com.lanteren.android.domain.repository.AppointmentRepository
import com.lanteren.android.domain.repository.AppsFlyerRepository
import com.lanteren.android.domain.repository.ArLocationRepository
import com.lanteren.android.domain.repository.AuthTokenRepository
import com.lanteren.android.domain.repository.AutomatedTestRepository
import com.lanteren.android.domain.repository.AvailabilityInStoreRepository
import com.lanteren.android.domain.repository.AvatarRepository
import com.lanteren.android.domain.repository.BackInStockRepository
import com.lanteren.android.domain.repository.BeautyConsentRepository
import com.lanteren.android.domain.repository.CalendarRepository
import com.lanteren.android.domain.repository.CameraRepository
import com.lanteren.android.domain.repository.CareServicesBffRepository
import com.lanteren.android.domain.repository.CareServicesRepository
import com.lanteren.android.domain.repository.CartRepository
import com.lanteren.android.domain.repository.CatalogRepository
import com.lanteren.android.domain.repository.CertificateRepository
import com.lanteren.android.domain.repository.ConsentRepository
import com.lanteren.android.domain.repository.DeepLinkCacheRepository
import com.lanteren.android.domain.repository.DispatchAreaListRepository
import com.lanteren.android.domain.repository.EarphoneRepository
import com.lanteren.android.domain.repository.ExclusiveSalesRepository
import com.lanteren.android.domain.repository.FeedRepository
import com.lanteren.android.domain.repository.HorizonSpeakerRepository
import com.lanteren.android.domain.repository.InAppDispatchRepository
import com.lanteren.android.domain.repository.InboxRepository
import com.lanteren.android.domain.repository.LandingPageRepository
import com.lanteren.android.domain.repository.LastViewedProductRepository
import com.lanteren.android.domain.repository.LegalConsentRepository
import com.lanteren.android.domain.repository.LightUpRepository
import com.lanteren.android.domain.repository.LocalCacheRepository
import com.lanteren.android.domain.repository.LoggerRepository
import com.lanteren.android.domain.repository.LoginStateRepository
import com.lanteren.android.domain.repository.MeltaLinRepository
import com.lanteren.android.domain.repository.Model3dAssetRepository
import com.lanteren.android.domain.repository.NotificationsPreferencesRepository
import com.lanteren.android.domain.repository.OnlineStoreAppointmentRepository
import com.lanteren.android.domain.repository.OpenAppTimestampRepository
import com.lanteren.android.domain.repository.OrderRepository
import com.lanteren.android.domain.repository.PassRepository
import com.lanteren.android.domain.repository.PermissionsRepository
import com.lanteren.android.domain.repository.PhoneLocaleRepository
import com.lanteren.android.domain.repository.PlaceRepository
import com.lanteren.android.domain.repository.PortalRepository
import com.lanteren.android.domain.repository.PrivacyRelatedToolRepository
import com.lanteren.android.domain.repository.ProductRepository
import com.lanteren.android.domain.repository.RecommendedSourceRepository
import com.lanteren.android.domain.repository.RenviVelRepository
import com.lanteren.android.domain.repository.RepairRepository
import com.lanteren.android.domain.repository.SalesforceAuthRepository
import com.lanteren.android.domain.repository.SearchHistoryRepository
import com.lanteren.android.domain.repository.SearchRepository
import com.lanteren.android.domain.repository.SecurityBreachNoticeRepository
import com.lanteren.android.domain.repository.ShortcutRepository
import com.lanteren.android.domain.repository.SpotlightRepository
import com.lanteren.android.domain.repository.StoreModeRepository
import com.lanteren.android.domain.repository.StoreRepository
import com.lanteren.android.domain.repository.StoryRepository
import com.lanteren.android.domain.repository.TelneTixRepository
import com.lanteren.android.domain.repository.TravelRepository
import com.lanteren.android.domain.repository.TwistAuthRepository
import com.lanteren.android.domain.repository.UserPreferencesRepository
import com.lanteren.android.domain.repository.VideoRepository
import com.lanteren.android.domain.repository.WardrobingRepository
import com.lanteren.android.domain.repository.WatchRepository
import com.lanteren.android.domain.repository.WatchV3Repository
import com.lanteren.android.domain.repository.WishlistRepository
import com.lanteren.android.domain.service.audioplayer.AudioPlayerController
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.service.feature.TwistFeature
import com.lanteren.android.domain.service.localization.LanguageManager
import com.lanteren.android.domain.usecase.account.CheckEligibilityForPassUseCase
import com.lanteren.android.domain.usecase.account.GetAccountStatusUseCase
import com.lanteren.android.domain.usecase.account.GetCachedAccessTokenUseCase
import com.lanteren.android.domain.usecase.account.GetCachedUserIdUseCase
import com.lanteren.android.domain.usecase.account.GetContactIdUseCase
import com.lanteren.android.domain.usecase.account.GetLocaleCountryListUseCase
import com.lanteren.android.domain.usecase.account.GetPassUseCase
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.account.GetUserIdentifierUseCase
import com.lanteren.android.domain.usecase.account.GetUserWorldwideIdUseCase
import com.lanteren.android.domain.usecase.account.RefreshFacadeUserSessionUseCase
import com.lanteren.android.domain.usecase.account.ResetLoginDetailsUseCase
import com.lanteren.android.domain.usecase.account.UpdateContactIdUseCase as AccountUpdateContactIdUseCase
import com.lanteren.android.domain.usecase.account.accessibility.GetAccessibilityPreferencesUseCase
import com.lanteren.android.domain.usecase.account.accessibility.GetAccessibilityValueUseCase
import com.lanteren.android.domain.usecase.account.accessibility.GetAllAccessibilityValuesUseCase
import com.lanteren.android.domain.usecase.account.accessibility.IsAccessibilitySystemContrastEnabledUseCase
import com.lanteren.android.domain.usecase.account.accessibility.SaveAccessibilityPreferencesUseCase
import com.lanteren.android.domain.usecase.account.address.AddAddressUseCase
import com.lanteren.android.domain.usecase.account.address.DeleteAddressUseCase
import com.lanteren.android.domain.usecase.account.address.EditAddressUseCase
import com.lanteren.android.domain.usecase.account.address.GetAddressAutocompleteUseCase
import com.lanteren.android.domain.usecase.account.address.GetAddressDetailsUseCase
import com.lanteren.android.domain.usecase.account.address.GetAddressesUseCase
import com.lanteren.android.domain.usecase.account.address.GetCNCityListUseCase
import com.lanteren.android.domain.usecase.account.address.GetCNCountyListUseCase
import com.lanteren.android.domain.usecase.account.address.GetPostalCodeAutocompleteUseCase
import com.lanteren.android.domain.usecase.account.consent.GetUserConsentsUseCase
import com.lanteren.android.domain.usecase.account.consent.PatchUserConsentsUseCase
import com.lanteren.android.domain.usecase.account.notifications.GetNotificationsPreferencesUseCase
import com.lanteren.android.domain.usecase.account.notifications.SaveNotificationsPreferencesUseCase
import com.lanteren.android.domain.usecase.account.order.ClearOrdersCacheUseCase
import com.lanteren.android.domain.usecase.account.order.ConfirmOrderReturnUseCase
import com.lanteren.android.domain.usecase.account.order.GetExchangeVariationsUseCase
import com.lanteren.android.domain.usecase.account.order.GetInvoiceUseCase
import com.lanteren.android.domain.usecase.account.order.GetOngoingOrdersUseCase
import com.lanteren.android.domain.usecase.account.order.GetOrderReturnReasonsUseCase
import com.lanteren.android.domain.usecase.account.order.GetOrdersUseCase
import com.lanteren.android.domain.usecase.account.order.SetupExchangeUseCase
import com.lanteren.android.domain.usecase.account.order.SubmitExchangeUseCase
import com.lanteren.android.domain.usecase.account.profile.DeleteAccountUseCase
import com.lanteren.android.domain.usecase.account.profile.ListenProfileUseCase
import com.lanteren.android.domain.usecase.account.profile.UpdatePasswordUseCase
import com.lanteren.android.domain.usecase.account.profile.UpdateProfileInfoUseCase
import com.lanteren.android.domain.usecase.analytics.AreAnalyticsInitializedUseCase
import com.lanteren.android.domain.usecase.analytics.DisableAnalyticsUseCase
import com.lanteren.android.domain.usecase.analytics.InitAnalyticsUseCase
import com.lanteren.android.domain.usecase.analytics.SendAbTestAnalyticsUseCase
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.UpdateContactIdUseCase
import com.lanteren.android.domain.usecase.analytics.tools.InitializeDynatraceUseCase
import com.lanteren.android.domain.usecase.analytics.tools.InitializeFacebookTrackerUseCase
import com.lanteren.android.domain.usecase.analytics.tools.InitializeNotificationsManagerUseCase
import com.lanteren.android.domain.usecase.analytics.tools.InitializePrivacyRelatedToolsUseCase
import com.lanteren.android.domain.usecase.analytics.tools.appsflyer.ListenAppsFlyerDeeplinkUseCase
import com.lanteren.android.domain.usecase.analytics.tools.appsflyer.StartAppsFlyerUseCase
import com.lanteren.android.domain.usecase.app.InitializeAppUseCase
import com.lanteren.android.domain.usecase.app.ResetAppDataUseCase
import com.lanteren.android.domain.usecase.app.monitoring.EndOpenAppMonitoringUseCase
import com.lanteren.android.domain.usecase.app.monitoring.StartOpenAppMonitoringUseCase
import com.lanteren.android.domain.usecase.applink.CheckAppLinkExcludedUseCase
import com.lanteren.android.domain.usecase.applink.ClearValmeFenToLaunchUseCase
import com.lanteren.android.domain.usecase.applink.FetchAppLinkExclusionsUseCase
import com.lanteren.android.domain.usecase.applink.GetValmeFenFromAppLinkUseCase
import com.lanteren.android.domain.usecase.applink.GetValmeFenToLaunchUseCase
import com.lanteren.android.domain.usecase.applink.SaveValmeFenToLaunchUseCase
import com.lanteren.android.domain.usecase.applink.UpdateLocaleUseCase
import com.lanteren.android.domain.usecase.appointment.ConfirmAppointmentUseCase
import com.lanteren.android.domain.usecase.appointment.GetAppointmentReasonListUseCase
import com.lanteren.android.domain.usecase.appointment.GetStoreAvailabilityListUseCase
import com.lanteren.android.domain.usecase.appointment.GetStoreTimeSlotListUseCase
import com.lanteren.android.domain.usecase.appointment.ModifyAppointmentUseCase
import com.lanteren.android.domain.usecase.appointment.PrebookAppointmentUseCase
import com.lanteren.android.domain.usecase.audioplayer.AddMediaItemUseCase
import com.lanteren.android.domain.usecase.audioplayer.DestroyMediaControllerUseCase
import com.lanteren.android.domain.usecase.audioplayer.GetCurrentPositionUseCase
import com.lanteren.android.domain.usecase.audioplayer.PauseMediaUseCase
import com.lanteren.android.domain.usecase.audioplayer.PlayMediaUseCase
import com.lanteren.android.domain.usecase.audioplayer.ResumeMediaUseCase
import com.lanteren.android.domain.usecase.audioplayer.SeekToPositionUseCase
import com.lanteren.android.domain.usecase.audioplayer.SetMediaControllerCallbackUseCase
import com.lanteren.android.domain.usecase.authentication.CreateATGSessionUseCase
import com.lanteren.android.domain.usecase.authentication.FinaliseSalesforceAuthenticationUseCase
import com.lanteren.android.domain.usecase.authentication.oauth.AuthenticateCodeExchangeUseCase
import com.lanteren.android.domain.usecase.authentication.oauth.AuthenticateGuestUseCase
import com.lanteren.android.domain.usecase.authentication.oauth.AuthenticationAvailabilityUseCase
import com.lanteren.android.domain.usecase.authentication.oauth.ClearWebViewCookiesUseCase
import com.lanteren.android.domain.usecase.authentication.oauth.ForgetPasswordInitiateUseCase
import com.lanteren.android.domain.usecase.authentication.oauth.ForgetPasswordValidateUseCase
import com.lanteren.android.domain.usecase.authentication.oauth.GetAuthTokenUseCase
import com.lanteren.android.domain.usecase.authentication.oauth.GetSfidTokenOrNullUseCase
import com.lanteren.android.domain.usecase.authentication.oauth.GetSlasTokenOrNullUseCase
import com.lanteren.android.domain.usecase.authentication.oauth.GetSotTokenForTwistUserOrNullUseCase
import com.lanteren.android.domain.usecase.authentication.oauth.LoginUseCase
import com.lanteren.android.domain.usecase.authentication.oauth.LogoutUseCase
import com.lanteren.android.domain.usecase.authentication.oauth.NativeLoginUseCase
import com.lanteren.android.domain.usecase.authentication.oauth.RegisterUseCase
import com.lanteren.android.domain.usecase.authentication.oauth.RegisterValidateUseCase
import com.lanteren.android.domain.usecase.authentication.social.SocialLoginUseCase
import com.lanteren.android.domain.usecase.authentication.social.SocialRegisterUseCase
import com.lanteren.android.domain.usecase.automatedtest.ApplySavedSecurityCookieUseCase
import com.lanteren.android.domain.usecase.automatedtest.SaveSecurityCookieUseCase
import com.lanteren.android.domain.usecase.avatar.GetAllAvatarsUseCase
import com.lanteren.android.domain.usecase.avatar.GetUserAvatarUseCase
import com.lanteren.android.domain.usecase.avatar.PreloadAvatarsCacheUseCase
import com.lanteren.android.domain.usecase.avatar.SaveUserAvatarUseCase
import com.lanteren.android.domain.usecase.calendar.GetCalendarEventsUseCase
import com.lanteren.android.domain.usecase.calendar.RemoveCalendarEventUseCase
import com.lanteren.android.domain.usecase.calendar.UpdateCalendarEventsUseCase
import com.lanteren.android.domain.usecase.careservices.AcceptCareServiceBffUseCase
import com.lanteren.android.domain.usecase.careservices.CancelCareServiceBffUseCase
import com.lanteren.android.domain.usecase.careservices.ConfirmCareServiceAddressBffUseCase
import com.lanteren.android.domain.usecase.careservices.CreateCareServiceBffUseCase
import com.lanteren.android.domain.usecase.careservices.CreateCareServiceUseCase
import com.lanteren.android.domain.usecase.careservices.GetCareServiceByIdUseCase
import com.lanteren.android.domain.usecase.careservices.GetCareServiceDetailBffUseCase
import com.lanteren.android.domain.usecase.careservices.GetCareServiceListBffUseCase
import com.lanteren.android.domain.usecase.careservices.GetCareServiceListUseCase
import com.lanteren.android.domain.usecase.careservices.GetRepairCancellationReasonUseCase
import com.lanteren.android.domain.usecase.careservices.UpdateCareServiceAddressBffUseCase
import com.lanteren.android.domain.usecase.careservices.UpdateCareServiceUseCase
import com.lanteren.android.domain.usecase.cart.AddGiftMessageUseCase
import com.lanteren.android.domain.usecase.cart.AddProductListToCartUseCase
import com.lanteren.android.domain.usecase.cart.AddProductToCartUseCase
import com.lanteren.android.domain.usecase.cart.ChooseSamplesUseCase
import com.lanteren.android.domain.usecase.cart.GetCartContributionUseCase
import com.lanteren.android.domain.usecase.cart.GetCartFullUseCase
import com.lanteren.android.domain.usecase.cart.GetCartSizeUseCase
import com.lanteren.android.domain.usecase.cart.GetCheckoutUrlUseCase
import com.lanteren.android.domain.usecase.cart.GetConfirmationDetailsUseCase
import com.lanteren.android.domain.usecase.cart.InitPayPalExpressUseCase
import com.lanteren.android.domain.usecase.cart.PutPrepareOrderUseCase
import com.lanteren.android.domain.usecase.cart.RemoveCartItemUseCase
import com.lanteren.android.domain.usecase.cart.ResetCartContainerUseCase
import com.lanteren.android.domain.usecase.cart.UpdateCartItemQuantityUseCase
import com.lanteren.android.domain.usecase.cart.UpdateShoppingBagUseCase
import com.lanteren.android.domain.usecase.catalog.GetCatalogStoreModeUseCase
import com.lanteren.android.domain.usecase.catalog.GetCatalogUseCase
import com.lanteren.android.domain.usecase.catalog.GetHasSeenQuaroVoTutorialsUseCase
import com.lanteren.android.domain.usecase.catalog.GetQuaroVoThemeUseCase
import com.lanteren.android.domain.usecase.catalog.GetQuaroVoThemesUseCase
import com.lanteren.android.domain.usecase.catalog.SetHasSeenQuaroVoTutorialsUseCase
import com.lanteren.android.domain.usecase.certificate.AddCertificateChinaConsentUseCase
import com.lanteren.android.domain.usecase.certificate.AddCertificateUseCase
import com.lanteren.android.domain.usecase.certificate.GetCertificateDetailUrlUseCase
import com.lanteren.android.domain.usecase.certificate.TransferCertificateUseCase
import com.lanteren.android.domain.usecase.certificate.UnlockCertificateUseCase
import com.lanteren.android.domain.usecase.config.AreCachedConfigsUpToDateUseCase
import com.lanteren.android.domain.usecase.config.AreConfigsInCacheUseCase
import com.lanteren.android.domain.usecase.config.ClearAllConfigUseCase
import com.lanteren.android.domain.usecase.config.GetConfigsVersionUseCase
import com.lanteren.android.domain.usecase.config.GetECommerceStatusUseCase
import com.lanteren.android.domain.usecase.config.GetNativeCartCommercialModalContentUseCase
import com.lanteren.android.domain.usecase.config.GetNativeCartCommercialModalTitleUseCase
import com.lanteren.android.domain.usecase.config.GetNativeCartCommercialTextUseCase
import com.lanteren.android.domain.usecase.config.GetPayPalExpressClientIdUseCase
import com.lanteren.android.domain.usecase.config.HandleAppUpdateUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.config.IsPaypalNativeAvailableUseCase
import com.lanteren.android.domain.usecase.config.OnAppUpdatedUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedConfigsVersionUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedConnectedObjectsConfigUseCase
import com.lanteren.android.domain.usecase.config.ShouldUpdateAppUseCase
import com.lanteren.android.domain.usecase.config.ShouldUpdateOsUseCase
import com.lanteren.android.domain.usecase.config.SyncConfigsWithRevisionsUseCase
import com.lanteren.android.domain.usecase.connectivity.GetConnectedObjectListUseCase
import com.lanteren.android.domain.usecase.connectivity.GetFaqCategoryListUseCase
import com.lanteren.android.domain.usecase.connectivity.GetFaqItemListUseCase
import com.lanteren.android.domain.usecase.connectivity.earphone.GetEarphoneSkuListUseCase
import com.lanteren.android.domain.usecase.connectivity.earphone.GetEarphoneTutorialUseCase
import com.lanteren.android.domain.usecase.connectivity.earphone.GetEarphoneVideoUseCase
import com.lanteren.android.domain.usecase.connectivity.horizon.GetHorizonSpeakerSkuListUseCase
import com.lanteren.android.domain.usecase.connectivity.horizon.GetHorizonSpeakerTutorialUseCase
import com.lanteren.android.domain.usecase.connectivity.horizon.GetHorizonSpeakerVideoUseCase
import com.lanteren.android.domain.usecase.connectivity.lightup.DeleteLightUpProductUseCase
import com.lanteren.android.domain.usecase.connectivity.lightup.GetKeepAllFaqUseCase
import com.lanteren.android.domain.usecase.connectivity.lightup.GetLightUpObjectsUseCase
import com.lanteren.android.domain.usecase.connectivity.lightup.GetLightUpVideoUseCase
import com.lanteren.android.domain.usecase.connectivity.lightup.GetSneakerFaqUseCase
import com.lanteren.android.domain.usecase.connectivity.lightup.InsertLightUpProductUseCase
import com.lanteren.android.domain.usecase.connectivity.lightup.UpdateLightUpProductUseCase
import com.lanteren.android.domain.usecase.connectivity.meltalin.GetMeltaLinFaqUseCase
import com.lanteren.android.domain.usecase.connectivity.meltalin.GetMeltaLinSkuListUseCase
import com.lanteren.android.domain.usecase.connectivity.meltalin.GetMeltaLinVideoUseCase
import com.lanteren.android.domain.usecase.connectivity.watch.GetWatchTutorialCategoryListUseCase
import com.lanteren.android.domain.usecase.connectivity.watch.GetWatchUseCase
import com.lanteren.android.domain.usecase.connectivity.watch.GetWatchVideoUseCase
import com.lanteren.android.domain.usecase.connectivity.watch.RenameWatchUseCase
import com.lanteren.android.domain.usecase.connectivity.watch.pairing.PairWatchUseCase
import com.lanteren.android.domain.usecase.connectivity.watch.pairing.PairWatchV2UseCase
import com.lanteren.android.domain.usecase.connectivity.watch.pairing.UnpairWatchV2UseCase
import com.lanteren.android.domain.usecase.connectivity.watch.watchface.GetWatchfacePresentationForUserUseCase
import com.lanteren.android.domain.usecase.connectivity.watch.watchface.GetWatchfacePresentationWithVersionUseCase
import com.lanteren.android.domain.usecase.connectivity.watchv3.GetWatchV3SkuListUseCase
import com.lanteren.android.domain.usecase.connectivity.watchv3.GetWatchV3TutorialUseCase
import com.lanteren.android.domain.usecase.connectivity.watchv3.GetWatchV3VideoUseCase
import com.lanteren.android.domain.usecase.deeplinkredirection.ClearDeepLinkForRedirectionUseCase
import com.lanteren.android.domain.usecase.deeplinkredirection.GetSavedDeepLinkForRedirectionUseCase
import com.lanteren.android.domain.usecase.deeplinkredirection.SaveDeepLinkForRedirectionUseCase
import com.lanteren.android.domain.usecase.dispatch.ClearUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.dispatch.DetermineUserInAppDispatchStatusUseCase
import com.lanteren.android.domain.usecase.dispatch.FindDispatchForPhoneUseCase
import com.lanteren.android.domain.usecase.dispatch.FindUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.dispatch.GetDispatchAreaListUseCase
import com.lanteren.android.domain.usecase.dispatch.GetUserInAppDispatchOrNullUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.dispatch.SaveUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.exclusivesales.GetUserExclusiveSalesUseCase
import com.lanteren.android.domain.usecase.feed.GetFeedDiscoverUseCase
import com.lanteren.android.domain.usecase.feed.GetFeedForYouUseCase
import com.lanteren.android.domain.usecase.feed.UpdateFeedWithLiveEventDataUseCase
import com.lanteren.android.domain.usecase.forms.BestFormDispatchIdUseCase
import com.lanteren.android.domain.usecase.forms.GetAuthenticationFormUseCase
import com.lanteren.android.domain.usecase.forms.GetCompleteProfileFormUseCase
import com.lanteren.android.domain.usecase.forms.GetDispatchIdentifierListForFormUseCase
import com.lanteren.android.domain.usecase.forms.GetGuestAppointmentFormUseCase
import com.lanteren.android.domain.usecase.forms.GetMainAddressFormUseCase
import com.lanteren.android.domain.usecase.forms.GetProfileFormUseCase
import com.lanteren.android.domain.usecase.forms.GetRegistrationFormUseCase
import com.lanteren.android.domain.usecase.forms.GetSecondaryAddressFormUseCase
import com.lanteren.android.domain.usecase.forms.mapping.GetAddressCivilitiesMappingUseCase
import com.lanteren.android.domain.usecase.forms.mapping.GetProfileCivilitiesMappingUseCase
import com.lanteren.android.domain.usecase.landingpage.GetLandingPageDetailsByIdUseCase
import com.lanteren.android.domain.usecase.legal.GetLegalConsentUseCase
import com.lanteren.android.domain.usecase.locale.ReactToInAppDispatchChangeUseCase
import com.lanteren.android.domain.usecase.locale.ShouldResetGdprPreferencesUseCase
import com.lanteren.android.domain.usecase.maintenance.IsAppInMaintenanceUseCase
import com.lanteren.android.domain.usecase.model3dasset.GetModel3dAssetUseCase
import com.lanteren.android.domain.usecase.onboarding.GetOnboardingStateUseCase
import com.lanteren.android.domain.usecase.onboarding.SetOnboardingStateUseCase
import com.lanteren.android.domain.usecase.osa.CancelAppointmentUseCase
import com.lanteren.android.domain.usecase.osa.GetLocatedStoreListUseCase
import com.lanteren.android.domain.usecase.osa.GetOnlineStoreAppointmentListUseCase
import com.lanteren.android.domain.usecase.osa.GetStoreListByCodesUseCase
import com.lanteren.android.domain.usecase.pdp.GetProductDetailUseCase
import com.lanteren.android.domain.usecase.pdp.customization.GetCustomizationUseCase
import com.lanteren.android.domain.usecase.pdp.customization.RemoveCustomizationUseCase
import com.lanteren.android.domain.usecase.pdp.customization.SaveCustomizationUseCase
import com.lanteren.android.domain.usecase.pdp.vto.HasConsentedBeautyUseCase
import com.lanteren.android.domain.usecase.pdp.vto.InitRenviVelUseCase
import com.lanteren.android.domain.usecase.pdp.vto.SetBeautyConsentUseCase
import com.lanteren.android.domain.usecase.permissions.SetNotificationsPermissionAskedUseCase
import com.lanteren.android.domain.usecase.permissions.ShouldRequestNotificationsPermissionUseCase
import com.lanteren.android.domain.usecase.plp.GetCategoryPLPUseCase
import com.lanteren.android.domain.usecase.plp.GetExclusivePLPUseCase
import com.lanteren.android.domain.usecase.plp.GetPLPNameUseCase
import com.lanteren.android.domain.usecase.plp.GetProductPLPUseCase
import com.lanteren.android.domain.usecase.plp.GetSearchPLPUseCase
import com.lanteren.android.domain.usecase.plp.GetSkusPLPUseCase
import com.lanteren.android.domain.usecase.portal.GetPortalSliderFeedUseCase
import com.lanteren.android.domain.usecase.privacy.GetAnalyticsAndTrackersConsentUseCase
import com.lanteren.android.domain.usecase.privacy.GetConsentForCustomisationTrackerUseCase
import com.lanteren.android.domain.usecase.privacy.GetConsentForCustomizationUseCase
import com.lanteren.android.domain.usecase.privacy.GetFunctionalConsentUseCase
import com.lanteren.android.domain.usecase.privacy.NeedShowPrivacyConsentUseCase
import com.lanteren.android.domain.usecase.privacy.ShouldEnableFacebookUseCase
import com.lanteren.android.domain.usecase.privacy.UpdateAnalyticsConsentUseCase
import com.lanteren.android.domain.usecase.privacy.UpdateConsentForCustomisationTrackerUseCase
import com.lanteren.android.domain.usecase.privacy.consent.GetConsentListUseCase
import com.lanteren.android.domain.usecase.privacy.consent.GetConsentTypeUseCase
import com.lanteren.android.domain.usecase.privacy.consent.GetPiplCbdtAgreementUseCase
import com.lanteren.android.domain.usecase.privacy.consent.HasConsentsUseCase
import com.lanteren.android.domain.usecase.privacy.consent.ResetConsentsUseCase
import com.lanteren.android.domain.usecase.privacy.consent.SetConsentsUseCase
import com.lanteren.android.domain.usecase.privacy.consent.SetPiplCbdtAgreementUseCase
import com.lanteren.android.domain.usecase.products.AddLastViewedProductSkuUseCase
import com.lanteren.android.domain.usecase.products.GetCrossSellProductListUseCase
import com.lanteren.android.domain.usecase.products.GetProductAvailabilityUseCase
import com.lanteren.android.domain.usecase.products.GetProductListBySkusUseCase
import com.lanteren.android.domain.usecase.products.GetProductShortListUseCase
import com.lanteren.android.domain.usecase.products.GetProductShortUseCase
import com.lanteren.android.domain.usecase.products.GetProductVariationsAvailabilityUseCase
import com.lanteren.android.domain.usecase.products.GetReinsuranceUseCase
import com.lanteren.android.domain.usecase.products.GetSizeGuideUseCase
import com.lanteren.android.domain.usecase.products.GetSkusProductsListUseCase
import com.lanteren.android.domain.usecase.products.GetYmalProductListUseCase
import com.lanteren.android.domain.usecase.products.ListenToLastViewedProductSkuListUseCase
import com.lanteren.android.domain.usecase.products.RemoveLastViewedProductListUseCase
import com.lanteren.android.domain.usecase.products.RemoveSkuFromLastViewedProductListUseCase
import com.lanteren.android.domain.usecase.products.availability.GetPlaceGeocodingByLocationUseCase
import com.lanteren.android.domain.usecase.products.availability.GetPlaceGeocodingByPlaceIdUseCase
import com.lanteren.android.domain.usecase.products.availability.GetProductAvailabilityInStoresUseCase
import com.lanteren.android.domain.usecase.repairs.GetRepairStatusMapUseCase
import com.lanteren.android.domain.usecase.scan.HasCompletedQrCodeScanTutorialUseCase
import com.lanteren.android.domain.usecase.scan.IdentifyQRCodeUseCase
import com.lanteren.android.domain.usecase.scan.ScanQRCodeUseCase
import com.lanteren.android.domain.usecase.scan.SetHasCompletedQrCodeScanTutorialUseCase
import com.lanteren.android.domain.usecase.search.AddSearchHistoryProductUseCase
import com.lanteren.android.domain.usecase.search.AddSearchHistoryTextualUseCase
import com.lanteren.android.domain.usecase.search.GetAutocompleteListUseCase
import com.lanteren.android.domain.usecase.search.GetLiveSearchUseCase
import com.lanteren.android.domain.usecase.search.GetSearchHistoryUseCase
import com.lanteren.android.domain.usecase.search.GetTrendingListUseCase
import com.lanteren.android.domain.usecase.search.UpdateSearchHistoryUseCase
import com.lanteren.android.domain.usecase.securitybreachnotice.HasSeenSecurityBreachNoticeUseCase
import com.lanteren.android.domain.usecase.securitybreachnotice.MarkSecurityBreachNoticeAsSeenUseCase
import com.lanteren.android.domain.usecase.sharedPreferences.GetShowInboxLongPressTooltipUseCase
import com.lanteren.android.domain.usecase.sharedPreferences.UpdateShowArLocationBottomSheetUseCase
import com.lanteren.android.domain.usecase.sharedPreferences.UpdateShowInboxLongPressTooltipUseCase
import com.lanteren.android.domain.usecase.spotlight.CancelCacheUseCase
import com.lanteren.android.domain.usecase.spotlight.GetSpotlightUseCase
import com.lanteren.android.domain.usecase.spotlight.ListenPreCacheUseCase
import com.lanteren.android.domain.usecase.spotlight.PreCacheUseCase
import com.lanteren.android.domain.usecase.storemode.DisableStoreModeUseCase
import com.lanteren.android.domain.usecase.storemode.EnableStoreModeUseCase
import com.lanteren.android.domain.usecase.storemode.GetRmsCodeUseCase
import com.lanteren.android.domain.usecase.storemode.GetStoreModeAffiliationUseCase
import com.lanteren.android.domain.usecase.storemode.GetStoreModeInfoUseCase
import com.lanteren.android.domain.usecase.storemode.GetStoreModeValidityUseCase
import com.lanteren.android.domain.usecase.storemode.IsStoreModeStillValidUseCase
import com.lanteren.android.domain.usecase.story.GetStoryUseCase
import com.lanteren.android.domain.usecase.sydavia.GetRecommendedSourceUseCase
import com.lanteren.android.domain.usecase.sydavia.GetSydaViaUseCase
import com.lanteren.android.domain.usecase.sydavia.UpdateSydaViaWithLiveEventDataUseCase
import com.lanteren.android.domain.usecase.telnetix.GetTelneTixDetailByKeyUseCase
import com.lanteren.android.domain.usecase.travel.CreateTravelUseCase
import com.lanteren.android.domain.usecase.travel.DeleteTravelUseCase
import com.lanteren.android.domain.usecase.travel.EditTravelUseCase
import com.lanteren.android.domain.usecase.travel.GetAirportListUseCase
import com.lanteren.android.domain.usecase.travel.GetPlaceAutocompleteUseCase
import com.lanteren.android.domain.usecase.travel.GetTravelListUseCase
import com.lanteren.android.domain.usecase.video.GetLiveVideoUseCase
import com.lanteren.android.domain.usecase.wardrobing.DeleteInteractionUseCase
import com.lanteren.android.domain.usecase.wardrobing.PostInteractionUseCase
import com.lanteren.android.domain.usecase.wishlist.DeleteProductFromWishlistUseCase
import com.lanteren.android.domain.usecase.wishlist.GetLocalWishlistSummaryUseCase
import com.lanteren.android.domain.usecase.wishlist.GetWishlistUseCase
import com.lanteren.android.domain.usecase.wishlist.IsProductInWishlistUseCase
import com.lanteren.android.domain.usecase.wishlist.RefreshWishlistUseCase
import com.lanteren.android.domain.usecase.wishlist.ShareWishlistContentUseCase
import com.lanteren.android.presentation.chat.ChatCoordinator
import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.legacy.dependonviolation.domain.usecase.UpdateEnvironmentUseCase
import com.lanteren.android.presentation.legacy.dependonviolation.domain.usecase.automatedtest.ApplyAutomatedTestConfigUseCase
import com.lanteren.android.presentation.legacy.dependonviolation.domain.usecase.wardrobing.GetPublicWardrobingUseCase
import com.lanteren.android.presentation.legacy.dependonviolation.domain.usecase.wardrobing.GetWardrobingListUseCase
import com.lanteren.android.presentation.legacy.dependonviolation.domain.usecase.wardrobing.GetWardrobingUseCase
import com.lanteren.android.presentation.legacy.violation.domain.usecase.authentication.oauth.RegisterInitiateUseCase
import com.lanteren.android.presentation.legacy.violation.domain.usecase.certificate.GetCertificateListUseCase
import com.lanteren.android.presentation.legacy.violation.domain.usecase.config.GetLanguageTagOfFacadeMyLVApiUrlUseCase
import com.lanteren.android.presentation.legacy.violation.domain.usecase.pdp.backinstock.SubscribeBackInStockUseCase
import com.lanteren.android.presentation.legacy.violation.domain.usecase.pdp.backinstock.UnsubscribeBackInStockUseCase
import com.lanteren.android.presentation.legacy.violation.domain.usecase.wishlist.AddProductToWishlistUseCase
import com.lanteren.android.presentation.legacy.violation.data.monitoring.DynatraceRepositoryImpl
import com.lanteren.android.presentation.link.builder.DeepLinkBuilder
import com.lanteren.android.presentation.link.builder.PassAppLinkBuilder
import com.lanteren.android.presentation.link.builder.WebAppLinkBuilder
import com.lanteren.android.presentation.link.parsing.LinkClassifier
import com.lanteren.android.presentation.link.parsing.LinkParser
import com.lanteren.android.presentation.link.parsing.PassAppLinkConverter
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.push.NotificationsManager
import com.lanteren.android.presentation.redirectlink.LinkViewModelImpl
import com.lanteren.android.presentation.screen.FashionShowWebViewViewModel
import com.lanteren.android.presentation.screen.account.addressautocomplete.AddressAutocompleteViewModelImpl
import com.lanteren.android.presentation.screen.account.addressbook.AddressBookViewModelImpl
import com.lanteren.android.presentation.screen.account.addresseditor.AddressEditorViewModelImpl
import com.lanteren.android.presentation.screen.account.addresseditor.error.AddressErrorMessageMapper
import com.lanteren.android.presentation.screen.account.addresseditor.validation.PhoneValidationRules
import com.lanteren.android.presentation.screen.account.editavatar.EditAvatarViewModelImpl
import com.lanteren.android.presentation.screen.account.inbox.InboxViewModelImpl
import com.lanteren.android.presentation.screen.account.lvpass.QRCodeViewModelImpl
import com.lanteren.android.presentation.screen.account.myinformation.MyInformationViewModelImpl
import com.lanteren.android.presentation.screen.account.userworldwideid.UserWorldwideIdViewModelImpl
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.appsflyer.AppsFlyerTracker
import com.lanteren.android.presentation.screen.audioplayer.AudioPlayerViewModelImpl
import com.lanteren.android.presentation.screen.authentication.AuthenticationViewModelImpl
import com.lanteren.android.presentation.screen.authentication.accountmanager.GoogleSignInManager
import com.lanteren.android.presentation.screen.authentication.common.validation.EmailValidationRules
import com.lanteren.android.presentation.screen.authentication.common.validation.FormPasswordValidationRules
import com.lanteren.android.presentation.screen.authentication.common.validation.GenericFieldValidationRules
import com.lanteren.android.presentation.screen.authentication.forgetpassword.ForgetPasswordViewModelImpl
import com.lanteren.android.presentation.screen.authentication.google.GoogleSignInRegisterViewModelImpl
import com.lanteren.android.presentation.screen.authentication.google.GoogleSignInViewModelImpl
import com.lanteren.android.presentation.screen.authentication.login.NativeLoginViewModelImpl
import com.lanteren.android.presentation.screen.authentication.oauth.OauthCodeHelper
import com.lanteren.android.presentation.screen.authentication.register.NativeRegisterViewModelImpl
import com.lanteren.android.presentation.screen.authentication.social.SocialLoginViewModelImpl
import com.lanteren.android.presentation.screen.authentication.social.SocialRegisterViewModelImpl
import com.lanteren.android.presentation.screen.authentication.welcome.WelcomeViewModelImpl
import com.lanteren.android.presentation.screen.cart.NativeCartViewModelImpl
import com.lanteren.android.presentation.screen.cart.components.giftmessage.GiftMessageViewModelImpl
import com.lanteren.android.presentation.screen.catalog.CatalogRoutingViewModelImpl
import com.lanteren.android.presentation.screen.catalog.CatalogViewModelImpl
import com.lanteren.android.presentation.screen.catalog.quarovo.viewmodel.QuaroVoViewModelImpl
import com.lanteren.android.presentation.screen.certificates.CertificateViewModelImpl
import com.lanteren.android.presentation.screen.certificates.diamonds.add.AddCertificateViewModelImpl
import com.lanteren.android.presentation.screen.certificates.diamonds.transfer.CertificateTransferViewModelImpl
import com.lanteren.android.presentation.screen.certificates.nfc.CertificateNfcScanViewModelImpl
import com.lanteren.android.presentation.screen.certificates.nfc.NfcManager
import com.lanteren.android.presentation.screen.connectivity.faq.FaqViewModel
import com.lanteren.android.presentation.screen.connectivity.faqcategory.FaqCategoriesViewModel
import com.lanteren.android.presentation.screen.connectivity.home.ConnectivityViewModel
import com.lanteren.android.presentation.screen.connectivity.lightup.common.detail.LightUpDetailViewModel
import com.lanteren.android.presentation.screen.connectivity.lightup.common.pairing.DeviceDetectedViewModel
import com.lanteren.android.presentation.screen.connectivity.lightup.common.scan.LightUpScanViewModel
import com.lanteren.android.presentation.screen.connectivity.lightup.keepall.KeepAllDetailViewModel
import com.lanteren.android.presentation.screen.connectivity.lightup.sneakers.SneakerDetailViewModel
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.detail.WifiDeviceDetailViewModelImpl
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.ConnectToWifiViewModelImpl
import com.lanteren.android.presentation.screen.connectivity.section.ConnectivitySectionDetailViewModelImpl
import com.lanteren.android.presentation.screen.connectivity.travel.airport.AirportListViewModelImpl
import com.lanteren.android.presentation.screen.connectivity.travel.detail.TravelDetailViewModelImpl
import com.lanteren.android.presentation.screen.connectivity.travel.form.TravelFormViewModelImpl
import com.lanteren.android.presentation.screen.connectivity.travel.list.TravelListViewModelImpl
import com.lanteren.android.presentation.screen.connectivity.tutorial.TutorialViewModelImpl
import com.lanteren.android.presentation.screen.connectivity.watch.detail.WatchDetailsViewModelImpl
import com.lanteren.android.presentation.screen.connectivity.watch.settings.WatchSettingsViewModel
import com.lanteren.android.presentation.screen.connectivity.watch.tutorial.categories.WatchTutorialCategoriesViewModelImpl
import com.lanteren.android.presentation.screen.connectivity.watchface.WatchfacePresentationViewModelImpl
import com.lanteren.android.presentation.screen.cyletra.assessment.DistantRepairAssessmentViewModelImpl
import com.lanteren.android.presentation.screen.cyletra.assessment.bff.DistantRepairAssessmentBffViewModelImpl
import com.lanteren.android.presentation.screen.cyletra.form.DistantRepairFormBffViewModelImpl
import com.lanteren.android.presentation.screen.cyletra.form.DistantRepairFormViewModelImpl
import com.lanteren.android.presentation.screen.cyletra.form.datepicker.DatePickerViewModelImpl
import com.lanteren.android.presentation.screen.deeplink.DeepLinkDispatcherViewModel
import com.lanteren.android.presentation.screen.dynamicform.DynamicFormSupervisor
import com.lanteren.android.presentation.screen.dynamicform.DynamicFormSupervisorImpl
import com.lanteren.android.presentation.screen.exclusivesales.ExclusiveSalesViewModelImpl
import com.lanteren.android.presentation.screen.feed.CalendarManager
import com.lanteren.android.presentation.screen.feed.FeedViewModelImpl
import com.lanteren.android.presentation.screen.filter.ProductFilterViewModel
import com.lanteren.android.presentation.screen.filter.quickaccess.FilterCommand
import com.lanteren.android.presentation.screen.filter.quickaccess.FiltersOverlayViewModelImpl
import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModelImpl
import com.lanteren.android.presentation.screen.forceupdate.ForceUpdateViewModelImpl
import com.lanteren.android.presentation.screen.imagepicker.ImagePickerViewModel
import com.lanteren.android.presentation.screen.imageviewer.ImageViewerViewModelImpl
import com.lanteren.android.presentation.screen.livevideo.LiveVideoTracker
import com.lanteren.android.presentation.screen.livevideo.LiveVideoViewModelImpl
import com.lanteren.android.presentation.screen.main.MainActivityViewModelImpl
import com.lanteren.android.presentation.screen.maintenance.MaintenanceViewModelImpl
import com.lanteren.android.presentation.screen.mylv.MyLvViewModelImpl
import com.lanteren.android.presentation.screen.mylv.TopBarAvatarViewModelImpl
import com.lanteren.android.presentation.screen.onboarding.OnboardingViewModelImpl
import com.lanteren.android.presentation.screen.options.OptionsViewModelImpl
import com.lanteren.android.presentation.screen.options.accessibility.AccessibilityPreferencesViewModelImpl
import com.lanteren.android.presentation.screen.options.appinfo.AppInfoViewModelImpl
import com.lanteren.android.presentation.screen.options.dispatch.DispatchCountryViewModelImpl
import com.lanteren.android.presentation.screen.options.legaltext.LegalTextViewModelImpl
import com.lanteren.android.presentation.screen.options.notifications.NotificationsPreferencesTracker
import com.lanteren.android.presentation.screen.options.notifications.NotificationsPreferencesViewModelImpl
import com.lanteren.android.presentation.screen.options.optoutprivacymenu.OptOutPrivacyMenuViewModelImpl
import com.lanteren.android.presentation.screen.options.settings.SettingsTracker
import com.lanteren.android.presentation.screen.options.settings.SettingsViewModelImpl
import com.lanteren.android.presentation.screen.orders.viewmodels.OrderReturnOrExchangeViewModelImpl
import com.lanteren.android.presentation.screen.orders.viewmodels.OrderViewModelImpl
import com.lanteren.android.presentation.screen.osa.form.contactinformation.OsaContactFormViewModelImpl
import com.lanteren.android.presentation.screen.osa.form.storeselection.OsaLocationFormViewModelImpl
import com.lanteren.android.presentation.screen.osa.list.OsaListViewModelImpl
import com.lanteren.android.presentation.screen.osa.reasons.OsaReasonsFormViewModelImpl
import com.lanteren.android.presentation.screen.pdp.FindInStoreViewModelImpl
import com.lanteren.android.presentation.screen.pdp.PdpViewModelImpl
import com.lanteren.android.presentation.screen.pdp.vto.beauty.BeautyVtoViewModelImpl
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModelImpl
import com.lanteren.android.presentation.screen.placesearch.PlaceSearchViewModelImpl
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.PLPCatalogViewModelImpl
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.PLPExclusiveViewModelImpl
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.PLPSkusViewModelImpl
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.PLPStoreModeViewModelImpl
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.PSPStoreModeViewModelImpl
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.PSPViewModelImpl
import com.lanteren.android.presentation.screen.portal.PortalSliderViewModelImpl
import com.lanteren.android.presentation.screen.privacy.PrivacyViewModelImpl
import com.lanteren.android.presentation.screen.reinsurance.ReinsuranceTracker
import com.lanteren.android.presentation.screen.reinsurance.ReinsuranceViewModelImpl
import com.lanteren.android.presentation.screen.repairs.RepairBffViewModelImpl
import com.lanteren.android.presentation.screen.repairs.RepairViewModelImpl
import com.lanteren.android.presentation.screen.repairs.cancellationreasons.CancellationReasonsViewModelImpl
import com.lanteren.android.presentation.screen.repairs.cancellationreasons.bff.CancellationReasonsBffViewModelImpl
import com.lanteren.android.presentation.screen.scan.qrcode.QrCodeScanViewModelImpl
import com.lanteren.android.presentation.screen.search.SearchViewModelImpl
import com.lanteren.android.presentation.screen.splash.SplashScreenViewModelImpl
import com.lanteren.android.presentation.screen.spotlight.SpotlightViewModelImpl
import com.lanteren.android.presentation.screen.storemode.StoreModeViewModelImpl
import com.lanteren.android.presentation.screen.story.StoryViewModelImpl
import com.lanteren.android.presentation.screen.sydavia.SydaViaViewModelImpl
import com.lanteren.android.presentation.screen.sylalix.SylaLixViewModelImpl
import com.lanteren.android.presentation.screen.telnetix.TelneTixViewModelImpl
import com.lanteren.android.presentation.screen.thankyou.ThankYouViewModelImpl
import com.lanteren.android.presentation.screen.thelookimmersivearticle.TheLookTelneTixViewModelImpl
import com.lanteren.android.presentation.screen.video.VideoViewModelImpl
import com.lanteren.android.presentation.screen.wardrobing.detail.WardrobingDetailViewModelImpl
import com.lanteren.android.presentation.screen.wardrobing.list.WardrobingListViewModelImpl
import com.lanteren.android.presentation.screen.wardrobing.look.WardrobingLookViewModelImpl
import com.lanteren.android.presentation.screen.webview.WebViewViewModel
import com.lanteren.android.presentation.screen.wishlist.WishlistViewModelImpl
import com.lanteren.core.infrastructure.data.forms.repository.CivilityRepository
import com.lanteren.core.infrastructure.data.forms.repository.FormRepository
import com.lanteren.foundation.logger.Logger
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import kotlinx.serialization.json.Json
import com.lanteren.android.domain.repository.WellaNixRepository
import com.lanteren.android.domain.usecase.wellanix.GetWellaNixDetailUseCase
import com.lanteren.android.domain.usecase.wellanix.GetWellaNixListUseCase
import com.lanteren.android.presentation.screen.services.ServicesViewModelImpl
import com.lanteren.android.presentation.screen.wellanix.detail.WellaNixDetailViewModelImpl
import com.lanteren.android.presentation.screen.wellanix.list.WellaNixViewModelImpl

/**
 * View-model component: builds the app's Hilt view models. Their use cases are made
 * per view model, like the create methods of the singleton component; repositories and other
 * singletons come from the singleton component's providers.
 */
internal class ViewModelCImpl(
    val singletonC: DaggerLVApplication_HiltComponents_SingletonC.SingletonCImpl,
    val activityRetainedC: DaggerLVApplication_HiltComponents_SingletonC.ActivityRetainedCImpl,
    val savedStateHandle: SavedStateHandle,
) : LVApplication_HiltComponents.ViewModelC() {
    /**
     * Each javax.inject.Provider's get calls the stored create method with this component as
     * receiver, so each get yields a new view model with a new use-case graph. The map itself is
     * rebuilt by mapValues on every call. A class missing from factories gets no entry and is not
     * built by this component.
     */
    override fun getHiltViewModelMap(): Map<Class<*>, javax.inject.Provider<ViewModel>> =
        factories.mapValues { (_, create) -> javax.inject.Provider<ViewModel> { create(this) } }

    // No view model of the start takes assisted arguments.
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = ImmutableMap.of()

    /**
     * Casts bindingProvider148's value to DispatchAreaListRepository. Called by
     * createDetermineUserInAppDispatchStatusUseCase and createDispatchCountryViewModelImpl, so
     * each of those graphs holds its own GetDispatchAreaListUseCase.
     */
    private fun createGetDispatchAreaListUseCase(): GetDispatchAreaListUseCase = GetDispatchAreaListUseCase(
        (singletonC.bindingProvider148.get() as DispatchAreaListRepository),
    )

    /**
     * bindingProvider196 must yield a PhoneLocaleRepository, otherwise the cast throws. Only
     * createDetermineUserInAppDispatchStatusUseCase uses this use case.
     */
    private fun createFindDispatchForPhoneUseCase(): FindDispatchForPhoneUseCase = FindDispatchForPhoneUseCase(
        (singletonC.bindingProvider196.get() as PhoneLocaleRepository),
    )

    /**
     * inAppDispatchRepositoryProvider is typed, so no cast is needed. The same provider also feeds
     * the save and clear dispatch use cases, createApplyAutomatedTestConfigUseCase and
     * createUpdateLocaleUseCase.
     */
    private fun createFindUserInAppDispatchUseCase(): FindUserInAppDispatchUseCase = FindUserInAppDispatchUseCase(
        singletonC.inAppDispatchRepositoryProvider.get(),
    )

    /**
     * Takes the in-app dispatch repository and the LanguageManager cast from bindingProvider151.
     * Both createDetermineUserInAppDispatchStatusUseCase and
     * createReactToInAppDispatchChangeUseCase build their own copy through this method.
     */
    private fun createSaveUserInAppDispatchUseCase(): SaveUserInAppDispatchUseCase = SaveUserInAppDispatchUseCase(
        singletonC.inAppDispatchRepositoryProvider.get(),
        (singletonC.bindingProvider151.get() as LanguageManager),
    )

    /**
     * Only createDetermineUserInAppDispatchStatusUseCase consumes this. It reads the same typed
     * dispatch repository provider as the find and save use cases.
     */
    private fun createClearUserInAppDispatchUseCase(): ClearUserInAppDispatchUseCase = ClearUserInAppDispatchUseCase(
        singletonC.inAppDispatchRepositoryProvider.get(),
    )

    /**
     * Combines five dispatch use cases, three of which read inAppDispatchRepositoryProvider, so
     * that provider is read three times per call. The argument order follows the constructor. Only
     * the splash screen view model receives this use case.
     */
    private fun createDetermineUserInAppDispatchStatusUseCase(): DetermineUserInAppDispatchStatusUseCase = DetermineUserInAppDispatchStatusUseCase(
        createGetDispatchAreaListUseCase(),
        createFindDispatchForPhoneUseCase(),
        createFindUserInAppDispatchUseCase(),
        createSaveUserInAppDispatchUseCase(),
        createClearUserInAppDispatchUseCase(),
    )

    /**
     * bindConfigsVersionRepositoryProvider is also read by clear-all-config,
     * require-cached-configs-version, should-update-os and should-update-app. The splash screen
     * view model gets this use case directly.
     */
    private fun createGetConfigsVersionUseCase(): GetConfigsVersionUseCase = GetConfigsVersionUseCase(
        singletonC.bindConfigsVersionRepositoryProvider.get(),
    )

    /**
     * Casts automatedTestRepository's value to AutomatedTestRepository. Only
     * createApplyAutomatedTestConfigUseCase builds one.
     */
    private fun createSaveSecurityCookieUseCase(): SaveSecurityCookieUseCase = SaveSecurityCookieUseCase(
        (singletonC.automatedTestRepository.get() as AutomatedTestRepository),
    )

    /**
     * The constructor takes no arguments, so each call returns a new, dependency-free
     * UpdateEnvironmentUseCase.
     */
    private fun createUpdateEnvironmentUseCase(): UpdateEnvironmentUseCase = UpdateEnvironmentUseCase(
    )

    /**
     * Reads automatedTestRepository twice per call: once inside the nested save-security-cookie
     * use case and once directly. It also takes the typed in-app dispatch repository. The splash
     * screen is the only consumer.
     */
    private fun createApplyAutomatedTestConfigUseCase(): ApplyAutomatedTestConfigUseCase = ApplyAutomatedTestConfigUseCase(
        createSaveSecurityCookieUseCase(),
        createUpdateEnvironmentUseCase(),
        (singletonC.automatedTestRepository.get() as AutomatedTestRepository),
        singletonC.inAppDispatchRepositoryProvider.get(),
    )

    /**
     * Used both by the splash screen and by createLogoutUseCase, so the authentication and options
     * view models also reach AutomatedTestRepository through logout.
     */
    private fun createApplySavedSecurityCookieUseCase(): ApplySavedSecurityCookieUseCase = ApplySavedSecurityCookieUseCase(
        (singletonC.automatedTestRepository.get() as AutomatedTestRepository),
    )

    /**
     * Reads consentRepositoryProvider. The splash screen and privacy view models each get their
     * own copy. createSetPiplCbdtAgreementUseCase, which writes the agreement, reads the same
     * provider.
     */
    private fun createGetPiplCbdtAgreementUseCase(): GetPiplCbdtAgreementUseCase = GetPiplCbdtAgreementUseCase(
        singletonC.consentRepositoryProvider.get(),
    )

    /**
     * Wires the session service from six singleton sources: dispatchers, local cache, login state,
     * auth tokens, shortcuts and TwistFeature. Many view models call this. The splash screen ends
     * up with two separate instances: one passed directly, and one built inside
     * InitializeAppUseCase through the config-sync use case.
     */
    private fun createUserSessionService(): UserSessionService = UserSessionService(
        singletonC.coroutineDispatchersProvider.get(),
        (singletonC.bindingProvider64.get() as LocalCacheRepository),
        singletonC.loginStateRepositoryProvider.get(),
        singletonC.authTokenRepositoryProvider.get(),
        (singletonC.bindingProvider68.get() as ShortcutRepository),
        (singletonC.bindingProvider69.get() as TwistFeature),
    )

    /**
     * Built by createNeedShowPrivacyConsentUseCase, the splash screen and the privacy view model.
     * The splash graph therefore holds two GetConsentTypeUseCase objects, one nested and one
     * direct.
     */
    private fun createGetConsentTypeUseCase(): GetConsentTypeUseCase = GetConsentTypeUseCase(
        singletonC.consentRepositoryProvider.get(),
    )

    /**
     * Gets consentRepositoryProvider both directly and through its own GetConsentTypeUseCase, so
     * one call reads that provider twice. Only the splash screen consumes it.
     */
    private fun createNeedShowPrivacyConsentUseCase(): NeedShowPrivacyConsentUseCase = NeedShowPrivacyConsentUseCase(
        singletonC.consentRepositoryProvider.get(),
        createGetConsentTypeUseCase(),
    )

    /**
     * Gathers the logger and the app-config, configs-version and connected-objects-config
     * repositories, presumably so one use case can reach every cached config store. Called by
     * createOnAppUpdatedUseCase, createSyncConfigsWithRevisionsUseCase and
     * createResetAppDataUseCase, each getting a fresh instance.
     */
    private fun createClearAllConfigUseCase(): ClearAllConfigUseCase = ClearAllConfigUseCase(
        singletonC.bindLoggerProvider.get(),
        singletonC.appConfigRepositoryProvider.get(),
        singletonC.bindConfigsVersionRepositoryProvider.get(),
        singletonC.bindConnectedObjectsConfigRepositoryProvider.get(),
    )

    /**
     * Wraps a fresh ClearAllConfigUseCase and is only reached through
     * createHandleAppUpdateUseCase.
     */
    private fun createOnAppUpdatedUseCase(): OnAppUpdatedUseCase = OnAppUpdatedUseCase(
        createClearAllConfigUseCase(),
    )

    /**
     * Casts bindingProvider197 to AppVersionRepository and chains OnAppUpdatedUseCase, which in
     * turn holds ClearAllConfigUseCase. Only the splash screen receives it.
     */
    private fun createHandleAppUpdateUseCase(): HandleAppUpdateUseCase = HandleAppUpdateUseCase(
        singletonC.bindLoggerProvider.get(),
        (singletonC.bindingProvider197.get() as AppVersionRepository),
        createOnAppUpdatedUseCase(),
    )

    /**
     * This is the analytics UpdateContactIdUseCase; the account one is imported as
     * AccountUpdateContactIdUseCase. atgSessionRepository's value is cast to AccountRepository
     * here. InitializeNotificationsManager and InitializeApp each build their own instance, so
     * InitializeApp's graph holds two.
     */
    private fun createUpdateContactIdUseCase(): UpdateContactIdUseCase = UpdateContactIdUseCase(
        singletonC.createRequireCachedAppConfigUseCase(),
        (singletonC.atgSessionRepository.get() as AccountRepository),
        singletonC.createIsFeatureAvailableUseCase(),
    )

    /**
     * Reads the dispatch requirement from singletonC plus the consent repository. Its only
     * consumer is createInitializeDynatraceUseCase.
     */
    private fun createGetFunctionalConsentUseCase(): GetFunctionalConsentUseCase = GetFunctionalConsentUseCase(
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.consentRepositoryProvider.get(),
    )

    /**
     * Constructs a new DynatraceRepositoryImpl on every call from the application context, rather
     * than taking it from a singletonC provider. singletonC.createRequireUserInAppDispatchUseCase
     * is called twice per call, once inside GetFunctionalConsentUseCase.
     */
    private fun createInitializeDynatraceUseCase(): InitializeDynatraceUseCase = InitializeDynatraceUseCase(
        createGetFunctionalConsentUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
        singletonC.createRequireUserInAppDispatchUseCase(),
        DynatraceRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule)),
    )

    /**
     * Consent for customization comes from singletonC.getConsentForCustomizationUseCase. The
     * PrivacyRelatedToolRepository is cast from bindingProvider193. Its UpdateContactIdUseCase is
     * separate from the one InitializeAppUseCase receives directly.
     */
    private fun createInitializeNotificationsManagerUseCase(): InitializeNotificationsManagerUseCase = InitializeNotificationsManagerUseCase(
        singletonC.getConsentForCustomizationUseCase(),
        createUpdateContactIdUseCase(),
        (singletonC.bindingProvider193.get() as PrivacyRelatedToolRepository),
    )

    /**
     * Reads dispatch and consent. Built separately for the Facebook tracker initialization and for
     * createStartAppsFlyerUseCase.
     */
    private fun createShouldEnableFacebookUseCase(): ShouldEnableFacebookUseCase = ShouldEnableFacebookUseCase(
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.consentRepositoryProvider.get(),
    )

    /**
     * Like the Dynatrace initializer, this makes a new FacebookTrackerRepositoryImpl from the
     * application context on each call.
     */
    private fun createInitializeFacebookTrackerUseCase(): InitializeFacebookTrackerUseCase = InitializeFacebookTrackerUseCase(
        createShouldEnableFacebookUseCase(),
        FacebookTrackerRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule)),
    )

    /**
     * Groups the Dynatrace, notifications-manager and Facebook initializers.
     * createInitializeAppUseCase and createPrivacyViewModelImpl each build a full copy of this
     * subgraph, including new Dynatrace and Facebook repository objects.
     */
    private fun createInitializePrivacyRelatedToolsUseCase(): InitializePrivacyRelatedToolsUseCase = InitializePrivacyRelatedToolsUseCase(
        createInitializeDynatraceUseCase(),
        createInitializeNotificationsManagerUseCase(),
        createInitializeFacebookTrackerUseCase(),
    )

    /**
     * Only createInitializeAppUseCase uses this. It reads the same dispatch and consent sources as
     * the functional-consent use case.
     */
    private fun createUpdateAnalyticsConsentUseCase(): UpdateAnalyticsConsentUseCase = UpdateAnalyticsConsentUseCase(
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.consentRepositoryProvider.get(),
    )

    /**
     * DoubleCheck.lazy wraps analyticsProvider, so the AnalyticsWrapperRepository is fetched on
     * the first get of that Lazy and then reused by this use case. The provider is not touched
     * while the graph is built.
     */
    private fun createInitAnalyticsUseCase(): InitAnalyticsUseCase = InitAnalyticsUseCase(
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
        DoubleCheck.lazy<AnalyticsWrapperRepository>(singletonC.analyticsProvider),
        singletonC.createIsFeatureAvailableUseCase(),
    )

    /**
     * Has its own Lazy over analyticsProvider, independent of the one in InitAnalyticsUseCase.
     * Each Lazy calls the provider at most once. The only consumer is
     * createSendAbTestAnalyticsUseCase.
     */
    private fun createSendHitUseCase(): SendHitUseCase = SendHitUseCase(
        singletonC.createRequireUserInAppDispatchUseCase(),
        DoubleCheck.lazy<AnalyticsWrapperRepository>(singletonC.analyticsProvider),
    )

    /**
     * Combines dispatch, cached app config, a nested SendHitUseCase and
     * appConfigRepositoryProvider. Only createInitializeAppUseCase builds it.
     */
    private fun createSendAbTestAnalyticsUseCase(): SendAbTestAnalyticsUseCase = SendAbTestAnalyticsUseCase(
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
        createSendHitUseCase(),
        singletonC.appConfigRepositoryProvider.get(),
    )

    /**
     * Reads authTokenRepositoryProvider. It is nested in CreateATGSession and in the Sfid, Slas
     * and Sot token use cases, and InitializeApp also gets one directly. InitializeApp's graph
     * therefore holds two GetAuthTokenUseCase objects.
     */
    private fun createGetAuthTokenUseCase(): GetAuthTokenUseCase = GetAuthTokenUseCase(
        singletonC.authTokenRepositoryProvider.get(),
    )

    /**
     * Reads twistAuthRepositoryProvider, which is also shared by the login, register, password and
     * social use cases. Only createInitializeAppUseCase uses guest authentication.
     */
    private fun createAuthenticateGuestUseCase(): AuthenticateGuestUseCase = AuthenticateGuestUseCase(
        singletonC.twistAuthRepositoryProvider.get(),
    )

    /**
     * Casts bindingProvider105 to WishlistRepository, the same provider every wishlist use case
     * and logout read. The InitializeApp and authentication graphs each get one.
     */
    private fun createRefreshWishlistUseCase(): RefreshWishlistUseCase = RefreshWishlistUseCase(
        (singletonC.bindingProvider105.get() as WishlistRepository),
    )

    /**
     * Needs both LightUpRepository from bindingProvider98 and WatchRepository from
     * bindingProvider99, plus config and feature checks. InitializeApp, authentication,
     * connectivity and main activity each build one.
     */
    private fun createGetConnectedObjectListUseCase(): GetConnectedObjectListUseCase = GetConnectedObjectListUseCase(
        singletonC.createRequireCachedAppConfigUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
        (singletonC.bindingProvider98.get() as LightUpRepository),
        (singletonC.bindingProvider99.get() as WatchRepository),
    )

    /**
     * Uses the typed atgSessionRepositoryProvider, unlike the many use cases that cast
     * atgSessionRepository to AccountRepository. Its own GetAuthTokenUseCase is separate from the
     * one InitializeApp takes directly.
     */
    private fun createCreateATGSessionUseCase(): CreateATGSessionUseCase = CreateATGSessionUseCase(
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
        createGetAuthTokenUseCase(),
        singletonC.atgSessionRepositoryProvider.get(),
    )

    /**
     * bindingProvider201 is cast to Provider<RenviVelRepository>. The generic type is erased, so a
     * wrong binding would only fail when the Lazy is first read, not here. DoubleCheck.lazy defers
     * fetching the repository until that first read.
     */
    private fun createInitRenviVelUseCase(): InitRenviVelUseCase = InitRenviVelUseCase(
        singletonC.createRequireUserInAppDispatchUseCase(),
        DoubleCheck.lazy<RenviVelRepository>(singletonC.bindingProvider201 as Provider<RenviVelRepository>),
    )

    /**
     * The widest startup graph. It takes 17 arguments, including the privacy-tool initializers,
     * analytics setup, session service, auth tokens, wishlist refresh, connected objects, ATG
     * session and three casts: LoggerRepository from bindingProvider199,
     * AppInitializationRepository from bindingProvider200 and CatalogRepository from
     * bindingProvider119. Only createSyncConfigsWithRevisionsUseCase constructs it, once per call.
     */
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

    /**
     * Reads bindConfigsVersionRepositoryProvider. The splash graph builds three of these: one
     * direct, and one each inside AreConfigsInCache and AreCachedConfigsUpToDate. Force update
     * builds a fourth in its own graph.
     */
    private fun createRequireCachedConfigsVersionUseCase(): RequireCachedConfigsVersionUseCase = RequireCachedConfigsVersionUseCase(
        singletonC.bindConfigsVersionRepositoryProvider.get(),
    )

    /**
     * Reads bindConfigsVersionRepositoryProvider's sibling,
     * bindConnectedObjectsConfigRepositoryProvider. Nearly every connectivity FAQ, video, SKU,
     * tutorial and watchface use case nests its own copy, as does GetProductDetailUseCase.
     */
    private fun createRequireCachedConnectedObjectsConfigUseCase(): RequireCachedConnectedObjectsConfigUseCase = RequireCachedConnectedObjectsConfigUseCase(
        singletonC.bindConnectedObjectsConfigRepositoryProvider.get(),
    )

    /**
     * Takes the same three require-cached use cases, in the same order, as
     * createAreCachedConfigsUpToDateUseCase. Each one is freshly built, so the two checks share no
     * instances.
     */
    private fun createAreConfigsInCacheUseCase(): AreConfigsInCacheUseCase = AreConfigsInCacheUseCase(
        createRequireCachedConfigsVersionUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
        createRequireCachedConnectedObjectsConfigUseCase(),
    )

    /**
     * Same inputs as AreConfigsInCacheUseCase, but built independently. Only
     * createSyncConfigsWithRevisionsUseCase consumes either of them.
     */
    private fun createAreCachedConfigsUpToDateUseCase(): AreCachedConfigsUpToDateUseCase = AreCachedConfigsUpToDateUseCase(
        createRequireCachedConfigsVersionUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
        createRequireCachedConnectedObjectsConfigUseCase(),
    )

    /**
     * Pulls in the whole InitializeAppUseCase graph together with clear-all-config and the two
     * cache checks. Because every nested create call builds new objects, one splash view model
     * carries a separate ClearAllConfigUseCase here and another inside HandleAppUpdate.
     */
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

    /**
     * Reads only the configs-version repository. The splash screen is the sole consumer.
     */
    private fun createShouldUpdateOsUseCase(): ShouldUpdateOsUseCase = ShouldUpdateOsUseCase(
        singletonC.bindConfigsVersionRepositoryProvider.get(),
    )

    /**
     * Combines the configs-version repository with appVersionProviderProvider, both typed
     * providers that need no cast.
     */
    private fun createShouldUpdateAppUseCase(): ShouldUpdateAppUseCase = ShouldUpdateAppUseCase(
        singletonC.bindConfigsVersionRepositoryProvider.get(),
        singletonC.appVersionProviderProvider.get(),
    )

    /**
     * bindMaintenanceRepositoryProvider is read only here, and the result goes only to the splash
     * screen.
     */
    private fun createIsAppInMaintenanceUseCase(): IsAppInMaintenanceUseCase = IsAppInMaintenanceUseCase(
        singletonC.bindMaintenanceRepositoryProvider.get(),
    )

    /**
     * bindingProvider204 is cast to DeepLinkCacheRepository three times per splash build: by this
     * get use case and by the save and clear use cases below.
     */
    private fun createGetSavedDeepLinkForRedirectionUseCase(): GetSavedDeepLinkForRedirectionUseCase = GetSavedDeepLinkForRedirectionUseCase(
        (singletonC.bindingProvider204.get() as DeepLinkCacheRepository),
    )

    /**
     * Shares the DeepLinkCacheRepository binding with the get and clear use cases; each does its
     * own provider get and cast.
     */
    private fun createSaveDeepLinkForRedirectionUseCase(): SaveDeepLinkForRedirectionUseCase = SaveDeepLinkForRedirectionUseCase(
        (singletonC.bindingProvider204.get() as DeepLinkCacheRepository),
    )

    /**
     * The third deep-link redirection use case. It is also passed to the splash screen only.
     */
    private fun createClearDeepLinkForRedirectionUseCase(): ClearDeepLinkForRedirectionUseCase = ClearDeepLinkForRedirectionUseCase(
        (singletonC.bindingProvider204.get() as DeepLinkCacheRepository),
    )

    /**
     * bindingProvider208 is cast to OpenAppTimestampRepository, as in the end-monitoring use case,
     * so start and end read the same binding.
     */
    private fun createStartOpenAppMonitoringUseCase(): StartOpenAppMonitoringUseCase = StartOpenAppMonitoringUseCase(
        singletonC.bindLoggerProvider.get(),
        (singletonC.bindingProvider208.get() as OpenAppTimestampRepository),
    )

    /**
     * Adds the Dynatrace monitor and the nullable dispatch use case from singletonC to the
     * timestamp repository and logger.
     */
    private fun createEndOpenAppMonitoringUseCase(): EndOpenAppMonitoringUseCase = EndOpenAppMonitoringUseCase(
        singletonC.createDynatraceMonitor(),
        singletonC.bindLoggerProvider.get(),
        singletonC.getUserInAppDispatchOrNullUseCase(),
        (singletonC.bindingProvider208.get() as OpenAppTimestampRepository),
    )

    /**
     * Reads consentRepositoryProvider and goes to the splash screen with the other consent checks.
     */
    private fun createHasConsentsUseCase(): HasConsentsUseCase = HasConsentsUseCase(
        singletonC.consentRepositoryProvider.get(),
    )

    /**
     * userPreferencesRepositoryProvider is shared with the setter below, the cached user-id and
     * access-token use cases and AccountUpdateContactIdUseCase. The splash and onboarding view
     * models use this.
     */
    private fun createGetOnboardingStateUseCase(): GetOnboardingStateUseCase = GetOnboardingStateUseCase(
        singletonC.userPreferencesRepositoryProvider.get(),
    )

    /**
     * Writes through the same user-preferences provider the getter reads. It is built for the
     * splash and onboarding graphs.
     */
    private fun createSetOnboardingStateUseCase(): SetOnboardingStateUseCase = SetOnboardingStateUseCase(
        singletonC.userPreferencesRepositoryProvider.get(),
    )

    /**
     * bindingProvider145 is cast to AppLinkRepository by every app-link and launch-target use case
     * here and by createDeepLinkDispatcherViewModel.
     */
    private fun createFetchAppLinkExclusionsUseCase(): FetchAppLinkExclusionsUseCase = FetchAppLinkExclusionsUseCase(
        (singletonC.bindingProvider145.get() as AppLinkRepository),
    )

    /**
     * bindingProvider152 is cast to AvatarRepository, as in the other avatar use cases. The splash
     * screen and ReactToInAppDispatchChange each get one.
     */
    private fun createPreloadAvatarsCacheUseCase(): PreloadAvatarsCacheUseCase = PreloadAvatarsCacheUseCase(
        (singletonC.bindingProvider152.get() as AvatarRepository),
    )

    /**
     * bindingProvider209 is cast to SecurityBreachNoticeRepository. It is shared with the
     * mark-as-seen use case below.
     */
    private fun createHasSeenSecurityBreachNoticeUseCase(): HasSeenSecurityBreachNoticeUseCase = HasSeenSecurityBreachNoticeUseCase(
        (singletonC.bindingProvider209.get() as SecurityBreachNoticeRepository),
    )

    /**
     * Pairs with the has-seen check above. Both go only to the splash screen.
     */
    private fun createMarkSecurityBreachNoticeAsSeenUseCase(): MarkSecurityBreachNoticeAsSeenUseCase = MarkSecurityBreachNoticeAsSeenUseCase(
        (singletonC.bindingProvider209.get() as SecurityBreachNoticeRepository),
    )

    /**
     * Passes 30 arguments in constructor order: the Application from ApplicationContextModule, the
     * AppsFlyer tracker, and the dispatch, config, cookie, consent, update, maintenance,
     * deep-link, monitoring, onboarding, app-link, avatar and security-notice use cases. Each
     * argument is built fresh, and this view model also indirectly owns the full
     * InitializeAppUseCase graph.
     */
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

    /**
     * Reads only the cached configs version, through a fresh RequireCachedConfigsVersionUseCase.
     */
    private fun createForceUpdateViewModelImpl(): ForceUpdateViewModelImpl = ForceUpdateViewModelImpl(
        createRequireCachedConfigsVersionUseCase(),
    )

    /**
     * Uses bindLoggerProvider like the splash graph, while most other view models here use
     * loggerProvider.
     */
    private fun createMaintenanceViewModelImpl(): MaintenanceViewModelImpl = MaintenanceViewModelImpl(
        singletonC.bindLoggerProvider.get(),
        singletonC.createRequireCachedAppConfigUseCase(),
    )

    /**
     * Gets singletonC.createCachedAppConfigOrNullUseCase rather than the require variant most view
     * models get, together with the AppLinkRepository cast from bindingProvider145.
     */
    private fun createDeepLinkDispatcherViewModel(): DeepLinkDispatcherViewModel = DeepLinkDispatcherViewModel(
        singletonC.createCachedAppConfigOrNullUseCase(),
        (singletonC.bindingProvider145.get() as AppLinkRepository),
    )

    /**
     * bindingProvider76 is cast to LinkClassifier. createLinkParser also casts that provider
     * directly, so one LinkParser reads it twice.
     */
    private fun createPassAppLinkConverter(): PassAppLinkConverter = PassAppLinkConverter(
        (singletonC.bindingProvider76.get() as LinkClassifier),
    )

    /**
     * Used both inside LinkParser and directly by LinkViewModelImpl, so the link view model holds
     * two WebAppLinkBuilder objects.
     */
    private fun createWebAppLinkBuilder(): WebAppLinkBuilder = WebAppLinkBuilder(
        singletonC.createRequireCachedAppConfigUseCase(),
    )

    /**
     * Combines the link classifier, the pass app-link converter, environmentProvider and a web
     * app-link builder, in that constructor order. Only the link view model consumes it.
     */
    private fun createLinkParser(): LinkParser = LinkParser(
        (singletonC.bindingProvider76.get() as LinkClassifier),
        createPassAppLinkConverter(),
        singletonC.environmentProvider.get(),
        createWebAppLinkBuilder(),
    )

    /**
     * bindingProvider178 is cast to CameraRepository, as in the three QR scan use cases. The link
     * and QR-scan view models each build one.
     */
    private fun createIdentifyQRCodeUseCase(): IdentifyQRCodeUseCase = IdentifyQRCodeUseCase(
        (singletonC.bindingProvider178.get() as CameraRepository),
    )

    /**
     * Reads AppLinkRepository from bindingProvider145. It is built only for LinkViewModelImpl.
     */
    private fun createCheckAppLinkExcludedUseCase(): CheckAppLinkExcludedUseCase = CheckAppLinkExcludedUseCase(
        (singletonC.bindingProvider145.get() as AppLinkRepository),
    )

    /**
     * Another AppLinkRepository consumer. It pairs with createGetValmeFenToLaunchUseCase and
     * createClearValmeFenToLaunchUseCase elsewhere.
     */
    private fun createSaveValmeFenToLaunchUseCase(): SaveValmeFenToLaunchUseCase = SaveValmeFenToLaunchUseCase(
        (singletonC.bindingProvider145.get() as AppLinkRepository),
    )

    /**
     * A third AppLinkRepository use case in the link view model's graph.
     */
    private fun createGetValmeFenFromAppLinkUseCase(): GetValmeFenFromAppLinkUseCase = GetValmeFenFromAppLinkUseCase(
        (singletonC.bindingProvider145.get() as AppLinkRepository),
    )

    /**
     * Needs only environmentProvider. Its one consumer is LinkViewModelImpl.
     */
    private fun createDeepLinkBuilder(): DeepLinkBuilder = DeepLinkBuilder(
        singletonC.environmentProvider.get(),
    )

    /**
     * Uses 12 arguments. The profile and analytics tracker come from singletonC; the parser,
     * session service, QR identification, app-link exclusion, launch-target and link-builder
     * objects are built here fresh.
     */
    private fun createLinkViewModelImpl(): LinkViewModelImpl = LinkViewModelImpl(
        singletonC.loggerProvider.get(),
        createLinkParser(),
        singletonC.createAnalyticsTracker(),
        singletonC.getProfileUseCase(),
        createUserSessionService(),
        createIdentifyQRCodeUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
        createCheckAppLinkExcludedUseCase(),
        createSaveValmeFenToLaunchUseCase(),
        createGetValmeFenFromAppLinkUseCase(),
        createDeepLinkBuilder(),
        createWebAppLinkBuilder(),
    )

    /**
     * Needs only the cached app config use case from singletonC.
     */
    private fun createFashionShowWebViewViewModel(): FashionShowWebViewViewModel = FashionShowWebViewViewModel(
        singletonC.createRequireCachedAppConfigUseCase(),
    )

    /**
     * bindingProvider87 is cast to PlaceRepository. The address-details, postal-code, geocoding
     * and place-autocomplete use cases read the same provider.
     */
    private fun createGetAddressAutocompleteUseCase(): GetAddressAutocompleteUseCase = GetAddressAutocompleteUseCase(
        (singletonC.bindingProvider87.get() as PlaceRepository),
    )

    /**
     * Reads PlaceRepository like the autocomplete use case. Both go to
     * AddressAutocompleteViewModelImpl.
     */
    private fun createGetAddressDetailsUseCase(): GetAddressDetailsUseCase = GetAddressDetailsUseCase(
        (singletonC.bindingProvider87.get() as PlaceRepository),
    )

    /**
     * Combines loggerProvider, the analytics tracker and the two PlaceRepository use cases built
     * above.
     */
    private fun createAddressAutocompleteViewModelImpl(): AddressAutocompleteViewModelImpl = AddressAutocompleteViewModelImpl(
        singletonC.loggerProvider.get(),
        singletonC.createAnalyticsTracker(),
        createGetAddressAutocompleteUseCase(),
        createGetAddressDetailsUseCase(),
    )

    /**
     * bindingProvider89 is cast to AddressRepository. The delete, edit and add use cases take the
     * same trio of dispatch, repository and feature check. AddressBook and both distant repair
     * assessment view models build this one.
     */
    private fun createGetAddressesUseCase(): GetAddressesUseCase = GetAddressesUseCase(
        singletonC.createRequireUserInAppDispatchUseCase(),
        (singletonC.bindingProvider89.get() as AddressRepository),
        singletonC.createIsFeatureAvailableUseCase(),
    )

    /**
     * Built for both AddressBookViewModelImpl and AddressEditorViewModelImpl, each with its own
     * instance.
     */
    private fun createDeleteAddressUseCase(): DeleteAddressUseCase = DeleteAddressUseCase(
        singletonC.createRequireUserInAppDispatchUseCase(),
        (singletonC.bindingProvider89.get() as AddressRepository),
        singletonC.createIsFeatureAvailableUseCase(),
    )

    /**
     * The Dynatrace monitor, logger, tracker, dispatch and profile come from singletonC. The get
     * and delete address use cases are created fresh.
     */
    private fun createAddressBookViewModelImpl(): AddressBookViewModelImpl = AddressBookViewModelImpl(
        singletonC.createDynatraceMonitor(),
        singletonC.loggerProvider.get(),
        singletonC.createAnalyticsTracker(),
        singletonC.createRequireUserInAppDispatchUseCase(),
        createGetAddressesUseCase(),
        createDeleteAddressUseCase(),
        singletonC.getProfileUseCase(),
    )

    /**
     * A new supervisor on every call. View models that take several supervisor parameters receive
     * distinct objects in argument order: native register gets five, OSA contact form three, and
     * Google sign-in register and social register two each.
     */
    private fun createDynamicFormSupervisorImpl(): DynamicFormSupervisorImpl = DynamicFormSupervisorImpl(
        singletonC.loggerProvider.get(),
    )

    /**
     * No dependencies. Only the address editor uses it.
     */
    private fun createAddressErrorMessageMapper(): AddressErrorMessageMapper = AddressErrorMessageMapper(
    )

    /**
     * Dependency-free, and a new object per call. The address editor, native register and OSA
     * contact form view models each get one.
     */
    private fun createPhoneValidationRules(): PhoneValidationRules = PhoneValidationRules(
    )

    /**
     * bindingProvider91 is cast to CivilityRepository, the same provider as the profile civilities
     * mapping. The address editor, SocialRegisterUseCase, RegisterInitiateUseCase and the OSA
     * contact form build it.
     */
    private fun createGetAddressCivilitiesMappingUseCase(): GetAddressCivilitiesMappingUseCase = GetAddressCivilitiesMappingUseCase(
        (singletonC.bindingProvider91.get() as CivilityRepository),
    )

    /**
     * Same dispatch, AddressRepository and feature-check inputs as the add, delete and get address
     * use cases.
     */
    private fun createEditAddressUseCase(): EditAddressUseCase = EditAddressUseCase(
        singletonC.createRequireUserInAppDispatchUseCase(),
        (singletonC.bindingProvider89.get() as AddressRepository),
        singletonC.createIsFeatureAvailableUseCase(),
    )

    /**
     * Mirrors EditAddressUseCase's inputs. It is built only for the address editor.
     */
    private fun createAddAddressUseCase(): AddAddressUseCase = AddAddressUseCase(
        singletonC.createRequireUserInAppDispatchUseCase(),
        (singletonC.bindingProvider89.get() as AddressRepository),
        singletonC.createIsFeatureAvailableUseCase(),
    )

    /**
     * bindingProvider93 is cast to FormRepository. Only createBestFormDispatchIdUseCase consumes
     * this.
     */
    private fun createGetDispatchIdentifierListForFormUseCase(): GetDispatchIdentifierListForFormUseCase = GetDispatchIdentifierListForFormUseCase(
        (singletonC.bindingProvider93.get() as FormRepository),
    )

    /**
     * Each form use case (main and secondary address, profile, registration, complete profile,
     * authentication, guest appointment) nests its own copy. Building one of them therefore reads
     * bindingProvider93 twice: here, and in the form use case itself.
     */
    private fun createBestFormDispatchIdUseCase(): BestFormDispatchIdUseCase = BestFormDispatchIdUseCase(
        createGetDispatchIdentifierListForFormUseCase(),
    )

    /**
     * The address editor and both distant repair form view models use this. Each gets a
     * BestFormDispatchIdUseCase chain of its own.
     */
    private fun createGetMainAddressFormUseCase(): GetMainAddressFormUseCase = GetMainAddressFormUseCase(
        createBestFormDispatchIdUseCase(),
        (singletonC.bindingProvider93.get() as FormRepository),
    )

    /**
     * Same shape as the main-address form use case. It is built only for the address editor.
     */
    private fun createGetSecondaryAddressFormUseCase(): GetSecondaryAddressFormUseCase = GetSecondaryAddressFormUseCase(
        createBestFormDispatchIdUseCase(),
        (singletonC.bindingProvider93.get() as FormRepository),
    )

    /**
     * Reads AddressRepository from bindingProvider89, like the county list below.
     */
    private fun createGetCNCityListUseCase(): GetCNCityListUseCase = GetCNCityListUseCase(
        (singletonC.bindingProvider89.get() as AddressRepository),
    )

    /**
     * Reads the same AddressRepository binding. It goes only to the address editor.
     */
    private fun createGetCNCountyListUseCase(): GetCNCountyListUseCase = GetCNCountyListUseCase(
        (singletonC.bindingProvider89.get() as AddressRepository),
    )

    /**
     * Reads PlaceRepository from bindingProvider87. It goes only to the address editor.
     */
    private fun createGetPostalCodeAutocompleteUseCase(): GetPostalCodeAutocompleteUseCase = GetPostalCodeAutocompleteUseCase(
        (singletonC.bindingProvider87.get() as PlaceRepository),
    )

    /**
     * Wraps singletonC.getAccessibilityValueUseCase. Most view models that show notifications call
     * this and receive their own builder.
     */
    private fun createNotificationBuilder(): NotificationBuilder = NotificationBuilder(
        singletonC.getAccessibilityValueUseCase(),
    )

    /**
     * savedStateHandle comes first. The rest of its 19 arguments are a form supervisor,
     * validators, civility mapping, the address CRUD use cases, main and secondary forms, Chinese
     * city and county lists, postal-code autocomplete and a notification builder. Two
     * BestFormDispatchIdUseCase chains are built, one per form use case.
     */
    private fun createAddressEditorViewModelImpl(): AddressEditorViewModelImpl = AddressEditorViewModelImpl(
        savedStateHandle,
        createDynamicFormSupervisorImpl(),
        singletonC.loggerProvider.get(),
        singletonC.createDynatraceMonitor(),
        singletonC.createRequireUserInAppDispatchUseCase(),
        createAddressErrorMessageMapper(),
        createPhoneValidationRules(),
        singletonC.getProfileUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
        createGetAddressCivilitiesMappingUseCase(),
        createEditAddressUseCase(),
        createAddAddressUseCase(),
        createDeleteAddressUseCase(),
        createGetMainAddressFormUseCase(),
        createGetSecondaryAddressFormUseCase(),
        createGetCNCityListUseCase(),
        createGetCNCountyListUseCase(),
        createGetPostalCodeAutocompleteUseCase(),
        createNotificationBuilder(),
    )

    /**
     * bindingProvider152 is cast to AvatarRepository, as in the user-avatar use cases and avatar
     * preloading.
     */
    private fun createGetAllAvatarsUseCase(): GetAllAvatarsUseCase = GetAllAvatarsUseCase(
        (singletonC.bindingProvider152.get() as AvatarRepository),
    )

    /**
     * Wraps singletonC.getProfileUseCase. It is nested in both the get and save user-avatar use
     * cases.
     */
    private fun createGetUserIdentifierUseCase(): GetUserIdentifierUseCase = GetUserIdentifierUseCase(
        singletonC.getProfileUseCase(),
    )

    /**
     * Combines AvatarRepository with its own GetUserIdentifierUseCase. The edit-avatar, MyLv and
     * top-bar avatar view models each build one.
     */
    private fun createGetUserAvatarUseCase(): GetUserAvatarUseCase = GetUserAvatarUseCase(
        (singletonC.bindingProvider152.get() as AvatarRepository),
        createGetUserIdentifierUseCase(),
    )

    /**
     * Same inputs as the get use case above, built independently for EditAvatarViewModelImpl.
     */
    private fun createSaveUserAvatarUseCase(): SaveUserAvatarUseCase = SaveUserAvatarUseCase(
        (singletonC.bindingProvider152.get() as AvatarRepository),
        createGetUserIdentifierUseCase(),
    )

    /**
     * Builds three avatar use cases fresh, so the edit-avatar graph holds two separate
     * GetUserIdentifierUseCase objects.
     */
    private fun createEditAvatarViewModelImpl(): EditAvatarViewModelImpl = EditAvatarViewModelImpl(
        singletonC.loggerProvider.get(),
        createGetAllAvatarsUseCase(),
        createGetUserAvatarUseCase(),
        createSaveUserAvatarUseCase(),
        singletonC.getProfileUseCase(),
    )

    /**
     * checkedProvider34 is cast to InboxRepository here and to ArLocationRepository in
     * createUpdateShowArLocationBottomSheetUseCase. The object it yields must implement both
     * interfaces, or the cast throws.
     */
    private fun createGetShowInboxLongPressTooltipUseCase(): GetShowInboxLongPressTooltipUseCase = GetShowInboxLongPressTooltipUseCase(
        (singletonC.checkedProvider34.get() as InboxRepository),
    )

    /**
     * Shares checkedProvider34 and the InboxRepository cast with the tooltip getter. Both go only
     * to the inbox view model.
     */
    private fun createUpdateShowInboxLongPressTooltipUseCase(): UpdateShowInboxLongPressTooltipUseCase = UpdateShowInboxLongPressTooltipUseCase(
        (singletonC.checkedProvider34.get() as InboxRepository),
    )

    /**
     * Takes the Application, tracker, logger, notificationsManagerProvider, dispatch and
     * customization consent from singletonC, plus the two tooltip use cases.
     */
    private fun createInboxViewModelImpl(): InboxViewModelImpl = InboxViewModelImpl(
        ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
        singletonC.createAnalyticsTracker(),
        singletonC.loggerProvider.get(),
        singletonC.notificationsManagerProvider.get(),
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.getConsentForCustomizationUseCase(),
        createGetShowInboxLongPressTooltipUseCase(),
        createUpdateShowInboxLongPressTooltipUseCase(),
    )

    /**
     * bindingProvider117 is cast to PassRepository. CheckEligibilityForPassUseCase and
     * LogoutUseCase cast the same binding. Here it is paired with AccountRepository, the feature
     * check and cached config.
     */
    private fun createGetPassUseCase(): GetPassUseCase = GetPassUseCase(
        (singletonC.bindingProvider117.get() as PassRepository),
        (singletonC.atgSessionRepository.get() as AccountRepository),
        singletonC.createIsFeatureAvailableUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
    )

    /**
     * Its only built-here dependency is GetPassUseCase. The rest comes from singletonC.
     */
    private fun createQRCodeViewModelImpl(): QRCodeViewModelImpl = QRCodeViewModelImpl(
        singletonC.createRequireUserInAppDispatchUseCase(),
        createGetPassUseCase(),
        singletonC.loggerProvider.get(),
        singletonC.createDynatraceMonitor(),
    )

    /**
     * Nests its own BestFormDispatchIdUseCase and reads FormRepository from bindingProvider93.
     */
    private fun createGetProfileFormUseCase(): GetProfileFormUseCase = GetProfileFormUseCase(
        createBestFormDispatchIdUseCase(),
        (singletonC.bindingProvider93.get() as FormRepository),
    )

    /**
     * Casts atgSessionRepository to AccountRepository, like the password, delete-account and other
     * account use cases.
     */
    private fun createUpdateProfileInfoUseCase(): UpdateProfileInfoUseCase = UpdateProfileInfoUseCase(
        (singletonC.atgSessionRepository.get() as AccountRepository),
        singletonC.createIsFeatureAvailableUseCase(),
    )

    /**
     * Needs cached config and dispatch in addition to AccountRepository and the feature check.
     */
    private fun createUpdatePasswordUseCase(): UpdatePasswordUseCase = UpdatePasswordUseCase(
        singletonC.createRequireCachedAppConfigUseCase(),
        singletonC.createRequireUserInAppDispatchUseCase(),
        (singletonC.atgSessionRepository.get() as AccountRepository),
        singletonC.createIsFeatureAvailableUseCase(),
    )

    /**
     * The only input is AccountRepository from atgSessionRepository.
     */
    private fun createDeleteAccountUseCase(): DeleteAccountUseCase = DeleteAccountUseCase(
        (singletonC.atgSessionRepository.get() as AccountRepository),
    )

    /**
     * Passes the profile form, profile update, password and delete-account use cases, plus the
     * profile civilities mapping defined just below. Kotlin member order does not matter for that
     * call.
     */
    private fun createMyInformationViewModelImpl(): MyInformationViewModelImpl = MyInformationViewModelImpl(
        singletonC.loggerProvider.get(),
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
        singletonC.getProfileUseCase(),
        createGetProfileFormUseCase(),
        createUpdateProfileInfoUseCase(),
        createUpdatePasswordUseCase(),
        createDeleteAccountUseCase(),
        createGetProfileCivilitiesMappingUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
    )

    /**
     * Shares bindingProvider91 and the CivilityRepository cast with the address civilities
     * mapping.
     */
    private fun createGetProfileCivilitiesMappingUseCase(): GetProfileCivilitiesMappingUseCase = GetProfileCivilitiesMappingUseCase(
        (singletonC.bindingProvider91.get() as CivilityRepository),
    )

    /**
     * AccountRepository, feature check and cached config, in that constructor order.
     */
    private fun createGetUserWorldwideIdUseCase(): GetUserWorldwideIdUseCase = GetUserWorldwideIdUseCase(
        (singletonC.atgSessionRepository.get() as AccountRepository),
        singletonC.createIsFeatureAvailableUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
    )

    /**
     * bindingProvider134 is cast to StoreModeRepository. All store-mode use cases here read the
     * same binding.
     */
    private fun createGetStoreModeAffiliationUseCase(): GetStoreModeAffiliationUseCase = GetStoreModeAffiliationUseCase(
        (singletonC.bindingProvider134.get() as StoreModeRepository),
    )

    /**
     * Built for the user-worldwide-id, PLP store mode, PSP store mode, store mode and wishlist
     * view models, each with its own instance.
     */
    private fun createGetRmsCodeUseCase(): GetRmsCodeUseCase = GetRmsCodeUseCase(
        (singletonC.bindingProvider134.get() as StoreModeRepository),
    )

    /**
     * Combines the worldwide id, store-mode affiliation and RMS code use cases with singletonC's
     * monitor, logger, tracker, dispatch and feature check.
     */
    private fun createUserWorldwideIdViewModelImpl(): UserWorldwideIdViewModelImpl = UserWorldwideIdViewModelImpl(
        singletonC.loggerProvider.get(),
        singletonC.createDynatraceMonitor(),
        singletonC.createAnalyticsTracker(),
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
        createGetUserWorldwideIdUseCase(),
        createGetStoreModeAffiliationUseCase(),
        createGetRmsCodeUseCase(),
    )

    /**
     * Every audio use case here, and AddMediaItemUseCase, gets its controller from its own call to
     * singletonC.createAudioPlayerControllerImpl.
     */
    private fun createSetMediaControllerCallbackUseCase(): SetMediaControllerCallbackUseCase = SetMediaControllerCallbackUseCase(
        singletonC.createAudioPlayerControllerImpl(),
    )

    /**
     * Same controller source as the callback use case, through a separate call.
     */
    private fun createGetCurrentPositionUseCase(): GetCurrentPositionUseCase = GetCurrentPositionUseCase(
        singletonC.createAudioPlayerControllerImpl(),
    )

    /**
     * One of seven audio use cases passed to AudioPlayerViewModelImpl.
     */
    private fun createDestroyMediaControllerUseCase(): DestroyMediaControllerUseCase = DestroyMediaControllerUseCase(
        singletonC.createAudioPlayerControllerImpl(),
    )

    /**
     * Built only for the audio player view model.
     */
    private fun createPlayMediaUseCase(): PlayMediaUseCase = PlayMediaUseCase(
        singletonC.createAudioPlayerControllerImpl(),
    )

    /**
     * Built only for the audio player view model.
     */
    private fun createPauseMediaUseCase(): PauseMediaUseCase = PauseMediaUseCase(
        singletonC.createAudioPlayerControllerImpl(),
    )

    /**
     * Built only for the audio player view model.
     */
    private fun createResumeMediaUseCase(): ResumeMediaUseCase = ResumeMediaUseCase(
        singletonC.createAudioPlayerControllerImpl(),
    )

    /**
     * The last of the seven audio use cases the audio player view model takes.
     */
    private fun createSeekToPositionUseCase(): SeekToPositionUseCase = SeekToPositionUseCase(
        singletonC.createAudioPlayerControllerImpl(),
    )

    /**
     * The arguments must stay in constructor order: callback, position, destroy, play, pause,
     * resume, seek.
     */
    private fun createAudioPlayerViewModelImpl(): AudioPlayerViewModelImpl = AudioPlayerViewModelImpl(
        createSetMediaControllerCallbackUseCase(),
        createGetCurrentPositionUseCase(),
        createDestroyMediaControllerUseCase(),
        createPlayMediaUseCase(),
        createPauseMediaUseCase(),
        createResumeMediaUseCase(),
        createSeekToPositionUseCase(),
    )

    /**
     * Dispatch and feature check only. The authentication view model is its sole consumer.
     */
    private fun createAuthenticationAvailabilityUseCase(): AuthenticationAvailabilityUseCase = AuthenticationAvailabilityUseCase(
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
    )

    /**
     * Dispatch, cached config and AccountRepository. The authentication, exclusive sales and web
     * view graphs each build one.
     */
    private fun createRefreshFacadeUserSessionUseCase(): RefreshFacadeUserSessionUseCase = RefreshFacadeUserSessionUseCase(
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
        (singletonC.atgSessionRepository.get() as AccountRepository),
    )

    /**
     * Reads twistAuthRepositoryProvider, like the register, password, guest and social use cases.
     */
    private fun createLoginUseCase(): LoginUseCase = LoginUseCase(
        singletonC.twistAuthRepositoryProvider.get(),
    )

    /**
     * bindingProvider109 is cast to CookieCleaner. Only LogoutUseCase consumes it.
     */
    private fun createClearWebViewCookiesUseCase(): ClearWebViewCookiesUseCase = ClearWebViewCookiesUseCase(
        (singletonC.bindingProvider109.get() as CookieCleaner),
    )

    /**
     * Combines the feature check, cookie clearing, saved-security-cookie reapplying,
     * OrderRepository (bindingProvider111), WishlistRepository (bindingProvider105), the Twist and
     * Salesforce auth repositories and PassRepository (bindingProvider117). The authentication and
     * options view models each build one.
     */
    private fun createLogoutUseCase(): LogoutUseCase = LogoutUseCase(
        singletonC.createIsFeatureAvailableUseCase(),
        createClearWebViewCookiesUseCase(),
        createApplySavedSecurityCookieUseCase(),
        (singletonC.bindingProvider111.get() as OrderRepository),
        (singletonC.bindingProvider105.get() as WishlistRepository),
        singletonC.twistAuthRepositoryProvider.get(),
        singletonC.salesforceAuthRepositoryProvider.get(),
        (singletonC.bindingProvider117.get() as PassRepository),
    )

    /**
     * Reads twistAuthRepositoryProvider only.
     */
    private fun createRegisterUseCase(): RegisterUseCase = RegisterUseCase(
        singletonC.twistAuthRepositoryProvider.get(),
    )

    /**
     * Takes authTokenRepository directly, a different member from the authTokenRepositoryProvider
     * read by GetAuthTokenUseCase and UserSessionService.
     */
    private fun createAuthenticateCodeExchangeUseCase(): AuthenticateCodeExchangeUseCase = AuthenticateCodeExchangeUseCase(
        singletonC.twistAuthRepositoryProvider.get(),
        singletonC.authTokenRepository.get(),
    )

    /**
     * AccountRepository, feature check and cached config. It is built only for authentication.
     */
    private fun createGetContactIdUseCase(): GetContactIdUseCase = GetContactIdUseCase(
        (singletonC.atgSessionRepository.get() as AccountRepository),
        singletonC.createIsFeatureAvailableUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
    )

    /**
     * Uses the typed atgSessionRepositoryProvider together with salesforceAuthRepositoryProvider,
     * which logout also reads.
     */
    private fun createFinaliseSalesforceAuthenticationUseCase(): FinaliseSalesforceAuthenticationUseCase = FinaliseSalesforceAuthenticationUseCase(
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
        singletonC.atgSessionRepositoryProvider.get(),
        singletonC.salesforceAuthRepositoryProvider.get(),
    )

    /**
     * No dependencies. The authentication view model is its only consumer.
     */
    private fun createOauthCodeHelper(): OauthCodeHelper = OauthCodeHelper(
    )

    /**
     * Reads consentRepositoryProvider. The authentication, privacy and web view graphs each build
     * one.
     */
    private fun createGetConsentListUseCase(): GetConsentListUseCase = GetConsentListUseCase(
        singletonC.consentRepositoryProvider.get(),
    )

    /**
     * The account-package UpdateContactIdUseCase, aliased so it does not clash with the analytics
     * one. It writes through userPreferencesRepositoryProvider.
     */
    private fun createAccountUpdateContactIdUseCase(): AccountUpdateContactIdUseCase = AccountUpdateContactIdUseCase(
        singletonC.userPreferencesRepositoryProvider.get(),
    )

    /**
     * Dependency-free, and constructed only for AuthenticationViewModelImpl.
     */
    private fun createKisaConsentsParserImpl(): KisaConsentsParserImpl = KisaConsentsParserImpl(
    )

    /**
     * savedStateHandle comes first among 26 arguments in constructor order. They mix singletonC
     * objects (dispatch, features, logger, config, notifications manager, profile, event sender,
     * contact delegate, trackers) with fresh session, login, logout, register, token exchange,
     * contact id, Salesforce, consent and parser objects.
     */
    private fun createAuthenticationViewModelImpl(): AuthenticationViewModelImpl = AuthenticationViewModelImpl(
        savedStateHandle,
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
        createUserSessionService(),
        createAuthenticationAvailabilityUseCase(),
        singletonC.loggerProvider.get(),
        singletonC.createRequireCachedAppConfigUseCase(),
        createRefreshFacadeUserSessionUseCase(),
        createGetConnectedObjectListUseCase(),
        createRefreshWishlistUseCase(),
        createLoginUseCase(),
        createLogoutUseCase(),
        createRegisterUseCase(),
        createAuthenticateCodeExchangeUseCase(),
        createGetContactIdUseCase(),
        createFinaliseSalesforceAuthenticationUseCase(),
        singletonC.notificationsManagerProvider.get(),
        createOauthCodeHelper(),
        createGetConsentListUseCase(),
        singletonC.getProfileUseCase(),
        singletonC.lvEventSenderProvider.get(),
        singletonC.createContactUsDelegateImpl(),
        singletonC.createAnalyticsTracker(),
        singletonC.createAppsFlyerTrackerImpl(),
        createAccountUpdateContactIdUseCase(),
        createKisaConsentsParserImpl(),
    )

    /**
     * Reads twistAuthRepositoryProvider. It pairs with the validate use case below.
     */
    private fun createForgetPasswordInitiateUseCase(): ForgetPasswordInitiateUseCase = ForgetPasswordInitiateUseCase(
        singletonC.twistAuthRepositoryProvider.get(),
    )

    /**
     * Same repository source as the initiate step. Both go only to ForgetPasswordViewModelImpl.
     */
    private fun createForgetPasswordValidateUseCase(): ForgetPasswordValidateUseCase = ForgetPasswordValidateUseCase(
        singletonC.twistAuthRepositoryProvider.get(),
    )

    /**
     * Nests its own BestFormDispatchIdUseCase. It is built for the forget-password and native
     * register view models.
     */
    private fun createGetRegistrationFormUseCase(): GetRegistrationFormUseCase = GetRegistrationFormUseCase(
        createBestFormDispatchIdUseCase(),
        (singletonC.bindingProvider93.get() as FormRepository),
    )

    /**
     * Dependency-free. Forget password, native login and native register each get a fresh copy.
     */
    private fun createFormPasswordValidationRules(): FormPasswordValidationRules = FormPasswordValidationRules(
    )

    /**
     * savedStateHandle comes first, then the monitor, the two password-reset steps, one form
     * supervisor, the registration form, dispatch, password rules and tracker.
     */
    private fun createForgetPasswordViewModelImpl(): ForgetPasswordViewModelImpl = ForgetPasswordViewModelImpl(
        savedStateHandle,
        singletonC.createDynatraceMonitor(),
        createForgetPasswordInitiateUseCase(),
        createForgetPasswordValidateUseCase(),
        createDynamicFormSupervisorImpl(),
        createGetRegistrationFormUseCase(),
        singletonC.createRequireUserInAppDispatchUseCase(),
        createFormPasswordValidationRules(),
        singletonC.createAnalyticsTracker(),
    )

    /**
     * Dependency-free. Google sign-in register, native register and social register each build
     * one.
     */
    private fun createGenericFieldValidationRules(): GenericFieldValidationRules = GenericFieldValidationRules(
    )

    /**
     * Nests BestFormDispatchIdUseCase and reads FormRepository. It is used by the Google sign-in
     * register and social register view models.
     */
    private fun createGetCompleteProfileFormUseCase(): GetCompleteProfileFormUseCase = GetCompleteProfileFormUseCase(
        createBestFormDispatchIdUseCase(),
        (singletonC.bindingProvider93.get() as FormRepository),
    )

    /**
     * Combines twistAuthRepositoryProvider, dispatch, feature check and a fresh address civilities
     * mapping. The Google sign-in register, Google sign-in and social register graphs each hold
     * one.
     */
    private fun createSocialRegisterUseCase(): SocialRegisterUseCase = SocialRegisterUseCase(
        singletonC.twistAuthRepositoryProvider.get(),
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
        createGetAddressCivilitiesMappingUseCase(),
    )

    /**
     * Receives two distinct DynamicFormSupervisorImpl objects from two separate create calls, in
     * parameter order.
     */
    private fun createGoogleSignInRegisterViewModelImpl(): GoogleSignInRegisterViewModelImpl = GoogleSignInRegisterViewModelImpl(
        savedStateHandle,
        singletonC.createRequireUserInAppDispatchUseCase(),
        createGenericFieldValidationRules(),
        createDynamicFormSupervisorImpl(),
        createDynamicFormSupervisorImpl(),
        createGetCompleteProfileFormUseCase(),
        createSocialRegisterUseCase(),
        createNotificationBuilder(),
    )

    /**
     * Reads twistAuthRepositoryProvider. The Google sign-in and social login view models each
     * build one.
     */
    private fun createSocialLoginUseCase(): SocialLoginUseCase = SocialLoginUseCase(
        singletonC.twistAuthRepositoryProvider.get(),
    )

    /**
     * The sign-in manager comes from singletonC.createGoogleSignInManagerImpl. The social login
     * and register use cases are built here.
     */
    private fun createGoogleSignInViewModelImpl(): GoogleSignInViewModelImpl = GoogleSignInViewModelImpl(
        singletonC.createIsFeatureAvailableUseCase(),
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.createGoogleSignInManagerImpl(),
        createSocialLoginUseCase(),
        createSocialRegisterUseCase(),
        createNotificationBuilder(),
    )

    /**
     * Reads twistAuthRepositoryProvider. It is built only for native login.
     */
    private fun createNativeLoginUseCase(): NativeLoginUseCase = NativeLoginUseCase(
        singletonC.twistAuthRepositoryProvider.get(),
    )

    /**
     * Dependency-free. Native login and native register each get their own.
     */
    private fun createEmailValidationRules(): EmailValidationRules = EmailValidationRules(
    )

    /**
     * Nests BestFormDispatchIdUseCase over FormRepository, like the other form use cases.
     */
    private fun createGetAuthenticationFormUseCase(): GetAuthenticationFormUseCase = GetAuthenticationFormUseCase(
        createBestFormDispatchIdUseCase(),
        (singletonC.bindingProvider93.get() as FormRepository),
    )

    /**
     * savedStateHandle is the second argument here, after dispatch, because the position follows
     * this constructor.
     */
    private fun createNativeLoginViewModelImpl(): NativeLoginViewModelImpl = NativeLoginViewModelImpl(
        singletonC.createRequireUserInAppDispatchUseCase(),
        savedStateHandle,
        singletonC.createDynatraceMonitor(),
        singletonC.createAppsFlyerTrackerImpl(),
        createNativeLoginUseCase(),
        createEmailValidationRules(),
        createFormPasswordValidationRules(),
        createDynamicFormSupervisorImpl(),
        createGetAuthenticationFormUseCase(),
        singletonC.lvEventSenderProvider.get(),
        singletonC.createAnalyticsTracker(),
        createNotificationBuilder(),
    )

    /**
     * Casts atgSessionRepository to AccountRepository. Native register and the OSA contact form
     * each build one.
     */
    private fun createGetAccountStatusUseCase(): GetAccountStatusUseCase = GetAccountStatusUseCase(
        (singletonC.atgSessionRepository.get() as AccountRepository),
    )

    /**
     * Argument order differs from SocialRegisterUseCase: the repository, then civility mapping,
     * then dispatch and feature check.
     */
    private fun createRegisterInitiateUseCase(): RegisterInitiateUseCase = RegisterInitiateUseCase(
        singletonC.twistAuthRepositoryProvider.get(),
        createGetAddressCivilitiesMappingUseCase(),
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
    )

    /**
     * Reads twistAuthRepositoryProvider only.
     */
    private fun createRegisterValidateUseCase(): RegisterValidateUseCase = RegisterValidateUseCase(
        singletonC.twistAuthRepositoryProvider.get(),
    )

    /**
     * Takes five separate DynamicFormSupervisorImpl objects, each from its own create call, plus
     * four validation-rule objects, the account status, registration form, initiate and validate
     * use cases, the event sender, the tracker, a notification builder and jsonProvider.
     */
    private fun createNativeRegisterViewModelImpl(): NativeRegisterViewModelImpl = NativeRegisterViewModelImpl(
        ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
        singletonC.createRequireUserInAppDispatchUseCase(),
        savedStateHandle,
        singletonC.createDynatraceMonitor(),
        singletonC.createIsFeatureAvailableUseCase(),
        createFormPasswordValidationRules(),
        createEmailValidationRules(),
        createPhoneValidationRules(),
        createGenericFieldValidationRules(),
        createGetAccountStatusUseCase(),
        createDynamicFormSupervisorImpl(),
        createDynamicFormSupervisorImpl(),
        createDynamicFormSupervisorImpl(),
        createDynamicFormSupervisorImpl(),
        createDynamicFormSupervisorImpl(),
        createGetRegistrationFormUseCase(),
        createRegisterInitiateUseCase(),
        createRegisterValidateUseCase(),
        singletonC.lvEventSenderProvider.get(),
        singletonC.createAnalyticsTracker(),
        createNotificationBuilder(),
        singletonC.jsonProvider.get(),
    )

    /**
     * Combines the feature check, dispatch, sign-in manager, social login, notification builder,
     * event sender and tracker.
     */
    private fun createSocialLoginViewModelImpl(): SocialLoginViewModelImpl = SocialLoginViewModelImpl(
        singletonC.createIsFeatureAvailableUseCase(),
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.createGoogleSignInManagerImpl(),
        createSocialLoginUseCase(),
        createNotificationBuilder(),
        singletonC.lvEventSenderProvider.get(),
        singletonC.createAnalyticsTracker(),
    )

    /**
     * Two distinct form supervisors follow the validation rules, as in the Google sign-in register
     * view model.
     */
    private fun createSocialRegisterViewModelImpl(): SocialRegisterViewModelImpl = SocialRegisterViewModelImpl(
        ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
        savedStateHandle,
        singletonC.createRequireUserInAppDispatchUseCase(),
        createGenericFieldValidationRules(),
        createDynamicFormSupervisorImpl(),
        createDynamicFormSupervisorImpl(),
        createGetCompleteProfileFormUseCase(),
        createSocialRegisterUseCase(),
        createNotificationBuilder(),
        singletonC.lvEventSenderProvider.get(),
        singletonC.createAnalyticsTracker(),
    )

    /**
     * bindingProvider166 is cast to VideoRepository. The feed, SydaVia, onboarding, live video,
     * OSA location and welcome graphs all build this. The feed builds three copies (see
     * createFeedViewModelImpl).
     */
    private fun createGetLiveVideoUseCase(): GetLiveVideoUseCase = GetLiveVideoUseCase(
        (singletonC.bindingProvider166.get() as VideoRepository),
    )

    /**
     * Besides the live video use case and the feature check, it reads environmentProvider.
     */
    private fun createWelcomeViewModelImpl(): WelcomeViewModelImpl = WelcomeViewModelImpl(
        savedStateHandle,
        createGetLiveVideoUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
        singletonC.environmentProvider.get(),
    )

    /**
     * Reads the cached app config. The native cart takes one directly, and another sits inside
     * IsPaypalNativeAvailableUseCase.
     */
    private fun createGetPayPalExpressClientIdUseCase(): GetPayPalExpressClientIdUseCase = GetPayPalExpressClientIdUseCase(
        singletonC.createRequireCachedAppConfigUseCase(),
    )

    /**
     * Nests its own GetPayPalExpressClientIdUseCase, separate from the one the native cart holds.
     */
    private fun createIsPaypalNativeAvailableUseCase(): IsPaypalNativeAvailableUseCase = IsPaypalNativeAvailableUseCase(
        singletonC.createIsFeatureAvailableUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
        createGetPayPalExpressClientIdUseCase(),
    )

    /**
     * Reads the cached app config only. The title and content use cases below have the same shape.
     */
    private fun createGetNativeCartCommercialTextUseCase(): GetNativeCartCommercialTextUseCase = GetNativeCartCommercialTextUseCase(
        singletonC.createRequireCachedAppConfigUseCase(),
    )

    /**
     * Same input as the commercial text use case. It is built only for the native cart.
     */
    private fun createGetNativeCartCommercialModalTitleUseCase(): GetNativeCartCommercialModalTitleUseCase = GetNativeCartCommercialModalTitleUseCase(
        singletonC.createRequireCachedAppConfigUseCase(),
    )

    /**
     * The third commercial config reader in the native cart graph.
     */
    private fun createGetNativeCartCommercialModalContentUseCase(): GetNativeCartCommercialModalContentUseCase = GetNativeCartCommercialModalContentUseCase(
        singletonC.createRequireCachedAppConfigUseCase(),
    )

    /**
     * bindingProvider77 is cast to CartRepository. Every cart use case here reads the same
     * binding.
     */
    private fun createGetCartFullUseCase(): GetCartFullUseCase = GetCartFullUseCase(
        (singletonC.bindingProvider77.get() as CartRepository),
    )

    /**
     * CartRepository only. It is built for NativeCartViewModelImpl.
     */
    private fun createUpdateCartItemQuantityUseCase(): UpdateCartItemQuantityUseCase = UpdateCartItemQuantityUseCase(
        (singletonC.bindingProvider77.get() as CartRepository),
    )

    /**
     * CartRepository only. It is built for NativeCartViewModelImpl.
     */
    private fun createRemoveCartItemUseCase(): RemoveCartItemUseCase = RemoveCartItemUseCase(
        (singletonC.bindingProvider77.get() as CartRepository),
    )

    /**
     * CartRepository only. It is built for NativeCartViewModelImpl.
     */
    private fun createPutPrepareOrderUseCase(): PutPrepareOrderUseCase = PutPrepareOrderUseCase(
        (singletonC.bindingProvider77.get() as CartRepository),
    )

    /**
     * CartRepository only. It is built for NativeCartViewModelImpl.
     */
    private fun createAddGiftMessageUseCase(): AddGiftMessageUseCase = AddGiftMessageUseCase(
        (singletonC.bindingProvider77.get() as CartRepository),
    )

    /**
     * CartRepository only. It is built for NativeCartViewModelImpl.
     */
    private fun createUpdateShoppingBagUseCase(): UpdateShoppingBagUseCase = UpdateShoppingBagUseCase(
        (singletonC.bindingProvider77.get() as CartRepository),
    )

    /**
     * CartRepository only. It is built for NativeCartViewModelImpl.
     */
    private fun createResetCartContainerUseCase(): ResetCartContainerUseCase = ResetCartContainerUseCase(
        (singletonC.bindingProvider77.get() as CartRepository),
    )

    /**
     * CartRepository only. It is built for NativeCartViewModelImpl.
     */
    private fun createChooseSamplesUseCase(): ChooseSamplesUseCase = ChooseSamplesUseCase(
        (singletonC.bindingProvider77.get() as CartRepository),
    )

    /**
     * Adds dispatch, cached config and the feature check to CartRepository.
     */
    private fun createInitPayPalExpressUseCase(): InitPayPalExpressUseCase = InitPayPalExpressUseCase(
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
        (singletonC.bindingProvider77.get() as CartRepository),
        singletonC.createIsFeatureAvailableUseCase(),
    )

    /**
     * CartRepository plus the feature check. The native cart and web view view models each build
     * one.
     */
    private fun createGetCheckoutUrlUseCase(): GetCheckoutUrlUseCase = GetCheckoutUrlUseCase(
        (singletonC.bindingProvider77.get() as CartRepository),
        singletonC.createIsFeatureAvailableUseCase(),
    )

    /**
     * Comes from the legacy.violation package but is wired like the other wishlist use cases, over
     * bindingProvider105. Cart, QuaroVo, PDP, beauty VTO, PLP, PSP, TelneTix and WellaNix detail
     * each build their own.
     */
    private fun createAddProductToWishlistUseCase(): AddProductToWishlistUseCase = AddProductToWishlistUseCase(
        (singletonC.bindingProvider105.get() as WishlistRepository),
    )

    /**
     * WishlistRepository only. It is built for the same view models as the add-to-wishlist use
     * case, and for the PLP and PSP variants.
     */
    private fun createIsProductInWishlistUseCase(): IsProductInWishlistUseCase = IsProductInWishlistUseCase(
        (singletonC.bindingProvider105.get() as WishlistRepository),
    )

    /**
     * CartRepository only. The argument is passed near the end of the native cart's list.
     */
    private fun createGetCartContributionUseCase(): GetCartContributionUseCase = GetCartContributionUseCase(
        (singletonC.bindingProvider77.get() as CartRepository),
    )

    /**
     * Passes 31 arguments in constructor order. Its graph reads bindingProvider77 eleven times,
     * once for each cart use case built here, and builds two GetPayPalExpressClientIdUseCase
     * objects.
     */
    private fun createNativeCartViewModelImpl(): NativeCartViewModelImpl = NativeCartViewModelImpl(
        singletonC.loggerProvider.get(),
        ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
        createUserSessionService(),
        singletonC.lvEventSenderProvider.get(),
        singletonC.createDynatraceMonitor(),
        singletonC.createAnalyticsTracker(),
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
        createIsPaypalNativeAvailableUseCase(),
        createGetPayPalExpressClientIdUseCase(),
        createGetNativeCartCommercialTextUseCase(),
        createGetNativeCartCommercialModalTitleUseCase(),
        createGetNativeCartCommercialModalContentUseCase(),
        createGetCartFullUseCase(),
        createUpdateCartItemQuantityUseCase(),
        createRemoveCartItemUseCase(),
        createPutPrepareOrderUseCase(),
        createAddGiftMessageUseCase(),
        createUpdateShoppingBagUseCase(),
        createResetCartContainerUseCase(),
        createChooseSamplesUseCase(),
        createInitPayPalExpressUseCase(),
        createGetCheckoutUrlUseCase(),
        createAddProductToWishlistUseCase(),
        createIsProductInWishlistUseCase(),
        singletonC.createContactUsDelegateImpl(),
        singletonC.environmentProvider.get(),
        singletonC.buildConfigProviderProvider.get(),
        createGetCartContributionUseCase(),
        createNotificationBuilder(),
    )

    /**
     * The Application comes first, then savedStateHandle and the tracker.
     */
    private fun createGiftMessageViewModelImpl(): GiftMessageViewModelImpl = GiftMessageViewModelImpl(
        ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
        savedStateHandle,
        singletonC.createAnalyticsTracker(),
    )

    /**
     * StoreModeRepository from bindingProvider134. Catalog routing, main activity, PDP, PLP and
     * PSP store mode, store mode and wishlist each build one.
     */
    private fun createIsStoreModeStillValidUseCase(): IsStoreModeStillValidUseCase = IsStoreModeStillValidUseCase(
        (singletonC.bindingProvider134.get() as StoreModeRepository),
    )

    /**
     * Same binding as the validity check. ReactToInAppDispatchChangeUseCase also nests one.
     */
    private fun createDisableStoreModeUseCase(): DisableStoreModeUseCase = DisableStoreModeUseCase(
        (singletonC.bindingProvider134.get() as StoreModeRepository),
    )

    /**
     * savedStateHandle plus the two store-mode checks.
     */
    private fun createCatalogRoutingViewModelImpl(): CatalogRoutingViewModelImpl = CatalogRoutingViewModelImpl(
        savedStateHandle,
        createIsStoreModeStillValidUseCase(),
        createDisableStoreModeUseCase(),
    )

    /**
     * bindingProvider119 is cast to CatalogRepository. The catalog view model, GetPLPNameUseCase
     * and the PLP catalog view model build this.
     */
    private fun createGetCatalogUseCase(): GetCatalogUseCase = GetCatalogUseCase(
        (singletonC.bindingProvider119.get() as CatalogRepository),
    )

    /**
     * Combines the catalog use case, tracker and contact delegate.
     */
    private fun createCatalogViewModelImpl(): CatalogViewModelImpl = CatalogViewModelImpl(
        createGetCatalogUseCase(),
        singletonC.createAnalyticsTracker(),
        singletonC.createContactUsDelegateImpl(),
    )

    /**
     * WishlistRepository only. QuaroVo, the PLP, PSP, store mode, wishlist and WellaNix detail
     * graphs use it.
     */
    private fun createGetWishlistUseCase(): GetWishlistUseCase = GetWishlistUseCase(
        (singletonC.bindingProvider105.get() as WishlistRepository),
    )

    /**
     * WishlistRepository only. It is usually passed right after the add-to-wishlist use case.
     */
    private fun createDeleteProductFromWishlistUseCase(): DeleteProductFromWishlistUseCase = DeleteProductFromWishlistUseCase(
        (singletonC.bindingProvider105.get() as WishlistRepository),
    )

    /**
     * CatalogRepository from bindingProvider119, shared by all four QuaroVo use cases.
     */
    private fun createGetHasSeenQuaroVoTutorialsUseCase(): GetHasSeenQuaroVoTutorialsUseCase = GetHasSeenQuaroVoTutorialsUseCase(
        (singletonC.bindingProvider119.get() as CatalogRepository),
    )

    /**
     * The setter pairs with the getter above over the same CatalogRepository binding.
     */
    private fun createSetHasSeenQuaroVoTutorialsUseCase(): SetHasSeenQuaroVoTutorialsUseCase = SetHasSeenQuaroVoTutorialsUseCase(
        (singletonC.bindingProvider119.get() as CatalogRepository),
    )

    /**
     * CatalogRepository only.
     */
    private fun createGetQuaroVoThemesUseCase(): GetQuaroVoThemesUseCase = GetQuaroVoThemesUseCase(
        (singletonC.bindingProvider119.get() as CatalogRepository),
    )

    /**
     * CatalogRepository only. It is built for QuaroVoViewModelImpl.
     */
    private fun createGetQuaroVoThemeUseCase(): GetQuaroVoThemeUseCase = GetQuaroVoThemeUseCase(
        (singletonC.bindingProvider119.get() as CatalogRepository),
    )

    /**
     * Combines the wishlist get, add, delete and contains use cases with the four QuaroVo tutorial
     * and theme use cases, session service, trackers and event sender.
     */
    private fun createQuaroVoViewModelImpl(): QuaroVoViewModelImpl = QuaroVoViewModelImpl(
        singletonC.createRequireUserInAppDispatchUseCase(),
        createGetWishlistUseCase(),
        createAddProductToWishlistUseCase(),
        createDeleteProductFromWishlistUseCase(),
        createNotificationBuilder(),
        singletonC.createDynatraceMonitor(),
        singletonC.createAnalyticsTracker(),
        singletonC.lvEventSenderProvider.get(),
        createUserSessionService(),
        createIsProductInWishlistUseCase(),
        createGetHasSeenQuaroVoTutorialsUseCase(),
        createSetHasSeenQuaroVoTutorialsUseCase(),
        createGetQuaroVoThemesUseCase(),
        createGetQuaroVoThemeUseCase(),
    )

    /**
     * bindingProvider84 is cast to CertificateRepository, plus jsonProvider. The certificate and
     * MyLv view models each build one.
     */
    private fun createGetCertificateListUseCase(): GetCertificateListUseCase = GetCertificateListUseCase(
        (singletonC.bindingProvider84.get() as CertificateRepository),
        singletonC.jsonProvider.get(),
    )

    /**
     * CertificateRepository only.
     */
    private fun createGetCertificateDetailUrlUseCase(): GetCertificateDetailUrlUseCase = GetCertificateDetailUrlUseCase(
        (singletonC.bindingProvider84.get() as CertificateRepository),
    )

    /**
     * Takes the context from ApplicationContextModule_ProvideContextFactory, not the Application
     * factory most view models use, after savedStateHandle and 10 other arguments.
     */
    private fun createCertificateViewModelImpl(): CertificateViewModelImpl = CertificateViewModelImpl(
        savedStateHandle,
        singletonC.loggerProvider.get(),
        singletonC.createAnalyticsTracker(),
        singletonC.createDynatraceMonitor(),
        createGetCertificateListUseCase(),
        createGetCertificateDetailUrlUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
        singletonC.getProfileUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
        singletonC.createRequireUserInAppDispatchUseCase(),
        ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule),
        createNotificationBuilder(),
        singletonC.createContactUsDelegateImpl(),
    )

    /**
     * CertificateRepository from bindingProvider84.
     */
    private fun createAddCertificateUseCase(): AddCertificateUseCase = AddCertificateUseCase(
        (singletonC.bindingProvider84.get() as CertificateRepository),
    )

    /**
     * Casts atgSessionRepository to AccountRepository, not CertificateRepository, despite its
     * certificate package.
     */
    private fun createAddCertificateChinaConsentUseCase(): AddCertificateChinaConsentUseCase = AddCertificateChinaConsentUseCase(
        (singletonC.atgSessionRepository.get() as AccountRepository),
    )

    /**
     * Combines the add-certificate and China consent use cases with singletonC's logger, tracker,
     * monitor, dispatch and profile.
     */
    private fun createAddCertificateViewModelImpl(): AddCertificateViewModelImpl = AddCertificateViewModelImpl(
        singletonC.loggerProvider.get(),
        singletonC.createAnalyticsTracker(),
        singletonC.createDynatraceMonitor(),
        createNotificationBuilder(),
        singletonC.createRequireUserInAppDispatchUseCase(),
        createAddCertificateUseCase(),
        createAddCertificateChinaConsentUseCase(),
        singletonC.getProfileUseCase(),
    )

    /**
     * CertificateRepository only.
     */
    private fun createTransferCertificateUseCase(): TransferCertificateUseCase = TransferCertificateUseCase(
        (singletonC.bindingProvider84.get() as CertificateRepository),
    )

    /**
     * The Application, logger and jsonProvider come first. The transfer use case and notification
     * builder are built here.
     */
    private fun createCertificateTransferViewModelImpl(): CertificateTransferViewModelImpl = CertificateTransferViewModelImpl(
        ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
        singletonC.loggerProvider.get(),
        singletonC.jsonProvider.get(),
        singletonC.createAnalyticsTracker(),
        singletonC.createDynatraceMonitor(),
        singletonC.createRequireUserInAppDispatchUseCase(),
        createTransferCertificateUseCase(),
        createNotificationBuilder(),
    )

    /**
     * Nests its own GetAuthTokenUseCase, as does the Slas token use case.
     */
    private fun createGetSfidTokenOrNullUseCase(): GetSfidTokenOrNullUseCase = GetSfidTokenOrNullUseCase(
        createGetAuthTokenUseCase(),
    )

    /**
     * Separate from the Sfid use case, so the NFC scan graph holds two GetAuthTokenUseCase
     * objects.
     */
    private fun createGetSlasTokenOrNullUseCase(): GetSlasTokenOrNullUseCase = GetSlasTokenOrNullUseCase(
        createGetAuthTokenUseCase(),
    )

    /**
     * CertificateRepository only.
     */
    private fun createUnlockCertificateUseCase(): UnlockCertificateUseCase = UnlockCertificateUseCase(
        (singletonC.bindingProvider84.get() as CertificateRepository),
    )

    /**
     * bindingProvider82 is cast to NfcManager. Both token use cases and the unlock use case are
     * built fresh.
     */
    private fun createCertificateNfcScanViewModelImpl(): CertificateNfcScanViewModelImpl = CertificateNfcScanViewModelImpl(
        singletonC.createContactUsDelegateImpl(),
        (singletonC.bindingProvider82.get() as NfcManager),
        singletonC.loggerProvider.get(),
        singletonC.createDynatraceMonitor(),
        createGetSfidTokenOrNullUseCase(),
        createGetSlasTokenOrNullUseCase(),
        createUnlockCertificateUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
        singletonC.createRequireUserInAppDispatchUseCase(),
    )

    /**
     * Reads connected-objects config plus four repositories: WatchRepository (99),
     * LightUpRepository (98), MeltaLinRepository (140) and HorizonSpeakerRepository (141).
     */
    private fun createGetFaqItemListUseCase(): GetFaqItemListUseCase = GetFaqItemListUseCase(
        createRequireCachedConnectedObjectsConfigUseCase(),
        (singletonC.bindingProvider99.get() as WatchRepository),
        (singletonC.bindingProvider98.get() as LightUpRepository),
        (singletonC.bindingProvider140.get() as MeltaLinRepository),
        (singletonC.bindingProvider141.get() as HorizonSpeakerRepository),
    )

    /**
     * Dispatch, FAQ item list and tracker.
     */
    private fun createFaqViewModel(): FaqViewModel = FaqViewModel(
        singletonC.createRequireUserInAppDispatchUseCase(),
        createGetFaqItemListUseCase(),
        singletonC.createAnalyticsTracker(),
    )

    /**
     * Five repositories are cast here: EarphoneRepository (139), WatchV3Repository (142),
     * LightUpRepository (98), MeltaLinRepository (140) and HorizonSpeakerRepository (141).
     */
    private fun createGetFaqCategoryListUseCase(): GetFaqCategoryListUseCase = GetFaqCategoryListUseCase(
        createRequireCachedConnectedObjectsConfigUseCase(),
        (singletonC.bindingProvider139.get() as EarphoneRepository),
        (singletonC.bindingProvider142.get() as WatchV3Repository),
        (singletonC.bindingProvider98.get() as LightUpRepository),
        (singletonC.bindingProvider140.get() as MeltaLinRepository),
        (singletonC.bindingProvider141.get() as HorizonSpeakerRepository),
    )

    /**
     * Category list use case and tracker.
     */
    private fun createFaqCategoriesViewModel(): FaqCategoriesViewModel = FaqCategoriesViewModel(
        createGetFaqCategoryListUseCase(),
        singletonC.createAnalyticsTracker(),
    )

    /**
     * LightUpRepository plus the feature check. Connectivity, light-up scan and main activity each
     * build one.
     */
    private fun createGetLightUpObjectsUseCase(): GetLightUpObjectsUseCase = GetLightUpObjectsUseCase(
        (singletonC.bindingProvider98.get() as LightUpRepository),
        singletonC.createIsFeatureAvailableUseCase(),
    )

    /**
     * LightUpRepository only. Connectivity and the light-up detail view model each build one.
     */
    private fun createDeleteLightUpProductUseCase(): DeleteLightUpProductUseCase = DeleteLightUpProductUseCase(
        (singletonC.bindingProvider98.get() as LightUpRepository),
    )

    /**
     * Reads userPreferencesRepositoryProvider. Connectivity, travel form, watch settings and web
     * view each build one.
     */
    private fun createGetCachedUserIdUseCase(): GetCachedUserIdUseCase = GetCachedUserIdUseCase(
        singletonC.userPreferencesRepositoryProvider.get(),
    )

    /**
     * Same three inputs, in the same order, as the V2 pairing use case below.
     */
    private fun createPairWatchUseCase(): PairWatchUseCase = PairWatchUseCase(
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
        (singletonC.bindingProvider99.get() as WatchRepository),
    )

    /**
     * Built alongside the V1 pairing use case, and only for ConnectivityViewModel.
     */
    private fun createPairWatchV2UseCase(): PairWatchV2UseCase = PairWatchV2UseCase(
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
        (singletonC.bindingProvider99.get() as WatchRepository),
    )

    /**
     * Its graph holds two GetLightUpObjects-related reads of bindingProvider98: one in
     * GetLightUpObjectsUseCase and one in delete. The connected-objects list adds a third and
     * reads bindingProvider99 as well.
     */
    private fun createConnectivityViewModel(): ConnectivityViewModel = ConnectivityViewModel(
        createGetLightUpObjectsUseCase(),
        createDeleteLightUpProductUseCase(),
        createUserSessionService(),
        createGetConnectedObjectListUseCase(),
        singletonC.getProfileUseCase(),
        createGetCachedUserIdUseCase(),
        createPairWatchUseCase(),
        createPairWatchV2UseCase(),
        singletonC.createAnalyticsTracker(),
    )

    /**
     * LightUpRepository only.
     */
    private fun createUpdateLightUpProductUseCase(): UpdateLightUpProductUseCase = UpdateLightUpProductUseCase(
        (singletonC.bindingProvider98.get() as LightUpRepository),
    )

    /**
     * The delete and update light-up use cases, event sender and tracker.
     */
    private fun createLightUpDetailViewModel(): LightUpDetailViewModel = LightUpDetailViewModel(
        createDeleteLightUpProductUseCase(),
        createUpdateLightUpProductUseCase(),
        singletonC.lvEventSenderProvider.get(),
        singletonC.createAnalyticsTracker(),
    )

    /**
     * LightUpRepository only.
     */
    private fun createInsertLightUpProductUseCase(): InsertLightUpProductUseCase = InsertLightUpProductUseCase(
        (singletonC.bindingProvider98.get() as LightUpRepository),
    )

    /**
     * The insert use case and tracker.
     */
    private fun createDeviceDetectedViewModel(): DeviceDetectedViewModel = DeviceDetectedViewModel(
        createInsertLightUpProductUseCase(),
        singletonC.createAnalyticsTracker(),
    )

    /**
     * Gets its own GetLightUpObjectsUseCase, separate from the one connectivity builds.
     */
    private fun createLightUpScanViewModel(): LightUpScanViewModel = LightUpScanViewModel(
        createGetLightUpObjectsUseCase(),
        singletonC.createAnalyticsTracker(),
    )

    /**
     * Connected-objects config and LightUpRepository.
     */
    private fun createGetKeepAllFaqUseCase(): GetKeepAllFaqUseCase = GetKeepAllFaqUseCase(
        createRequireCachedConnectedObjectsConfigUseCase(),
        (singletonC.bindingProvider98.get() as LightUpRepository),
    )

    /**
     * A single dependency, the keep-all FAQ use case.
     */
    private fun createKeepAllDetailViewModel(): KeepAllDetailViewModel = KeepAllDetailViewModel(
        createGetKeepAllFaqUseCase(),
    )

    /**
     * Same shape as the keep-all FAQ use case.
     */
    private fun createGetSneakerFaqUseCase(): GetSneakerFaqUseCase = GetSneakerFaqUseCase(
        createRequireCachedConnectedObjectsConfigUseCase(),
        (singletonC.bindingProvider98.get() as LightUpRepository),
    )

    /**
     * A single dependency, the sneaker FAQ use case.
     */
    private fun createSneakerDetailViewModel(): SneakerDetailViewModel = SneakerDetailViewModel(
        createGetSneakerFaqUseCase(),
    )

    /**
     * Connected-objects config and MeltaLinRepository from bindingProvider140.
     */
    private fun createGetMeltaLinFaqUseCase(): GetMeltaLinFaqUseCase = GetMeltaLinFaqUseCase(
        createRequireCachedConnectedObjectsConfigUseCase(),
        (singletonC.bindingProvider140.get() as MeltaLinRepository),
    )

    /**
     * A single dependency, the MeltaLin FAQ use case.
     */
    private fun createWifiDeviceDetailViewModelImpl(): WifiDeviceDetailViewModelImpl = WifiDeviceDetailViewModelImpl(
        createGetMeltaLinFaqUseCase(),
    )

    /**
     * The constructor takes no arguments.
     */
    private fun createConnectToWifiViewModelImpl(): ConnectToWifiViewModelImpl = ConnectToWifiViewModelImpl(
    )

    /**
     * Each video, SKU and tutorial use case pairs a fresh connected-objects config use case with
     * one product repository. Here that is WatchRepository.
     */
    private fun createGetWatchVideoUseCase(): GetWatchVideoUseCase = GetWatchVideoUseCase(
        createRequireCachedConnectedObjectsConfigUseCase(),
        (singletonC.bindingProvider99.get() as WatchRepository),
    )

    /**
     * EarphoneRepository from bindingProvider139.
     */
    private fun createGetEarphoneVideoUseCase(): GetEarphoneVideoUseCase = GetEarphoneVideoUseCase(
        createRequireCachedConnectedObjectsConfigUseCase(),
        (singletonC.bindingProvider139.get() as EarphoneRepository),
    )

    /**
     * EarphoneRepository from bindingProvider139.
     */
    private fun createGetEarphoneSkuListUseCase(): GetEarphoneSkuListUseCase = GetEarphoneSkuListUseCase(
        createRequireCachedConnectedObjectsConfigUseCase(),
        (singletonC.bindingProvider139.get() as EarphoneRepository),
    )

    /**
     * LightUpRepository from bindingProvider98.
     */
    private fun createGetLightUpVideoUseCase(): GetLightUpVideoUseCase = GetLightUpVideoUseCase(
        createRequireCachedConnectedObjectsConfigUseCase(),
        (singletonC.bindingProvider98.get() as LightUpRepository),
    )

    /**
     * MeltaLinRepository from bindingProvider140.
     */
    private fun createGetMeltaLinVideoUseCase(): GetMeltaLinVideoUseCase = GetMeltaLinVideoUseCase(
        createRequireCachedConnectedObjectsConfigUseCase(),
        (singletonC.bindingProvider140.get() as MeltaLinRepository),
    )

    /**
     * MeltaLinRepository from bindingProvider140.
     */
    private fun createGetMeltaLinSkuListUseCase(): GetMeltaLinSkuListUseCase = GetMeltaLinSkuListUseCase(
        createRequireCachedConnectedObjectsConfigUseCase(),
        (singletonC.bindingProvider140.get() as MeltaLinRepository),
    )

    /**
     * HorizonSpeakerRepository from bindingProvider141.
     */
    private fun createGetHorizonSpeakerSkuListUseCase(): GetHorizonSpeakerSkuListUseCase = GetHorizonSpeakerSkuListUseCase(
        createRequireCachedConnectedObjectsConfigUseCase(),
        (singletonC.bindingProvider141.get() as HorizonSpeakerRepository),
    )

    /**
     * HorizonSpeakerRepository from bindingProvider141.
     */
    private fun createGetHorizonSpeakerVideoUseCase(): GetHorizonSpeakerVideoUseCase = GetHorizonSpeakerVideoUseCase(
        createRequireCachedConnectedObjectsConfigUseCase(),
        (singletonC.bindingProvider141.get() as HorizonSpeakerRepository),
    )

    /**
     * WatchV3Repository from bindingProvider142.
     */
    private fun createGetWatchV3VideoUseCase(): GetWatchV3VideoUseCase = GetWatchV3VideoUseCase(
        createRequireCachedConnectedObjectsConfigUseCase(),
        (singletonC.bindingProvider142.get() as WatchV3Repository),
    )

    /**
     * WatchV3Repository from bindingProvider142.
     */
    private fun createGetWatchV3SkuListUseCase(): GetWatchV3SkuListUseCase = GetWatchV3SkuListUseCase(
        createRequireCachedConnectedObjectsConfigUseCase(),
        (singletonC.bindingProvider142.get() as WatchV3Repository),
    )

    /**
     * Takes ten video and SKU use cases. Each nests its own
     * RequireCachedConnectedObjectsConfigUseCase, so one build creates ten of them.
     */
    private fun createConnectivitySectionDetailViewModelImpl(): ConnectivitySectionDetailViewModelImpl = ConnectivitySectionDetailViewModelImpl(
        createGetWatchVideoUseCase(),
        createGetEarphoneVideoUseCase(),
        createGetEarphoneSkuListUseCase(),
        createGetLightUpVideoUseCase(),
        createGetMeltaLinVideoUseCase(),
        createGetMeltaLinSkuListUseCase(),
        createGetHorizonSpeakerSkuListUseCase(),
        createGetHorizonSpeakerVideoUseCase(),
        createGetWatchV3VideoUseCase(),
        createGetWatchV3SkuListUseCase(),
        singletonC.createAnalyticsTracker(),
    )

    /**
     * bindingProvider95 is cast to AirportRepository.
     */
    private fun createGetAirportListUseCase(): GetAirportListUseCase = GetAirportListUseCase(
        (singletonC.bindingProvider95.get() as AirportRepository),
    )

    /**
     * The airport list use case only.
     */
    private fun createAirportListViewModelImpl(): AirportListViewModelImpl = AirportListViewModelImpl(
        createGetAirportListUseCase(),
    )

    /**
     * bindingProvider215 is cast to TravelRepository. The create, edit and list travel use cases
     * read the same binding.
     */
    private fun createDeleteTravelUseCase(): DeleteTravelUseCase = DeleteTravelUseCase(
        (singletonC.bindingProvider215.get() as TravelRepository),
    )

    /**
     * TravelRepository only.
     */
    private fun createEditTravelUseCase(): EditTravelUseCase = EditTravelUseCase(
        (singletonC.bindingProvider215.get() as TravelRepository),
    )

    /**
     * The delete and edit travel use cases and the tracker.
     */
    private fun createTravelDetailViewModelImpl(): TravelDetailViewModelImpl = TravelDetailViewModelImpl(
        createDeleteTravelUseCase(),
        createEditTravelUseCase(),
        singletonC.createAnalyticsTracker(),
    )

    /**
     * TravelRepository only.
     */
    private fun createCreateTravelUseCase(): CreateTravelUseCase = CreateTravelUseCase(
        (singletonC.bindingProvider215.get() as TravelRepository),
    )

    /**
     * The create-travel use case, profile, cached user id and tracker.
     */
    private fun createTravelFormViewModelImpl(): TravelFormViewModelImpl = TravelFormViewModelImpl(
        createCreateTravelUseCase(),
        singletonC.getProfileUseCase(),
        createGetCachedUserIdUseCase(),
        singletonC.createAnalyticsTracker(),
    )

    /**
     * TravelRepository only. The travel list and watch details view models each build one.
     */
    private fun createGetTravelListUseCase(): GetTravelListUseCase = GetTravelListUseCase(
        (singletonC.bindingProvider215.get() as TravelRepository),
    )

    /**
     * The travel list use case only.
     */
    private fun createTravelListViewModelImpl(): TravelListViewModelImpl = TravelListViewModelImpl(
        createGetTravelListUseCase(),
    )

    /**
     * Connected-objects config and WatchV3Repository.
     */
    private fun createGetWatchV3TutorialUseCase(): GetWatchV3TutorialUseCase = GetWatchV3TutorialUseCase(
        createRequireCachedConnectedObjectsConfigUseCase(),
        (singletonC.bindingProvider142.get() as WatchV3Repository),
    )

    /**
     * Connected-objects config and EarphoneRepository.
     */
    private fun createGetEarphoneTutorialUseCase(): GetEarphoneTutorialUseCase = GetEarphoneTutorialUseCase(
        createRequireCachedConnectedObjectsConfigUseCase(),
        (singletonC.bindingProvider139.get() as EarphoneRepository),
    )

    /**
     * Connected-objects config and HorizonSpeakerRepository.
     */
    private fun createGetHorizonSpeakerTutorialUseCase(): GetHorizonSpeakerTutorialUseCase = GetHorizonSpeakerTutorialUseCase(
        createRequireCachedConnectedObjectsConfigUseCase(),
        (singletonC.bindingProvider141.get() as HorizonSpeakerRepository),
    )

    /**
     * The three tutorial use cases, in constructor order, then the tracker.
     */
    private fun createTutorialViewModelImpl(): TutorialViewModelImpl = TutorialViewModelImpl(
        createGetWatchV3TutorialUseCase(),
        createGetEarphoneTutorialUseCase(),
        createGetHorizonSpeakerTutorialUseCase(),
        singletonC.createAnalyticsTracker(),
    )

    /**
     * Cached app config and WatchRepository, not connected-objects config.
     */
    private fun createGetWatchUseCase(): GetWatchUseCase = GetWatchUseCase(
        singletonC.createRequireCachedAppConfigUseCase(),
        (singletonC.bindingProvider99.get() as WatchRepository),
    )

    /**
     * Connected-objects config and WatchRepository. The watch details and watchface presentation
     * view models each build one.
     */
    private fun createGetWatchfacePresentationWithVersionUseCase(): GetWatchfacePresentationWithVersionUseCase = GetWatchfacePresentationWithVersionUseCase(
        createRequireCachedConnectedObjectsConfigUseCase(),
        (singletonC.bindingProvider99.get() as WatchRepository),
    )

    /**
     * The travel list, watch, and versioned watchface presentation use cases, profile and tracker.
     */
    private fun createWatchDetailsViewModelImpl(): WatchDetailsViewModelImpl = WatchDetailsViewModelImpl(
        createGetTravelListUseCase(),
        createGetWatchUseCase(),
        createGetWatchfacePresentationWithVersionUseCase(),
        singletonC.getProfileUseCase(),
        singletonC.createAnalyticsTracker(),
    )

    /**
     * Takes WatchRepository before dispatch, the reverse of the pairing use cases' order, because
     * each call follows its own constructor.
     */
    private fun createUnpairWatchV2UseCase(): UnpairWatchV2UseCase = UnpairWatchV2UseCase(
        (singletonC.bindingProvider99.get() as WatchRepository),
        singletonC.createRequireUserInAppDispatchUseCase(),
    )

    /**
     * Cached app config and WatchRepository.
     */
    private fun createRenameWatchUseCase(): RenameWatchUseCase = RenameWatchUseCase(
        singletonC.createRequireCachedAppConfigUseCase(),
        (singletonC.bindingProvider99.get() as WatchRepository),
    )

    /**
     * The unpair and rename use cases, profile, cached user id and tracker.
     */
    private fun createWatchSettingsViewModel(): WatchSettingsViewModel = WatchSettingsViewModel(
        createUnpairWatchV2UseCase(),
        createRenameWatchUseCase(),
        singletonC.getProfileUseCase(),
        createGetCachedUserIdUseCase(),
        singletonC.createAnalyticsTracker(),
    )

    /**
     * Connected-objects config and WatchRepository.
     */
    private fun createGetWatchTutorialCategoryListUseCase(): GetWatchTutorialCategoryListUseCase = GetWatchTutorialCategoryListUseCase(
        createRequireCachedConnectedObjectsConfigUseCase(),
        (singletonC.bindingProvider99.get() as WatchRepository),
    )

    /**
     * The category list use case and tracker.
     */
    private fun createWatchTutorialCategoriesViewModelImpl(): WatchTutorialCategoriesViewModelImpl = WatchTutorialCategoriesViewModelImpl(
        createGetWatchTutorialCategoryListUseCase(),
        singletonC.createAnalyticsTracker(),
    )

    /**
     * Adds the cached app config and a fresh UserSessionService to the connected-objects config
     * and WatchRepository.
     */
    private fun createGetWatchfacePresentationForUserUseCase(): GetWatchfacePresentationForUserUseCase = GetWatchfacePresentationForUserUseCase(
        createRequireCachedConnectedObjectsConfigUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
        (singletonC.bindingProvider99.get() as WatchRepository),
        createUserSessionService(),
    )

    /**
     * The versioned and per-user watchface presentation use cases, then the tracker.
     */
    private fun createWatchfacePresentationViewModelImpl(): WatchfacePresentationViewModelImpl = WatchfacePresentationViewModelImpl(
        createGetWatchfacePresentationWithVersionUseCase(),
        createGetWatchfacePresentationForUserUseCase(),
        singletonC.createAnalyticsTracker(),
    )

    /**
     * bindingProvider160 is cast to CareServicesRepository, along with the cached config. Distant
     * repair assessment and repair each build one.
     */
    private fun createGetCareServiceByIdUseCase(): GetCareServiceByIdUseCase = GetCareServiceByIdUseCase(
        singletonC.createRequireCachedAppConfigUseCase(),
        (singletonC.bindingProvider160.get() as CareServicesRepository),
    )

    /**
     * Same inputs as get-by-id. Distant repair assessment, distant repair form and repair each
     * build one.
     */
    private fun createUpdateCareServiceUseCase(): UpdateCareServiceUseCase = UpdateCareServiceUseCase(
        singletonC.createRequireCachedAppConfigUseCase(),
        (singletonC.bindingProvider160.get() as CareServicesRepository),
    )

    /**
     * The Application and savedStateHandle come first, followed by 14 more arguments, including
     * get and update care service, addresses, profile and jsonProvider.
     */
    private fun createDistantRepairAssessmentViewModelImpl(): DistantRepairAssessmentViewModelImpl = DistantRepairAssessmentViewModelImpl(
        ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
        savedStateHandle,
        singletonC.createAnalyticsTracker(),
        singletonC.loggerProvider.get(),
        singletonC.jsonProvider.get(),
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
        createGetCareServiceByIdUseCase(),
        createUpdateCareServiceUseCase(),
        singletonC.getProfileUseCase(),
        createGetAddressesUseCase(),
        singletonC.lvEventSenderProvider.get(),
        singletonC.createContactUsDelegateImpl(),
        createNotificationBuilder(),
    )

    /**
     * bindingProvider157 is cast to CareServicesBffRepository, like every Bff care-service use
     * case. The assessment Bff and repair Bff view models each build one.
     */
    private fun createGetCareServiceDetailBffUseCase(): GetCareServiceDetailBffUseCase = GetCareServiceDetailBffUseCase(
        (singletonC.bindingProvider157.get() as CareServicesBffRepository),
    )

    /**
     * CareServicesBffRepository only.
     */
    private fun createUpdateCareServiceAddressBffUseCase(): UpdateCareServiceAddressBffUseCase = UpdateCareServiceAddressBffUseCase(
        (singletonC.bindingProvider157.get() as CareServicesBffRepository),
    )

    /**
     * CareServicesBffRepository only.
     */
    private fun createConfirmCareServiceAddressBffUseCase(): ConfirmCareServiceAddressBffUseCase = ConfirmCareServiceAddressBffUseCase(
        (singletonC.bindingProvider157.get() as CareServicesBffRepository),
    )

    /**
     * CareServicesBffRepository only.
     */
    private fun createAcceptCareServiceBffUseCase(): AcceptCareServiceBffUseCase = AcceptCareServiceBffUseCase(
        (singletonC.bindingProvider157.get() as CareServicesBffRepository),
    )

    /**
     * CareServicesBffRepository only. The assessment Bff and repair Bff view models each build
     * one.
     */
    private fun createCancelCareServiceBffUseCase(): CancelCareServiceBffUseCase = CancelCareServiceBffUseCase(
        (singletonC.bindingProvider157.get() as CareServicesBffRepository),
    )

    /**
     * The Application and savedStateHandle come first. Five Bff care-service use cases, addresses,
     * profile and singletonC objects follow in constructor order.
     */
    private fun createDistantRepairAssessmentBffViewModelImpl(): DistantRepairAssessmentBffViewModelImpl = DistantRepairAssessmentBffViewModelImpl(
        ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
        savedStateHandle,
        singletonC.createAnalyticsTracker(),
        singletonC.loggerProvider.get(),
        singletonC.jsonProvider.get(),
        singletonC.createRequireCachedAppConfigUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
        createGetCareServiceDetailBffUseCase(),
        createUpdateCareServiceAddressBffUseCase(),
        createConfirmCareServiceAddressBffUseCase(),
        createAcceptCareServiceBffUseCase(),
        createCancelCareServiceBffUseCase(),
        singletonC.getProfileUseCase(),
        createGetAddressesUseCase(),
        singletonC.lvEventSenderProvider.get(),
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.createContactUsDelegateImpl(),
        createNotificationBuilder(),
    )

    /**
     * CareServicesBffRepository only.
     */
    private fun createCreateCareServiceBffUseCase(): CreateCareServiceBffUseCase = CreateCareServiceBffUseCase(
        (singletonC.bindingProvider157.get() as CareServicesBffRepository),
    )

    /**
     * Casts bindingProvider89 to AddressRepository. Both distant repair form view models build
     * one.
     */
    private fun createGetLocaleCountryListUseCase(): GetLocaleCountryListUseCase = GetLocaleCountryListUseCase(
        (singletonC.bindingProvider89.get() as AddressRepository),
    )

    /**
     * Builds the create Bff use case, the locale country list and the main address form fresh.
     */
    private fun createDistantRepairFormBffViewModelImpl(): DistantRepairFormBffViewModelImpl = DistantRepairFormBffViewModelImpl(
        ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
        singletonC.loggerProvider.get(),
        singletonC.createAnalyticsTracker(),
        singletonC.createDynatraceMonitor(),
        singletonC.lvEventSenderProvider.get(),
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
        createCreateCareServiceBffUseCase(),
        singletonC.getProfileUseCase(),
        createGetLocaleCountryListUseCase(),
        createGetMainAddressFormUseCase(),
        singletonC.createContactUsDelegateImpl(),
        createNotificationBuilder(),
    )

    /**
     * Cached config and CareServicesRepository from bindingProvider160.
     */
    private fun createCreateCareServiceUseCase(): CreateCareServiceUseCase = CreateCareServiceUseCase(
        singletonC.createRequireCachedAppConfigUseCase(),
        (singletonC.bindingProvider160.get() as CareServicesRepository),
    )

    /**
     * bindingProvider143 is cast to AppointmentRepository, with the cached config. Distant repair
     * form and OSA contact form each build one.
     */
    private fun createConfirmAppointmentUseCase(): ConfirmAppointmentUseCase = ConfirmAppointmentUseCase(
        singletonC.createRequireCachedAppConfigUseCase(),
        (singletonC.bindingProvider143.get() as AppointmentRepository),
    )

    /**
     * Like the Bff form view model, but it also takes confirm-appointment and update-care-service
     * use cases.
     */
    private fun createDistantRepairFormViewModelImpl(): DistantRepairFormViewModelImpl = DistantRepairFormViewModelImpl(
        ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
        singletonC.loggerProvider.get(),
        singletonC.createAnalyticsTracker(),
        singletonC.createDynatraceMonitor(),
        singletonC.lvEventSenderProvider.get(),
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
        createCreateCareServiceUseCase(),
        createConfirmAppointmentUseCase(),
        createUpdateCareServiceUseCase(),
        singletonC.getProfileUseCase(),
        createGetLocaleCountryListUseCase(),
        createGetMainAddressFormUseCase(),
        singletonC.createContactUsDelegateImpl(),
        createNotificationBuilder(),
    )

    /**
     * Cached config and AppointmentRepository. The date picker and OSA location form each build
     * one.
     */
    private fun createGetStoreAvailabilityListUseCase(): GetStoreAvailabilityListUseCase = GetStoreAvailabilityListUseCase(
        singletonC.createRequireCachedAppConfigUseCase(),
        (singletonC.bindingProvider143.get() as AppointmentRepository),
    )

    /**
     * Same inputs as the availability list, and the same two consumers.
     */
    private fun createGetStoreTimeSlotListUseCase(): GetStoreTimeSlotListUseCase = GetStoreTimeSlotListUseCase(
        singletonC.createRequireCachedAppConfigUseCase(),
        (singletonC.bindingProvider143.get() as AppointmentRepository),
    )

    /**
     * AppointmentRepository only. The date picker and OSA location form each build one.
     */
    private fun createPrebookAppointmentUseCase(): PrebookAppointmentUseCase = PrebookAppointmentUseCase(
        (singletonC.bindingProvider143.get() as AppointmentRepository),
    )

    /**
     * The three appointment use cases, plus logger, monitor, dispatch and notification builder.
     */
    private fun createDatePickerViewModelImpl(): DatePickerViewModelImpl = DatePickerViewModelImpl(
        singletonC.loggerProvider.get(),
        singletonC.createDynatraceMonitor(),
        singletonC.createRequireUserInAppDispatchUseCase(),
        createGetStoreAvailabilityListUseCase(),
        createGetStoreTimeSlotListUseCase(),
        createPrebookAppointmentUseCase(),
        createNotificationBuilder(),
    )

    /**
     * Nests its own GetAuthTokenUseCase. The exclusive sales, product detail and exclusive PLP use
     * cases each build one.
     */
    private fun createGetSotTokenForTwistUserOrNullUseCase(): GetSotTokenForTwistUserOrNullUseCase = GetSotTokenForTwistUserOrNullUseCase(
        createGetAuthTokenUseCase(),
    )

    /**
     * bindingProvider162 is cast to ExclusiveSalesRepository. It is nested in the feed, SydaVia
     * and PLP-name use cases and passed directly to the exclusive sales and MyLv view models.
     */
    private fun createGetUserExclusiveSalesUseCase(): GetUserExclusiveSalesUseCase = GetUserExclusiveSalesUseCase(
        (singletonC.bindingProvider162.get() as ExclusiveSalesRepository),
        createGetSotTokenForTwistUserOrNullUseCase(),
    )

    /**
     * Logger, session refresh, exclusive sales, tracker and notification builder.
     */
    private fun createExclusiveSalesViewModelImpl(): ExclusiveSalesViewModelImpl = ExclusiveSalesViewModelImpl(
        singletonC.loggerProvider.get(),
        createRefreshFacadeUserSessionUseCase(),
        createGetUserExclusiveSalesUseCase(),
        singletonC.createAnalyticsTracker(),
        createNotificationBuilder(),
    )

    /**
     * Wraps singletonC.getLanguageTagOfFacadeMyLVApiUrlUseCase. The calendar manager, TelneTix,
     * the-look TelneTix and wardrobing detail each build one.
     */
    private fun createPassAppLinkBuilder(): PassAppLinkBuilder = PassAppLinkBuilder(
        singletonC.getLanguageTagOfFacadeMyLVApiUrlUseCase(),
    )

    /**
     * bindingProvider167 is cast to CalendarRepository, shared with the remove and update calendar
     * use cases.
     */
    private fun createGetCalendarEventsUseCase(): GetCalendarEventsUseCase = GetCalendarEventsUseCase(
        (singletonC.bindingProvider167.get() as CalendarRepository),
    )

    /**
     * CalendarRepository only.
     */
    private fun createRemoveCalendarEventUseCase(): RemoveCalendarEventUseCase = RemoveCalendarEventUseCase(
        (singletonC.bindingProvider167.get() as CalendarRepository),
    )

    /**
     * CalendarRepository only.
     */
    private fun createUpdateCalendarEventsUseCase(): UpdateCalendarEventsUseCase = UpdateCalendarEventsUseCase(
        (singletonC.bindingProvider167.get() as CalendarRepository),
    )

    /**
     * The Application, pass app-link builder, then get, remove and update calendar events in that
     * order. SydaVia passes the same three use cases in the order get, update, remove.
     */
    private fun createCalendarManager(): CalendarManager = CalendarManager(
        ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
        createPassAppLinkBuilder(),
        createGetCalendarEventsUseCase(),
        createRemoveCalendarEventUseCase(),
        createUpdateCalendarEventsUseCase(),
    )

    /**
     * Casts accessibilityPreferencesRepository's value. The feed and story view models each build
     * one.
     */
    private fun createGetAllAccessibilityValuesUseCase(): GetAllAccessibilityValuesUseCase = GetAllAccessibilityValuesUseCase(
        (singletonC.accessibilityPreferencesRepository.get() as AccessibilityPreferencesRepository),
    )

    /**
     * bindingProvider111 is cast to OrderRepository. Feed, MyLv and order each build one.
     */
    private fun createGetOngoingOrdersUseCase(): GetOngoingOrdersUseCase = GetOngoingOrdersUseCase(
        (singletonC.bindingProvider111.get() as OrderRepository),
    )

    /**
     * PassRepository, AccountRepository, feature check and cached config. Feed, MyLv and services
     * each build one.
     */
    private fun createCheckEligibilityForPassUseCase(): CheckEligibilityForPassUseCase = CheckEligibilityForPassUseCase(
        (singletonC.bindingProvider117.get() as PassRepository),
        (singletonC.atgSessionRepository.get() as AccountRepository),
        singletonC.createIsFeatureAvailableUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
    )

    /**
     * Reads consentRepositoryProvider. Feed, notifications preferences, PDP and permissions each
     * build one.
     */
    private fun createGetConsentForCustomisationTrackerUseCase(): GetConsentForCustomisationTrackerUseCase = GetConsentForCustomisationTrackerUseCase(
        singletonC.consentRepositoryProvider.get(),
    )

    /**
     * Nests its own GetLiveVideoUseCase.
     */
    private fun createUpdateFeedWithLiveEventDataUseCase(): UpdateFeedWithLiveEventDataUseCase = UpdateFeedWithLiveEventDataUseCase(
        createGetLiveVideoUseCase(),
    )

    /**
     * bindingProvider164 is cast to FeedRepository, plus a fresh live-event updater and exclusive
     * sales use case.
     */
    private fun createGetFeedDiscoverUseCase(): GetFeedDiscoverUseCase = GetFeedDiscoverUseCase(
        (singletonC.bindingProvider164.get() as FeedRepository),
        createUpdateFeedWithLiveEventDataUseCase(),
        createGetUserExclusiveSalesUseCase(),
    )

    /**
     * Identical inputs to the discover feed use case, built independently.
     */
    private fun createGetFeedForYouUseCase(): GetFeedForYouUseCase = GetFeedForYouUseCase(
        (singletonC.bindingProvider164.get() as FeedRepository),
        createUpdateFeedWithLiveEventDataUseCase(),
        createGetUserExclusiveSalesUseCase(),
    )

    /**
     * bindingProvider156 is cast to LastViewedProductRepository. Feed and SydaVia each build one.
     */
    private fun createListenToLastViewedProductSkuListUseCase(): ListenToLastViewedProductSkuListUseCase = ListenToLastViewedProductSkuListUseCase(
        (singletonC.bindingProvider156.get() as LastViewedProductRepository),
    )

    /**
     * bindingProvider127 is cast to ProductRepository. Feed, spotlight and SydaVia each build one.
     */
    private fun createGetProductShortListUseCase(): GetProductShortListUseCase = GetProductShortListUseCase(
        (singletonC.bindingProvider127.get() as ProductRepository),
    )

    /**
     * LastViewedProductRepository only.
     */
    private fun createRemoveSkuFromLastViewedProductListUseCase(): RemoveSkuFromLastViewedProductListUseCase = RemoveSkuFromLastViewedProductListUseCase(
        (singletonC.bindingProvider156.get() as LastViewedProductRepository),
    )

    /**
     * The feed graph holds three GetLiveVideoUseCase objects: one per feed use case through its
     * live-event updater, plus one passed last. It also holds two GetUserExclusiveSalesUseCase
     * objects and two GetAuthTokenUseCase objects under them.
     */
    private fun createFeedViewModelImpl(): FeedViewModelImpl = FeedViewModelImpl(
        singletonC.createRequireCachedAppConfigUseCase(),
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.createDynatraceMonitor(),
        ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
        singletonC.loggerProvider.get(),
        createUserSessionService(),
        singletonC.createContactUsDelegateImpl(),
        singletonC.createAnalyticsTracker(),
        createNotificationBuilder(),
        createCalendarManager(),
        singletonC.getProfileUseCase(),
        createGetAllAccessibilityValuesUseCase(),
        createGetOngoingOrdersUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
        createCheckEligibilityForPassUseCase(),
        createGetConsentForCustomisationTrackerUseCase(),
        createGetFeedDiscoverUseCase(),
        createGetFeedForYouUseCase(),
        createListenToLastViewedProductSkuListUseCase(),
        createGetProductShortListUseCase(),
        createRemoveSkuFromLastViewedProductListUseCase(),
        createGetLiveVideoUseCase(),
    )

    /**
     * CatalogRepository and cached config. Product filter, PLP catalog and PLP store mode each
     * build one.
     */
    private fun createGetCategoryPLPUseCase(): GetCategoryPLPUseCase = GetCategoryPLPUseCase(
        (singletonC.bindingProvider119.get() as CatalogRepository),
        singletonC.createRequireCachedAppConfigUseCase(),
    )

    /**
     * bindingProvider185 is cast to SearchRepository, with the cached config. Product filter, PSP
     * store mode and PSP each build one.
     */
    private fun createGetSearchPLPUseCase(): GetSearchPLPUseCase = GetSearchPLPUseCase(
        (singletonC.bindingProvider185.get() as SearchRepository),
        singletonC.createRequireCachedAppConfigUseCase(),
    )

    /**
     * Logger, category and search PLP use cases, and tracker.
     */
    private fun createProductFilterViewModel(): ProductFilterViewModel = ProductFilterViewModel(
        singletonC.loggerProvider.get(),
        createGetCategoryPLPUseCase(),
        createGetSearchPLPUseCase(),
        singletonC.createAnalyticsTracker(),
    )

    /**
     * bindingProvider169 is cast to FilterCommand. Quick access filters and the PLP and PSP view
     * models cast the same binding.
     */
    private fun createFiltersOverlayViewModelImpl(): FiltersOverlayViewModelImpl = FiltersOverlayViewModelImpl(
        (singletonC.bindingProvider169.get() as FilterCommand),
        singletonC.createAnalyticsTracker(),
    )

    /**
     * savedStateHandle, FilterCommand and tracker.
     */
    private fun createQuickAccessFiltersViewModelImpl(): QuickAccessFiltersViewModelImpl = QuickAccessFiltersViewModelImpl(
        savedStateHandle,
        (singletonC.bindingProvider169.get() as FilterCommand),
        singletonC.createAnalyticsTracker(),
    )

    /**
     * The constructor takes no arguments.
     */
    private fun createImagePickerViewModel(): ImagePickerViewModel = ImagePickerViewModel(
    )

    /**
     * The tracker and singletonC's accessibility value use case.
     */
    private fun createImageViewerViewModelImpl(): ImageViewerViewModelImpl = ImageViewerViewModelImpl(
        singletonC.createAnalyticsTracker(),
        singletonC.getAccessibilityValueUseCase(),
    )

    /**
     * Wraps the analytics tracker from singletonC.
     */
    private fun createLiveVideoTracker(): LiveVideoTracker = LiveVideoTracker(
        singletonC.createAnalyticsTracker(),
    )

    /**
     * savedStateHandle, live video use case and tracker.
     */
    private fun createLiveVideoViewModelImpl(): LiveVideoViewModelImpl = LiveVideoViewModelImpl(
        savedStateHandle,
        createGetLiveVideoUseCase(),
        createLiveVideoTracker(),
    )

    /**
     * bindingProvider180 is cast to AppsFlyerRepository, shared with StartAppsFlyerUseCase.
     */
    private fun createListenAppsFlyerDeeplinkUseCase(): ListenAppsFlyerDeeplinkUseCase = ListenAppsFlyerDeeplinkUseCase(
        (singletonC.bindingProvider180.get() as AppsFlyerRepository),
    )

    /**
     * Dispatch and consent repository.
     */
    private fun createGetAnalyticsAndTrackersConsentUseCase(): GetAnalyticsAndTrackersConsentUseCase = GetAnalyticsAndTrackersConsentUseCase(
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.consentRepositoryProvider.get(),
    )

    /**
     * AppsFlyerRepository, analytics consent and a fresh ShouldEnableFacebookUseCase.
     */
    private fun createStartAppsFlyerUseCase(): StartAppsFlyerUseCase = StartAppsFlyerUseCase(
        (singletonC.bindingProvider180.get() as AppsFlyerRepository),
        createGetAnalyticsAndTrackersConsentUseCase(),
        createShouldEnableFacebookUseCase(),
    )

    /**
     * AccountRepository, OrderRepository and WishlistRepository. Main activity and
     * ResetAppDataUseCase each build one.
     */
    private fun createResetLoginDetailsUseCase(): ResetLoginDetailsUseCase = ResetLoginDetailsUseCase(
        (singletonC.atgSessionRepository.get() as AccountRepository),
        (singletonC.bindingProvider111.get() as OrderRepository),
        (singletonC.bindingProvider105.get() as WishlistRepository),
    )

    /**
     * The typed in-app dispatch and app-config repositories.
     */
    private fun createUpdateLocaleUseCase(): UpdateLocaleUseCase = UpdateLocaleUseCase(
        singletonC.inAppDispatchRepositoryProvider.get(),
        singletonC.appConfigRepositoryProvider.get(),
    )

    /**
     * AppLinkRepository from bindingProvider145.
     */
    private fun createClearValmeFenToLaunchUseCase(): ClearValmeFenToLaunchUseCase = ClearValmeFenToLaunchUseCase(
        (singletonC.bindingProvider145.get() as AppLinkRepository),
    )

    /**
     * CartRepository from bindingProvider77.
     */
    private fun createGetCartSizeUseCase(): GetCartSizeUseCase = GetCartSizeUseCase(
        (singletonC.bindingProvider77.get() as CartRepository),
    )

    /**
     * Dispatch, consent, PermissionsRepository (bindingProvider181) and SdkVersionProvider
     * (bindingProvider182). Main activity, permissions and privacy each build one.
     */
    private fun createShouldRequestNotificationsPermissionUseCase(): ShouldRequestNotificationsPermissionUseCase = ShouldRequestNotificationsPermissionUseCase(
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.consentRepositoryProvider.get(),
        (singletonC.bindingProvider181.get() as PermissionsRepository),
        (singletonC.bindingProvider182.get() as SdkVersionProvider),
    )

    /**
     * Reads the cached app config. Main activity, MyLv, PDP and GetProductDetailUseCase each build
     * one.
     */
    private fun createGetECommerceStatusUseCase(): GetECommerceStatusUseCase = GetECommerceStatusUseCase(
        singletonC.createRequireCachedAppConfigUseCase(),
    )

    /**
     * Passes consentRepositoryProvider's value straight to the view model as the last of its 19
     * arguments, besides the AppsFlyer, session, connected-object, login reset, locale, cart size,
     * permission and store-mode use cases.
     */
    private fun createMainActivityViewModelImpl(): MainActivityViewModelImpl = MainActivityViewModelImpl(
        ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
        createListenAppsFlyerDeeplinkUseCase(),
        createStartAppsFlyerUseCase(),
        singletonC.loggerProvider.get(),
        singletonC.createAnalyticsTracker(),
        createUserSessionService(),
        createGetConnectedObjectListUseCase(),
        createGetLightUpObjectsUseCase(),
        createResetLoginDetailsUseCase(),
        createUpdateLocaleUseCase(),
        createClearValmeFenToLaunchUseCase(),
        createGetCartSizeUseCase(),
        createShouldRequestNotificationsPermissionUseCase(),
        createIsStoreModeStillValidUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
        createGetECommerceStatusUseCase(),
        singletonC.createContactUsDelegateImpl(),
        singletonC.consentRepositoryProvider.get(),
    )

    /**
     * OrderRepository only. MyLv and order each build one.
     */
    private fun createClearOrdersCacheUseCase(): ClearOrdersCacheUseCase = ClearOrdersCacheUseCase(
        (singletonC.bindingProvider111.get() as OrderRepository),
    )

    /**
     * Cached config and CareServicesRepository. MyLv, repair and services each build one.
     */
    private fun createGetCareServiceListUseCase(): GetCareServiceListUseCase = GetCareServiceListUseCase(
        singletonC.createRequireCachedAppConfigUseCase(),
        (singletonC.bindingProvider160.get() as CareServicesRepository),
    )

    /**
     * bindingProvider183 is cast to OnlineStoreAppointmentRepository. MyLv, OSA contact form, OSA
     * list and services each build one.
     */
    private fun createGetOnlineStoreAppointmentListUseCase(): GetOnlineStoreAppointmentListUseCase = GetOnlineStoreAppointmentListUseCase(
        singletonC.createRequireCachedAppConfigUseCase(),
        (singletonC.bindingProvider183.get() as OnlineStoreAppointmentRepository),
    )

    /**
     * Dispatch, AccountRepository and feature check. MyLv and settings each build one.
     */
    private fun createGetUserConsentsUseCase(): GetUserConsentsUseCase = GetUserConsentsUseCase(
        singletonC.createRequireUserInAppDispatchUseCase(),
        (singletonC.atgSessionRepository.get() as AccountRepository),
        singletonC.createIsFeatureAvailableUseCase(),
    )

    /**
     * AccountRepository only.
     */
    private fun createListenProfileUseCase(): ListenProfileUseCase = ListenProfileUseCase(
        (singletonC.atgSessionRepository.get() as AccountRepository),
    )

    /**
     * Passes 25 arguments: orders, care services, certificates, exclusive sales, appointments,
     * pass eligibility, e-commerce status, consents, profile listening, avatar and singletonC
     * objects. The certificate list use case also reads jsonProvider.
     */
    private fun createMyLvViewModelImpl(): MyLvViewModelImpl = MyLvViewModelImpl(
        singletonC.createDynatraceMonitor(),
        singletonC.loggerProvider.get(),
        ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
        createUserSessionService(),
        singletonC.createAnalyticsTracker(),
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
        singletonC.getProfileUseCase(),
        createGetOngoingOrdersUseCase(),
        createClearOrdersCacheUseCase(),
        createGetCareServiceListUseCase(),
        createGetCertificateListUseCase(),
        createGetUserExclusiveSalesUseCase(),
        createGetOnlineStoreAppointmentListUseCase(),
        createCheckEligibilityForPassUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
        createGetECommerceStatusUseCase(),
        createGetUserConsentsUseCase(),
        singletonC.notificationsManagerProvider.get(),
        createListenProfileUseCase(),
        singletonC.createContactUsDelegateImpl(),
        createNotificationBuilder(),
        createGetUserAvatarUseCase(),
        singletonC.getAccessibilityValueUseCase(),
        singletonC.lvEventSenderProvider.get(),
    )

    /**
     * Event sender, feature check, session service, user avatar, notifications manager and
     * profile.
     */
    private fun createTopBarAvatarViewModelImpl(): TopBarAvatarViewModelImpl = TopBarAvatarViewModelImpl(
        singletonC.lvEventSenderProvider.get(),
        singletonC.createIsFeatureAvailableUseCase(),
        createUserSessionService(),
        createGetUserAvatarUseCase(),
        singletonC.notificationsManagerProvider.get(),
        singletonC.getProfileUseCase(),
    )

    /**
     * Casts the same checkedProvider34 used for InboxRepository, this time to
     * ArLocationRepository.
     */
    private fun createUpdateShowArLocationBottomSheetUseCase(): UpdateShowArLocationBottomSheetUseCase = UpdateShowArLocationBottomSheetUseCase(
        (singletonC.checkedProvider34.get() as ArLocationRepository),
    )

    /**
     * PermissionsRepository from bindingProvider181. Onboarding and privacy each build one.
     */
    private fun createSetNotificationsPermissionAskedUseCase(): SetNotificationsPermissionAskedUseCase = SetNotificationsPermissionAskedUseCase(
        (singletonC.bindingProvider181.get() as PermissionsRepository),
    )

    /**
     * The Application, tracker, session, live video, AR location, permission-asked and
     * onboarding-state use cases, then environmentProvider.
     */
    private fun createOnboardingViewModelImpl(): OnboardingViewModelImpl = OnboardingViewModelImpl(
        ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
        singletonC.createAnalyticsTracker(),
        createUserSessionService(),
        createGetLiveVideoUseCase(),
        createUpdateShowArLocationBottomSheetUseCase(),
        createSetNotificationsPermissionAskedUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
        createGetOnboardingStateUseCase(),
        createSetOnboardingStateUseCase(),
        singletonC.environmentProvider.get(),
    )

    /**
     * Passes AutomatedTestRepository directly, along with a fresh LogoutUseCase and the build
     * config provider.
     */
    private fun createOptionsViewModelImpl(): OptionsViewModelImpl = OptionsViewModelImpl(
        createUserSessionService(),
        singletonC.notificationsManagerProvider.get(),
        singletonC.lvEventSenderProvider.get(),
        singletonC.createAnalyticsTracker(),
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
        createLogoutUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
        singletonC.buildConfigProviderProvider.get(),
        (singletonC.automatedTestRepository.get() as AutomatedTestRepository),
        createNotificationBuilder(),
    )

    /**
     * Casts accessibilityPreferencesRepository, like the two use cases below.
     */
    private fun createGetAccessibilityPreferencesUseCase(): GetAccessibilityPreferencesUseCase = GetAccessibilityPreferencesUseCase(
        (singletonC.accessibilityPreferencesRepository.get() as AccessibilityPreferencesRepository),
    )

    /**
     * Same repository cast as the preferences getter.
     */
    private fun createIsAccessibilitySystemContrastEnabledUseCase(): IsAccessibilitySystemContrastEnabledUseCase = IsAccessibilitySystemContrastEnabledUseCase(
        (singletonC.accessibilityPreferencesRepository.get() as AccessibilityPreferencesRepository),
    )

    /**
     * Same repository cast as the preferences getter.
     */
    private fun createSaveAccessibilityPreferencesUseCase(): SaveAccessibilityPreferencesUseCase = SaveAccessibilityPreferencesUseCase(
        (singletonC.accessibilityPreferencesRepository.get() as AccessibilityPreferencesRepository),
    )

    /**
     * The Application, feature check and the three accessibility use cases.
     */
    private fun createAccessibilityPreferencesViewModelImpl(): AccessibilityPreferencesViewModelImpl = AccessibilityPreferencesViewModelImpl(
        ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
        singletonC.createIsFeatureAvailableUseCase(),
        createGetAccessibilityPreferencesUseCase(),
        createIsAccessibilitySystemContrastEnabledUseCase(),
        createSaveAccessibilityPreferencesUseCase(),
    )

    /**
     * The logger, Application and authTokenRepository's value.
     */
    private fun createAppInfoViewModelImpl(): AppInfoViewModelImpl = AppInfoViewModelImpl(
        singletonC.loggerProvider.get(),
        ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
        singletonC.authTokenRepository.get(),
    )

    /**
     * Fresh ClearAllConfigUseCase and ResetLoginDetailsUseCase. Only
     * ReactToInAppDispatchChangeUseCase builds one.
     */
    private fun createResetAppDataUseCase(): ResetAppDataUseCase = ResetAppDataUseCase(
        createClearAllConfigUseCase(),
        createResetLoginDetailsUseCase(),
    )

    /**
     * Wraps singletonC.getUserInAppDispatchOrNullUseCase.
     */
    private fun createShouldResetGdprPreferencesUseCase(): ShouldResetGdprPreferencesUseCase = ShouldResetGdprPreferencesUseCase(
        singletonC.getUserInAppDispatchOrNullUseCase(),
    )

    /**
     * Reads consentRepositoryProvider.
     */
    private fun createResetConsentsUseCase(): ResetConsentsUseCase = ResetConsentsUseCase(
        singletonC.consentRepositoryProvider.get(),
    )

    /**
     * Writes through consentRepositoryProvider. ReactToInAppDispatchChange and privacy each build
     * one.
     */
    private fun createSetPiplCbdtAgreementUseCase(): SetPiplCbdtAgreementUseCase = SetPiplCbdtAgreementUseCase(
        singletonC.consentRepositoryProvider.get(),
    )

    /**
     * The Provider lambda calls analyticsProvider.get only when DoubleCheck.lazy is first read.
     * The repository is then cached in this Lazy.
     */
    private fun createAreAnalyticsInitializedUseCase(): AreAnalyticsInitializedUseCase = AreAnalyticsInitializedUseCase(
        DoubleCheck.lazy<AnalyticsWrapperRepository>(Provider { singletonC.analyticsProvider.get() }),
    )

    /**
     * Calls analyticsProvider.get while the graph is built, unlike the lazy analytics use cases.
     */
    private fun createDisableAnalyticsUseCase(): DisableAnalyticsUseCase = DisableAnalyticsUseCase(
        singletonC.analyticsProvider.get(),
    )

    /**
     * Bundles app-data reset, store-mode disabling, GDPR and consent reset, dispatch saving, PIPL
     * agreement, analytics checks, CatalogRepository, avatar preloading and the feature check.
     * singletonC.getUserInAppDispatchOrNullUseCase is called twice per build.
     */
    private fun createReactToInAppDispatchChangeUseCase(): ReactToInAppDispatchChangeUseCase = ReactToInAppDispatchChangeUseCase(
        createResetAppDataUseCase(),
        createDisableStoreModeUseCase(),
        createShouldResetGdprPreferencesUseCase(),
        createResetConsentsUseCase(),
        singletonC.getUserInAppDispatchOrNullUseCase(),
        createSaveUserInAppDispatchUseCase(),
        createSetPiplCbdtAgreementUseCase(),
        createAreAnalyticsInitializedUseCase(),
        createDisableAnalyticsUseCase(),
        (singletonC.bindingProvider119.get() as CatalogRepository),
        createPreloadAvatarsCacheUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
    )

    /**
     * bindingProvider155 is cast to SearchHistoryRepository. Dispatch country and search each
     * build one.
     */
    private fun createUpdateSearchHistoryUseCase(): UpdateSearchHistoryUseCase = UpdateSearchHistoryUseCase(
        (singletonC.bindingProvider155.get() as SearchHistoryRepository),
    )

    /**
     * LastViewedProductRepository only. Dispatch country and SetConsentsUseCase each build one.
     */
    private fun createRemoveLastViewedProductListUseCase(): RemoveLastViewedProductListUseCase = RemoveLastViewedProductListUseCase(
        (singletonC.bindingProvider156.get() as LastViewedProductRepository),
    )

    /**
     * Pulls in the ReactToInAppDispatchChangeUseCase graph, with its own ClearAllConfig and
     * ResetLoginDetails objects.
     */
    private fun createDispatchCountryViewModelImpl(): DispatchCountryViewModelImpl = DispatchCountryViewModelImpl(
        singletonC.loggerProvider.get(),
        singletonC.getUserInAppDispatchOrNullUseCase(),
        createGetDispatchAreaListUseCase(),
        createReactToInAppDispatchChangeUseCase(),
        createUpdateSearchHistoryUseCase(),
        createRemoveLastViewedProductListUseCase(),
    )

    /**
     * Tracker and dispatch only.
     */
    private fun createLegalTextViewModelImpl(): LegalTextViewModelImpl = LegalTextViewModelImpl(
        singletonC.createAnalyticsTracker(),
        singletonC.createRequireUserInAppDispatchUseCase(),
    )

    /**
     * Reads notificationsPreferencesRepositoryProvider. Notifications preferences and permissions
     * each build one.
     */
    private fun createGetNotificationsPreferencesUseCase(): GetNotificationsPreferencesUseCase = GetNotificationsPreferencesUseCase(
        singletonC.notificationsPreferencesRepositoryProvider.get(),
    )

    /**
     * bindingProvider125 is cast to BackInStockRepository, shared with the subscribe use case.
     */
    private fun createUnsubscribeBackInStockUseCase(): UnsubscribeBackInStockUseCase = UnsubscribeBackInStockUseCase(
        (singletonC.bindingProvider125.get() as BackInStockRepository),
    )

    /**
     * Writes through the same notifications preferences provider the getter reads.
     */
    private fun createSaveNotificationsPreferencesUseCase(): SaveNotificationsPreferencesUseCase = SaveNotificationsPreferencesUseCase(
        singletonC.notificationsPreferencesRepositoryProvider.get(),
    )

    /**
     * Adds notificationsPreferencesTrackerProvider to the preference, back-in-stock and consent
     * use cases.
     */
    private fun createNotificationsPreferencesViewModelImpl(): NotificationsPreferencesViewModelImpl = NotificationsPreferencesViewModelImpl(
        ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
        createGetConsentForCustomisationTrackerUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
        singletonC.notificationsPreferencesTrackerProvider.get(),
        createGetNotificationsPreferencesUseCase(),
        createUnsubscribeBackInStockUseCase(),
        createSaveNotificationsPreferencesUseCase(),
        createNotificationBuilder(),
    )

    /**
     * Cached config and tracker.
     */
    private fun createOptOutPrivacyMenuViewModelImpl(): OptOutPrivacyMenuViewModelImpl = OptOutPrivacyMenuViewModelImpl(
        singletonC.createRequireCachedAppConfigUseCase(),
        singletonC.createAnalyticsTracker(),
    )

    /**
     * Wraps the analytics tracker.
     */
    private fun createSettingsTracker(): SettingsTracker = SettingsTracker(
        singletonC.createAnalyticsTracker(),
    )

    /**
     * Dispatch, AccountRepository, loginStateRepositoryProvider and feature check. Settings and
     * OSA location form each build one.
     */
    private fun createPatchUserConsentsUseCase(): PatchUserConsentsUseCase = PatchUserConsentsUseCase(
        singletonC.createRequireUserInAppDispatchUseCase(),
        (singletonC.atgSessionRepository.get() as AccountRepository),
        singletonC.loginStateRepositoryProvider.get(),
        singletonC.createIsFeatureAvailableUseCase(),
    )

    /**
     * The Application, session, tracker, dispatch, feature check, profile, settings tracker, get
     * and patch consents, and notification builder.
     */
    private fun createSettingsViewModelImpl(): SettingsViewModelImpl = SettingsViewModelImpl(
        ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
        createUserSessionService(),
        singletonC.createAnalyticsTracker(),
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
        singletonC.getProfileUseCase(),
        createSettingsTracker(),
        createGetUserConsentsUseCase(),
        createPatchUserConsentsUseCase(),
        createNotificationBuilder(),
    )

    /**
     * OrderRepository from bindingProvider111. The return-or-exchange and order view models each
     * build one.
     */
    private fun createGetOrdersUseCase(): GetOrdersUseCase = GetOrdersUseCase(
        (singletonC.bindingProvider111.get() as OrderRepository),
    )

    /**
     * OrderRepository only.
     */
    private fun createGetOrderReturnReasonsUseCase(): GetOrderReturnReasonsUseCase = GetOrderReturnReasonsUseCase(
        (singletonC.bindingProvider111.get() as OrderRepository),
    )

    /**
     * OrderRepository only.
     */
    private fun createGetExchangeVariationsUseCase(): GetExchangeVariationsUseCase = GetExchangeVariationsUseCase(
        (singletonC.bindingProvider111.get() as OrderRepository),
    )

    /**
     * OrderRepository only.
     */
    private fun createConfirmOrderReturnUseCase(): ConfirmOrderReturnUseCase = ConfirmOrderReturnUseCase(
        (singletonC.bindingProvider111.get() as OrderRepository),
    )

    /**
     * OrderRepository only.
     */
    private fun createSetupExchangeUseCase(): SetupExchangeUseCase = SetupExchangeUseCase(
        (singletonC.bindingProvider111.get() as OrderRepository),
    )

    /**
     * OrderRepository only.
     */
    private fun createSubmitExchangeUseCase(): SubmitExchangeUseCase = SubmitExchangeUseCase(
        (singletonC.bindingProvider111.get() as OrderRepository),
    )

    /**
     * Cached config and CatalogRepository. Order return-or-exchange and PDP each build one.
     */
    private fun createGetSizeGuideUseCase(): GetSizeGuideUseCase = GetSizeGuideUseCase(
        singletonC.createRequireCachedAppConfigUseCase(),
        (singletonC.bindingProvider119.get() as CatalogRepository),
    )

    /**
     * The Application and savedStateHandle come first. Six order use cases and the size guide
     * follow, in constructor order.
     */
    private fun createOrderReturnOrExchangeViewModelImpl(): OrderReturnOrExchangeViewModelImpl = OrderReturnOrExchangeViewModelImpl(
        ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
        savedStateHandle,
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
        singletonC.createDynatraceMonitor(),
        createGetOrdersUseCase(),
        singletonC.createAnalyticsTracker(),
        singletonC.loggerProvider.get(),
        createGetOrderReturnReasonsUseCase(),
        createGetExchangeVariationsUseCase(),
        createConfirmOrderReturnUseCase(),
        createSetupExchangeUseCase(),
        createSubmitExchangeUseCase(),
        createGetSizeGuideUseCase(),
        createNotificationBuilder(),
    )

    /**
     * OrderRepository and feature check.
     */
    private fun createGetInvoiceUseCase(): GetInvoiceUseCase = GetInvoiceUseCase(
        (singletonC.bindingProvider111.get() as OrderRepository),
        singletonC.createIsFeatureAvailableUseCase(),
    )

    /**
     * savedStateHandle, then the orders, ongoing orders, cache clearing and invoice use cases,
     * among singletonC objects.
     */
    private fun createOrderViewModelImpl(): OrderViewModelImpl = OrderViewModelImpl(
        savedStateHandle,
        singletonC.loggerProvider.get(),
        singletonC.createAnalyticsTracker(),
        singletonC.createDynatraceMonitor(),
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
        createGetOrdersUseCase(),
        createGetOngoingOrdersUseCase(),
        createClearOrdersCacheUseCase(),
        createGetInvoiceUseCase(),
        createNotificationBuilder(),
    )

    /**
     * Nests its own BestFormDispatchIdUseCase over FormRepository.
     */
    private fun createGetGuestAppointmentFormUseCase(): GetGuestAppointmentFormUseCase = GetGuestAppointmentFormUseCase(
        createBestFormDispatchIdUseCase(),
        (singletonC.bindingProvider93.get() as FormRepository),
    )

    /**
     * Cached config and OnlineStoreAppointmentRepository. The OSA contact form and OSA list each
     * build one.
     */
    private fun createCancelAppointmentUseCase(): CancelAppointmentUseCase = CancelAppointmentUseCase(
        singletonC.createRequireCachedAppConfigUseCase(),
        (singletonC.bindingProvider183.get() as OnlineStoreAppointmentRepository),
    )

    /**
     * AppointmentRepository only.
     */
    private fun createModifyAppointmentUseCase(): ModifyAppointmentUseCase = ModifyAppointmentUseCase(
        (singletonC.bindingProvider143.get() as AppointmentRepository),
    )

    /**
     * Takes three distinct form supervisors, phone rules, account status, civility mapping,
     * confirm, guest form, list, cancel and modify appointment use cases, profile, jsonProvider
     * and a notification builder.
     */
    private fun createOsaContactFormViewModelImpl(): OsaContactFormViewModelImpl = OsaContactFormViewModelImpl(
        ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
        singletonC.createAnalyticsTracker(),
        singletonC.createAppsFlyerTrackerImpl(),
        createUserSessionService(),
        singletonC.createRequireUserInAppDispatchUseCase(),
        createDynamicFormSupervisorImpl(),
        createDynamicFormSupervisorImpl(),
        createDynamicFormSupervisorImpl(),
        createPhoneValidationRules(),
        createGetAccountStatusUseCase(),
        createGetAddressCivilitiesMappingUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
        createConfirmAppointmentUseCase(),
        createGetGuestAppointmentFormUseCase(),
        createGetOnlineStoreAppointmentListUseCase(),
        createCancelAppointmentUseCase(),
        createModifyAppointmentUseCase(),
        singletonC.getProfileUseCase(),
        singletonC.jsonProvider.get(),
        createNotificationBuilder(),
    )

    /**
     * bindingProvider184 is cast to StoreRepository, shared with the store-by-codes use case.
     */
    private fun createGetLocatedStoreListUseCase(): GetLocatedStoreListUseCase = GetLocatedStoreListUseCase(
        (singletonC.bindingProvider184.get() as StoreRepository),
    )

    /**
     * StoreRepository only.
     */
    private fun createGetStoreListByCodesUseCase(): GetStoreListByCodesUseCase = GetStoreListByCodesUseCase(
        (singletonC.bindingProvider184.get() as StoreRepository),
    )

    /**
     * Combines located stores, time slots, prebooking, availability, consent patching, live video,
     * stores by codes and the session service, then environmentProvider.
     */
    private fun createOsaLocationFormViewModelImpl(): OsaLocationFormViewModelImpl = OsaLocationFormViewModelImpl(
        singletonC.createRequireUserInAppDispatchUseCase(),
        createGetLocatedStoreListUseCase(),
        createGetStoreTimeSlotListUseCase(),
        createPrebookAppointmentUseCase(),
        createGetStoreAvailabilityListUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
        singletonC.getProfileUseCase(),
        createPatchUserConsentsUseCase(),
        createGetLiveVideoUseCase(),
        createGetStoreListByCodesUseCase(),
        createUserSessionService(),
        singletonC.createAnalyticsTracker(),
        createNotificationBuilder(),
        singletonC.environmentProvider.get(),
    )

    /**
     * Dispatch, feature check, the appointment list and cancel use cases, tracker and notification
     * builder.
     */
    private fun createOsaListViewModelImpl(): OsaListViewModelImpl = OsaListViewModelImpl(
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
        createGetOnlineStoreAppointmentListUseCase(),
        createCancelAppointmentUseCase(),
        singletonC.createAnalyticsTracker(),
        createNotificationBuilder(),
    )

    /**
     * AppointmentRepository only.
     */
    private fun createGetAppointmentReasonListUseCase(): GetAppointmentReasonListUseCase = GetAppointmentReasonListUseCase(
        (singletonC.bindingProvider143.get() as AppointmentRepository),
    )

    /**
     * savedStateHandle, tracker, dispatch, feature check and reason list.
     */
    private fun createOsaReasonsFormViewModelImpl(): OsaReasonsFormViewModelImpl = OsaReasonsFormViewModelImpl(
        savedStateHandle,
        singletonC.createAnalyticsTracker(),
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
        createGetAppointmentReasonListUseCase(),
    )

    /**
     * PlaceRepository only.
     */
    private fun createGetPlaceGeocodingByLocationUseCase(): GetPlaceGeocodingByLocationUseCase = GetPlaceGeocodingByLocationUseCase(
        (singletonC.bindingProvider87.get() as PlaceRepository),
    )

    /**
     * PlaceRepository only. Find in store and place search each build one.
     */
    private fun createGetPlaceGeocodingByPlaceIdUseCase(): GetPlaceGeocodingByPlaceIdUseCase = GetPlaceGeocodingByPlaceIdUseCase(
        (singletonC.bindingProvider87.get() as PlaceRepository),
    )

    /**
     * PlaceRepository only. Find in store and place search each build one.
     */
    private fun createGetPlaceAutocompleteUseCase(): GetPlaceAutocompleteUseCase = GetPlaceAutocompleteUseCase(
        (singletonC.bindingProvider87.get() as PlaceRepository),
    )

    /**
     * bindingProvider170 is cast to AvailabilityInStoreRepository.
     */
    private fun createGetProductAvailabilityInStoresUseCase(): GetProductAvailabilityInStoresUseCase = GetProductAvailabilityInStoresUseCase(
        (singletonC.bindingProvider170.get() as AvailabilityInStoreRepository),
    )

    /**
     * Tracker, dispatch, three place use cases and store availability.
     */
    private fun createFindInStoreViewModelImpl(): FindInStoreViewModelImpl = FindInStoreViewModelImpl(
        singletonC.createAnalyticsTracker(),
        singletonC.createRequireUserInAppDispatchUseCase(),
        createGetPlaceGeocodingByLocationUseCase(),
        createGetPlaceGeocodingByPlaceIdUseCase(),
        createGetPlaceAutocompleteUseCase(),
        createGetProductAvailabilityInStoresUseCase(),
    )

    /**
     * Combines connected-objects config, e-commerce status, CatalogRepository, MeltaLinRepository,
     * HorizonSpeakerRepository and a fresh Sot token use case.
     */
    private fun createGetProductDetailUseCase(): GetProductDetailUseCase = GetProductDetailUseCase(
        createRequireCachedConnectedObjectsConfigUseCase(),
        createGetECommerceStatusUseCase(),
        (singletonC.bindingProvider119.get() as CatalogRepository),
        (singletonC.bindingProvider140.get() as MeltaLinRepository),
        (singletonC.bindingProvider141.get() as HorizonSpeakerRepository),
        createGetSotTokenForTwistUserOrNullUseCase(),
    )

    /**
     * CatalogRepository, feature check and cached config, the same inputs as product availability
     * below.
     */
    private fun createGetProductVariationsAvailabilityUseCase(): GetProductVariationsAvailabilityUseCase = GetProductVariationsAvailabilityUseCase(
        (singletonC.bindingProvider119.get() as CatalogRepository),
        singletonC.createIsFeatureAvailableUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
    )

    /**
     * Same inputs as the variations availability use case, built independently.
     */
    private fun createGetProductAvailabilityUseCase(): GetProductAvailabilityUseCase = GetProductAvailabilityUseCase(
        (singletonC.bindingProvider119.get() as CatalogRepository),
        singletonC.createIsFeatureAvailableUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
    )

    /**
     * LastViewedProductRepository (bindingProvider156) and RecommendedSourceRepository
     * (bindingProvider168).
     */
    private fun createAddLastViewedProductSkuUseCase(): AddLastViewedProductSkuUseCase = AddLastViewedProductSkuUseCase(
        (singletonC.bindingProvider156.get() as LastViewedProductRepository),
        (singletonC.bindingProvider168.get() as RecommendedSourceRepository),
    )

    /**
     * Takes authTokenRepository's value and analyticsProvider's value eagerly, not through a Lazy.
     */
    private fun createGetYmalProductListUseCase(): GetYmalProductListUseCase = GetYmalProductListUseCase(
        (singletonC.bindingProvider127.get() as ProductRepository),
        singletonC.authTokenRepository.get(),
        singletonC.analyticsProvider.get(),
    )

    /**
     * BackInStockRepository from bindingProvider125 and feature check.
     */
    private fun createSubscribeBackInStockUseCase(): SubscribeBackInStockUseCase = SubscribeBackInStockUseCase(
        (singletonC.bindingProvider125.get() as BackInStockRepository),
        singletonC.createIsFeatureAvailableUseCase(),
    )

    /**
     * CartRepository only. It is reached here only through AddProductToCartUseCase.
     */
    private fun createAddProductListToCartUseCase(): AddProductListToCartUseCase = AddProductListToCartUseCase(
        (singletonC.bindingProvider77.get() as CartRepository),
    )

    /**
     * Wraps its own list-adding use case. PDP and beauty VTO each build one.
     */
    private fun createAddProductToCartUseCase(): AddProductToCartUseCase = AddProductToCartUseCase(
        createAddProductListToCartUseCase(),
    )

    /**
     * bindingProvider131 is cast to BeautyConsentRepository, shared with the setter below.
     */
    private fun createHasConsentedBeautyUseCase(): HasConsentedBeautyUseCase = HasConsentedBeautyUseCase(
        (singletonC.bindingProvider131.get() as BeautyConsentRepository),
    )

    /**
     * BeautyConsentRepository only.
     */
    private fun createSetBeautyConsentUseCase(): SetBeautyConsentUseCase = SetBeautyConsentUseCase(
        (singletonC.bindingProvider131.get() as BeautyConsentRepository),
    )

    /**
     * bindingProvider187 is cast to LegalConsentRepository.
     */
    private fun createGetLegalConsentUseCase(): GetLegalConsentUseCase = GetLegalConsentUseCase(
        (singletonC.bindingProvider187.get() as LegalConsentRepository),
    )

    /**
     * ProductRepository from bindingProvider127, like the save and remove customization use cases.
     */
    private fun createGetCustomizationUseCase(): GetCustomizationUseCase = GetCustomizationUseCase(
        (singletonC.bindingProvider127.get() as ProductRepository),
    )

    /**
     * ProductRepository only.
     */
    private fun createSaveCustomizationUseCase(): SaveCustomizationUseCase = SaveCustomizationUseCase(
        (singletonC.bindingProvider127.get() as ProductRepository),
    )

    /**
     * ProductRepository only.
     */
    private fun createRemoveCustomizationUseCase(): RemoveCustomizationUseCase = RemoveCustomizationUseCase(
        (singletonC.bindingProvider127.get() as ProductRepository),
    )

    /**
     * ProductRepository only.
     */
    private fun createGetCrossSellProductListUseCase(): GetCrossSellProductListUseCase = GetCrossSellProductListUseCase(
        (singletonC.bindingProvider127.get() as ProductRepository),
    )

    /**
     * The largest view model here, with 35 arguments in constructor order. savedStateHandle comes
     * first. Product detail, availability, last viewed, size guide, YMAL, back in stock, cart,
     * wishlist, store mode, beauty consent, legal consent, customization and cross-sell use cases
     * follow, together with singletonC objects.
     */
    private fun createPdpViewModelImpl(): PdpViewModelImpl = PdpViewModelImpl(
        savedStateHandle,
        singletonC.createRequireCachedAppConfigUseCase(),
        singletonC.createRequireUserInAppDispatchUseCase(),
        ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
        createUserSessionService(),
        singletonC.createDynatraceMonitor(),
        singletonC.createAnalyticsTracker(),
        singletonC.createAppsFlyerTrackerImpl(),
        singletonC.lvEventSenderProvider.get(),
        singletonC.createIsFeatureAvailableUseCase(),
        createGetECommerceStatusUseCase(),
        createGetProductDetailUseCase(),
        createGetProductVariationsAvailabilityUseCase(),
        createGetProductAvailabilityUseCase(),
        createGetConsentForCustomisationTrackerUseCase(),
        createAddLastViewedProductSkuUseCase(),
        createGetSizeGuideUseCase(),
        createGetYmalProductListUseCase(),
        createSubscribeBackInStockUseCase(),
        createAddProductToCartUseCase(),
        createIsProductInWishlistUseCase(),
        createAddProductToWishlistUseCase(),
        createDeleteProductFromWishlistUseCase(),
        createIsStoreModeStillValidUseCase(),
        createDisableStoreModeUseCase(),
        createHasConsentedBeautyUseCase(),
        createSetBeautyConsentUseCase(),
        createGetLegalConsentUseCase(),
        createGetCustomizationUseCase(),
        createSaveCustomizationUseCase(),
        createRemoveCustomizationUseCase(),
        singletonC.getAccessibilityValueUseCase(),
        singletonC.createContactUsDelegateImpl(),
        createGetCrossSellProductListUseCase(),
        createNotificationBuilder(),
    )

    /**
     * Passes ProductRepository directly and loginStateRepositoryProvider's value, next to the
     * wishlist and cart use cases.
     */
    private fun createBeautyVtoViewModelImpl(): BeautyVtoViewModelImpl = BeautyVtoViewModelImpl(
        savedStateHandle,
        singletonC.loggerProvider.get(),
        createNotificationBuilder(),
        singletonC.loginStateRepositoryProvider.get(),
        createIsProductInWishlistUseCase(),
        createAddProductToWishlistUseCase(),
        createAddProductToCartUseCase(),
        (singletonC.bindingProvider127.get() as ProductRepository),
    )

    /**
     * Writes through consentRepositoryProvider.
     */
    private fun createUpdateConsentForCustomisationTrackerUseCase(): UpdateConsentForCustomisationTrackerUseCase = UpdateConsentForCustomisationTrackerUseCase(
        singletonC.consentRepositoryProvider.get(),
    )

    /**
     * The Application and savedStateHandle come first, then dispatch, permission request, the
     * customisation consent get and update, preferences tracker and the notification preference
     * use cases.
     */
    private fun createPermissionsViewModelImpl(): PermissionsViewModelImpl = PermissionsViewModelImpl(
        ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
        savedStateHandle,
        singletonC.createRequireUserInAppDispatchUseCase(),
        createShouldRequestNotificationsPermissionUseCase(),
        createGetConsentForCustomisationTrackerUseCase(),
        createUpdateConsentForCustomisationTrackerUseCase(),
        singletonC.notificationsPreferencesTrackerProvider.get(),
        createGetNotificationsPreferencesUseCase(),
        singletonC.createAnalyticsTracker(),
        createSaveNotificationsPreferencesUseCase(),
    )

    /**
     * The place autocomplete and geocoding-by-id use cases.
     */
    private fun createPlaceSearchViewModelImpl(): PlaceSearchViewModelImpl = PlaceSearchViewModelImpl(
        createGetPlaceAutocompleteUseCase(),
        createGetPlaceGeocodingByPlaceIdUseCase(),
    )

    /**
     * A fresh GetCatalogUseCase and GetUserExclusiveSalesUseCase. All four PLP view models build
     * one.
     */
    private fun createGetPLPNameUseCase(): GetPLPNameUseCase = GetPLPNameUseCase(
        createGetCatalogUseCase(),
        createGetUserExclusiveSalesUseCase(),
    )

    /**
     * ProductRepository and cached config. Every PLP and PSP view model, and WellaNix detail,
     * build one.
     */
    private fun createGetProductPLPUseCase(): GetProductPLPUseCase = GetProductPLPUseCase(
        (singletonC.bindingProvider127.get() as ProductRepository),
        singletonC.createRequireCachedAppConfigUseCase(),
    )

    /**
     * Holds two GetCatalogUseCase objects, one inside GetPLPNameUseCase and one passed near the
     * end. It also takes FilterCommand from bindingProvider169.
     */
    private fun createPLPCatalogViewModelImpl(): PLPCatalogViewModelImpl = PLPCatalogViewModelImpl(
        savedStateHandle,
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
        singletonC.createAnalyticsTracker(),
        singletonC.lvEventSenderProvider.get(),
        createUserSessionService(),
        createGetPLPNameUseCase(),
        createGetCategoryPLPUseCase(),
        createGetProductPLPUseCase(),
        createGetWishlistUseCase(),
        createIsProductInWishlistUseCase(),
        createAddProductToWishlistUseCase(),
        createDeleteProductFromWishlistUseCase(),
        singletonC.createDynatraceMonitor(),
        (singletonC.bindingProvider169.get() as FilterCommand),
        singletonC.createContactUsDelegateImpl(),
        createGetCatalogUseCase(),
        createNotificationBuilder(),
    )

    /**
     * CatalogRepository, a fresh Sot token use case and cached config.
     */
    private fun createGetExclusivePLPUseCase(): GetExclusivePLPUseCase = GetExclusivePLPUseCase(
        (singletonC.bindingProvider119.get() as CatalogRepository),
        createGetSotTokenForTwistUserOrNullUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
    )

    /**
     * savedStateHandle is the fourth argument here, after dispatch, feature check and tracker.
     */
    private fun createPLPExclusiveViewModelImpl(): PLPExclusiveViewModelImpl = PLPExclusiveViewModelImpl(
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
        singletonC.createAnalyticsTracker(),
        savedStateHandle,
        singletonC.lvEventSenderProvider.get(),
        createUserSessionService(),
        singletonC.createDynatraceMonitor(),
        createGetPLPNameUseCase(),
        createGetWishlistUseCase(),
        createGetExclusivePLPUseCase(),
        createGetProductPLPUseCase(),
        createIsProductInWishlistUseCase(),
        createAddProductToWishlistUseCase(),
        createDeleteProductFromWishlistUseCase(),
        (singletonC.bindingProvider169.get() as FilterCommand),
        createNotificationBuilder(),
        singletonC.createContactUsDelegateImpl(),
    )

    /**
     * CatalogRepository and cached config.
     */
    private fun createGetSkusPLPUseCase(): GetSkusPLPUseCase = GetSkusPLPUseCase(
        (singletonC.bindingProvider119.get() as CatalogRepository),
        singletonC.createRequireCachedAppConfigUseCase(),
    )

    /**
     * Like the exclusive PLP, savedStateHandle comes fourth. Unlike the other PLPs, it takes no
     * FilterCommand.
     */
    private fun createPLPSkusViewModelImpl(): PLPSkusViewModelImpl = PLPSkusViewModelImpl(
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
        singletonC.createAnalyticsTracker(),
        savedStateHandle,
        singletonC.lvEventSenderProvider.get(),
        createUserSessionService(),
        singletonC.createDynatraceMonitor(),
        createGetPLPNameUseCase(),
        createGetSkusPLPUseCase(),
        createGetProductPLPUseCase(),
        createGetWishlistUseCase(),
        createIsProductInWishlistUseCase(),
        createAddProductToWishlistUseCase(),
        createDeleteProductFromWishlistUseCase(),
        createNotificationBuilder(),
        singletonC.createContactUsDelegateImpl(),
    )

    /**
     * Adds the RMS code and both store-mode checks to the catalog PLP's inputs, with
     * savedStateHandle first.
     */
    private fun createPLPStoreModeViewModelImpl(): PLPStoreModeViewModelImpl = PLPStoreModeViewModelImpl(
        savedStateHandle,
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
        singletonC.createAnalyticsTracker(),
        singletonC.lvEventSenderProvider.get(),
        createUserSessionService(),
        createGetPLPNameUseCase(),
        createGetCategoryPLPUseCase(),
        createGetProductPLPUseCase(),
        createGetWishlistUseCase(),
        createIsProductInWishlistUseCase(),
        createAddProductToWishlistUseCase(),
        createDeleteProductFromWishlistUseCase(),
        createGetRmsCodeUseCase(),
        createIsStoreModeStillValidUseCase(),
        createDisableStoreModeUseCase(),
        singletonC.createDynatraceMonitor(),
        (singletonC.bindingProvider169.get() as FilterCommand),
        createNotificationBuilder(),
        singletonC.createContactUsDelegateImpl(),
    )

    /**
     * Takes no savedStateHandle. The search PLP replaces the category PLP used by the store-mode
     * PLP.
     */
    private fun createPSPStoreModeViewModelImpl(): PSPStoreModeViewModelImpl = PSPStoreModeViewModelImpl(
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
        singletonC.createAnalyticsTracker(),
        createUserSessionService(),
        singletonC.lvEventSenderProvider.get(),
        createGetSearchPLPUseCase(),
        createGetProductPLPUseCase(),
        createGetWishlistUseCase(),
        createIsProductInWishlistUseCase(),
        createAddProductToWishlistUseCase(),
        createDeleteProductFromWishlistUseCase(),
        createGetRmsCodeUseCase(),
        createIsStoreModeStillValidUseCase(),
        createDisableStoreModeUseCase(),
        singletonC.createDynatraceMonitor(),
        (singletonC.bindingProvider169.get() as FilterCommand),
        createNotificationBuilder(),
        singletonC.createContactUsDelegateImpl(),
    )

    /**
     * SearchHistoryRepository only. PSP and search each build one.
     */
    private fun createAddSearchHistoryProductUseCase(): AddSearchHistoryProductUseCase = AddSearchHistoryProductUseCase(
        (singletonC.bindingProvider155.get() as SearchHistoryRepository),
    )

    /**
     * Like PSP store mode without the store-mode use cases, plus search-history product adding.
     */
    private fun createPSPViewModelImpl(): PSPViewModelImpl = PSPViewModelImpl(
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
        singletonC.createAnalyticsTracker(),
        createAddSearchHistoryProductUseCase(),
        createUserSessionService(),
        singletonC.lvEventSenderProvider.get(),
        createGetSearchPLPUseCase(),
        createGetProductPLPUseCase(),
        createGetWishlistUseCase(),
        createIsProductInWishlistUseCase(),
        createAddProductToWishlistUseCase(),
        createDeleteProductFromWishlistUseCase(),
        singletonC.createDynatraceMonitor(),
        (singletonC.bindingProvider169.get() as FilterCommand),
        createNotificationBuilder(),
        singletonC.createContactUsDelegateImpl(),
    )

    /**
     * bindingProvider191 is cast to PortalRepository.
     */
    private fun createGetPortalSliderFeedUseCase(): GetPortalSliderFeedUseCase = GetPortalSliderFeedUseCase(
        (singletonC.bindingProvider191.get() as PortalRepository),
    )

    /**
     * savedStateHandle is third, after the feed use case and tracker.
     */
    private fun createPortalSliderViewModelImpl(): PortalSliderViewModelImpl = PortalSliderViewModelImpl(
        createGetPortalSliderFeedUseCase(),
        singletonC.createAnalyticsTracker(),
        savedStateHandle,
        singletonC.getAccessibilityValueUseCase(),
    )

    /**
     * Consent repository plus a fresh RemoveLastViewedProductListUseCase.
     */
    private fun createSetConsentsUseCase(): SetConsentsUseCase = SetConsentsUseCase(
        singletonC.consentRepositoryProvider.get(),
        createRemoveLastViewedProductListUseCase(),
    )

    /**
     * Rebuilds the privacy-related tools initializer, including new Dynatrace and Facebook
     * repository objects. It also takes the consent, permission and PIPL use cases.
     */
    private fun createPrivacyViewModelImpl(): PrivacyViewModelImpl = PrivacyViewModelImpl(
        ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
        singletonC.createAnalyticsTracker(),
        createGetConsentTypeUseCase(),
        createGetConsentListUseCase(),
        createShouldRequestNotificationsPermissionUseCase(),
        createSetNotificationsPermissionAskedUseCase(),
        createSetPiplCbdtAgreementUseCase(),
        createGetPiplCbdtAgreementUseCase(),
        createSetConsentsUseCase(),
        createInitializePrivacyRelatedToolsUseCase(),
        singletonC.lvEventSenderProvider.get(),
        singletonC.loggerProvider.get(),
        singletonC.createIsFeatureAvailableUseCase(),
    )

    /**
     * Wraps the analytics tracker.
     */
    private fun createReinsuranceTracker(): ReinsuranceTracker = ReinsuranceTracker(
        singletonC.createAnalyticsTracker(),
    )

    /**
     * CatalogRepository only.
     */
    private fun createGetReinsuranceUseCase(): GetReinsuranceUseCase = GetReinsuranceUseCase(
        (singletonC.bindingProvider119.get() as CatalogRepository),
    )

    /**
     * Logger, reinsurance tracker and use case.
     */
    private fun createReinsuranceViewModelImpl(): ReinsuranceViewModelImpl = ReinsuranceViewModelImpl(
        singletonC.loggerProvider.get(),
        createReinsuranceTracker(),
        createGetReinsuranceUseCase(),
    )

    /**
     * CareServicesBffRepository only.
     */
    private fun createGetCareServiceListBffUseCase(): GetCareServiceListBffUseCase = GetCareServiceListBffUseCase(
        (singletonC.bindingProvider157.get() as CareServicesBffRepository),
    )

    /**
     * bindingProvider132 is cast to RepairRepository, plus dispatch. Repair and repair Bff each
     * build one.
     */
    private fun createGetRepairStatusMapUseCase(): GetRepairStatusMapUseCase = GetRepairStatusMapUseCase(
        (singletonC.bindingProvider132.get() as RepairRepository),
        singletonC.createRequireUserInAppDispatchUseCase(),
    )

    /**
     * savedStateHandle first. The list, detail and cancel Bff use cases and the repair status map
     * sit among singletonC objects.
     */
    private fun createRepairBffViewModelImpl(): RepairBffViewModelImpl = RepairBffViewModelImpl(
        savedStateHandle,
        singletonC.loggerProvider.get(),
        singletonC.createAnalyticsTracker(),
        singletonC.createDynatraceMonitor(),
        singletonC.lvEventSenderProvider.get(),
        singletonC.createIsFeatureAvailableUseCase(),
        createGetCareServiceListBffUseCase(),
        createGetCareServiceDetailBffUseCase(),
        createCancelCareServiceBffUseCase(),
        createGetRepairStatusMapUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.createContactUsDelegateImpl(),
        createNotificationBuilder(),
    )

    /**
     * CatalogRepository only. Repair, TelneTix, wardrobing detail and look, wishlist and WellaNix
     * detail each build one.
     */
    private fun createGetSkusProductsListUseCase(): GetSkusProductsListUseCase = GetSkusProductsListUseCase(
        (singletonC.bindingProvider119.get() as CatalogRepository),
    )

    /**
     * savedStateHandle first, then the SKU products, care service list, by-id and update, and
     * repair status map use cases.
     */
    private fun createRepairViewModelImpl(): RepairViewModelImpl = RepairViewModelImpl(
        savedStateHandle,
        singletonC.loggerProvider.get(),
        singletonC.createAnalyticsTracker(),
        singletonC.createDynatraceMonitor(),
        singletonC.lvEventSenderProvider.get(),
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
        createGetSkusProductsListUseCase(),
        createGetCareServiceListUseCase(),
        createGetCareServiceByIdUseCase(),
        createUpdateCareServiceUseCase(),
        createGetRepairStatusMapUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
        singletonC.createContactUsDelegateImpl(),
        createNotificationBuilder(),
    )

    /**
     * Cached config and RepairRepository.
     */
    private fun createGetRepairCancellationReasonUseCase(): GetRepairCancellationReasonUseCase = GetRepairCancellationReasonUseCase(
        singletonC.createRequireCachedAppConfigUseCase(),
        (singletonC.bindingProvider132.get() as RepairRepository),
    )

    /**
     * savedStateHandle, tracker and cancellation reason use case.
     */
    private fun createCancellationReasonsViewModelImpl(): CancellationReasonsViewModelImpl = CancellationReasonsViewModelImpl(
        savedStateHandle,
        singletonC.createAnalyticsTracker(),
        createGetRepairCancellationReasonUseCase(),
    )

    /**
     * savedStateHandle and tracker only.
     */
    private fun createCancellationReasonsBffViewModelImpl(): CancellationReasonsBffViewModelImpl = CancellationReasonsBffViewModelImpl(
        savedStateHandle,
        singletonC.createAnalyticsTracker(),
    )

    /**
     * CameraRepository from bindingProvider178, shared by all three QR scan use cases and QR
     * identification.
     */
    private fun createHasCompletedQrCodeScanTutorialUseCase(): HasCompletedQrCodeScanTutorialUseCase = HasCompletedQrCodeScanTutorialUseCase(
        (singletonC.bindingProvider178.get() as CameraRepository),
    )

    /**
     * CameraRepository only.
     */
    private fun createSetHasCompletedQrCodeScanTutorialUseCase(): SetHasCompletedQrCodeScanTutorialUseCase = SetHasCompletedQrCodeScanTutorialUseCase(
        (singletonC.bindingProvider178.get() as CameraRepository),
    )

    /**
     * CameraRepository only.
     */
    private fun createScanQRCodeUseCase(): ScanQRCodeUseCase = ScanQRCodeUseCase(
        (singletonC.bindingProvider178.get() as CameraRepository),
    )

    /**
     * Reads bindingProvider178 four times per build, through the three scan use cases and QR
     * identification. savedStateHandle is the last argument.
     */
    private fun createQrCodeScanViewModelImpl(): QrCodeScanViewModelImpl = QrCodeScanViewModelImpl(
        singletonC.loggerProvider.get(),
        createHasCompletedQrCodeScanTutorialUseCase(),
        createSetHasCompletedQrCodeScanTutorialUseCase(),
        createScanQRCodeUseCase(),
        createIdentifyQRCodeUseCase(),
        singletonC.jsonProvider.get(),
        savedStateHandle,
    )

    /**
     * SearchHistoryRepository only.
     */
    private fun createGetSearchHistoryUseCase(): GetSearchHistoryUseCase = GetSearchHistoryUseCase(
        (singletonC.bindingProvider155.get() as SearchHistoryRepository),
    )

    /**
     * CatalogRepository and cached config.
     */
    private fun createGetProductListBySkusUseCase(): GetProductListBySkusUseCase = GetProductListBySkusUseCase(
        (singletonC.bindingProvider119.get() as CatalogRepository),
        singletonC.createRequireCachedAppConfigUseCase(),
    )

    /**
     * SearchRepository from bindingProvider185.
     */
    private fun createGetTrendingListUseCase(): GetTrendingListUseCase = GetTrendingListUseCase(
        (singletonC.bindingProvider185.get() as SearchRepository),
    )

    /**
     * SearchHistoryRepository only.
     */
    private fun createAddSearchHistoryTextualUseCase(): AddSearchHistoryTextualUseCase = AddSearchHistoryTextualUseCase(
        (singletonC.bindingProvider155.get() as SearchHistoryRepository),
    )

    /**
     * SearchRepository only.
     */
    private fun createGetAutocompleteListUseCase(): GetAutocompleteListUseCase = GetAutocompleteListUseCase(
        (singletonC.bindingProvider185.get() as SearchRepository),
    )

    /**
     * SearchRepository only.
     */
    private fun createGetLiveSearchUseCase(): GetLiveSearchUseCase = GetLiveSearchUseCase(
        (singletonC.bindingProvider185.get() as SearchRepository),
    )

    /**
     * Nine search use cases, in constructor order, between the singletonC objects at each end.
     */
    private fun createSearchViewModelImpl(): SearchViewModelImpl = SearchViewModelImpl(
        singletonC.loggerProvider.get(),
        singletonC.createAnalyticsTracker(),
        singletonC.createRequireUserInAppDispatchUseCase(),
        createGetSearchHistoryUseCase(),
        createGetProductListBySkusUseCase(),
        createUpdateSearchHistoryUseCase(),
        createGetTrendingListUseCase(),
        createAddSearchHistoryProductUseCase(),
        createAddSearchHistoryTextualUseCase(),
        createGetAutocompleteListUseCase(),
        createGetLiveSearchUseCase(),
        singletonC.createDynatraceMonitor(),
    )

    /**
     * bindingProvider210 is cast to SpotlightRepository, shared by all four spotlight use cases.
     */
    private fun createPreCacheUseCase(): PreCacheUseCase = PreCacheUseCase(
        (singletonC.bindingProvider210.get() as SpotlightRepository),
    )

    /**
     * SpotlightRepository only.
     */
    private fun createListenPreCacheUseCase(): ListenPreCacheUseCase = ListenPreCacheUseCase(
        (singletonC.bindingProvider210.get() as SpotlightRepository),
    )

    /**
     * SpotlightRepository only.
     */
    private fun createCancelCacheUseCase(): CancelCacheUseCase = CancelCacheUseCase(
        (singletonC.bindingProvider210.get() as SpotlightRepository),
    )

    /**
     * SpotlightRepository only.
     */
    private fun createGetSpotlightUseCase(): GetSpotlightUseCase = GetSpotlightUseCase(
        (singletonC.bindingProvider210.get() as SpotlightRepository),
    )

    /**
     * DoubleCheck.lazy over bindingProvider206 defers getting SharedPreferences until the view
     * model first reads it.
     */
    private fun createSpotlightViewModelImpl(): SpotlightViewModelImpl = SpotlightViewModelImpl(
        ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
        savedStateHandle,
        DoubleCheck.lazy<SharedPreferences>(singletonC.bindingProvider206),
        singletonC.loggerProvider.get(),
        singletonC.createAnalyticsTracker(),
        createPreCacheUseCase(),
        createListenPreCacheUseCase(),
        createCancelCacheUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
        createGetSpotlightUseCase(),
        createGetProductShortListUseCase(),
    )

    /**
     * CatalogRepository only.
     */
    private fun createGetCatalogStoreModeUseCase(): GetCatalogStoreModeUseCase = GetCatalogStoreModeUseCase(
        (singletonC.bindingProvider119.get() as CatalogRepository),
    )

    /**
     * StoreModeRepository from bindingProvider134.
     */
    private fun createEnableStoreModeUseCase(): EnableStoreModeUseCase = EnableStoreModeUseCase(
        (singletonC.bindingProvider134.get() as StoreModeRepository),
    )

    /**
     * StoreModeRepository plus singletonC.getProfileUseCase.
     */
    private fun createGetStoreModeInfoUseCase(): GetStoreModeInfoUseCase = GetStoreModeInfoUseCase(
        (singletonC.bindingProvider134.get() as StoreModeRepository),
        singletonC.getProfileUseCase(),
    )

    /**
     * StoreModeRepository only.
     */
    private fun createGetStoreModeValidityUseCase(): GetStoreModeValidityUseCase = GetStoreModeValidityUseCase(
        (singletonC.bindingProvider134.get() as StoreModeRepository),
    )

    /**
     * WishlistRepository only.
     */
    private fun createGetLocalWishlistSummaryUseCase(): GetLocalWishlistSummaryUseCase = GetLocalWishlistSummaryUseCase(
        (singletonC.bindingProvider105.get() as WishlistRepository),
    )

    /**
     * Takes both GetStoreModeValidityUseCase and IsStoreModeStillValidUseCase, along with the
     * enable, disable, info, RMS code, catalog and wishlist use cases.
     */
    private fun createStoreModeViewModelImpl(): StoreModeViewModelImpl = StoreModeViewModelImpl(
        savedStateHandle,
        singletonC.loggerProvider.get(),
        singletonC.createAnalyticsTracker(),
        singletonC.lvEventSenderProvider.get(),
        createGetRmsCodeUseCase(),
        createGetCatalogStoreModeUseCase(),
        createUserSessionService(),
        createEnableStoreModeUseCase(),
        createGetStoreModeInfoUseCase(),
        createDisableStoreModeUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
        createGetStoreModeValidityUseCase(),
        createGetWishlistUseCase(),
        createIsStoreModeStillValidUseCase(),
        createGetLocalWishlistSummaryUseCase(),
    )

    /**
     * bindingProvider213 is cast to StoryRepository.
     */
    private fun createGetStoryUseCase(): GetStoryUseCase = GetStoryUseCase(
        (singletonC.bindingProvider213.get() as StoryRepository),
    )

    /**
     * savedStateHandle is last here, after story, accessibility values and tracker.
     */
    private fun createStoryViewModelImpl(): StoryViewModelImpl = StoryViewModelImpl(
        createGetStoryUseCase(),
        createGetAllAccessibilityValuesUseCase(),
        singletonC.createAnalyticsTracker(),
        savedStateHandle,
    )

    /**
     * Nests its own GetLiveVideoUseCase.
     */
    private fun createUpdateSydaViaWithLiveEventDataUseCase(): UpdateSydaViaWithLiveEventDataUseCase = UpdateSydaViaWithLiveEventDataUseCase(
        createGetLiveVideoUseCase(),
    )

    /**
     * Reads FeedRepository from bindingProvider164, the same binding as the feed use cases.
     */
    private fun createGetSydaViaUseCase(): GetSydaViaUseCase = GetSydaViaUseCase(
        (singletonC.bindingProvider164.get() as FeedRepository),
        createUpdateSydaViaWithLiveEventDataUseCase(),
        createGetUserExclusiveSalesUseCase(),
    )

    /**
     * AppLinkRepository only.
     */
    private fun createGetValmeFenToLaunchUseCase(): GetValmeFenToLaunchUseCase = GetValmeFenToLaunchUseCase(
        (singletonC.bindingProvider145.get() as AppLinkRepository),
    )

    /**
     * RecommendedSourceRepository from bindingProvider168, the same binding that
     * AddLastViewedProductSkuUseCase reads.
     */
    private fun createGetRecommendedSourceUseCase(): GetRecommendedSourceUseCase = GetRecommendedSourceUseCase(
        (singletonC.bindingProvider168.get() as RecommendedSourceRepository),
    )

    /**
     * Takes 22 arguments, including the calendar get, update and remove use cases directly, rather
     * than through a CalendarManager. The graph holds two GetLiveVideoUseCase objects.
     */
    private fun createSydaViaViewModelImpl(): SydaViaViewModelImpl = SydaViaViewModelImpl(
        ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
        singletonC.loggerProvider.get(),
        singletonC.createDynatraceMonitor(),
        singletonC.createAnalyticsTracker(),
        singletonC.createContactUsDelegateImpl(),
        createNotificationBuilder(),
        createGetSydaViaUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
        createGetLiveVideoUseCase(),
        createGetCalendarEventsUseCase(),
        createUpdateCalendarEventsUseCase(),
        createRemoveCalendarEventUseCase(),
        createGetValmeFenToLaunchUseCase(),
        createListenToLastViewedProductSkuListUseCase(),
        createRemoveSkuFromLastViewedProductListUseCase(),
        createGetProductShortListUseCase(),
        createGetRecommendedSourceUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.getProfileUseCase(),
        createUserSessionService(),
        singletonC.notificationsManagerProvider.get(),
    )

    /**
     * savedStateHandle, tracker, feature check and notification builder.
     */
    private fun createSylaLixViewModelImpl(): SylaLixViewModelImpl = SylaLixViewModelImpl(
        savedStateHandle,
        singletonC.createAnalyticsTracker(),
        singletonC.createIsFeatureAvailableUseCase(),
        createNotificationBuilder(),
    )

    /**
     * bindingProvider172 is cast to TelneTixRepository. TelneTix and the-look TelneTix each build
     * one.
     */
    private fun createGetTelneTixDetailByKeyUseCase(): GetTelneTixDetailByKeyUseCase = GetTelneTixDetailByKeyUseCase(
        (singletonC.bindingProvider172.get() as TelneTixRepository),
    )

    /**
     * bindingProvider174 is cast to LandingPageRepository.
     */
    private fun createGetLandingPageDetailsByIdUseCase(): GetLandingPageDetailsByIdUseCase = GetLandingPageDetailsByIdUseCase(
        (singletonC.bindingProvider174.get() as LandingPageRepository),
    )

    /**
     * bindingProvider176 is cast to Model3dAssetRepository.
     */
    private fun createGetModel3dAssetUseCase(): GetModel3dAssetUseCase = GetModel3dAssetUseCase(
        (singletonC.bindingProvider176.get() as Model3dAssetRepository),
    )

    /**
     * Gets its controller from its own call to singletonC.createAudioPlayerControllerImpl. It is
     * used only by TelneTix.
     */
    private fun createAddMediaItemUseCase(): AddMediaItemUseCase = AddMediaItemUseCase(
        singletonC.createAudioPlayerControllerImpl(),
    )

    /**
     * savedStateHandle first, then 19 more arguments, including detail, SKU products, wishlist,
     * landing page, 3D asset, pass app-link builder and media-item use cases.
     */
    private fun createTelneTixViewModelImpl(): TelneTixViewModelImpl = TelneTixViewModelImpl(
        savedStateHandle,
        singletonC.loggerProvider.get(),
        ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
        singletonC.createAnalyticsTracker(),
        singletonC.createIsFeatureAvailableUseCase(),
        createGetTelneTixDetailByKeyUseCase(),
        createGetSkusProductsListUseCase(),
        createIsProductInWishlistUseCase(),
        createAddProductToWishlistUseCase(),
        createDeleteProductFromWishlistUseCase(),
        createGetLandingPageDetailsByIdUseCase(),
        createUserSessionService(),
        singletonC.lvEventSenderProvider.get(),
        createGetModel3dAssetUseCase(),
        createPassAppLinkBuilder(),
        createAddMediaItemUseCase(),
        singletonC.getAccessibilityValueUseCase(),
        singletonC.createDynatraceMonitor(),
        createNotificationBuilder(),
        singletonC.createRequireUserInAppDispatchUseCase(),
    )

    /**
     * The confirmation details use case comes from singletonC. The ChatCoordinator is cast from
     * bindingProvider72.
     */
    private fun createThankYouViewModelImpl(): ThankYouViewModelImpl = ThankYouViewModelImpl(
        savedStateHandle,
        singletonC.getConfirmationDetailsUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
        (singletonC.bindingProvider72.get() as ChatCoordinator),
        singletonC.createAnalyticsTracker(),
        singletonC.createAppsFlyerTrackerImpl(),
    )

    /**
     * The Application and savedStateHandle come first, then link builder, tracker and detail use
     * case.
     */
    private fun createTheLookTelneTixViewModelImpl(): TheLookTelneTixViewModelImpl = TheLookTelneTixViewModelImpl(
        ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
        savedStateHandle,
        createPassAppLinkBuilder(),
        singletonC.createAnalyticsTracker(),
        createGetTelneTixDetailByKeyUseCase(),
    )

    /**
     * savedStateHandle, tracker and logger.
     */
    private fun createVideoViewModelImpl(): VideoViewModelImpl = VideoViewModelImpl(
        savedStateHandle,
        singletonC.createAnalyticsTracker(),
        singletonC.loggerProvider.get(),
    )

    /**
     * Cached config, the language tag use case and WardrobingRepository from bindingProvider194.
     */
    private fun createGetWardrobingUseCase(): GetWardrobingUseCase = GetWardrobingUseCase(
        singletonC.createRequireCachedAppConfigUseCase(),
        singletonC.getLanguageTagOfFacadeMyLVApiUrlUseCase(),
        (singletonC.bindingProvider194.get() as WardrobingRepository),
    )

    /**
     * Same inputs as GetWardrobingUseCase, built independently.
     */
    private fun createGetPublicWardrobingUseCase(): GetPublicWardrobingUseCase = GetPublicWardrobingUseCase(
        singletonC.createRequireCachedAppConfigUseCase(),
        singletonC.getLanguageTagOfFacadeMyLVApiUrlUseCase(),
        (singletonC.bindingProvider194.get() as WardrobingRepository),
    )

    /**
     * ProductRepository only.
     */
    private fun createGetProductShortUseCase(): GetProductShortUseCase = GetProductShortUseCase(
        (singletonC.bindingProvider127.get() as ProductRepository),
    )

    /**
     * Cached config and WardrobingRepository.
     */
    private fun createPostInteractionUseCase(): PostInteractionUseCase = PostInteractionUseCase(
        singletonC.createRequireCachedAppConfigUseCase(),
        (singletonC.bindingProvider194.get() as WardrobingRepository),
    )

    /**
     * Same inputs as post interaction.
     */
    private fun createDeleteInteractionUseCase(): DeleteInteractionUseCase = DeleteInteractionUseCase(
        singletonC.createRequireCachedAppConfigUseCase(),
        (singletonC.bindingProvider194.get() as WardrobingRepository),
    )

    /**
     * Combines both wardrobing getters, SKU products, product short, both interaction use cases,
     * session, link builder and notification builder.
     */
    private fun createWardrobingDetailViewModelImpl(): WardrobingDetailViewModelImpl = WardrobingDetailViewModelImpl(
        singletonC.loggerProvider.get(),
        ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
        singletonC.createAnalyticsTracker(),
        singletonC.createRequireUserInAppDispatchUseCase(),
        createGetWardrobingUseCase(),
        createGetPublicWardrobingUseCase(),
        createGetSkusProductsListUseCase(),
        createGetProductShortUseCase(),
        createPostInteractionUseCase(),
        createDeleteInteractionUseCase(),
        createUserSessionService(),
        createPassAppLinkBuilder(),
        createNotificationBuilder(),
    )

    /**
     * WardrobingRepository only. The wardrobing list and services view models each build one.
     */
    private fun createGetWardrobingListUseCase(): GetWardrobingListUseCase = GetWardrobingListUseCase(
        (singletonC.bindingProvider194.get() as WardrobingRepository),
    )

    /**
     * Logger, tracker, dispatch, list use case and feature check.
     */
    private fun createWardrobingListViewModelImpl(): WardrobingListViewModelImpl = WardrobingListViewModelImpl(
        singletonC.loggerProvider.get(),
        singletonC.createAnalyticsTracker(),
        singletonC.createRequireUserInAppDispatchUseCase(),
        createGetWardrobingListUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
    )

    /**
     * Logger, tracker, notification builder, SKU products, both interaction use cases and session.
     */
    private fun createWardrobingLookViewModelImpl(): WardrobingLookViewModelImpl = WardrobingLookViewModelImpl(
        singletonC.loggerProvider.get(),
        singletonC.createAnalyticsTracker(),
        createNotificationBuilder(),
        createGetSkusProductsListUseCase(),
        createPostInteractionUseCase(),
        createDeleteInteractionUseCase(),
        createUserSessionService(),
    )

    /**
     * Reads userPreferencesRepositoryProvider.
     */
    private fun createGetCachedAccessTokenUseCase(): GetCachedAccessTokenUseCase = GetCachedAccessTokenUseCase(
        singletonC.userPreferencesRepositoryProvider.get(),
    )

    /**
     * Session, dispatch, config, session refresh, consent list, tracker, contact delegate, cached
     * user id and access token, and checkout URL.
     */
    private fun createWebViewViewModel(): WebViewViewModel = WebViewViewModel(
        createUserSessionService(),
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
        createRefreshFacadeUserSessionUseCase(),
        createGetConsentListUseCase(),
        singletonC.createAnalyticsTracker(),
        singletonC.createContactUsDelegateImpl(),
        createGetCachedUserIdUseCase(),
        createGetCachedAccessTokenUseCase(),
        createGetCheckoutUrlUseCase(),
    )

    /**
     * Dispatch, authTokenRepository's value and WishlistRepository.
     */
    private fun createShareWishlistContentUseCase(): ShareWishlistContentUseCase = ShareWishlistContentUseCase(
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.authTokenRepository.get(),
        (singletonC.bindingProvider105.get() as WishlistRepository),
    )

    /**
     * The Application, singletonC objects, wishlist get, delete and share, store-mode checks, SKU
     * products and RMS code.
     */
    private fun createWishlistViewModelImpl(): WishlistViewModelImpl = WishlistViewModelImpl(
        ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
        singletonC.loggerProvider.get(),
        singletonC.createDynatraceMonitor(),
        singletonC.lvEventSenderProvider.get(),
        singletonC.createAnalyticsTracker(),
        singletonC.createRequireUserInAppDispatchUseCase(),
        createGetWishlistUseCase(),
        createDeleteProductFromWishlistUseCase(),
        createIsStoreModeStillValidUseCase(),
        createDisableStoreModeUseCase(),
        singletonC.getProfileUseCase(),
        createShareWishlistContentUseCase(),
        createGetSkusProductsListUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
        createGetRmsCodeUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
        createNotificationBuilder(),
        singletonC.createContactUsDelegateImpl(),
    )

    /**
     * bindingProvider189 is cast to WellaNixRepository. Services and WellaNix each build one.
     */
    private fun createGetWellaNixListUseCase(): GetWellaNixListUseCase = GetWellaNixListUseCase(
        (singletonC.bindingProvider189.get() as WellaNixRepository),
    )

    /**
     * The Application first, then session, trackers, dispatch, feature check, wardrobing list,
     * care services, profile, appointments, config, WellaNix list, contact delegate and pass
     * eligibility.
     */
    private fun createServicesViewModelImpl(): ServicesViewModelImpl = ServicesViewModelImpl(
        ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
        singletonC.loggerProvider.get(),
        createUserSessionService(),
        singletonC.createAnalyticsTracker(),
        singletonC.createAppsFlyerTrackerImpl(),
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.createIsFeatureAvailableUseCase(),
        createGetWardrobingListUseCase(),
        createGetCareServiceListUseCase(),
        singletonC.getProfileUseCase(),
        createGetOnlineStoreAppointmentListUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
        createGetWellaNixListUseCase(),
        singletonC.createContactUsDelegateImpl(),
        createCheckEligibilityForPassUseCase(),
    )

    /**
     * WellaNixRepository only.
     */
    private fun createGetWellaNixDetailUseCase(): GetWellaNixDetailUseCase = GetWellaNixDetailUseCase(
        (singletonC.bindingProvider189.get() as WellaNixRepository),
    )

    /**
     * savedStateHandle first. The wishlist, detail, SKU products and product PLP use cases follow
     * among singletonC objects.
     */
    private fun createWellaNixDetailViewModelImpl(): WellaNixDetailViewModelImpl = WellaNixDetailViewModelImpl(
        savedStateHandle,
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.loggerProvider.get(),
        singletonC.lvEventSenderProvider.get(),
        ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
        createUserSessionService(),
        createGetWishlistUseCase(),
        createAddProductToWishlistUseCase(),
        createDeleteProductFromWishlistUseCase(),
        singletonC.createDynatraceMonitor(),
        singletonC.createAnalyticsTracker(),
        createNotificationBuilder(),
        createGetWellaNixDetailUseCase(),
        createGetSkusProductsListUseCase(),
        singletonC.createRequireCachedAppConfigUseCase(),
        createIsProductInWishlistUseCase(),
        singletonC.createContactUsDelegateImpl(),
        createGetProductPLPUseCase(),
    )

    /**
     * Dispatch, logger, WellaNix list use case and contact delegate.
     */
    private fun createWellaNixViewModelImpl(): WellaNixViewModelImpl = WellaNixViewModelImpl(
        singletonC.createRequireUserInAppDispatchUseCase(),
        singletonC.loggerProvider.get(),
        createGetWellaNixListUseCase(),
        singletonC.createContactUsDelegateImpl(),
    )

    /**
     * The function references take the component as their parameter, so this single companion map
     * serves every ViewModelCImpl instance. To add a view model, write a create method and add its
     * class here; getHiltViewModelMap and viewModelKeys both read from this map.
     */
    companion object {
        // Each view model the component builds, with the create method that builds it.
        private val factories: Map<Class<*>, (ViewModelCImpl) -> ViewModel> = mapOf(
            SplashScreenViewModelImpl::class.java to ViewModelCImpl::createSplashScreenViewModelImpl,
            ForceUpdateViewModelImpl::class.java to ViewModelCImpl::createForceUpdateViewModelImpl,
            MaintenanceViewModelImpl::class.java to ViewModelCImpl::createMaintenanceViewModelImpl,
            DeepLinkDispatcherViewModel::class.java to ViewModelCImpl::createDeepLinkDispatcherViewModel,
            LinkViewModelImpl::class.java to ViewModelCImpl::createLinkViewModelImpl,
            FashionShowWebViewViewModel::class.java to ViewModelCImpl::createFashionShowWebViewViewModel,
            AddressAutocompleteViewModelImpl::class.java to ViewModelCImpl::createAddressAutocompleteViewModelImpl,
            AddressBookViewModelImpl::class.java to ViewModelCImpl::createAddressBookViewModelImpl,
            AddressEditorViewModelImpl::class.java to ViewModelCImpl::createAddressEditorViewModelImpl,
            EditAvatarViewModelImpl::class.java to ViewModelCImpl::createEditAvatarViewModelImpl,
            InboxViewModelImpl::class.java to ViewModelCImpl::createInboxViewModelImpl,
            QRCodeViewModelImpl::class.java to ViewModelCImpl::createQRCodeViewModelImpl,
            MyInformationViewModelImpl::class.java to ViewModelCImpl::createMyInformationViewModelImpl,
            UserWorldwideIdViewModelImpl::class.java to ViewModelCImpl::createUserWorldwideIdViewModelImpl,
            AudioPlayerViewModelImpl::class.java to ViewModelCImpl::createAudioPlayerViewModelImpl,
            AuthenticationViewModelImpl::class.java to ViewModelCImpl::createAuthenticationViewModelImpl,
            ForgetPasswordViewModelImpl::class.java to ViewModelCImpl::createForgetPasswordViewModelImpl,
            GoogleSignInRegisterViewModelImpl::class.java to ViewModelCImpl::createGoogleSignInRegisterViewModelImpl,
            GoogleSignInViewModelImpl::class.java to ViewModelCImpl::createGoogleSignInViewModelImpl,
            NativeLoginViewModelImpl::class.java to ViewModelCImpl::createNativeLoginViewModelImpl,
            NativeRegisterViewModelImpl::class.java to ViewModelCImpl::createNativeRegisterViewModelImpl,
            SocialLoginViewModelImpl::class.java to ViewModelCImpl::createSocialLoginViewModelImpl,
            SocialRegisterViewModelImpl::class.java to ViewModelCImpl::createSocialRegisterViewModelImpl,
            WelcomeViewModelImpl::class.java to ViewModelCImpl::createWelcomeViewModelImpl,
            NativeCartViewModelImpl::class.java to ViewModelCImpl::createNativeCartViewModelImpl,
            GiftMessageViewModelImpl::class.java to ViewModelCImpl::createGiftMessageViewModelImpl,
            CatalogRoutingViewModelImpl::class.java to ViewModelCImpl::createCatalogRoutingViewModelImpl,
            CatalogViewModelImpl::class.java to ViewModelCImpl::createCatalogViewModelImpl,
            QuaroVoViewModelImpl::class.java to ViewModelCImpl::createQuaroVoViewModelImpl,
            CertificateViewModelImpl::class.java to ViewModelCImpl::createCertificateViewModelImpl,
            AddCertificateViewModelImpl::class.java to ViewModelCImpl::createAddCertificateViewModelImpl,
            CertificateTransferViewModelImpl::class.java to ViewModelCImpl::createCertificateTransferViewModelImpl,
            CertificateNfcScanViewModelImpl::class.java to ViewModelCImpl::createCertificateNfcScanViewModelImpl,
            FaqViewModel::class.java to ViewModelCImpl::createFaqViewModel,
            FaqCategoriesViewModel::class.java to ViewModelCImpl::createFaqCategoriesViewModel,
            ConnectivityViewModel::class.java to ViewModelCImpl::createConnectivityViewModel,
            LightUpDetailViewModel::class.java to ViewModelCImpl::createLightUpDetailViewModel,
            DeviceDetectedViewModel::class.java to ViewModelCImpl::createDeviceDetectedViewModel,
            LightUpScanViewModel::class.java to ViewModelCImpl::createLightUpScanViewModel,
            KeepAllDetailViewModel::class.java to ViewModelCImpl::createKeepAllDetailViewModel,
            SneakerDetailViewModel::class.java to ViewModelCImpl::createSneakerDetailViewModel,
            WifiDeviceDetailViewModelImpl::class.java to ViewModelCImpl::createWifiDeviceDetailViewModelImpl,
            ConnectToWifiViewModelImpl::class.java to ViewModelCImpl::createConnectToWifiViewModelImpl,
            ConnectivitySectionDetailViewModelImpl::class.java to ViewModelCImpl::createConnectivitySectionDetailViewModelImpl,
            AirportListViewModelImpl::class.java to ViewModelCImpl::createAirportListViewModelImpl,
            TravelDetailViewModelImpl::class.java to ViewModelCImpl::createTravelDetailViewModelImpl,
            TravelFormViewModelImpl::class.java to ViewModelCImpl::createTravelFormViewModelImpl,
            TravelListViewModelImpl::class.java to ViewModelCImpl::createTravelListViewModelImpl,
            TutorialViewModelImpl::class.java to ViewModelCImpl::createTutorialViewModelImpl,
            WatchDetailsViewModelImpl::class.java to ViewModelCImpl::createWatchDetailsViewModelImpl,
            WatchSettingsViewModel::class.java to ViewModelCImpl::createWatchSettingsViewModel,
            WatchTutorialCategoriesViewModelImpl::class.java to ViewModelCImpl::createWatchTutorialCategoriesViewModelImpl,
            WatchfacePresentationViewModelImpl::class.java to ViewModelCImpl::createWatchfacePresentationViewModelImpl,
            DistantRepairAssessmentViewModelImpl::class.java to ViewModelCImpl::createDistantRepairAssessmentViewModelImpl,
            DistantRepairAssessmentBffViewModelImpl::class.java to ViewModelCImpl::createDistantRepairAssessmentBffViewModelImpl,
            DistantRepairFormBffViewModelImpl::class.java to ViewModelCImpl::createDistantRepairFormBffViewModelImpl,
            DistantRepairFormViewModelImpl::class.java to ViewModelCImpl::createDistantRepairFormViewModelImpl,
            DatePickerViewModelImpl::class.java to ViewModelCImpl::createDatePickerViewModelImpl,
            ExclusiveSalesViewModelImpl::class.java to ViewModelCImpl::createExclusiveSalesViewModelImpl,
            FeedViewModelImpl::class.java to ViewModelCImpl::createFeedViewModelImpl,
            ProductFilterViewModel::class.java to ViewModelCImpl::createProductFilterViewModel,
            FiltersOverlayViewModelImpl::class.java to ViewModelCImpl::createFiltersOverlayViewModelImpl,
            QuickAccessFiltersViewModelImpl::class.java to ViewModelCImpl::createQuickAccessFiltersViewModelImpl,
            ImagePickerViewModel::class.java to ViewModelCImpl::createImagePickerViewModel,
            ImageViewerViewModelImpl::class.java to ViewModelCImpl::createImageViewerViewModelImpl,
            LiveVideoViewModelImpl::class.java to ViewModelCImpl::createLiveVideoViewModelImpl,
            MainActivityViewModelImpl::class.java to ViewModelCImpl::createMainActivityViewModelImpl,
            MyLvViewModelImpl::class.java to ViewModelCImpl::createMyLvViewModelImpl,
            TopBarAvatarViewModelImpl::class.java to ViewModelCImpl::createTopBarAvatarViewModelImpl,
            OnboardingViewModelImpl::class.java to ViewModelCImpl::createOnboardingViewModelImpl,
            OptionsViewModelImpl::class.java to ViewModelCImpl::createOptionsViewModelImpl,
            AccessibilityPreferencesViewModelImpl::class.java to ViewModelCImpl::createAccessibilityPreferencesViewModelImpl,
            AppInfoViewModelImpl::class.java to ViewModelCImpl::createAppInfoViewModelImpl,
            DispatchCountryViewModelImpl::class.java to ViewModelCImpl::createDispatchCountryViewModelImpl,
            LegalTextViewModelImpl::class.java to ViewModelCImpl::createLegalTextViewModelImpl,
            NotificationsPreferencesViewModelImpl::class.java to ViewModelCImpl::createNotificationsPreferencesViewModelImpl,
            OptOutPrivacyMenuViewModelImpl::class.java to ViewModelCImpl::createOptOutPrivacyMenuViewModelImpl,
            SettingsViewModelImpl::class.java to ViewModelCImpl::createSettingsViewModelImpl,
            OrderReturnOrExchangeViewModelImpl::class.java to ViewModelCImpl::createOrderReturnOrExchangeViewModelImpl,
            OrderViewModelImpl::class.java to ViewModelCImpl::createOrderViewModelImpl,
            OsaContactFormViewModelImpl::class.java to ViewModelCImpl::createOsaContactFormViewModelImpl,
            OsaLocationFormViewModelImpl::class.java to ViewModelCImpl::createOsaLocationFormViewModelImpl,
            OsaListViewModelImpl::class.java to ViewModelCImpl::createOsaListViewModelImpl,
            OsaReasonsFormViewModelImpl::class.java to ViewModelCImpl::createOsaReasonsFormViewModelImpl,
            FindInStoreViewModelImpl::class.java to ViewModelCImpl::createFindInStoreViewModelImpl,
            PdpViewModelImpl::class.java to ViewModelCImpl::createPdpViewModelImpl,
            BeautyVtoViewModelImpl::class.java to ViewModelCImpl::createBeautyVtoViewModelImpl,
            PermissionsViewModelImpl::class.java to ViewModelCImpl::createPermissionsViewModelImpl,
            PlaceSearchViewModelImpl::class.java to ViewModelCImpl::createPlaceSearchViewModelImpl,
            PLPCatalogViewModelImpl::class.java to ViewModelCImpl::createPLPCatalogViewModelImpl,
            PLPExclusiveViewModelImpl::class.java to ViewModelCImpl::createPLPExclusiveViewModelImpl,
            PLPSkusViewModelImpl::class.java to ViewModelCImpl::createPLPSkusViewModelImpl,
            PLPStoreModeViewModelImpl::class.java to ViewModelCImpl::createPLPStoreModeViewModelImpl,
            PSPStoreModeViewModelImpl::class.java to ViewModelCImpl::createPSPStoreModeViewModelImpl,
            PSPViewModelImpl::class.java to ViewModelCImpl::createPSPViewModelImpl,
            PortalSliderViewModelImpl::class.java to ViewModelCImpl::createPortalSliderViewModelImpl,
            PrivacyViewModelImpl::class.java to ViewModelCImpl::createPrivacyViewModelImpl,
            ReinsuranceViewModelImpl::class.java to ViewModelCImpl::createReinsuranceViewModelImpl,
            RepairBffViewModelImpl::class.java to ViewModelCImpl::createRepairBffViewModelImpl,
            RepairViewModelImpl::class.java to ViewModelCImpl::createRepairViewModelImpl,
            CancellationReasonsViewModelImpl::class.java to ViewModelCImpl::createCancellationReasonsViewModelImpl,
            CancellationReasonsBffViewModelImpl::class.java to ViewModelCImpl::createCancellationReasonsBffViewModelImpl,
            QrCodeScanViewModelImpl::class.java to ViewModelCImpl::createQrCodeScanViewModelImpl,
            SearchViewModelImpl::class.java to ViewModelCImpl::createSearchViewModelImpl,
            SpotlightViewModelImpl::class.java to ViewModelCImpl::createSpotlightViewModelImpl,
            StoreModeViewModelImpl::class.java to ViewModelCImpl::createStoreModeViewModelImpl,
            StoryViewModelImpl::class.java to ViewModelCImpl::createStoryViewModelImpl,
            SydaViaViewModelImpl::class.java to ViewModelCImpl::createSydaViaViewModelImpl,
            SylaLixViewModelImpl::class.java to ViewModelCImpl::createSylaLixViewModelImpl,
            TelneTixViewModelImpl::class.java to ViewModelCImpl::createTelneTixViewModelImpl,
            ThankYouViewModelImpl::class.java to ViewModelCImpl::createThankYouViewModelImpl,
            TheLookTelneTixViewModelImpl::class.java to ViewModelCImpl::createTheLookTelneTixViewModelImpl,
            VideoViewModelImpl::class.java to ViewModelCImpl::createVideoViewModelImpl,
            WardrobingDetailViewModelImpl::class.java to ViewModelCImpl::createWardrobingDetailViewModelImpl,
            WardrobingListViewModelImpl::class.java to ViewModelCImpl::createWardrobingListViewModelImpl,
            WardrobingLookViewModelImpl::class.java to ViewModelCImpl::createWardrobingLookViewModelImpl,
            WebViewViewModel::class.java to ViewModelCImpl::createWebViewViewModel,
            WishlistViewModelImpl::class.java to ViewModelCImpl::createWishlistViewModelImpl,
            ServicesViewModelImpl::class.java to ViewModelCImpl::createServicesViewModelImpl,
            WellaNixDetailViewModelImpl::class.java to ViewModelCImpl::createWellaNixDetailViewModelImpl,
            WellaNixViewModelImpl::class.java to ViewModelCImpl::createWellaNixViewModelImpl,
        )

        // The view models getHiltViewModelMap can build; the activities' Hilt factory serves these.
        val viewModelKeys: Map<Class<*>, Boolean> = factories.keys.associateWith { true }
    }
}
