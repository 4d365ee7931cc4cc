/*
 * Dagger scope that keeps marked bindings to one instance per component.
 */
package com.lanmezo.advancedannotations

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
internal annotation class AdvancedAnnotationsScope
