package com.lanmezo.universal

import javax.inject.Scope

/**
 * Scope for every classes during a call
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class CallScope
