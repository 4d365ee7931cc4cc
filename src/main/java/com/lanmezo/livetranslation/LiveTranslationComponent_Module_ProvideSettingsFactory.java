/*
 * Assembles LiveTranslationSettings from three inputs: the live-translation use case from the
 * session Reference, plus a Role and a LocaleLanguage, both nested in LiveTranslationAPI.
 * LiveTranslationComponent.Module.provideSettings does the building; this class only resolves the
 * inputs and checks the result. Both the interactor-impl and API factories take providers of this
 * settings type, so a change to these inputs reaches both.
 */
package com.lanmezo.livetranslation;

import com.lanmezo.livetranslation.domain.LiveTranslationSettings;
import com.lanmezo.session.Reference;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LiveTranslationComponent_Module_ProvideSettingsFactory implements Factory<LiveTranslationSettings> {
  private final LiveTranslationComponent.Module module;

  private final Provider<Reference.UseCase.LiveTranslation> useCaseSettingsProvider;

  private final Provider<LiveTranslationAPI.Role> roleProvider;

  private final Provider<LiveTranslationAPI.LocaleLanguage> localeLanguageProvider;

  public LiveTranslationComponent_Module_ProvideSettingsFactory(
      LiveTranslationComponent.Module module,
      Provider<Reference.UseCase.LiveTranslation> useCaseSettingsProvider,
      Provider<LiveTranslationAPI.Role> roleProvider,
      Provider<LiveTranslationAPI.LocaleLanguage> localeLanguageProvider) {
    this.module = module;
    this.useCaseSettingsProvider = useCaseSettingsProvider;
    this.roleProvider = roleProvider;
    this.localeLanguageProvider = localeLanguageProvider;
  }

  @Override
  public LiveTranslationSettings get() {
    // All three providers are called on every get(), in the order use case, role, locale language.
    // An exception in any of them skips the remaining providers and the module call.
    return provideSettings(module, useCaseSettingsProvider.get(), roleProvider.get(), localeLanguageProvider.get());
  }

  public static LiveTranslationComponent_Module_ProvideSettingsFactory create(
      LiveTranslationComponent.Module module,
      Provider<Reference.UseCase.LiveTranslation> useCaseSettingsProvider,
      Provider<LiveTranslationAPI.Role> roleProvider,
      Provider<LiveTranslationAPI.LocaleLanguage> localeLanguageProvider) {
    return new LiveTranslationComponent_Module_ProvideSettingsFactory(module, useCaseSettingsProvider, roleProvider, localeLanguageProvider);
  }

  public static LiveTranslationSettings provideSettings(LiveTranslationComponent.Module instance,
      Reference.UseCase.LiveTranslation useCase, LiveTranslationAPI.Role role,
      LiveTranslationAPI.LocaleLanguage localeLanguage) {
    LiveTranslationSettings settings = instance.provideSettings(useCase, role, localeLanguage);
    // Throws if the module returned null, so settings consumers never get null.
    Preconditions.checkNotNullFromProvides(settings);
    return settings;
  }
}
