/*
 * Dagger-built case-report component. The builder must receive a core component before build
 * succeeds. After that, getCaseReportRepository wires a new data source into a new repository on
 * every call, with nothing cached between calls.
 */
package com.lanmezo.universal.internal.report.di;

import com.lanmezo.core.di.LanmeZoComponent;
import com.lanmezo.universal.internal.report.CaseReportRepository;
import com.lanmezo.universal.internal.report.CaseReportRepositoryImpl;
import com.lanmezo.universal.internal.report.data.CaseReportDataSourceImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import java.util.Objects;

@DaggerGenerated
public final class DaggerCaseReportComponent {
  private DaggerCaseReportComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private LanmeZoComponent lanmeZoComponent;

    private Builder() {
    }

    public Builder lanmeZoComponent(LanmeZoComponent lanmeZoComponent) {
      // A null argument is rejected at set time, so the check in build only catches a setter that
      // was never called.
      this.lanmeZoComponent = Objects.requireNonNull(lanmeZoComponent);
      return this;
    }

    public CaseReportComponent build() {
      // Throws if lanmeZoComponent was never set, even though this implementation does not use
      // it.
      Preconditions.checkBuilderRequirement(lanmeZoComponent, LanmeZoComponent.class);
      return new CaseReportComponentImpl(lanmeZoComponent);
    }
  }

  public static final class CaseReportComponentImpl implements CaseReportComponent {
    private final CaseReportComponentImpl caseReportComponentImpl = this;

    private CaseReportComponentImpl(LanmeZoComponent lanmeZoComponent) {
    }

    private CaseReportDataSourceImpl caseReportDataSourceImpl() {
      return new CaseReportDataSourceImpl();
    }

    private CaseReportRepositoryImpl caseReportRepositoryImpl() {
      return new CaseReportRepositoryImpl(caseReportDataSourceImpl());
    }

    /**
     * Two calls return two separate repositories; callers that need one shared instance must keep
     * the returned one.
     */
    @Override
    public CaseReportRepository getCaseReportRepository() {
      return caseReportRepositoryImpl();
    }
  }
}
