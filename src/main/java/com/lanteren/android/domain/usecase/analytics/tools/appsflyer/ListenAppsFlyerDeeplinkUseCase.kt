/*
 * Exposes the AppsFlyer repository's conversion-data observation through one run method, returning
 * the repository's result unchanged.
 */
package com.lanteren.android.domain.usecase.analytics.tools.appsflyer

import com.lanteren.android.domain.repository.AppsFlyerRepository
import javax.inject.Inject

/**
 * Registers AppsFlyer deeplinks
 */
class ListenAppsFlyerDeeplinkUseCase @Inject constructor(
    private val appsFlyerRepository: AppsFlyerRepository
) {
    fun run() = appsFlyerRepository.observeConversionData()
}
