package com.lanteren.android.presentation.screen.main

import com.lanteren.android.presentation.screen.main.models.MainTopLevelDestination
import java.io.Serializable

/** Extra keys under which an app link and its navigation flag reach MainActivity. */
const val KEY_APP_LINK_LV = "KEY_APP_LINK_LV"
const val KEY_APP_LINK_NAVIGATION = "KEY_APP_LINK_NAVIGATION"

/**
 * An app link handed to MainActivity: the tab it opens on and the link's URL.
 */
data class AppLinkLV(
    val topLevelDestination: MainTopLevelDestination,
    val appUrl: String,
) : Serializable
