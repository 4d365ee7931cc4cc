package app.composables2

import android.location.Location
import com.lanteren.android.presentation.screen.pdp.FindInStoreViewModel

/** Forwards a location update or a search query to [viewModel], selected by [caseId]. */
class FindInStoreCallback(val viewModel: FindInStoreViewModel, val caseId: Int) : (Any?) -> Any? {
    /**
     * Case 0 expects a Location and every other id expects a String; a mismatched argument throws
     * ClassCastException before the view model is called.
     */
    override fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> {
            val location = p1 as Location
            // Only latitude and longitude are forwarded; any other Location fields are dropped.
            viewModel.onUserLocationChanged(location.latitude, location.longitude)
            Unit
        }
        else -> {
            viewModel.onSearchQueryChanged(p1 as String)
            Unit
        }
    }
}
