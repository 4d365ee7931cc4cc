/*
 * A Dagger scope that keeps scoped bindings to one instance per LiveTranslationComponent.
 */
package com.lanmezo.livetranslation

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class LiveTranslationScope
