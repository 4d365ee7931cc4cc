/*
 * A javax.inject qualifier, kept in binary output, that tells apart injected bindings of the same
 * type.
 */
package com.lanteren.android.domain.repository

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class Dynatrace
