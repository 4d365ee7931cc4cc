/*
 * Global mutable CacheFactory slot that is null until assigned, so every reader must handle null.
 */
package com.lanteren.android.presentation.di

import android.annotation.SuppressLint
import com.lanteren.android.presentation.CacheFactory

@SuppressLint("UnsafeOptInUsageError")
object AppModule {
    var cacheFactory: CacheFactory? = null
}
