/*
 * Assembles the activity-scoped graph on top of the singleton component. Each public inject entry
 * point hands its activity to a private inject...2 method, which assigns fields from singletonC
 * providers or from helpers built fresh by this class's factory methods. These factories nest:
 * valmeFenNavigator and createChatLifecycleObserver each call linkHandler, which calls
 * createWebViewRouter, so one injection can build several link handlers and routers. Only
 * singletonC and activityRetainedC are held, and nothing built here is kept between calls.
 */
package com.lanteren.android.presentation

import android.app.Activity
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.data.datasource.inappbanner.InAppBannerMemCacheDataSource
import com.lanteren.android.domain.provider.environment.EnvironmentProvider
import com.lanteren.android.domain.repository.AuthTokenRepository
import com.lanteren.android.domain.repository.LocalCacheRepository
import com.lanteren.android.domain.repository.LoginStateRepository
import com.lanteren.android.domain.repository.ShortcutRepository
import com.lanteren.android.domain.repository.TwistAuthRepository
import com.lanteren.android.domain.service.feature.TwistFeature
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.authentication.oauth.RefreshAuthFromCheckoutUseCase
import com.lanteren.android.domain.usecase.authentication.social.SocialLoginUseCase
import com.lanteren.android.domain.usecase.chat.StreamChatEventUseCase
import com.lanteren.android.domain.usecase.config.GetUrlCatchingListUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.presentation.PreprodRouter
import com.lanteren.android.presentation.chat.ChatAttachable
import com.lanteren.android.presentation.chat.ChatCoordinator
import com.lanteren.android.presentation.chat.ChatLifecycleObserver
import com.lanteren.android.presentation.helper.NavigationHelper
import com.lanteren.android.presentation.link.LinkHandler
import com.lanteren.android.presentation.link.WebViewSocialAuthenticationHandlerImpl
import com.lanteren.android.presentation.link.builder.DeepLinkBuilder
import com.lanteren.android.presentation.link.builder.PassAppLinkBuilder
import com.lanteren.android.presentation.link.builder.WebAppLinkBuilder
import com.lanteren.android.presentation.link.navigation.ContactUsNavigator
import com.lanteren.android.presentation.link.navigation.LinkNavigator
import com.lanteren.android.presentation.link.navigation.ValmeFenNavigator
import com.lanteren.android.presentation.link.parsing.LinkClassifier
import com.lanteren.android.presentation.link.parsing.LinkParser
import com.lanteren.android.presentation.link.parsing.PassAppLinkConverter
import com.lanteren.android.presentation.push.NotificationsManager
import com.lanteren.android.presentation.screen.FashionShowWebViewActivity
import com.lanteren.android.presentation.screen.account.addressbook.AddressBookActivity
import com.lanteren.android.presentation.screen.account.addresseditor.AddressEditorActivity
import com.lanteren.android.presentation.screen.account.editavatar.EditAvatarActivity
import com.lanteren.android.presentation.screen.account.inbox.InboxActivity
import com.lanteren.android.presentation.screen.account.lvpass.LVPassActivity
import com.lanteren.android.presentation.screen.account.myinformation.MyInformationActivity
import com.lanteren.android.presentation.screen.account.seldaria.SeldaRiaActivity
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivity
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivityRouter
import com.lanteren.android.presentation.screen.base.BaseActivity
import com.lanteren.android.presentation.screen.cart.NativeCartActivity
import com.lanteren.android.presentation.screen.certificates.CertificateActivity
import com.lanteren.android.presentation.screen.certificates.nfc.NfcManager
import com.lanteren.android.presentation.screen.connectivity.faq.FaqActivity
import com.lanteren.android.presentation.screen.connectivity.faqcategory.FaqCategoriesActivity
import com.lanteren.android.presentation.screen.connectivity.home.ConnectivityActivity
import com.lanteren.android.presentation.screen.connectivity.lightup.LightUpActivity
import com.lanteren.android.presentation.screen.connectivity.lightup.LightUpRouter
import com.lanteren.android.presentation.screen.connectivity.meltalin.MeltaLinRouter
import com.lanteren.android.presentation.screen.connectivity.meltalin.common.BaseTrunkActivity
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.devicelist.WifiDeviceListActivity
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.ScanActivity
import com.lanteren.android.presentation.screen.connectivity.section.ConnectivitySectionDetailActivity
import com.lanteren.android.presentation.screen.connectivity.travel.AddTravelActivity
import com.lanteren.android.presentation.screen.connectivity.travel.airport.AirportListActivity
import com.lanteren.android.presentation.screen.connectivity.watch.WatchActivity
import com.lanteren.android.presentation.screen.connectivity.watch.WatchActivityRouter
import com.lanteren.android.presentation.screen.connectivity.watch.tutorial.WatchTutorialRouter
import com.lanteren.android.presentation.screen.connectivity.watch.tutorial.WatchTutorialsActivity
import com.lanteren.android.presentation.screen.deeplink.DeepLinkDispatcherActivity
import com.lanteren.android.presentation.screen.exclusivesales.ExclusiveSalesActivity
import com.lanteren.android.presentation.screen.forceupdate.ForceUpdateActivity
import com.lanteren.android.presentation.screen.imagepicker.ImagePickerActivity
import com.lanteren.android.presentation.screen.imageviewer.ImageViewerActivity
import com.lanteren.android.presentation.screen.livevideo.LiveVideoActivity
import com.lanteren.android.presentation.screen.main.MainActivity
import com.lanteren.android.presentation.screen.main.MainActivityRouter
import com.lanteren.android.presentation.screen.maintenance.MaintenanceActivity
import com.lanteren.android.presentation.screen.mylv.MyLvActivity
import com.lanteren.android.presentation.screen.mylv.MyLvDeeplinkRouter
import com.lanteren.android.presentation.screen.onboarding.OnboardingActivity
import com.lanteren.android.presentation.screen.options.OptionsActivity
import com.lanteren.android.presentation.screen.options.dispatch.DispatchCountryActivity
import com.lanteren.android.presentation.screen.options.legaltext.LegalTextActivity
import com.lanteren.android.presentation.screen.options.notifications.NotificationsPreferencesActivity
import com.lanteren.android.presentation.screen.options.optoutprivacymenu.OptOutPrivacyMenuActivity
import com.lanteren.android.presentation.screen.options.settings.SettingsActivity
import com.lanteren.android.presentation.screen.orders.OrderActivity
import com.lanteren.android.presentation.screen.osa.OsaActivity
import com.lanteren.android.presentation.screen.pdp.PdpActivity
import com.lanteren.android.presentation.screen.pdp.ar.ProductArActivity
import com.lanteren.android.presentation.screen.pdp.vto.beauty.BeautyVtoActivity
import com.lanteren.android.presentation.screen.placesearch.PlaceSearchActivity
import com.lanteren.android.presentation.screen.plp.activities.CatalogPLPActivity
import com.lanteren.android.presentation.screen.plp.activities.ExclusivePLPActivity
import com.lanteren.android.presentation.screen.plp.activities.PSPActivity
import com.lanteren.android.presentation.screen.plp.activities.SkusPLPActivity
import com.lanteren.android.presentation.screen.portal.PortalSliderActivity
import com.lanteren.android.presentation.screen.privacy.PrivacyActivity
import com.lanteren.android.presentation.screen.repairs.RepairActivity
import com.lanteren.android.presentation.screen.repairs.cancellationreasons.CancellationReasonsActivity
import com.lanteren.android.presentation.screen.repairs.cancellationreasons.bff.CancellationReasonsBffActivity
import com.lanteren.android.presentation.screen.search.SearchActivity
import com.lanteren.android.presentation.screen.services.ServicesDeeplinkRouter
import com.lanteren.android.presentation.screen.splash.SplashScreenActivity
import com.lanteren.android.presentation.screen.spotlight.SpotlightActivity
import com.lanteren.android.presentation.screen.story.StoryActivity
import com.lanteren.android.presentation.screen.sylalix.SylaLixActivity
import com.lanteren.android.presentation.screen.telnetix.TelneTixActivity
import com.lanteren.android.presentation.screen.thankyou.ThankYouActivity
import com.lanteren.android.presentation.screen.thelookimmersivearticle.TheLookTelneTixActivity
import com.lanteren.android.presentation.screen.video.VideoActivity
import com.lanteren.android.presentation.screen.wardrobing.WardrobingActivity
import com.lanteren.android.presentation.screen.webview.WebViewActivity
import com.lanteren.android.presentation.screen.webview.WebViewRouter
import com.lanteren.android.presentation.screen.wellanix.WellaNixActivity
import com.lanteren.android.presentation.screen.wishlist.WishlistActivity
import com.lanteren.android.presentation.security.AkamaiSecurityHelper
import com.lanteren.foundation.contracts.environment.Environment
import com.lanteren.foundation.logger.Logger
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import kotlinx.serialization.json.Json

