/*
 * Builds the object graph for the live translation feature. A root component takes five
 * caller-supplied inputs and exposes a LiveTranslationAPI, and three child components for history,
 * live sentences and the settings panel are opened from a root instance. Each component turns its
 * inputs into providers at construction and chains them into module factories, most wrapped in
 * DoubleCheck so a binding is created on its first get() and then reused for that component
 * instance. Every child reads the root's interactor providers, so all children made from one root
 * share the same root interactor. Callers go through builder(), set every input and call build()
 * before asking the root for child builders.
 */
package com.lanmezo.livetranslation;

import android.view.ViewGroup;

import com.lanmezo.libraries.archi.nucleus.NucleusInteractor;
import com.lanmezo.libraries.archi.nucleus.NucleusInteractorImpl;
import com.lanmezo.libraries.network.NetworkConnector;
import com.lanmezo.livetranslation.data.API;
import com.lanmezo.livetranslation.domain.LiveTranslationInteractor;
import com.lanmezo.livetranslation.domain.LiveTranslationRepository;
import com.lanmezo.livetranslation.domain.LiveTranslationSettings;
import com.lanmezo.livetranslation.domain.StartStopTranslation;
import com.lanmezo.livetranslation.domain.TextSizeSelector;
import com.lanmezo.livetranslation.history.HistoryComponent;
import com.lanmezo.livetranslation.history.HistoryComponent_Module_ProvideCoordinator$livetranslation_releaseFactory;
import com.lanmezo.livetranslation.history.HistoryComponent_Module_ProvideCoordinatorImpl$livetranslation_releaseFactory;
import com.lanmezo.livetranslation.history.HistoryComponent_Module_ProvideInteractorFactory;
import com.lanmezo.livetranslation.history.HistoryComponent_Module_ProvideInteractorImplFactory;
import com.lanmezo.livetranslation.history.HistoryComponent_Module_ProvideViewHolder$livetranslation_releaseFactory;
import com.lanmezo.livetranslation.history.HistoryCoordinator;
import com.lanmezo.livetranslation.history.HistoryCoordinatorImpl;
import com.lanmezo.livetranslation.history.HistoryInteractor;
import com.lanmezo.livetranslation.history.HistoryViewHolder;
import com.lanmezo.livetranslation.live.LiveSentencesComponent;
import com.lanmezo.livetranslation.live.LiveSentencesComponent_Module_ProvideCoordinatorImplFactory;
import com.lanmezo.livetranslation.live.LiveSentencesComponent_Module_ProvideInteractorFactory;
import com.lanmezo.livetranslation.live.LiveSentencesComponent_Module_ProvideInteractorImplFactory;
import com.lanmezo.livetranslation.live.LiveSentencesComponent_Module_ProvideViewHolderFactory;
import com.lanmezo.livetranslation.live.LiveSentencesCoordinatorImpl;
import com.lanmezo.livetranslation.live.LiveSentencesInteractor;
import com.lanmezo.livetranslation.live.LiveSentencesViewHolder;
import com.lanmezo.livetranslation.settings.SettingsPanelComponent;
import com.lanmezo.livetranslation.settings.SettingsPanelComponent_Module_ProvideCoordinatorImpl$livetranslation_releaseFactory;
import com.lanmezo.livetranslation.settings.SettingsPanelComponent_Module_ProvideInteractorFactory;
import com.lanmezo.livetranslation.settings.SettingsPanelComponent_Module_ProvideInteractorImplFactory;
import com.lanmezo.livetranslation.settings.SettingsPanelComponent_Module_ProvideStartStopTranslationFactory;
import com.lanmezo.livetranslation.settings.SettingsPanelComponent_Module_ProvideTextSizeSelectorFactory;
import com.lanmezo.livetranslation.settings.SettingsPanelComponent_Module_ProvideViewHolder$livetranslation_releaseFactory;
import com.lanmezo.livetranslation.settings.SettingsPanelCoordinatorImpl;
import com.lanmezo.livetranslation.settings.SettingsPanelInteractor;
import com.lanmezo.livetranslation.settings.SettingsPanelViewHolder;
import com.lanmezo.session.Reference;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds only static entry points and nested implementations; the private constructor below means
 * no instance of the outer class is ever made.
 */
