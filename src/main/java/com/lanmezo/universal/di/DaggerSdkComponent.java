/*
 * Builds and holds the SDK's object graph using Dagger's runtime helpers. Builder collects five
 * dependencies and refuses to build until all are set. SdkComponentImpl keeps the application
 * context, two schedulers and the network connector as lazily created singletons, and builds the
 * session, analytics and GPS repositories anew on each request. From it callers open two child
 * components, ReferenceComponentImpl and CallComponentImpl, which take per-session values as fixed
 * instances and reuse the parent's network, scheduler and context providers. The inject methods
 * fill fields of views, the call activity and scenario steps, so the parent must be built before
 * any child or injection.
 */
package com.lanmezo.universal.di;

import android.content.Context;
import android.location.LocationManager;
import android.view.ViewGroup;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.lanmezo.advancedannotations.AdvancedAnnotationsAPI;
import com.lanmezo.advancedannotations.AdvancedAnnotationsWrapper;
import com.lanmezo.analyticsagentsession.AnalyticsAgentSessionRepositoryImpl;
import com.lanmezo.analyticsagentsession.datasource.agentsession.AgentSessionDataSourceV3Impl;
import com.lanmezo.analyticsagentsession.datasource.agentsession.AgentSessionsApi;
import com.lanmezo.analyticsagentsession.di.AnalyticsAgentSessionModule_Companion_ProvideAgentSessionsApi$analyticsagentsession_releaseFactory;
import com.lanmezo.capabilities.CapabilitiesRepository;
import com.lanmezo.capabilities.di.CapabilitiesComponent;
import com.lanmezo.core.di.LanmeZoComponent;
import com.lanmezo.gpslocation.GpsRepositoryImpl;
import com.lanmezo.gpslocation.datasource.GpsDatasource;
import com.lanmezo.gpslocation.di.GpsLocationModule_Companion_ProvideGmsLocationManagerFactory;
import com.lanmezo.gpslocation.di.GpsLocationModule_Companion_ProvideGpsLocationDataSource$GpsLocation_releaseFactory;
import com.lanmezo.gpslocation.di.GpsLocationModule_Companion_ProvideLocationManagerFactory;
import com.lanmezo.gpslocation.di.Holder;
import com.lanmezo.httpclient.di.HttpClientModule;
import com.lanmezo.httpclient.di.HttpClientModule_ProvideRetrofitFactory;
import com.lanmezo.libraries.network.NetworkConnector;
import com.lanmezo.livetranslation.LiveTranslationAPI;
import com.lanmezo.session.Reference;
import com.lanmezo.session.SessionRepositoryImpl;
import com.lanmezo.session.datasource.reference.v3.ReferenceApiV3;
import com.lanmezo.session.datasource.reference.v3.ReferenceDataSourceV3Impl;
import com.lanmezo.session.di.SessionModule_Companion_ProvideReferenceApiV3$session_releaseFactory;
import com.lanmezo.universal.CallComponent;
import com.lanmezo.universal.CallComponent_Module_AdvancedAnnotationsApiFactory;
import com.lanmezo.universal.CallComponent_Module_AdvancedAnnotationsContainerFactory;
import com.lanmezo.universal.CallComponent_Module_ProvideAdvancedAnnotationTouchWrapper$sdk_installedReleaseFactory;
import com.lanmezo.universal.CallComponent_Module_ProvideCallCoordinator$sdk_installedReleaseFactory;
import com.lanmezo.universal.CallCoordinatorImpl;
import com.lanmezo.universal.ReferenceComponent;
import com.lanmezo.universal.ReferenceComponent_Module_ProvideLiveTranslationApiFactory;
import com.lanmezo.universal.ar.UniversalAr;
import com.lanmezo.universal.ar.UniversalAr_MembersInjector;
import com.lanmezo.universal.internal.report.di.CaseReportComponent;
import com.lanmezo.universal.internal.ui.CallActivity;
import com.lanmezo.universal.internal.ui.CallActivity_MembersInjector;
import com.lanmezo.universal.internal.ui.CallViewModel;
import com.lanmezo.universal.internal.ui.ScreenCastOverlay;
import com.lanmezo.universal.internal.ui.ScreenCastOverlay_MembersInjector;
import com.lanmezo.universal.internal.view.MyScreenshareConsumerView;
import com.lanmezo.universal.internal.view.MyScreenshareConsumerView_MembersInjector;
import com.lanmezo.universal.internal.view.MyScreenshareProducerWebView;
import com.lanmezo.universal.internal.view.MyScreenshareProducerWebView_MembersInjector;
import com.lanmezo.universal.internal.view.MyVideoConsumerView;
import com.lanmezo.universal.internal.view.MyVideoConsumerView_MembersInjector;
import com.lanmezo.universal.internal.view.MyVideoProducerCameraView;
import com.lanmezo.universal.internal.view.MyVideoProducerCameraView_MembersInjector;
import com.lanmezo.universal.internal.view.MyVideoProducerWrapper;
import com.lanmezo.universal.internal.view.MyVideoProducerWrapper_MembersInjector;
import com.lanmezo.universal.internal.view.ProgressivexImageView;
import com.lanmezo.universal.internal.view.ProgressivexImageView_MembersInjector;
import com.lanmezo.universal.model.Config;
import com.lanmezo.universal.scenario.steps.AgentUsecaseStep;
import com.lanmezo.universal.scenario.steps.AgentUsecaseStep_MembersInjector;
import com.lanmezo.universal.scenario.steps.CallStep;
import com.lanmezo.universal.scenario.steps.CallStep_MembersInjector;
import com.lanmezo.universal.scenario.steps.FetchReferenceStep;
import com.lanmezo.universal.scenario.steps.FetchReferenceStep_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Scheduler;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Entry point to the graph; its constructor is private, so a component can only be obtained
 * through builder() and then build().
 */
