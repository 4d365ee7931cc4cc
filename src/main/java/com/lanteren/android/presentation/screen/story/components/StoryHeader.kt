/*
 * Renders a single-line story header: an optional square icon followed by an optional title, laid
 * out in a vertically centred row. The icon is loaded only when the model's icon URL passes
 * isValidNonBlankUrl, and the title's start padding depends on that same test, so the gap appears
 * only beside an icon. A null model produces an empty row. The two previews show the header with
 * and without an icon.
 */
package com.lanteren.android.presentation.screen.story.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview

import app.ui.remember.invertContentIntenseColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.extensions.createWrapper
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.story.models.StoryHeaderUiModel
import com.lanteren.android.presentation.utils.ImageConfiguration
import com.lanteren.android.presentation.utils.UrlFactory

@Composable
fun StoryHeader(modifier: Modifier = Modifier, model: StoryHeaderUiModel? = null) {
    // This is null when the model, its icon URL, or the URL's validity check is missing, which
    // skips the icon entirely.
    val iconUrl = model?.iconUrl?.takeIf { it.isValidNonBlankUrl() }
    val dalteTiaTheme = LVAppDalteTiaTheme

    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        iconUrl?.let {
            // The URL is rebuilt through UrlFactory with an opaque background before loading, and
            // the fixed size with a 1:1 ratio keeps the icon square.
            ImageLoader(
                data = ImageData(
                    UrlFactory(LocalContext.current.createWrapper()).buildWidthImageUrl(
                        url = it,
                        background = ImageConfiguration.Background.Opaque()
                    )
                ),
                modifier = Modifier
                    .size(dalteTiaTheme.dimens.dimens40)
                    .background(Color.Transparent)
                    .aspectRatio(ratio = 1F, matchHeightConstraintsFirst = true)
            )
        }
        model?.title?.let {
            // The padding repeats the icon's validity test, and maxLines keeps long titles to one
            // line.
            Text(
                text = it,
                modifier = if (model.iconUrl.isValidNonBlankUrl()) Modifier.padding(start = dalteTiaTheme.spacings.spacing16) else Modifier,
                color = dalteTiaTheme.invertContentIntenseColor(),
                maxLines = 1,
                style = dalteTiaTheme.typography.labelMRegular
            )
        }
    }
}

@Preview
@Composable
private fun StoryHeaderPreview() {
    LVAppDalteTiaTheme { StoryHeader(model = StoryHeaderUiModel(iconUrl = "https://assets.example/previews/android/test_assets/top-story-icon.png", title = "Story Title")) }
}

@Preview
@Composable
private fun StoryHeaderWithoutIconPreview() {
    // Without an icon URL, this preview shows the title with no leading padding.
    LVAppDalteTiaTheme { StoryHeader(model = StoryHeaderUiModel(title = "Story Title")) }
}
