/*
 * Two themed buttons take their colors from LocalVisionAppColors and their typography from
 * textButtonStyle, so changing the theme restyles both without touching call sites. The confirm
 * button is a filled, full-width bar. The text button has no fill and uses the confirm button's
 * fill color for its label, so the two read as a matched pair. Each has a preview that passes an
 * empty click handler and 16 dp padding.
 */
package com.lanmezo.graphik.composent

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanmezo.graphik.LocalVisionAppColors
import com.lanmezo.graphik.textButtonStyle

@Composable
fun LargeConfirmButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(60.dp),
        shape = MaterialTheme.shapes.small,
        colors = ButtonDefaults.buttonColors(
            containerColor = LocalVisionAppColors.current.consentButtonBackground,
            contentColor = Color.White
        )
    ) {
        // The style's explicit color takes precedence over the White content color set above, so
        // the label is drawn in consentButtonTextColor.
        Text(
            text = text,
            style = MaterialTheme.typography.textButtonStyle.copy(
                color = LocalVisionAppColors.current.consentButtonTextColor
            )
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewLargeConfirmButton() {
    LargeConfirmButton(
        text = "Confirm",
        onClick = {},
        modifier = Modifier.padding(16.dp)
    )
}

@Composable
fun VisionTextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    TextButton(
        onClick = onClick,
        modifier = modifier,
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.textButtonStyle.copy(
                color = LocalVisionAppColors.current.consentButtonBackground
            )
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewVisionTextButton() {
    VisionTextButton(
        text = "Click Me",
        onClick = {},
        modifier = Modifier.padding(16.dp)
    )
}
