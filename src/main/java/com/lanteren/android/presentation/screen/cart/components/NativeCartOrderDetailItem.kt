/*
 * Adds one lazy-list item holding a theme spacer of spacing48 followed by NativeCartOrderDetail,
 * which receives the whole NativeCartViewState; no callbacks are passed in, so any interaction
 * lives inside that section.
 */
package com.lanteren.android.presentation.screen.cart.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.cart.components.sections.NativeCartOrderDetail
import com.lanteren.android.presentation.screen.cart.models.NativeCartViewState

@Suppress("FunctionName")
fun LazyListScope.NativeCartOrderDetailItem(
    state: NativeCartViewState,
) = item {
    Spacer(Modifier.height(LVAppDalteTiaTheme.spacings.spacing48))

    NativeCartOrderDetail(state)
}
