/*
 * Draws a cart packaging card: a row with a title and description on the left and an optional link
 * on the right, above a 16:9 image. Each nullable argument falls back to a string resource or to
 * the bundled signature_box drawable, so the card renders with no arguments at all. Styling values
 * come from LVAppDalteTiaTheme. The caller's modifier is inserted after the shadow and clip but
 * before the border and background.
 */
package com.lanteren.android.presentation.screen.cart.components.packaging

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.R
import com.lanteren.android.daltetia.components.shadowCustom
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.paddingSpacing16
import app.ui.remember.surfaceExtraLightColor
import app.ui.remember.spacedBy16
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
@Composable
fun SignatureBoxCard(
    modifier: Modifier = Modifier,
    title: String? = null,
    description: String? = null,
    image: String? = null,
    showLink: Boolean? = null,
    onLinkClick: () -> Unit = {},
) {
    // The same radius r shapes the card clip, the border and the image clip, so all corners match.
    val t = LVAppDalteTiaTheme
    val r = t.shapes.radius8
    // The thin border colour is used both for the custom shadow and for the border stroke.
    val border = t.colors.sem.borderThin
    // Order in the chain matters. The shadow comes before clip(r), so clipping does not cut it
    // away. The clip comes before border and background, so both are drawn rounded. The whole
    // chain is then passed through paddingSpacing16.
    Column(
        modifier = t.paddingSpacing16(
            Modifier
                .withSemanticsId("cartSignatureBox_card_view")
                .shadowCustom(
                    border,
                    blurRadius = t.dimens.dimens16,
                    offsetY = t.dimens.dimens16
                )
                .clip(r)
                .then(modifier)
                .border(width = t.dimens.dimens1, color = border, shape = r)
                .background(t.surfaceExtraLightColor())
        ),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = t.spacedBy16(Arrangement)
    ) {
        // Row title + link
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = t.spacedBy16(Arrangement)
        ) {
            // weight(1f) gives the text column whatever width the link leaves free, which keeps
            // the link at its natural size at the row's end.
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(t.spacings.spacing4)
            ) {
                // A null title uses the default card title resource, cut to one line with an
                // ellipsis.
                Text(
                    modifier = Modifier.withSemanticsId("cartSignatureBox_title_text"),
                    text = title ?: stringResource(id = CoreR.string.cart_packaging_card_title),
                    style = t.typography.labelSRegular,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    color = t.contentIntenseColor()
                )

                // The description is allowed up to three lines before it is ellipsized.
                Text(
                    modifier = Modifier.withSemanticsId("cartSignatureBox_description_text"),
                    text = description ?: stringResource(id = CoreR.string.cart_packaging_card_description),
                    style = t.typography.labelSRegular,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    color = t.contentSubtleColor()
                )
            }

            // showLink is a nullable Boolean. Only true shows the link; both null and false hide
            // it.
            if (showLink == true) {
                LVLinkPrimary(
                    modifier = Modifier.withSemanticsId("cartSignatureBox_link_text"),
                    text = stringResource(id = CoreR.string.cart_packaging_card_link),
                    onClick = onLinkClick,
                )
            }

        }

        // Image
        ImageLoader(
            modifier = Modifier
                .withSemanticsId("cartSignatureBox_card_image")
                .clip(r)
                .fillMaxWidth()
                .aspectRatio(16f / 9f),
            data = ImageData(raw = image ?: R.drawable.signature_box),
            contentDescription = null,
            placeholder = R.drawable.signature_box
        )
    }
}

/**
 * The preview passes no arguments, so it shows the resource text, the bundled image and no link.
 */
@Preview
@Composable
private fun SignatureBoxCardPreview() {
    LVAppDalteTiaTheme {
        SignatureBoxCard()
    }
}
