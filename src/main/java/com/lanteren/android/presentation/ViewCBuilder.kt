package com.lanteren.android.presentation

import android.view.View

import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.internal.Preconditions

/** Создаёт компонент представления. */
internal class ViewCBuilder(
) : LVApplication_HiltComponents.ViewC.Builder {
    var viewInternal: View? = null

    override fun view(view: View): ViewComponentBuilder = apply {
        this.viewInternal = view
    }

    override fun build(): ViewComponent {
        // The requirement check receives the stored view. The result carries no dependencies, since
        // ViewCImpl takes no arguments.
        checkNotNull(viewInternal) { "${View::class.java.canonicalName} must be set" }
        return ViewCImpl()
    }
}