@DaggerGenerated
public final class DaggerLiveTranslationComponent {
  private DaggerLiveTranslationComponent() {
  }

  /**
   * Returns a fresh, empty root builder on each call; two separate builds give two independent
   * graphs, each with its own scoped instances.
   */
  public static LiveTranslationComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Root component. Its constructor only wires providers, so no repository, network API or
   * interactor exists until getLiveTranslationAPI or a child component first asks for one.
   */
  public static final class LiveTranslationComponentImpl implements LiveTranslationComponent {
    /**
     * This and the next three fields wrap builder inputs in InstanceFactory providers, which
     * return the same object on every get().
     */
    private Provider<LiveTranslationAPI.LiveTranslationLanguagesUrl> liveTranslationUrlProvider;

    private Provider<Reference.UseCase.LiveTranslation> useCaseSettingsProvider;

    private Provider<LiveTranslationAPI.Role> userRoleProvider;

    private Provider<LiveTranslationAPI.LocaleLanguage> localLanguageProvider;

    /**
     * Scoped settings derived from the use-case settings, role and local language; computed once
     * per root even though both the interactor and API factories depend on it.
     */
    private Provider<LiveTranslationSettings> provideSettingsProvider;

    private Provider<NetworkConnector> networkConnectorProvider;

    /**
     * Scoped network API built from the connector; here it is used only by the repository factory.
     */
    private Provider<API> provideNetworkApiProvider;

    private Provider<LiveTranslationRepository> provideRepositoryProvider;

    /**
     * The single interactor implementation for this root; the settings panel child also reads this
     * provider directly for its start/stop and text size helpers.
     */
    private Provider<NucleusInteractorImpl<LiveTranslationInteractor.State>> provideInteractorImplProvider;

    /**
     * Provides this component itself, so the API factory receives the component that owns it.
     */
    private Provider<LiveTranslationComponent> liveTranslationComponentProvider;

    private Provider<LiveTranslationAPI> provideAPIProvider;

    /**
     * Interface-typed view of the interactor, built from the impl provider; all three child
     * components take this provider as their parent interactor.
     */
    private Provider<NucleusInteractor<LiveTranslationInteractor.State>> provideInteractorProvider;

    /**
     * Parameters arrive in the order build() passes them, which differs from the order of the
     * builder's fields.
     */
    private LiveTranslationComponentImpl(LiveTranslationComponent.Module liveTranslationModuleParam,
        Reference.UseCase.LiveTranslation settings, LiveTranslationAPI.Role role,
        LiveTranslationAPI.LocaleLanguage language, LiveTranslationAPI.LiveTranslationLanguagesUrl languagesUrl,
        NetworkConnector connector) {

      initialize(liveTranslationModuleParam, settings, role, language, languagesUrl, connector);

    }

