/*
 * Dagger factory that produces an AdvancedAnnotationsWrapper by passing an AdvancedAnnotationsAPI
 * and the session Config to CallComponent.Module.provideAdvancedAnnotationTouchWrapper$app_jvm.
 * The factory's public names carry the $sdk_installedRelease suffix while the module method
 * carries $app_jvm, so renaming either side means updating this delegation. get resolves both
 * providers on each call, and the static method checks the result for null before returning it.
 */
package com.lanmezo.universal;

import com.lanmezo.advancedannotations.AdvancedAnnotationsAPI;
import com.lanmezo.advancedannotations.AdvancedAnnotationsWrapper;
import com.lanmezo.universal.model.Config;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CallComponent_Module_ProvideAdvancedAnnotationTouchWrapper$sdk_installedReleaseFactory implements Factory<AdvancedAnnotationsWrapper> {
  private final CallComponent.Module module;

  private final Provider<AdvancedAnnotationsAPI> advancedAnnotationsAPIProvider;

  /**
   * Config is passed on under the name sessionConfig and is resolved fresh from the provider on
   * each get.
   */
  private final Provider<Config> sessionConfigProvider;

  public CallComponent_Module_ProvideAdvancedAnnotationTouchWrapper$sdk_installedReleaseFactory(
      CallComponent.Module module,
      Provider<AdvancedAnnotationsAPI> advancedAnnotationsAPIProvider,
      Provider<Config> sessionConfigProvider) {
    this.module = module;
    this.advancedAnnotationsAPIProvider = advancedAnnotationsAPIProvider;
    this.sessionConfigProvider = sessionConfigProvider;
  }

  @Override
  public AdvancedAnnotationsWrapper get() {
    // The API provider is resolved before the Config provider, matching the parameter order of the
    // static method.
    return provideAdvancedAnnotationTouchWrapper$sdk_installedRelease(module, advancedAnnotationsAPIProvider.get(), sessionConfigProvider.get());
  }

  public static CallComponent_Module_ProvideAdvancedAnnotationTouchWrapper$sdk_installedReleaseFactory create(
      CallComponent.Module module,
      Provider<AdvancedAnnotationsAPI> advancedAnnotationsAPIProvider,
      Provider<Config> sessionConfigProvider) {
    return new CallComponent_Module_ProvideAdvancedAnnotationTouchWrapper$sdk_installedReleaseFactory(module, advancedAnnotationsAPIProvider, sessionConfigProvider);
  }

  public static AdvancedAnnotationsWrapper provideAdvancedAnnotationTouchWrapper$sdk_installedRelease(
      CallComponent.Module instance, AdvancedAnnotationsAPI advancedAnnotationsAPI,
      Config sessionConfig) {
    AdvancedAnnotationsWrapper wrapper = instance.provideAdvancedAnnotationTouchWrapper$app_jvm(advancedAnnotationsAPI, sessionConfig);
    // Rejects a null wrapper with an exception so injection sites never see null.
    Preconditions.checkNotNullFromProvides(wrapper);
    return wrapper;
  }
}
