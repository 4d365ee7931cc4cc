/*
 * Draws one settings status line: a small icon followed by a text label. The icon reflects the
 * nullable enabled flag. A green filled check is shown only when the flag is exactly true. Both
 * false and null fall through to a red clear icon.
 */
package com.lanteren.android.presentation.screen.options.settings.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

@Composable
fun ProfileSettingRow(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean? = false
) {
    val theme = LVAppDalteTiaTheme
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = theme.spacings.spacing16),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        // Comparing with == true is what sends null down the disabled branch; with enabled = null
        // the red icon is drawn.
        if (enabled == true) {
            // Each branch sets its own semantics id, so UI tests can tell which state was rendered
            // without inspecting the image.
            Icon(painter = painterResource(theme.icons.checkRoundFilled),
                contentDescription = "Icon enabled",
                modifier = Modifier
                    .size(theme.dimens.dimens16)
                    .withSemanticsId("contactPrivacySettings_greenLabel_view"),
                tint = theme.colors.sem.success
            )
        } else {
            // This icon is loaded as a vector resource, while the enabled icon goes through
            // painterResource.
            Icon(imageVector = ImageVector.vectorResource(id = theme.icons.clear),
                contentDescription = "Icon disabled",
                modifier = Modifier
                    .size(theme.dimens.dimens16)
                    .withSemanticsId("contactPrivacySettings_redLabel_view"),
                tint = theme.colors.sem.error
            )
        }


        // The horizontal padding sets the gap between the icon and the label.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = theme.spacings.spacing8),
            style = theme.typography.labelXSRegular
        )
    }
}

/**
 * The preview passes enabled = true, so only the green-check branch is shown.
 */
@Preview
@Composable
private fun ProfileSettingRowPreview() {
    LVAppDalteTiaTheme {
        ProfileSettingRow(
            text = "Preview",
            enabled = true
        )
    }
}