@DaggerGenerated
public final class DaggerSdkComponent {
  private DaggerSdkComponent() {
  }

  /**
   * Returns a new, empty Builder on every call, so separate callers never share half-filled state.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the parent component's dependencies; each setter returns the same builder so calls
   * can be chained in any order.
   */
  public static final class Builder {
    /**
     * All five fields start as null and stay so until their setter runs; build() relies on that
     * null to detect a missing dependency.
     */
    private SdkModule sdkModule;

    private HttpClientModule httpClientModule;

    private LanmeZoComponent lanmeZoComponent;

    private CapabilitiesComponent capabilitiesComponent;

    private CaseReportComponent caseReportComponent;

    private Builder() {
    }

    /**
     * Objects.requireNonNull throws NullPointerException at once for a null argument, so a null
     * never reaches build(); calling a setter twice just replaces the earlier value.
     */
    public Builder sdkModule(SdkModule sdkModule) {
      this.sdkModule = Objects.requireNonNull(sdkModule);
      return this;
    }

    public Builder httpClientModule(HttpClientModule httpClientModule) {
      this.httpClientModule = Objects.requireNonNull(httpClientModule);
      return this;
    }

    public Builder lanmeZoComponent(LanmeZoComponent lanmeZoComponent) {
      this.lanmeZoComponent = Objects.requireNonNull(lanmeZoComponent);
      return this;
    }

    public Builder capabilitiesComponent(CapabilitiesComponent capabilitiesComponent) {
      this.capabilitiesComponent = Objects.requireNonNull(capabilitiesComponent);
      return this;
    }

    public Builder caseReportComponent(CaseReportComponent caseReportComponent) {
      this.caseReportComponent = Objects.requireNonNull(caseReportComponent);
      return this;
    }

    /**
     * Each checkBuilderRequirement throws IllegalStateException naming the class whose setter was
     * never called, checked in the order listed, so with both sdkModule and httpClientModule unset
     * the error names SdkModule. Every call creates a new SdkComponentImpl, so two builds give two
     * separate sets of singletons.
     */
    public SdkComponent build() {
      Preconditions.checkBuilderRequirement(sdkModule, SdkModule.class);
      Preconditions.checkBuilderRequirement(httpClientModule, HttpClientModule.class);
      Preconditions.checkBuilderRequirement(lanmeZoComponent, LanmeZoComponent.class);
      Preconditions.checkBuilderRequirement(capabilitiesComponent, CapabilitiesComponent.class);
      Preconditions.checkBuilderRequirement(caseReportComponent, CaseReportComponent.class);
      return new SdkComponentImpl(sdkModule, httpClientModule, lanmeZoComponent, capabilitiesComponent, caseReportComponent);
    }
  }

  /**
   * Parent component; holds the scoped providers and the dependency components, and offers
   * builders for the two child components that read its package-visible fields directly.
   */
  public static final class SdkComponentImpl implements SdkComponent {
    private final HttpClientModule httpClientModule;

    /**
     * Self reference handed to child builders so the children can reach this component's providers
     * and repository factory methods.
     */
    private final SdkComponentImpl sdkComponentImpl = this;

    private final LanmeZoComponent lanmeZoComponent;

    /**
     * Plain provider that asks the context-supplying component on every get(); unlike the fields
     * below it caches nothing, and CallComponentImpl passes it to the annotations API factory.
     */
    private Provider<Context> contextProvider;

    /**
     * Wrapped in DoubleCheck, so the SdkModule method runs only on the first get() and later calls
     * return that same Context for the life of this component.
     */
    private Provider<Context> provideApplicationContext$sdk_installedReleaseProvider;

    /**
     * Memoized like the context; getMainScheduler() returns this one, so the post-execution
     * scheduler is what callers treat as the main scheduler.
     */
    private Provider<Scheduler> provideRxJava2PostExecutionScheduler$sdk_installedReleaseProvider;

    /**
     * Memoized; getIoScheduler() returns this execution scheduler.
     */
    private Provider<Scheduler> provideRxJava2ExecutionScheduler$sdk_installedReleaseProvider;

    /**
     * Memoized NetworkConnector, shared with every ReferenceComponentImpl and CallComponentImpl
     * opened from this parent.
     */
    private Provider<NetworkConnector> provideNetworkConnectorProvider;

    private final CapabilitiesComponent capabilitiesComponent;

    /**
     * The three dependency fields are assigned before initialize(); the repository factory methods
     * read capabilitiesComponent and lanmeZoComponent at call time, not during construction.
     */
    private SdkComponentImpl(SdkModule sdkModuleParam,
        HttpClientModule httpClientModuleParam, LanmeZoComponent lanmeZoComponentParam,
        CapabilitiesComponent capabilitiesComponentParam, CaseReportComponent caseReportComponentParam) {
      this.capabilitiesComponent = capabilitiesComponentParam;
      this.httpClientModule = httpClientModuleParam;
      this.lanmeZoComponent = lanmeZoComponentParam;
      initialize(sdkModuleParam, httpClientModuleParam, lanmeZoComponentParam, capabilitiesComponentParam, caseReportComponentParam);

    }

    /**
     * Builds the chain retrofit() to AgentSessionsApi to this data source anew each time; nothing
     * along it is cached here.
     */
    private AgentSessionDataSourceV3Impl agentSessionDataSourceV3Impl() {
      return new AgentSessionDataSourceV3Impl(agentSessionsApi());
    }

