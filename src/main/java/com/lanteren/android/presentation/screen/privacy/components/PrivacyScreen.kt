/*
 * Builds the privacy consent screen from state and callbacks passed in by the caller, and keeps no
 * state of its own apart from the scroll position. A scrolling area holds a header chosen by the
 * privacy type, the accept-all and reject actions, a divider and one switch per consent model. The
 * save button and the policy link stay fixed below that area. Each consent model is matched by its
 * subtype, and the privacy type picks its title and description, so one model shows different text
 * under PIPL, GDPR or CCPA. Switch changes, saving, accept-all, reject and the policy link all
 * report back through the callbacks.
 */
package com.lanteren.android.presentation.screen.privacy.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import app.ui.remember.borderThinColor
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.presentation.compose.components.LVTopShadow
import com.lanteren.android.presentation.screen.privacy.components.headers.CcpaPrivacyHeader
import com.lanteren.android.presentation.screen.privacy.components.headers.GdprPrivacyHeader
import com.lanteren.android.presentation.screen.privacy.components.headers.PiplPrivacyHeader
import com.lanteren.android.presentation.screen.privacy.models.ConsentUiModel
import com.lanteren.foundation.model.domain.model.privacy.PrivacyType
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Privacy consent screen: a scrollable header and consent list, followed by
 * the save button and the privacy policy link.
 */
