/*
 * Exposes the version config as read-only Compose State, which the force update screen observes.
 */
package com.lanteren.android.presentation.screen.forceupdate

import androidx.compose.runtime.State
import com.lanteren.foundation.model.domain.model.config.version.ConfigsVersion

interface ForceUpdateViewModel {
    val configsVersionState: State<ConfigsVersion?>
}
