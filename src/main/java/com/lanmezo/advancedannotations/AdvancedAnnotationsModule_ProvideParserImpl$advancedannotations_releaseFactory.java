/*
 * Builds an AdvancedAnnotationsParserImpl from an EventInterpreter.Out and an
 * AdvancedAnnotationsAPI.SenderIdGetter through the module's provideParserImpl$app_jvm. Both
 * providers are fixed at construction. get() fetches one value from each and passes them, with the
 * module, to the static helper, which makes the module call and the null check. The Parser, In and
 * Out factories in this package each consume a Provider of this same implementation type.
 */
package com.lanmezo.advancedannotations;

import com.lanmezo.advancedannotations.domain.event.EventInterpreter;
import com.lanmezo.advancedannotations.domain.parser.AdvancedAnnotationsParserImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AdvancedAnnotationsModule_ProvideParserImpl$advancedannotations_releaseFactory implements Factory<AdvancedAnnotationsParserImpl> {
  private final AdvancedAnnotationsModule module;

  private final Provider<EventInterpreter.Out> eventInterpreterProvider;

  private final Provider<AdvancedAnnotationsAPI.SenderIdGetter> senderIdGetterProvider;

  public AdvancedAnnotationsModule_ProvideParserImpl$advancedannotations_releaseFactory(
      AdvancedAnnotationsModule module, Provider<EventInterpreter.Out> eventInterpreterProvider,
      Provider<AdvancedAnnotationsAPI.SenderIdGetter> senderIdGetterProvider) {
    this.module = module;
    this.eventInterpreterProvider = eventInterpreterProvider;
    this.senderIdGetterProvider = senderIdGetterProvider;
  }

  @Override
  public AdvancedAnnotationsParserImpl get() {
    // Java evaluates arguments left to right, so the event interpreter is obtained before the
    // sender id getter. If either provider throws, the module is never called.
    return provideParserImpl$app_jvm(module, eventInterpreterProvider.get(), senderIdGetterProvider.get());
  }

  public static AdvancedAnnotationsModule_ProvideParserImpl$advancedannotations_releaseFactory create(
      AdvancedAnnotationsModule module, Provider<EventInterpreter.Out> eventInterpreterProvider,
      Provider<AdvancedAnnotationsAPI.SenderIdGetter> senderIdGetterProvider) {
    return new AdvancedAnnotationsModule_ProvideParserImpl$advancedannotations_releaseFactory(module, eventInterpreterProvider, senderIdGetterProvider);
  }

  public static AdvancedAnnotationsParserImpl provideParserImpl$app_jvm(
      AdvancedAnnotationsModule instance, EventInterpreter.Out eventInterpreter,
      AdvancedAnnotationsAPI.SenderIdGetter senderIdGetter) {
    AdvancedAnnotationsParserImpl provided = instance.provideParserImpl$app_jvm(eventInterpreter, senderIdGetter);
    // Throws instead of returning null, so callers of get() can rely on a non-null parser
    // implementation.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
