/*
 * Hilt-provided ViewModel with no state or logic; it only exposes the injected
 * RequireCachedAppConfigUseCase as a public property.
 */
package com.lanteren.android.presentation.screen

import androidx.lifecycle.ViewModel
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FashionShowWebViewViewModel @Inject constructor(
    val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
) : ViewModel()
