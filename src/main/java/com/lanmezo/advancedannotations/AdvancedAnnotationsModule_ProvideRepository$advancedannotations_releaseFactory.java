/*
 * Assembles an AdvancedAnnotationsRepository from three dependencies: an API, an
 * AdvancedAnnotationsAPI.AdvancedAnnotationsSettingsUrl and an Android Context. get() pulls one
 * value from each provider and passes them with the module to the static helper. The helper calls
 * provideRepository$app_jvm and rejects a null result. The settings interactor factory in this
 * package takes a Provider of the repository type produced here.
 */
package com.lanmezo.advancedannotations;

import android.content.Context;

import com.lanmezo.advancedannotations.data.API;
import com.lanmezo.advancedannotations.domain.AdvancedAnnotationsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AdvancedAnnotationsModule_ProvideRepository$advancedannotations_releaseFactory implements Factory<AdvancedAnnotationsRepository> {
  private final AdvancedAnnotationsModule module;

  private final Provider<API> apiProvider;

  private final Provider<AdvancedAnnotationsAPI.AdvancedAnnotationsSettingsUrl> urlProvider;

  /**
   * The Context is requested on every get(), so the repository receives whatever Context the
   * provider supplies at that moment.
   */
  private final Provider<Context> contextProvider;

  public AdvancedAnnotationsModule_ProvideRepository$advancedannotations_releaseFactory(
      AdvancedAnnotationsModule module, Provider<API> apiProvider,
      Provider<AdvancedAnnotationsAPI.AdvancedAnnotationsSettingsUrl> urlProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.urlProvider = urlProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AdvancedAnnotationsRepository get() {
    // Arguments resolve left to right: api, then url, then context. An exception from any provider
    // stops the chain before the module is called.
    return provideRepository$app_jvm(module, apiProvider.get(), urlProvider.get(), contextProvider.get());
  }

  public static AdvancedAnnotationsModule_ProvideRepository$advancedannotations_releaseFactory create(
      AdvancedAnnotationsModule module, Provider<API> apiProvider,
      Provider<AdvancedAnnotationsAPI.AdvancedAnnotationsSettingsUrl> urlProvider,
      Provider<Context> contextProvider) {
    return new AdvancedAnnotationsModule_ProvideRepository$advancedannotations_releaseFactory(module, apiProvider, urlProvider, contextProvider);
  }

  public static AdvancedAnnotationsRepository provideRepository$app_jvm(
      AdvancedAnnotationsModule instance, API api,
      AdvancedAnnotationsAPI.AdvancedAnnotationsSettingsUrl url, Context context) {
    AdvancedAnnotationsRepository provided = instance.provideRepository$app_jvm(api, url, context);
    // Guarantees a non-null repository to get() callers; a null from the module throws here.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
