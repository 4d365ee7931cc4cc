package com.lanteren.android.domain.repository

/**
 * Contract for setting application's shortcuts in the OS launcher.
 */
interface ShortcutRepository {
    /**
     * Adds application's shortcuts to the OS launcher.
     */
    fun addShortcuts()

    /**
     * Removes application's shortcuts from the OS launcher.
     */
    fun removeShortcuts()
}
