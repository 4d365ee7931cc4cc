package com.lanteren.android.presentation

import android.view.View

import dagger.hilt.android.components.ViewWithFragmentComponent
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder
import dagger.internal.Preconditions

/** Builds the component of a view inside a fragment. */
internal class ViewWithFragmentCBuilder(
) : LVApplication_HiltComponents.ViewWithFragmentC.Builder {
    var viewInternal: View? = null

    override fun view(view: View): ViewWithFragmentComponentBuilder = apply {
        this.viewInternal = view
    }

    override fun build(): ViewWithFragmentComponent {
        // The view is only checked; no view with a fragment injects anything.
        checkNotNull(viewInternal) { "${View::class.java.canonicalName} must be set" }
        return ViewWithFragmentCImpl()
    }
}