    private AgentSessionsApi agentSessionsApi() {
      return AnalyticsAgentSessionModule_Companion_ProvideAgentSessionsApi$analyticsagentsession_releaseFactory.provideAgentSessionsApi$analyticsagentsession_release(retrofit());
    }

    /**
     * Fresh analytics repository per call, so two AgentUsecaseStep injections receive two
     * different repository objects.
     */
    private AnalyticsAgentSessionRepositoryImpl analyticsAgentSessionRepositoryImpl() {
      return new AnalyticsAgentSessionRepositoryImpl(agentSessionDataSourceV3Impl());
    }

    /**
     * Fresh GPS repository per call; its data source gets a location manager and a holder, each
     * obtained with its own lookup of the Context.
     */
    private GpsRepositoryImpl gpsRepositoryImpl() {
      return new GpsRepositoryImpl(gpsDatasource());
    }

    /**
     * checkNotNullFromComponent throws NullPointerException if the dependency component returns a
     * null Context, so a missing context fails here rather than deep inside the data source.
     */
    private GpsDatasource gpsDatasource() {
      Context context = lanmeZoComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      return GpsLocationModule_Companion_ProvideGpsLocationDataSource$GpsLocation_releaseFactory.provideGpsLocationDataSource$GpsLocation_release(context, locationManager(), holder());
    }

    /**
     * Resolves the location manager from the Context through the GPS module's provider, each time
     * it is asked.
     */
    private LocationManager locationManager() {
      Context context = lanmeZoComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      return GpsLocationModule_Companion_ProvideLocationManagerFactory.provideLocationManager(context);
    }

    /**
     * Resolves the Holder through the GPS module's GMS provider from the same Context; called once
     * per gpsDatasource() build.
     */
    private Holder holder() {
      Context context = lanmeZoComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      return GpsLocationModule_Companion_ProvideGmsLocationManagerFactory.provideGmsLocationManager(context);
    }

    /**
     * Runs the session module's provider on a fresh retrofit() result each call; whether that
     * yields a new Retrofit depends on HttpClientModule.
     */
    private ReferenceApiV3 referenceApiV3() {
      return SessionModule_Companion_ProvideReferenceApiV3$session_releaseFactory.provideReferenceApiV3$session_release(retrofit());
    }

    /**
     * The API is obtained before the Context is checked, so a null Context still fails after the
     * Retrofit work has run.
     */
    private ReferenceDataSourceV3Impl referenceDataSourceV3Impl() {
      ReferenceApiV3 referenceApi = referenceApiV3();
      Context context = lanmeZoComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      return new ReferenceDataSourceV3Impl(referenceApi, context);
    }

    /**
     * Fresh session repository per call; used both for FetchReferenceStep injection and by
     * CallComponentImpl's view-model factory.
     */
    private SessionRepositoryImpl sessionRepositoryImpl() {
      return new SessionRepositoryImpl(referenceDataSourceV3Impl());
    }

    /**
     * Not scoped: every repository chain calls this anew, passing the stored HTTP module and a
     * freshly checked Context.
     */
    private Retrofit retrofit() {
      Context context = lanmeZoComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      return HttpClientModule_ProvideRetrofitFactory.provideRetrofit(httpClientModule, context);
    }

    /**
     * Only wraps factories; nothing is created until a provider's get() runs. The four SdkModule
     * providers are memoized; contextProvider is left unmemoized so each get() reads the component
     * again.
     */
    private void initialize(final SdkModule sdkModuleParam,
        final HttpClientModule httpClientModuleParam, final LanmeZoComponent lanmeZoComponentParam,
        final CapabilitiesComponent capabilitiesComponentParam, final CaseReportComponent caseReportComponentParam) {
      this.provideApplicationContext$sdk_installedReleaseProvider = DoubleCheck.provider(SdkModule_ProvideApplicationContext$sdk_installedReleaseFactory.create(sdkModuleParam));
      this.provideRxJava2PostExecutionScheduler$sdk_installedReleaseProvider = DoubleCheck.provider(SdkModule_ProvideRxJava2PostExecutionScheduler$sdk_installedReleaseFactory.create(sdkModuleParam));
      this.provideRxJava2ExecutionScheduler$sdk_installedReleaseProvider = DoubleCheck.provider(SdkModule_ProvideRxJava2ExecutionScheduler$sdk_installedReleaseFactory.create(sdkModuleParam));
      this.provideNetworkConnectorProvider = DoubleCheck.provider(SdkModule_ProvideNetworkConnectorFactory.create(sdkModuleParam));
      this.contextProvider = new ContextProvider(lanmeZoComponentParam);
    }

    /**
     * Each parent inject method delegates to a private helper that sets the target's fields
     * through its members injector.
     */
    @Override
    public void inject(UniversalAr universalAr) {
      injectUniversalAr(universalAr);
    }

    @Override
    public void inject(ScreenCastOverlay screenCastOverlay) {
      injectScreenCastOverlay(screenCastOverlay);
    }

    @Override
    public void inject(MyScreenshareConsumerView myScreenshareConsumerView) {
      injectMyScreenshareConsumerView(myScreenshareConsumerView);
    }

    @Override
    public void inject(FetchReferenceStep fetchReferenceStep) {
      injectFetchReferenceStep(fetchReferenceStep);
    }

    @Override
    public void inject(AgentUsecaseStep agentUsecaseStep) {
      injectAgentUsecaseStep(agentUsecaseStep);
    }

