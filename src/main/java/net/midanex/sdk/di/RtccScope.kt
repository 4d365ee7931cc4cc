/*
 * Dagger scope: a binding marked with it keeps one instance per RtccComponent.
 */
package net.midanex.sdk.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
internal annotation class RtccScope
