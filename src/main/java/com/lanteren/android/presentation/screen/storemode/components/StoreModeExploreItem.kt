/*
 * Draws one explore entry of the store mode list as a push card. The card's image, title and
 * description come from the simple model, and a click hands the model back to the caller's
 * handler.
 */
package com.lanteren.android.presentation.screen.storemode.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVPushCard
import com.lanteren.android.daltetia.ui.theme.molecules.LVPushCardContent
import com.lanteren.android.presentation.screen.storemode.models.StoreModeDataUiModel

/**
 * Item content for a lazy list, written as a class so the captured model, modifier and click
 * handler are fixed per item; the scope is unused.
 */
internal class StoreModeExploreItem(
    private val model: StoreModeDataUiModel,
    private val modifier: Modifier,
    private val onClick: (StoreModeDataUiModel) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The when is used as an expression, so it must cover every StoreModeDataUiModel subtype
        // to compile. A new subtype needs its own branch here before simpleModel can be read.
        val simpleModel =
            when (model) {
                is StoreModeDataUiModel.StoreModeSimpleUiModel -> model
            }
        // The spacing16 horizontal and spacing24 bottom paddings are chained after the caller's
        // modifier, not in place of it. remember keeps one click lambda per onClick and model
        // pair, so recomposition does not give the card a new instance.
        LVPushCard(
            modifier = modifier
                .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16)
                .padding(bottom = LVAppDalteTiaTheme.spacings.spacing24),
            onClick = remember(onClick, model) { { onClick(model) } }
        ) {
            // The image slot builds a CatalogStoreModeSimpleImageContent from the same simple
            // model and invokes it at once.
            LVPushCardContent(
                content = LVAppDalteTiaTheme.pushCardsContent.content,
                imageDrawable = { CatalogStoreModeSimpleImageContent(simpleModel)() },
                title = simpleModel.title,
                description = simpleModel.description
            )
        }
    }
}
