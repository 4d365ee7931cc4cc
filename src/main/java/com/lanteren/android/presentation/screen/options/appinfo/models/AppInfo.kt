/*
 * Holds one titled text entry for the app info screen, with an optional deeplink that defaults to
 * null.
 */
package com.lanteren.android.presentation.screen.options.appinfo.models

data class AppInfo(
    val title: String,
    val body: String,
    val deeplink: String? = null,
)
