package com.lanmezo.universal.internal.report.di

import com.lanmezo.universal.internal.report.CaseReportRepository
import dagger.Component

/**
 * Dagger component that gives out the case report repository inside CaseReportScope.
 */
@Component
@CaseReportScope
interface CaseReportComponent {
    fun getCaseReportRepository(): CaseReportRepository
}
