/*
 * Fills the injectable fields of the app's fragments and bottom sheets inside one fragment-level
 * Dagger Hilt component. Each public inject override passes the fragment to a private helper. The
 * helper assigns its fields and returns the same instance, which the override ignores. Values come
 * from three sources: providers and factory methods on singletonCImpl, factory methods on
 * activityCImpl, and routers or navigators built here with no arguments. Those built here are new
 * objects on every injection. The only state held is the two component references and two
 * web-interface providers created at construction, which WebViewFragment reaches through lazy
 * wrappers.
 */
package com.lanteren.android.presentation

import com.lanteren.android.presentation.link.navigation.ContactUsNavigator
import com.lanteren.android.presentation.screen.account.addressbook.AddressBookRouter
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivityRouter
import com.lanteren.android.presentation.screen.authentication.base.BaseAuthenticateFragment
import com.lanteren.android.presentation.screen.authentication.register.kisa.KisaWebviewFragment
import com.lanteren.android.presentation.screen.authentication.google.GoogleSignInRegisterFragment
import com.lanteren.android.presentation.screen.authentication.login.legacy.LoginFragment
import com.lanteren.android.presentation.screen.authentication.register.NativeRegisterFragment
import com.lanteren.android.presentation.screen.authentication.register.legacy.RegisterFragment
import com.lanteren.android.presentation.screen.authentication.social.SocialRegisterFragment
import com.lanteren.android.presentation.screen.authentication.welcome.WelcomeFragment
import com.lanteren.android.presentation.screen.cart.NativeCartFragment
import com.lanteren.android.presentation.screen.connectivity.PairingBottomSheetDialogFragment
import com.lanteren.android.presentation.screen.connectivity.home.ConnectivityFragment
import com.lanteren.android.presentation.screen.connectivity.home.ConnectivityRouter
import com.lanteren.android.presentation.screen.connectivity.home.WatchVersionChooserBottomSheet
import com.lanteren.android.presentation.screen.connectivity.section.ConnectivitySectionDetailActivityRouter
import com.lanteren.android.presentation.screen.connectivity.section.ConnectivitySectionDetailFragment
import com.lanteren.android.presentation.screen.connectivity.travel.list.TravelListFragment
import com.lanteren.android.presentation.screen.connectivity.meltalin.MeltaLinRouter
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.RoomDetailFragment
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.SpeakerTrunkEqualizerFragment
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.detail.WifiDeviceDetailFragment
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.devicelist.WifiDeviceListFragment
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.bottomsheet.ScanBottomSheetRouter
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.bottomsheet.ScanMainBottomSheet
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.helper.ScanNavigationHelper
import com.lanteren.android.presentation.screen.connectivity.watch.WatchActivityRouter
import com.lanteren.android.presentation.screen.connectivity.watch.detail.WatchDetailsFragment
import com.lanteren.android.presentation.screen.connectivity.watch.settings.WatchSettingsFragment
import com.lanteren.android.presentation.screen.connectivity.watch.tutorial.WatchTutorialRouter
import com.lanteren.android.presentation.screen.connectivity.watch.tutorial.categories.WatchTutorialCategoriesFragment
import com.lanteren.android.presentation.screen.connectivity.watchface.WatchfacePresentationFragment
import com.lanteren.android.presentation.screen.cyletra.DistantRepairRouter
import com.lanteren.android.presentation.screen.cyletra.assessment.DistantRepairAssessmentBffFragment
import com.lanteren.android.presentation.screen.cyletra.assessment.DistantRepairAssessmentFragment
import com.lanteren.android.presentation.screen.cyletra.form.DistantRepairFormBffFragment
import com.lanteren.android.presentation.screen.cyletra.form.DistantRepairFormFragment
import com.lanteren.android.presentation.screen.repairs.RepairRouter
import com.lanteren.android.presentation.screen.repairs.detail.RepairConfirmAddressBffFragment
import com.lanteren.android.presentation.screen.repairs.detail.RepairConfirmAddressFragment
import com.lanteren.android.presentation.screen.repairs.detail.RepairDetailBffFragment
import com.lanteren.android.presentation.screen.repairs.detail.RepairDetailsFragment
import com.lanteren.android.presentation.screen.repairs.detail.RepairPaymentFailedFragment
import com.lanteren.android.presentation.screen.repairs.detail.RepairShippingConfirmationFragment
import com.lanteren.android.presentation.screen.repairs.detail.addressbook.RepairDetailAddressBookFragment
import com.lanteren.android.presentation.screen.repairs.list.RepairListBffFragment
import com.lanteren.android.presentation.screen.repairs.list.RepairListFragment
import com.lanteren.android.presentation.screen.scan.qrcode.QrCodeScanFragment
import com.lanteren.android.presentation.screen.scan.qrcode.QrCodeScanRouter
import com.lanteren.android.presentation.screen.webview.AnalyticsWebInterface
import com.lanteren.android.presentation.screen.webview.AppsFlyerWebInterface
import com.lanteren.android.presentation.screen.webview.WebViewFragment

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.internal.DoubleCheck
import dagger.internal.Provider

