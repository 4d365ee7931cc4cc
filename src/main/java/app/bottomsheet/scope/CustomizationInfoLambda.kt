/*
 * Works over a customization model: kind 0 writes list-level collection semantics, and any other
 * kind adds the model's informationList entries to a lazy list. Both use informationList.size, so
 * the column count announced to accessibility matches the number of items emitted.
 */
package app.bottomsheet.scope

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo

import com.lanteren.android.presentation.screen.pdp.components.subcomponents.ItemsIndexedContentTypeLambda
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.ItemsIndexedItemContentLambda
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationConfigurationUiModel

// Shared lambda over a customization model; kind selects the semantics or the LazyRow content body.
class CustomizationInfoLambda(
    val model: CustomizationConfigurationUiModel,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                // One row and one column per information entry. An empty list gives a 1×0
                // collection.
                receiver.collectionInfo = CollectionInfo(1, model.informationList.size)
                Unit
            }

            else -> {
                val scope = p1 as LazyListScope
                val information = model.informationList
                // A null key means items are keyed by position, so reordering the list does not
                // keep per-item state. A content type is computed for each index. The item content
                // is wrapped by composableLambdaInstance with a fixed key and tracking enabled,
                // then cast to the item-content signature that items expects.
                scope.items(
                    information.size,
                    null,
                    ItemsIndexedContentTypeLambda(information),
                    composableLambdaInstance(
                        -1091073711,
                        true,
                        ItemsIndexedItemContentLambda(information)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                Unit
            }
        }
    }

}
