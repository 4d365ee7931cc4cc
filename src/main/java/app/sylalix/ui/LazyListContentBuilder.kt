/*
 * Fills a Compose lazy list or reacts to a tapped row, depending on the mode. Modes 0 and 1
 * receive a LazyListScope and register one entry per element of items, with row content built as
 * composable lambdas that share onItemSelected. Mode 2 is set only by the second constructor; it
 * receives a row index and passes that element to onItemSelected.
 */
package app.sylalix.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.cyletra.lambdas2.MultiCaseLambda
import com.lanteren.android.presentation.screen.sylalix.components.SylaLixSymbolViewItemsIndexed2
import com.lanteren.android.presentation.screen.sylalix.components.SylaLixSymbolViewItemsIndexed3
import com.lanteren.android.presentation.screen.wellanix.list.components.WellaNixListItems1
import com.lanteren.android.presentation.screen.wellanix.list.components.WellaNixListItems2
import com.lanteren.android.presentation.screen.wellanix.list.components.WellaNixListItems3
import com.lanteren.android.presentation.screen.wellanix.list.components.WellaNixListItems4

class LazyListContentBuilder : (Any?) -> Unit {

    val mode: Int
    val items: List<*>
    val onItemSelected: (Any?) -> Any?

    constructor(items: List<*>, mode: Int, onItemSelected: (Any?) -> Any?) {
        this.mode = mode
        this.items = items
        this.onItemSelected = onItemSelected
    }

    /**
     * Builds the click-handling form, fixing mode at 2 so that invoke expects an Int index.
     */
    constructor(onItemSelected: (Any?) -> Any?, items: List<*>) {
        this.mode = 2
        this.onItemSelected = onItemSelected
        this.items = items
    }

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val scope = p1 as LazyListScope
                val items = this.items
                // The key argument is null, so Compose keys rows by position. If items are
                // reordered, row state follows the index rather than the element.
                scope.items(
                    items.size,
                    null,
                    SylaLixSymbolViewItemsIndexed2(items),
                    composableLambdaInstance(
                        -1091073711,
                        true,
                        SylaLixSymbolViewItemsIndexed3(items, onItemSelected, items)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
            }

            1 -> {
                val scope = p1 as LazyListScope
                // Unlike mode 0, this branch supplies a key function built from MultiCaseLambda(9)
                // wrapped with the items. Compose requires these keys to be unique within the list
                // and throws on duplicates.
                val key = MultiCaseLambda(9)
                val contentType = WellaNixListItems1
                val items = this.items
                scope.items(
                    items.size,
                    WellaNixListItems2(key, items),
                    WellaNixListItems3(contentType, items),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        WellaNixListItems4(items, onItemSelected)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
            }

            else -> {
                val index = p1 as Int
                // An index outside items throws IndexOutOfBoundsException. The element is passed
                // as is, so it is null when items holds a null there.
                val item = this.items[index]
                onItemSelected.invoke(item)
            }
        }
    }
}