/** Встраивает зависимости во фрагменты. */
internal class FragmentCImpl(
    val singletonCImpl: DaggerLVApplication_HiltComponents_SingletonC.SingletonCImpl,
    activityRetainedCImpl: DaggerLVApplication_HiltComponents_SingletonC.ActivityRetainedCImpl,
    val activityCImpl: ActivityCImpl
) : LVApplication_HiltComponents.FragmentC() {
    /**
     * Every override in this class has this shape: it implements an abstract method of FragmentC
     * and delegates to the private helper of the same name with a 2 suffix, dropping the returned
     * instance. A new fragment type needs both halves. Its helper must set every field the
     * fragment reads, because no other code here assigns those fields.
     */
    override fun injectWifiDeviceListFragment(wifiDeviceListFragment: WifiDeviceListFragment) {
        injectWifiDeviceListFragment2(wifiDeviceListFragment)
    }

    /**
     * This and the other overloads named plain inject (Welcome, SocialRegister, NativeRegister,
     * WebView, GoogleSignInRegister and Login) differ only by parameter type. Kotlin therefore
     * picks the overload from the static type of the argument the caller passes.
     */
    override fun inject(registerFragment: RegisterFragment) {
        injectRegisterFragment2(registerFragment)
    }

    override fun injectRepairListBffFragment(repairListBffFragment: RepairListBffFragment) {
        injectRepairListBffFragment2(repairListBffFragment)
    }

    override fun injectRepairDetailBffFragment(repairDetailBffFragment: RepairDetailBffFragment) {
        injectRepairDetailBffFragment2(repairDetailBffFragment)
    }

    override fun injectDistantRepairAssessmentBffFragment(distantRepairAssessmentBffFragment: DistantRepairAssessmentBffFragment) {
        injectDistantRepairAssessmentBffFragment2(distantRepairAssessmentBffFragment)
    }

    override fun injectWatchTutorialCategoriesFragment(watchTutorialCategoriesFragment: WatchTutorialCategoriesFragment) {
        injectWatchTutorialCategoriesFragment2(watchTutorialCategoriesFragment)
    }

    override fun injectWifiDeviceDetailFragment(wifiDeviceDetailFragment: WifiDeviceDetailFragment) {
        injectWifiDeviceDetailFragment2(wifiDeviceDetailFragment)
    }

    override fun injectRepairPaymentFailedFragment(repairPaymentFailedFragment: RepairPaymentFailedFragment) {
        injectRepairPaymentFailedFragment2(repairPaymentFailedFragment)
    }

    override fun injectConnectivitySectionDetailFragment(connectivitySectionDetailFragment: ConnectivitySectionDetailFragment) {
        injectConnectivitySectionDetailFragment2(connectivitySectionDetailFragment)
    }

    override fun injectDistantRepairFormBffFragment(distantRepairFormBffFragment: DistantRepairFormBffFragment) {
        injectDistantRepairFormBffFragment2(distantRepairFormBffFragment)
    }

    override fun injectWatchDetailsFragment(watchDetailsFragment: WatchDetailsFragment) {
        injectWatchDetailsFragment2(watchDetailsFragment)
    }

    override fun injectSpeakerTrunkEqualizerFragment(speakerTrunkEqualizerFragment: SpeakerTrunkEqualizerFragment) {
        injectSpeakerTrunkEqualizerFragment2(speakerTrunkEqualizerFragment)
    }

    /**
     * Accepts any BaseAuthenticateFragment, and the helper then branches on the runtime type. A
     * subclass that reaches this override instead of a typed one gets only the fields that branch
     * sets for it.
     */
    override fun injectBaseAuthenticateFragment(baseAuthenticateFragment: BaseAuthenticateFragment) {
        injectBaseAuthenticateFragment2(baseAuthenticateFragment)
    }

    override fun injectRepairShippingConfirmationFragment(repairShippingConfirmationFragment: RepairShippingConfirmationFragment) {
        injectRepairShippingConfirmationFragment2(repairShippingConfirmationFragment)
    }

    override fun injectQrCodeScanFragment(qrCodeScanFragment: QrCodeScanFragment) {
        injectQrCodeScanFragment2(qrCodeScanFragment)
    }

    override fun injectRepairDetailAddressBookFragment(repairDetailAddressBookFragment: RepairDetailAddressBookFragment) {
        injectRepairDetailAddressBookFragment2(repairDetailAddressBookFragment)
    }

    override fun injectWatchSettingsFragment(watchSettingsFragment: WatchSettingsFragment) {
        injectWatchSettingsFragment2(watchSettingsFragment)
    }

    /**
     * The welcome screen gets only a new AuthenticationActivityRouter and no use case.
     */
    override fun inject(welcomeFragment: WelcomeFragment) {
        injectWelcomeFragment2(welcomeFragment)
    }

    /**
     * Builds no factory of its own. The fragment component returns the activity component's
     * InternalFactoryFactory, so fragment ViewModel factories come from the activity level.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        activityCImpl.getHiltInternalFactoryFactory()

    override fun inject(socialRegisterFragment: SocialRegisterFragment) {
        injectSocialRegisterFragment2(socialRegisterFragment)
    }

    override fun injectConnectivityFragment(connectivityFragment: ConnectivityFragment) {
        injectConnectivityFragment2(connectivityFragment)
    }

    override fun injectRepairListFragment(repairListFragment: RepairListFragment) {
        injectRepairListFragment2(repairListFragment)
    }

    override fun inject(nativeRegisterFragment: NativeRegisterFragment) {
        injectNativeRegisterFragment2(nativeRegisterFragment)
    }

    override fun injectScanMainBottomSheet(scanMainBottomSheet: ScanMainBottomSheet) {
        injectScanMainBottomSheet2(scanMainBottomSheet)
    }

    override fun injectWatchfacePresentationFragment(watchfacePresentationFragment: WatchfacePresentationFragment) {
        injectWatchfacePresentationFragment2(watchfacePresentationFragment)
    }

    override fun inject(webViewFragment: WebViewFragment) {
        injectWebViewFragment2(webViewFragment)
    }

    override fun inject(googleSignInRegisterFragment: GoogleSignInRegisterFragment) {
        injectGoogleSignInRegisterFragment2(googleSignInRegisterFragment)
    }

    override fun injectNativeCartFragment(nativeCartFragment: NativeCartFragment) {
        injectNativeCartFragment2(nativeCartFragment)
    }

    override fun inject(loginFragment: LoginFragment) {
        injectLoginFragment2(loginFragment)
    }

    override fun injectRoomDetailFragment(roomDetailFragment: RoomDetailFragment) {
        injectRoomDetailFragment2(roomDetailFragment)
    }

    override fun injectDistantRepairAssessmentFragment(distantRepairAssessmentFragment: DistantRepairAssessmentFragment) {
        injectDistantRepairAssessmentFragment2(distantRepairAssessmentFragment)
    }

    override fun injectRepairDetailsFragment(repairDetailsFragment: RepairDetailsFragment) {
        injectRepairDetailsFragment2(repairDetailsFragment)
    }

    override fun injectDistantRepairFormFragment(distantRepairFormFragment: DistantRepairFormFragment) {
        injectDistantRepairFormFragment2(distantRepairFormFragment)
    }

    override fun injectWatchVersionChooserBottomSheet(watchVersionChooserBottomSheet: WatchVersionChooserBottomSheet) {
        injectWatchVersionChooserBottomSheet2(watchVersionChooserBottomSheet)
    }

    /**
     * Returns a new ViewWithFragmentCBuilder on every call, so no builder is shared between views.
     */
    override fun viewWithFragmentComponentBuilder(): ViewWithFragmentComponentBuilder =
        ViewWithFragmentCBuilder()

    override fun injectPairingBottomSheetDialogFragment(pairingBottomSheetDialogFragment: PairingBottomSheetDialogFragment) {
        injectPairingBottomSheetDialogFragment2(pairingBottomSheetDialogFragment)
    }

    override fun injectRepairConfirmAddressFragment(repairConfirmAddressFragment: RepairConfirmAddressFragment) {
        injectRepairConfirmAddressFragment2(repairConfirmAddressFragment)
    }

    override fun injectRepairConfirmAddressBffFragment(repairConfirmAddressBffFragment: RepairConfirmAddressBffFragment) {
        injectRepairConfirmAddressBffFragment2(repairConfirmAddressBffFragment)
    }

    override fun injectTravelListFragment(travelListFragment: TravelListFragment) {
        injectTravelListFragment2(travelListFragment)
    }

    /**
     * MeltaLinRouter is built here with no arguments, so each injected WifiDeviceListFragment owns
     * a separate router. The event sender is read from the singleton component's provider.
     */
    private fun injectWifiDeviceListFragment2(instance: WifiDeviceListFragment): WifiDeviceListFragment {
        instance.eventSender = singletonCImpl.lvEventSenderProvider.get()
        instance.meltaLinRouter = MeltaLinRouter()
        return instance
    }

    /**
     * A router and the in-app dispatch use case. LoginFragment gets the use case without the
     * router.
     */
    private fun injectRegisterFragment2(instance: RegisterFragment): RegisterFragment {
        instance.authenticationActivityRouter = AuthenticationActivityRouter()
        instance.requireUserInAppDispatchUseCase = singletonCImpl.createRequireUserInAppDispatchUseCase()
        return instance
    }

    /**
     * The two repair list screens, this one and RepairListFragment, are the only repair screens
     * that also receive valmeFenNavigator from the activity component. The other repair helpers
     * set the router, contact navigator and chat attachable without it.
     */
    private fun injectRepairListBffFragment2(instance: RepairListBffFragment): RepairListBffFragment {
        instance.repairRouter = repairRouter()
        instance.eventSender = singletonCImpl.lvEventSenderProvider.get()
        // valmeFenNavigator() is called on activityCImpl at each injection. The same call also
        // feeds RepairListFragment and NativeCartFragment.
        instance.valmeFenNavigator = activityCImpl.valmeFenNavigator()
        instance.contactUsNavigator = ContactUsNavigator()
        // chatAttachable is read from the singleton binding provider at injection time. It is not
        // deferred the way WebViewFragment's web interfaces are.
        instance.chatAttachable = singletonCImpl.bindChatAttachableProvider.get()
        return instance
    }

    /**
     * The detail screen gets the same fields as the Bff list screen except valmeFenNavigator.
     */
    private fun injectRepairDetailBffFragment2(instance: RepairDetailBffFragment): RepairDetailBffFragment {
        instance.repairRouter = repairRouter()
        instance.eventSender = singletonCImpl.lvEventSenderProvider.get()
        instance.contactUsNavigator = ContactUsNavigator()
        instance.chatAttachable = singletonCImpl.bindChatAttachableProvider.get()
        return instance
    }

    /**
     * This is the only helper here that assigns an AddressBookRouter. It also calls
     * repairRouter(), so the fragment holds both a DistantRepairRouter and a RepairRouter built on
     * the activity's web view router.
     */
    private fun injectDistantRepairAssessmentBffFragment2(instance: DistantRepairAssessmentBffFragment): DistantRepairAssessmentBffFragment {
        instance.distantRepairRouter = DistantRepairRouter()
        instance.addressBookRouter = AddressBookRouter()
        instance.repairRouter = repairRouter()
        instance.contactUsNavigator = ContactUsNavigator()
        instance.chatAttachable = singletonCImpl.bindChatAttachableProvider.get()
        return instance
    }

    /**
     * Needs only a new WatchTutorialRouter and touches neither the singleton nor the activity
     * component.
     */
    private fun injectWatchTutorialCategoriesFragment2(instance: WatchTutorialCategoriesFragment): WatchTutorialCategoriesFragment {
        instance.watchTutorialRouter = WatchTutorialRouter()
        return instance
    }

    /**
     * Receives two newly built routers, one for the connectivity section detail screen and one
     * MeltaLinRouter, plus the event sender.
     */
    private fun injectWifiDeviceDetailFragment2(instance: WifiDeviceDetailFragment): WifiDeviceDetailFragment {
        instance.connectivitySectionDetailActivityRouter = ConnectivitySectionDetailActivityRouter()
        instance.meltaLinRouter = MeltaLinRouter()
        instance.eventSender = singletonCImpl.lvEventSenderProvider.get()
        return instance
    }

    /**
     * Uses DistantRepairRouter instead of repairRouter(), so injecting this screen creates no web
     * view router and makes no feature-check call.
     */
    private fun injectRepairPaymentFailedFragment2(instance: RepairPaymentFailedFragment): RepairPaymentFailedFragment {
        instance.distantRepairRouter = DistantRepairRouter()
        instance.eventSender = singletonCImpl.lvEventSenderProvider.get()
        instance.contactUsNavigator = ContactUsNavigator()
        instance.chatAttachable = singletonCImpl.bindChatAttachableProvider.get()
        return instance
    }

    /**
     * json comes from the singleton's jsonProvider, which PairingBottomSheetDialogFragment and
     * WebViewFragment also read.
     */
    private fun injectConnectivitySectionDetailFragment2(instance: ConnectivitySectionDetailFragment): ConnectivitySectionDetailFragment {
        instance.connectivitySectionDetailActivityRouter = ConnectivitySectionDetailActivityRouter()
        instance.json = singletonCImpl.jsonProvider.get()
        return instance
    }

    /**
     * Sets the same three fields as injectDistantRepairFormFragment2 below. The Bff and non-Bff
     * form screens differ only in which override reaches them.
     */
    private fun injectDistantRepairFormBffFragment2(instance: DistantRepairFormBffFragment): DistantRepairFormBffFragment {
        instance.distantRepairRouter = DistantRepairRouter()
        instance.contactUsNavigator = ContactUsNavigator()
        instance.chatAttachable = singletonCImpl.bindChatAttachableProvider.get()
        return instance
    }

    /**
     * WatchActivityRouter is also the only field set for WatchSettingsFragment and
     * TravelListFragment. The details screen adds the event sender.
     */
    private fun injectWatchDetailsFragment2(instance: WatchDetailsFragment): WatchDetailsFragment {
        instance.watchActivityRouter = WatchActivityRouter()
        instance.eventSender = singletonCImpl.lvEventSenderProvider.get()
        return instance
    }

    /**
     * Only the event sender is set, and the equalizer screen receives no router.
     */
    private fun injectSpeakerTrunkEqualizerFragment2(instance: SpeakerTrunkEqualizerFragment): SpeakerTrunkEqualizerFragment {
        instance.eventSender = singletonCImpl.lvEventSenderProvider.get()
        return instance
    }

    /**
     * The base fragment declares no injected fields of its own.
     */
    private fun injectBaseAuthenticateFragment2(instance: BaseAuthenticateFragment): BaseAuthenticateFragment {
        // The KISA register page, a subclass with no entry point of its own, gets its fields here.
        if (instance is KisaWebviewFragment) {
            instance.authenticationActivityRouter = AuthenticationActivityRouter()
            instance.requireUserInAppDispatchUseCase = singletonCImpl.createRequireUserInAppDispatchUseCase()
        }
        // Any BaseAuthenticateFragment that is not a KisaWebviewFragment is returned with no field
        // set.
        return instance
    }

    /**
     * The shipping confirmation uses DistantRepairRouter, not repairRouter(), and takes no chat or
     * contact navigator.
     */
    private fun injectRepairShippingConfirmationFragment2(instance: RepairShippingConfirmationFragment): RepairShippingConfirmationFragment {
        instance.distantRepairRouter = DistantRepairRouter()
        instance.eventSender = singletonCImpl.lvEventSenderProvider.get()
        return instance
    }

    /**
     * A new QrCodeScanRouter is the fragment's only injected field.
     */
    private fun injectQrCodeScanFragment2(instance: QrCodeScanFragment): QrCodeScanFragment {
        instance.qrCodeScanRouter = QrCodeScanRouter()
        return instance
    }

    private fun injectRepairDetailAddressBookFragment2(instance: RepairDetailAddressBookFragment): RepairDetailAddressBookFragment {
        instance.repairRouter = repairRouter()
        instance.eventSender = singletonCImpl.lvEventSenderProvider.get()
        return instance
    }

    /**
     * Unlike WatchDetailsFragment, the settings screen gets no event sender.
     */
    private fun injectWatchSettingsFragment2(instance: WatchSettingsFragment): WatchSettingsFragment {
        instance.watchActivityRouter = WatchActivityRouter()
        return instance
    }

    private fun injectWelcomeFragment2(instance: WelcomeFragment): WelcomeFragment {
        instance.authenticationActivityRouter = AuthenticationActivityRouter()
        return instance
    }

    private fun injectSocialRegisterFragment2(instance: SocialRegisterFragment): SocialRegisterFragment {
        instance.authenticationActivityRouter = AuthenticationActivityRouter()
        return instance
    }

    /**
     * isFeatureAvailableUseCase comes from the singleton factory createIsFeatureAvailableUseCase,
     * called once per injection here. The same factory also feeds each RepairRouter that
     * repairRouter() builds.
     */
    private fun injectConnectivityFragment2(instance: ConnectivityFragment): ConnectivityFragment {
        instance.connectivityRouter = ConnectivityRouter()
        instance.eventSender = singletonCImpl.lvEventSenderProvider.get()
        instance.isFeatureAvailableUseCase = singletonCImpl.createIsFeatureAvailableUseCase()
        return instance
    }

    private fun injectRepairListFragment2(instance: RepairListFragment): RepairListFragment {
        instance.repairRouter = repairRouter()
        instance.eventSender = singletonCImpl.lvEventSenderProvider.get()
        instance.valmeFenNavigator = activityCImpl.valmeFenNavigator()
        instance.contactUsNavigator = ContactUsNavigator()
        instance.chatAttachable = singletonCImpl.bindChatAttachableProvider.get()
        return instance
    }

    private fun injectNativeRegisterFragment2(instance: NativeRegisterFragment): NativeRegisterFragment {
        instance.authenticationActivityRouter = AuthenticationActivityRouter()
        return instance
    }

    /**
     * The helper takes its router through its constructor. A ScanBottomSheetRouter is built first
     * and passed in, so each bottom sheet gets its own helper and router pair.
     */
    private fun injectScanMainBottomSheet2(instance: ScanMainBottomSheet): ScanMainBottomSheet {
        instance.scanNavigationHelper = ScanNavigationHelper(ScanBottomSheetRouter())
        return instance
    }

    /**
     * tracker uses the same createAnalyticsTracker factory that SwitchingProvider id 0 calls when
     * it builds AnalyticsWebInterface.
     */
    private fun injectWatchfacePresentationFragment2(instance: WatchfacePresentationFragment): WatchfacePresentationFragment {
        instance.tracker = singletonCImpl.createAnalyticsTracker()
        return instance
    }

    /**
     * Sets sixteen fields, more than any other helper here, drawing on singleton providers,
     * activity factories and direct construction.
     */
    private fun injectWebViewFragment2(instance: WebViewFragment): WebViewFragment {
        // DoubleCheck.lazy wraps the provider. The interface is built on the fragment's first
        // get(), and later calls return that same object. A new Lazy is made per injection, so two
        // WebViewFragment instances each build their own interface, and one that never calls get()
        // builds none.
        instance.analyticsWebInterface = DoubleCheck.lazy<AnalyticsWebInterface>(analyticsWebInterfaceProvider)
        instance.appsFlyerWebInterface = DoubleCheck.lazy<AppsFlyerWebInterface>(appsFlyerWebInterfaceProvider)
        // router and webViewRouter below each come from a separate call to createWebViewRouter on
        // the activity component.
        instance.router = activityCImpl.createWebViewRouter()
        instance.eventSender = singletonCImpl.lvEventSenderProvider.get()
        instance.logger = singletonCImpl.bindLoggerProvider.get()
        instance.json = singletonCImpl.jsonProvider.get()
        instance.webViewRouter = activityCImpl.createWebViewRouter()
        instance.akamaiSecurityHelper = singletonCImpl.bindAkamaiSecurityHelperProvider.get()
        // linkHandler and linkClassifier are both obtained from activityCImpl, not built here.
        instance.linkHandler = activityCImpl.linkHandler()
        instance.linkClassifier = activityCImpl.linkClassifier()
        instance.contactUsNavigator = ContactUsNavigator()
        instance.chatAttachable = singletonCImpl.bindChatAttachableProvider.get()
        // NativeCartFragment also receives chatLifecycleObserver. Both screens pair it with
        // chatAttachable from the singleton provider.
        instance.chatLifecycleObserver = activityCImpl.createChatLifecycleObserver()
        instance.buildConfigProvider = singletonCImpl.buildConfigProviderProvider.get()
        // refreshAuthFromCheckoutUseCase is made by the activity component, while
        // isFeatureAvailableUseCase on the next line comes from the singleton.
        instance.refreshAuthFromCheckoutUseCase = activityCImpl.createRefreshAuthFromCheckoutUseCase()
        instance.isFeatureAvailableUseCase = singletonCImpl.createIsFeatureAvailableUseCase()
        return instance
    }

    private fun injectGoogleSignInRegisterFragment2(instance: GoogleSignInRegisterFragment): GoogleSignInRegisterFragment {
        instance.authenticationActivityRouter = AuthenticationActivityRouter()
        return instance
    }

    /**
     * The cart receives chat support, valmeFenNavigator and the contact navigator, but no router.
     */
    private fun injectNativeCartFragment2(instance: NativeCartFragment): NativeCartFragment {
        instance.chatAttachable = singletonCImpl.bindChatAttachableProvider.get()
        instance.chatLifecycleObserver = activityCImpl.createChatLifecycleObserver()
        instance.valmeFenNavigator = activityCImpl.valmeFenNavigator()
        instance.contactUsNavigator = ContactUsNavigator()
        instance.eventSender = singletonCImpl.lvEventSenderProvider.get()
        return instance
    }

    /**
     * The in-app dispatch use case. Unlike RegisterFragment, no AuthenticationActivityRouter is
     * assigned here.
     */
    private fun injectLoginFragment2(instance: LoginFragment): LoginFragment {
        instance.requireUserInAppDispatchUseCase = singletonCImpl.createRequireUserInAppDispatchUseCase()
        return instance
    }

    private fun injectRoomDetailFragment2(instance: RoomDetailFragment): RoomDetailFragment {
        instance.meltaLinRouter = MeltaLinRouter()
        instance.eventSender = singletonCImpl.lvEventSenderProvider.get()
        return instance
    }

    /**
     * Unlike its Bff counterpart above, this helper sets no AddressBookRouter.
     */
    private fun injectDistantRepairAssessmentFragment2(instance: DistantRepairAssessmentFragment): DistantRepairAssessmentFragment {
        instance.distantRepairRouter = DistantRepairRouter()
        instance.repairRouter = repairRouter()
        instance.contactUsNavigator = ContactUsNavigator()
        instance.chatAttachable = singletonCImpl.bindChatAttachableProvider.get()
        return instance
    }

    private fun injectRepairDetailsFragment2(instance: RepairDetailsFragment): RepairDetailsFragment {
        instance.repairRouter = repairRouter()
        instance.eventSender = singletonCImpl.lvEventSenderProvider.get()
        instance.contactUsNavigator = ContactUsNavigator()
        instance.chatAttachable = singletonCImpl.bindChatAttachableProvider.get()
        return instance
    }

    private fun injectDistantRepairFormFragment2(instance: DistantRepairFormFragment): DistantRepairFormFragment {
        instance.distantRepairRouter = DistantRepairRouter()
        instance.contactUsNavigator = ContactUsNavigator()
        instance.chatAttachable = singletonCImpl.bindChatAttachableProvider.get()
        return instance
    }

    /**
     * Shares the ConnectivityRouter type with ConnectivityFragment but gets a separate instance.
     */
    private fun injectWatchVersionChooserBottomSheet2(instance: WatchVersionChooserBottomSheet): WatchVersionChooserBottomSheet {
        instance.connectivityRouter = ConnectivityRouter()
        return instance
    }

    /**
     * The pairing sheet gets a connectivity section router, the feature check and json, but no
     * event sender.
     */
    private fun injectPairingBottomSheetDialogFragment2(instance: PairingBottomSheetDialogFragment): PairingBottomSheetDialogFragment {
        instance.connectivitySectionDetailActivityRouter = ConnectivitySectionDetailActivityRouter()
        instance.isFeatureAvailableUseCase = singletonCImpl.createIsFeatureAvailableUseCase()
        instance.json = singletonCImpl.jsonProvider.get()
        return instance
    }

    /**
     * The two confirm-address screens, Bff or not, receive identical fields, and neither gets the
     * event sender.
     */
    private fun injectRepairConfirmAddressFragment2(instance: RepairConfirmAddressFragment): RepairConfirmAddressFragment {
        instance.repairRouter = repairRouter()
        instance.contactUsNavigator = ContactUsNavigator()
        instance.chatAttachable = singletonCImpl.bindChatAttachableProvider.get()
        return instance
    }

    private fun injectRepairConfirmAddressBffFragment2(instance: RepairConfirmAddressBffFragment): RepairConfirmAddressBffFragment {
        instance.repairRouter = repairRouter()
        instance.contactUsNavigator = ContactUsNavigator()
        instance.chatAttachable = singletonCImpl.bindChatAttachableProvider.get()
        return instance
    }

    /**
     * TravelListFragment is given a WatchActivityRouter, the same router type as the watch
     * screens.
     */
    private fun injectTravelListFragment2(instance: TravelListFragment): TravelListFragment {
        instance.watchActivityRouter = WatchActivityRouter()
        return instance
    }

    /**
     * Builds a new RepairRouter on every call from the activity's web view router and a fresh call
     * to the singleton's feature-check factory. Nine helpers here call it. Injecting
     * RepairListFragment, for example, invokes createWebViewRouter and
     * createIsFeatureAvailableUseCase once each for its router.
     */
    fun repairRouter(): RepairRouter = RepairRouter(activityCImpl.createWebViewRouter(), singletonCImpl.createIsFeatureAvailableUseCase())

    /**
     * Created once when this component is constructed, and id 0 selects the analytics branch of
     * SwitchingProvider.get(). The provider caches nothing, so every direct get() builds a new
     * interface.
     */
    val analyticsWebInterfaceProvider: Provider<AnalyticsWebInterface> = SwitchingProvider(singletonCImpl, 0)

    /**
     * id 1 selects the second branch. 0 and 1 are the only ids get() accepts.
     */
    val appsFlyerWebInterfaceProvider: Provider<AppsFlyerWebInterface> = SwitchingProvider(singletonCImpl, 1)

    /** Создаёт веб-интерфейс по номеру привязки. */
    class SwitchingProvider<T>(
        val singletonCImpl: DaggerLVApplication_HiltComponents_SingletonC.SingletonCImpl,
        val id: Int
    ) : Provider<T> {
        // The cast to T is unchecked because generics are erased. get() does not verify that id
        // matches T, so pairing id 1 with Provider<AnalyticsWebInterface> would fail only where
        // the caller uses the result.
        @Suppress("UNCHECKED_CAST")
        override fun get(): T = when (id) {
            // Each get() builds a new interface with the singleton logger and a tracker made by
            // createAnalyticsTracker(). Each injection site passes this provider through
            // DoubleCheck.lazy rather than calling get() directly.
            0 -> AnalyticsWebInterface(singletonCImpl.bindLoggerProvider.get(), singletonCImpl.createAnalyticsTracker()) as T
            // The second branch pairs the singleton logger with a tracker from the singleton's
            // other tracker factory. Any other id, for example 2, falls to the else branch and
            // throws AssertionError carrying that id.
            1 -> AppsFlyerWebInterface(singletonCImpl.bindLoggerProvider.get(), singletonCImpl.createAppsFlyerTrackerImpl()) as T
            else -> throw AssertionError(id)
        }
    }
}
