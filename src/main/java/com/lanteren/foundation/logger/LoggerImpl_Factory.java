/*
 * Dagger factory that builds a new LoggerImpl from an Environment obtained through a provider.
 * create stores the provider once, and each get call fetches an Environment and hands it to
 * newInstance. Nothing here caches the logger, so every get yields a separate LoggerImpl.
 */
package com.lanteren.foundation.logger;

import com.lanteren.foundation.contracts.environment.Environment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoggerImpl_Factory implements Factory<LoggerImpl> {
  private final Provider<Environment> environmentProvider;

  private LoggerImpl_Factory(Provider<Environment> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  @Override
  public LoggerImpl get() {
    // The provider is asked again on each call, so every LoggerImpl receives whatever Environment
    // the provider returns at that moment.
    return newInstance(environmentProvider.get());
  }

  public static LoggerImpl_Factory create(Provider<Environment> environmentProvider) {
    return new LoggerImpl_Factory(environmentProvider);
  }

  public static LoggerImpl newInstance(Environment environment) {
    return new LoggerImpl(environment);
  }
}
