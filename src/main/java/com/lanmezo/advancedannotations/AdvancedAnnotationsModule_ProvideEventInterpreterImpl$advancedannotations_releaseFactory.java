/*
 * Builds the concrete EventInterpreterImpl that the EventInterpreter and EventInterpreter.Out
 * factories wrap. get resolves four inputs from their providers: the container ViewGroup, the
 * drawing-mode selector, the settings interactor and an RxJava Scheduler. It hands them, with the
 * module, to provideEventInterpreterImpl$app_jvm, which calls the module's method of the same name
 * and rejects null. The same four types also feed the drawer factory, so the interpreter and the
 * drawer are built against the same kinds of container, selector, settings and scheduler.
 */
package com.lanmezo.advancedannotations;

import android.view.ViewGroup;

import com.lanmezo.advancedannotations.domain.drawingmode.DrawingModeSelector;
import com.lanmezo.advancedannotations.domain.event.EventInterpreterImpl;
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
public final class AdvancedAnnotationsModule_ProvideEventInterpreterImpl$advancedannotations_releaseFactory implements Factory<EventInterpreterImpl> {
  private final AdvancedAnnotationsModule module;

  private final Provider<ViewGroup> viewGroupProvider;

  private final Provider<DrawingModeSelector> drawingModeSelectorProvider;

  private final Provider<SettingsInteractor> settingsInteractorProvider;

  /**
   * The scheduler is requested by its plain type, the same key the drawer factory asks for.
   */
  private final Provider<Scheduler> mainSchedulerProvider;

  public AdvancedAnnotationsModule_ProvideEventInterpreterImpl$advancedannotations_releaseFactory(
      AdvancedAnnotationsModule module, Provider<ViewGroup> viewGroupProvider,
      Provider<DrawingModeSelector> drawingModeSelectorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    this.module = module;
    this.viewGroupProvider = viewGroupProvider;
    this.drawingModeSelectorProvider = drawingModeSelectorProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public EventInterpreterImpl get() {
    // Arguments go in the order viewGroup, selector, settings, scheduler, which differs from the
    // drawer factory's order and must match this module method's parameter list.
    return provideEventInterpreterImpl$app_jvm(module, viewGroupProvider.get(), drawingModeSelectorProvider.get(), settingsInteractorProvider.get(), mainSchedulerProvider.get());
  }

  public static AdvancedAnnotationsModule_ProvideEventInterpreterImpl$advancedannotations_releaseFactory create(
      AdvancedAnnotationsModule module, Provider<ViewGroup> viewGroupProvider,
      Provider<DrawingModeSelector> drawingModeSelectorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    return new AdvancedAnnotationsModule_ProvideEventInterpreterImpl$advancedannotations_releaseFactory(module, viewGroupProvider, drawingModeSelectorProvider, settingsInteractorProvider, mainSchedulerProvider);
  }

  public static EventInterpreterImpl provideEventInterpreterImpl$app_jvm(
      AdvancedAnnotationsModule instance, ViewGroup viewGroup,
      DrawingModeSelector drawingModeSelector, SettingsInteractor settingsInteractor,
      Scheduler mainScheduler) {
    EventInterpreterImpl impl = instance.provideEventInterpreterImpl$app_jvm(viewGroup, drawingModeSelector, settingsInteractor, mainScheduler);
    Preconditions.checkNotNullFromProvides(impl);
    return impl;
  }
}
