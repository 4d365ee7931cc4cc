/*
 * Draws the rows of a privacy consent screen: a title, an optional description, and either a
 * two-way legal switch or a fixed "always active" label. ConsentSwitch turns a ConsentValueUiModel
 * into a switch state that it holds itself. It flips that state on each tap and passes the result
 * up as a Boolean through onSwitchStateChanged. AlwaysActivePreference uses the same padded layout
 * with the label only. The previews wrap each case in LVAppDalteTiaTheme, because spacing, type
 * and colours all come from that theme.
 */
package com.lanteren.android.presentation.screen.privacy.components

import app.ui.remember.borderThinColor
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.ui.remember.contentSubtleColor
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVSwitchLegal
import com.lanteren.android.daltetia.ui.theme.atoms.LVSwitchLegalState
import com.lanteren.android.presentation.screen.privacy.models.ConsentValueUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * A row with no switch and no callback. Unlike ConsentSwitch, it always draws its divider, 24
 * below the subtitle, and its subtitle is required.
 */
@Composable
private fun AlwaysActivePreference(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String
){
    val defaultSpacing = LVAppDalteTiaTheme.spacings

    Column(
        modifier
            .padding(
                start = defaultSpacing.spacing16,
                top = defaultSpacing.spacing24,
                end = defaultSpacing.spacing16,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With weight 1f the title takes all the width the label leaves, which pushes the
            // label to the row's end.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .withSemanticsId("cbdtSettings_functionalPreference_text"),
                text = title,
                style = LVAppDalteTiaTheme.typography.labelMMedium
            )

            Text(
                modifier = Modifier
                    .padding(start = defaultSpacing.spacing24)
                    .withSemanticsId("cbdtSettings_alwaysActive_text"),
                text = stringResource(CoreR.string.always_active_cta),
                color = contentSubtleColor(LVAppDalteTiaTheme),
                style = LVAppDalteTiaTheme.typography.labelXSMedium
            )
        }

        // The end padding of 48 keeps the subtitle text out from under the label column.
        Text(
            modifier = Modifier
                .padding(top = defaultSpacing.spacing16, end = defaultSpacing.spacing48),
            text = subtitle,
            style = LVAppDalteTiaTheme.typography.bodyS
        )

        HorizontalDivider(
            modifier = Modifier
                .padding(top = defaultSpacing.spacing24),
            color = LVAppDalteTiaTheme.borderThinColor()
        )
    }
}

@Preview
@Composable
private fun AlwaysActivePreferencePreview() {
    // Spacings, typography and colours are read from LVAppDalteTiaTheme, so the row must be
    // composed inside it.
    LVAppDalteTiaTheme {
        AlwaysActivePreference(
            title = "Title of the preference",
            subtitle = "Lorem ipsum dolor sit amet, consectetur adipiscing elit"
        )
    }
}

/**
 * consentValue only sets the switch's starting state, and a new value resets it. checked does not
 * touch the switch. It only decides whether a divider is drawn at the bottom.
 */
