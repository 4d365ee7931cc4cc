/*
 * Exposes the singleton-scoped NotificationBuilder through Hilt so code outside constructor
 * injection, such as composables, can fetch it.
 */
package com.lanteren.android.presentation.notification

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface NotificationBuilderEntryPoint {
    val notificationBuilder: NotificationBuilder
}
