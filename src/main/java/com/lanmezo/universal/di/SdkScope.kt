/*
 * Dagger scope: SdkScope bindings are created once per SdkComponent instance.
 */
package com.lanmezo.universal.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SdkScope
