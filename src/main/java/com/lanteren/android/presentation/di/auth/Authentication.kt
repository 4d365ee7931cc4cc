/*
 * Holds two Dagger qualifier annotations, ATG and Twist, that tell apart bindings of one type.
 */
package com.lanteren.android.presentation.di.auth

import javax.inject.Qualifier

object Authentication {
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class ATG

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class Twist
}
