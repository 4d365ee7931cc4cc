/*
 * Renders the guest contact card of the appointment flow: an accent header, an intro text, the
 * dynamic guest form, an optional privacy-policy line with a tappable link, and a confirm button.
 * Field edits go straight out through onFieldUpdated with the section type and the new value. The
 * button's enabled flag is worked out again from the view state on each recomposition, and
 * hasGuestConnected decides which form it checks. A preview shows the card with the mock view
 * state.
 */
package com.lanteren.android.presentation.screen.osa.form.contactinformation.components

import app.ui.remember.accentColor
import app.ui.remember.contentIntenseColor
import app.ui.remember.invertContentIntenseColor
import app.ui.remember.clipRadius4Modifier
import app.ui.remember.spacedBy16
import app.ui.remember.surfaceExtraLightColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.presentation.screen.dynamicform.components.DynamicFormComposable
import com.lanteren.android.presentation.screen.dynamicform.components.DynamicFormToolBox
import com.lanteren.android.presentation.screen.dynamicform.model.FormUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.osa.form.contactinformation.models.OsaContactFormViewState
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun OsaGuestContactFormCard(
    viewState: OsaContactFormViewState,
    onFieldUpdated: (FormSectionTypeUiModel, Any) -> Unit,
    onConfirmAppointment: () -> Unit,
    onOpenPrivacyPolicy: () -> Unit
) {
    Column(
        modifier = Modifier
            .then(LVAppDalteTiaTheme.clipRadius4Modifier(
                modifier = Modifier
                    .padding(vertical = LVAppDalteTiaTheme.spacings.spacing16)
            ))
            .background(color = LVAppDalteTiaTheme.colors.surfaceExtraLightColor)
    ) {
        // The header band fills the full width with the accent colour and centres its label
        // vertically.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = LVAppDalteTiaTheme.colors.accentColor),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The heading() semantics let accessibility services treat this label as the card's
            // section heading.
            Text(
                text = stringResource(CoreR.string.osa_creation_account_checking),
                style = LVAppDalteTiaTheme.typography.labelMRegular,
                color = LVAppDalteTiaTheme.colors.invertContentIntenseColor,
                modifier = Modifier
                    .padding(LVAppDalteTiaTheme.spacings.spacing16)
                    .semantics { heading() }
            )
        }
        Column(
            modifier = Modifier
                .padding(LVAppDalteTiaTheme.spacings.spacing16),
            verticalArrangement = LVAppDalteTiaTheme.spacedBy16()
        ) {
            Text(
                text = stringResource(CoreR.string.osa_contact_information_text),
                color = LVAppDalteTiaTheme.colors.contentIntenseColor,
                style = LVAppDalteTiaTheme.typography.bodyS,
            )
            // The form uses DynamicFormToolBox's non-scrolling modifier with zero horizontal
            // padding, because this Column already pads by spacing16.
            DynamicFormComposable(
                modifier = with(DynamicFormToolBox) {
                    Modifier.nonScrollableContentModifier(horizontalPadding = 0.dp)
                },
                form = viewState.guestUserMainForm,
                onFieldUpdated = onFieldUpdated
            )
            // Only an isGuestUser of exactly true shows the privacy-policy line.
            if (viewState.isGuestUser == true) {
                val termsLabel = stringResource(CoreR.string.osa_creation_form_privacypolicy)
                val linkText = stringResource(CoreR.string.osa_creation_form_privacypolicy_link)

                val fullText = buildAnnotatedString {
                    append(termsLabel)

                    // Both strings are lowercased before searching, so the match ignores case. For
                    // example, the label "Read the Privacy Policy" with the link "privacy policy"
                    // gives startIndex 9 and endIndex 23.
                    val startIndex = termsLabel.lowercase().indexOf(linkText.lowercase())
                    // The span length comes from linkText, so the underlined range covers exactly
                    // the matched words of the label.
                    val endIndex = startIndex + linkText.length

                    // If the link text is not found, indexOf returns -1 and the label is shown
                    // plain, with no underline and no annotation, so taps on it do nothing. The
                    // endIndex check keeps the range inside the label.
                    if (startIndex >= 0 && endIndex <= termsLabel.length) {
                        addStyle(
                            SpanStyle(textDecoration = TextDecoration.Underline),
                            start = startIndex,
                            end = endIndex
                        )
                        // The "link" tag is the key that the onClick lookup below searches for,
                        // and it covers the same range as the underline.
                        addStringAnnotation(
                            tag = "link",
                            annotation = "privacyPolicy",
                            start = startIndex,
                            end = endIndex
                        )
                    }
                }
                // ClickableText passes the tapped character offset, and the annotation lookup uses
                // the zero-width range at that offset.
                ClickableText(
                    text = fullText,
                    style = LVAppDalteTiaTheme.typography.labelSRegular,
                    onClick = { offset ->
                        // Only a tap inside the annotated link opens the privacy policy
                        fullText
                            .getStringAnnotations(tag = "link", start = offset, end = offset)
                            .firstOrNull()?.let {
                                // Any annotation tagged "link" triggers the callback, and its
                                // "privacyPolicy" value is not inspected.
                                onOpenPrivacyPolicy()
                            }
                    }
                )
            }
            // When hasGuestConnected is true, the button follows loggedUserForm's validity.
            // Otherwise (false or null), it follows guestUserMainForm, the form this card renders.
            LVButton(
                modifier = Modifier.fillMaxWidth(),
                configuration = LVAppDalteTiaTheme.buttons.primary,
                text = stringResource(CoreR.string.osa_appointment_confirm_cta),
                enabled = if (viewState.hasGuestConnected == true) {
                    viewState.loggedUserForm.allFieldsValid()
                } else viewState.guestUserMainForm.allFieldsValid(),
                onClick = onConfirmAppointment
            )
        }
    }
}

/**
 * The preview wraps the card in LVAppDalteTiaTheme so the theme colours, spacings and typography
 * it reads resolve, and every callback is a no-op.
 */
@Composable
@Preview
private fun OsaContactGuestFormCardPreview() {
    LVAppDalteTiaTheme {
        // The mock state: isGuestUser and hasGuestConnected keep their defaults from
        // OsaContactFormViewState.
        OsaGuestContactFormCard(
            viewState = OsaContactFormViewState.createMock(),
            onFieldUpdated = { _, _ ->  },
            onConfirmAppointment = {  },
            onOpenPrivacyPolicy = {  }
        )
    }
}
