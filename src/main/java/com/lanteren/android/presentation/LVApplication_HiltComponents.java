/*
 * Declares the application's dependency-injection graph as Dagger and Hilt component types, which
 * Dagger implements. SingletonC is the one root @Component: it injects the application and a
 * broadcast receiver and serves entry-point lookups from code that is not injected. Every other
 * component is a @Subcomponent whose builder is reached through a builder entry point that its
 * parent implements. That gives the chain SingletonC to ActivityRetainedC to ActivityC to
 * FragmentC to ViewWithFragmentC, with ServiceC under SingletonC and ViewC under ActivityC. A
 * class listed on a component is injected by an instance of that component, so it can use bindings
 * of that component's scope and of its ancestors.
 */
package com.lanteren.android.presentation;

import com.lanteren.android.presentation.broadcast.ShareBroadcastReceiver_GeneratedInjector;
import com.lanteren.android.presentation.contact.ContactUsTracker;
import com.lanteren.android.presentation.contact.ContactUsTrackerEntryPoint;
import com.lanteren.android.presentation.di.ScreenshotRepositoryEntryPoint;
import com.lanteren.android.presentation.dialog.LVAlertView_GeneratedInjector;
import com.lanteren.android.presentation.notification.NotificationBuilder;
import com.lanteren.android.presentation.notification.NotificationBuilderEntryPoint;
import com.lanteren.android.presentation.screen.FashionShowWebViewActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.account.addressbook.AddressBookActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.account.addresseditor.AddressEditorActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.account.editavatar.EditAvatarActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.account.inbox.InboxActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.account.lvpass.LVPassActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.account.myinformation.MyInformationActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.account.seldaria.SeldaRiaActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.authentication.base.BaseAuthenticateFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.authentication.google.GoogleSignInRegisterFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.authentication.login.legacy.LoginFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.authentication.register.NativeRegisterFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.authentication.register.legacy.RegisterFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.authentication.social.SocialRegisterFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.authentication.welcome.WelcomeFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.base.BaseActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.cart.NativeCartActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.cart.NativeCartFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.certificates.CertificateActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.PairingBottomSheetDialogFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.faq.FaqActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.faqcategory.FaqCategoriesActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.home.ConnectivityActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.home.ConnectivityFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.home.WatchVersionChooserBottomSheet_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.lightup.LightUpActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.lightup.common.LightUpLoadingDialogFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.lightup.common.detail.LightUpDetailFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.lightup.common.detail.PowerManagementBottomSheet_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.lightup.common.pairing.DeviceDetectedBottomSheet_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.lightup.common.scan.BaseLightUpScanFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.lightup.keepall.KeepAllDetailFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.lightup.keepall.KeepAllScanFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.lightup.sneakers.BravoTorBottomSheet_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.lightup.sneakers.BravoTorFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.lightup.sneakers.BravoTorTutorialScreenFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.lightup.sneakers.SneakerDetailFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.meltalin.common.BaseTrunkActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.meltalin.common.TrunkUpdateLoadingDialogFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.RoomDetailFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.SpeakerTrunkEqualizerFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.detail.WifiDeviceDetailFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.devicelist.WifiDeviceListActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.devicelist.WifiDeviceListFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.disposition.DispositionListBottomSheet_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.ScanActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.ScanFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.bottomsheet.ScanMainBottomSheet_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.BluetoothInfoFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.ConnectToWifiFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.ConnectToWifiSuccessFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.ConnectionTypeFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.SpeakerTypeFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.StandardTutorialFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.wifilist.WifiListBottomSheet_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.section.ConnectivitySectionDetailActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.section.ConnectivitySectionDetailFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.travel.AddTravelActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.travel.airport.AirportListActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.travel.airport.AirportListFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.travel.detail.TravelDetailsFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.travel.list.TravelListFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.tutorial.TutorialFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.views.bottomsheets.BaseListBottomSheet_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.watch.WatchActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.watch.detail.WatchDetailsFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.watch.settings.WatchSettingsFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.watch.tutorial.WatchTutorialsActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.watch.tutorial.categories.WatchTutorialCategoriesFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.watch.tutorial.detail.WatchTutorialDetailsFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.watchface.WatchfacePresentationFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.connectivity.watchface.WatchfacePresentationPagerFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.cyletra.assessment.DistantRepairAssessmentBffFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.cyletra.assessment.DistantRepairAssessmentFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.cyletra.assessment.DistantRepairAssessmentTermsFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.cyletra.form.DistantRepairFormBffFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.cyletra.form.DistantRepairFormFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.deeplink.DeepLinkDispatcherActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.exclusivesales.ExclusiveSalesActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.feed.FeedTracker;
import com.lanteren.android.presentation.screen.feed.FeedTrackerEntryPoint;
import com.lanteren.android.presentation.screen.forceupdate.ForceUpdateActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.imagepicker.ImageCropFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.imagepicker.ImagePickerActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.imagepicker.ImagePickerFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.imageviewer.ImageViewerActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.livevideo.LiveVideoActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.main.MainActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.maintenance.CheckMaintenanceStatusService_GeneratedInjector;
import com.lanteren.android.presentation.screen.maintenance.MaintenanceActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.mylv.MyLvActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.onboarding.OnboardingActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.options.OptionsActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.options.dispatch.DispatchCountryActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.options.legaltext.LegalTextActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.options.notifications.NotificationsPreferencesActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.options.optoutprivacymenu.OptOutPrivacyMenuActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.options.settings.SettingsActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.orders.OrderActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.osa.OsaActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.pdp.PdpActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.pdp.ar.ProductArActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.pdp.components.contextualsizing.ContextualSizingTracker;
import com.lanteren.android.presentation.screen.pdp.components.contextualsizing.ContextualSizingTrackerEntryPoint;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.BeautyVtoActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.tracking.SelraTiaTracker;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.tracking.SelraTiaTrackerEntryPoint;
import com.lanteren.android.presentation.screen.placesearch.PlaceSearchActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.plp.activities.CatalogPLPActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.plp.activities.ExclusivePLPActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.plp.activities.PSPActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.plp.activities.SkusPLPActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.plp.fragments.SkusPLPFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.portal.PortalSliderActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.privacy.PrivacyActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.repairs.RepairActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.repairs.cancellationreasons.CancellationReasonsActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.repairs.cancellationreasons.bff.CancellationReasonsBffActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.repairs.detail.RepairConfirmAddressBffFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.repairs.detail.RepairConfirmAddressFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.repairs.detail.RepairDetailBffFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.repairs.detail.RepairDetailsFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.repairs.detail.RepairPaymentFailedFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.repairs.detail.RepairShippingConfirmationFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.repairs.detail.addressbook.RepairDetailAddressBookFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.repairs.list.RepairListBffFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.repairs.list.RepairListFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.scan.BaseCameraFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.scan.qrcode.QrCodeScanFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.search.SearchActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.splash.SplashScreenActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.spotlight.SpotlightActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.story.StoryActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.sylalix.SylaLixActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.telnetix.TelneTixActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.thankyou.ThankYouActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.thelookimmersivearticle.TheLookTelneTixActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.tracking.LegalConsentsTracker;
import com.lanteren.android.presentation.screen.tracking.LegalConsentsTrackerEntryPoint;
import com.lanteren.android.presentation.screen.video.VideoActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.wardrobing.WardrobingActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.webview.WebViewActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.webview.WebViewFragment_GeneratedInjector;
import com.lanteren.android.presentation.screen.wellanix.WellaNixActivity_GeneratedInjector;
import com.lanteren.android.presentation.screen.wishlist.WishlistActivity_GeneratedInjector;
import com.lanteren.android.presentation.servicerecovery.RecoveryToolForService_GeneratedInjector;
import com.lanteren.android.presentation.view.bottomsheets.BaseBottomSheet_GeneratedInjector;
import com.lanteren.android.presentation.view.bottomsheets.GenericBottomSheet_GeneratedInjector;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;
import jakarta.inject.Singleton;
import org.jetbrains.annotations.NotNull;

