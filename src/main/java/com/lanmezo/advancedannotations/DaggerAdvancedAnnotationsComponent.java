/*
 * Assembles the annotations feature's object graph from eight caller-supplied inputs and hands out
 * one AdvancedAnnotationsAPI. Callers get a Builder from builder(), set every input through its
 * setters, then call build(), which fails if any input was left unset. The component wraps each
 * input in an InstanceFactory and each module-produced object in a DoubleCheck provider. Within
 * one component, each such object is therefore created once, on first demand, and shared by all
 * its dependents. Calling getApi() is what pulls the chain: the API needs the container, settings
 * interactor, drawer, event interpreter and parser, which in turn pull in the repository, the
 * network API and the scheduler.
 */
package com.lanmezo.advancedannotations;

import android.content.Context;
import android.view.ViewGroup;

import com.lanmezo.advancedannotations.data.API;
import com.lanmezo.advancedannotations.domain.AdvancedAnnotationsRepository;
import com.lanmezo.advancedannotations.domain.drawer.AnnotationDrawer;
import com.lanmezo.advancedannotations.domain.drawingmode.DrawingModeSelector;
import com.lanmezo.advancedannotations.domain.event.EventInterpreter;
import com.lanmezo.advancedannotations.domain.event.EventInterpreterImpl;
import com.lanmezo.advancedannotations.domain.parser.AdvancedAnnotationsParser;
import com.lanmezo.advancedannotations.domain.parser.AdvancedAnnotationsParserImpl;
import com.lanmezo.advancedannotations.domain.settings.SettingsInteractor;
import com.lanmezo.libraries.network.NetworkConnector;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAdvancedAnnotationsComponent {
  // The private constructor means the class is never instantiated; it only holds the static
  // builder() entry point and its nested types.
  private DaggerAdvancedAnnotationsComponent() {
  }

  // Each call returns a fresh Builder, so components built from different builders share no inputs
  // or cached objects.
  public static AdvancedAnnotationsComponent.Builder builder() {
    return new Builder();
  }

  // Collects the component inputs in mutable fields. A field stays null until its setter runs, and
  // build() relies on that null to detect a missing input.
  private static final class Builder implements AdvancedAnnotationsComponent.Builder {
    private Context context;

    private Scheduler mainScheduler;

    private AdvancedAnnotationsAPI.AdvancedAnnotationsSettingsUrl url;

    private NetworkConnector networkConnector;

    private AdvancedAnnotationsAPI.MessageSender messageSender;

    private AdvancedAnnotationsAPI.StateHandler stateHandler;

    private AdvancedAnnotationsAPI.SenderIdGetter senderIdGetter;

    private AdvancedAnnotationsAPI.InitialSenderColor initialSenderColor;

    private Builder() {
    }

    @Override
    public Builder context(Context context) {
      // checkNotNull throws a NullPointerException at once, so a null argument fails here rather
      // than later in build(); every setter below follows the same rule. Setters return this so
      // calls can be chained, and calling one twice simply overwrites the earlier value.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder mainScheduler(Scheduler mainScheduler) {
      this.mainScheduler = Preconditions.checkNotNull(mainScheduler);
      return this;
    }

    @Override
    public Builder url(AdvancedAnnotationsAPI.AdvancedAnnotationsSettingsUrl url) {
      this.url = Preconditions.checkNotNull(url);
      return this;
    }

    @Override
    public Builder networkConnector(NetworkConnector networkConnector) {
      this.networkConnector = Preconditions.checkNotNull(networkConnector);
      return this;
    }

    @Override
    public Builder messageSender(AdvancedAnnotationsAPI.MessageSender messageSender) {
      this.messageSender = Preconditions.checkNotNull(messageSender);
      return this;
    }

    @Override
    public Builder stateHandler(AdvancedAnnotationsAPI.StateHandler stateHandler) {
      this.stateHandler = Preconditions.checkNotNull(stateHandler);
      return this;
    }

    @Override
    public Builder senderIdGetter(AdvancedAnnotationsAPI.SenderIdGetter senderIdGetter) {
      this.senderIdGetter = Preconditions.checkNotNull(senderIdGetter);
      return this;
    }

    @Override
    public Builder initialSenderColor(AdvancedAnnotationsAPI.InitialSenderColor initialSenderColor) {
      this.initialSenderColor = Preconditions.checkNotNull(initialSenderColor);
      return this;
    }

    @Override
    public AdvancedAnnotationsComponent build() {
      // All eight inputs are mandatory: checkBuilderRequirement throws an IllegalStateException
      // naming the missing type. For example, calling build() without url() passes the context and
      // scheduler checks and then fails on the url check.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(mainScheduler, Scheduler.class);
      Preconditions.checkBuilderRequirement(url, AdvancedAnnotationsAPI.AdvancedAnnotationsSettingsUrl.class);
      Preconditions.checkBuilderRequirement(networkConnector, NetworkConnector.class);
      Preconditions.checkBuilderRequirement(messageSender, AdvancedAnnotationsAPI.MessageSender.class);
      Preconditions.checkBuilderRequirement(stateHandler, AdvancedAnnotationsAPI.StateHandler.class);
      Preconditions.checkBuilderRequirement(senderIdGetter, AdvancedAnnotationsAPI.SenderIdGetter.class);
      Preconditions.checkBuilderRequirement(initialSenderColor, AdvancedAnnotationsAPI.InitialSenderColor.class);
      // A new AdvancedAnnotationsModule is created on every build, so each component gets its own
      // graph. Calling build() again on the same builder reuses the stored inputs but produces
      // independent cached objects.
      return new AdvancedAnnotationsComponentImpl(new AdvancedAnnotationsModule(), context, mainScheduler, url, networkConnector, messageSender, stateHandler, senderIdGetter, initialSenderColor);
    }
  }

  // Holds one provider per graph node. The fields are written only inside initialize() and read
  // lazily afterwards, so constructing the component creates provider objects and nothing heavier.
  private static final class AdvancedAnnotationsComponentImpl implements AdvancedAnnotationsComponent {
    private final AdvancedAnnotationsComponentImpl advancedAnnotationsComponentImpl = this;

    private Provider<Context> contextProvider;

    private Provider<NetworkConnector> networkConnectorProvider;

    private Provider<AdvancedAnnotationsAPI.AdvancedAnnotationsSettingsUrl> urlProvider;

    private Provider<Scheduler> mainSchedulerProvider;

    private Provider<AdvancedAnnotationsAPI.InitialSenderColor> initialSenderColorProvider;

    private Provider<AdvancedAnnotationsAPI.MessageSender> messageSenderProvider;

    private Provider<AdvancedAnnotationsAPI.StateHandler> stateHandlerProvider;

    private Provider<AdvancedAnnotationsAPI.SenderIdGetter> senderIdGetterProvider;

    /**
     * The providers from here on wrap module methods in DoubleCheck, so each one caches the first
     * instance it returns for the component's lifetime.
     */
    private Provider<ViewGroup> provideContainer$advancedannotations_releaseProvider;

    private Provider<API> provideAPI$advancedannotations_releaseProvider;

    private Provider<AdvancedAnnotationsRepository> provideRepository$advancedannotations_releaseProvider;

    private Provider<SettingsInteractor> provideSettingsInteractor$advancedannotations_releaseProvider;

    private Provider<DrawingModeSelector> provideDrawingModeSelector$advancedannotations_releaseProvider;

    /**
     * Both the Out provider and the EventInterpreter provider are created from this one provider.
     * Whatever they derive therefore comes from the same cached EventInterpreterImpl.
     */
    private Provider<EventInterpreterImpl> provideEventInterpreterImpl$advancedannotations_releaseProvider;

    private Provider<EventInterpreter.Out> provideEventInterpreterOut$advancedannotations_releaseProvider;

    /**
     * The parser implementation is consumed twice: through the ParserOut provider, and directly by
     * the API factory. Both consumers draw on this one cached instance.
     */
    private Provider<AdvancedAnnotationsParserImpl> provideParserImpl$advancedannotations_releaseProvider;

    private Provider<AdvancedAnnotationsParser.Out> provideParserOut$advancedannotations_releaseProvider;

    private Provider<AnnotationDrawer> provideDrawer$advancedannotations_releaseProvider;

    private Provider<EventInterpreter> provideEventInterpreter$advancedannotations_releaseProvider;

    private Provider<AdvancedAnnotationsAPI> provideAdvancedAnnotationAPI$advancedannotations_releaseProvider;

    private AdvancedAnnotationsComponentImpl(AdvancedAnnotationsModule advancedAnnotationsModuleParam,
        Context contextParam, Scheduler mainSchedulerParam,
        AdvancedAnnotationsAPI.AdvancedAnnotationsSettingsUrl urlParam,
        NetworkConnector networkConnectorParam, AdvancedAnnotationsAPI.MessageSender messageSenderParam,
        AdvancedAnnotationsAPI.StateHandler stateHandlerParam,
        AdvancedAnnotationsAPI.SenderIdGetter senderIdGetterParam,
        AdvancedAnnotationsAPI.InitialSenderColor initialSenderColorParam) {

      initialize(advancedAnnotationsModuleParam, contextParam, mainSchedulerParam, urlParam, networkConnectorParam, messageSenderParam, stateHandlerParam, senderIdGetterParam, initialSenderColorParam);

    }

    /**
     * Assignments are ordered by dependency. Each factory receives the current value of the
     * provider fields passed to it, so every such field must already be assigned. Moving a line
     * above a provider it uses would hand that factory null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AdvancedAnnotationsModule advancedAnnotationsModuleParam,
        final Context contextParam, final Scheduler mainSchedulerParam,
        final AdvancedAnnotationsAPI.AdvancedAnnotationsSettingsUrl urlParam,
        final NetworkConnector networkConnectorParam,
        final AdvancedAnnotationsAPI.MessageSender messageSenderParam,
        final AdvancedAnnotationsAPI.StateHandler stateHandlerParam,
        final AdvancedAnnotationsAPI.SenderIdGetter senderIdGetterParam,
        final AdvancedAnnotationsAPI.InitialSenderColor initialSenderColorParam) {
      // Caller-supplied values are wrapped in InstanceFactory, which returns the same given object
      // on every get() without building anything.
      this.contextProvider = InstanceFactory.create(contextParam);
      // The container is the first shared node. The event interpreter, drawer and API factories
      // all receive this same provider, so all of them see one ViewGroup.
      this.provideContainer$advancedannotations_releaseProvider = DoubleCheck.provider(AdvancedAnnotationsModule_ProvideContainer$advancedannotations_releaseFactory.create(advancedAnnotationsModuleParam, contextProvider));
      this.networkConnectorProvider = InstanceFactory.create(networkConnectorParam);
      this.provideAPI$advancedannotations_releaseProvider = DoubleCheck.provider(AdvancedAnnotationsModule_ProvideAPI$advancedannotations_releaseFactory.create(advancedAnnotationsModuleParam, networkConnectorProvider));
      this.urlProvider = InstanceFactory.create(urlParam);
      // The repository depends on the network API, the settings URL and the context. Its provider
      // is therefore assigned only after all three exist.
      this.provideRepository$advancedannotations_releaseProvider = DoubleCheck.provider(AdvancedAnnotationsModule_ProvideRepository$advancedannotations_releaseFactory.create(advancedAnnotationsModuleParam, provideAPI$advancedannotations_releaseProvider, urlProvider, contextProvider));
      this.provideSettingsInteractor$advancedannotations_releaseProvider = DoubleCheck.provider(AdvancedAnnotationsModule_ProvideSettingsInteractor$advancedannotations_releaseFactory.create(advancedAnnotationsModuleParam, provideRepository$advancedannotations_releaseProvider));
      this.initialSenderColorProvider = InstanceFactory.create(initialSenderColorParam);
      this.provideDrawingModeSelector$advancedannotations_releaseProvider = DoubleCheck.provider(AdvancedAnnotationsModule_ProvideDrawingModeSelector$advancedannotations_releaseFactory.create(advancedAnnotationsModuleParam, initialSenderColorProvider));
      this.mainSchedulerProvider = InstanceFactory.create(mainSchedulerParam);
      // The interpreter implementation needs the container, drawing mode selector, settings
      // interactor and main scheduler. The drawer below reuses the same selector, settings and
      // scheduler providers, so the interpreter and the drawer share those instances.
      this.provideEventInterpreterImpl$advancedannotations_releaseProvider = DoubleCheck.provider(AdvancedAnnotationsModule_ProvideEventInterpreterImpl$advancedannotations_releaseFactory.create(advancedAnnotationsModuleParam, provideContainer$advancedannotations_releaseProvider, provideDrawingModeSelector$advancedannotations_releaseProvider, provideSettingsInteractor$advancedannotations_releaseProvider, mainSchedulerProvider));
      this.provideEventInterpreterOut$advancedannotations_releaseProvider = DoubleCheck.provider(AdvancedAnnotationsModule_ProvideEventInterpreterOut$advancedannotations_releaseFactory.create(advancedAnnotationsModuleParam, provideEventInterpreterImpl$advancedannotations_releaseProvider));
      this.senderIdGetterProvider = InstanceFactory.create(senderIdGetterParam);
      this.provideParserImpl$advancedannotations_releaseProvider = DoubleCheck.provider(AdvancedAnnotationsModule_ProvideParserImpl$advancedannotations_releaseFactory.create(advancedAnnotationsModuleParam, provideEventInterpreterOut$advancedannotations_releaseProvider, senderIdGetterProvider));
      this.provideParserOut$advancedannotations_releaseProvider = DoubleCheck.provider(AdvancedAnnotationsModule_ProvideParserOut$advancedannotations_releaseFactory.create(advancedAnnotationsModuleParam, provideParserImpl$advancedannotations_releaseProvider));
      // The drawer takes six providers, including both the parser output and the interpreter
      // output. That is why it is wired only after both Out providers have been assigned.
      this.provideDrawer$advancedannotations_releaseProvider = DoubleCheck.provider(AdvancedAnnotationsModule_ProvideDrawer$advancedannotations_releaseFactory.create(advancedAnnotationsModuleParam, provideContainer$advancedannotations_releaseProvider, provideSettingsInteractor$advancedannotations_releaseProvider, provideParserOut$advancedannotations_releaseProvider, provideEventInterpreterOut$advancedannotations_releaseProvider, provideDrawingModeSelector$advancedannotations_releaseProvider, mainSchedulerProvider));
      this.provideEventInterpreter$advancedannotations_releaseProvider = DoubleCheck.provider(AdvancedAnnotationsModule_ProvideEventInterpreter$advancedannotations_releaseFactory.create(advancedAnnotationsModuleParam, provideEventInterpreterImpl$advancedannotations_releaseProvider));
      this.messageSenderProvider = InstanceFactory.create(messageSenderParam);
      this.stateHandlerProvider = InstanceFactory.create(stateHandlerParam);
      // The API provider is the root of the graph and the last assignment. It takes the container,
      // settings interactor, selector, drawer, interpreter and parser implementation, plus the
      // message sender and state handler.
      this.provideAdvancedAnnotationAPI$advancedannotations_releaseProvider = DoubleCheck.provider(AdvancedAnnotationsModule_ProvideAdvancedAnnotationAPI$advancedannotations_releaseFactory.create(advancedAnnotationsModuleParam, provideContainer$advancedannotations_releaseProvider, provideSettingsInteractor$advancedannotations_releaseProvider, provideDrawingModeSelector$advancedannotations_releaseProvider, provideDrawer$advancedannotations_releaseProvider, provideEventInterpreter$advancedannotations_releaseProvider, provideParserImpl$advancedannotations_releaseProvider, messageSenderProvider, stateHandlerProvider));
    }

    @Override
    public AdvancedAnnotationsAPI getApi() {
      // The first call runs the whole chain of cached providers and builds the API together with
      // its dependencies. Later calls return that same cached instance.
      return provideAdvancedAnnotationAPI$advancedannotations_releaseProvider.get();
    }
  }
}
