/*
 * Renders the body of the server-overload bottom sheet from a PdpBottomSheetType.ServerOverload,
 * resolving its title and description against the current Android context. When the type carries
 * an asset URL, it builds its own scrollable column: a centered title, an image loaded through a
 * width-based URL from UrlFactory, then the description. Without an asset URL, it hands the same
 * title and description to the generic bottom-sheet template instead.
 */
package com.lanteren.android.presentation.screen.pdp.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.LVGenericBottomSheetContent
import com.lanteren.android.presentation.extensions.createWrapper
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.model.stringhandling.resolve
import com.lanteren.android.presentation.screen.pdp.components.PdpBottomSheetType
import com.lanteren.android.presentation.utils.ImageConfiguration
import com.lanteren.android.presentation.utils.UrlFactory

@Composable
fun ServerOverloadContentBottomSheet(bottomSheetType: PdpBottomSheetType.ServerOverload) {
    val context = LocalContext.current
    // run lets assetUrl be read directly, and the null check smart-casts it to String so it can be
    // passed to the non-null parameter below.
    bottomSheetType.run {
        if (assetUrl != null) {
            ServerOverloadContentWithAsset(
                title = bottomSheetType.title.resolve(context),
                description = bottomSheetType.description.resolve(context),
                assetUrl = assetUrl
            )
        } else {
            // Fallback with no image: only the two resolved texts are shown, in the shared
            // template's layout.
            LVGenericBottomSheetContent(
                title = bottomSheetType.title.resolve(context),
                description = bottomSheetType.description.resolve(context)
            )
        }
    }
}

@Composable
private fun ServerOverloadContentWithAsset(title: String, description: String, assetUrl: String) {
    val context = LocalContext.current

    // navigationBarsPadding sits before verticalScroll, so the system-bar inset stays fixed while
    // the content scrolls. The 24dp bottom padding comes after the scroll and so scrolls with the
    // content, for example when a long description doesn't fit the sheet.
    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .verticalScroll(rememberScrollState())
            .fillMaxWidth()
            .padding(
                bottom = 24.dp,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The two chained padding calls add up: 24dp on each side, then 16dp below the title. The
        // title is centered, unlike the start-aligned description.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 24.dp,
                )
                .padding(bottom = 16.dp),

            text = title,
            style = LVAppDalteTiaTheme.typography.headingS.copy(
                color = LVAppDalteTiaTheme.contentIntenseColor()
            ),
            textAlign = TextAlign.Center

        )

        // The image gets no horizontal padding, so with FillWidth it spans the full sheet width
        // while the texts are inset by 24dp. The URL is rebuilt from assetUrl with a transparent
        // background, and 40dp separates it from the description.
        ImageLoader(
            modifier = Modifier
                .padding(bottom = 40.dp),
            data = ImageData(
                raw = UrlFactory(context.createWrapper())
                    .buildWidthImageUrl(
                        url = assetUrl,
                        background = ImageConfiguration.Background.Transparent
                    )
            ),
            scale = ContentScale.FillWidth,
        )

        // The description is start-aligned, and its own 24dp bottom padding adds to the column's
        // 24dp.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 24.dp,
                )
                .padding(bottom = 24.dp),

            text = description,
            style = LVAppDalteTiaTheme.typography.bodyM.copy(
                color = LVAppDalteTiaTheme.contentSubtleColor()
            ),
            textAlign = TextAlign.Start
        )
    }
}
