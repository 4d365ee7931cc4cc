/*
 * The fragment calls getTravels and then observes travelsResult, where null means loading failed.
 */
package com.lanteren.android.presentation.screen.connectivity.travel.list

import androidx.lifecycle.LiveData
import com.lanteren.foundation.model.domain.model.connectivity.travel.Travel

interface TravelListViewModel {
    fun getTravels()

    val travelsResult: LiveData<List<Travel>?>
}
