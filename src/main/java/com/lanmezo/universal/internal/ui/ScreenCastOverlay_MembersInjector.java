/*
 * Dagger-generated injector that fills the capabilitiesRepository field of a ScreenCastOverlay. A
 * Provider is captured at creation, and each injectMembers call asks it for a value and assigns
 * the value directly to the field. ScreenCastOverlay's constructor reaches this through
 * SDKInjector, so the field is set before any producer callback runs.
 */
package com.lanmezo.universal.internal.ui;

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
public final class ScreenCastOverlay_MembersInjector implements MembersInjector<ScreenCastOverlay> {
  private final Provider<CapabilitiesRepository> capabilitiesRepositoryProvider;

  public ScreenCastOverlay_MembersInjector(
      Provider<CapabilitiesRepository> capabilitiesRepositoryProvider) {
    this.capabilitiesRepositoryProvider = capabilitiesRepositoryProvider;
  }

  public static MembersInjector<ScreenCastOverlay> create(
      Provider<CapabilitiesRepository> capabilitiesRepositoryProvider) {
    return new ScreenCastOverlay_MembersInjector(capabilitiesRepositoryProvider);
  }

  @Override
  public void injectMembers(ScreenCastOverlay instance) {
    // The provider is queried on every injection, so whether instances share a repository depends
    // on the provider's binding.
    injectCapabilitiesRepository(instance, capabilitiesRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.lanmezo.universal.internal.ui.ScreenCastOverlay.capabilitiesRepository")
  public static void injectCapabilitiesRepository(ScreenCastOverlay instance,
      CapabilitiesRepository capabilitiesRepository) {
    // Writes the field directly, which needs capabilitiesRepository to be non-private in
    // ScreenCastOverlay.
    instance.capabilitiesRepository = capabilitiesRepository;
  }
}
