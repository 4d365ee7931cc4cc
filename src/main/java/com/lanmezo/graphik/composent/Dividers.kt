/*
 * Draws a 1 dp horizontal rule in the shared consent divider color.
 */
package com.lanmezo.graphik.composent

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.lanmezo.graphik.R

@Composable
fun VisionDivider(modifier: Modifier = Modifier) {
    // Alpha 0.3 replaces the resource's own alpha, so the line always renders at 30% opacity.
    val color = colorResource(id = R.color.universal_consentDividerColor).copy(alpha = 0.3f)
    HorizontalDivider(
        modifier = modifier,
        thickness = 1.dp,
        color = color
    )
}
