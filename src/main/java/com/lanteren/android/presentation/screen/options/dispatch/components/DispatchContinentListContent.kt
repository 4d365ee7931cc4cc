/*
 * Builds the body of a lazy list of dispatch destinations. An instance is passed wherever a
 * LazyListScope receiver function is expected. Invoking it emits, for each area in list order, one
 * header item followed by one item per location of that area. The area's Boolean flag, the
 * selected dispatch and every callback are passed unchanged to DispatchContinentHeader and
 * DispatchLocationItem.
 */
package com.lanteren.android.presentation.screen.options.dispatch.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.lanteren.foundation.model.domain.model.dispatch.DispatchArea
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

class DispatchContinentListContent(
    val areas: List<Pair<DispatchArea, Boolean>>,
    val onAreaClick: (DispatchArea) -> Unit,
    val selectedDispatch: InAppDispatch?,
    val onAreaSelect: (DispatchArea) -> Unit,
    val onLocationClick: (InAppDispatch) -> Unit,
    val onCountryClick: (InAppDispatch) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        areas.forEach { area ->
            // Add continent name item
            scope.item {
                // The whole areas list is passed along with the current pair, not only the area
                // being drawn.
                DispatchContinentHeader(
                    area = area,
                    areas = areas,
                    onAreaClick = onAreaClick,
                )
            }

            // Add an item for each location of the area
            val locationList = area.first.locationList
            // No key is given, so these items are identified by position; two areas with 3 and 2
            // locations yield 7 items: header, 3 locations, header, 2 locations.
            scope.items(locationList) { location ->
                DispatchLocationItem(
                    location = location,
                    area = area,
                    selectedDispatch = selectedDispatch,
                    onAreaSelect = onAreaSelect,
                    onLocationClick = onLocationClick,
                    onCountryClick = onCountryClick,
                )
            }
        }
    }
}
