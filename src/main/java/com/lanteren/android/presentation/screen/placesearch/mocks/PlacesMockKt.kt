/*
 * Holds a fixed three-entry PlacesUiModel of sample autocomplete places, not loading and not in
 * error, for places that need canned place search data.
 */
package com.lanteren.android.presentation.screen.placesearch.mocks

import com.lanteren.android.presentation.screen.placesearch.models.PlacesUiModel
import com.lanteren.foundation.model.domain.model.place.PlaceAutocomplete

internal val placesMock = PlacesUiModel(
    listOf(
        PlaceAutocomplete(id = "1", title = "Paris", description = "Ici c'est Paris"),
        PlaceAutocomplete(id = "2", title = "Lyon", description = "Ici c'est les tacos"),
        PlaceAutocomplete(id = "3", title = "Marseille", description = "Ici c'est.....")
    )
)
