package com.lanteren.android.presentation.DaggerLVApplication_HiltComponents_SingletonC

import com.lanteren.android.presentation.LVApplication_HiltComponents
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
import dagger.internal.DoubleCheck
import dagger.internal.Provider

internal class ActivityRetainedCImpl(
    @JvmField val singletonC: SingletonCImpl,
): LVApplication_HiltComponents.ActivityRetainedC() {
    /**
     * Handed to child builders so activity and fragment components link back to this exact
     * retained instance.
     */
    @JvmField
    val self: ActivityRetainedCImpl = this

    /**
     * DoubleCheck caches the first result, so every get() on this component returns the same
     * lifecycle instance.
     */
    @JvmField
    val activityRetainedLifecycleProvider: Provider<ActivityRetainedLifecycle> =
            DoubleCheck.provider(SwitchingProvider<ActivityRetainedLifecycle>())

    /**
     * Each call returns a new builder; all of them share this retained component as their parent.
     */
    public override fun activityComponentBuilder(): ActivityComponentBuilder =
            ActivityCBuilder(singletonC, self)

    public override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle =
            activityRetainedLifecycleProvider.get()

    // Supplies the activity-retained lifecycle from Hilt's lifecycle module.
    class SwitchingProvider<T> : Provider<T> {
        // The cast is unchecked because one provider class serves any T; only
        // ActivityRetainedLifecycle is requested here.
        @Suppress("UNCHECKED_CAST")
        override fun get(): T =
                ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle() as T
    }
}