    /**
     * First call creates the execution scheduler; later calls return that same instance, e.g. two
     * calls compare identical with ==.
     */
    @Override
    public Scheduler getIoScheduler() {
      return provideRxJava2ExecutionScheduler$sdk_installedReleaseProvider.get();
    }

    /**
     * Returns the memoized post-execution scheduler, the same one CallComponentImpl hands to the
     * annotations API.
     */
    @Override
    public Scheduler getMainScheduler() {
      return provideRxJava2PostExecutionScheduler$sdk_installedReleaseProvider.get();
    }

    @Override
    public NetworkConnector getNetworkConnector() {
      return provideNetworkConnectorProvider.get();
    }

    /**
     * Each call returns a new builder tied to this parent; the resulting child components are
     * independent of one another.
     */
    @Override
    public ReferenceComponent.Builder referenceComponent() {
      return new ReferenceComponentBuilder(sdkComponentImpl);
    }

    /**
     * New CallComponentBuilder per call; each built call component gets its own annotations API,
     * wrapper, container and coordinator.
     */
    @Override
    public CallComponent.Builder callComponent() {
      return new CallComponentBuilder(sdkComponentImpl);
    }

    /**
     * Same memoized Context every time, unlike contextProvider, which reads the dependency
     * component on each get().
     */
    @Override
    public Context getApplicationContext() {
      return provideApplicationContext$sdk_installedReleaseProvider.get();
    }

    /**
     * Asks the capabilities component for its repository on each injection and throws
     * NullPointerException if it returns null; whether that repository is shared is up to that
     * component.
     */
    @CanIgnoreReturnValue
    private UniversalAr injectUniversalAr(UniversalAr instance) {
      CapabilitiesRepository capabilitiesRepository = capabilitiesComponent.getCapabilitiesRepository();
      Preconditions.checkNotNullFromComponent(capabilitiesRepository);
      UniversalAr_MembersInjector.injectCapabilitiesRepository(instance, capabilitiesRepository);
      return instance;
    }

    @CanIgnoreReturnValue
    private ScreenCastOverlay injectScreenCastOverlay(ScreenCastOverlay instance) {
      CapabilitiesRepository capabilitiesRepository = capabilitiesComponent.getCapabilitiesRepository();
      Preconditions.checkNotNullFromComponent(capabilitiesRepository);
      ScreenCastOverlay_MembersInjector.injectCapabilitiesRepository(instance, capabilitiesRepository);
      return instance;
    }

    @CanIgnoreReturnValue
    private MyScreenshareConsumerView injectMyScreenshareConsumerView(
        MyScreenshareConsumerView instance) {
      CapabilitiesRepository capabilitiesRepository = capabilitiesComponent.getCapabilitiesRepository();
      Preconditions.checkNotNullFromComponent(capabilitiesRepository);
      MyScreenshareConsumerView_MembersInjector.injectCapabilitiesRepository(instance, capabilitiesRepository);
      return instance;
    }

    /**
     * Injects a newly built SessionRepositoryImpl, so each injected step owns its own repository
     * chain.
     */
    @CanIgnoreReturnValue
    private FetchReferenceStep injectFetchReferenceStep(FetchReferenceStep instance) {
      FetchReferenceStep_MembersInjector.injectSessionRepository(instance, sessionRepositoryImpl());
      return instance;
    }

    /**
     * Injects a newly built analytics repository; nothing is reused between injections.
     */
    @CanIgnoreReturnValue
    private AgentUsecaseStep injectAgentUsecaseStep(AgentUsecaseStep instance) {
      AgentUsecaseStep_MembersInjector.injectAnalyticsAgentSessionRepository(instance, analyticsAgentSessionRepositoryImpl());
      return instance;
    }

    /**
     * Adapter that turns the dependency component's context() call into a Provider, rechecking for
     * null on every get().
     */
    public static final class ContextProvider implements Provider<Context> {
      private final LanmeZoComponent lanmeZoComponent;

      public ContextProvider(LanmeZoComponent lanmeZoComponent) {
        this.lanmeZoComponent = lanmeZoComponent;
      }

      @Override
      public Context get() {
        Context context = lanmeZoComponent.context();
        Preconditions.checkNotNullFromComponent(context);
        return context;
      }
    }
  }

  /**
   * Child builder for the reference component; all four values are required and each setter
   * rejects null with NullPointerException.
   */
  public static final class ReferenceComponentBuilder implements ReferenceComponent.Builder {
    private final SdkComponentImpl sdkComponentImpl;

    /**
     * Fields stay null until set; build() uses that to report the first missing value.
     */
    private Reference.UseCase.LiveTranslation useCaseSettings;

    private LiveTranslationAPI.Role userRole;

    private LiveTranslationAPI.LocaleLanguage localeLanguage;

    private LiveTranslationAPI.LiveTranslationLanguagesUrl liveTranslationUrl;

    private ReferenceComponentBuilder(SdkComponentImpl sdkComponentImpl) {
      this.sdkComponentImpl = sdkComponentImpl;
    }

    @Override
    public ReferenceComponentBuilder useCaseSettings(
        Reference.UseCase.LiveTranslation useCaseSettings) {
      this.useCaseSettings = Objects.requireNonNull(useCaseSettings);
      return this;
    }

    @Override
    public ReferenceComponentBuilder userRole(LiveTranslationAPI.Role userRole) {
      this.userRole = Objects.requireNonNull(userRole);
      return this;
    }

    @Override
    public ReferenceComponentBuilder localeLanguage(LiveTranslationAPI.LocaleLanguage localeLanguage) {
      this.localeLanguage = Objects.requireNonNull(localeLanguage);
      return this;
    }