/**
 * The application's Hilt components: the singleton component and the subcomponents that descend
 * from it, each with the empty builder module Hilt pairs with it.
 */
public final class LVApplication_HiltComponents {
  /**
   * The private constructor keeps the outer class from being instantiated; it exists only to hold
   * the nested component and module types.
   */
  private LVApplication_HiltComponents() {
  }

  @Component
  @Singleton
  @javax.inject.Singleton
  public abstract static class SingletonC implements LVApplication_GeneratedInjector, ShareBroadcastReceiver_GeneratedInjector, ContactUsTrackerEntryPoint, ScreenshotRepositoryEntryPoint, NotificationBuilderEntryPoint, FeedTrackerEntryPoint, ContextualSizingTrackerEntryPoint, SelraTiaTrackerEntryPoint, LegalConsentsTrackerEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
    /**
     * Overrides the getter from ContactUsTrackerEntryPoint, so Dagger implements it from the
     * singleton graph. Code that cannot take constructor or field injection reaches the tracker
     * through this method. A ContactUsTracker binding must therefore exist at singleton level, or
     * the graph fails to build.
     */
    @Override
    public abstract @NotNull ContactUsTracker getContactUsTracker();

    /**
     * Entry-point getter for ContextualSizingTracker. It is declared here rather than in an
     * activity or fragment component, so it can only be satisfied by bindings visible to
     * SingletonC, never by activity- or fragment-scoped ones.
     */
    @Override
    public abstract @NotNull ContextualSizingTracker getContextualSizingTracker();

