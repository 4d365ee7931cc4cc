/*
 * Shows a full-screen image viewer: a Scaffold with a floating close bar whose navigation click
 * calls onBackPressed, over a Box that picks the viewer by list size. Two or more URLs go to a
 * paged viewer with slide-tracking callbacks, one URL goes to a single-image viewer, and an empty
 * list shows only the bar.
 */
package com.lanteren.android.presentation.screen.imageviewer.components

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.FloatingTopBarStyle
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVFloatingTopBar
import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * The content lambda discards Scaffold's inner padding, so the images are not inset below the
 * floating bar; the annotation silences lint for that.
 */
@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Composable
fun ImageViewerScreen(
    initialPage: Int,
    imageUrlList: ArrayList<String>,
    background: ProductBackground?,
    isZoomEnabled: Boolean,
    trackSliderInteractionNext: () -> Unit,
    trackSliderInteractionPrevious: () -> Unit,
    onBackPressed: () -> Unit,
) {
    Scaffold(
        topBar = {
            LVFloatingTopBar(
                style = FloatingTopBarStyle.Close,
                navigationIconContentDescription = stringResource(id = CoreR.string.alt_close),
                onNavigationClick = onBackPressed
            )
        }
    ) { _ ->
        Box(contentAlignment = Alignment.TopStart) {
            if (imageUrlList.size > 1) {
                // The isZoomEnabled flag is passed as showButtons, so that one flag decides
                // whether the pager shows its buttons.
                PagerImageViewer(
                    initialPage = initialPage,
                    imageUrlList = imageUrlList,
                    background = background,
                    showButtons = isZoomEnabled,
                    trackSliderInteractionNext = trackSliderInteractionNext,
                    trackSliderInteractionPrevious = trackSliderInteractionPrevious
                )
            } else if (imageUrlList.size == 1) {
                // With one URL, initialPage, background and both tracking callbacks go unused.
                imageUrlList[0]?.let { SingleImageViewer(it) }
            }
        }
    }
}
