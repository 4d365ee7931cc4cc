package com.lanteren.android.presentation.imageloading.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.IntSize

class ImageLoader {

    object Zoomable {

        data class Model(
            val data: Any,
            val contentDescription: String?,
            val contentScale: ContentScale
        )

        sealed interface State {

            data object Idle : State

            /**
             * Holds the image being zoomed along with its size, offset, per-axis scale and
             * translation; Idle means nothing is zoomed.
             */
            data class Zooming(
                val model: Model,
                val size: IntSize,
                val position: Offset,
                val scaleX: Float,
                val scaleY: Float,
                val translationX: Float,
                val translationY: Float
            ) : State

        }
    }
}
