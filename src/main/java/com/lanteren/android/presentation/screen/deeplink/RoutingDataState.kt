/*
 * The three states of the link routing load: pending, failed, or done with its data.
 */
package com.lanteren.android.presentation.screen.deeplink

import com.lanteren.android.presentation.link.models.LinkRoutingData

sealed interface RoutingDataState {
    data object Loading : RoutingDataState
    data object Failure : RoutingDataState
    data class Success(val routingData: LinkRoutingData) : RoutingDataState
}
