/*
 * Dagger component for the AppScope graph: its Factory binds the given Application, and the
 * component exposes a Context and the activity lifecycle callbacks resolved from CoreModule.
 */
package com.lanmezo.core.di

import android.app.Application
import android.content.Context
import com.lanmezo.core.util.LanmezoActivityLifecycleCallbacks
import dagger.BindsInstance
import dagger.Component

@AppScope
@Component(modules = [CoreModule::class])
interface LanmeZoComponent {

    fun context(): Context

    fun lanmezoActivityLifecycleCallbacks(): LanmezoActivityLifecycleCallbacks

    @Component.Factory
    interface Factory {
        fun create(
            @BindsInstance application: Application
        ): LanmeZoComponent
    }

}
