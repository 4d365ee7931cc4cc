/*
 * Dagger qualifier selecting the Scheduler binding that SdkModule provides as Android's
 * main-thread scheduler.
 */
package com.lanmezo.universal.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class MainScheduler
