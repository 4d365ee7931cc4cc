/*
 * Loads the cached version config once, when the view model is created, into Compose state that
 * the screen reads. The state starts at null, so the screen shows its fallback texts until the
 * coroutine launched in viewModelScope assigns the use case's result.
 */
package com.lanteren.android.presentation.screen.forceupdate

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.usecase.config.RequireCachedConfigsVersionUseCase
import com.lanteren.foundation.model.domain.model.config.version.ConfigsVersion
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ForceUpdateViewModelImpl @Inject constructor(
    private val requireCachedConfigsVersionUseCase: RequireCachedConfigsVersionUseCase
)  : ForceUpdateViewModel, ViewModel() {

    override val configsVersionState = mutableStateOf<ConfigsVersion?>(null)

    init {
        getSyncVersion()
    }

    private fun getSyncVersion() {
        viewModelScope.launch {
            configsVersionState.value = requireCachedConfigsVersionUseCase.getConfigsVersion()
        }
    }
}
