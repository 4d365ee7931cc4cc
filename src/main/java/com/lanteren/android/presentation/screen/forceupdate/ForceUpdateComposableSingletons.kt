/*
 * Holds a composable lambda that renders ForceUpdateScreenDefault with fixed sample version data,
 * the APP_VERSION type and a no-op store redirect.
 */
package com.lanteren.android.presentation.screen.forceupdate

import androidx.compose.runtime.Composable
import com.lanteren.foundation.model.domain.model.config.version.ConfigsVersion

internal val ForceUpdateScreenDefaultSupplier = @Composable {
    ForceUpdateScreenDefault(
        configsVersion = ConfigsVersion(1L, 1L, "url", 1, "Subtitle", 1, "Title", "Subtitle"),
        forceUpdateType = ForceUpdateType.APP_VERSION,
        redirectToAppStore = {}
    )
}
