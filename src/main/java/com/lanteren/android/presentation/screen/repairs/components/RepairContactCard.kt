/*
 * Renders a stateless contact block. It has an optional phone section (heading, opening hours and
 * a button that shows the number), followed by an email section (heading, text and a button) that
 * always appears. The caller supplies the number and both click handlers, and the card only
 * forwards clicks to them. An empty number falls back to a string resource, and showCallUs drops
 * the whole phone section.
 */
package com.lanteren.android.presentation.screen.repairs.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.ui.remember.contentIntenseColor
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun RepairContactCard(
  contactPhoneNumber: String,
  onCallButtonClicked: () -> Unit,
  onEmailButtonClicked: () -> Unit,
  showCallUs: Boolean = true,
) {
  val theme = LVAppDalteTiaTheme

  // ifEmpty replaces only an exactly empty string, so a blank value such as " " is shown as is.
  // Calling stringResource inside the lambda works because ifEmpty is inline.
  val phoneNumber = contactPhoneNumber.ifEmpty { stringResource(id = CoreR.string.dr_contact_info_phone_number) }

  Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {

    // When false, none of the phone section is composed, so the email heading comes first and has
    // no top padding of its own.
    if (showCallUs) {
      // Call Us
      Text(
        modifier = Modifier
          .padding(top = theme.spacings.spacing16, bottom = theme.spacings.spacing8),
        text = stringResource(id = CoreR.string.dr_contact_info_subtitle_callus),
        style = theme.typography.labelMRegular,
        color = theme.contentIntenseColor,
      )
      Text(
        text = stringResource(id = CoreR.string.dr_contact_info_opening_hours),
        style = theme.typography.bodyS,
        color = theme.contentIntenseColor,
      )
      // The button shows the resolved number, but onCallButtonClicked takes no argument, so the
      // caller has to hold the number itself.
      LVButton(
        modifier = Modifier
          .fillMaxWidth()
          .padding(top = theme.spacings.spacing16, bottom = theme.spacings.spacing32)
          .withSemanticsId("careservicesConfirmation_callUs_button"),
        configuration = theme.buttons.secondary,
        text = phoneNumber,
        onClick = onCallButtonClicked,
      )
    }

    //Email us
    Text(
      modifier = Modifier
        .padding(bottom = theme.spacings.spacing8),
      text = stringResource(id = CoreR.string.dr_contact_info_subtitle_emailus),
      style = theme.typography.labelMRegular,
      color = theme.contentIntenseColor,
    )
    Text(
      text = stringResource(id = CoreR.string.dr_contact_info_mail_text),
      style = theme.typography.bodyS,
      color = theme.contentIntenseColor,
    )
    LVButton(
      modifier = Modifier
        .fillMaxWidth()
        .padding(top = theme.spacings.spacing16, bottom = theme.spacings.spacing32)
        .withSemanticsId("careservicesConfirmation_contactUsEmail_button"),
      configuration = theme.buttons.secondary,
      text = stringResource(id = CoreR.string.dr_contact_info_mail_cta),
      onClick = onEmailButtonClicked,
    )
  }
}

@Preview
@Composable
private fun RepairContactCardPreview() {
  LVAppDalteTiaTheme {
    // Passes a non-empty number, so the preview never shows the fallback resource.
    RepairContactCard(
      contactPhoneNumber = "+331 234 456 56",
      onCallButtonClicked = {},
      onEmailButtonClicked = {},
      showCallUs = true,
    )
  }
}
