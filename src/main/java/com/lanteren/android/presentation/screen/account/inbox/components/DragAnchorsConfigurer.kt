/*
 * Defines two drag anchors, Start at offset 0 and End at endOffset. Because the class is a
 * function over DraggableAnchorsConfig, an instance can be passed wherever an anchors builder
 * lambda is expected.
 */
package com.lanteren.android.presentation.screen.account.inbox.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.DraggableAnchorsConfig

@OptIn(ExperimentalFoundationApi::class)
class DragAnchorsConfigurer(
    private val endOffset: Float
) : (DraggableAnchorsConfig<DragAnchors>) -> Unit {
    override fun invoke(config: DraggableAnchorsConfig<DragAnchors>) {
        config.apply {
            DragAnchors.Start at 0f
            DragAnchors.End at endOffset
        }
    }
}
