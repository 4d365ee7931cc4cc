/*
 * Qualifier annotation, kept in class files, that distinguishes injected bindings sharing a type.
 */
package com.lanteren.android.data.analytics.builder

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
internal annotation class SensorData
