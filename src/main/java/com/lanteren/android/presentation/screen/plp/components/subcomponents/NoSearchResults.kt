/*
 * Shows an empty-search message: a centered heading that embeds the user's query, a theme-defined
 * gap, then a subtler explanatory line. The caller supplies the outer modifier, and a preview
 * wraps the component in the app theme so its colors and typography resolve.
 */
package com.lanteren.android.presentation.screen.plp.components.subcomponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.heightSpacing16
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * searchQuery is passed as the format argument of the title string resource.
 */
@Composable
internal fun NoSearchResults(
    modifier: Modifier = Modifier,
    searchQuery: String,
) {
    // Center arrangement only takes effect when the caller's modifier gives the column more height
    // than its content. Start alignment has no visible effect, because both texts fill the width
    // and center their own lines.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            text = stringResource(
                CoreR.string.search_product_no_result_title,
                searchQuery,
            ),
            color = LVAppDalteTiaTheme.contentIntenseColor(),
            textAlign = TextAlign.Center,
            style = LVAppDalteTiaTheme.typography.headingM,
        )
        // The gap comes from a theme helper applied to a fresh Modifier, not a fixed dp value.
        Spacer(modifier = LVAppDalteTiaTheme.heightSpacing16(Modifier))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            text = stringResource(CoreR.string.lv_now_search_empty_state_message),
            color = LVAppDalteTiaTheme.contentSubtleColor(),
            textAlign = TextAlign.Center,
            style = LVAppDalteTiaTheme.typography.bodyS,
        )
    }
}

@Preview
@Composable
private fun PreviewNoSearchResults() {
    // The theme wrapper is required because the component reads theme colors and typography.
    LVAppDalteTiaTheme {
        NoSearchResults(
            searchQuery = "Search results",
        )
    }
}
