package com.lanteren.android.daltetia.ui.theme.molecules

import androidx.compose.runtime.Immutable
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationPushCardContent

/**
 * Configuration class for the content of a LVPushCard component.
 *
 * @param content Configuration for the main content section of the card
 * @param service Configuration for the service section of the card
 */
@Immutable
public data class LVPushCardContentConfigs(
    val content: ConfigurationPushCardContent,
    val service: ConfigurationPushCardContent,
)
