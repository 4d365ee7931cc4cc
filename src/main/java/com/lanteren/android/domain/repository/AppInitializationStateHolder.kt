/*
 * Holds an initialized flag, read with isAppInitialized and set with markAppInitialized.
 */
package com.lanteren.android.domain.repository

interface AppInitializationStateHolder {
    fun isAppInitialized(): Boolean
    fun markAppInitialized()
}
