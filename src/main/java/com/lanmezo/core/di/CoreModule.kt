package com.lanmezo.core.di

import android.app.Application
import android.content.Context
import com.lanmezo.core.util.LanmezoActivityLifecycleCallbacks
import dagger.Module
import dagger.Provides

/**
 * The core's bindings: the application as context and the activity lifecycle tracker.
 */
@Module
class CoreModule {

    @Provides
    fun provideContext(application: Application): Context = application

    @AppScope
    @Provides
    fun provideLanmezoActivityLifecycleCallbacks(): LanmezoActivityLifecycleCallbacks =
        LanmezoActivityLifecycleCallbacks()
}
