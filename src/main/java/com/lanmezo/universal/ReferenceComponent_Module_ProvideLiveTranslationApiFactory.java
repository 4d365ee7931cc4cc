/*
 * Dagger factory that creates a LiveTranslationAPI through
 * ReferenceComponent.Module.provideLiveTranslationApi. Its inputs are the
 * Reference.UseCase.LiveTranslation settings and a user role, a locale language and a languages
 * URL, each typed as a type nested in LiveTranslationAPI. It also takes a NetworkConnector. Each
 * get resolves the five providers in parameter order and hands them, with the stored module, to
 * the static method, which throws on a null result.
 */
package com.lanmezo.universal;

import com.lanmezo.libraries.network.NetworkConnector;
import com.lanmezo.livetranslation.LiveTranslationAPI;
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
public final class ReferenceComponent_Module_ProvideLiveTranslationApiFactory implements Factory<LiveTranslationAPI> {
  /**
   * Unlike the other dependencies, the module is stored as an instance, so every API from this
   * factory comes from the same module object.
   */
  private final ReferenceComponent.Module module;

  private final Provider<Reference.UseCase.LiveTranslation> useCaseSettingsProvider;

  private final Provider<LiveTranslationAPI.Role> userRoleProvider;

  private final Provider<LiveTranslationAPI.LocaleLanguage> localeLanguageProvider;

  private final Provider<LiveTranslationAPI.LiveTranslationLanguagesUrl> liveTranslationUrlProvider;

  private final Provider<NetworkConnector> networkConnectorProvider;

  public ReferenceComponent_Module_ProvideLiveTranslationApiFactory(
      ReferenceComponent.Module module,
      Provider<Reference.UseCase.LiveTranslation> useCaseSettingsProvider,
      Provider<LiveTranslationAPI.Role> userRoleProvider,
      Provider<LiveTranslationAPI.LocaleLanguage> localeLanguageProvider,
      Provider<LiveTranslationAPI.LiveTranslationLanguagesUrl> liveTranslationUrlProvider,
      Provider<NetworkConnector> networkConnectorProvider) {
    this.module = module;
    this.useCaseSettingsProvider = useCaseSettingsProvider;
    this.userRoleProvider = userRoleProvider;
    this.localeLanguageProvider = localeLanguageProvider;
    this.liveTranslationUrlProvider = liveTranslationUrlProvider;
    this.networkConnectorProvider = networkConnectorProvider;
  }

  @Override
  public LiveTranslationAPI get() {
    // All five providers are invoked on every call, in the order the module method expects them,
    // and none of the results is cached here.
    return provideLiveTranslationApi(module, useCaseSettingsProvider.get(), userRoleProvider.get(), localeLanguageProvider.get(), liveTranslationUrlProvider.get(), networkConnectorProvider.get());
  }

  /**
   * Only stores the arguments; none of the providers is called until get.
   */
  public static ReferenceComponent_Module_ProvideLiveTranslationApiFactory create(
      ReferenceComponent.Module module,
      Provider<Reference.UseCase.LiveTranslation> useCaseSettingsProvider,
      Provider<LiveTranslationAPI.Role> userRoleProvider,
      Provider<LiveTranslationAPI.LocaleLanguage> localeLanguageProvider,
      Provider<LiveTranslationAPI.LiveTranslationLanguagesUrl> liveTranslationUrlProvider,
      Provider<NetworkConnector> networkConnectorProvider) {
    return new ReferenceComponent_Module_ProvideLiveTranslationApiFactory(module, useCaseSettingsProvider, userRoleProvider, localeLanguageProvider, liveTranslationUrlProvider, networkConnectorProvider);
  }

  /**
   * This static form takes values that are already resolved, so callers can skip providers and
   * still get the same null check.
   */
  public static LiveTranslationAPI provideLiveTranslationApi(ReferenceComponent.Module instance,
      Reference.UseCase.LiveTranslation useCaseSettings, LiveTranslationAPI.Role userRole,
      LiveTranslationAPI.LocaleLanguage localeLanguage,
      LiveTranslationAPI.LiveTranslationLanguagesUrl liveTranslationUrl,
      NetworkConnector networkConnector) {
    LiveTranslationAPI api = instance.provideLiveTranslationApi(useCaseSettings, userRole, localeLanguage, liveTranslationUrl, networkConnector);
    // Throws an exception rather than returning null, because a provides method may not supply
    // null to its callers.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
