package com.lanmezo.core.di

import javax.inject.Scope

/**
 * Bindings with this scope live as long as one LanmeZoComponent instance.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AppScope
