/*
 * Flattens every area's locations in list order and returns the first dispatch whose id string
 * matches, or null.
 */
package com.lanteren.foundation.model.domain.model.dispatch

fun List<DispatchArea>.findInAppDispatchOrNull(dispatchIdentifier: String): InAppDispatch? =
    flatMap { it.locationList }.firstOrNull { it.id.value == dispatchIdentifier }
