/*
 * Qualifier annotation, kept in class files, that tells injected bindings of one type apart.
 */
package com.lanteren.android.data.analytics.builder

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
internal annotation class Logger