    @Override
    public ReferenceComponentBuilder liveTranslationUrl(
        LiveTranslationAPI.LiveTranslationLanguagesUrl liveTranslationUrl) {
      this.liveTranslationUrl = Objects.requireNonNull(liveTranslationUrl);
      return this;
    }

    /**
     * Checks run in field order, so with everything unset the IllegalStateException names
     * Reference.UseCase.LiveTranslation. A new ReferenceComponent.Module is created per build, so
     * modules are never shared between reference components.
     */
    @Override
    public ReferenceComponent build() {
      Preconditions.checkBuilderRequirement(useCaseSettings, Reference.UseCase.LiveTranslation.class);
      Preconditions.checkBuilderRequirement(userRole, LiveTranslationAPI.Role.class);
      Preconditions.checkBuilderRequirement(localeLanguage, LiveTranslationAPI.LocaleLanguage.class);
      Preconditions.checkBuilderRequirement(liveTranslationUrl, LiveTranslationAPI.LiveTranslationLanguagesUrl.class);
      return new ReferenceComponentImpl(sdkComponentImpl, new ReferenceComponent.Module(), useCaseSettings, userRole, localeLanguage, liveTranslationUrl);
    }
  }

  /**
   * Child component exposing a LiveTranslationAPI built from the four builder values and the
   * parent's network connector.
   */
  public static final class ReferenceComponentImpl implements ReferenceComponent {
    private final ReferenceComponentImpl referenceComponentImpl = this;

    private final SdkComponentImpl sdkComponentImpl;

    private Provider<Reference.UseCase.LiveTranslation> useCaseSettingsProvider;

    private Provider<LiveTranslationAPI.Role> userRoleProvider;

    private Provider<LiveTranslationAPI.LocaleLanguage> localeLanguageProvider;

    private Provider<LiveTranslationAPI.LiveTranslationLanguagesUrl> liveTranslationUrlProvider;

    private Provider<LiveTranslationAPI> provideLiveTranslationApiProvider;

    private ReferenceComponentImpl(SdkComponentImpl sdkComponentImpl,
        ReferenceComponent.Module moduleParam, Reference.UseCase.LiveTranslation useCaseSettingsParam,
        LiveTranslationAPI.Role userRoleParam, LiveTranslationAPI.LocaleLanguage localeLanguageParam,
        LiveTranslationAPI.LiveTranslationLanguagesUrl liveTranslationUrlParam) {
      this.sdkComponentImpl = sdkComponentImpl;
      initialize(moduleParam, useCaseSettingsParam, userRoleParam, localeLanguageParam, liveTranslationUrlParam);

    }

    /**
     * InstanceFactory wraps each builder value so get() always returns that exact object. The
     * LiveTranslationAPI provider is memoized per reference component while the NetworkConnector
     * comes from the parent, so two reference components share one connector but get two APIs.
     */
    private void initialize(final ReferenceComponent.Module moduleParam,
        final Reference.UseCase.LiveTranslation useCaseSettingsParam,
        final LiveTranslationAPI.Role userRoleParam, final LiveTranslationAPI.LocaleLanguage localeLanguageParam,
        final LiveTranslationAPI.LiveTranslationLanguagesUrl liveTranslationUrlParam) {
      this.useCaseSettingsProvider = InstanceFactory.create(useCaseSettingsParam);
      this.userRoleProvider = InstanceFactory.create(userRoleParam);
      this.localeLanguageProvider = InstanceFactory.create(localeLanguageParam);
      this.liveTranslationUrlProvider = InstanceFactory.create(liveTranslationUrlParam);
      this.provideLiveTranslationApiProvider = DoubleCheck.provider(ReferenceComponent_Module_ProvideLiveTranslationApiFactory.create(moduleParam, useCaseSettingsProvider, userRoleProvider, localeLanguageProvider, liveTranslationUrlProvider, sdkComponentImpl.provideNetworkConnectorProvider));
    }

    /**
     * First call creates the LiveTranslationAPI through the module factory; later calls on this
     * component return the same one.
     */
    @Override
    public LiveTranslationAPI getLiveTranslationAPI() {
      return provideLiveTranslationApiProvider.get();
    }
  }

  /**
   * Child builder for the call component; all six values are required and null is rejected at the
   * setter.
   */
  public static final class CallComponentBuilder implements CallComponent.Builder {
    private final SdkComponentImpl sdkComponentImpl;

    private AdvancedAnnotationsAPI.InitialSenderColor initialSenderColor;

    private AdvancedAnnotationsAPI.SenderIdGetter senderIdGetter;

    private AdvancedAnnotationsAPI.MessageSender newAnnotationSender;

    private AdvancedAnnotationsAPI.StateHandler stateHandler;

    private AdvancedAnnotationsAPI.AdvancedAnnotationsSettingsUrl settingsUrl;

    private Config sessionConfig;

    private CallComponentBuilder(SdkComponentImpl sdkComponentImpl) {
      this.sdkComponentImpl = sdkComponentImpl;
    }

    @Override
    public CallComponentBuilder initialSenderColor(
        AdvancedAnnotationsAPI.InitialSenderColor initialSenderColor) {
      this.initialSenderColor = Objects.requireNonNull(initialSenderColor);
      return this;
    }

    @Override
    public CallComponentBuilder senderIdGetter(AdvancedAnnotationsAPI.SenderIdGetter senderIdGetter) {
      this.senderIdGetter = Objects.requireNonNull(senderIdGetter);
      return this;
    }

