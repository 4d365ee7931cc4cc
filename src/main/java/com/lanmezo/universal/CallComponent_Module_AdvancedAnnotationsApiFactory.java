/*
 * Dagger factory that assembles an AdvancedAnnotationsAPI through
 * CallComponent.Module.advancedAnnotationsApi. It holds the module instance plus eight providers:
 * an Android Context, the Scheduler injected as mainScheduler, a NetworkConnector, and five types
 * nested in AdvancedAnnotationsAPI. Each get call resolves all eight providers in declaration
 * order. It then passes them with the module to the static advancedAnnotationsApi method, which
 * calls the module and rejects a null result.
 */
package com.lanmezo.universal;

import android.content.Context;

import com.lanmezo.advancedannotations.AdvancedAnnotationsAPI;
import com.lanmezo.libraries.network.NetworkConnector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CallComponent_Module_AdvancedAnnotationsApiFactory implements Factory<AdvancedAnnotationsAPI> {
  /**
   * The module is held directly rather than through a provider, so every API built by this factory
   * comes from the same module object.
   */
  private final CallComponent.Module module;

  private final Provider<Context> contextProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<NetworkConnector> networkConnectorProvider;

  private final Provider<AdvancedAnnotationsAPI.InitialSenderColor> senderColorProvider;

  private final Provider<AdvancedAnnotationsAPI.SenderIdGetter> senderIdGetterProvider;

  private final Provider<AdvancedAnnotationsAPI.MessageSender> newAnnotationSenderProvider;

  private final Provider<AdvancedAnnotationsAPI.StateHandler> stateHandlerProvider;

  private final Provider<AdvancedAnnotationsAPI.AdvancedAnnotationsSettingsUrl> settingsUrlProvider;

  public CallComponent_Module_AdvancedAnnotationsApiFactory(CallComponent.Module module,
      Provider<Context> contextProvider, Provider<Scheduler> mainSchedulerProvider,
      Provider<NetworkConnector> networkConnectorProvider,
      Provider<AdvancedAnnotationsAPI.InitialSenderColor> senderColorProvider,
      Provider<AdvancedAnnotationsAPI.SenderIdGetter> senderIdGetterProvider,
      Provider<AdvancedAnnotationsAPI.MessageSender> newAnnotationSenderProvider,
      Provider<AdvancedAnnotationsAPI.StateHandler> stateHandlerProvider,
      Provider<AdvancedAnnotationsAPI.AdvancedAnnotationsSettingsUrl> settingsUrlProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.networkConnectorProvider = networkConnectorProvider;
    this.senderColorProvider = senderColorProvider;
    this.senderIdGetterProvider = senderIdGetterProvider;
    this.newAnnotationSenderProvider = newAnnotationSenderProvider;
    this.stateHandlerProvider = stateHandlerProvider;
    this.settingsUrlProvider = settingsUrlProvider;
  }

  @Override
  public AdvancedAnnotationsAPI get() {
    // Every provider is resolved on each call, left to right in the order that matches
    // advancedAnnotationsApi's parameter list. If a provider throws, construction stops before the
    // module is reached.
    return advancedAnnotationsApi(module, contextProvider.get(), mainSchedulerProvider.get(), networkConnectorProvider.get(), senderColorProvider.get(), senderIdGetterProvider.get(), newAnnotationSenderProvider.get(), stateHandlerProvider.get(), settingsUrlProvider.get());
  }

  /**
   * Only stores the arguments it is given. No provider is invoked until get runs, so creating the
   * factory does not touch any dependency.
   */
  public static CallComponent_Module_AdvancedAnnotationsApiFactory create(CallComponent.Module module,
      Provider<Context> contextProvider, Provider<Scheduler> mainSchedulerProvider,
      Provider<NetworkConnector> networkConnectorProvider,
      Provider<AdvancedAnnotationsAPI.InitialSenderColor> senderColorProvider,
      Provider<AdvancedAnnotationsAPI.SenderIdGetter> senderIdGetterProvider,
      Provider<AdvancedAnnotationsAPI.MessageSender> newAnnotationSenderProvider,
      Provider<AdvancedAnnotationsAPI.StateHandler> stateHandlerProvider,
      Provider<AdvancedAnnotationsAPI.AdvancedAnnotationsSettingsUrl> settingsUrlProvider) {
    return new CallComponent_Module_AdvancedAnnotationsApiFactory(module, contextProvider, mainSchedulerProvider, networkConnectorProvider, senderColorProvider, senderIdGetterProvider, newAnnotationSenderProvider, stateHandlerProvider, settingsUrlProvider);
  }

  /**
   * This static form lets callers supply dependencies that are already resolved. get routes
   * through it, so the null check applies on both paths.
   */
  public static AdvancedAnnotationsAPI advancedAnnotationsApi(CallComponent.Module instance,
      Context context, Scheduler mainScheduler, NetworkConnector networkConnector,
      AdvancedAnnotationsAPI.InitialSenderColor senderColor,
      AdvancedAnnotationsAPI.SenderIdGetter senderIdGetter,
      AdvancedAnnotationsAPI.MessageSender newAnnotationSender,
      AdvancedAnnotationsAPI.StateHandler stateHandler,
      AdvancedAnnotationsAPI.AdvancedAnnotationsSettingsUrl settingsUrl) {
    AdvancedAnnotationsAPI api = instance.advancedAnnotationsApi(context, mainScheduler, networkConnector, senderColor, senderIdGetter, newAnnotationSender, stateHandler, settingsUrl);
    // Throws if the module returned null, so callers of get never receive a null
    // AdvancedAnnotationsAPI.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