/**
 * Activity component: injects every activity of the app and builds the view-model, fragment and
 * view components below it. The activity-scoped helpers (link handler, navigators, routers) are
 * built per call, like the create methods of the singleton component.
 */
internal class ActivityCImpl(
    val singletonC: DaggerLVApplication_HiltComponents_SingletonC.SingletonCImpl,
    val activityRetainedC: DaggerLVApplication_HiltComponents_SingletonC.ActivityRetainedCImpl,
) : LVApplication_HiltComponents.ActivityC() {
    /**
     * The keys are the view models this graph can build, so the Hilt factory takes over exactly
     * those and leaves every other view model to the default factory.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, ViewModelCBuilder(singletonC, activityRetainedC))

    /**
     * Returns the key map held on ViewModelCImpl rather than building one here, so each activity
     * reports the same set of view-model classes.
     */
    override fun getViewModelKeys(): Map<Class<*>, Boolean> = ViewModelCImpl.viewModelKeys

    /**
     * Builds a new builder on each call. It is given only the singleton and retained components,
     * not this activity component, so view-model graphs receive nothing from here.
     */
    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = ViewModelCBuilder(singletonC, activityRetainedC)

    /**
     * Also passes this component, so fragment components get a reference to this activity
     * component.
     */
    override fun fragmentComponentBuilder(): FragmentComponentBuilder =
        DaggerLVApplication_HiltComponents_SingletonC.FragmentCBuilder(singletonC, activityRetainedC, this)

    /**
     * ViewCBuilder takes no arguments, so view components receive none of the component graphs
     * from here.
     */
    override fun viewComponentBuilder(): ViewComponentBuilder = ViewCBuilder()

    /**
     * Overrides nothing in ActivityC, so a caller must hold an ActivityCImpl to reach it. The
     * private injector assigns no field.
     */
    fun injectFashionShowWebViewActivity(fashionShowWebViewActivity: FashionShowWebViewActivity) {
        injectFashionShowWebViewActivity2(fashionShowWebViewActivity)
    }

    /**
     * Its name is fixed by the ActivityC override. The address book screen gets
     * notificationsManager alone.
     */
    override fun injectAddressBook(addressBookActivity: AddressBookActivity) {
        injectAddressBookActivity2(addressBookActivity)
    }

    /**
     * The address editor gets the same single field as the address book screen.
     */
    override fun injectAddressEditor(addressEditorActivity: AddressEditorActivity) {
        injectAddressEditorActivity2(addressEditorActivity)
    }

    /**
     * Like the fashion show entry, a public method that overrides nothing and leaves the
     * activity's fields as they were.
     */
    fun injectEditAvatarActivity(editAvatarActivity: EditAvatarActivity) {
        injectEditAvatarActivity2(editAvatarActivity)
    }

    /**
     * The inbox gets a link handler built on the spot, plus notificationsManager.
     */
    override fun injectInboxActivity(inboxActivity: InboxActivity) {
        injectInboxActivity2(inboxActivity)
    }

    /**
     * One of several inject overloads, chosen by the argument's static type. This one sets
     * environment and notificationsManager.
     */
    override fun inject(lVPassActivity: LVPassActivity) {
        injectLVPassActivity2(lVPassActivity)
    }

    /**
     * Overload for SeldaRiaActivity, which gets notificationsManager only.
     */
    override fun inject(seldaRiaActivity: SeldaRiaActivity) {
        injectSeldaRiaActivity2(seldaRiaActivity)
    }

    /**
     * Overload for MyInformationActivity, which gets notificationsManager only.
     */
    override fun inject(myInformationActivity: MyInformationActivity) {
        injectMyInformationActivity2(myInformationActivity)
    }

    /**
     * Sets four fields: a new AuthenticationActivityRouter, the Json instance, the event sender
     * and notificationsManager.
     */
    override fun injectAuthenticationActivity(authenticationActivity: AuthenticationActivity) {
        injectAuthenticationActivity2(authenticationActivity)
    }

    /**
     * Overloads resolve on the static type, so a value typed as BaseActivity arrives here whatever
     * its runtime class, and receives only notificationsManager.
     */
    override fun inject(baseActivity: BaseActivity) {
        injectBaseActivity2(baseActivity)
    }

    /**
     * Named injectMembers by ActivityC. The cart gets a chat lifecycle observer, which carries a
     * link handler of its own.
     */
    override fun injectMembers(nativeCartActivity: NativeCartActivity) {
        injectNativeCartActivity2(nativeCartActivity)
    }

    /**
     * Sets eight fields, second only to MainActivity's twelve. The ValmeFen navigator and the chat
     * observer each build their own link handler, so this screen holds two.
     */
    override fun injectCertificateActivity(certificateActivity: CertificateActivity) {
        injectCertificateActivity2(certificateActivity)
    }

    /**
     * The FAQ screen gets notificationsManager only.
     */
    override fun injectFaqActivity(faqActivity: FaqActivity) {
        injectFaqActivity2(faqActivity)
    }

    /**
     * Gets the same single field as the FAQ screen.
     */
    override fun injectFaqCategoriesActivity(faqCategoriesActivity: FaqCategoriesActivity) {
        injectFaqCategoriesActivity2(faqCategoriesActivity)
    }

    /**
     * The connectivity home gets notificationsManager only.
     */
    override fun injectConnectivityActivity(connectivityActivity: ConnectivityActivity) {
        injectConnectivityActivity2(connectivityActivity)
    }

    /**
     * Gets a new LightUpRouter on each injection, besides notificationsManager.
     */
    override fun injectLightUpActivity(lightUpActivity: LightUpActivity) {
        injectLightUpActivity2(lightUpActivity)
    }

    /**
     * The section detail screen gets notificationsManager only.
     */
    override fun injectConnectivitySectionDetailActivity(connectivitySectionDetailActivity: ConnectivitySectionDetailActivity) {
        injectConnectivitySectionDetailActivity2(connectivitySectionDetailActivity)
    }

    /**
     * The add-travel screen gets notificationsManager only.
     */
    override fun injectAddTravelActivity(addTravelActivity: AddTravelActivity) {
        injectAddTravelActivity2(addTravelActivity)
    }

    /**
     * The airport list gets notificationsManager only.
     */
    override fun injectAirportListActivity(airportListActivity: AirportListActivity) {
        injectAirportListActivity2(airportListActivity)
    }

    /**
     * Sets just notificationsManager, the same single field as the leaf screens.
     */
    override fun injectBaseTrunkActivity(baseTrunkActivity: BaseTrunkActivity) {
        injectBaseTrunkActivity2(baseTrunkActivity)
    }

    /**
     * The device list and the scan screen each get their own MeltaLinRouter instance.
     */
    override fun injectWifiDeviceListActivity(wifiDeviceListActivity: WifiDeviceListActivity) {
        injectWifiDeviceListActivity2(wifiDeviceListActivity)
    }

    /**
     * A fresh MeltaLinRouter is built here too, so this screen shares no router with the device
     * list.
     */
    override fun injectScanActivity(scanActivity: ScanActivity) {
        injectScanActivity2(scanActivity)
    }

    /**
     * Sets a WatchActivityRouter, an analytics tracker and notificationsManager.
     */
    override fun injectWatchActivity(watchActivity: WatchActivity) {
        injectWatchActivity2(watchActivity)
    }

    /**
     * Sets a new WatchTutorialRouter and notificationsManager.
     */
    override fun injectWatchTutorialsActivity(watchTutorialsActivity: WatchTutorialsActivity) {
        injectWatchTutorialsActivity2(watchTutorialsActivity)
    }

    /**
     * One of six entries that set no notificationsManager. The dispatcher gets a link handler and
     * the logger.
     */
    override fun injectDeepLinkDispatcherActivity(deepLinkDispatcherActivity: DeepLinkDispatcherActivity) {
        injectDeepLinkDispatcherActivity2(deepLinkDispatcherActivity)
    }

    /**
     * Sets the environment provider, Json, a security helper and notificationsManager.
     */
    override fun injectSylaLixActivity(sylaLixActivity: SylaLixActivity) {
        injectSylaLixActivity2(sylaLixActivity)
    }

    /**
     * Exclusive sales gets notificationsManager only.
     */
    override fun injectExclusiveSalesActivity(exclusiveSalesActivity: ExclusiveSalesActivity) {
        injectExclusiveSalesActivity2(exclusiveSalesActivity)
    }

    /**
     * The force-update screen gets notificationsManager only.
     */
    override fun injectForceUpdateActivity(forceUpdateActivity: ForceUpdateActivity) {
        injectForceUpdateActivity2(forceUpdateActivity)
    }

    /**
     * The image picker gets notificationsManager only.
     */
    override fun injectImagePickerActivity(imagePickerActivity: ImagePickerActivity) {
        injectImagePickerActivity2(imagePickerActivity)
    }

    /**
     * The image viewer gets notificationsManager only.
     */
    override fun injectImageViewerActivity(imageViewerActivity: ImageViewerActivity) {
        injectImageViewerActivity2(imageViewerActivity)
    }

    /**
     * Named injectTelneTix by ActivityC. The main activity router and the ValmeFen navigator each
     * bring a WebViewRouter, two in all.
     */
    override fun injectTelneTix(telneTixActivity: TelneTixActivity) {
        injectTelneTixActivity2(telneTixActivity)
    }

    /**
     * A public method that overrides nothing; the private injector assigns no field.
     */
    fun injectLiveVideoActivity(liveVideoActivity: LiveVideoActivity) {
        injectLiveVideoActivity2(liveVideoActivity)
    }

    /**
     * The largest injection in this component, with twelve fields; the count of nested builds is
     * worked out at its private injector.
     */
    override fun inject(mainActivity: MainActivity) {
        injectMainActivity2(mainActivity)
    }

    /**
     * Sets a WebViewRouter and notificationsManager.
     */
    override fun injectMaintenanceActivity(maintenanceActivity: MaintenanceActivity) {
        injectMaintenanceActivity2(maintenanceActivity)
    }

    /**
     * Gets notificationsManager only.
     */
    override fun injectMyLvActivity(myLvActivity: MyLvActivity) {
        injectMyLvActivity2(myLvActivity)
    }

    /**
     * Sets a link handler, an AuthenticationActivityRouter and notificationsManager.
     */
    override fun injectOnboardingActivity(onboardingActivity: OnboardingActivity) {
        injectOnboardingActivity2(onboardingActivity)
    }

    /**
     * Sets a new PreprodRouter and notificationsManager.
     */
    override fun injectOptionsActivity(optionsActivity: OptionsActivity) {
        injectOptionsActivity2(optionsActivity)
    }

    /**
     * The dispatch country screen gets notificationsManager only.
     */
    override fun injectDispatchCountryActivity(dispatchCountryActivity: DispatchCountryActivity) {
        injectDispatchCountryActivity2(dispatchCountryActivity)
    }

    /**
     * The legal text screen gets notificationsManager only.
     */
    override fun injectLegalTextActivity(legalTextActivity: LegalTextActivity) {
        injectLegalTextActivity2(legalTextActivity)
    }

    /**
     * The notification preferences screen gets notificationsManager only.
     */
    override fun injectNotificationsPreferencesActivity(notificationsPreferencesActivity: NotificationsPreferencesActivity) {
        injectNotificationsPreferencesActivity2(notificationsPreferencesActivity)
    }

    /**
     * Sets a WebViewRouter, built with its own cached app config use cases, and
     * notificationsManager.
     */
    override fun injectOptOutPrivacyMenuActivity(optOutPrivacyMenuActivity: OptOutPrivacyMenuActivity) {
        injectOptOutPrivacyMenuActivity2(optOutPrivacyMenuActivity)
    }

    /**
     * The settings screen gets notificationsManager only.
     */
    override fun injectSettingsActivity(settingsActivity: SettingsActivity) {
        injectSettingsActivity2(settingsActivity)
    }

    /**
     * The order screen gets notificationsManager only.
     */
    override fun injectOrderActivity(orderActivity: OrderActivity) {
        injectOrderActivity2(orderActivity)
    }

    /**
     * Sets an AuthenticationActivityRouter and notificationsManager.
     */
    override fun injectOsaActivity(osaActivity: OsaActivity) {
        injectOsaActivity2(osaActivity)
    }

    /**
     * injectActivity is overloaded for PdpActivity and WardrobingActivity and chosen by argument
     * type. The product page gets six fields.
     */
    override fun injectActivity(pdpActivity: PdpActivity) {
        injectPdpActivity2(pdpActivity)
    }

    /**
     * The AR screen gets notificationsManager only.
     */
    override fun injectProductArActivity(productArActivity: ProductArActivity) {
        injectProductArActivity2(productArActivity)
    }

    /**
     * Sets the logger and notificationsManager.
     */
    override fun injectBeautyVtoActivity(beautyVtoActivity: BeautyVtoActivity) {
        injectBeautyVtoActivity2(beautyVtoActivity)
    }

    /**
     * Sets a link handler, a chat observer, the chat attachable and notificationsManager.
     */
    override fun injectWellaNixActivity(wellaNixActivity: WellaNixActivity) {
        injectWellaNixActivity2(wellaNixActivity)
    }

    /**
     * The place search gets notificationsManager only.
     */
    override fun injectPlaceSearchActivity(placeSearchActivity: PlaceSearchActivity) {
        injectPlaceSearchActivity2(placeSearchActivity)
    }

    /**
     * Sets six fields, among them a PassAppLinkBuilder of its own and a chat observer.
     */
    override fun injectCatalogPLPActivity(catalogPLPActivity: CatalogPLPActivity) {
        injectCatalogPLPActivity2(catalogPLPActivity)
    }

    /**
     * Gets notificationsManager only.
     */
    override fun injectExclusivePLPActivity(exclusivePLPActivity: ExclusivePLPActivity) {
        injectExclusivePLPActivity2(exclusivePLPActivity)
    }

    /**
     * Gets notificationsManager only.
     */
    override fun injectPSPActivity(pSPActivity: PSPActivity) {
        injectPSPActivity2(pSPActivity)
    }

    /**
     * Gets notificationsManager only.
     */
    override fun injectSkusPLPActivity(skusPLPActivity: SkusPLPActivity) {
        injectSkusPLPActivity2(skusPLPActivity)
    }

    /**
     * Sets a ValmeFen navigator and notificationsManager.
     */
    override fun injectPortalSliderActivity(portalSliderActivity: PortalSliderActivity) {
        injectPortalSliderActivity2(portalSliderActivity)
    }

    /**
     * The privacy screen gets notificationsManager only.
     */
    override fun injectPrivacyActivity(privacyActivity: PrivacyActivity) {
        injectPrivacyActivity2(privacyActivity)
    }

    /**
     * Sets a feature check use case, a chat observer and notificationsManager.
     */
    override fun injectRepairActivity(repairActivity: RepairActivity) {
        injectRepairActivity2(repairActivity)
    }

    /**
     * Gets notificationsManager only.
     */
    override fun injectCancellationReasonsActivity(cancellationReasonsActivity: CancellationReasonsActivity) {
        injectCancellationReasonsActivity2(cancellationReasonsActivity)
    }

    /**
     * Overload for CancellationReasonsBffActivity, which gets the same single field as
     * CancellationReasonsActivity.
     */
    override fun inject(cancellationReasonsBffActivity: CancellationReasonsBffActivity) {
        injectCancellationReasonsBffActivity2(cancellationReasonsBffActivity)
    }

    /**
     * Overload for SearchActivity, which gets a ValmeFen navigator and notificationsManager.
     */
    override fun inject(searchActivity: SearchActivity) {
        injectSearchActivity2(searchActivity)
    }

    /**
     * An override that still assigns nothing to the splash screen.
     */
    override fun injectSplashScreenActivity(splashScreenActivity: SplashScreenActivity) {
        injectSplashScreenActivity2(splashScreenActivity)
    }

    /**
     * Sets a ValmeFen navigator and notificationsManager.
     */
    override fun injectSpotlightActivity(spotlightActivity: SpotlightActivity) {
        injectSpotlightActivity2(spotlightActivity)
    }

    /**
     * Sets a link handler and notificationsManager.
     */
    override fun injectStoryActivity(storyActivity: StoryActivity) {
        injectStoryActivity2(storyActivity)
    }

    /**
     * Gets notificationsManager only.
     */
    override fun injectThankYouActivity(thankYouActivity: ThankYouActivity) {
        injectThankYouActivity2(thankYouActivity)
    }

    /**
     * Sets a link handler and notificationsManager.
     */
    override fun injectTheLookTelneTixActivity(theLookTelneTixActivity: TheLookTelneTixActivity) {
        injectTheLookTelneTixActivity2(theLookTelneTixActivity)
    }

    /**
     * A public method that overrides nothing; the video screen gets no field.
     */
    fun injectVideoActivity(videoActivity: VideoActivity) {
        injectVideoActivity2(videoActivity)
    }

    /**
     * The WardrobingActivity overload of injectActivity, which sets notificationsManager only.
     */
    override fun injectActivity(wardrobingActivity: WardrobingActivity) {
        injectWardrobingActivity2(wardrobingActivity)
    }

    /**
     * Sets the event sender, a chat observer and notificationsManager.
     */
    override fun inject(webViewActivity: WebViewActivity) {
        injectWebViewActivity2(webViewActivity)
    }

    /**
     * Sets a chat observer, a link handler, the chat attachable and notificationsManager.
     */
    override fun inject(wishlistActivity: WishlistActivity) {
        injectWishlistActivity2(wishlistActivity)
    }

    /**
     * Reads bindingProvider76 and casts its value on each call. Whether callers share one
     * classifier depends on that provider, and a value of another type throws ClassCastException
     * here.
     */
    fun linkClassifier(): LinkClassifier = singletonC.bindingProvider76.get() as LinkClassifier

    /**
     * Builds a new handler on each call, so no two holders share one. The parser and the navigator
     * are assembled first because LinkHandler takes both, together with a classifier and a
     * NavigationHelper.
     */
    fun linkHandler(): LinkHandler {
        // The one logger value read here serves both NavigationHelper objects and the social
        // authentication handler.
        val logger = singletonC.bindLoggerProvider.get()
        // linkClassifier() runs twice for the parser and once more for the handler, three provider
        // reads for each link handler.
        val parser = LinkParser(
            linkClassifier(),
            PassAppLinkConverter(linkClassifier()),
            singletonC.environmentProviderProvider.get(),
            WebAppLinkBuilder(singletonC.createRequireCachedAppConfigUseCase()),
        )
        // The navigator gets its own WebViewRouter, a new UserSessionService and a social
        // authentication handler with its own SocialLoginUseCase over the cast twist auth
        // repository.
        val navigator = LinkNavigator(
            createWebViewRouter(),
            singletonC.createRequireCachedAppConfigUseCase(),
            NavigationHelper(logger),
            userSessionService(),
            WebViewSocialAuthenticationHandlerImpl(
                singletonC.createGoogleSignInManagerImpl(),
                SocialLoginUseCase(singletonC.bindingProvider47.get() as TwistAuthRepository),
                singletonC.createRequireUserInAppDispatchUseCase(),
                AuthenticationActivityRouter(),
                logger,
                singletonC.lvEventSenderProvider.get(),
            ),
        )
        // This NavigationHelper is a second instance, separate from the navigator's.
        return LinkHandler(linkClassifier(), parser, navigator, NavigationHelper(logger))
    }

    /**
     * Each navigator brings a new link handler, and with it one more WebViewRouter, plus a
     * UserSessionService of its own besides the one inside that handler.
     */
    fun valmeFenNavigator(): ValmeFenNavigator = ValmeFenNavigator(
        userSessionService(),
        singletonC.createRequireCachedAppConfigUseCase(),
        linkHandler(),
        NavigationHelper(singletonC.bindLoggerProvider.get()),
    )

    /**
     * createRequireCachedAppConfigUseCase() is called twice: once for the router and once inside
     * GetUrlCatchingListUseCase. The DeepLinkBuilder gets the environment provider.
     */
    fun createWebViewRouter(): WebViewRouter = WebViewRouter(
        singletonC.createRequireCachedAppConfigUseCase(),
        GetUrlCatchingListUseCase(singletonC.createRequireCachedAppConfigUseCase()),
        singletonC.bindLoggerProvider.get(),
        DeepLinkBuilder(singletonC.environmentProviderProvider.get()),
    )

    /**
     * The two deeplink routers take no arguments; only the web view router draws on the graph.
     */
    fun createMainActivityRouter(): MainActivityRouter =
        MainActivityRouter(MyLvDeeplinkRouter(), ServicesDeeplinkRouter(), createWebViewRouter())

    /**
     * Casts bindingProvider72 to the chat coordinator and builds a StreamChatEventUseCase over the
     * chat manager. The linkHandler() call gives each observer a handler of its own.
     */
    fun createChatLifecycleObserver(): ChatLifecycleObserver = ChatLifecycleObserver(
        singletonC.bindingProvider72.get() as ChatCoordinator,
        StreamChatEventUseCase(singletonC.chatManagerProvider.get()),
        singletonC.createAnalyticsTracker(),
        linkHandler(),
        singletonC.bindChatAttachableProvider.get(),
        singletonC.lvEventSenderProvider.get(),
        singletonC.inAppBannerMemCacheDataSourceProvider.get(),
    )

    /**
     * Casts authTokenRepository the same way userSessionService does, so both get whatever that
     * provider returns.
     */
    fun createRefreshAuthFromCheckoutUseCase(): RefreshAuthFromCheckoutUseCase = RefreshAuthFromCheckoutUseCase(
        singletonC.bindingProvider47.get() as TwistAuthRepository,
        singletonC.authTokenRepository.get() as AuthTokenRepository,
        singletonC.createIsFeatureAvailableUseCase(),
        singletonC.lvEventSenderProvider.get(),
        singletonC.bindLoggerProvider.get(),
    )

    // Built per call, as createContactUsDelegateImpl of the singleton component builds it.
    private fun userSessionService(): UserSessionService = UserSessionService(
        singletonC.coroutineDispatchers.get() as CoroutineDispatchers,
        singletonC.bindingProvider64.get() as LocalCacheRepository,
        singletonC.loginStateRepository.get() as LoginStateRepository,
        singletonC.authTokenRepository.get() as AuthTokenRepository,
        singletonC.bindingProvider68.get() as ShortcutRepository,
        singletonC.bindingProvider69.get() as TwistFeature,
    )

    private fun injectFashionShowWebViewActivity2(instance: FashionShowWebViewActivity): FashionShowWebViewActivity {
        return instance
    }

    private fun injectAddressBookActivity2(instance: AddressBookActivity): AddressBookActivity {
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectAddressEditorActivity2(instance: AddressEditorActivity): AddressEditorActivity {
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectEditAvatarActivity2(instance: EditAvatarActivity): EditAvatarActivity {
        return instance
    }

    private fun injectInboxActivity2(instance: InboxActivity): InboxActivity {
        // linkHandler() builds a complete handler, with a WebViewRouter and a UserSessionService
        // inside it.
        instance.linkHandler = linkHandler()
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectLVPassActivity2(instance: LVPassActivity): LVPassActivity {
        // bindingProvider1 needs no cast, so its value already fits the environment field.
        instance.environment = singletonC.bindingProvider1.get()
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectSeldaRiaActivity2(instance: SeldaRiaActivity): SeldaRiaActivity {
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectMyInformationActivity2(instance: MyInformationActivity): MyInformationActivity {
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectAuthenticationActivity2(instance: AuthenticationActivity): AuthenticationActivity {
        // A new router on each injection, not a provider value.
        instance.authenticationActivityRouter = AuthenticationActivityRouter()
        instance.json = singletonC.jsonProvider.get()
        instance.eventSender = singletonC.lvEventSenderProvider.get()
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectBaseActivity2(instance: BaseActivity): BaseActivity {
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectNativeCartActivity2(instance: NativeCartActivity): NativeCartActivity {
        // The observer brings its own link handler and WebViewRouter.
        instance.chatLifecycleObserver = createChatLifecycleObserver()
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectCertificateActivity2(instance: CertificateActivity): CertificateActivity {
        instance.valmeFenNavigator = valmeFenNavigator()
        instance.contactUsNavigator = ContactUsNavigator()
        instance.chatLifecycleObserver = createChatLifecycleObserver()
        instance.chatAttachable = singletonC.bindChatAttachableProvider.get()
        instance.eventSender = singletonC.lvEventSenderProvider.get()
        instance.logger = singletonC.bindLoggerProvider.get()
        // Throws ClassCastException if bindingProvider82 holds anything other than an NfcManager.
        instance.nfcManager = singletonC.bindingProvider82.get() as NfcManager
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectFaqActivity2(instance: FaqActivity): FaqActivity {
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectFaqCategoriesActivity2(instance: FaqCategoriesActivity): FaqCategoriesActivity {
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectConnectivityActivity2(instance: ConnectivityActivity): ConnectivityActivity {
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectLightUpActivity2(instance: LightUpActivity): LightUpActivity {
        instance.lightUpRouter = LightUpRouter()
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectConnectivitySectionDetailActivity2(instance: ConnectivitySectionDetailActivity): ConnectivitySectionDetailActivity {
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectAddTravelActivity2(instance: AddTravelActivity): AddTravelActivity {
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectAirportListActivity2(instance: AirportListActivity): AirportListActivity {
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectBaseTrunkActivity2(instance: BaseTrunkActivity): BaseTrunkActivity {
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectWifiDeviceListActivity2(instance: WifiDeviceListActivity): WifiDeviceListActivity {
        instance.meltaLinRouter = MeltaLinRouter()
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectScanActivity2(instance: ScanActivity): ScanActivity {
        instance.meltaLinRouter = MeltaLinRouter()
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectWatchActivity2(instance: WatchActivity): WatchActivity {
        instance.watchActivityRouter = WatchActivityRouter()
        // The tracker comes from singletonC.createAnalyticsTracker(), called once per injection.
        instance.tracker = singletonC.createAnalyticsTracker()
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectWatchTutorialsActivity2(instance: WatchTutorialsActivity): WatchTutorialsActivity {
        instance.watchTutorialRouter = WatchTutorialRouter()
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectDeepLinkDispatcherActivity2(instance: DeepLinkDispatcherActivity): DeepLinkDispatcherActivity {
        // The only link handler this activity gets; it has no notificationsManager field set.
        instance.linkHandler = linkHandler()
        instance.logger = singletonC.bindLoggerProvider.get()
        return instance
    }

    private fun injectSylaLixActivity2(instance: SylaLixActivity): SylaLixActivity {
        instance.environmentProvider = singletonC.environmentProviderProvider.get()
        instance.json = singletonC.jsonProvider.get()
        // Taken from its bind provider on singletonC, like the environment provider and Json above
        // it.
        instance.akamaiSecurityHelper = singletonC.bindAkamaiSecurityHelperProvider.get()
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectExclusiveSalesActivity2(instance: ExclusiveSalesActivity): ExclusiveSalesActivity {
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectForceUpdateActivity2(instance: ForceUpdateActivity): ForceUpdateActivity {
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectImagePickerActivity2(instance: ImagePickerActivity): ImagePickerActivity {
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectImageViewerActivity2(instance: ImageViewerActivity): ImageViewerActivity {
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectTelneTixActivity2(instance: TelneTixActivity): TelneTixActivity {
        // The router and the navigator below it each build a WebViewRouter.
        instance.mainActivityRouter = createMainActivityRouter()
        instance.valmeFenNavigator = valmeFenNavigator()
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectLiveVideoActivity2(instance: LiveVideoActivity): LiveVideoActivity {
        return instance
    }

    /**
     * Builds three link handlers: the one assigned directly, one inside the ValmeFen navigator and
     * one inside the chat observer. With the main activity router that makes four WebViewRouter
     * objects and four UserSessionService objects. linkClassifier() runs ten times, three per
     * handler plus once for the field.
     */
    private fun injectMainActivity2(instance: MainActivity): MainActivity {
        // The language tag use case comes from singletonC; CatalogPLPActivity builds its own
        // PassAppLinkBuilder the same way.
        instance.passAppLinkBuilder = PassAppLinkBuilder(singletonC.getLanguageTagOfFacadeMyLVApiUrlUseCase())
        instance.environmentProvider = singletonC.environmentProviderProvider.get()
        instance.linkClassifier = linkClassifier()
        instance.linkHandler = linkHandler()
        // Built per injection, from the cast twist auth and token repositories, a feature check,
        // the event sender and the logger.
        instance.refreshAuthFromCheckoutUseCase = createRefreshAuthFromCheckoutUseCase()
        instance.valmeFenNavigator = valmeFenNavigator()
        instance.contactUsNavigator = ContactUsNavigator()
        instance.mainActivityRouter = createMainActivityRouter()
        instance.chatLifecycleObserver = createChatLifecycleObserver()
        instance.eventSender = singletonC.lvEventSenderProvider.get()
        instance.chatAttachable = singletonC.bindChatAttachableProvider.get()
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectMaintenanceActivity2(instance: MaintenanceActivity): MaintenanceActivity {
        // The maintenance screen's router is built alone, with no link handler around it.
        instance.webViewRouter = createWebViewRouter()
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectMyLvActivity2(instance: MyLvActivity): MyLvActivity {
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectOnboardingActivity2(instance: OnboardingActivity): OnboardingActivity {
        instance.linkHandler = linkHandler()
        instance.authenticationActivityRouter = AuthenticationActivityRouter()
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectOptionsActivity2(instance: OptionsActivity): OptionsActivity {
        instance.preprodRouter = PreprodRouter()
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectDispatchCountryActivity2(instance: DispatchCountryActivity): DispatchCountryActivity {
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectLegalTextActivity2(instance: LegalTextActivity): LegalTextActivity {
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectNotificationsPreferencesActivity2(instance: NotificationsPreferencesActivity): NotificationsPreferencesActivity {
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectOptOutPrivacyMenuActivity2(instance: OptOutPrivacyMenuActivity): OptOutPrivacyMenuActivity {
        instance.webViewRouter = createWebViewRouter()
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectSettingsActivity2(instance: SettingsActivity): SettingsActivity {
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectOrderActivity2(instance: OrderActivity): OrderActivity {
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectOsaActivity2(instance: OsaActivity): OsaActivity {
        instance.authenticationActivityRouter = AuthenticationActivityRouter()
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    /**
     * Holds two link handlers, one built inside the chat observer and one inside the ValmeFen
     * navigator.
     */
    private fun injectPdpActivity2(instance: PdpActivity): PdpActivity {
        instance.chatAttachable = singletonC.bindChatAttachableProvider.get()
        instance.chatLifecycleObserver = createChatLifecycleObserver()
        instance.valmeFenNavigator = valmeFenNavigator()
        instance.logger = singletonC.bindLoggerProvider.get()
        instance.contactUsNavigator = ContactUsNavigator()
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectProductArActivity2(instance: ProductArActivity): ProductArActivity {
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectBeautyVtoActivity2(instance: BeautyVtoActivity): BeautyVtoActivity {
        instance.logger = singletonC.bindLoggerProvider.get()
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectWellaNixActivity2(instance: WellaNixActivity): WellaNixActivity {
        instance.linkHandler = linkHandler()
        instance.chatLifecycleObserver = createChatLifecycleObserver()
        instance.chatAttachable = singletonC.bindChatAttachableProvider.get()
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectPlaceSearchActivity2(instance: PlaceSearchActivity): PlaceSearchActivity {
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectCatalogPLPActivity2(instance: CatalogPLPActivity): CatalogPLPActivity {
        // A new builder per injection, separate from any MainActivity holds.
        instance.passAppLinkBuilder = PassAppLinkBuilder(singletonC.getLanguageTagOfFacadeMyLVApiUrlUseCase())
        instance.contactUsNavigator = ContactUsNavigator()
        instance.chatLifecycleObserver = createChatLifecycleObserver()
        instance.chatAttachable = singletonC.bindChatAttachableProvider.get()
        instance.logger = singletonC.bindLoggerProvider.get()
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectExclusivePLPActivity2(instance: ExclusivePLPActivity): ExclusivePLPActivity {
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectPSPActivity2(instance: PSPActivity): PSPActivity {
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectSkusPLPActivity2(instance: SkusPLPActivity): SkusPLPActivity {
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectPortalSliderActivity2(instance: PortalSliderActivity): PortalSliderActivity {
        instance.valmeFenNavigator = valmeFenNavigator()
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectPrivacyActivity2(instance: PrivacyActivity): PrivacyActivity {
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectRepairActivity2(instance: RepairActivity): RepairActivity {
        // The feature check comes from singletonC.createIsFeatureAvailableUseCase(), called once
        // per injection.
        instance.isFeatureAvailableUseCase = singletonC.createIsFeatureAvailableUseCase()
        instance.chatLifecycleObserver = createChatLifecycleObserver()
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectCancellationReasonsActivity2(instance: CancellationReasonsActivity): CancellationReasonsActivity {
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectCancellationReasonsBffActivity2(instance: CancellationReasonsBffActivity): CancellationReasonsBffActivity {
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectSearchActivity2(instance: SearchActivity): SearchActivity {
        // The navigator is the only path by which this activity gets a link handler.
        instance.valmeFenNavigator = valmeFenNavigator()
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectSplashScreenActivity2(instance: SplashScreenActivity): SplashScreenActivity {
        return instance
    }

    private fun injectSpotlightActivity2(instance: SpotlightActivity): SpotlightActivity {
        // Same fields as the search screen: a ValmeFen navigator and notificationsManager.
        instance.valmeFenNavigator = valmeFenNavigator()
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectStoryActivity2(instance: StoryActivity): StoryActivity {
        // A link handler built on the spot.
        instance.linkHandler = linkHandler()
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectThankYouActivity2(instance: ThankYouActivity): ThankYouActivity {
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectTheLookTelneTixActivity2(instance: TheLookTelneTixActivity): TheLookTelneTixActivity {
        // A link handler built on the spot.
        instance.linkHandler = linkHandler()
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectVideoActivity2(instance: VideoActivity): VideoActivity {
        return instance
    }

    private fun injectWardrobingActivity2(instance: WardrobingActivity): WardrobingActivity {
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectWebViewActivity2(instance: WebViewActivity): WebViewActivity {
        instance.eventSender = singletonC.lvEventSenderProvider.get()
        // The observer brings its own link handler.
        instance.chatLifecycleObserver = createChatLifecycleObserver()
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }

    private fun injectWishlistActivity2(instance: WishlistActivity): WishlistActivity {
        // Builds two link handlers: the observer's own first, then the one assigned directly.
        instance.chatLifecycleObserver = createChatLifecycleObserver()
        instance.linkHandler = linkHandler()
        instance.chatAttachable = singletonC.bindChatAttachableProvider.get()
        instance.notificationsManager = singletonC.notificationsManagerProvider.get()
        return instance
    }
}