    /**
     * Order matters: each factory keeps the provider objects handed to create(), so every provider
     * must be assigned before it appears as an argument. Moving a line above the line that assigns
     * one of its inputs would pass null into that factory.
     */
    private void initialize(final LiveTranslationComponent.Module liveTranslationModuleParam,
        final Reference.UseCase.LiveTranslation settingsParam, final LiveTranslationAPI.Role roleParam,
        final LiveTranslationAPI.LocaleLanguage languageParam,
        final LiveTranslationAPI.LiveTranslationLanguagesUrl languagesUrlParam,
        final NetworkConnector connectorParam) {
      this.liveTranslationUrlProvider = InstanceFactory.create(languagesUrlParam);
      this.useCaseSettingsProvider = InstanceFactory.create(settingsParam);
      this.userRoleProvider = InstanceFactory.create(roleParam);
      this.localLanguageProvider = InstanceFactory.create(languageParam);
      this.provideSettingsProvider = DoubleCheck.provider(LiveTranslationComponent_Module_ProvideSettingsFactory.create(liveTranslationModuleParam, useCaseSettingsProvider, userRoleProvider, localLanguageProvider));
      this.networkConnectorProvider = InstanceFactory.create(connectorParam);
      this.provideNetworkApiProvider = DoubleCheck.provider(LiveTranslationComponent_Module_ProvideNetworkApiFactory.create(liveTranslationModuleParam, networkConnectorProvider));
      // The repository needs both the network API and the languages URL; neither is built until
      // the repository is first requested.
      this.provideRepositoryProvider = DoubleCheck.provider(LiveTranslationComponent_Module_ProvideRepositoryFactory.create(liveTranslationModuleParam, provideNetworkApiProvider, liveTranslationUrlProvider));
      // On first get() the chain runs interactor impl, then settings and repository, then network
      // API, then connector.
      this.provideInteractorImplProvider = DoubleCheck.provider(LiveTranslationComponent_Module_ProvideInteractorImplFactory.create(liveTranslationModuleParam, provideSettingsProvider, provideRepositoryProvider));
      this.liveTranslationComponentProvider = InstanceFactory.create(LiveTranslationComponentImpl.this);
      // The API depends on the interactor impl, the settings and this component, so the first
      // getLiveTranslationAPI call builds nearly the whole root graph.
      this.provideAPIProvider = DoubleCheck.provider(LiveTranslationComponent_Module_ProvideAPIFactory.create(liveTranslationModuleParam, provideInteractorImplProvider, provideSettingsProvider, liveTranslationComponentProvider));
      // Because the impl provider is scoped, the interface-typed interactor wraps the very same
      // impl instance that provideInteractorImplProvider returns.
      this.provideInteractorProvider = DoubleCheck.provider(LiveTranslationComponent_Module_ProvideInteractorFactory.create(liveTranslationModuleParam, provideInteractorImplProvider));
    }

    /**
     * Each call returns a new builder, and each build() makes a separate history graph with its
     * own coordinator, interactor and view holder; only the root's interactor is shared between
     * them.
     */
    @Override
    public HistoryComponent.Builder history() {
      return new HistoryComponentBuilder(this);
    }

    @Override
    public LiveSentencesComponent.Builder liveSentences() {
      return new LiveSentencesComponentBuilder(this);
    }

    @Override
    public SettingsPanelComponent.Builder settingsPanel() {
      return new SettingsPanelComponentBuilder(this);
    }

    /**
     * First call builds the chain described in initialize; later calls on the same root return the
     * same API instance.
     */
    @Override
    public LiveTranslationAPI getLiveTranslationAPI() {
      return provideAPIProvider.get();
    }
  }

  /**
   * History child. Its view holder needs the history interactor, which needs the history
   * coordinator and the root's interactor; the coordinator needs this component and the close
   * callback.
   */
  public static final class HistoryComponentImpl implements HistoryComponent {
    /**
     * Parent root, read in initialize for its provideInteractorProvider, which is already assigned
     * once the root constructor has returned.
     */
    private final LiveTranslationComponentImpl liveTranslationComponentImpl;

    private final HistoryComponentImpl historyComponentImpl = this;

    private Provider<ViewGroup> rootViewProvider;

    private Provider<HistoryComponent> historyComponentProvider;

    private Provider<LiveTranslationAPI.CloseHistory> closeFeatureProvider;

    /**
     * Scoped coordinator implementation; the interface-typed coordinator below is derived from it,
     * so both refer to one instance.
     */
    private Provider<HistoryCoordinatorImpl> provideCoordinatorImpl$livetranslation_releaseProvider;

    private Provider<HistoryCoordinator> provideCoordinator$livetranslation_releaseProvider;

    private Provider<NucleusInteractorImpl<HistoryInteractor.State>> provideInteractorImplProvider;

