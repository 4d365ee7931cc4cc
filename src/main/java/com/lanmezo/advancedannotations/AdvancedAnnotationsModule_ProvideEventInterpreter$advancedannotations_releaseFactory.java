/*
 * Exposes an EventInterpreterImpl under the EventInterpreter interface. get obtains the
 * implementation from its provider and passes it to the module's provideEventInterpreter$app_jvm,
 * then returns the non-null result. The Out factory takes the same EventInterpreterImpl type, so
 * one implementation type serves both the EventInterpreter and EventInterpreter.Out keys. Whether
 * both keys share one instance depends on how the EventInterpreterImpl binding is scoped.
 */
package com.lanmezo.advancedannotations;

import com.lanmezo.advancedannotations.domain.event.EventInterpreter;
import com.lanmezo.advancedannotations.domain.event.EventInterpreterImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdvancedAnnotationsModule_ProvideEventInterpreter$advancedannotations_releaseFactory implements Factory<EventInterpreter> {
  private final AdvancedAnnotationsModule module;

  private final Provider<EventInterpreterImpl> interpreterProvider;

  public AdvancedAnnotationsModule_ProvideEventInterpreter$advancedannotations_releaseFactory(
      AdvancedAnnotationsModule module, Provider<EventInterpreterImpl> interpreterProvider) {
    this.module = module;
    this.interpreterProvider = interpreterProvider;
  }

  @Override
  public EventInterpreter get() {
    return provideEventInterpreter$app_jvm(module, interpreterProvider.get());
  }

  public static AdvancedAnnotationsModule_ProvideEventInterpreter$advancedannotations_releaseFactory create(
      AdvancedAnnotationsModule module, Provider<EventInterpreterImpl> interpreterProvider) {
    return new AdvancedAnnotationsModule_ProvideEventInterpreter$advancedannotations_releaseFactory(module, interpreterProvider);
  }

  public static EventInterpreter provideEventInterpreter$app_jvm(
      AdvancedAnnotationsModule instance, EventInterpreterImpl impl) {
    // The module decides how the implementation is exposed; this factory only checks that its
    // answer is not null.
    EventInterpreter interpreter = instance.provideEventInterpreter$app_jvm(impl);
    Preconditions.checkNotNullFromProvides(interpreter);
    return interpreter;
  }
}
