/*
 * Draws a clickable QR code icon of fixed size that accessibility services announce as a button,
 * plus a preview that shows it on a light surface.
 */
package com.lanteren.android.presentation.screen.mylv.components

import app.ui.remember.surfaceLightColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.IconSize
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
internal fun UserWorldwideIdActionIcon(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The caller's modifier comes first, so its settings wrap the ones added here. The semantics
    // step merges descendants and sets the Button role, so the icon and its description are read
    // as one actionable element. Size and the click handler are applied after it.
    Icon(
        painter = painterResource(LVAppDalteTiaTheme.icons.qrCode),
        contentDescription = stringResource(CoreR.string.alt_show_lv_pass),
        modifier = modifier
            .semantics(mergeDescendants = true) {
                role = Role.Button
            }
            .size(IconSize.m)
            .clickableOnce(onClick = { onClick() })
    )
}

@Preview
@Composable
private fun UserWorldwideIdEntryComponentPreview() {
    LVAppDalteTiaTheme {
        // The light surface background is supplied only here, so the icon shows up against it in
        // the preview.
        UserWorldwideIdActionIcon(
            onClick = {},
            modifier = Modifier.background(
                LVAppDalteTiaTheme.surfaceLightColor()
            )
        )
    }
}
