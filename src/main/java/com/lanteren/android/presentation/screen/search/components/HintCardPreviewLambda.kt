/*
 * Holds one preview lambda that renders SearchHintCardComposable at full width with long filler
 * text in both text slots, a sample image and a click handler that does nothing. Keeping the
 * lambda in an object field means it is built once and the same instance is reused on each call.
 */
package com.lanteren.android.presentation.screen.search.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.model.common.AssetImageUiModel

internal object HintCardPreviewLambda {

    @JvmField
    val instance: @Composable (() -> Unit) = {
        SearchHintCardComposable(
            Modifier.fillMaxWidth(),
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Vestibulum aliquam, dolor vitae molestie malesuada, massa ipsum interdum tortor, nec mattis odio mauris eu risus",
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Vestibulum aliquam, dolor vitae molestie malesuada, massa ipsum interdum tortor, nec mattis odio mauris eu risus",
            AssetImageUiModel(
                "https://images.example/products/sample-bag-front-view.jpg?wid={IMG_WIDTH}&hei={IMG_HEIGHT}",
                100,
                100,
            ),
            ValmeFenUiModel.Story(""),
            { _, _ -> }
        )
    }
}
