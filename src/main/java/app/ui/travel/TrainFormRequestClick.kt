/*
 * Acts as a click listener that opens the place search, passing 9684 for mode 0 and 9685 for any
 * other mode, so that the two fields are kept apart.
 */
package app.ui.travel

import android.view.View
import com.lanteren.android.presentation.screen.connectivity.travel.form.TrainFormFragment

internal class TrainFormRequestClick(private val fragment: TrainFormFragment, private val mode: Int) : kotlin.jvm.functions.Function1<View, Unit> {
    override operator fun invoke(it: View) {
        when (mode) {
            0 -> fragment.openPlaceSearch(9684)
            else -> fragment.openPlaceSearch(9685)
        }
    }
}