    private Provider<NucleusInteractor<HistoryInteractor.State>> provideInteractorProvider;

    private Provider<HistoryViewHolder> provideViewHolder$livetranslation_releaseProvider;

    private HistoryComponentImpl(
        LiveTranslationComponentImpl liveTranslationComponentImpl,
        HistoryComponent.Module historyModuleParam, ViewGroup rootViewParam,
        LiveTranslationAPI.CloseHistory feature) {
      // The parent is stored before initialize runs, because initialize reads the parent's
      // provider field through it.
      this.liveTranslationComponentImpl = liveTranslationComponentImpl;


      initialize(historyModuleParam, rootViewParam, feature);

    }

    private void initialize(final HistoryComponent.Module historyModuleParam,
        final ViewGroup rootViewParam, final LiveTranslationAPI.CloseHistory featureParam) {
      this.rootViewProvider = InstanceFactory.create(rootViewParam);
      // Self-provider, so the coordinator factory receives the history component that owns it.
      this.historyComponentProvider = InstanceFactory.create(HistoryComponentImpl.this);
      this.closeFeatureProvider = InstanceFactory.create(featureParam);
      this.provideCoordinatorImpl$livetranslation_releaseProvider =
          DoubleCheck.provider(HistoryComponent_Module_ProvideCoordinatorImpl$livetranslation_releaseFactory.create(historyModuleParam, historyComponentProvider, closeFeatureProvider));
      this.provideCoordinator$livetranslation_releaseProvider = DoubleCheck.provider(HistoryComponent_Module_ProvideCoordinator$livetranslation_releaseFactory.create(historyModuleParam, provideCoordinatorImpl$livetranslation_releaseProvider));
      // Takes the coordinator through its interface binding plus the root's interface-typed
      // interactor.
      this.provideInteractorImplProvider = DoubleCheck.provider(HistoryComponent_Module_ProvideInteractorImplFactory.create(historyModuleParam, provideCoordinator$livetranslation_releaseProvider, liveTranslationComponentImpl.provideInteractorProvider));
      this.provideInteractorProvider = DoubleCheck.provider(HistoryComponent_Module_ProvideInteractorFactory.create(historyModuleParam, provideInteractorImplProvider));
      // The view holder is built on the caller's root view and talks to the interactor through the
      // interface binding.
      this.provideViewHolder$livetranslation_releaseProvider = DoubleCheck.provider(HistoryComponent_Module_ProvideViewHolder$livetranslation_releaseFactory.create(historyModuleParam, rootViewProvider, provideInteractorProvider));
    }

    /**
     * A first getViewHolder call creates the coordinator, interactor and view holder in that
     * order; later getInteractor and getCoordinator calls return those same instances.
     */
    @Override
    public HistoryViewHolder getViewHolder() {
      return provideViewHolder$livetranslation_releaseProvider.get();
    }

    @Override
    public NucleusInteractorImpl<HistoryInteractor.State> getInteractor() {
      return provideInteractorImplProvider.get();
    }

    @Override
    public HistoryCoordinatorImpl getCoordinator() {
      return provideCoordinatorImpl$livetranslation_releaseProvider.get();
    }
  }

  /**
   * Live sentences child. Unlike the other two children, its coordinator does not feed the
   * interactor; it depends only on this component, so getCoordinator builds no interactor or view
   * holder.
   */
  public static final class LiveSentencesComponentImpl implements LiveSentencesComponent {
    private final LiveTranslationComponentImpl liveTranslationComponentImpl;

    private final LiveSentencesComponentImpl liveSentencesComponentImpl = this;

    private Provider<ViewGroup> rootViewProvider;

    /**
     * Enabled settings supplied by the caller through the builder rather than taken from the
     * root's settings provider.
     */
    private Provider<LiveTranslationSettings.Enabled> settingsProvider;

    private Provider<NucleusInteractorImpl<LiveSentencesInteractor.State>> provideInteractorImplProvider;

