/*
 * Reports the current app version as the constant 603, without reading package info.
 */
package com.lanteren.android.presentation.legacy.violation.data.config.datasource

import com.lanteren.android.domain.repository.AppVersionProvider
import javax.inject.Inject

class AppVersionProviderImpl @Inject constructor() : AppVersionProvider {

    override fun getCurrentAppVersion() = 603
}
