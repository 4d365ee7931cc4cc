/*
 * Returns, each time it is invoked, the travel form fragment picked by a fixed index from the
 * activity's fragment manager.
 */
package com.lanteren.android.presentation.screen.connectivity.travel

import com.lanteren.android.R
import com.lanteren.android.presentation.screen.connectivity.travel.form.FlightFormFragment
import com.lanteren.android.presentation.screen.connectivity.travel.form.HotelFormFragment
import com.lanteren.android.presentation.screen.connectivity.travel.form.TrainFormFragment

internal class TravelFormFragmentProvider(private val activity: AddTravelActivity, private val index: Int) : () -> Any {
    /**
     * 0 gives the flight form, 1 the train form and any other index the hotel form; a missing
     * fragment fails the non-null cast.
     */
    override fun invoke(): Any =
        when (index) {
            0 -> activity.supportFragmentManager.findFragmentById(R.id.plane_form) as FlightFormFragment
            1 -> activity.supportFragmentManager.findFragmentById(R.id.train_form) as TrainFormFragment
            else -> activity.supportFragmentManager.findFragmentById(R.id.hotel_form) as HotelFormFragment
        }
}