    private Provider<NucleusInteractor<LiveSentencesInteractor.State>> provideInteractorProvider;

    private Provider<LiveSentencesViewHolder> provideViewHolderProvider;

    private Provider<LiveSentencesComponent> liveSentencesComponentProvider;

    private Provider<LiveSentencesCoordinatorImpl> provideCoordinatorImplProvider;

    private LiveSentencesComponentImpl(
        LiveTranslationComponentImpl liveTranslationComponentImpl,
        LiveSentencesComponent.Module liveSentencesModuleParam, ViewGroup rootViewParam,
        LiveTranslationSettings.Enabled settingsParam) {
      // Assigned before initialize, which reads the parent's interactor provider.
      this.liveTranslationComponentImpl = liveTranslationComponentImpl;


      initialize(liveSentencesModuleParam, rootViewParam, settingsParam);

    }

    private void initialize(final LiveSentencesComponent.Module liveSentencesModuleParam,
        final ViewGroup rootViewParam, final LiveTranslationSettings.Enabled settingsParam) {
      this.rootViewProvider = InstanceFactory.create(rootViewParam);
      this.settingsProvider = InstanceFactory.create(settingsParam);
      // The interactor impl combines the root's interface-typed interactor with the caller's
      // enabled settings.
      this.provideInteractorImplProvider = DoubleCheck.provider(LiveSentencesComponent_Module_ProvideInteractorImplFactory.create(liveSentencesModuleParam, liveTranslationComponentImpl.provideInteractorProvider, settingsProvider));
      this.provideInteractorProvider = DoubleCheck.provider(LiveSentencesComponent_Module_ProvideInteractorFactory.create(liveSentencesModuleParam, provideInteractorImplProvider));
      this.provideViewHolderProvider = DoubleCheck.provider(LiveSentencesComponent_Module_ProvideViewHolderFactory.create(liveSentencesModuleParam, rootViewProvider, provideInteractorProvider));
      this.liveSentencesComponentProvider = InstanceFactory.create(LiveSentencesComponentImpl.this);
      // The coordinator receives only this component, via the self-provider created just above.
      this.provideCoordinatorImplProvider = DoubleCheck.provider(LiveSentencesComponent_Module_ProvideCoordinatorImplFactory.create(liveSentencesModuleParam, liveSentencesComponentProvider));
    }

    /**
     * The first call builds the interactor impl, its interface wrapper and then the view holder;
     * getInteractor afterwards returns that same impl.
     */
    @Override
    public LiveSentencesViewHolder getViewHolder() {
      return provideViewHolderProvider.get();
    }

    @Override
    public NucleusInteractorImpl<LiveSentencesInteractor.State> getInteractor() {
      return provideInteractorImplProvider.get();
    }

    @Override
    public LiveSentencesCoordinatorImpl getCoordinator() {
      return provideCoordinatorImplProvider.get();
    }
  }

  /**
   * Settings panel child. Its interactor combines the root interactor, this panel's coordinator,
   * and start/stop and text size helpers built from the root's interactor implementation.
   */
  public static final class SettingsPanelComponentImpl implements SettingsPanelComponent {
    private final LiveTranslationComponentImpl liveTranslationComponentImpl;

    private final SettingsPanelComponentImpl settingsPanelComponentImpl = this;

    private Provider<ViewGroup> rootViewProvider;

    private Provider<SettingsPanelComponent> settingsPanelComponentProvider;

    private Provider<LiveTranslationAPI.CloseSettings> closeFeatureProvider;

    /**
     * Open-history callback; it is handed to the coordinator together with the close callback.
     */
    private Provider<LiveTranslationAPI.OpenHistory> openHistoryProvider;

    private Provider<SettingsPanelCoordinatorImpl> provideCoordinatorImpl$livetranslation_releaseProvider;

    private Provider<StartStopTranslation> provideStartStopTranslationProvider;

