/*
 * Builds the AdvancedAnnotationsAPI from eight collaborators: the container ViewGroup, the
 * settings interactor, the drawing-mode selector, the drawer, the event interpreter, the parser
 * implementation, the message sender and the state handler. get takes each from its provider and
 * passes them, with the module, to the module's provide method. Every call to get asks each
 * provider once, in parameter order, so each dependency's own cost and scoping apply on every
 * request. A null result from the module is rejected before it is returned.
 */
package com.lanmezo.advancedannotations;

import android.view.ViewGroup;

import com.lanmezo.advancedannotations.domain.drawer.AnnotationDrawer;
import com.lanmezo.advancedannotations.domain.drawingmode.DrawingModeSelector;
import com.lanmezo.advancedannotations.domain.event.EventInterpreter;
import com.lanmezo.advancedannotations.domain.parser.AdvancedAnnotationsParserImpl;
import com.lanmezo.advancedannotations.domain.settings.SettingsInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdvancedAnnotationsModule_ProvideAdvancedAnnotationAPI$advancedannotations_releaseFactory implements Factory<AdvancedAnnotationsAPI> {
  private final AdvancedAnnotationsModule module;

  private final Provider<ViewGroup> viewGroupProvider;

  private final Provider<SettingsInteractor> interactorProvider;

  private final Provider<DrawingModeSelector> drawingModeSelectorProvider;

  private final Provider<AnnotationDrawer> drawerProvider;

  private final Provider<EventInterpreter> eventInterpreterProvider;

  private final Provider<AdvancedAnnotationsParserImpl> parserProvider;

  /**
   * The message sender and the state handler are both types nested in AdvancedAnnotationsAPI, the
   * very type this factory returns, and each must be bound in the graph before the API can be
   * built.
   */
  private final Provider<AdvancedAnnotationsAPI.MessageSender> messageSenderProvider;

  private final Provider<AdvancedAnnotationsAPI.StateHandler> stateHandlerProvider;

  public AdvancedAnnotationsModule_ProvideAdvancedAnnotationAPI$advancedannotations_releaseFactory(
      AdvancedAnnotationsModule module, Provider<ViewGroup> viewGroupProvider,
      Provider<SettingsInteractor> interactorProvider,
      Provider<DrawingModeSelector> drawingModeSelectorProvider,
      Provider<AnnotationDrawer> drawerProvider,
      Provider<EventInterpreter> eventInterpreterProvider,
      Provider<AdvancedAnnotationsParserImpl> parserProvider,
      Provider<AdvancedAnnotationsAPI.MessageSender> messageSenderProvider,
      Provider<AdvancedAnnotationsAPI.StateHandler> stateHandlerProvider) {
    this.module = module;
    this.viewGroupProvider = viewGroupProvider;
    this.interactorProvider = interactorProvider;
    this.drawingModeSelectorProvider = drawingModeSelectorProvider;
    this.drawerProvider = drawerProvider;
    this.eventInterpreterProvider = eventInterpreterProvider;
    this.parserProvider = parserProvider;
    this.messageSenderProvider = messageSenderProvider;
    this.stateHandlerProvider = stateHandlerProvider;
  }

  @Override
  public AdvancedAnnotationsAPI get() {
    // Java evaluates these arguments left to right, so the providers are queried from
    // viewGroupProvider through stateHandlerProvider, and a provider that throws stops the chain
    // before any API is built.
    return provideAdvancedAnnotationAPI$app_jvm(module, viewGroupProvider.get(), interactorProvider.get(), drawingModeSelectorProvider.get(), drawerProvider.get(), eventInterpreterProvider.get(), parserProvider.get(), messageSenderProvider.get(), stateHandlerProvider.get());
  }

  public static AdvancedAnnotationsModule_ProvideAdvancedAnnotationAPI$advancedannotations_releaseFactory create(
      AdvancedAnnotationsModule module, Provider<ViewGroup> viewGroupProvider,
      Provider<SettingsInteractor> interactorProvider,
      Provider<DrawingModeSelector> drawingModeSelectorProvider,
      Provider<AnnotationDrawer> drawerProvider,
      Provider<EventInterpreter> eventInterpreterProvider,
      Provider<AdvancedAnnotationsParserImpl> parserProvider,
      Provider<AdvancedAnnotationsAPI.MessageSender> messageSenderProvider,
      Provider<AdvancedAnnotationsAPI.StateHandler> stateHandlerProvider) {
    return new AdvancedAnnotationsModule_ProvideAdvancedAnnotationAPI$advancedannotations_releaseFactory(module, viewGroupProvider, interactorProvider, drawingModeSelectorProvider, drawerProvider, eventInterpreterProvider, parserProvider, messageSenderProvider, stateHandlerProvider);
  }

  /**
   * Static entry that runs the module method with arguments already resolved and needs no factory
   * instance; get funnels through it, so both paths apply the same null check.
   */
  public static AdvancedAnnotationsAPI provideAdvancedAnnotationAPI$app_jvm(
      AdvancedAnnotationsModule instance, ViewGroup container, SettingsInteractor interactor,
      DrawingModeSelector selector, AnnotationDrawer drawer, EventInterpreter eventInterpreterOut,
      AdvancedAnnotationsParserImpl parserOut, AdvancedAnnotationsAPI.MessageSender messageSender,
      AdvancedAnnotationsAPI.StateHandler stateHandler) {
    AdvancedAnnotationsAPI api = instance.provideAdvancedAnnotationAPI$app_jvm(container, interactor, selector, drawer, eventInterpreterOut, parserOut, messageSender, stateHandler);
    // A null from the module fails here with an exception instead of being injected.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
