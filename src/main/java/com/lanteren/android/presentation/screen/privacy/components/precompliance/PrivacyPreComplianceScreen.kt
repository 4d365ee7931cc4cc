/*
 * Shows the consent screen that appears before the user makes a privacy choice, with its wording
 * picked by privacyType. An outer column stacks two parts: a content area that takes all the
 * height left over, and PrivacyPreComplianceFooter, which holds the consent buttons and gets the
 * three consent callbacks. Inside the content area, a fixed header (logo and title, or a spacer)
 * sits above a body that scrolls. The only other callback, onOpenPrivacyPolicy, is reached only
 * from the CCPA link in the body.
 */
package com.lanteren.android.presentation.screen.privacy.components.precompliance

import app.ui.remember.surfaceLightColor
import android.text.method.LinkMovementMethod
import android.view.Gravity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.R
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.HtmlText
import com.lanteren.foundation.model.domain.model.privacy.PrivacyType
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.surfaceExtraLightColor
import app.ui.remember.contentIntenseColor
@Composable
fun PrivacyPreComplianceScreen(
    innerPadding: PaddingValues,
    privacyType: PrivacyType,
    statusBarPadding: Boolean,
    onAcceptAllConsents: () -> Unit,
    onAcceptNecessaryConsents: () -> Unit,
    onCustomizeConsents: () -> Unit,
    onOpenPrivacyPolicy: () -> Unit,
) {
    val theme = LVAppDalteTiaTheme
    // SpaceBetween together with the weighted inner column keeps the footer at the bottom of the
    // screen. The content area grows to fill whatever height the footer does not use.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
            .navigationBarsPadding()
            .background(surfaceExtraLightColor(theme)),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) lets this column take every bit of height the footer leaves, so a long body
        // scrolls inside it and does not push the footer off screen. statusBarPadding is handed to
        // conditional together with a status bar inset modifier.
        Column(
            modifier = Modifier
                .background(theme.surfaceLightColor())
                .conditional(statusBarPadding) {
                    Modifier.statusBarsPadding()
                }
                .padding(horizontal = theme.spacings.spacing16)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The header varies by type. CCPA and GDPR each show the logo and a title. Every other
            // type, which covers PIPL and NONE, gets only a fixed-height spacer.
            when (privacyType) {
                PrivacyType.CCPA -> {
                    // The two chained paddings add together. The logo ends up with spacing24 below
                    // it and spacing24 + spacing24 above it, which is more than GDPR's single
                    // spacing40 top padding.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_lv_logo),
                        contentDescription = "Louis Vuitton icon",
                        tint = contentIntenseColor(theme),
                        modifier = Modifier
                            .padding(vertical = theme.spacings.spacing24)
                            .padding(top = theme.spacings.spacing24)
                            .size(theme.dimens.dimens52)
                            .align(Alignment.CenterHorizontally)
                            .withSemanticsId(id = "cbdt_lvLogo_image"),
                    )
                    Text(
                        text = stringResource(CoreR.string.mylv_myprofile_settingsbrick_title),
                        style = theme.typography.headingM,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(bottom = theme.spacings.spacing24)
                            .withSemanticsId(id = "cbdt_title_text"),
                    )
                }

                PrivacyType.GDPR -> {
                    // This icon and title reuse the same semantics id strings as the CCPA branch,
                    // so the header can be looked up by one id whatever the type.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_lv_logo),
                        contentDescription = "Louis Vuitton icon",
                        tint = contentIntenseColor(theme),
                        modifier = Modifier
                            .padding(top = theme.spacings.spacing40)
                            .size(theme.dimens.dimens52)
                            .align(Alignment.CenterHorizontally)
                            .withSemanticsId(id = "cbdt_lvLogo_image"),
                    )
                    Text(
                        text = stringResource(CoreR.string.gdpr_overview_title),
                        style = theme.typography.headingM,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = theme.spacings.spacing40)
                            .withSemanticsId(id = "cbdt_title_text"),
                        textAlign = TextAlign.Center,
                    )
                }

                else -> Spacer(Modifier.height(theme.dimens.dimens171))
            }
            // Only this inner column scrolls. The header above it stays fixed while the body text
            // scrolls beneath it.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start,
            ) {
                // The body also varies by type. For NONE nothing is added, so the screen shows
                // only the header spacer and the footer.
                when (privacyType) {
                    PrivacyType.CCPA -> {
                        val tagLinkCcpa = "privacyPolicy"
                        val textCcpa: String = stringResource(CoreR.string.ccpa_body_text)
                        val linkedText = stringResource(CoreR.string.ccpa_body_text_link)
                        // Only the first occurrence of the link phrase is found. For example, with
                        // body text "Read our Privacy Policy." and link text "Privacy Policy",
                        // linkStart is 9 and linkEnd is 23.
                        val linkStart = textCcpa.indexOf(linkedText)
                        val linkEnd = linkStart + linkedText.length
                        // Underline the policy link and tag it so a click on it can be detected
                        val annotatedCcpaText = buildAnnotatedString {
                            append(textCcpa)
                            // This guard drops the styling when the phrase is missing or empty. If
                            // the phrase is missing, indexOf gives -1 and the first check fails.
                            // If linkedText is empty, indexOf gives 0, linkEnd is also 0, and the
                            // last check fails. In both cases the text is shown plain and cannot
                            // be clicked.
                            if (linkStart >= 0 && linkEnd <= textCcpa.length && linkStart < linkEnd) {
                                addStyle(
                                    style = SpanStyle(textDecoration = TextDecoration.Underline),
                                    start = linkStart,
                                    end = linkEnd,
                                )
                                // The tag "link" is the key that the click handler below searches
                                // for. The annotation value itself is never read back.
                                addStringAnnotation(
                                    tag = "link",
                                    annotation = tagLinkCcpa,
                                    start = linkStart,
                                    end = linkEnd,
                                )
                            }
                        }
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Text(
                                text = stringResource(CoreR.string.ccpa_subtitle),
                                style = theme.typography.headingS,
                                modifier = Modifier
                                    .padding(bottom = theme.spacings.spacing8)
                                    .withSemanticsId(id = "cbdt_subtitle_text"),
                            )

                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top,
                            ) {
                                // A tap is turned into a character offset. Only taps whose offset
                                // falls inside the annotated range match a "link" annotation and
                                // call onOpenPrivacyPolicy. Taps anywhere else in the paragraph do
                                // nothing.
                                ClickableText(
                                    text = annotatedCcpaText,
                                    style = theme.typography.bodyS,
                                    modifier = Modifier
                                        .padding(top = theme.spacings.spacing8)
                                        .withSemanticsId(id = "cbdtSettings_description_text"),
                                    onClick = { offset ->
                                        annotatedCcpaText
                                            .getStringAnnotations(tag = "link", start = offset, end = offset)
                                            .firstOrNull()
                                            ?.let { onOpenPrivacyPolicy() }
                                    },
                                )
                            }
                        }
                    }

                    PrivacyType.GDPR -> {
                        Text(
                            text = stringResource(CoreR.string.gdpr_welcome_description),
                            style = theme.typography.labelMRegular,
                            modifier = Modifier
                                .padding(top = theme.spacings.spacing40)
                                .withSemanticsId(id = "cbdt_description_text"),
                        )
                    }

                    PrivacyType.PIPL -> {
                        // The PIPL body is rendered from an HTML string resource.
                        // LinkMovementMethod is passed so that links inside that HTML can respond
                        // to touches. Gravity.CENTER is the Android view gravity used for this
                        // text.
                        HtmlText(
                            html = stringResource(CoreR.string.cn_third_party_legal_easy_form_text),
                            style = theme.typography.bodyS,
                            movementMethod = LinkMovementMethod.getInstance(),
                            gravity = Gravity.CENTER,
                        )
                    }

                    PrivacyType.NONE -> {}
                }
            }
        }

        // The footer receives the same privacyType, so its buttons can follow the type.
        // onOpenPrivacyPolicy is not passed here.
        PrivacyPreComplianceFooter(
            type = privacyType,
            onAcceptAllConsents = onAcceptAllConsents,
            onAcceptNecessaryConsents = onAcceptNecessaryConsents,
            onCustomizeConsents = onCustomizeConsents,
        )
    }
}

