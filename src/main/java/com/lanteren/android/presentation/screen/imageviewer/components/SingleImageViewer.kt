package com.lanteren.android.presentation.screen.imageviewer.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader

/** The viewer of a single image: the square image centred on the screen, with no pager. */
@Composable
fun SingleImageViewer(imageUrl: String) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        ImageLoader(modifier = Modifier.aspectRatio(1f), ImageData(imageUrl))
    }
}
