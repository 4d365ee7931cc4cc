package com.lanteren.android.presentation.screen.placesearch.mocks

import com.lanteren.android.presentation.screen.placesearch.models.PlacesUiModel
import com.lanteren.foundation.model.domain.model.place.PlaceAutocomplete

/**
 * Three fixed entries for previews or tests; loading and error flags keep their false defaults.
 */
internal val placesMock = PlacesUiModel(
    listOf(
        PlaceAutocomplete(placeId = "1", description = "Paris", city = "Ici c'est Paris"),
        PlaceAutocomplete(placeId = "2", description = "Lyon", city = "Ici c'est les tacos"),
        PlaceAutocomplete(placeId = "3", description = "Marseille", city = "Ici c'est.....")
    )
)
