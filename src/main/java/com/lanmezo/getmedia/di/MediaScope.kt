/*
 * Scope annotation, retained at runtime, that MediaComponent uses for its bindings.
 */
package com.lanmezo.getmedia.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class MediaScope {
}
