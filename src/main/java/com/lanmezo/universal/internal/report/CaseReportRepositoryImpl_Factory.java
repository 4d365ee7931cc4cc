/*
 * Dagger factory that builds CaseReportRepositoryImpl from a provided data source. It is unscoped,
 * so each get() asks the provider for a data source and returns a new repository instance.
 */
package com.lanmezo.universal.internal.report;

import com.lanmezo.universal.internal.report.data.CaseReportDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CaseReportRepositoryImpl_Factory implements Factory<CaseReportRepositoryImpl> {
  private final Provider<CaseReportDataSource> caseReportDataSourceProvider;

  public CaseReportRepositoryImpl_Factory(
      Provider<CaseReportDataSource> caseReportDataSourceProvider) {
    this.caseReportDataSourceProvider = caseReportDataSourceProvider;
  }

  @Override
  public CaseReportRepositoryImpl get() {
    return newInstance(caseReportDataSourceProvider.get());
  }

  public static CaseReportRepositoryImpl_Factory create(
      Provider<CaseReportDataSource> caseReportDataSourceProvider) {
    return new CaseReportRepositoryImpl_Factory(caseReportDataSourceProvider);
  }

  /**
   * Direct construction path for callers that already hold a data source and bypass the provider.
   */
  public static CaseReportRepositoryImpl newInstance(CaseReportDataSource caseReportDataSource) {
    return new CaseReportRepositoryImpl(caseReportDataSource);
  }
}
