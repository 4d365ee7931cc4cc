/*
 * Renders the confirmation step of a certificate transfer: a scaffold with a top bar and back
 * action, a heading, then a card holding an info paragraph, a divider and labelled fields.
 * TransferCertificateConfirmationComposable reports the screen view through trackScreen, then
 * delegates to TransferCertificateConfirmationScreen, which takes only data and the back callback,
 * so the preview can call it directly. ownerName feeds both the info paragraph and the owner
 * field, while keyword feeds only its field. A null value hides the parts that depend on it
 * instead of showing a placeholder.
 */
package com.lanteren.android.presentation.screen.certificates.components.transfer

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import app.ui.remember.contentIntenseColor
import app.ui.remember.paddingSpacing16
import app.ui.remember.surfaceExtraLightColor
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
private fun ConfirmationInfoComponent(ownerName: String?) {
    Text(
        text = stringResource(CoreR.string.certificate_transfer_step3_confirmation_subtitle),
        color = contentIntenseColor(LVAppDalteTiaTheme),
        style = LVAppDalteTiaTheme.typography.bodyS
    )

    // When ownerName is null the whole second paragraph is skipped, leaving only the subtitle
    // above the divider.
    ownerName?.let {
        val completeMyJoyText = stringResource(CoreR.string.certificate_transfer_step3_confirmation_futur_owner)
        // This formatted string is what the user sees; the marker pass below only locates the
        // slot, so both must come from the same template with one string slot.
        val completeMyJoyFormattedText = String.format(completeMyJoyText, ownerName)

        Text(
            text = buildAnnotatedString {
                // The bold span starts where the format slot lands, found by formatting the template
                // with a marker character. If the template has no format slot for it, indexOf
                // returns -1 and substring(0, -1) throws.
                val usernameIndex = String.format(completeMyJoyText, "\u0000").indexOf('\u0000')

                // Example: template "Owner: %s." with name "Ana" gives "Owner: Ana."; the marker
                // lands at index 7, so "Owner: " is plain, "Ana" (7 to 10) is bold and "." is
                // plain. This only lines up if the text before the slot is identical in both
                // formatted strings.
                append(completeMyJoyFormattedText.substring(0, usernameIndex))

                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(completeMyJoyFormattedText.substring(usernameIndex, usernameIndex + ownerName.length))
                }

                append(completeMyJoyFormattedText.substring(usernameIndex + ownerName.length))
            },
            modifier = Modifier.padding(vertical = LVAppDalteTiaTheme.spacings.spacing24),
            color = contentIntenseColor(LVAppDalteTiaTheme),
            style = LVAppDalteTiaTheme.typography.bodyS
        )
    }
}

/**
 * Shows a label above its bold value; when value is null neither text is drawn, so a label never
 * appears without its value. The modifier applies only to the label, which is how each pair gets
 * its top spacing.
 */
@Composable
private fun FieldTexts(modifier: Modifier, @StringRes labelRes: Int, value: String?) {
    value?.let {
        Text(
            text = stringResource(labelRes),
            modifier = modifier,
            color = contentIntenseColor(LVAppDalteTiaTheme),
            style = LVAppDalteTiaTheme.typography.bodyS
        )

        Text(
            text = value,
            color = contentIntenseColor(LVAppDalteTiaTheme),
            fontWeight = FontWeight.Bold,
            style = LVAppDalteTiaTheme.typography.labelXSMedium
        )
    }
}

/**
 * Owner pair first, keyword pair second; each is omitted on its own when its value is null, so the
 * card can show zero, one or two pairs.
 */
@Composable
private fun FieldsComponent(ownerName: String?, keyword: String?) {
    FieldTexts(
        modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing24),
        CoreR.string.certificate_transfer_step3_confirmation_futur_owner_field,
        ownerName
    )

    FieldTexts(
        modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing24),
        CoreR.string.certificate_transfer_step3_confirmation_keyword_field,
        keyword
    )
}

@Composable
fun TransferCertificateConfirmationComposable(
    ownerName: String?,
    keyword: String?,
    onBackPressed: () -> Unit,
    trackScreen: () -> Unit,
) {
    // The Unit key makes trackScreen run once when this composable enters composition, not on each
    // recomposition; it fires again only if the composable leaves and re-enters composition.
    LaunchedEffect(Unit) {
        trackScreen()
    }

    TransferCertificateConfirmationScreen(
        ownerName = ownerName,
        keyword = keyword,
        onBackPressed = onBackPressed
    )
}

@Composable
fun TransferCertificateConfirmationScreen(
    modifier: Modifier = Modifier,
    ownerName: String?,
    keyword: String?,
    onBackPressed: () -> Unit
) {
    // In the Box, background comes before padding(innerPadding), so the surface colour fills the
    // area behind the top bar inset while the content itself starts below the bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            LVStandardTopBar(title = stringResource(id = CoreR.string.my_certificate_title), onBackClick = onBackPressed)
        }
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(surfaceExtraLightColor(LVAppDalteTiaTheme))
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(CoreR.string.certificate_transfer_step3_title),
                    modifier = Modifier.padding(
                        top = LVAppDalteTiaTheme.spacings.spacing24,
                        bottom = LVAppDalteTiaTheme.spacings.spacing16
                    ),
                    style = LVAppDalteTiaTheme.typography.headingS
                )

                // The card uses the same surface colour as the Box behind it, so it is set apart
                // only by its rounded shape and inner padding.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(surfaceExtraLightColor(LVAppDalteTiaTheme), shape = LVAppDalteTiaTheme.shapes.radius4)
                        .paddingSpacing16(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    ConfirmationInfoComponent(ownerName)

                    HorizontalDivider(color = LVAppDalteTiaTheme.colors.sem.borderThin)

                    FieldsComponent(ownerName, keyword)
                }
            }
        }
    }
}

@Preview
@Composable
private fun TransferCertificateConfirmationScreenPreview() {
    LVAppDalteTiaTheme {
        // With both values null the preview shows only the heading, the subtitle and the divider,
        // since every optional part is hidden.
        TransferCertificateConfirmationScreen(ownerName = null, keyword = null, onBackPressed = {})
    }
}
