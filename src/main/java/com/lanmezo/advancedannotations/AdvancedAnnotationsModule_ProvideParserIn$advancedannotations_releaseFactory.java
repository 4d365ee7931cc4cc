/*
 * Exposes the AdvancedAnnotationsParser.In view of a parser. The module's provideParserIn$app_jvm
 * receives an AdvancedAnnotationsParserImpl drawn from parserProvider and returns the In type.
 * Each get() fetches the implementation afresh and routes through the static helper, which adds a
 * non-null check. Whether repeated calls share one implementation depends only on the supplied
 * provider.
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
public final class AdvancedAnnotationsModule_ProvideParserIn$advancedannotations_releaseFactory implements Factory<AdvancedAnnotationsParser.In> {
  private final AdvancedAnnotationsModule module;

  /**
   * Same provider type the Parser and Out factories take, so all three views can be fed from one
   * implementation source.
   */
  private final Provider<AdvancedAnnotationsParserImpl> parserProvider;

  public AdvancedAnnotationsModule_ProvideParserIn$advancedannotations_releaseFactory(
      AdvancedAnnotationsModule module,
      Provider<AdvancedAnnotationsParserImpl> parserProvider) {
    this.module = module;
    this.parserProvider = parserProvider;
  }

  @Override
  public AdvancedAnnotationsParser.In get() {
    return provideParserIn$app_jvm(module, parserProvider.get());
  }

  public static AdvancedAnnotationsModule_ProvideParserIn$advancedannotations_releaseFactory create(
      AdvancedAnnotationsModule module,
      Provider<AdvancedAnnotationsParserImpl> parserProvider) {
    return new AdvancedAnnotationsModule_ProvideParserIn$advancedannotations_releaseFactory(module, parserProvider);
  }

  public static AdvancedAnnotationsParser.In provideParserIn$app_jvm(
      AdvancedAnnotationsModule instance, AdvancedAnnotationsParserImpl parser) {
    AdvancedAnnotationsParser.In provided = instance.provideParserIn$app_jvm(parser);
    // Rejects a null In, so consumers of this factory never receive one.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
