package com.lanteren.android.presentation.DaggerLVApplication_HiltComponents_SingletonC

import com.lanteren.android.presentation.LVApplication_HiltComponents
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.internal.Preconditions

/**
 * Creates the activity-retained component, which shares the one singleton component given here.
 */
internal class ActivityRetainedCBuilder(
    @JvmField val singletonC: SingletonCImpl,
): LVApplication_HiltComponents.ActivityRetainedC.Builder {
    @JvmField
    var savedStateHandleHolder: SavedStateHandleHolder? = null

    /**
     * Rejects a null holder immediately, so a later build() only fails if this was never called.
     */
    public override fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder):
            ActivityRetainedComponentBuilder = apply {
        this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder)
    }

    public override fun build(): ActivityRetainedComponent {
        // The holder must be set before build(), but it is only checked for presence and never
        // passed to ActivityRetainedCImpl.
        Preconditions.a(SavedStateHandleHolder::class.java, savedStateHandleHolder)
        return ActivityRetainedCImpl(
            singletonC = singletonC
        )
    }
}
