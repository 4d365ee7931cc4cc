/*
 * Dagger factory that builds a ScreenCastRepositoryImpl from a Context. get() reads the Context
 * provider on each call and passes the result to newInstance(), so each call constructs a new
 * repository. create() wraps a provider for the generated component, and newInstance() lets code
 * construct the repository directly without a provider.
 */
package com.lanmezo.universal.screencast;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScreenCastRepositoryImpl_Factory implements Factory<ScreenCastRepositoryImpl> {
  private final Provider<Context> contextProvider;

  public ScreenCastRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ScreenCastRepositoryImpl get() {
    return newInstance(contextProvider.get());
  }

  public static ScreenCastRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new ScreenCastRepositoryImpl_Factory(contextProvider);
  }

  public static ScreenCastRepositoryImpl newInstance(Context context) {
    return new ScreenCastRepositoryImpl(context);
  }
}
