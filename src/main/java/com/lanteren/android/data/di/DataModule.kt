package com.lanteren.android.data.di

import android.annotation.SuppressLint
import com.lanteren.android.data.connectivity.lightup.LightUpProductDao

/**
 * Holds dependencies that are set from outside of the dependency graph.
 */
object DataModule {
    /**
     * Must be assigned before first read, or access throws.
     */
    @SuppressLint("StaticFieldLeak")
    lateinit var lightUpProductDao: LightUpProductDao
}
