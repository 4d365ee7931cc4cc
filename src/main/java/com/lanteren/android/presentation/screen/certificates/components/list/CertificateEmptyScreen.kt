/*
 * Draws the certificate list's empty state. A Scaffold holds the caller's top bar, and its body is
 * a full-size Box painted with the theme's extra-light surface colour. Inside the Box, an
 * empty-state view with a lock icon and title comes first. A bottom-aligned section follows, with
 * centred help text and a transfer-certificate card. The shown code keeps no state of its own:
 * onActionClicked goes unchanged to the card's click.
 */
package com.lanteren.android.presentation.screen.certificates.components.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import app.ui.remember.contentSubtleColor
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.LVEmptyView
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.screen.certificates.components.TransferCertificateCard
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
internal fun CertificateEmptyScreen(
    topBar: @Composable () -> Unit,
    onActionClicked: () -> Unit,
) {
    // The content insets come from the zeroInsets extension, not the Scaffold default. The
    // paddings the Scaffold hands back are applied to the Box, so the Box starts below the top
    // bar.
    Scaffold(
        contentWindowInsets = WindowInsets.zeroInsets(),
        topBar = topBar,
    ) { paddings ->
        Box(
            modifier = Modifier
                .padding(paddings)
                .fillMaxSize()
                .background(LVAppDalteTiaTheme.surfaceExtraLightColor()),
        ) {
            // Box draws its children in order, so the bottom section, emitted second, is drawn
            // over the empty view wherever the two overlap.
            LVEmptyView(
                icon = LVAppDalteTiaTheme.icons.lock,
                title = stringResource(CoreR.string.my_certificate_empty),
            )
            CertificateEmptyViewBottomSection(
                text = stringResource(CoreR.string.my_certificate_help_contact1),
                onActionClicked = onActionClicked,
            )
        }
    }
}

/**
 * The BoxScope receiver is what makes align available, so this can only be called from inside a
 * Box.
 */
@Composable
private fun BoxScope.CertificateEmptyViewBottomSection(
    text: String,
    onActionClicked: () -> Unit,
) {
    // Aligning to BottomCenter pins the column to the bottom of the Box whatever the empty view's
    // height.
    Column(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // fillMaxWidth is needed for TextAlign.Center to centre across the row. The extra
        // horizontal padding insets the text further than the card.
        BasicText(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing8),
            style = LVAppDalteTiaTheme.typography.bodyS.copy(
                color = LVAppDalteTiaTheme.contentSubtleColor(),
                textAlign = TextAlign.Center,
            )
        )
        // This gives a fixed gap between the help text and the card.
        Spacer(modifier = Modifier.size(LVAppDalteTiaTheme.spacings.spacing32))
        // navigationBarsPadding keeps the card above the system navigation bar, since the
        // Scaffold's content insets were replaced. The bottom padding is then added on top of
        // that.
        TransferCertificateCard(
            modifier = Modifier
                .navigationBarsPadding()
                .padding(bottom = LVAppDalteTiaTheme.spacings.spacing32),
            onClick = onActionClicked,
        )
    }
}

/**
 * The preview wraps the screen in the theme because the layout reads spacings, colours and icons
 * from LVAppDalteTiaTheme.
 */
@Preview
@Composable
private fun CertificateEmptyScreenPreview() =
    LVAppDalteTiaTheme {
        CertificateEmptyScreen(
            topBar = {},
            onActionClicked = {}
        )
    }
