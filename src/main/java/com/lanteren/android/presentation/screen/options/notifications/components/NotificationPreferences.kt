/*
 * Shows one PreferenceSwitch for each (type, preference) entry in the view state's preferences,
 * inside a LazyColumn, with a half-transparent top shadow laid over the bottom of the enclosing
 * Box. Each toggle is gated by the view state's customization opt-in flag. When the flag is set,
 * the new value is forwarded together with the preference type. Otherwise only the not-granted
 * callback runs and the new value is dropped. The checked value each switch receives is read from
 * the view state.
 */
package com.lanteren.android.presentation.screen.options.notifications.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.LVTopShadow
import com.lanteren.android.presentation.compose.components.PreferenceSwitch
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationsPreferencesViewState
import com.lanteren.foundation.model.domain.model.account.notifications.NotificationPreferenceType

@Composable
fun NotificationPreferences(
    modifier: Modifier = Modifier,
    viewState: NotificationsPreferencesViewState,
    onSwitchStateChanged: (NotificationPreferenceType, Boolean) -> Unit,
    userOptInToCustomizationNotGranted: () -> Unit
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        LazyColumn(modifier = Modifier) {
            // Adds one lazy item per entry, in the iteration order of preferences.
            viewState.preferences.forEach { (type, preference) ->
                item {
                    val title = stringResource(preference.titleResId)
                    // The subtitle is optional; a null subtitleResId gives a null subtitle and
                    // skips the resource lookup.
                    val subtitle = preference.subtitleResId?.let { stringResource(it) }
                    val hasBottomDivider = preference.hasBottomDivider
                    val isChecked = preference.isChecked

                    // A switch change only goes through once the customization opt-in is granted
                    val onCheckedChange: (Boolean) -> Unit = { checked ->
                        if (viewState.isUserOptInToCustomization) {
                            // For example, turning a switch on with the opt-in granted calls
                            // onSwitchStateChanged(type, true).
                            onSwitchStateChanged(type, checked)
                        } else {
                            // The requested checked value is discarded here and nothing in this
                            // function stores it.
                            userOptInToCustomizationNotGranted()
                        }
                    }

                    PreferenceSwitch(
                        title = title,
                        subtitle = subtitle,
                        isAccepted = isChecked,
                        showDivider = hasBottomDivider,
                        onSwitchStateChanged = onCheckedChange
                    )
                }
            }
        }
        // Drawn after the list and aligned to BottomCenter, so it overlays the bottom edge of the
        // list at 50% opacity.
        LVTopShadow(Modifier.fillMaxWidth().alpha(0.5f).align(Alignment.BottomCenter))
    }
}

@Preview(showBackground = true)
@Composable
private fun NotificationPreferencesPreview() {
    LVAppDalteTiaTheme {

    }
}
