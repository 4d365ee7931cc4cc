/*
 * Runtime-retained Dagger scope annotation that marks the case report component's scope.
 */
package com.lanmezo.universal.internal.report.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class CaseReportScope
