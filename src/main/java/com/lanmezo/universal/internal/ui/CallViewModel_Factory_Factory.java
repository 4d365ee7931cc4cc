/*
 * Supplies CallViewModel.Factory objects built from a session repository and a GPS repository, for
 * dependency injection.
 */
package com.lanmezo.universal.internal.ui;

import com.lanmezo.gpslocation.GpsRepository;
import com.lanmezo.session.SessionRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CallViewModel_Factory_Factory implements Factory<CallViewModel.Factory> {
  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<GpsRepository> gpsRepositoryProvider;

  public CallViewModel_Factory_Factory(Provider<SessionRepository> sessionRepositoryProvider,
      Provider<GpsRepository> gpsRepositoryProvider) {
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.gpsRepositoryProvider = gpsRepositoryProvider;
  }

  // Each get() asks both providers again and builds a new factory, so no instance is cached here.
  @Override
  public CallViewModel.Factory get() {
    return newInstance(sessionRepositoryProvider.get(), gpsRepositoryProvider.get());
  }

  // create wraps the two providers, while newInstance builds a factory directly from repositories
  // that already exist.
  public static CallViewModel_Factory_Factory create(
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<GpsRepository> gpsRepositoryProvider) {
    return new CallViewModel_Factory_Factory(sessionRepositoryProvider, gpsRepositoryProvider);
  }

  public static CallViewModel.Factory newInstance(SessionRepository sessionRepository,
      GpsRepository gpsRepository) {
    return new CallViewModel.Factory(sessionRepository, gpsRepository);
  }
}
