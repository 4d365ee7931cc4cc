/*
 * Immutable holder for the scope's values; data-class equality compares scale and both offsets.
 */
package com.lanteren.android.daltetia.components.components

import androidx.compose.runtime.Stable

@Stable
internal data class ZoomableContentScopeImpl(
    override val scale: Float,
    override val offsetX: Float,
    override val offsetY: Float
) : ZoomableContentScope
