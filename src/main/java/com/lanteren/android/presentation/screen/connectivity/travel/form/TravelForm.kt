/*
 * Contract that a travel form fragment fulfils so its host can validate, lock and read the entered
 * travel.
 */
package com.lanteren.android.presentation.screen.connectivity.travel.form

import com.lanteren.android.presentation.screen.connectivity.travel.TravelUiModel

internal interface TravelForm<T : TravelUiModel> {
    fun getTravel(): T
    fun setFormEnabled(enabled: Boolean)
    fun isValid(): Boolean
}
