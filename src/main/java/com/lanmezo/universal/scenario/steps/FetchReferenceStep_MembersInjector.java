/*
 * Dagger-generated members injector that fills the sessionRepository field of FetchReferenceStep.
 * create wraps a Provider, and injectMembers asks that provider for a value on each call and
 * passes it to injectSessionRepository. injectSessionRepository assigns the field directly, which
 * is why the field cannot be private.
 */
package com.lanmezo.universal.scenario.steps;

import com.lanmezo.session.SessionRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class FetchReferenceStep_MembersInjector implements MembersInjector<FetchReferenceStep> {
  private final Provider<SessionRepository> sessionRepositoryProvider;

  public FetchReferenceStep_MembersInjector(Provider<SessionRepository> sessionRepositoryProvider) {
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  public static MembersInjector<FetchReferenceStep> create(
      Provider<SessionRepository> sessionRepositoryProvider) {
    return new FetchReferenceStep_MembersInjector(sessionRepositoryProvider);
  }

  @Override
  public void injectMembers(FetchReferenceStep instance) {
    injectSessionRepository(instance, sessionRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.lanmezo.universal.scenario.steps.FetchReferenceStep.sessionRepository")
  public static void injectSessionRepository(FetchReferenceStep instance,
      SessionRepository sessionRepository) {
    instance.sessionRepository = sessionRepository;
  }
}
