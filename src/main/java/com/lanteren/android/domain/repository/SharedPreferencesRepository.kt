package com.lanteren.android.domain.repository

/**
 * Contract for providing data for Shared Preferences.
 */
interface SharedPreferencesRepository : ArLocationRepository, InboxRepository