@Composable
fun PrivacyScreen(
    contentPadding: PaddingValues,
    consentType: PrivacyType,
    consentList: List<ConsentUiModel>,
    showChatConsent: Boolean,
    showPiplHeader: Boolean,
    showAccessApp: Boolean,
    acceptEnabled: Boolean,
    updateConsentValue: (ConsentUiModel, Boolean) -> Unit,
    acceptAllConsents: () -> Unit,
    rejectConsents: () -> Unit,
    openPrivacyPolicy: () -> Unit,
    onSaveConsent: () -> Unit,
) {
    // Splits the space inside contentPadding into the scrolling part and the fixed bottom panel.
    // The Column measures the unweighted panel first, then gives what is left to the weighted Box.
    Column(modifier = Modifier.padding(contentPadding)) {
        // weight(1f) gives the Box all the height the bottom panel leaves, so the button and link
        // stay on screen however long the list grows. Without the weight, fillMaxSize would take
        // the whole height and leave no room for the panel.
        Box(Modifier.fillMaxSize().weight(1f)) {
            // Header, actions, divider and switches scroll together. rememberScrollState keeps the
            // scroll offset across recompositions, such as the one after a switch is toggled.
            Column(
                modifier = Modifier.align(Alignment.TopCenter).verticalScroll(rememberScrollState())
            ) {
                // Picks the header for the privacy type. PIPL also receives the showPiplHeader
                // flag, and NONE draws no header, so the actions come first.
                when (consentType) {
                    PrivacyType.CCPA -> CcpaPrivacyHeader()
                    PrivacyType.PIPL -> PiplPrivacyHeader(showPiplHeader)
                    PrivacyType.GDPR -> GdprPrivacyHeader()
                    PrivacyType.NONE -> Unit
                }
                // The accept-all and reject callbacks go straight to PrivacyCtas. It sits inside
                // the scroll area, so it scrolls away together with the header.
                PrivacyCtas(Modifier, acceptAllConsents, rejectConsents)

                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16),
                    color = LVAppDalteTiaTheme.borderThinColor
                )

                // Entries render in list order. With an empty list, only the header, actions and
                // divider appear, as in the preview. Each branch looks up strings only for the
                // current type. Where both strings come out empty, the switch is still emitted
                // with blank text, as for TelbeRia outside PIPL or Social under PIPL.
                consentList.forEachIndexed { index, model ->
                    when (model) {
                        is ConsentUiModel.TelbeRiaConsentUiModel -> {
                            // TelbeRia consent has text only under PIPL. GDPR, CCPA and NONE all
                            // give an empty title and description.
                            val privacyTitle = when (consentType) {
                                PrivacyType.PIPL -> stringResource(CoreR.string.cn_third_party_legal_paragraph_4_title)
                                PrivacyType.GDPR -> ""
                                PrivacyType.CCPA -> ""
                                PrivacyType.NONE -> ""
                            }

                            val privacyContent = when (consentType) {
                                PrivacyType.PIPL -> stringResource(CoreR.string.cn_third_party_legal_paragraph_4_text)
                                PrivacyType.GDPR -> ""
                                PrivacyType.CCPA -> ""
                                PrivacyType.NONE -> ""
                            }
                            // remember, keyed on updateConsentValue and model, reuses the same
                            // lambda until either key changes by equality, so ConsentSwitch gets a
                            // stable callback. The lambda reports the toggled value together with
                            // the model it captured.
                            ConsentSwitch(
                                title = privacyTitle,
                                subtitle = privacyContent,
                                consentValue = model.consentValue,
                                onSwitchStateChanged = remember(updateConsentValue, model) {
                                    { value -> updateConsentValue(model, value) }
                                }
                            )
                        }

                        is ConsentUiModel.FunctionalConsentUiModel -> {
                            // Functional, Analytics and Customisation map to PIPL paragraphs 1, 2
                            // and 3, while TelbeRia maps to paragraph 4. GDPR and CCPA share the
                            // same gdpr strings, and else covers only NONE, which gives empty
                            // text.
                            val privacyTitle = when (consentType) {
                                PrivacyType.PIPL -> stringResource(CoreR.string.cn_third_party_legal_paragraph_1_title)
                                PrivacyType.GDPR -> stringResource(CoreR.string.gdpr_functional_trackers)
                                PrivacyType.CCPA -> stringResource(CoreR.string.gdpr_functional_trackers)

                                else -> ""
                            }

                            val privacyContent = when (consentType) {
                                PrivacyType.PIPL -> stringResource(CoreR.string.cn_third_party_legal_paragraph_1_text)
                                PrivacyType.GDPR -> stringResource(CoreR.string.gdpr_functional_trackers_desc)
                                PrivacyType.CCPA -> stringResource(CoreR.string.gdpr_functional_trackers_desc)
                                else -> ""
                            }
                            ConsentSwitch(
                                title = privacyTitle,
                                subtitle = privacyContent,
                                consentValue = model.consentValue,
                                onSwitchStateChanged = remember(updateConsentValue, model) {
                                    { value -> updateConsentValue(model, value) }
                                }
                            )
                        }

                        is ConsentUiModel.AnalyticsConsentUiModel -> {
                            // Follows the functional entry's pattern. For example, consentType
                            // CCPA resolves gdpr_analytics_trackers and its _desc string, exactly
                            // as GDPR does.
                            val privacyTitle = when (consentType) {
                                PrivacyType.PIPL -> stringResource(CoreR.string.cn_third_party_legal_paragraph_2_title)
                                PrivacyType.GDPR -> stringResource(CoreR.string.gdpr_analytics_trackers)
                                PrivacyType.CCPA -> stringResource(CoreR.string.gdpr_analytics_trackers)
                                else -> ""
                            }
                            val privacyContent = when (consentType) {
                                PrivacyType.PIPL -> stringResource(CoreR.string.cn_third_party_legal_paragraph_2_text)
                                PrivacyType.GDPR -> stringResource(CoreR.string.gdpr_analytics_trackers_desc)
                                PrivacyType.CCPA -> stringResource(CoreR.string.gdpr_analytics_trackers_desc)
                                else -> ""
                            }
                            ConsentSwitch(
                                title = privacyTitle,
                                subtitle = privacyContent,
                                consentValue = model.consentValue,
                                onSwitchStateChanged = remember(updateConsentValue, model) {
                                    { value -> updateConsentValue(model, value) }
                                }
                            )
                        }

                        is ConsentUiModel.SocialConsentUiModel -> {
                            // Social has no PIPL text, so under PIPL its switch shows an empty
                            // title and description but stays in the list and still reports
                            // changes.
                            val privacyTitle = when (consentType) {
                                PrivacyType.PIPL -> ""
                                PrivacyType.GDPR -> stringResource(CoreR.string.gdpr_social_trackers)
                                PrivacyType.CCPA -> stringResource(CoreR.string.gdpr_social_trackers)
                                else -> ""
                            }
                            val privacyContent = when (consentType) {
                                PrivacyType.PIPL -> ""
                                PrivacyType.GDPR -> stringResource(CoreR.string.gdpr_social_trackers_desc)
                                PrivacyType.CCPA -> stringResource(CoreR.string.gdpr_social_trackers_desc)
                                else -> ""
                            }
                            ConsentSwitch(
                                title = privacyTitle,
                                subtitle = privacyContent,
                                consentValue = model.consentValue,
                                onSwitchStateChanged = remember(updateConsentValue, model) {
                                    { value -> updateConsentValue(model, value) }
                                }
                            )
                        }

                        is ConsentUiModel.CustomisationConsentUiModel -> {
                            // Customisation uses PIPL paragraph 3; the GDPR, CCPA and NONE
                            // branches mirror the functional entry.
                            val privacyTitle = when (consentType) {
                                PrivacyType.PIPL -> stringResource(CoreR.string.cn_third_party_legal_paragraph_3_title)
                                PrivacyType.GDPR -> stringResource(CoreR.string.gdpr_customisation_trackers)
                                PrivacyType.CCPA -> stringResource(CoreR.string.gdpr_customisation_trackers)
                                else -> ""
                            }
                            val privacyContent = when (consentType) {
                                PrivacyType.PIPL -> stringResource(CoreR.string.cn_third_party_legal_paragraph_3_text)
                                PrivacyType.GDPR -> stringResource(CoreR.string.gdpr_customisation_trackers_desc)
                                PrivacyType.CCPA -> stringResource(CoreR.string.gdpr_customisation_trackers_desc)
                                else -> ""
                            }
                            ConsentSwitch(
                                title = privacyTitle,
                                subtitle = privacyContent,
                                consentValue = model.consentValue,
                                onSwitchStateChanged = remember(updateConsentValue, model) {
                                    { value -> updateConsentValue(model, value) }
                                }
                            )
                        }

                        is ConsentUiModel.ChatConsentUiModel -> {
                            // When showChatConsent is false, the chat entry emits nothing, so its
                            // value cannot be changed on this screen even though it is in
                            // consentList. Under PIPL it gets empty text, like Social.
                            if (showChatConsent) {
                                val privacyTitle = when (consentType) {
                                    PrivacyType.PIPL -> ""
                                    PrivacyType.GDPR -> stringResource(CoreR.string.gdpr_chat_trackers)
                                    PrivacyType.CCPA -> stringResource(CoreR.string.gdpr_chat_trackers)
                                    else -> ""
                                }
                                val privacyContent = when (consentType) {
                                    PrivacyType.PIPL -> ""
                                    PrivacyType.GDPR -> stringResource(CoreR.string.gdpr_chat_trackers_desc)
                                    PrivacyType.CCPA -> stringResource(CoreR.string.gdpr_chat_trackers_desc)
                                    else -> ""
                                }
                                ConsentSwitch(
                                    title = privacyTitle,
                                    subtitle = privacyContent,
                                    consentValue = model.consentValue,
                                    onSwitchStateChanged = remember(updateConsentValue, model) {
                                        { value -> updateConsentValue(model, value) }
                                    }
                                )
                            }
                        }
                    }
                }
            }
            // Drawn after the scrolling Column inside the Box, so it lies over the bottom edge of
            // the list, just above the fixed panel.
            LVTopShadow(modifier = Modifier.align(Alignment.BottomCenter))
        }
        // This panel sits outside the scroll area and spans the full width on the surface colour,
        // so the save button stays reachable at any scroll position.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(LVAppDalteTiaTheme.surfaceExtraLightColor)
        ) {
            // Saving only calls onSaveConsent, since the switch values were already sent one at a
            // time through updateConsentValue. acceptEnabled alone decides whether the button can
            // be pressed. The semantics id is a fixed string, so anything that finds the button by
            // it depends on the string staying unchanged.
            LVButton(
                Modifier
                    .fillMaxWidth()
                    .padding(LVAppDalteTiaTheme.spacings.spacing16)
                    .withSemanticsId("cbdtSettings_accept_button"),
                LVAppDalteTiaTheme.buttons.primary,
                stringResource(
                    if (showAccessApp) {
                        // When showAccessApp is true the button shows the access-app label,
                        // otherwise the generic save label; either way it triggers onSaveConsent.
                        CoreR.string.gdpr_access_app
                    } else {
                        CoreR.string.save
                    }
                ),
                enabled = acceptEnabled,
                onClick = onSaveConsent,
            )

            // Zero top padding keeps the link close to the button, whose own spacing16 padding
            // already separates them, and the larger bottom spacing closes off the panel. align
            // centres the link inside the panel Column.
            LVLinkPrimary(
                text = stringResource(CoreR.string.gdpr_privacy_policy),
                onClick = openPrivacyPolicy,
                modifier = Modifier.Companion
                    .padding(
                        start = LVAppDalteTiaTheme.spacings.spacing16,
                        top = 0.dp,
                        end = LVAppDalteTiaTheme.spacings.spacing16,
                        bottom = LVAppDalteTiaTheme.spacings.spacing24
                    )
                    .align(Alignment.Companion.CenterHorizontally)
                    .withSemanticsId("cbdtSettings_privacyPolicy_button"),
            )
        }
    }
}

/**
 * Previews the GDPR layout with no consents: it shows the GDPR header, the actions, the divider
 * and the save panel, and every callback does nothing.
 */
@Preview
@Composable
private fun PrivacyScreenPreview() {
    // The theme wrapper is needed because the screen reads its spacings, colours and button style
    // from LVAppDalteTiaTheme.
    LVAppDalteTiaTheme {
        PrivacyScreen(
            contentPadding = PaddingValues(),
            consentType = PrivacyType.GDPR,
            consentList = emptyList(),
            showChatConsent = true,
            showPiplHeader = false,
            showAccessApp = false,
            acceptEnabled = true,
            updateConsentValue = { _, _ -> },
            acceptAllConsents = {},
            rejectConsents = {},
            openPrivacyPolicy = {},
            onSaveConsent = {}
        )
    }
}
