/*
 * Dagger members injector that fills the analyticsRepository field of an Rtcc instance. create or
 * the constructor stores a Provider, and injectMembers asks that provider for a value once per
 * call and assigns it through injectAnalyticsRepository.
 */
package net.midanex.sdk;

import com.lanmezo.analytics.AnalyticsRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class Rtcc_MembersInjector implements MembersInjector<Rtcc> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public Rtcc_MembersInjector(Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<Rtcc> create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new Rtcc_MembersInjector(analyticsRepositoryProvider);
  }

  @Override
  public void injectMembers(Rtcc instance) {
    injectAnalyticsRepository(instance, analyticsRepositoryProvider.get());
  }

  @InjectedFieldSignature("net.midanex.sdk.Rtcc.analyticsRepository")
  public static void injectAnalyticsRepository(Rtcc instance,
      AnalyticsRepository analyticsRepository) {
    // Direct field assignment, so Rtcc.analyticsRepository must be visible from this package and
    // cannot be private.
    instance.analyticsRepository = analyticsRepository;
  }
}
