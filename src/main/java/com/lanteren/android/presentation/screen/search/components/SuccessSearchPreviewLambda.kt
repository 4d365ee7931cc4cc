/*
 * Holds one preview lambda that renders the autocomplete hint list at full width from two
 * hand-built hints whose text lengths differ. The click handler ignores both of its parameters, so
 * tapping a hint does nothing.
 */
package com.lanteren.android.presentation.screen.search.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.model.common.AssetImageUiModel
import com.lanteren.android.presentation.screen.search.models.SearchHintUiModel

internal object SuccessSearchPreviewLambda {

    @JvmField
    val instance: @Composable (() -> Unit) = {
        autocompleteHintComposableWithDefaults(
            modifier = Modifier.fillMaxWidth(),
            suggestions = listOf(
                SearchHintUiModel(
                    "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Vestibulum aliquam, dolor vitae molestie malesuada, massa ipsum interdum tortor, nec mattis odio mauris eu risus",
                    "Lorem ipsum dolor sit amet ",
                    AssetImageUiModel(
                        "https://images.example/products/sample-bag-front-view.jpg?wid={IMG_WIDTH}&hei={IMG_HEIGHT}",
                        100,
                        100,
                    ),
                    ValmeFenUiModel.Story(""),
                ),
                SearchHintUiModel(
                    "Lorem ipsum dolor sit amet",
                    "Lorem ipsum dolor sit amet,",
                    AssetImageUiModel(
                        "https://images.example/products/sample-bag-front-view.jpg?wid={IMG_WIDTH}&hei={IMG_HEIGHT}",
                        100,
                        100,
                    ),
                    ValmeFenUiModel.Story(""),
                )
            ),
            onSuggestionClick = { _, _ -> }
        )
    }
}
