/*
 * Carries the entries the app info screen lists; the list starts empty.
 */
package com.lanteren.android.presentation.screen.options.appinfo.models

data class AppInfoViewState(
    val appInfoList: List<AppInfo> = emptyList(),
)