    /**
     * Entry-point getter for FeedTracker from FeedTrackerEntryPoint. Like the other getters, it
     * returns whatever instance the singleton graph binds; if that binding is unscoped, each call
     * may construct a new object.
     */
    @Override
    public abstract @NotNull FeedTracker getFeedTracker();

    @Override
    public abstract @NotNull LegalConsentsTracker getLegalConsentsTracker();

    @Override
    public abstract @NotNull NotificationBuilder getNotificationBuilder();

    /**
     * Entry-point getter for SelraTiaTracker from SelraTiaTrackerEntryPoint. It completes the six
     * overridden getters. ScreenshotRepositoryEntryPoint is also implemented above, but its method
     * is inherited without being redeclared here.
     */
    @Override
    public abstract @NotNull SelraTiaTracker getSelraTiaTracker();
  }

  @Subcomponent
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    /**
     * Builder Dagger implements for ActivityRetainedC. Extending Hilt's
     * ActivityRetainedComponentBuilder lets Hilt's managers create the component through that
     * generic interface without knowing this concrete type.
     */
    @Subcomponent.Builder
    public interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @dagger.Module
  @DisableInstallInCheck
  interface ActivityRetainedCBuilderModule {
  }

  /**
   * Activity-level component, built per activity from ActivityRetainedC's builder entry point.
   * Each _GeneratedInjector interface adds an injection method for one activity class, so an
   * activity missing from this list cannot be field-injected by Hilt. The trailing entry points
   * serve three purposes. They supply the activity's default ViewModel factory and what
   * HiltViewModelFactory needs at activity level. They also let FragmentComponentManager and
   * ViewComponentManager build FragmentC and ViewC from this component.
   */
  @Subcomponent
  @ActivityScoped
  public abstract static class ActivityC implements FashionShowWebViewActivity_GeneratedInjector, AddressBookActivity_GeneratedInjector, AddressEditorActivity_GeneratedInjector, EditAvatarActivity_GeneratedInjector, InboxActivity_GeneratedInjector, LVPassActivity_GeneratedInjector, SeldaRiaActivity_GeneratedInjector, MyInformationActivity_GeneratedInjector, AuthenticationActivity_GeneratedInjector, BaseActivity_GeneratedInjector, NativeCartActivity_GeneratedInjector, CertificateActivity_GeneratedInjector, FaqActivity_GeneratedInjector, FaqCategoriesActivity_GeneratedInjector, ConnectivityActivity_GeneratedInjector, LightUpActivity_GeneratedInjector, ConnectivitySectionDetailActivity_GeneratedInjector, AddTravelActivity_GeneratedInjector, AirportListActivity_GeneratedInjector, BaseTrunkActivity_GeneratedInjector, WifiDeviceListActivity_GeneratedInjector, ScanActivity_GeneratedInjector, WatchActivity_GeneratedInjector, WatchTutorialsActivity_GeneratedInjector, DeepLinkDispatcherActivity_GeneratedInjector, SylaLixActivity_GeneratedInjector, ExclusiveSalesActivity_GeneratedInjector, ForceUpdateActivity_GeneratedInjector, ImagePickerActivity_GeneratedInjector, ImageViewerActivity_GeneratedInjector, TelneTixActivity_GeneratedInjector, LiveVideoActivity_GeneratedInjector, MainActivity_GeneratedInjector, MaintenanceActivity_GeneratedInjector, MyLvActivity_GeneratedInjector, OnboardingActivity_GeneratedInjector, OptionsActivity_GeneratedInjector, DispatchCountryActivity_GeneratedInjector, LegalTextActivity_GeneratedInjector, NotificationsPreferencesActivity_GeneratedInjector, OptOutPrivacyMenuActivity_GeneratedInjector, SettingsActivity_GeneratedInjector, OrderActivity_GeneratedInjector, OsaActivity_GeneratedInjector, PdpActivity_GeneratedInjector, ProductArActivity_GeneratedInjector, BeautyVtoActivity_GeneratedInjector, WellaNixActivity_GeneratedInjector, PlaceSearchActivity_GeneratedInjector, CatalogPLPActivity_GeneratedInjector, ExclusivePLPActivity_GeneratedInjector, PSPActivity_GeneratedInjector, SkusPLPActivity_GeneratedInjector, PortalSliderActivity_GeneratedInjector, PrivacyActivity_GeneratedInjector, RepairActivity_GeneratedInjector, CancellationReasonsActivity_GeneratedInjector, CancellationReasonsBffActivity_GeneratedInjector, SearchActivity_GeneratedInjector, SplashScreenActivity_GeneratedInjector, SpotlightActivity_GeneratedInjector, StoryActivity_GeneratedInjector, ThankYouActivity_GeneratedInjector, TheLookTelneTixActivity_GeneratedInjector, VideoActivity_GeneratedInjector, WardrobingActivity_GeneratedInjector, WebViewActivity_GeneratedInjector, WishlistActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Builder for ActivityC, typed as Hilt's ActivityComponentBuilder so ActivityComponentManager
    // can request it through the entry point implemented by ActivityRetainedC.
    @Subcomponent.Builder
    public interface Builder extends ActivityComponentBuilder {
    }
  }

  @dagger.Module
  @DisableInstallInCheck
  interface ActivityCBuilderModule {
  }

  @Subcomponent
  @FragmentScoped
  public abstract static class FragmentC implements LVAlertView_GeneratedInjector, BaseAuthenticateFragment_GeneratedInjector, GoogleSignInRegisterFragment_GeneratedInjector, LoginFragment_GeneratedInjector, NativeRegisterFragment_GeneratedInjector, RegisterFragment_GeneratedInjector, SocialRegisterFragment_GeneratedInjector, WelcomeFragment_GeneratedInjector, NativeCartFragment_GeneratedInjector, PairingBottomSheetDialogFragment_GeneratedInjector, ConnectivityFragment_GeneratedInjector, WatchVersionChooserBottomSheet_GeneratedInjector, LightUpLoadingDialogFragment_GeneratedInjector, LightUpDetailFragment_GeneratedInjector, PowerManagementBottomSheet_GeneratedInjector, DeviceDetectedBottomSheet_GeneratedInjector, BaseLightUpScanFragment_GeneratedInjector, KeepAllDetailFragment_GeneratedInjector, KeepAllScanFragment_GeneratedInjector, SneakerDetailFragment_GeneratedInjector, BravoTorBottomSheet_GeneratedInjector, BravoTorFragment_GeneratedInjector, BravoTorTutorialScreenFragment_GeneratedInjector, ConnectivitySectionDetailFragment_GeneratedInjector, AirportListFragment_GeneratedInjector, TravelDetailsFragment_GeneratedInjector, TravelListFragment_GeneratedInjector, TrunkUpdateLoadingDialogFragment_GeneratedInjector, RoomDetailFragment_GeneratedInjector, SpeakerTrunkEqualizerFragment_GeneratedInjector, WifiDeviceDetailFragment_GeneratedInjector, WifiDeviceListFragment_GeneratedInjector, DispositionListBottomSheet_GeneratedInjector, ScanFragment_GeneratedInjector, ScanMainBottomSheet_GeneratedInjector, BluetoothInfoFragment_GeneratedInjector, ConnectToWifiFragment_GeneratedInjector, ConnectToWifiSuccessFragment_GeneratedInjector, ConnectionTypeFragment_GeneratedInjector, SpeakerTypeFragment_GeneratedInjector, StandardTutorialFragment_GeneratedInjector, WifiListBottomSheet_GeneratedInjector, TutorialFragment_GeneratedInjector, BaseListBottomSheet_GeneratedInjector, WatchDetailsFragment_GeneratedInjector, WatchSettingsFragment_GeneratedInjector, WatchTutorialCategoriesFragment_GeneratedInjector, WatchTutorialDetailsFragment_GeneratedInjector, WatchfacePresentationFragment_GeneratedInjector, WatchfacePresentationPagerFragment_GeneratedInjector, DistantRepairAssessmentBffFragment_GeneratedInjector, DistantRepairAssessmentFragment_GeneratedInjector, DistantRepairAssessmentTermsFragment_GeneratedInjector, DistantRepairFormBffFragment_GeneratedInjector, DistantRepairFormFragment_GeneratedInjector, ImageCropFragment_GeneratedInjector, ImagePickerFragment_GeneratedInjector, SkusPLPFragment_GeneratedInjector, RepairConfirmAddressBffFragment_GeneratedInjector, RepairConfirmAddressFragment_GeneratedInjector, RepairDetailBffFragment_GeneratedInjector, RepairDetailsFragment_GeneratedInjector, RepairPaymentFailedFragment_GeneratedInjector, RepairShippingConfirmationFragment_GeneratedInjector, RepairDetailAddressBookFragment_GeneratedInjector, RepairListBffFragment_GeneratedInjector, RepairListFragment_GeneratedInjector, BaseCameraFragment_GeneratedInjector, QrCodeScanFragment_GeneratedInjector, WebViewFragment_GeneratedInjector, BaseBottomSheet_GeneratedInjector, GenericBottomSheet_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    // Builder for FragmentC, exposed as Hilt's FragmentComponentBuilder so
    // FragmentComponentManager can create one component per fragment instance.
    @Subcomponent.Builder
    public interface Builder extends FragmentComponentBuilder {
    }
  }

  @dagger.Module
  @DisableInstallInCheck
  interface FragmentCBuilderModule {
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements CheckMaintenanceStatusService_GeneratedInjector, RecoveryToolForService_GeneratedInjector, ServiceComponent, GeneratedComponent {
    /**
     * Builder for ServiceC, typed as Hilt's ServiceComponentBuilder so ServiceComponentManager can
     * obtain it from the singleton component.
     */
    @Subcomponent.Builder
    public interface Builder extends ServiceComponentBuilder {
    }
  }

  @dagger.Module
  @DisableInstallInCheck
  interface ServiceCBuilderModule {
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Builder for ViewC, exposed as Hilt's ViewComponentBuilder so ViewComponentManager can create
     * the component for a view.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Empty module beside ViewC, with Hilt's install check turned off.
   */
  @dagger.Module
  @DisableInstallInCheck
  interface ViewCBuilderModule {
  }

  @Subcomponent
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    /**
     * Builder for ViewModelC, typed as Hilt's ViewModelComponentBuilder so HiltViewModelFactory
     * can build a component without depending on this class.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewModelComponentBuilder {
    }
  }

  @dagger.Module
  @DisableInstallInCheck
  interface ViewModelCBuilderModule {
  }

  /**
   * Component for views that belong to a fragment, created from FragmentC through
   * ViewWithFragmentComponentBuilderEntryPoint. Such a view can therefore reach fragment-level
   * bindings, which ViewC cannot. No injector interfaces are listed, so no view is injected by it
   * as declared here.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Builder for ViewWithFragmentC, exposed as Hilt's ViewWithFragmentComponentBuilder for
     * ViewComponentManager to use when a view is attached to a fragment.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @dagger.Module
  @DisableInstallInCheck
  interface ViewWithFragmentCBuilderModule {
  }
}
