/*
 * Produces a SettingsInteractor by passing an AdvancedAnnotationsRepository to the module's
 * provideSettingsInteractor$app_jvm. The repository comes from repositoryProvider at each get().
 * The interactor therefore sits one step downstream of whatever that provider needs to build a
 * repository. The static helper makes the module call and refuses a null.
 */
package com.lanmezo.advancedannotations;

import com.lanmezo.advancedannotations.domain.AdvancedAnnotationsRepository;
import com.lanmezo.advancedannotations.domain.settings.SettingsInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AdvancedAnnotationsModule_ProvideSettingsInteractor$advancedannotations_releaseFactory implements Factory<SettingsInteractor> {
  private final AdvancedAnnotationsModule module;

  private final Provider<AdvancedAnnotationsRepository> repositoryProvider;

  public AdvancedAnnotationsModule_ProvideSettingsInteractor$advancedannotations_releaseFactory(
      AdvancedAnnotationsModule module,
      Provider<AdvancedAnnotationsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SettingsInteractor get() {
    // Nothing is cached here. Two get() calls make two module calls, and they share a repository
    // only if repositoryProvider returns the same one.
    return provideSettingsInteractor$app_jvm(module, repositoryProvider.get());
  }

  public static AdvancedAnnotationsModule_ProvideSettingsInteractor$advancedannotations_releaseFactory create(
      AdvancedAnnotationsModule module,
      Provider<AdvancedAnnotationsRepository> repositoryProvider) {
    return new AdvancedAnnotationsModule_ProvideSettingsInteractor$advancedannotations_releaseFactory(module, repositoryProvider);
  }

  public static SettingsInteractor provideSettingsInteractor$app_jvm(
      AdvancedAnnotationsModule instance, AdvancedAnnotationsRepository repository) {
    SettingsInteractor provided = instance.provideSettingsInteractor$app_jvm(repository);
    // A null interactor from the module ends in an exception here rather than being handed on.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