@Composable
fun ConsentSwitch(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    consentValue: ConsentValueUiModel,
    checked: Boolean = false,
    onSwitchStateChanged: (Boolean) -> Unit
) {
    val defaultSpacing = LVAppDalteTiaTheme.spacings
    Column(
        modifier
            .padding(
                start = defaultSpacing.spacing16,
                top = defaultSpacing.spacing24,
                end = defaultSpacing.spacing16,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title is the only weighted child, so it fills all the width the switch or label
            // leaves, even though its weight is 0.8.
            Text(
                modifier = Modifier
                    .weight(0.8f)
                    .withSemanticsId("cbdtSettings_preference_text"),
                text = title,
                style = LVAppDalteTiaTheme.typography.labelMMedium
            )

            // The state is keyed on consentValue, so taps survive recomposition until the caller
            // passes a different value. For example, GIVEN starts as ACCEPTED and a tap makes it
            // DENIED. If the caller then passes REFUSED, the state is rebuilt as DENIED.
            val switchState = remember(consentValue) {
                mutableStateOf(
                    when (consentValue) {
                        ConsentValueUiModel.GIVEN -> LVSwitchLegalState.ACCEPTED
                        ConsentValueUiModel.REFUSED -> LVSwitchLegalState.DENIED
                        // BLANK is neither accepted nor denied. The tap handler treats any state
                        // other than ACCEPTED as a request for ACCEPTED, so the first tap from
                        // UNSET accepts.
                        ConsentValueUiModel.UNSET -> LVSwitchLegalState.BLANK
                        ConsentValueUiModel.MANDATORY -> LVSwitchLegalState.ACCEPTED
                    }
                )
            }

            // A MANDATORY consent shows a fixed label and no switch, so the user cannot change it
            // and onSwitchStateChanged is never called for it.
            if (consentValue == ConsentValueUiModel.MANDATORY) {
                Text(
                    modifier = Modifier
                        .padding(start = defaultSpacing.spacing24)
                        .withSemanticsId("cbdtSettings_alwaysActive_text"),
                    text = stringResource(CoreR.string.always_active_cta),
                    color = contentSubtleColor(LVAppDalteTiaTheme),
                    style = LVAppDalteTiaTheme.typography.labelXSMedium
                )
            } else {
                // The semantics id follows the current state, so UI tests can tell an accepted
                // switch from one that is not. The handler is remembered per switchState and
                // callback, so a new callback from the caller replaces it.
                LVSwitchLegal(
                    Modifier
                        .withSemanticsId(
                            if (switchState.value == LVSwitchLegalState.ACCEPTED)
                                "cbdtSettings_preference_button_selected"
                            else
                                "cbdtSettings_preference_button"
                        ),
                    state = switchState.value,
                    onStateChange = remember(switchState, onSwitchStateChanged) {
                        { state ->
                            // The switch reports the state it shows; a tap asks for the other one.
                            switchState.value =
                                if (state == LVSwitchLegalState.ACCEPTED) LVSwitchLegalState.DENIED else LVSwitchLegalState.ACCEPTED
                            // Reports true only when the new state is ACCEPTED. A tap from DENIED
                            // reports true, and a tap from ACCEPTED reports false.
                            onSwitchStateChanged(switchState.value == LVSwitchLegalState.ACCEPTED)
                        }
                    }
                )
            }
        }

        // With a null subtitle the text is left out, but the 24 spacer below is still drawn.
        if (subtitle != null) {
            Text(
                modifier = Modifier
                    .padding(top = defaultSpacing.spacing16, end = defaultSpacing.spacing56),
                text = subtitle,
                style = LVAppDalteTiaTheme.typography.bodyS
            )
        }

        // Keeps the same bottom gap whether or not a subtitle or divider follows.
        Spacer(modifier = Modifier.height(defaultSpacing.spacing24))

        // checked defaults to false, so callers that do not pass it get no divider.
        if (checked) {
            HorizontalDivider(
                color = LVAppDalteTiaTheme.borderThinColor()
            )
        }
    }
}

/**
 * Passes MANDATORY and leaves checked at its default, so this preview shows the always-active
 * label and no divider.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewPrivacyPreferenceBlockChecked() {
    LVAppDalteTiaTheme {
        ConsentSwitch(
            title = "Title of the preference",
            subtitle = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
            consentValue = ConsentValueUiModel.MANDATORY,
            onSwitchStateChanged = {}
        )
    }
}

/**
 * GIVEN starts the switch as ACCEPTED, so it carries the selected semantics id.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewPrivacyPreferenceBlockUnchecked() {
    LVAppDalteTiaTheme {
        ConsentSwitch(
            title = "Title of the preference",
            subtitle = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
            consentValue = ConsentValueUiModel.GIVEN,
            onSwitchStateChanged = {}
        )
    }
}

/**
 * REFUSED with no subtitle shows a denied switch under the title, followed only by the spacer.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewPrivacyPreferenceBlockMinimal() {
    LVAppDalteTiaTheme {
        ConsentSwitch(
            title = "Title of the preference",
            consentValue = ConsentValueUiModel.REFUSED,
            onSwitchStateChanged = {}
        )
    }
}
