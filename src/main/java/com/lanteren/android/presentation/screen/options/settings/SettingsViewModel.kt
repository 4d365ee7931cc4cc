package com.lanteren.android.presentation.screen.options.settings

import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.options.settings.models.SettingsTrackingUiModel
import com.lanteren.android.presentation.screen.options.settings.models.SettingsViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** ViewModel for the Settings feature. */
interface SettingsViewModel  {
    /**
     * isEnabled returns a plain value rather than a flow, so callers read it once and do not see
     * later changes made through setEnabled.
     */
    fun isEnabled(): Boolean

    fun setEnabled(enabled: Boolean)

    fun load()

    fun refresh()

    fun track(model: SettingsTrackingUiModel)

    /**
     * The element type is left open, so collectors must check each event's type themselves.
     */
    fun events(): Flow<*>

    val notification: Flow<NotificationUiModel>

    val viewState: StateFlow<SettingsViewState>

    fun save()

    fun setChecked(checked: Boolean)
}
