/*
 * Qualifier annotation, kept in class files, that separates injected bindings of one type.
 */
package com.lanteren.android.data.analytics.builder

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
internal annotation class Crashlytics
