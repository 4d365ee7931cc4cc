package com.lanteren.android.daltetia.ui.theme.molecules

/**
 * Visual configuration for LV Snackbar variants.
 */
public enum class LVSnackbarConfiguration {
    /**
     * Success variant.
     */
    SUCCESS,

    /**
     * Success inverted variant.
     */
    SUCCESS_INVERT,

    /**
     * Error variant.
     */
    ERROR,

    /**
     * Error inverted variant.
     */
    ERROR_INVERT,

    /**
     * Chat variant.
     */
    CHAT,

    /**
     * Chat inverted variant.
     */
    CHAT_INVERT,
}