    private Provider<TextSizeSelector> provideTextSizeSelectorProvider;

    private Provider<NucleusInteractorImpl<SettingsPanelInteractor.State>> provideInteractorImplProvider;

    private Provider<NucleusInteractor<SettingsPanelInteractor.State>> provideInteractorProvider;

    private Provider<SettingsPanelViewHolder> provideViewHolder$livetranslation_releaseProvider;

    private SettingsPanelComponentImpl(
        LiveTranslationComponentImpl liveTranslationComponentImpl,
        SettingsPanelComponent.Module settingsModuleParam, ViewGroup rootViewParam,
        LiveTranslationAPI.CloseSettings feature, LiveTranslationAPI.OpenHistory history) {
      // Assigned before initialize, which reads two of the parent's provider fields.
      this.liveTranslationComponentImpl = liveTranslationComponentImpl;


      initialize(settingsModuleParam, rootViewParam, feature, history);

    }

    private void initialize(final SettingsPanelComponent.Module settingsModuleParam,
        final ViewGroup rootViewParam, final LiveTranslationAPI.CloseSettings featureParam,
        final LiveTranslationAPI.OpenHistory historyParam) {
      this.rootViewProvider = InstanceFactory.create(rootViewParam);
      this.settingsPanelComponentProvider = InstanceFactory.create(SettingsPanelComponentImpl.this);
      this.closeFeatureProvider = InstanceFactory.create(featureParam);
      this.openHistoryProvider = InstanceFactory.create(historyParam);
      // The coordinator gets this component, the close callback and the open-history callback.
      this.provideCoordinatorImpl$livetranslation_releaseProvider = DoubleCheck.provider(SettingsPanelComponent_Module_ProvideCoordinatorImpl$livetranslation_releaseFactory.create(settingsModuleParam, settingsPanelComponentProvider, closeFeatureProvider, openHistoryProvider));
      // Both helpers take the root's impl provider, not the interface one, so they receive the
      // same instance that backs the root's interface-typed interactor.
      this.provideStartStopTranslationProvider = DoubleCheck.provider(SettingsPanelComponent_Module_ProvideStartStopTranslationFactory.create(settingsModuleParam, liveTranslationComponentImpl.provideInteractorImplProvider));
      this.provideTextSizeSelectorProvider = DoubleCheck.provider(SettingsPanelComponent_Module_ProvideTextSizeSelectorFactory.create(settingsModuleParam, liveTranslationComponentImpl.provideInteractorImplProvider));
      // The interactor takes the coordinator implementation directly, whereas the history child
      // passes its coordinator through an interface binding.
      this.provideInteractorImplProvider = DoubleCheck.provider(SettingsPanelComponent_Module_ProvideInteractorImplFactory.create(settingsModuleParam, liveTranslationComponentImpl.provideInteractorProvider, provideCoordinatorImpl$livetranslation_releaseProvider, provideStartStopTranslationProvider, provideTextSizeSelectorProvider));
      this.provideInteractorProvider = DoubleCheck.provider(SettingsPanelComponent_Module_ProvideInteractorFactory.create(settingsModuleParam, provideInteractorImplProvider));
      // The view holder reaches the panel interactor only through its interface wrapper.
      this.provideViewHolder$livetranslation_releaseProvider = DoubleCheck.provider(SettingsPanelComponent_Module_ProvideViewHolder$livetranslation_releaseFactory.create(settingsModuleParam, rootViewProvider, provideInteractorProvider));
    }

    /**
     * A first call builds coordinator, both helpers, interactor and view holder; getInteractor and
     * getCoordinator then return the same instances.
     */
    @Override
    public SettingsPanelViewHolder getViewHolder() {
      return provideViewHolder$livetranslation_releaseProvider.get();
    }

    @Override
    public NucleusInteractorImpl<SettingsPanelInteractor.State> getInteractor() {
      return provideInteractorImplProvider.get();
    }

