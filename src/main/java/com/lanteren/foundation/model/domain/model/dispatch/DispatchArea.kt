/*
 * Holds an ordered, named group of in-app dispatch locations.
 */
package com.lanteren.foundation.model.domain.model.dispatch

data class DispatchArea(
    val id: Int,
    val order: Int,
    val name: String,
    val locationList: List<InAppDispatch>,
)
