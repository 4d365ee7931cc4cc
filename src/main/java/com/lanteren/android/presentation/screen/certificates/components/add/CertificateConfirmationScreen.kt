/*
 * Shows a confirmation screen after a certificate is added: a top bar, a centred icon and heading,
 * two explanatory lines and one primary button. The caller supplies three callbacks. trackScreen
 * fires once when the screen appears. The button calls trackOpenCertificateList and then
 * navigateToList. The top bar's back action calls only navigateToList, so leaving that way records
 * no tracking event.
 */
package com.lanteren.android.presentation.screen.certificates.components.add

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun CertificateConfirmationScreen(
    trackScreen: () -> Unit,
    trackOpenCertificateList: () -> Unit,
    navigateToList: () -> Unit,
) {
    // Keying on Unit runs trackScreen once per entry into composition, not on each recomposition;
    // it runs again only if the screen leaves composition and comes back.
    LaunchedEffect(Unit) { trackScreen() }

    // The Scaffold hands the top bar's space to the content as innerPadding. Applying that padding
    // after the background lets the background fill the whole area while the children start below
    // the bar.
    Scaffold(
        topBar = {
            LVStandardTopBar(
                onBackClick = navigateToList,
                title = stringResource(id = CoreR.string.my_certificate_title)
            )
        },
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(LVAppDalteTiaTheme.surfaceExtraLightColor())
                    .padding(innerPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // weight(1F) gives this column all the height left after the info text and button
                // are measured. The icon and heading are therefore centred in that remaining
                // space, and the button is pushed to the bottom of the screen.
                Column(
                    modifier = Modifier.fillMaxSize().weight(1F),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        painter = painterResource(id = LVAppDalteTiaTheme.instance.icons.diamond),
                        contentDescription = "Certificate icon",
                        modifier = Modifier.size(LVAppDalteTiaTheme.instance.dimens.dimens64),
                    )
                    // Side padding of 32 keeps the heading narrower than the 16-padded text and
                    // button below it, and the top padding of 24 separates it from the icon.
                    Text(
                        text = stringResource(CoreR.string.certificate_activation_pending_title),
                        modifier = Modifier
                            .padding(
                                start = LVAppDalteTiaTheme.instance.spacings.spacing32,
                                top = LVAppDalteTiaTheme.instance.spacings.spacing24,
                                end = LVAppDalteTiaTheme.instance.spacings.spacing32
                            )
                            .fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = LVAppDalteTiaTheme.instance.typography.headingL
                    )
                }

                // Sits after the weighted column and before the button, so its text appears just
                // above the button.
                InfoTextConfirmation()

                // The bottom padding of 24 keeps the button off the screen edge, and the top
                // padding of 8 adds to the 24 bottom padding of the last info line.
                LVButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = LVAppDalteTiaTheme.instance.spacings.spacing16,
                            top = LVAppDalteTiaTheme.instance.spacings.spacing8,
                            end = LVAppDalteTiaTheme.instance.spacings.spacing16,
                            bottom = LVAppDalteTiaTheme.instance.spacings.spacing24
                        ),
                    configuration = LVAppDalteTiaTheme.instance.buttons.primary,
                    text = stringResource(id = CoreR.string.my_certificate_redirection_mylv),
                    onClick = {
                        trackOpenCertificateList()
                        navigateToList()
                    },
                )
            }
        },
    )
}

/**
 * The screen reads LVAppDalteTiaTheme.instance for icons, sizes and styles, so the preview must be
 * wrapped in the theme; the callbacks are no-ops.
 */
@Preview
@Composable
private fun CertificateConfirmationScreenPreview() {
    LVAppDalteTiaTheme {
        CertificateConfirmationScreen(
            trackScreen = {},
            trackOpenCertificateList = {},
            navigateToList = {}
        )
    }
}

/**
 * Emits two Text nodes without a container of its own, so they are laid out directly in the
 * caller's Column and stack in that column's order.
 */
@Composable
private fun InfoTextConfirmation() {
    Text(
        text = stringResource(CoreR.string.certificate_activation_pending_subtitle),
        modifier = Modifier
            .padding(
                start = LVAppDalteTiaTheme.instance.spacings.spacing16,
                end = LVAppDalteTiaTheme.instance.spacings.spacing16,
                bottom = LVAppDalteTiaTheme.instance.spacings.spacing24
            )
            .fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = LVAppDalteTiaTheme.instance.typography.labelXSRegular
    )
    // Uses the same padding and style as the first line, so both lines line up and share one text
    // style.
    Text(
        text = stringResource(id = CoreR.string.my_certificate_confirmation_help_contact),
        modifier = Modifier
            .padding(
                start = LVAppDalteTiaTheme.instance.spacings.spacing16,
                end = LVAppDalteTiaTheme.instance.spacings.spacing16,
                bottom = LVAppDalteTiaTheme.instance.spacings.spacing24
            )
            .fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = LVAppDalteTiaTheme.instance.typography.labelXSRegular
    )
}