    @Override
    public CallComponentBuilder newAnnotationSender(
        AdvancedAnnotationsAPI.MessageSender newAnnotationSender) {
      this.newAnnotationSender = Objects.requireNonNull(newAnnotationSender);
      return this;
    }

    @Override
    public CallComponentBuilder stateHandler(AdvancedAnnotationsAPI.StateHandler stateHandler) {
      this.stateHandler = Objects.requireNonNull(stateHandler);
      return this;
    }

    @Override
    public CallComponentBuilder settingsUrl(
        AdvancedAnnotationsAPI.AdvancedAnnotationsSettingsUrl settingsUrl) {
      this.settingsUrl = Objects.requireNonNull(settingsUrl);
      return this;
    }

    @Override
    public CallComponentBuilder sessionConfig(Config sessionConfig) {
      this.sessionConfig = Objects.requireNonNull(sessionConfig);
      return this;
    }

    /**
     * Checks senderIdGetter before initialSenderColor, so with both unset the
     * IllegalStateException names SenderIdGetter. A fresh CallComponent.Module is created per
     * build.
     */
    @Override
    public CallComponent build() {
      Preconditions.checkBuilderRequirement(senderIdGetter, AdvancedAnnotationsAPI.SenderIdGetter.class);
      Preconditions.checkBuilderRequirement(initialSenderColor, AdvancedAnnotationsAPI.InitialSenderColor.class);
      Preconditions.checkBuilderRequirement(newAnnotationSender, AdvancedAnnotationsAPI.MessageSender.class);
      Preconditions.checkBuilderRequirement(stateHandler, AdvancedAnnotationsAPI.StateHandler.class);
      Preconditions.checkBuilderRequirement(settingsUrl, AdvancedAnnotationsAPI.AdvancedAnnotationsSettingsUrl.class);
      Preconditions.checkBuilderRequirement(sessionConfig, Config.class);
      return new CallComponentImpl(sdkComponentImpl, new CallComponent.Module(), initialSenderColor, senderIdGetter, newAnnotationSender, stateHandler, settingsUrl, sessionConfig);
    }
  }

  /**
   * Child component for a call: builds the annotations API, its touch wrapper and container, and
   * the call coordinator, and injects them into the call UI and steps.
   */
  public static final class CallComponentImpl implements CallComponent {
    /**
     * Self reference later wrapped as a Provider so the coordinator can receive this whole
     * component.
     */
    private final CallComponentImpl callComponentImpl = this;

    private final SdkComponentImpl sdkComponentImpl;

    private Provider<AdvancedAnnotationsAPI.InitialSenderColor> initialSenderColorProvider;

    private Provider<AdvancedAnnotationsAPI.SenderIdGetter> senderIdGetterProvider;

    private Provider<AdvancedAnnotationsAPI.MessageSender> newAnnotationSenderProvider;

    private Provider<AdvancedAnnotationsAPI.StateHandler> stateHandlerProvider;

    private Provider<AdvancedAnnotationsAPI.AdvancedAnnotationsSettingsUrl> settingsUrlProvider;

    /**
     * Memoized per call component; every view and step injected here sees the same
     * AdvancedAnnotationsAPI.
     */
    private Provider<AdvancedAnnotationsAPI> advancedAnnotationsApiProvider;

    private Provider<Config> sessionConfigProvider;

    /**
     * Memoized wrapper; the activity and the video and screenshare views all receive this one
     * instance.
     */
    private Provider<AdvancedAnnotationsWrapper> provideAdvancedAnnotationTouchWrapper$sdk_installedReleaseProvider;

    /**
     * Memoized container ViewGroup, shared by the activity and the views that take one.
     */
    private Provider<ViewGroup> advancedAnnotationsContainerProvider;

    private Provider<CallComponent> callComponentProvider;

    /**
     * Memoized coordinator, created on first get() from this component's own provider.
     */
    private Provider<CallCoordinatorImpl> provideCallCoordinator$sdk_installedReleaseProvider;

    private CallComponentImpl(SdkComponentImpl sdkComponentImpl, CallComponent.Module moduleParam,
        AdvancedAnnotationsAPI.InitialSenderColor initialSenderColorParam,
        AdvancedAnnotationsAPI.SenderIdGetter senderIdGetterParam,
        AdvancedAnnotationsAPI.MessageSender newAnnotationSenderParam,
        AdvancedAnnotationsAPI.StateHandler stateHandlerParam,
        AdvancedAnnotationsAPI.AdvancedAnnotationsSettingsUrl settingsUrlParam, Config sessionConfigParam) {
      this.sdkComponentImpl = sdkComponentImpl;
      initialize(moduleParam, initialSenderColorParam, senderIdGetterParam, newAnnotationSenderParam, stateHandlerParam, settingsUrlParam, sessionConfigParam);

    }

    /**
     * Not cached: each call builds new session and GPS repositories through the parent, so every
     * CallActivity injection gets its own factory.
     */
    private CallViewModel.Factory callViewModelFactory() {
      return new CallViewModel.Factory(sdkComponentImpl.sessionRepositoryImpl(), sdkComponentImpl.gpsRepositoryImpl());
    }

