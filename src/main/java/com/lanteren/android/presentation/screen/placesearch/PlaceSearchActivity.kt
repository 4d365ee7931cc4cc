/*
 * Hosts a place search screen: the launch intent says which kind of place info to fetch and may
 * carry a previously chosen place, and both are passed to the Compose screen along with the view
 * model. Whenever the view model publishes a place on either of its two LiveData streams, the same
 * handler returns that place to the caller and finishes. Callers should build the launch intent
 * with createIntent so the extra keys match.
 */
package com.lanteren.android.presentation.screen.placesearch

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.model.location.PlaceGeocodingUiModel
import com.lanteren.android.presentation.screen.placesearch.components.PlaceSearchComposable
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PlaceSearchActivity : Hilt_PlaceSearchActivity() {

    enum class PlaceInfoType {
        PLACE_DETAIL,
        GEOCODING
    }

    /**
     * The launch intent must carry this extra, as createIntent does. If it is missing or of
     * another type, the cast throws on first access.
     */
    private val placeInfo: PlaceSearchActivity.PlaceInfoType by lazy {
        intent.getSerializableExtra(LVPlaceInfoArgumentName) as
            PlaceSearchActivity.PlaceInfoType
    }

    /**
     * This is null when the caller passed no previous place. It reaches the screen as an empty
     * string.
     */
    private val previousPlace: String? by lazy {
        intent.getStringExtra(LVPreviousPlaceArgumentName)
    }

    private val viewModel: PlaceSearchViewModel by viewModels<PlaceSearchViewModelImpl>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        setContent {
            LVAppDalteTiaTheme {
                // Both streams go to the same handler, so a result of either kind ends the screen
                // with that place.
                viewModel.placeDetail.observe(this, ::managePlaceGeocoding)
                viewModel.placeGeocoding.observe(this, ::managePlaceGeocoding)
                // The trailing lambda finishes without calling setResult, so the caller gets the
                // default canceled result.
                PlaceSearchComposable(viewModel, placeInfo, previousPlace.orEmpty()) {
                    finish()
                }
            }
        }
    }

    // Returns the selected place to the caller and closes the screen
    private fun managePlaceGeocoding(place: PlaceGeocodingUiModel) {
        // The caller reads the chosen place from the result intent under the key "PLACE".
        setResult(RESULT_OK, Intent().putExtra("PLACE", place))
        finish()
    }

    companion object {
        private const val LVPlaceInfoArgumentName = "PLACE_INFO_TYPE"
        private const val LVPreviousPlaceArgumentName = "PREVIOUS_PLACE"

        fun createIntent(
            context: Context,
            placeInfoType: PlaceSearchActivity.PlaceInfoType,
            previousPlace: String? = null
        ): Intent {
            return Intent(context, PlaceSearchActivity::class.java).apply {
                putExtra(LVPlaceInfoArgumentName, placeInfoType)
                // The extra is added only for a non-null value, so reading it back without it
                // gives null.
                previousPlace?.let { putExtra(LVPreviousPlaceArgumentName, it) }
            }
        }
    }
}
