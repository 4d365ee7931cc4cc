/*
 * Loads, once when the view model is created, the data needed to route an incoming app link, and
 * exposes the result as a state that starts at Loading. A coroutine in viewModelScope reads the
 * cached link exclusions and the cached app config. It then moves the state to Failure when no
 * config is cached, or to Success carrying both. Observers only read routingDataState, and the
 * init block is its single writer.
 */
package com.lanteren.android.presentation.screen.deeplink

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.repository.AppLinkRepository
import com.lanteren.android.domain.usecase.config.CachedAppConfigOrNullUseCase
import com.lanteren.android.presentation.link.models.LinkRoutingData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class DeepLinkDispatcherViewModel @Inject constructor(
    private val cachedAppConfigOrNullUseCase: CachedAppConfigOrNullUseCase,
    private val appLinkRepository: AppLinkRepository
) : ViewModel() {
    private val mutableRoutingDataState = MutableStateFlow<RoutingDataState>(RoutingDataState.Loading)
    val routingDataState: StateFlow<RoutingDataState> = mutableRoutingDataState.asStateFlow()

    init {
        viewModelScope.launch {
            // The app links excluded from routing come from the cache; a failed read yields an
            // empty set.
            val tokens = appLinkRepository.getCachedAppLinkExclusions().getOrNull()?.toSet() ?: emptySet()
            val appConfig = cachedAppConfigOrNullUseCase()
            // A missing config fails routing even when the exclusions were read, so the exclusions
            // alone never produce Success.
            if (appConfig == null) {
                mutableRoutingDataState.update { RoutingDataState.Failure }
            } else {
                mutableRoutingDataState.update {
                    RoutingDataState.Success(
                        LinkRoutingData(
                            tokens,
                            appConfig.storeLocatorUrl
                        )
                    )
                }
            }
        }
    }
}
