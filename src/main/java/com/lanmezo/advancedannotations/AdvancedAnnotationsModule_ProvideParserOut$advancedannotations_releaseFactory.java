/*
 * Exposes the AdvancedAnnotationsParser.Out side of a parser. get() takes an
 * AdvancedAnnotationsParserImpl from parserProvider and gives it to the module's
 * provideParserOut$app_jvm through the static helper, which checks the result is non-null. The
 * factory holds only the module and the provider, so every get() repeats both the provider lookup
 * and the module call.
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
public final class AdvancedAnnotationsModule_ProvideParserOut$advancedannotations_releaseFactory implements Factory<AdvancedAnnotationsParser.Out> {
  private final AdvancedAnnotationsModule module;

  /**
   * Shares its dependency type with the Parser and In factories, which lets the In and Out views
   * be backed by one implementation when the provider returns one instance.
   */
  private final Provider<AdvancedAnnotationsParserImpl> parserProvider;

  public AdvancedAnnotationsModule_ProvideParserOut$advancedannotations_releaseFactory(
      AdvancedAnnotationsModule module,
      Provider<AdvancedAnnotationsParserImpl> parserProvider) {
    this.module = module;
    this.parserProvider = parserProvider;
  }

  @Override
  public AdvancedAnnotationsParser.Out get() {
    return provideParserOut$app_jvm(module, parserProvider.get());
  }

  public static AdvancedAnnotationsModule_ProvideParserOut$advancedannotations_releaseFactory create(
      AdvancedAnnotationsModule module,
      Provider<AdvancedAnnotationsParserImpl> parserProvider) {
    return new AdvancedAnnotationsModule_ProvideParserOut$advancedannotations_releaseFactory(module, parserProvider);
  }

  public static AdvancedAnnotationsParser.Out provideParserOut$app_jvm(
      AdvancedAnnotationsModule instance, AdvancedAnnotationsParserImpl parser) {
    AdvancedAnnotationsParser.Out provided = instance.provideParserOut$app_jvm(parser);
    // A null Out from the module raises an exception here instead of being returned.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
