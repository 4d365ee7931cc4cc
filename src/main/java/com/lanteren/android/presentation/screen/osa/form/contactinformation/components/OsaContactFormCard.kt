/*
 * Renders the contact-information card of the appointment form: a header strip with a heading
 * title, then a description, a dynamic form built from the logged-in user's form, a disclaimer and
 * a confirm button. Field edits are not applied here but passed up through onFieldUpdated, and
 * this function keeps no state of its own. The caller therefore has to supply an updated viewState
 * before edits show up and before the button's enabled state changes. The button reports the tap
 * through confirmAppointment.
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
import androidx.compose.ui.tooling.preview.Preview

import app.ui.remember.clipRadius4Modifier
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.presentation.screen.dynamicform.components.DynamicFormComposable
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.osa.form.contactinformation.models.OsaContactFormViewState
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.accentColor
import app.ui.remember.invertContentIntenseColor
import app.ui.remember.surfaceExtraLightColor
/**
 * The caller owns the form data. This composable only reads viewState and forwards user actions
 * through the two callbacks.
 */
@Composable
fun OsaContactFormCard(
    viewState: OsaContactFormViewState,
    onFieldUpdated: (FormSectionTypeUiModel, Any?) -> Unit,
    confirmAppointment: () -> Unit
) {
    val theme = LVAppDalteTiaTheme
    // The vertical padding goes into clipRadius4Modifier and the background is chained after its
    // result. Compose applies modifiers in chain order, so moving the background earlier can
    // change which area it fills.
    Column(
        modifier = theme.clipRadius4Modifier(
            modifier = Modifier.padding(
                vertical = theme.spacings.spacing16
            )
        )
            .background(theme.surfaceExtraLightColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // fillMaxWidth lets the accent colour span the whole card width, not just the title's
        // width.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = theme.accentColor),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Marking the title as a heading lets screen-reader users jump to it. The semantics id
            // string is a fixed identifier, so renaming it breaks anything that looks the title up
            // by that id.
            Text(
                text = stringResource(CoreR.string.osa_creation_contact_information),
                modifier = Modifier
                    .padding(theme.spacings.spacing16)
                    .withSemanticsId(id = "osa_appointmentContactInfoTitle_text")
                    .semantics { heading() },
                color = theme.invertContentIntenseColor,
                style = theme.typography.labelMRegular
            )
        }
        Column(
            modifier = Modifier
                .padding(theme.spacings.spacing16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(CoreR.string.osa_contact_information_text),
                modifier = Modifier
                    .withSemanticsId("osa_appointmentContactInfoDescription_text"),
                style = theme.typography.bodyS
            )
            // Each edit inside the form is reported with its section type and new value. The card
            // does not store the value itself.
            DynamicFormComposable(
                form = viewState.loggedUserForm,
                onFieldUpdated = onFieldUpdated
            )
            Text(
                text = stringResource(CoreR.string.osa_contact_disclaimer),
                modifier = Modifier
                    .padding(
                        top = theme.spacings.spacing16
                    )
                    .withSemanticsId("osa_appointmentContactInfoPhone_text"),
                style = theme.typography.labelXXSRegular
            )
            // enabled is recomputed from allFieldsValid() on every recomposition, so the button
            // unlocks only after the caller passes in a form whose fields all validate.
            LVButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = theme.spacings.spacing16)
                    .withSemanticsId("osa_appointmentConfirm_button"),
                configuration = theme.buttons.primary,
                text = stringResource(CoreR.string.osa_appointment_confirm_cta),
                enabled = viewState.loggedUserForm.allFieldsValid(),
                onClick = confirmAppointment
            )
        }
    }
}

@Composable
@Preview
private fun OsaContactFormCardPreview() {
    // The theme wrapper supplies the theme values the card reads. The mock state and the no-op
    // callbacks are enough to render a static preview.
    LVAppDalteTiaTheme {
        OsaContactFormCard(viewState = OsaContactFormViewState.createMock(), onFieldUpdated = { _, _ -> }, confirmAppointment = {})
    }
}
