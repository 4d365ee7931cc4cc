/*
 * An empty Hilt module installed in the singleton component, declaring no bindings.
 */
package com.lanteren.android.presentation.chat.consent

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface ChatConsentDelegateModule
