/*
 * Sets the accessibility collection info for search results to one row per result and a single
 * column, so 12 results report 12 rows and 1 column to accessibility services.
 */
package app.actions3

import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo
import com.lanteren.android.presentation.screen.search.models.SearchListState

class CollectionInfoLambda(
    val result: SearchListState.Result<*>,
    val mode: Int,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        when (mode) {
            // One column with one row per result
            0 -> semantics.collectionInfo = CollectionInfo(result.list.size, 1)

            else -> semantics.collectionInfo = CollectionInfo(result.list.size, 1)
        }
    }
}
