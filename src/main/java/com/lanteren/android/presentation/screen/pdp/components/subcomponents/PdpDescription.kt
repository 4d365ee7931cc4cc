/*
 * Renders the product description from HTML and sends its URL links to the caller instead of
 * handling them itself.
 */
package com.lanteren.android.presentation.screen.pdp.components.subcomponents

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.fromHtml
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

/**
 * The product's description, written in HTML; a link in it opens through [onUrlClicked]. Nothing
 * shows without a description.
 */
@Composable
fun PdpDescription(
    modifier: Modifier = Modifier,
    description: String?,
    onUrlClicked: (url: String) -> Unit,
) {
    // Whitespace-only text counts as missing too, so nothing is drawn.
    if (description.isNullOrBlank()) return
    // The listener forwards only LinkAnnotation.Url links to onUrlClicked, with their URL string
    // as it is; any other kind of link is ignored.
    Text(
        modifier = modifier.withSemanticsId("pdp_description_text"),
        text = AnnotatedString.fromHtml(description) { link -> (link as? LinkAnnotation.Url)?.let { onUrlClicked(it.url) } },
        style = LVAppDalteTiaTheme.typography.bodyM,
        color = LVAppDalteTiaTheme.colors.sem.contentIntense,
    )
}
