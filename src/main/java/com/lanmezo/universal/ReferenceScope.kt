/*
 * Dagger scope: bindings marked with it live once per ReferenceComponent instance.
 */
package com.lanmezo.universal

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ReferenceScope
