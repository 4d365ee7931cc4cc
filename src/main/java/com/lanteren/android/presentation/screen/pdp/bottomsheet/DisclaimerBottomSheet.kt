/*
 * Shows a titled bottom sheet whose body is a single description text in bodyS typography. It
 * takes only two strings and has no callbacks or state. Semantics ids on the sheet and on the text
 * give each a stable identifier.
 */
package com.lanteren.android.presentation.screen.pdp.bottomsheet

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.components.components.LVCustomBottomSheetContent
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

@Composable
internal fun DisclaimerBottomSheet(
    title: String,
    description: String
) {
    LVCustomBottomSheetContent(
        title = title,
        modifier = Modifier.withSemanticsId("pdp_disclaimer_bottomSheet_view")
    ) {
        val theme = LVAppDalteTiaTheme
        // The top padding of spacing24 separates the description from the sheet title. No
        // horizontal padding is added here, so the text relies on the insets of the sheet content.
        Text(
            text = description,
            modifier = Modifier
                .padding(top = theme.spacings.spacing24)
                .withSemanticsId("pdp_disclaimerDescription_bottomSheet_text"),
            style = theme.typography.bodyS
        )
    }
}

@Preview
@Composable
private fun DisclaimerBottomSheetPreview() {
    LVAppDalteTiaTheme {
        // The preview uses sample copy that is long enough to wrap across several lines.
        DisclaimerBottomSheet(
            title = "VALUABLE ITEMS LOST IN STORES",
            description = "Our 45 gift ideas for the festive season from beauty and perfume to high jewelry to fashion accessories and unique pieces you just can’t find anywhere else."
        )
    }
}
