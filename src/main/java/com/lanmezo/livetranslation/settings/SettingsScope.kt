/*
 * Declares a runtime-retained javax.inject scope annotation for settings bindings.
 */
package com.lanmezo.livetranslation.settings

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SettingsScope