/**
 * Each preview renders the screen for one fixed type, with no window insets, no status bar padding
 * and callbacks that do nothing.
 */
@Preview
@Composable
private fun PrivacyCcpaPreComplianceScreenPreview() {
    // The screen reads LVAppDalteTiaTheme for colors, spacing and typography, so each preview
    // wraps it in that theme.
    LVAppDalteTiaTheme {
        PrivacyPreComplianceScreen(
            innerPadding = PaddingValues(),
            privacyType = PrivacyType.CCPA,
            statusBarPadding = false,
            onAcceptAllConsents = {},
            onAcceptNecessaryConsents = {},
            onCustomizeConsents = {},
            onOpenPrivacyPolicy = {},
        )
    }
}

/**
 * This preview shows the GDPR layout: the header title with a single description paragraph below
 * it.
 */
@Preview
@Composable
private fun PrivacyGdprPreComplianceScreenPreview() {
    LVAppDalteTiaTheme {
        PrivacyPreComplianceScreen(
            innerPadding = PaddingValues(),
            privacyType = PrivacyType.GDPR,
            statusBarPadding = false,
            onAcceptAllConsents = {},
            onAcceptNecessaryConsents = {},
            onCustomizeConsents = {},
            onOpenPrivacyPolicy = {},
        )
    }
}

/**
 * This preview shows the PIPL layout: the spacer header followed by the HTML body.
 */
@Preview
@Composable
private fun PrivacyPiplPreComplianceScreenPreview() {
    LVAppDalteTiaTheme {
        PrivacyPreComplianceScreen(
            innerPadding = PaddingValues(),
            privacyType = PrivacyType.PIPL,
            statusBarPadding = false,
            onAcceptAllConsents = {},
            onAcceptNecessaryConsents = {},
            onCustomizeConsents = {},
            onOpenPrivacyPolicy = {},
        )
    }
}
