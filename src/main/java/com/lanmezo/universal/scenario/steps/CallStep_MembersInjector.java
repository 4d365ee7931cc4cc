/*
 * Sets the three injected fields of a CallStep, advancedAnnotationsAPI, capabilitiesRepository and
 * gpsRepository, from their Providers. injectMembers asks each provider once per call and assigns
 * the fields in that fixed order. The static inject methods let a single field be set on its own.
 * Direct assignment needs these fields to be visible within the package.
 */
package com.lanmezo.universal.scenario.steps;

import com.lanmezo.advancedannotations.AdvancedAnnotationsAPI;
import com.lanmezo.capabilities.CapabilitiesRepository;
import com.lanmezo.gpslocation.GpsRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class CallStep_MembersInjector implements MembersInjector<CallStep> {
  private final Provider<AdvancedAnnotationsAPI> advancedAnnotationsAPIProvider;

  private final Provider<CapabilitiesRepository> capabilitiesRepositoryProvider;

  private final Provider<GpsRepository> gpsRepositoryProvider;

  /**
   * The injector holds providers rather than values, so no dependency is obtained until
   * injectMembers runs.
   */
  public CallStep_MembersInjector(Provider<AdvancedAnnotationsAPI> advancedAnnotationsAPIProvider, Provider<CapabilitiesRepository> capabilitiesRepositoryProvider, Provider<GpsRepository> gpsRepositoryProvider) {
    this.advancedAnnotationsAPIProvider = advancedAnnotationsAPIProvider;
    this.capabilitiesRepositoryProvider = capabilitiesRepositoryProvider;
    this.gpsRepositoryProvider = gpsRepositoryProvider;
  }

  public static MembersInjector<CallStep> create(
      Provider<AdvancedAnnotationsAPI> advancedAnnotationsAPIProvider,
      Provider<CapabilitiesRepository> capabilitiesRepositoryProvider,
      Provider<GpsRepository> gpsRepositoryProvider) {
    return new CallStep_MembersInjector(advancedAnnotationsAPIProvider, capabilitiesRepositoryProvider, gpsRepositoryProvider);
  }

  public void injectMembers(CallStep instance) {
    // Each get() may return a new or a shared instance, depending on how the provider is scoped.
    // If a provider throws, the fields after it stay unset.
    injectAdvancedAnnotationsAPI(instance, advancedAnnotationsAPIProvider.get());
    injectCapabilitiesRepository(instance, capabilitiesRepositoryProvider.get());
    injectGpsRepository(instance, gpsRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.lanmezo.universal.scenario.steps.CallStep.advancedAnnotationsAPI")
  public static void injectAdvancedAnnotationsAPI(CallStep instance,
      AdvancedAnnotationsAPI advancedAnnotationsAPI) {
    instance.advancedAnnotationsAPI = advancedAnnotationsAPI;
  }

  @InjectedFieldSignature("com.lanmezo.universal.scenario.steps.CallStep.capabilitiesRepository")
  public static void injectCapabilitiesRepository(CallStep instance,
      CapabilitiesRepository capabilitiesRepository) {
    instance.capabilitiesRepository = capabilitiesRepository;
  }

  @InjectedFieldSignature("com.lanmezo.universal.scenario.steps.CallStep.gpsRepository")
  public static void injectGpsRepository(CallStep instance, GpsRepository gpsRepository) {
    // Neither argument is checked: a null instance throws, and a null repository is stored as it
    // is.
    instance.gpsRepository = gpsRepository;
  }
}
