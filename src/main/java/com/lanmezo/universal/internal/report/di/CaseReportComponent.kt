package com.lanmezo.universal.internal.report.di

import com.lanmezo.universal.internal.report.CaseReportRepository
import com.lanmezo.core.lanmeZoComponent
import dagger.Component

/**
 * Dagger component that gives out the case report repository inside CaseReportScope.
 */
@Component
@CaseReportScope
interface CaseReportComponent {
    fun getCaseReportRepository(): CaseReportRepository
}

private val processCaseReportComponent: CaseReportComponent by lazy {
    DaggerCaseReportComponent.builder().lanmeZoComponent(lanmeZoComponent).build()
}

/** The one case report component of the process, on the core component made at SDK start. */
fun getCaseReportComponent(): CaseReportComponent = processCaseReportComponent
