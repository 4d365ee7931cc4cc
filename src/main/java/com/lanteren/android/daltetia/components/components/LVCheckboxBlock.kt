package com.lanteren.android.daltetia.components.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.ui.remember.contentIntenseColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVCheckbox

@Composable
fun LVCheckboxBlock(
    modifier: Modifier = Modifier,
    label: String = "",
    enabled: Boolean = true,
    checked: Boolean = false,
    onChecked: (Boolean) -> Unit
) {
    val design = LVAppDalteTiaTheme
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // When enabled, tapping anywhere on the 56dp row reports the inverse of the current
        // checked value. The block keeps no state of its own, so it only appears toggled once the
        // caller passes the new value back as checked.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .clickable(enabled = enabled, onClick = { onChecked(!checked) }),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The checkbox forwards its own change straight to onChecked, so the row and the box
            // report through the same callback.
            LVCheckbox(enabled = enabled, checked = checked, onChecked = onChecked)
            // weight with fill = false lets a long label shrink to the remaining width without
            // stretching a short one.
            Text(
                text = label,
                modifier = Modifier.weight(1f, fill = false),
                color = design.contentIntenseColor(),
                style = design.typography.labelMRegular
            )
        }
    }
}

@Preview
@Composable
private fun LVCheckboxBlockPreview() {
    LVAppDalteTiaTheme {
    }
}
