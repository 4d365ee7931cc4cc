/*
 * Supplies the factory lambda that builds TheBookViewModel from the activity's application and the
 * book component repository obtained through getInstance.
 */
package com.lanteren.android.presentation.screen.thebook

import androidx.lifecycle.ViewModel

import unnamed.TheBookViewModel
import unnamed.getInstance

class TheBookViewModelInitializer(
    private val activity: TheBookActivity
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        with(activity) {
            val app = application
            val bookComponentRepo = getInstance(activity).woahImSuchAGoodPerson.bookComponentRepository()
            return TheBookViewModel(app, bookComponentRepo)
        }
    }
}
