package com.lanteren.android.presentation.screen.repairs.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

/**
 * Only the dark phone preview is declared, so the light theme is not shown for this card.
 */
@XMediumPhonePreviewDark
@Composable
private fun RepairContactCardPreview() {
    // The card is drawn on the extra-light surface colour so its own edges stay visible against
    // the preview background.
    val bgColor = LVAppDalteTiaTheme.surfaceExtraLightColor

    Box(
        modifier = Modifier.background(bgColor),
        contentAlignment = Alignment.TopStart
    ) {
        // The modify icon is switched on so the preview shows the card in its fullest state.
        RepairContactCard(
            phoneNumber = "+133355566677",
            onModifyPhoneClicked = { },
            onTrashClicked = { },
            shouldDisplayModifyIcon = true,
        )
    }
}
