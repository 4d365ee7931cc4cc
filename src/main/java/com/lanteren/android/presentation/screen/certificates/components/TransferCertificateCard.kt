package com.lanteren.android.presentation.screen.certificates.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVPushCard
import com.lanteren.android.daltetia.ui.theme.molecules.LVPushCardContent
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun TransferCertificateCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // fillMaxWidth is chained after the caller's modifier, so the card always fills the width it
    // is given, whatever modifier is passed.
    LVPushCard(
        modifier = modifier.fillMaxWidth(),
        onClick = onClick,
    ) {
        // The copy keeps every theme value for the push card content and replaces only
        // titleMaxLines, so the title is not cut to the theme's line count.
        LVPushCardContent(
            content = LVAppDalteTiaTheme.pushCardsContent.content.copy(
                titleMaxLines = Int.MAX_VALUE,
            ),
            image = painterResource(R.drawable.certificate_transfer_push_card_image),
            title = stringResource(CoreR.string.mycertificates_activation_push_title),
            description = stringResource(CoreR.string.mycertificates_activation_push_subtitle),
        )
    }
}

@Preview()
@Composable
private fun TransferCertificateCardPreview() {
    // The preview wraps the card in the design kit theme, since the card reads its content styling
    // from LVAppDalteTiaTheme.
    LVAppDalteTiaTheme {
        TransferCertificateCard(onClick = {})
    }
}