    /**
     * Order matters: each provider passed into a DoubleCheck must be assigned earlier, because the
     * factory captures the field's current value. Moving the sessionConfigProvider line below the
     * wrapper line would hand the wrapper factory null.
     */
    private void initialize(final CallComponent.Module moduleParam,
        final AdvancedAnnotationsAPI.InitialSenderColor initialSenderColorParam,
        final AdvancedAnnotationsAPI.SenderIdGetter senderIdGetterParam,
        final AdvancedAnnotationsAPI.MessageSender newAnnotationSenderParam,
        final AdvancedAnnotationsAPI.StateHandler stateHandlerParam,
        final AdvancedAnnotationsAPI.AdvancedAnnotationsSettingsUrl settingsUrlParam, Config sessionConfigParam) {
      this.initialSenderColorProvider = InstanceFactory.create(initialSenderColorParam);
      this.senderIdGetterProvider = InstanceFactory.create(senderIdGetterParam);
      this.newAnnotationSenderProvider = InstanceFactory.create(newAnnotationSenderParam);
      this.stateHandlerProvider = InstanceFactory.create(stateHandlerParam);
      this.settingsUrlProvider = InstanceFactory.create(settingsUrlParam);
      // The API factory gets the parent's uncached context provider, the memoized post-execution
      // scheduler and network connector, plus the five builder values; DoubleCheck makes it one
      // instance per call component.
      this.advancedAnnotationsApiProvider = DoubleCheck.provider(CallComponent_Module_AdvancedAnnotationsApiFactory.create(moduleParam, sdkComponentImpl.contextProvider, sdkComponentImpl.provideRxJava2PostExecutionScheduler$sdk_installedReleaseProvider, sdkComponentImpl.provideNetworkConnectorProvider, initialSenderColorProvider, senderIdGetterProvider, newAnnotationSenderProvider, stateHandlerProvider, settingsUrlProvider));
      this.sessionConfigProvider = InstanceFactory.create(sessionConfigParam);
      // Wrapper and container both take advancedAnnotationsApiProvider, so both are built around
      // the same memoized API.
      this.provideAdvancedAnnotationTouchWrapper$sdk_installedReleaseProvider = DoubleCheck.provider(CallComponent_Module_ProvideAdvancedAnnotationTouchWrapper$sdk_installedReleaseFactory.create(moduleParam, advancedAnnotationsApiProvider, sessionConfigProvider));
      this.advancedAnnotationsContainerProvider = DoubleCheck.provider(CallComponent_Module_AdvancedAnnotationsContainerFactory.create(moduleParam, advancedAnnotationsApiProvider));
      // Wraps this component itself, letting the coordinator factory receive the whole call
      // component as a dependency.
      this.callComponentProvider = InstanceFactory.create(this.callComponentImpl);
      this.provideCallCoordinator$sdk_installedReleaseProvider = DoubleCheck.provider(CallComponent_Module_ProvideCallCoordinator$sdk_installedReleaseFactory.create(moduleParam, callComponentProvider));
    }

    @Override
    public void inject(ProgressivexImageView progressivexImageView) {
      injectProgressivexImageView(progressivexImageView);
    }

    @Override
    public void inject(MyVideoProducerCameraView myVideoProducerCameraView) {
      injectMyVideoProducerCameraView(myVideoProducerCameraView);
    }

    @Override
    public void inject(CallActivity callActivity) {
      injectCallActivity(callActivity);
    }

    @Override
    public void inject(MyVideoConsumerView myVideoConsumerView) {
      injectMyVideoConsumerView(myVideoConsumerView);
    }

    @Override
    public void inject(MyVideoProducerWrapper myVideoProducerWrapper) {
      injectMyVideoProducerWrapper(myVideoProducerWrapper);
    }

    @Override
    public void inject(MyScreenshareConsumerView myScreenshareConsumerView) {
      injectMyScreenshareConsumerView(myScreenshareConsumerView);
    }

    @Override
    public void inject(MyScreenshareProducerWebView myScreenshareProducerWebView) {
      injectMyScreenshareProducerWebView(myScreenshareProducerWebView);
    }

    @Override
    public void inject(ScreenCastOverlay screenCastOverlay) {
      injectScreenCastOverlay(screenCastOverlay);
    }

    @Override
    public void inject(CallStep callStep) {
      injectCallStep(callStep);
    }

    /**
     * Returns the memoized API, the same instance CallStep receives.
     */
    @Override
    public AdvancedAnnotationsAPI getAdvancedAnnotationsAPI() {
      return advancedAnnotationsApiProvider.get();
    }

    /**
     * The container, wrapper and coordinator are the call component's single instances; the
     * capabilities repository is fetched from the parent's capabilities component with a null
     * check, and the view-model factory is new each time.
     */
    @CanIgnoreReturnValue
    private CallActivity injectCallActivity(CallActivity instance) {
      CallActivity_MembersInjector.injectAdvancedAnnotationsContainer(instance, advancedAnnotationsContainerProvider.get());
      CallActivity_MembersInjector.injectAdvancedAnnotationsWrapper(instance, provideAdvancedAnnotationTouchWrapper$sdk_installedReleaseProvider.get());
      CallActivity_MembersInjector.injectCoordinator(instance, provideCallCoordinator$sdk_installedReleaseProvider.get());
      CapabilitiesRepository capabilitiesRepository = sdkComponentImpl.capabilitiesComponent.getCapabilitiesRepository();
      Preconditions.checkNotNullFromComponent(capabilitiesRepository);
      CallActivity_MembersInjector.injectCapabilitiesRepository(instance, capabilitiesRepository);
      CallActivity_MembersInjector.injectCallViewModelFactory(instance, callViewModelFactory());
      return instance;
    }