    @Override
    public SettingsPanelCoordinatorImpl getCoordinator() {
      return provideCoordinatorImpl$livetranslation_releaseProvider.get();
    }
  }

  /**
   * Collects the history child's two required inputs; setters reject null at once, and build()
   * rejects any input that was never set.
   */
  public static final class HistoryComponentBuilder implements HistoryComponent.Builder {
    private final LiveTranslationComponentImpl liveTranslationComponentImpl;

    private ViewGroup rootView;

    private LiveTranslationAPI.CloseHistory closeFeature;

    private HistoryComponentBuilder(
        LiveTranslationComponentImpl liveTranslationComponentImpl) {
      this.liveTranslationComponentImpl = liveTranslationComponentImpl;
    }

    @Override
    public HistoryComponentBuilder rootView(ViewGroup view) {
      // Calling getClass() on a null argument throws NullPointerException, so a null view fails
      // here rather than later inside the graph.
      view.getClass();
      this.rootView = view;
      return this;
    }

    @Override
    public HistoryComponentBuilder closeFeature(LiveTranslationAPI.CloseHistory feature) {
      feature.getClass();
      this.closeFeature = feature;
      return this;
    }

    @Override
    public HistoryComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the type when the value is
      // null; rootView is checked before closeFeature, so if both are missing the error names
      // ViewGroup.
      Preconditions.checkBuilderRequirement(rootView, ViewGroup.class);
      Preconditions.checkBuilderRequirement(closeFeature, LiveTranslationAPI.CloseHistory.class);
      // A new module is created for each build, so no module state carries over between history
      // components.
      return new HistoryComponentImpl(liveTranslationComponentImpl,
          new HistoryComponent.Module(), rootView, closeFeature);
    }
  }

  /**
   * Collects the live sentences child's root view and enabled settings; same null and
   * missing-input rules as the history builder.
   */
  public static final class LiveSentencesComponentBuilder implements LiveSentencesComponent.Builder {
    private final LiveTranslationComponentImpl liveTranslationComponentImpl;

    private ViewGroup rootView;

    private LiveTranslationSettings.Enabled settings;

    private LiveSentencesComponentBuilder(
        LiveTranslationComponentImpl liveTranslationComponentImpl) {
      this.liveTranslationComponentImpl = liveTranslationComponentImpl;
    }

    @Override
    public LiveSentencesComponentBuilder rootView(ViewGroup view) {
      view.getClass();
      this.rootView = view;
      return this;
    }

    @Override
    public LiveSentencesComponentBuilder settings(LiveTranslationSettings.Enabled settings) {
      // A null settings object throws NullPointerException here.
      settings.getClass();
      this.settings = settings;
      return this;
    }

    @Override
    public LiveSentencesComponent build() {
      // If neither input was set, the error names ViewGroup, since rootView is checked first.
      Preconditions.checkBuilderRequirement(rootView, ViewGroup.class);
      Preconditions.checkBuilderRequirement(settings, LiveTranslationSettings.Enabled.class);
      return new LiveSentencesComponentImpl(liveTranslationComponentImpl,
          new LiveSentencesComponent.Module(), rootView, settings);
    }
  }

  /**
   * Collects the settings panel's three required inputs; each setter rejects null and build()
   * rejects any that was never set.
   */
  public static final class SettingsPanelComponentBuilder implements SettingsPanelComponent.Builder {
    private final LiveTranslationComponentImpl liveTranslationComponentImpl;

    private ViewGroup rootView;

    private LiveTranslationAPI.CloseSettings closeFeature;

    private LiveTranslationAPI.OpenHistory openHistory;

    private SettingsPanelComponentBuilder(
        LiveTranslationComponentImpl liveTranslationComponentImpl) {
      this.liveTranslationComponentImpl = liveTranslationComponentImpl;
    }

    @Override
    public SettingsPanelComponentBuilder rootView(ViewGroup view) {
      view.getClass();
      this.rootView = view;
      return this;
    }

    @Override
    public SettingsPanelComponentBuilder closeFeature(LiveTranslationAPI.CloseSettings feature) {
      // A null callback throws NullPointerException here rather than at build().
      feature.getClass();
      this.closeFeature = feature;
      return this;
    }

    @Override
    public SettingsPanelComponentBuilder openHistory(LiveTranslationAPI.OpenHistory history) {
      history.getClass();
      this.openHistory = history;
      return this;
    }

    @Override
    public SettingsPanelComponent build() {
      // Checks run in this fixed order, whatever order the setters were called in; for example,
      // with only rootView and openHistory set, the closeFeature check fails and names
      // CloseSettings.
      Preconditions.checkBuilderRequirement(rootView, ViewGroup.class);
      Preconditions.checkBuilderRequirement(closeFeature, LiveTranslationAPI.CloseSettings.class);
      Preconditions.checkBuilderRequirement(openHistory, LiveTranslationAPI.OpenHistory.class);
      // A new module per build, passed with the inputs in the constructor's parameter order.
      return new SettingsPanelComponentImpl(liveTranslationComponentImpl,
          new SettingsPanelComponent.Module(), rootView, closeFeature, openHistory);
    }
  }

  /**
   * Root builder. It collects five required inputs, and build() creates a root component that owns
   * its own scoped instances.
   */
  public static final class Builder implements LiveTranslationComponent.Builder {
    private LiveTranslationAPI.LiveTranslationLanguagesUrl liveTranslationUrl;

    private Reference.UseCase.LiveTranslation useCaseSettings;

    private LiveTranslationAPI.Role userRole;

    private LiveTranslationAPI.LocaleLanguage localLanguage;

    private NetworkConnector networkConnector;

    /**
     * Private, so instances come only from the outer class's builder() method.
     */
    private Builder() {
    }

    @Override
    public Builder liveTranslationUrl(
        LiveTranslationAPI.LiveTranslationLanguagesUrl languagesUrlParam) {
      // getClass() on null throws NullPointerException, rejecting a null URL at the setter.
      languagesUrlParam.getClass();
      this.liveTranslationUrl = languagesUrlParam;
      return this;
    }

    @Override
    public Builder useCaseSettings(Reference.UseCase.LiveTranslation settingsParam) {
      settingsParam.getClass();
      this.useCaseSettings = settingsParam;
      return this;
    }

    @Override
    public Builder userRole(LiveTranslationAPI.Role roleParam) {
      roleParam.getClass();
      this.userRole = roleParam;
      return this;
    }

    @Override
    public Builder localLanguage(LiveTranslationAPI.LocaleLanguage languageParam) {
      languageParam.getClass();
      this.localLanguage = languageParam;
      return this;
    }

    @Override
    public Builder networkConnector(NetworkConnector connectorParam) {
      // A null connector is rejected here with NullPointerException.
      connectorParam.getClass();
      this.networkConnector = connectorParam;
      return this;
    }

    @Override
    public LiveTranslationComponent build() {
      // Checks run in this order: use-case settings, role, language, URL, connector. If both role
      // and connector are missing, the IllegalStateException names Role.
      Preconditions.checkBuilderRequirement(useCaseSettings, Reference.UseCase.LiveTranslation.class);
      Preconditions.checkBuilderRequirement(userRole, LiveTranslationAPI.Role.class);
      Preconditions.checkBuilderRequirement(localLanguage, LiveTranslationAPI.LocaleLanguage.class);
      Preconditions.checkBuilderRequirement(liveTranslationUrl, LiveTranslationAPI.LiveTranslationLanguagesUrl.class);
      Preconditions.checkBuilderRequirement(networkConnector, NetworkConnector.class);
      // Arguments follow the constructor's order, which differs from this builder's field order; a
      // fresh module is made for each root.
      return new LiveTranslationComponentImpl(new LiveTranslationComponent.Module(), useCaseSettings, userRole, localLanguage, liveTranslationUrl, networkConnector);
    }
  }
}
