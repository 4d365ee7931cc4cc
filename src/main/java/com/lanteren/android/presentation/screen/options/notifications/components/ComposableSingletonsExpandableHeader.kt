package com.lanteren.android.presentation.screen.options.notifications.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lanteren.foundation.resources.phrase.CoreR

// Sample header showing the GDPR overview text collapsed to two lines
val expandableHeaderSample: @Composable () -> Unit = {
    ExpandableHeader(
        text = stringResource(CoreR.string.gdpr_overview_text),
        collapsedMaxLines = 2,
        expandedLinkText = "Read less",
        collapsedLinkText = "Read more"
    )
}
