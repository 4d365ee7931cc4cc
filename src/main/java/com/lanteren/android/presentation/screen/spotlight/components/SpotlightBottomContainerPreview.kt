/*
 * Renders showBottomContainer at full width as a Compose tooling preview, passing an empty lambda
 * as its second argument.
 */
package com.lanteren.android.presentation.screen.spotlight.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun SpotlightBottomContainerPreview() {
    showBottomContainer(
        Modifier.fillMaxWidth(),
        {},
    )
}
