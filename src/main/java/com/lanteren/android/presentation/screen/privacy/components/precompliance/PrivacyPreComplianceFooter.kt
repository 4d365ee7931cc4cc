/*
 * Draws the consent action buttons in a column on an extra-light surface with 16 horizontal
 * padding. It picks labels, order and styles by PrivacyType. PIPL shows one primary button
 * followed by two secondary ones, in the order accept-all, customize, necessary-only. Every other
 * type shows two primary buttons and then one secondary, in the order accept-all, necessary-only,
 * customize. The footer holds no state of its own, and each button just invokes the callback
 * supplied by the caller.
 */
package com.lanteren.android.presentation.screen.privacy.components.precompliance

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.foundation.model.domain.model.privacy.PrivacyType
import com.lanteren.foundation.resources.phrase.CoreR

import app.ui.remember.surfaceExtraLightColor
/**
 * Footer section for the precompliance consent screen.
 *
 * Displays action buttons - "Accept All", "Reject All", "Customize".
 */
@Composable
fun PrivacyPreComplianceFooter(
    type: PrivacyType,
    onAcceptAllConsents: () -> Unit,
    onAcceptNecessaryConsents: () -> Unit,
    onCustomizeConsents: () -> Unit,
) {
    // Read once and used for the background color, the spacings and the primary and secondary
    // button configurations below.
    val dalteTia = LVAppDalteTiaTheme
    Column(
        modifier =
            Modifier
                .background(surfaceExtraLightColor(dalteTia))
                .padding(horizontal = dalteTia.spacings.spacing16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only PIPL gets its own branch. Any other PrivacyType value, including one added later,
        // falls through to the else layout.
        when (type) {
            // Every button here has 8 vertical padding on both sides, so neighbouring buttons sit
            // 8+8 = 16 apart and the outer edges get 8.
            PrivacyType.PIPL -> {
                LVButton(
                    onClick = onAcceptAllConsents,
                    configuration = dalteTia.buttons.primary,
                    modifier =
                        Modifier
                            .padding(vertical = dalteTia.spacings.spacing8)
                            .fillMaxWidth()
                            .withSemanticsId("cbdt_acceptAll_button"),
                    text = stringResource(CoreR.string.cn_third_party_legal_easy_form_accept_all),
                )
                // Wired to the customize callback with the set-preferences label, so in this
                // branch customize comes second.
                LVButton(
                    onClick = onCustomizeConsents,
                    configuration = dalteTia.buttons.secondary,
                    modifier =
                        Modifier
                            .padding(vertical = dalteTia.spacings.spacing8)
                            .fillMaxWidth()
                            .withSemanticsId("cbdt_rejectAll_button"),
                    text = stringResource(CoreR.string.cn_third_party_legal_easy_form_set_preferences),
                )
                // The necessary-only action comes last in the PIPL branch and uses the secondary
                // style, unlike the else branch.
                LVButton(
                    onClick = onAcceptNecessaryConsents,
                    configuration = dalteTia.buttons.secondary,
                    modifier =
                        Modifier
                            .padding(vertical = dalteTia.spacings.spacing8)
                            .fillMaxWidth()
                            .withSemanticsId("cbdtSettings_customize_button"),
                    text = stringResource(CoreR.string.cn_third_party_legal_easy_form_reject_all),
                )
            }

            else -> {
                // Each button in this branch has only top padding of 16, which gives 16 above the
                // first button and 16 between each pair.
                LVButton(
                    onClick = onAcceptAllConsents,
                    configuration = dalteTia.buttons.primary,
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(top = dalteTia.spacings.spacing16)
                            .withSemanticsId("cbdt_acceptAll_button"),
                    text = stringResource(CoreR.string.consent_accept_all_cta),
                )
                // This uses the primary configuration, the same as accept-all, whereas the PIPL
                // branch styles its necessary-only button as secondary.
                LVButton(
                    onClick = onAcceptNecessaryConsents,
                    configuration = dalteTia.buttons.primary,
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(top = dalteTia.spacings.spacing16)
                            .withSemanticsId("cbdt_rejectAll_button"),
                    text = stringResource(CoreR.string.consent_reject_all_cta),
                )
                // Only this last button adds bottom padding of 16, closing the column with the
                // same 16 gap used above and between the buttons.
                LVButton(
                    onClick = onCustomizeConsents,
                    configuration = dalteTia.buttons.secondary,
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(top = dalteTia.spacings.spacing16, bottom = dalteTia.spacings.spacing16)
                            .withSemanticsId("cbdtSettings_customize_button"),
                    text = stringResource(CoreR.string.gdpr_personalize_cookie_cta),
                )
            }
        }
    }
}
