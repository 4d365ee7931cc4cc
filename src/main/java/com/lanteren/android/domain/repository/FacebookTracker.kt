package com.lanteren.android.domain.repository

import javax.inject.Qualifier

/**
 * [Qualifier] annotation for Facebook Tracker.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class FacebookTracker
