/*
 * Dagger factory that obtains ReferenceApiV3 from a Retrofit instance by delegating to
 * SessionModule.Companion.provideReferenceApiV3$app_jvm. get resolves Retrofit from its provider
 * and passes it to the static provide method, which rejects a null result before returning it.
 */
package com.lanmezo.session.di;

import com.lanmezo.session.datasource.reference.v3.ReferenceApiV3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SessionModule_Companion_ProvideReferenceApiV3$session_releaseFactory implements Factory<ReferenceApiV3> {
  private final Provider<Retrofit> retrofitProvider;

  public SessionModule_Companion_ProvideReferenceApiV3$session_releaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ReferenceApiV3 get() {
    return provideReferenceApiV3$session_release(retrofitProvider.get());
  }

  public static SessionModule_Companion_ProvideReferenceApiV3$session_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new SessionModule_Companion_ProvideReferenceApiV3$session_releaseFactory(retrofitProvider);
  }

  public static ReferenceApiV3 provideReferenceApiV3$session_release(Retrofit retrofit) {
    ReferenceApiV3 referenceApi = SessionModule.Companion.provideReferenceApiV3$app_jvm(retrofit);
    // Fails fast with an exception if the module method returned null, so a null binding cannot
    // reach an injection site later.
    Preconditions.checkNotNullFromProvides(referenceApi);
    return referenceApi;
  }
}
