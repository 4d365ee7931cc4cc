/*
 * Dagger scope marking bindings held once per capabilities component instance.
 */
package com.lanmezo.capabilities.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class CapabilitiesScope
