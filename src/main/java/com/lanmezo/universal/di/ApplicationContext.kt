/*
 * Dagger qualifier separating the application Context binding that SdkModule provides from other
 * Context bindings.
 */
package com.lanmezo.universal.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
@MustBeDocumented
annotation class ApplicationContext
