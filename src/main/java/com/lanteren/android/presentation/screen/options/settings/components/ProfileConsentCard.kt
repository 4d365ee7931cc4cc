/*
 * Draws a settings card that sums up the user's consent choices under one privacy regime.
 * ProfileConsentCard walks consentList in order. For each consent kind it picks a title from
 * consentType and draws a ProfileSettingRow whose enabled flag comes from the item's value. It
 * then adds accept-all, reject-all and customise buttons that call back to the caller. For
 * PrivacyType.CCPA it first draws CcpaProfileConsentHeader, an expandable explanation block that
 * keeps its own expanded flag and sends taps on its underlined link span to openPrivacyPolicy. The
 * card keeps no consent state of its own, and every choice leaves through the callbacks.
 */
package com.lanteren.android.presentation.screen.options.settings.components

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.presentation.screen.privacy.models.ConsentUiModel
import com.lanteren.android.presentation.screen.privacy.models.ConsentValueUiModel
import app.ui.remember.clipRadius4Modifier
import com.lanteren.foundation.model.domain.model.privacy.PrivacyType
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Draws a fixed subtitle and then a body that switches between a five-line collapsed view and a
 * full view. onClick fires only from the link span in the full view. The read-more and read-less
 * links only flip the local expanded flag.
 */
@Composable
private fun CcpaProfileConsentHeader(
    onClick:()->Unit
){
    // The header starts collapsed. The flag lives only as long as this header stays composed,
    // because remember keeps nothing once the header leaves composition or the activity is
    // recreated.
    val expanded = remember { mutableStateOf(false) }
    // Tween duration in milliseconds for the size animation below. It is a constant, so remember
    // only keeps the same value across recompositions.
    val animationDuration = remember { 100 }
    // The subtitle sits outside the animated Column, so it never moves during the expand or
    // collapse animation. Its top padding of spacing16 is the only top spacing the card gets.
    val ccs = stringResource(CoreR.string.ccpa_subtitle)
    Text(
        modifier = Modifier
            .padding(top = LVAppDalteTiaTheme.spacings.spacing16)
            .withSemanticsId("contactPrivacySettings_yourPrivacySettingDescription_text"),
        text = ccs,
        style = LVAppDalteTiaTheme.typography.labelMMedium
    )
    // animateContentSize animates the height change when the body swaps between the clipped text
    // and the full text plus link.
    Column(
        modifier = Modifier
            .animateContentSize(animationSpec = tween(animationDuration)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        // The full body and the link phrase both come from resources. The link phrase must appear
        // inside the body for the span indices below to land on it.
        val text = stringResource(CoreR.string.ccpa_body_text)
        val readMoreText = stringResource(CoreR.string.ccpa_body_text_link)
        // indexOf finds the first occurrence, and endIndex is exclusive. For example, a
        // 10-character link phrase starting at offset 30 gives the span 30 until 40.
        val startIndex = text.indexOf(readMoreText)
        val endIndex = startIndex + readMoreText.length
        // remember has no keys, so the string and its span indices are built from the values read
        // at first composition and reused on every later recomposition.
        val annotated = remember {
            buildAnnotatedString {
                append(text)

                // The underline covers exactly the same range as the annotation, so the part that
                // looks like a link is also the part that reacts to taps.
                addStyle(
                    style = SpanStyle(
                        textDecoration = TextDecoration.Underline
                    ),
                    start = startIndex,
                    end = endIndex
                )
                // The click handler looks up annotations by the tag "link" only. The
                // "privacyPolicy" value is never read, so only the presence of an annotation at
                // the offset matters.
                addStringAnnotation(
                    tag = "link",
                    annotation = "privacyPolicy",
                    start = startIndex,
                    end = endIndex
                )
            }
        }
        // Only the expanded branch uses the annotated, clickable text. The collapsed branch shows
        // plain text, so the privacy link can be tapped only after the user expands the body.
        if(expanded.value){
            // ClickableText reports the character offset under the tap. Querying the range
            // offset..offset returns annotations that cover that single character.
            ClickableText(
                text = annotated,
                modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing8),
                style = LVAppDalteTiaTheme.typography.bodyS,
                onClick = { offset ->
                    // Only a click on the annotated link span opens the privacy policy
                    annotated.getStringAnnotations(tag = "link", start = offset, end = offset)
                        .firstOrNull()?.let { onClick() }
                }
            )
            // Read-less sits under the full body and has its own semantics id, so UI tests can
            // tell it apart from read-more.
            val readLess = stringResource(CoreR.string.ccpa_read_less)
            LVLinkPrimary(
                modifier = Modifier
                    .padding(top = LVAppDalteTiaTheme.spacings.spacing8)
                    .withSemanticsId("contactPrivacySettings_yourPrivacySettingReadLess_button"),
                text = readLess,
                onClick = fun() {
                    // Clearing the flag recomposes the header into the collapsed branch, and
                    // animateContentSize shrinks the Column over the 100 ms tween.
                    expanded.value = false
                }
            )
        }
        else{
            // The collapsed branch reads the body resource again into a local that shadows the
            // outer text. It is drawn as plain Text without the underline span.
            val text = stringResource(CoreR.string.ccpa_body_text)
            // maxLines = 5 clips the body; no overflow mode is set here.
            Text(
                modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing8),
                text = text,
                style = LVAppDalteTiaTheme.typography.bodyS,
                maxLines = 5
            )
            // Read-more is the only way to reach the expanded view, since the clipped text itself
            // has no click handler.
            val readMore = stringResource(CoreR.string.ccpa_read_more)
            LVLinkPrimary(
                modifier = Modifier
                    .padding(top = LVAppDalteTiaTheme.spacings.spacing8)
                    .withSemanticsId("contactPrivacySettings_yourPrivacySettingReadMore_button"),
                text = readMore,
                onClick = fun() {
                    // Setting the flag recomposes into the expanded branch, and the Column grows
                    // over the same tween.
                    expanded.value = true
                }
            )
        }
    }
}