    /**
     * Receives wrapper, container and capabilities repository; wrapper and container are the same
     * instances CallActivity gets.
     */
    @CanIgnoreReturnValue
    private ProgressivexImageView injectProgressivexImageView(ProgressivexImageView instance) {
      ProgressivexImageView_MembersInjector.injectAdvancedAnnotationsWrapper(instance, provideAdvancedAnnotationTouchWrapper$sdk_installedReleaseProvider.get());
      ProgressivexImageView_MembersInjector.injectAdvancedAnnotationsContainer(instance, advancedAnnotationsContainerProvider.get());
      CapabilitiesRepository capabilitiesRepository = sdkComponentImpl.capabilitiesComponent.getCapabilitiesRepository();
      Preconditions.checkNotNullFromComponent(capabilitiesRepository);
      ProgressivexImageView_MembersInjector.injectCapabilitiesRepository(instance, capabilitiesRepository);
      return instance;
    }

    @CanIgnoreReturnValue
    private MyVideoConsumerView injectMyVideoConsumerView(MyVideoConsumerView instance) {
      MyVideoConsumerView_MembersInjector.injectAdvancedAnnotationsWrapper(instance, provideAdvancedAnnotationTouchWrapper$sdk_installedReleaseProvider.get());
      MyVideoConsumerView_MembersInjector.injectAdvancedAnnotationsContainer(instance, advancedAnnotationsContainerProvider.get());
      CapabilitiesRepository capabilitiesRepository = sdkComponentImpl.capabilitiesComponent.getCapabilitiesRepository();
      Preconditions.checkNotNullFromComponent(capabilitiesRepository);
      MyVideoConsumerView_MembersInjector.injectCapabilitiesRepository(instance, capabilitiesRepository);
      return instance;
    }

    /**
     * Only the shared wrapper is injected here; no container or capabilities repository.
     */
    @CanIgnoreReturnValue
    private MyVideoProducerWrapper injectMyVideoProducerWrapper(MyVideoProducerWrapper instance) {
      MyVideoProducerWrapper_MembersInjector.injectAdvancedAnnotationsWrapper(instance, provideAdvancedAnnotationTouchWrapper$sdk_installedReleaseProvider.get());
      return instance;
    }

    /**
     * Same three fields as the video consumer view, all from this component's memoized providers
     * plus the parent's capabilities component.
     */
    @CanIgnoreReturnValue
    private MyVideoProducerCameraView injectMyVideoProducerCameraView(
        MyVideoProducerCameraView instance) {
      MyVideoProducerCameraView_MembersInjector.injectAdvancedAnnotationsWrapper(instance, provideAdvancedAnnotationTouchWrapper$sdk_installedReleaseProvider.get());
      MyVideoProducerCameraView_MembersInjector.injectAdvancedAnnotationsContainer(instance, advancedAnnotationsContainerProvider.get());
      CapabilitiesRepository capabilitiesRepository = sdkComponentImpl.capabilitiesComponent.getCapabilitiesRepository();
      Preconditions.checkNotNullFromComponent(capabilitiesRepository);
      MyVideoProducerCameraView_MembersInjector.injectCapabilitiesRepository(instance, capabilitiesRepository);
      return instance;
    }

    /**
     * Only the capabilities repository; the parent has its own inject for this type that obtains
     * the repository through the same capabilities component.
     */
    @CanIgnoreReturnValue
    private MyScreenshareConsumerView injectMyScreenshareConsumerView(
        MyScreenshareConsumerView instance) {
      CapabilitiesRepository capabilitiesRepository = sdkComponentImpl.capabilitiesComponent.getCapabilitiesRepository();
      Preconditions.checkNotNullFromComponent(capabilitiesRepository);
      MyScreenshareConsumerView_MembersInjector.injectCapabilitiesRepository(instance, capabilitiesRepository);
      return instance;
    }

    /**
     * Gets the shared wrapper and the capabilities repository but no container.
     */
    @CanIgnoreReturnValue
    private MyScreenshareProducerWebView injectMyScreenshareProducerWebView(
        MyScreenshareProducerWebView instance) {
      MyScreenshareProducerWebView_MembersInjector.injectAdvancedAnnotationsWrapper(instance, provideAdvancedAnnotationTouchWrapper$sdk_installedReleaseProvider.get());
      CapabilitiesRepository capabilitiesRepository = sdkComponentImpl.capabilitiesComponent.getCapabilitiesRepository();
      Preconditions.checkNotNullFromComponent(capabilitiesRepository);
      MyScreenshareProducerWebView_MembersInjector.injectCapabilitiesRepository(instance, capabilitiesRepository);
      return instance;
    }

    @CanIgnoreReturnValue
    private ScreenCastOverlay injectScreenCastOverlay(ScreenCastOverlay instance) {
      CapabilitiesRepository capabilitiesRepository = sdkComponentImpl.capabilitiesComponent.getCapabilitiesRepository();
      Preconditions.checkNotNullFromComponent(capabilitiesRepository);
      ScreenCastOverlay_MembersInjector.injectCapabilitiesRepository(instance, capabilitiesRepository);
      return instance;
    }

    /**
     * CallStep gets the memoized annotations API, the checked capabilities repository and a newly
     * built GPS repository from the parent, so each injection has its own GPS chain.
     */
    @CanIgnoreReturnValue
    private CallStep injectCallStep(CallStep instance) {
      CallStep_MembersInjector.injectAdvancedAnnotationsAPI(instance, advancedAnnotationsApiProvider.get());
      CapabilitiesRepository capabilitiesRepository = sdkComponentImpl.capabilitiesComponent.getCapabilitiesRepository();
      Preconditions.checkNotNullFromComponent(capabilitiesRepository);
      CallStep_MembersInjector.injectCapabilitiesRepository(instance, capabilitiesRepository);
      CallStep_MembersInjector.injectGpsRepository(instance, sdkComponentImpl.gpsRepositoryImpl());
      return instance;
    }
  }
}
