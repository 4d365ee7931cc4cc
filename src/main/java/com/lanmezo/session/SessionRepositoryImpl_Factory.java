/*
 * Dagger factory that builds a SessionRepositoryImpl from a ReferenceDataSource. The static create
 * wraps a provider in a factory. Each get call pulls a data source from that provider and passes
 * it to newInstance. newInstance calls the constructor, so every get returns a new repository.
 */
package com.lanmezo.session;

import com.lanmezo.session.datasource.reference.ReferenceDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SessionRepositoryImpl_Factory implements Factory<SessionRepositoryImpl> {
  private final Provider<ReferenceDataSource> referenceDataSourceProvider;

  public SessionRepositoryImpl_Factory(Provider<ReferenceDataSource> referenceDataSourceProvider) {
    this.referenceDataSourceProvider = referenceDataSourceProvider;
  }

  @Override
  public SessionRepositoryImpl get() {
    // The provider is asked on every call, so the new repository receives whatever data source the
    // provider supplies at that moment.
    return newInstance(referenceDataSourceProvider.get());
  }

  public static SessionRepositoryImpl_Factory create(
      Provider<ReferenceDataSource> referenceDataSourceProvider) {
    return new SessionRepositoryImpl_Factory(referenceDataSourceProvider);
  }

  /**
   * Can be used without a provider, and get delegates here, so both paths construct the repository
   * the same way.
   */
  public static SessionRepositoryImpl newInstance(ReferenceDataSource referenceDataSource) {
    return new SessionRepositoryImpl(referenceDataSource);
  }
}
