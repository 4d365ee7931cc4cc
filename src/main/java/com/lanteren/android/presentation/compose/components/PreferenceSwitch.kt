/*
 * Renders one settings row: a title beside a legal switch, an optional subtitle, an optional
 * disclaimer and an optional divider. The switch's accepted or denied value lives in a local
 * MutableState seeded from isAccepted. Both the visible switch callback and the merged
 * accessibility click change that same state, then report the new value to onSwitchStateChanged as
 * a Boolean. The whole column merges its children's semantics into one toggleable node whose
 * description is read from the live state. Three previews show the accepted, denied and minimal
 * forms.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.lanteren.android.daltetia.components.withTestTag
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVDisclaimer
import com.lanteren.android.daltetia.ui.theme.atoms.LVSwitchLegal
import com.lanteren.android.daltetia.ui.theme.atoms.LVSwitchLegalState
import com.lanteren.android.presentation.extensions.withAccessibilityTag

@Composable
fun PreferenceSwitch(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    isChecked: Boolean = true,
    isAccepted: Boolean,
    showDivider: Boolean = false,
    disclaimer: String? = null,
    onSwitchStateChanged: (Boolean) -> Unit
) {
    // Keyed on isAccepted, so a changed parent value replaces the local state. If the parent keeps
    // passing the same value after a toggle, the toggled value stays. For example, with isAccepted
    // true, a toggle to DENIED is still shown as DENIED until isAccepted changes.
    val state = remember(isAccepted) {
        val accepted = if (isAccepted) LVSwitchLegalState.ACCEPTED else LVSwitchLegalState.DENIED
        mutableStateOf(accepted)
    }

    // Built again whenever the state or the callback instance changes. A caller that passes a new
    // lambda on each recomposition therefore also gets a new semantics callback.
    val semanticsCallback = remember(state, onSwitchStateChanged) {
        StateBindingCallback(state, onSwitchStateChanged)
    }

    // The new value is the opposite of the argument, not of state.value. An argument of ACCEPTED
    // stores DENIED and reports false; an argument of DENIED stores ACCEPTED and reports true.
    val toggle: (LVSwitchLegalState) -> Unit = remember(state, onSwitchStateChanged) {
        { legalState ->
            state.value =
                if (legalState == LVSwitchLegalState.ACCEPTED) LVSwitchLegalState.DENIED else LVSwitchLegalState.ACCEPTED
            // Reads the state after the assignment, so the callback receives the value just
            // stored.
            onSwitchStateChanged(state.value == LVSwitchLegalState.ACCEPTED)
        }
    }

    // mergeDescendants makes the column one accessibility node that carries semanticsCallback's
    // toggle state and click action. The bottom padding is zero because the trailing spacers
    // supply that gap.
    Column(
        modifier = modifier
            .semantics(mergeDescendants = true, properties = semanticsCallback)
            .padding(
                start = LVAppDalteTiaTheme.spacings.spacing16,
                top = LVAppDalteTiaTheme.spacings.spacing24,
                end = LVAppDalteTiaTheme.spacings.spacing16,
                bottom = 0.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // As the only weighted child in the row, the title takes all the width the switch
                // leaves.
                Text(
                    text = title,
                    modifier = Modifier
                        .weight(0.8f)
                        .withTestTag("cbdtSettings_preference_text"),
                    style = LVAppDalteTiaTheme.typography.labelMMedium
                )

                // The tag id changes with the state, so tests can tell an accepted switch from a
                // denied one. Whether the switch is enabled follows isChecked, not isAccepted.
                LVSwitchLegal(
                    modifier = Modifier.withAccessibilityTag(
                        id = if (state.value == LVSwitchLegalState.ACCEPTED) "cbdtSettings_preference_button_selected" else "cbdtSettings_preference_button"
                    ),
                    state = state.value,
                    enabled = isChecked,
                    onStateChange = toggle
                )
            }

            // Only null hides the subtitle; an empty string still renders a padded Text.
            if (subtitle != null)
                Text(
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            top = LVAppDalteTiaTheme.spacings.spacing16,
                            end = LVAppDalteTiaTheme.spacings.spacing56,
                            bottom = 0.dp
                        ),
                    text = subtitle,
                    style = LVAppDalteTiaTheme.typography.bodyS,
                )

            // This spacer is always drawn, so every row ends with a spacing24 gap before any
            // disclaimer or divider.
            Spacer(modifier = Modifier.height(LVAppDalteTiaTheme.spacings.spacing24))

            // The disclaimer brings its own trailing spacer, so the divider sits the same distance
            // below it.
            if (disclaimer != null) {
                LVDisclaimer(
                    modifier = Modifier.fillMaxWidth(),
                    text = disclaimer
                )
                Spacer(modifier = Modifier.height(LVAppDalteTiaTheme.spacings.spacing24))
            }

            // The divider is drawn last, directly under the final spacer.
            if (showDivider)
                HorizontalDivider(
                    color = LVAppDalteTiaTheme.colors.sem.borderThin
                )
        }
}

/**
 * Accepted and enabled, with every optional part shown.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewPrivacyPreferenceBlockChecked() {
    LVAppDalteTiaTheme() {
        PreferenceSwitch(title = "Personalized product offers in Example Maison boutiques",
            isAccepted = true,
            isChecked = true,
            subtitle = "Personalized product offers in Example Maison boutiques",
            showDivider = true,
            disclaimer = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
            onSwitchStateChanged = {}
        )
    }
}

/**
 * Same as the checked preview, except the state starts DENIED.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewPrivacyPreferenceBlockUnchecked() {
    LVAppDalteTiaTheme() {
        PreferenceSwitch(title = "Personalized product offers in Example Maison boutiques",
            isAccepted = false,
            isChecked = true,
            subtitle = "Personalized product offers in Example Maison boutiques",
            showDivider = true,
            disclaimer = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
            onSwitchStateChanged = {}
        )
    }
}

/**
 * Switch disabled through isChecked = false; the subtitle, disclaimer and divider are all absent.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewPrivacyPreferenceBlockMinimal() {
    LVAppDalteTiaTheme() {
        PreferenceSwitch(title = "Personalized product offers in Example Maison boutiques",
            isAccepted = false,
            isChecked = false,
            subtitle = null,
            showDivider = false,
            onSwitchStateChanged = {}
        )
    }
}


// Semantics for the merged preference row, reading the live switch state.
private class StateBindingCallback(
    private val state: MutableState<LVSwitchLegalState>,
    private val onSwitchStateChanged: (Boolean) -> Unit
) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Runs when semantics are computed and reads state.value, so the description and toggle state
     * match the current switch value.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.stateDescription = if (state.value == LVSwitchLegalState.ACCEPTED) "ON" else "OFF"
        receiver.toggleableState =
            if (state.value == LVSwitchLegalState.ACCEPTED) ToggleableState.On else ToggleableState.Off
        // The accessibility click action flips the state, passes the new state and
        // returns true to report the action as handled.
        receiver.onClick(label = "Toggle state") {
            // Unlike toggle, this flips relative to the stored state.value and not to an argument.
            state.value =
                if (state.value == LVSwitchLegalState.ACCEPTED) LVSwitchLegalState.DENIED else LVSwitchLegalState.ACCEPTED
            // Reports the value just stored, the same way the switch's own callback does.
            onSwitchStateChanged(state.value == LVSwitchLegalState.ACCEPTED)
            true
        }
    }
}
