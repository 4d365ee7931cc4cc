/*
 * Injects CapabilitiesRepository into UniversalAr by writing straight to its package-visible
 * field. The field is set from a provider each time injection runs.
 */
package com.lanmezo.universal.ar;

import com.lanmezo.capabilities.CapabilitiesRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UniversalAr_MembersInjector implements MembersInjector<UniversalAr> {
  private final Provider<CapabilitiesRepository> capabilitiesRepositoryProvider;

  // Stores the provider, not a repository, so the value is resolved again on every injectMembers
  // call.
  public UniversalAr_MembersInjector(Provider<CapabilitiesRepository> capabilitiesRepositoryProvider) {
    this.capabilitiesRepositoryProvider = capabilitiesRepositoryProvider;
  }

  public static MembersInjector<UniversalAr> create(
      Provider<CapabilitiesRepository> capabilitiesRepositoryProvider) {
    return new UniversalAr_MembersInjector(capabilitiesRepositoryProvider);
  }

  @Override
  public void injectMembers(UniversalAr instance) {
    // Whether this gives a shared or a new repository depends on the provider's scope.
    injectCapabilitiesRepository(instance, capabilitiesRepositoryProvider.get());
  }

  // A direct field write from the same package; if the field in UniversalAr is made private, this
  // assignment no longer compiles.
  @InjectedFieldSignature("com.lanmezo.universal.ar.UniversalAr.capabilitiesRepository")
  public static void injectCapabilitiesRepository(UniversalAr instance,
      CapabilitiesRepository capabilitiesRepository) {
    instance.capabilitiesRepository = capabilitiesRepository;
  }
}
