package app.orders.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.lanteren.android.presentation.screen.orders.components.list.`ComposableSingletons$OrderListScreenKt`
import com.lanteren.android.presentation.screen.orders.components.list.OrderItem
import com.lanteren.android.presentation.screen.orders.models.PurchasedOrderUiModel
import app.cyletra.lambdas2.MultiCaseLambda

/**
 * Content of the orders list: a leading item, one row per order keyed by its identifier,
 * an extra item when [showFooter] is set, and a trailing item.
 */
class OrderListBuilder(
    val orders: List<PurchasedOrderUiModel>,
    val showFooter: Boolean,
    val selectable: Boolean,
    val expanded: Boolean,
    val selectedIds: Set<String>,
    val onToggleExpanded: Function3<*, *, *, *>,
) : Function1<LazyListScope, Unit> {
    /**
     * Item order is fixed: leading item, orders, optional footer, trailing item.
     */
    override fun invoke(scope: LazyListScope) {
        val singletons = `ComposableSingletons$OrderListScreenKt`

        scope.item(content = singletons.`lambda$1515376811`)
        // Keys come from MultiCaseLambda kind 8, the order identifier; duplicate identifiers make
        // the lazy list throw, so identifiers must be unique.
        scope.items(orders, key = MultiCaseLambda(8)) { order ->
            OrderItem(order, selectable, expanded, selectedIds, onToggleExpanded)
        }
        // Leaving this item out does not shift the keys of the order rows.
        if (showFooter) scope.item(content = singletons.`lambda$_713999226`)
        scope.item(content = singletons.`lambda$879015010`)
    }
}
