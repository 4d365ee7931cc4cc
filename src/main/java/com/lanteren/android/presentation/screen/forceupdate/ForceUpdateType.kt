package com.lanteren.android.presentation.screen.forceupdate

/**
 * This enum represents the type of version there may be a force update on
 */
enum class ForceUpdateType {
    /**
     * Represents new version of the app
     */
    APP_VERSION,

    /**
     * Represents new compatible OS version of the app
     */
    OS_VERSION
}
