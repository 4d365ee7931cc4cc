package com.lanteren.android.data.di.sharedpreferences

import javax.inject.Qualifier

/**
 * Each nested qualifier tells apart one of several SharedPreferences bindings of the same type.
 * BINARY retention keeps them in class files for annotation processing.
 */
class SharedPreferencesVariant {
    /**
     * To provide unsecured shared preferences.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class Unsecured

    /**
     * To provide secured shared preferences.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class Secured

    /**
     * To provide app config shared preferences.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class AppConfig

    /**
     * To provide config version shared preferences.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class ConfigVersion

    /**
     * To provide connected objects config shared preferences.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class ConnectedObjectsConfig
}