/**
 * Rows follow the order of consentList, and each item gives at most one row. A consent kind
 * missing from the list gets no row, and a repeated item gives repeated rows. With an empty list
 * the card shows only the CCPA header, if any, and the three buttons.
 */
@Composable
fun ProfileConsentCard(modifier: Modifier = Modifier, consentList: List<ConsentUiModel>, consentType: PrivacyType,lucieLabState: Boolean, acceptAllConsent: () -> Unit, rejectAllConsent: () -> Unit, onEditPrivacySettingsClicked: () -> Unit, openPrivacyPolicy : ()->Unit
){
    // Local alias for the theme object. Every spacing, colour and button style below is read
    // through it.
    val linvaDalteTiaTheme = LVAppDalteTiaTheme
    // The caller's modifier is widened to full width and passed through clipRadius4Modifier before
    // background and padding are added. The card has horizontal and bottom padding of spacing16
    // but no top padding.
    Column(
        modifier = linvaDalteTiaTheme.clipRadius4Modifier(modifier.fillMaxWidth())
            .background(linvaDalteTiaTheme.colors.sem.surfaceExtraLight)
            .padding(horizontal = linvaDalteTiaTheme.spacings.spacing16)
            .padding(bottom = linvaDalteTiaTheme.spacings.spacing16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only CCPA draws the header. openPrivacyPolicy is used nowhere else, so for the other
        // regimes it is never called.
        if(consentType==PrivacyType.CCPA){
            CcpaProfileConsentHeader(onClick = openPrivacyPolicy)
        }
        // Each consent subtype has its own when over PIPL, GDPR, CCPA and NONE. Adding a
        // PrivacyType value needs a new branch in every one of these blocks.
        consentList.forEachIndexed{ index, consentItem ->
            when (consentItem) {
                is ConsentUiModel.FunctionalConsentUiModel -> {
                    // Functional row: PIPL uses its own paragraph-1 title, while GDPR and CCPA
                    // share the gdpr_functional_trackers string.
                    when(consentType){
                        PrivacyType.PIPL->{
                            val title = stringResource(CoreR.string.cn_third_party_legal_paragraph_1_title)
                            // The same semantics id is used for all four regimes, so tests find
                            // the functional row by id whichever regime is active.
                            ProfileSettingRow(modifier= Modifier
                                .withSemanticsId("contactPrivacySettings_yourPrivacySettingFuncSettings_text")
                                ,text = title, enabled = consentItem.value.toBoolean())
                        }
                        PrivacyType.GDPR->{
                            val title = stringResource(CoreR.string.gdpr_functional_trackers)
                            ProfileSettingRow(modifier= Modifier
                                .withSemanticsId("contactPrivacySettings_yourPrivacySettingFuncSettings_text")
                                ,text = title, enabled = consentItem.value.toBoolean())
                        }
                        PrivacyType.CCPA-> {
                            val title = stringResource(CoreR.string.gdpr_functional_trackers)
                            ProfileSettingRow(modifier= Modifier
                                .withSemanticsId("contactPrivacySettings_yourPrivacySettingFuncSettings_text")
                                ,text = title, enabled = consentItem.value.toBoolean())
                        }
                        // NONE still draws the row, with an empty title, so the enabled state
                        // shows even without a label.
                        PrivacyType.NONE->{
                            val title =""
                            ProfileSettingRow(modifier= Modifier
                                .withSemanticsId("contactPrivacySettings_yourPrivacySettingFuncSettings_text")
                                ,text = title, enabled = consentItem.value.toBoolean())
                        }
                    }
                }
                is ConsentUiModel.AnalyticsConsentUiModel -> {
                    // Analytics row: PIPL uses its paragraph-2 title, and GDPR and CCPA share
                    // gdpr_analytics_trackers. NONE again gets an empty title.
                    when(consentType){
                        PrivacyType.PIPL->{
                            val title =stringResource(CoreR.string.cn_third_party_legal_paragraph_2_title)
                            ProfileSettingRow(modifier= Modifier
                                .withSemanticsId("contactPrivacySettings_yourPrivacySettingStaticSettings_text")
                                ,text = title, enabled = consentItem.value.toBoolean())
                        }
                        PrivacyType.GDPR->{
                            val title =stringResource(CoreR.string.gdpr_analytics_trackers)
                            ProfileSettingRow(modifier= Modifier
                                .withSemanticsId("contactPrivacySettings_yourPrivacySettingStaticSettings_text")
                                ,text = title, enabled = consentItem.value.toBoolean())
                        }
                        PrivacyType.CCPA-> {
                            val title =stringResource(CoreR.string.gdpr_analytics_trackers)
                            ProfileSettingRow(modifier= Modifier
                                .withSemanticsId("contactPrivacySettings_yourPrivacySettingStaticSettings_text")
                                ,text = title, enabled = consentItem.value.toBoolean())
                        }
                        PrivacyType.NONE->{
                            val title =""
                            ProfileSettingRow(modifier= Modifier
                                .withSemanticsId("contactPrivacySettings_yourPrivacySettingStaticSettings_text")
                                ,text = title, enabled = consentItem.value.toBoolean())
                        }
                    }                }
                is ConsentUiModel.CustomisationConsentUiModel -> {
                    // Customisation row: PIPL uses its paragraph-3 title, and GDPR and CCPA share
                    // gdpr_customisation_trackers.
                    when(consentType){
                        PrivacyType.PIPL->{
                            val title =stringResource(CoreR.string.cn_third_party_legal_paragraph_3_title)
                            ProfileSettingRow(modifier= Modifier
                                .withSemanticsId("contactPrivacySettings_yourPrivacySettingPersonalizeSettings_text")
                                ,text = title, enabled = consentItem.value.toBoolean())

                        }
                        PrivacyType.GDPR->{
                            val title =stringResource(CoreR.string.gdpr_customisation_trackers)
                            ProfileSettingRow(modifier= Modifier
                                .withSemanticsId("contactPrivacySettings_yourPrivacySettingPersonalizeSettings_text")
                                ,text = title, enabled = consentItem.value.toBoolean())
                        }
                        PrivacyType.CCPA-> {
                            val title =stringResource(CoreR.string.gdpr_customisation_trackers)
                            ProfileSettingRow(modifier= Modifier
                                .withSemanticsId("contactPrivacySettings_yourPrivacySettingPersonalizeSettings_text")
                                ,text = title, enabled = consentItem.value.toBoolean())
                        }
                        PrivacyType.NONE->{
                            val title =""
                            ProfileSettingRow(modifier= Modifier
                                .withSemanticsId("contactPrivacySettings_yourPrivacySettingPersonalizeSettings_text")
                                ,text = title, enabled = consentItem.value.toBoolean())
                        }
                    }
                }
                is ConsentUiModel.SocialConsentUiModel -> {
                    // Social row: unlike the other kinds, PIPL has no string of its own here. PIPL
                    // and NONE both draw the row with an empty title, while GDPR and CCPA share
                    // gdpr_social_trackers.
                    when(consentType){
                        PrivacyType.PIPL->{
                            val title =""
                            ProfileSettingRow(modifier= Modifier
                                .withSemanticsId("contactPrivacySettings_yourPrivacySettingAdvertSettings_text")
                                ,text = title, enabled = consentItem.value.toBoolean())
                        }
                        PrivacyType.GDPR->{
                            val title =stringResource(CoreR.string.gdpr_social_trackers)
                            ProfileSettingRow(modifier= Modifier
                                .withSemanticsId("contactPrivacySettings_yourPrivacySettingAdvertSettings_text")
                                ,text = title, enabled = consentItem.value.toBoolean())
                        }
                        PrivacyType.CCPA->{
                            val title =stringResource(CoreR.string.gdpr_social_trackers)
                            ProfileSettingRow(modifier= Modifier
                                .withSemanticsId("contactPrivacySettings_yourPrivacySettingAdvertSettings_text")
                                ,text = title, enabled = consentItem.value.toBoolean())
                        }
                        PrivacyType.NONE->{
                            val title =""
                            ProfileSettingRow(modifier= Modifier
                                .withSemanticsId("contactPrivacySettings_yourPrivacySettingAdvertSettings_text")
                                ,text = title, enabled = consentItem.value.toBoolean())
                        }
                    }
                }
                is ConsentUiModel.ChatConsentUiModel -> {
                    // The chat row exists only while lucieLabState is true, whatever the regime.
                    // When it is false the item adds nothing to the card. Only GDPR and CCPA give
                    // the row a title.
                    when(consentType){
                        PrivacyType.PIPL->{
                           // Unlike the other rows, the chat and TelbeRia rows set no semantics
                           // id.
                           if(lucieLabState){
                               val title =""
                               ProfileSettingRow(text = title, enabled = consentItem.value.toBoolean())
                           }
                        }
                        PrivacyType.GDPR->{
                            if(lucieLabState){
                                val title =stringResource(CoreR.string.gdpr_chat_trackers)
                                ProfileSettingRow(text = title, enabled = consentItem.value.toBoolean())
                            }
                        }
                        PrivacyType.CCPA->{
                            if(lucieLabState){
                                val title =stringResource(CoreR.string.gdpr_chat_trackers)
                                ProfileSettingRow(text = title, enabled = consentItem.value.toBoolean())
                            }

                        }
                       PrivacyType.NONE->{
                            if(lucieLabState){
                                val title =""
                                ProfileSettingRow(text = title, enabled = consentItem.value.toBoolean())
                            }
                        }
                    }
                }
                is ConsentUiModel.TelbeRiaConsentUiModel -> {
                    // Only PIPL gives the TelbeRia consent a title. GDPR, CCPA and NONE draw the
                    // row with an empty title. This row does not depend on lucieLabState.
                    when(consentType){
                        PrivacyType.PIPL->{
                            val title =stringResource(CoreR.string.cn_third_party_legal_paragraph_4_title)
                            ProfileSettingRow(text = title, enabled = consentItem.value.toBoolean())
                        }
                        PrivacyType.GDPR->{
                            val title =""
                            ProfileSettingRow(text = title, enabled = consentItem.value.toBoolean())
                        }
                        PrivacyType.CCPA->{
                            val title =""
                            ProfileSettingRow(text = title, enabled = consentItem.value.toBoolean())
                        }
                        PrivacyType.NONE->{
                            val title =""
                            ProfileSettingRow(text = title, enabled = consentItem.value.toBoolean())
                        }
                    }
                }
            }
        }
        // The three buttons are drawn for every regime, including NONE, and always use the ccpa_
        // accept and refuse strings. Accept and reject both use the primary style, and spacing32
        // separates them from the last row.
        LVButton(configuration = linvaDalteTiaTheme.buttons.primary, text = stringResource(CoreR.string.ccpa_accept_cta), modifier = Modifier.fillMaxWidth().padding(top = linvaDalteTiaTheme.spacings.spacing32).withSemanticsId("cbdt_acceptAll_button"), onClick = acceptAllConsent)
        LVButton(configuration = linvaDalteTiaTheme.buttons.primary, text = stringResource(CoreR.string.ccpa_refuse_cta), modifier = Modifier.fillMaxWidth().padding(top = linvaDalteTiaTheme.spacings.spacing8).withSemanticsId("cbdt_rejectAll_button"), onClick = rejectAllConsent)
        // The customise button uses the secondary style and hands control to
        // onEditPrivacySettingsClicked. It does not change any consent here.
        LVButton(configuration = linvaDalteTiaTheme.buttons.secondary, text = stringResource(CoreR.string.gdpr_personalize_cookie_cta), modifier = Modifier.fillMaxWidth().padding(top = linvaDalteTiaTheme.spacings.spacing8).withSemanticsId("cbdtSettings_customize_button"), onClick = onEditPrivacySettingsClicked)
    }
}

/**
 * All three card previews pass three refused items and one given TelbeRia item, with no social or
 * chat items. So lucieLabState = true has no visible effect in them.
 */
@Preview
@Composable
private fun ProfileConsentCardPiplPreview() {
    LVAppDalteTiaTheme {
        // Under PIPL the TelbeRia row gets the paragraph-4 title. In the CCPA and GDPR previews
        // the same item shows an empty title.
        ProfileConsentCard(
            consentList = listOf(ConsentUiModel.FunctionalConsentUiModel(ConsentValueUiModel.REFUSED),
                ConsentUiModel.AnalyticsConsentUiModel(ConsentValueUiModel.REFUSED),
                ConsentUiModel.CustomisationConsentUiModel(ConsentValueUiModel.REFUSED),
                ConsentUiModel.TelbeRiaConsentUiModel(ConsentValueUiModel.GIVEN)),
            consentType = PrivacyType.PIPL,
            modifier = Modifier.fillMaxWidth(),
            openPrivacyPolicy = {},  acceptAllConsent = {}, rejectAllConsent = {}, onEditPrivacySettingsClicked = {}, lucieLabState = true)
    }
}

@Preview
@Composable
private fun ProfileConsentCardCcpaPreview() {
    LVAppDalteTiaTheme {
        // The CCPA preview is the only card preview that also draws the expandable header above
        // the rows.
        ProfileConsentCard(
            consentList = listOf(ConsentUiModel.FunctionalConsentUiModel(ConsentValueUiModel.REFUSED),
                ConsentUiModel.AnalyticsConsentUiModel(ConsentValueUiModel.REFUSED),
                ConsentUiModel.CustomisationConsentUiModel(ConsentValueUiModel.REFUSED),
                ConsentUiModel.TelbeRiaConsentUiModel(ConsentValueUiModel.GIVEN)),
            consentType = PrivacyType.CCPA,
            modifier = Modifier.fillMaxWidth(),
            openPrivacyPolicy = {},  acceptAllConsent = {}, rejectAllConsent = {}, onEditPrivacySettingsClicked = {}, lucieLabState = true)
    }
}
@Preview
@Composable
private fun ProfileConsentCardGdprPreview() {
    LVAppDalteTiaTheme {
        ProfileConsentCard(
            consentList = listOf(ConsentUiModel.FunctionalConsentUiModel(ConsentValueUiModel.REFUSED),
                ConsentUiModel.AnalyticsConsentUiModel(ConsentValueUiModel.REFUSED),
                ConsentUiModel.CustomisationConsentUiModel(ConsentValueUiModel.REFUSED),
                ConsentUiModel.TelbeRiaConsentUiModel(ConsentValueUiModel.GIVEN)),
            consentType = PrivacyType.GDPR,
            modifier = Modifier.fillMaxWidth(),
            openPrivacyPolicy = {},  acceptAllConsent = {}, rejectAllConsent = {}, onEditPrivacySettingsClicked = {}, lucieLabState = true)
    }
}

/**
 * Shows the header alone in its starting collapsed state, with a no-op link callback.
 */
@Preview
@Composable
private fun CcpaProfileConsentHeaderPreview() {
    LVAppDalteTiaTheme {
        CcpaProfileConsentHeader({})
    }
}
