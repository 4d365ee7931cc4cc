/*
 * Supplies an AdvancedAnnotationsParser by drawing an AdvancedAnnotationsParserImpl from
 * parserProvider and handing it to the module's provideParser$app_jvm method. get() resolves the
 * dependency on each call and delegates to the static helper. Callers that already hold a module
 * and a parser can call the helper directly. The helper rejects a null result.
 */
package com.lanmezo.advancedannotations;

import com.lanmezo.advancedannotations.domain.parser.AdvancedAnnotationsParser;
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
public final class AdvancedAnnotationsModule_ProvideParser$advancedannotations_releaseFactory implements Factory<AdvancedAnnotationsParser> {
  private final AdvancedAnnotationsModule module;

  private final Provider<AdvancedAnnotationsParserImpl> parserProvider;

  public AdvancedAnnotationsModule_ProvideParser$advancedannotations_releaseFactory(
      AdvancedAnnotationsModule module,
      Provider<AdvancedAnnotationsParserImpl> parserProvider) {
    this.module = module;
    this.parserProvider = parserProvider;
  }

  @Override
  public AdvancedAnnotationsParser get() {
    // No instance is kept here, so each get() asks parserProvider again and calls the module
    // again.
    return provideParser$app_jvm(module, parserProvider.get());
  }

  public static AdvancedAnnotationsModule_ProvideParser$advancedannotations_releaseFactory create(
      AdvancedAnnotationsModule module,
      Provider<AdvancedAnnotationsParserImpl> parserProvider) {
    return new AdvancedAnnotationsModule_ProvideParser$advancedannotations_releaseFactory(module, parserProvider);
  }

  public static AdvancedAnnotationsParser provideParser$app_jvm(
      AdvancedAnnotationsModule instance, AdvancedAnnotationsParserImpl parser) {
    AdvancedAnnotationsParser provided = instance.provideParser$app_jvm(parser);
    // A null from the module fails here with an exception rather than reaching the caller of
    // get().
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
