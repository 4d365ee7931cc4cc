/*
 * Collects the saved-state handle and view-model lifecycle that Hilt passes in, then builds a
 * ViewModelCImpl over the two parent components. Both setters must run before build.
 */
package com.lanteren.android.presentation

import androidx.lifecycle.SavedStateHandle

import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.internal.Preconditions

/** Builds the component of one view model under the singleton and activity-retained components. */
internal class ViewModelCBuilder(
    val singletonC: DaggerLVApplication_HiltComponents_SingletonC.SingletonCImpl,
    val activityRetainedC: DaggerLVApplication_HiltComponents_SingletonC.ActivityRetainedCImpl,
) : LVApplication_HiltComponents.ViewModelC.Builder {
    var savedStateHandle: SavedStateHandle? = null

    var viewModelLifecycle: ViewModelLifecycle? = null

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null handle coming from Java.
     * apply returns this builder so the calls can chain.
     */
    override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = apply {
        this.savedStateHandle = Preconditions.checkNotNull(handle)
    }

    override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder = apply {
        this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle)
    }

    /**
     * If either field is still unset, build fails with IllegalStateException naming the missing
     * class. The order of the setter calls does not matter.
     */
    override fun build(): ViewModelComponent {
        checkNotNull(savedStateHandle) { "${SavedStateHandle::class.java.canonicalName} must be set" }
        checkNotNull(viewModelLifecycle) { "${ViewModelLifecycle::class.java.canonicalName} must be set" }
        // The !! is needed because checkNotNull does not smart-cast a mutable property.
        return ViewModelCImpl(singletonC, activityRetainedC, savedStateHandle!!)
    }
}
