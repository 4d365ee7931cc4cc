/*
 * Renders a card that either collects a guest's email and asks for its account status, or shows
 * that email read-only once a status other than ACTIVATED is known or a guest is connected. The
 * public composable keeps no state of its own: it reads everything from OsaContactFormViewState
 * and reports user actions through three callbacks. Field edits go to onFieldUpdated, the confirm
 * button asks for a status check on the EMAIL section, and the modify link asks to update the
 * email. A private helper draws the label and the value as one styled two-line text.
 */
package com.lanteren.android.presentation.screen.osa.form.contactinformation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import app.ui.remember.accentColor
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.invertContentIntenseColor
import app.ui.remember.spacedBy16
import app.ui.remember.surfaceExtraLightColor
import app.ui.remember.clipRadius4Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.presentation.screen.account.profile.AccountStatusValueUiModel
import com.lanteren.android.presentation.screen.dynamicform.components.DynamicFormComposable
import com.lanteren.android.presentation.screen.dynamicform.components.DynamicFormToolBox
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.osa.form.contactinformation.models.OsaContactFormViewState
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Which branch shows depends only on the given viewState, so the card switches from form to
 * read-only when the caller supplies a new state.
 */
@Composable
fun OsaGuestAccountCheckingCard(
    viewState: OsaContactFormViewState,
    onFieldUpdated: (FormSectionTypeUiModel, Any) -> Unit,
    onAccountStatusCheckRequested: (FormSectionTypeUiModel) -> Unit,
    onUpdateEmailRequested: () -> Unit,
) {
    val theme = LVAppDalteTiaTheme
    Column(
        modifier =
            theme
                .clipRadius4Modifier(Modifier.padding(top = theme.spacings.spacing16))
                .background(color = theme.surfaceExtraLightColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Header strip across the full width on the accent color, with the title drawn in the
        // inverted content color so it stays readable on that background.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(color = theme.accentColor()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Marked as a heading so screen readers can jump to the card by its title.
            Text(
                text = stringResource(CoreR.string.osa_creation_account_checking),
                modifier =
                    Modifier
                        .padding(theme.spacings.spacing16)
                        .semantics { heading() },
                color = theme.invertContentIntenseColor(),
                style = theme.typography.labelMRegular,
            )
        }
        Column(
            modifier = Modifier.padding(theme.spacings.spacing16),
            verticalArrangement = theme.spacedBy16(Arrangement),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(CoreR.string.osa_creation_form_step_2_subtitle),
                color = theme.contentIntenseColor(),
                style = theme.typography.bodyS,
            )
            // Read-only when the status is known and not ACTIVATED, or when hasGuestConnected is
            // true. For example, status ACTIVATED with hasGuestConnected null shows the form,
            // while status null with hasGuestConnected true shows the email. A null status with a
            // false or null flag also shows the form.
            if ((viewState.accountStatus?.status != null && viewState.accountStatus.status != AccountStatusValueUiModel.ACTIVATED) || viewState.hasGuestConnected == true) {
                TwoLinesWithSpanText(
                    emailLabel = stringResource(CoreR.string.osa_creation_form_emailaddress),
                    emailStyle = theme.typography.bodyS.toSpanStyle().copy(color = theme.contentIntenseColor()),
                    emailValue = viewState.guestUserEmailForm.getFieldValue(FormSectionTypeUiModel.EMAIL, true),
                    valueStyle = theme.typography.bodyS.toSpanStyle().copy(color = theme.contentSubtleColor()),
                )
                // Comparing with true means a null isGuestUser hides the link as well as false
                // does.
                if (viewState.isGuestUser == true) {
                    LVLinkPrimary(
                        text = stringResource(CoreR.string.osa_creation_form_emailaddress_modify),
                        onClick = onUpdateEmailRequested,
                    )
                }
            } else {
                // Zero horizontal padding keeps the fields aligned with the subtitle, since the
                // enclosing column already pads by spacing16.
                DynamicFormComposable(
                    modifier = with(DynamicFormToolBox) { Modifier.nonScrollableContentModifier(horizontalPadding = 0.dp) },
                    form = viewState.guestUserEmailForm,
                    onFieldUpdated = onFieldUpdated,
                )
                // Stays disabled until every field in guestUserEmailForm is valid. A click sends
                // the EMAIL section and nothing else, so the caller reads the value from its own
                // form state.
                LVButton(
                    configuration = theme.buttons.primary,
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(CoreR.string.osa_appointment_confirm_cta),
                    enabled = viewState.guestUserEmailForm.allFieldsValid(),
                    onClick =
                        {
                            onAccountStatusCheckRequested(
                                FormSectionTypeUiModel.EMAIL,
                            )
                        },
                )
            }
        }
    }
}

/**
 * Shows a label line and a value line as one annotated string, each with its own span style.
 */
@Composable
private fun TwoLinesWithSpanText(
    emailLabel: String,
    emailStyle: SpanStyle,
    emailValue: String,
    valueStyle: SpanStyle,
) {
    val builder =
        buildAnnotatedString {
            withStyle(
                style = emailStyle,
            ) { append(emailLabel) }
            // The line break is added outside both withStyle blocks, so it carries neither span
            // style and only splits the label from the value.
            append("\n")
            withStyle(
                style = valueStyle,
            ) { append(emailValue) }
        }
    // A single Text keeps the label and the value in one text element, not two stacked
    // composables.
    Text(builder)
}
