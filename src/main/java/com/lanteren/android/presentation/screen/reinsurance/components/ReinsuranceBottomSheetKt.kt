/*
 * Renders the body of a bottom sheet from an optional ReinsuranceUiModel: a title, an optional
 * image and HTML text with tappable links. The first image entry, if it passes isValidNonBlankUrl,
 * is turned into a sized image URL through UrlFactory, and the image row appears only when that
 * URL exists. Link taps in the HTML text go to onUrlClick only when they are URL links. A preview
 * renders the sheet with no model.
 */
package com.lanteren.android.presentation.screen.reinsurance.components

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.R
import com.lanteren.android.daltetia.components.components.LVCustomBottomSheetContent
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.extensions.createWrapper
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceUiModel
import com.lanteren.android.presentation.utils.ImageConfiguration
import com.lanteren.android.presentation.utils.UrlFactory

@Composable
fun ReinsuranceBottomSheet(model: ReinsuranceUiModel? = null, onUrlClick: (String) -> Unit = { }) {

    val context = LocalContext.current
    // Only the first image is used. A null model, an empty list or a URL that fails
    // isValidNonBlankUrl all give null, which hides the image box below.
    val imageBaseUrl: String? = model?.images?.firstOrNull()?.let {
        if(it.isValidNonBlankUrl()) UrlFactory(context.createWrapper()).buildWidthImageUrl(
            url = it,
            background = ImageConfiguration.Background.Opaque()
        ) else null
    }

    LVCustomBottomSheetContent(
        modifier = Modifier.withSemanticsId("pdp_reinsurance_bottomSheet_view"),
        title = model?.title
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val theme = LVAppDalteTiaTheme
            if (imageBaseUrl != null) {
                // The placeholder drawable is painted as the box background with FillBounds, so it
                // fills the image area behind ImageLoader, which spans the full width.
                Box(
                    modifier = Modifier
                        .padding(bottom = theme.spacings.spacing12)
                        .paint(
                            painter = painterResource(id = R.drawable.placeholder),
                            contentScale = ContentScale.FillBounds
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    ImageLoader(
                        modifier = Modifier
                            .fillMaxWidth()
                            .withSemanticsId("pdp_reinsurance_bottomSheet_image"),
                        data = ImageData(imageBaseUrl),
                        scale = ContentScale.FillWidth
                    )
                }
            }

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .focusProperties {
                        canFocus = false
                    }
                    .focusable(false),
                text = AnnotatedString.fromHtml(
                    model?.text ?: "",
                    linkStyles = TextLinkStyles(
                        SpanStyle(
                            textDecoration = TextDecoration.Underline
                        )
                    ),
                    linkInteractionListener = remember(onUrlClick) {
                        // Link annotations other than LinkAnnotation.Url are ignored. For a URL
                        // link, its url string is passed to onUrlClick.
                        LinkInteractionListener { link ->
                            (link as? LinkAnnotation.Url)?.url?.let(onUrlClick)
                        }
                    }
                ),
                style = theme.typography.bodyM,
                color = theme.colors.sem.contentIntense
            )
        }
    }
}

@Preview
@Composable
private fun ReinsuranceBottomSheetPreview() {
    LVAppDalteTiaTheme {
        // With the default null model, the preview has no title or image and empty text, and link
        // taps do nothing.
        ReinsuranceBottomSheet()
    }
}
