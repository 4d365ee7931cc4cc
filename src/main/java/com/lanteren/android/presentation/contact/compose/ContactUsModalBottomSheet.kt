/*
 * Renders a bottom sheet that lists the ways a user can reach support, driven by one
 * ContactUsUiModel and nine click callbacks. The model's context picks between two sets of string
 * resources, DISTANT_CARE or any other value, for the sheet title and most card texts. A chat slot
 * comes first and depends on chatContactUsUiModel. After it, one card per contact channel is added
 * only when that channel's field passes isNotNullOrBlank. The composable keeps no state of its own
 * and only forwards taps to the callbacks, so the caller carries out the chat, call, message or
 * email action.
 */
package com.lanteren.android.presentation.contact.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.components.components.LVCustomBottomSheetContent
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.chat.ChatContactUsUiModel
import com.lanteren.android.presentation.compose.components.LVCardWithIcon
import com.lanteren.android.presentation.compose.components.TermsAndConditionsDismissibleCard
import com.lanteren.android.presentation.contact.ContactUsMode
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.foundation.model.domain.extensions.isNotNullOrBlank
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * The click callbacks take no arguments, so the caller must read the number, id or address from
 * its own copy of the model. The fields here only decide whether a card is shown.
 */
@Composable
fun ContactUsModalBottomSheet(
    contactUsUiModel: ContactUsUiModel,
    onChatClicked: () -> Unit,
    onSmsClicked: () -> Unit,
    onPhoneCallClicked: () -> Unit,
    onEmailClicked: () -> Unit,
    onWhatsAppClicked: () -> Unit,
    onKakaoTalkClicked: () -> Unit,
    onViewTermsAndConditionsClicked: () -> Unit,
    onAcceptTermsAndConditionsClicked: () -> Unit,
) {
    // Any context other than DISTANT_CARE, including a value added to ContactUsMode later, falls
    // through to the csc title.
    val title = when (contactUsUiModel.context) {
        ContactUsMode.DISTANT_CARE -> CoreR.string.care_contact_bottomsheet_title
        else -> CoreR.string.csc_contact_bottomsheet_title
    }
    // The bottom padding is applied to the whole sheet content, so it sits below the last card
    // shown, whichever channel that is.
    LVCustomBottomSheetContent(
        modifier = Modifier
            .padding(
                bottom = LVAppDalteTiaTheme.spacings.spacing40,
            ),
        title = stringResource(title),
    ) {
        // Inside this block, context, email, sms and the other bare names refer to properties of
        // contactUsUiModel, not to an Android Context.
        with(contactUsUiModel) {
            val theme = LVAppDalteTiaTheme
            // The three chat branches are exclusive and compared by equality. If
            // chatContactUsUiModel matches none of them, no chat element is drawn and the sheet
            // starts with the first channel card.
            if (chatContactUsUiModel == ChatContactUsUiModel.Available) {
                LVCardWithIcon(
                    modifier = Modifier.withSemanticsId("bottomSheet_contact_view"),
                    iconId = theme.icons.contactChat,
                    title = stringResource(
                        when (context) {
                            // The chat title resource is the same in the available and unavailable
                            // branches. Only the subtitle differs.
                            ContactUsMode.DISTANT_CARE -> CoreR.string.care_contact_bottomsheet_chat_title
                            else -> CoreR.string.csc_contact_bottomsheet_chat_title
                        },
                    ),
                    subtitle = stringResource(
                        when (context) {
                            ContactUsMode.DISTANT_CARE -> CoreR.string.care_contact_bottomsheet_chat_subtitle
                            else -> CoreR.string.csc_contact_bottomsheet_chat_subtitle
                        },
                    ),
                    onClicked = onChatClicked,
                    enabled = true,
                )
            } else if (chatContactUsUiModel == ChatContactUsUiModel.AdvisorNotAvailable) {
                // This card keeps the chat icon and title but is disabled and gets an empty click
                // lambda, so tapping it never reaches onChatClicked.
                LVCardWithIcon(
                    modifier = Modifier.withSemanticsId("bottomSheet_contact_view"),
                    iconId = theme.icons.contactChat,
                    title = stringResource(
                        when (context) {
                            ContactUsMode.DISTANT_CARE -> CoreR.string.care_contact_bottomsheet_chat_title
                            else -> CoreR.string.csc_contact_bottomsheet_chat_title
                        },
                    ),
                    subtitle = stringResource(
                        when (context) {
                            // The unavailable subtitle also follows context. For example, a
                            // DISTANT_CARE model with AdvisorNotAvailable shows
                            // care_contact_bottomsheet_chat_subtitle_unavailable.
                            ContactUsMode.DISTANT_CARE -> CoreR.string.care_contact_bottomsheet_chat_subtitle_unavailable
                            else -> CoreR.string.csc_contact_bottomsheet_chat_subtitle_unavailable
                        },
                    ),
                    onClicked = {},
                    enabled = false,
                )
            } else if (chatContactUsUiModel == ChatContactUsUiModel.UserOptOut) {
                // When the user has opted out, the chat card is replaced by a terms card. Its link
                // opens the terms and its call to action accepts them. showClear is false, so this
                // card offers no clear control.
                TermsAndConditionsDismissibleCard(
                    onLinkClick = onViewTermsAndConditionsClicked,
                    onCtaClick = onAcceptTermsAndConditionsClicked,
                    showClear = false,
                )
            }

            // The channel cards below are emitted in a fixed order: WhatsApp, KakaoTalk, SMS,
            // phone, email. Each one is independent, so any subset can appear, and none does when
            // every field fails the check.
            if (whatsappNumber.isNotNullOrBlank())
                // Every channel card uses the same semantics id, so a test that looks one up by
                // this id can match several nodes at once.
                LVCardWithIcon(
                    modifier = Modifier.withSemanticsId("bottomSheet_contact_view"),
                    iconId = theme.icons.whatsapp,
                    title = stringResource(
                        when (context) {
                            ContactUsMode.DISTANT_CARE -> CoreR.string.care_contact_bottomsheet_whatsapp_title
                            else -> CoreR.string.csc_contact_bottomsheet_whatsapp_title
                        },
                    ),
                    subtitle = stringResource(
                        when (context) {
                            ContactUsMode.DISTANT_CARE -> CoreR.string.care_contact_bottomsheet_whatsapp_subtitle
                            else -> CoreR.string.csc_contact_bottomsheet_whatsapp_subtitle
                        },
                    ),
                    onClicked = onWhatsAppClicked,
                )

            // KakaoTalk uses only csc strings, whatever the context, unlike the other channels.
            if (kakaoTalkId.isNotNullOrBlank())
                // enabled is not passed here or on the later channel cards, so they get
                // LVCardWithIcon's default for that parameter.
                LVCardWithIcon(
                    modifier = Modifier.withSemanticsId("bottomSheet_contact_view"),
                    iconId = theme.icons.kakaoTalk,
                    title = stringResource(CoreR.string.csc_contact_bottomsheet_kakaotalk_title),
                    subtitle = stringResource(CoreR.string.csc_contact_bottomsheet_kakaotalk_subtitle),
                    onClicked = onKakaoTalkClicked,
                )

            // A non-blank sms value adds the smartphone card. For example, a model with both sms
            // and phoneNumber set shows two separate cards, SMS first and phone second.
            if (sms.isNotNullOrBlank())
                LVCardWithIcon(
                    modifier = Modifier.withSemanticsId("bottomSheet_contact_view"),
                    iconId = theme.icons.smartphone,
                    title = stringResource(
                        when (context) {
                            ContactUsMode.DISTANT_CARE -> CoreR.string.care_contact_bottomsheet_sms_title
                            else -> CoreR.string.csc_contact_bottomsheet_sms_title
                        },
                    ),
                    subtitle = stringResource(
                        when (context) {
                            ContactUsMode.DISTANT_CARE -> CoreR.string.care_contact_bottomsheet_sms_subtitle
                            else -> CoreR.string.csc_contact_bottomsheet_sms_subtitle
                        },
                    ),
                    onClicked = onSmsClicked,
                )

            // The phone card is gated only by phoneNumber and triggers onPhoneCallClicked,
            // separate from the SMS card above.
            if (phoneNumber.isNotNullOrBlank())
                LVCardWithIcon(
                    modifier = Modifier.withSemanticsId("bottomSheet_contact_view"),
                    iconId = theme.icons.phone,
                    title = stringResource(
                        when (context) {
                            ContactUsMode.DISTANT_CARE -> CoreR.string.care_contact_bottomsheet_phone_title
                            else -> CoreR.string.csc_contact_bottomsheet_phone_title
                        },
                    ),
                    subtitle = stringResource(
                        when (context) {
                            ContactUsMode.DISTANT_CARE -> CoreR.string.care_contact_bottomsheet_phone_subtitle
                            else -> CoreR.string.csc_contact_bottomsheet_phone_subtitle
                        },
                    ),
                    onClicked = onPhoneCallClicked,
                )

            // The email card is the last one emitted, so it sits just above the bottom padding set
            // on the sheet.
            if (email.isNotNullOrBlank())
                LVCardWithIcon(
                    modifier = Modifier.withSemanticsId("bottomSheet_contact_view"),
                    iconId = theme.icons.email,
                    title = stringResource(
                        when (context) {
                            ContactUsMode.DISTANT_CARE -> CoreR.string.care_contact_bottomsheet_email_title
                            else -> CoreR.string.csc_contact_bottomsheet_email_title
                        },
                    ),
                    subtitle = stringResource(
                        when (context) {
                            ContactUsMode.DISTANT_CARE -> CoreR.string.care_contact_bottomsheet_email_subtitle
                            else -> CoreR.string.csc_contact_bottomsheet_email_subtitle
                        },
                    ),
                    onClicked = onEmailClicked,
                )
        }
    }
}

/**
 * The preview shows a default model: no channel is set, so only the title appears.
 */
@Preview(showBackground = true)
@Composable
private fun ContactUsModalBottomSheetPreview() {
    // The sheet is wrapped in the theme because it reads spacings and icons from
    // LVAppDalteTiaTheme. Every callback is a no-op, so clicks in the preview do nothing.
    LVAppDalteTiaTheme {
        ContactUsModalBottomSheet(
            contactUsUiModel = ContactUsUiModel(),
            onChatClicked = {},
            onSmsClicked = {},
            onPhoneCallClicked = {},
            onEmailClicked = {},
            onWhatsAppClicked = {},
            onKakaoTalkClicked = {},
            onViewTermsAndConditionsClicked = {},
            onAcceptTermsAndConditionsClicked = {},
        )
    }
}
