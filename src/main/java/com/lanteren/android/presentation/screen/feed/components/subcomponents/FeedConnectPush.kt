/*
 * Draws a rounded card with a vertical dark gradient that holds a title, a description and two
 * equal-width buttons side by side. The caller supplies the outer modifier and two callbacks: the
 * first button calls onLoginClicked and the second calls onRegisterClicked. All colours, spacings,
 * shapes and text styles come from LVAppDalteTiaTheme, and all text comes from string resources. A
 * preview shows the card with empty callbacks.
 */
package com.lanteren.android.presentation.screen.feed.components.subcomponents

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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun FeedConnectPush(
    modifier: Modifier,
    onLoginClicked: () -> Unit,
    onRegisterClicked: () -> Unit
) {
    // Clipping comes before the background so the gradient stays inside the rounded shape. Padding
    // comes after it, so the gradient also fills the padded border.
    Column(
        modifier = modifier
            .clip(LVAppDalteTiaTheme.shapes.radius8)
            .background(
                Brush.linearGradient(
                    listOf(
                        Color(0xFF55738C),
                        Color(0xFF0D2045),
                        Color(0xFF05081A)
                    ),
                    start = Offset(x = 0f, y = 0f),
                    end = Offset(x = 0f, y = Float.POSITIVE_INFINITY),
                )
            )
            .padding(LVAppDalteTiaTheme.spacings.spacing24),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(CoreR.string.push_connect_title),
            color = LVAppDalteTiaTheme.colors.sem.invertContentIntense,
            style = LVAppDalteTiaTheme.typography.headingS
        )
        Text(
            text = stringResource(CoreR.string.push_connect_description),
            color = LVAppDalteTiaTheme.colors.sem.invertContentSubtle,
            style = LVAppDalteTiaTheme.typography.labelSRegular
        )
        // The top padding separates the buttons from the description, and spacedBy puts a 16 gap
        // between the two buttons.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = LVAppDalteTiaTheme.spacings.spacing16),
            horizontalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing16),
            verticalAlignment = Alignment.Top,
        ) {
            // Both buttons have weight 1f, so they share the row width left after the gap equally,
            // whatever their label lengths.
            LVButton(
                modifier = Modifier.weight(1f),
                configuration = LVAppDalteTiaTheme.buttons.primarySmallInvert,
                text = stringResource(CoreR.string.push_connect_log_cta),
                onClick = onLoginClicked
            )
            LVButton(
                modifier = Modifier.weight(1f),
                configuration = LVAppDalteTiaTheme.buttons.secondarySmallInvert,
                text = stringResource(CoreR.string.push_connect_sign_cta),
                onClick = onRegisterClicked
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun FeedConnectPushPreview() {
    // The preview callbacks are empty lambdas, so taps in the preview do nothing.
    LVAppDalteTiaTheme {
        FeedConnectPush(
            modifier = Modifier,
            onLoginClicked = {},
            onRegisterClicked = {},
        )
    }
}
