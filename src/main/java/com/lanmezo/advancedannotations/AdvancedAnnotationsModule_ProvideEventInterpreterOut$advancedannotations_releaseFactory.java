/*
 * Exposes an EventInterpreterImpl under the EventInterpreter.Out interface, the type the drawer
 * factory consumes. get fetches the implementation from its provider and passes it, with the
 * module, to provideEventInterpreterOut$app_jvm. It returns the module's result once that result
 * has been checked for null. It mirrors the EventInterpreter factory, which takes the same
 * implementation type.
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
public final class AdvancedAnnotationsModule_ProvideEventInterpreterOut$advancedannotations_releaseFactory implements Factory<EventInterpreter.Out> {
  private final AdvancedAnnotationsModule module;

  private final Provider<EventInterpreterImpl> interpreterProvider;

  public AdvancedAnnotationsModule_ProvideEventInterpreterOut$advancedannotations_releaseFactory(
      AdvancedAnnotationsModule module, Provider<EventInterpreterImpl> interpreterProvider) {
    this.module = module;
    this.interpreterProvider = interpreterProvider;
  }

  @Override
  public EventInterpreter.Out get() {
    // Each call asks the provider again, and whether the same EventInterpreterImpl comes back is
    // decided by that provider's binding, not here.
    return provideEventInterpreterOut$app_jvm(module, interpreterProvider.get());
  }

  public static AdvancedAnnotationsModule_ProvideEventInterpreterOut$advancedannotations_releaseFactory create(
      AdvancedAnnotationsModule module, Provider<EventInterpreterImpl> interpreterProvider) {
    return new AdvancedAnnotationsModule_ProvideEventInterpreterOut$advancedannotations_releaseFactory(module, interpreterProvider);
  }

  public static EventInterpreter.Out provideEventInterpreterOut$app_jvm(
      AdvancedAnnotationsModule instance, EventInterpreterImpl impl) {
    EventInterpreter.Out out = instance.provideEventInterpreterOut$app_jvm(impl);
    Preconditions.checkNotNullFromProvides(out);
    return out;
  }
}
