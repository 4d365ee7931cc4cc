/*
 * Adds a blank vertical gap as one item in the cart's perfume samples lazy list.
 */
package com.lanteren.android.presentation.screen.cart.components.samples

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.PerfumeSamplesSpacer() {
    // The height is a fixed 153 dp and does not depend on content or screen size.
    Spacer(modifier = Modifier.height(153.dp))
}
