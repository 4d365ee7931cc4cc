/*
 * Shows a scrollable packaging detail view: the first image of a ReinsuranceUiModel on top, then
 * its text rendered as HTML. Spacing and typography come from the LVAppDalteTiaTheme scope, and a
 * UrlFactory built from the current context turns the stored image value into a width-based URL. A
 * preview renders the screen with a sample model.
 */
package com.lanteren.android.presentation.screen.cart.components.packaging

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.HtmlText
import com.lanteren.android.presentation.extensions.createWrapper
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceTypeUiModel
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceUiModel
import com.lanteren.android.presentation.utils.ImageConfiguration
import com.lanteren.android.presentation.utils.UrlFactory

/**
 * Reads only packaging.images and packaging.text. A null or empty image list gives an empty string
 * to buildWidthImageUrl, and null text gives empty HTML, so the layout never fails on missing
 * data. The image box is a full-width square, and its padding is applied after aspectRatio, so the
 * padding sits inside that square and shrinks the picture.
 */
@Composable
fun PackagingScreen(
    modifier: Modifier = Modifier,
    packaging: ReinsuranceUiModel,
) {
    // The with block lets spacings and typography be used below without qualifying them.
    with(LVAppDalteTiaTheme) {
        val context = LocalContext.current
        // The factory is built again on every composition and is used only to build the image URL.
        val urlFactory = UrlFactory(context.createWrapper())

        // Column
        Column(
            modifier = modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                // Background colour taken from the design kit theme
                .background(surfaceExtraLightColor()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Image
            ImageLoader(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f, matchHeightConstraintsFirst = true)
                    .padding(start = spacings.spacing16, top = spacings.spacing24, end = spacings.spacing16),
                data = ImageData(
                    urlFactory.buildWidthImageUrl(
                        packaging.images.orEmpty().firstOrNull().orEmpty(),
                        ImageConfiguration.Background.Opaque(),
                    )
                ),
                scale = ContentScale.Fit
            )
            // Text
            HtmlText(
                html = packaging.text.orEmpty(),
                modifier = Modifier
                    .padding(horizontal = spacings.spacing16)
                    .padding(top = spacings.spacing16, bottom = spacings.spacing24),
                style = typography.bodyM,
            )
        }
    }
}

@Preview
@Composable
private fun PackagingScreenPreview() {
    LVAppDalteTiaTheme {
        // Title and subtitle are required by the model but not shown here, so their values do not
        // change the preview.
        PackagingScreen(
            packaging = ReinsuranceUiModel(
                type = ReinsuranceTypeUiModel.PACKAGING,
                title = "",
                subtitle = null,
                text = "",
                images = listOf("theme.protal.pdpId.text"),
            ),
        )
    }
}
