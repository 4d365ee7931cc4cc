/*
 * Acts as a click listener that opens the airport list, passing 7896 for mode 0 and 7897 for any
 * other mode, so that the two fields are kept apart.
 */
package app.ui.travel

import android.view.View
import com.lanteren.android.presentation.screen.connectivity.travel.form.FlightFormFragment

internal class FlightFormRequestClick(private val fragment: FlightFormFragment, private val mode: Int) : kotlin.jvm.functions.Function1<View, Unit> {
    override operator fun invoke(it: View) {
        when (mode) {
            0 -> fragment.openAirportList(7896)
            else -> fragment.openAirportList(7897)
        }
    }
}
