/*
 * Dagger qualifier selecting the background Scheduler binding, which SdkModule provides as
 * Schedulers.io().
 */
package com.lanmezo.universal.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class IOScheduler
