/*
 * Produces the AnnotationDrawer from six inputs: the container ViewGroup, the settings interactor,
 * the parser's Out side, the event interpreter's Out side, the drawing-mode selector and an RxJava
 * Scheduler. get resolves these from their providers and forwards them, with the module, to the
 * module's provideDrawer$app_jvm, then rejects a null drawer. The drawer sees only the Out views
 * of the parser and the event interpreter. In this package, the EventInterpreter.Out key is
 * produced from an EventInterpreterImpl by its own factory.
 */
package com.lanmezo.advancedannotations;

import android.view.ViewGroup;

import com.lanmezo.advancedannotations.domain.drawer.AnnotationDrawer;
import com.lanmezo.advancedannotations.domain.drawingmode.DrawingModeSelector;
import com.lanmezo.advancedannotations.domain.event.EventInterpreter;
import com.lanmezo.advancedannotations.domain.parser.AdvancedAnnotationsParser;
import com.lanmezo.advancedannotations.domain.settings.SettingsInteractor;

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
public final class AdvancedAnnotationsModule_ProvideDrawer$advancedannotations_releaseFactory implements Factory<AnnotationDrawer> {
  private final AdvancedAnnotationsModule module;

  private final Provider<ViewGroup> viewGroupProvider;

  private final Provider<SettingsInteractor> settingsInteractorProvider;

  /**
   * Typed as the parser's Out interface rather than a concrete parser, so any binding of
   * AdvancedAnnotationsParser.Out satisfies it.
   */
  private final Provider<AdvancedAnnotationsParser.Out> parserProvider;

  private final Provider<EventInterpreter.Out> eventInterpreterProvider;

  private final Provider<DrawingModeSelector> drawingModeSelectorProvider;

  /**
   * An RxJava 3 Scheduler requested by its plain type with no qualifier, so the graph's one
   * unqualified Scheduler binding is what reaches the drawer.
   */
  private final Provider<Scheduler> mainSchedulerProvider;

  public AdvancedAnnotationsModule_ProvideDrawer$advancedannotations_releaseFactory(
      AdvancedAnnotationsModule module, Provider<ViewGroup> viewGroupProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<AdvancedAnnotationsParser.Out> parserProvider,
      Provider<EventInterpreter.Out> eventInterpreterProvider,
      Provider<DrawingModeSelector> drawingModeSelectorProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    this.module = module;
    this.viewGroupProvider = viewGroupProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
    this.parserProvider = parserProvider;
    this.eventInterpreterProvider = eventInterpreterProvider;
    this.drawingModeSelectorProvider = drawingModeSelectorProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public AnnotationDrawer get() {
    return provideDrawer$app_jvm(module, viewGroupProvider.get(), settingsInteractorProvider.get(), parserProvider.get(), eventInterpreterProvider.get(), drawingModeSelectorProvider.get(), mainSchedulerProvider.get());
  }

  public static AdvancedAnnotationsModule_ProvideDrawer$advancedannotations_releaseFactory create(
      AdvancedAnnotationsModule module, Provider<ViewGroup> viewGroupProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<AdvancedAnnotationsParser.Out> parserProvider,
      Provider<EventInterpreter.Out> eventInterpreterProvider,
      Provider<DrawingModeSelector> drawingModeSelectorProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    return new AdvancedAnnotationsModule_ProvideDrawer$advancedannotations_releaseFactory(module, viewGroupProvider, settingsInteractorProvider, parserProvider, eventInterpreterProvider, drawingModeSelectorProvider, mainSchedulerProvider);
  }

  /**
   * Parameter in is the parser output and eventIn is the interpreter output. Both reach the module
   * method unchanged, in the order container, settings, in, eventIn, selector, scheduler.
   */
  public static AnnotationDrawer provideDrawer$app_jvm(
      AdvancedAnnotationsModule instance, ViewGroup container, SettingsInteractor settings,
      AdvancedAnnotationsParser.Out in, EventInterpreter.Out eventIn,
      DrawingModeSelector drawingModeSelector, Scheduler main) {
    AnnotationDrawer drawer = instance.provideDrawer$app_jvm(container, settings, in, eventIn, drawingModeSelector, main);
    Preconditions.checkNotNullFromProvides(drawer);
    return drawer;
  }
}
