/*
 * Renders a detail page as a Scaffold holding the caller's top bar, a snackbar host and a column
 * that stacks a date label, a centered title, an optional description and a paged product list.
 * The screen keeps no state of its own. Every value comes in as a parameter, and every product
 * action is passed on unchanged to PLP through the three callbacks, so the caller owns navigation,
 * wishlist updates and snackbar messages.
 */
package com.lanteren.android.presentation.screen.wellanix.detail.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.paging.compose.LazyPagingItems
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.presentation.screen.plp.components.subcomponents.PLP
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductVariationUiModel

/**
 * The snackbar host only shows messages posted to the given SnackbarHostState, so the caller must
 * post to that same instance for its messages to appear here.
 */
@Composable
fun WellaNixDetailScreen(
    topBar: @Composable () -> Unit,
    creationDate: String,
    title: String,
    description: String,
    items: LazyPagingItems<PLPItemUiModel>,
    snackBarHostState: SnackbarHostState,
    onProductClick: (PLPItemUiModel.ProductUiModel) -> Unit,
    onColorClick: (PLPItemUiModel.ProductUiModel, ProductVariationUiModel) -> Unit,
    onWishlistChange: (PLPItemUiModel.ProductUiModel, Boolean) -> Unit,
) {
    // Applying contentPadding before fillMaxSize keeps the column below the top bar, and the
    // column then fills the space left inside that inset.
    Scaffold(
        topBar = topBar,
        snackbarHost = {
            LVSnackbar(snackbarHostState = snackBarHostState)
        },
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .padding(contentPadding)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = creationDate,
                modifier = Modifier
                    .padding(top = LVAppDalteTiaTheme.spacings.spacing24)
                    .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16),
                color = LVAppDalteTiaTheme.contentSubtleColor(),
                style = LVAppDalteTiaTheme.typography.labelXSRegular,
            )
            // The two chained padding modifiers add together, so the title gets 8 above, 16 below
            // and 16 on each side.
            Text(
                text = title,
                modifier = Modifier
                    .padding(
                        top = LVAppDalteTiaTheme.spacings.spacing8,
                        bottom = LVAppDalteTiaTheme.spacings.spacing16,
                    )
                    .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16),
                color = LVAppDalteTiaTheme.contentIntenseColor(),
                textAlign = TextAlign.Center,
                style = LVAppDalteTiaTheme.typography.headingS,
            )
            // An empty description draws nothing, and its 40 bottom gap goes with it, so the list
            // starts right under the title's 16 bottom padding.
            if (description.isNotEmpty()) {
                Text(
                    text = description,
                    modifier = Modifier
                        .padding(bottom = LVAppDalteTiaTheme.spacings.spacing40)
                        .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16),
                    color = LVAppDalteTiaTheme.contentSubtleColor(),
                    textAlign = TextAlign.Center,
                    style = LVAppDalteTiaTheme.typography.bodyS,
                )
            }
            // Column measures its unweighted children in order, so fillMaxSize here takes only the
            // height left below the header texts. Those texts stay fixed while the list scrolls.
            PLP(
                modifier = Modifier.fillMaxSize(),
                items = items,
                onColorClick = onColorClick,
                onWishlistChange = onWishlistChange,
                onProductClick = onProductClick,
                // Nothing to do here when a product is displayed
                onScrollUpLimitReached = {},
            )
        }
    }
}
