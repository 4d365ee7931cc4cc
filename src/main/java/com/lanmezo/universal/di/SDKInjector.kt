package com.lanmezo.universal.di

/**
 * Static access, for Java callers, to the injector made at SDK start.
 */
object SDKInjector {
    @JvmStatic
    fun getSdkInjector(): SDKInjectorI = SDKInjectorI.injector
}
