/*
 * Routes three single-argument MyLv screen events to one view model: a reload on resume, an order
 * reload after a returned activity result, and tracking of a carousel swipe by SKU.
 */
package app.callbacks

import androidx.activity.result.ActivityResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import com.lanteren.android.presentation.screen.mylv.MyLvViewModel
import com.lanteren.android.presentation.screen.mylv.models.MyLvTrackingUiModel

class MyLvEventHandler(
    val viewModel: MyLvViewModel,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val scope = p1 as LifecycleResumePauseEffectScope
            viewModel.reload()
            scope.onPauseOrDispose { }
        }

        1 -> {
            val result = p1 as ActivityResult
            val data = result.data
            // A result with no data intent, or whose EXTRA_RELOAD_ORDERS extra is missing or
            // false, reloads nothing.
            if (data != null && data.getBooleanExtra("EXTRA_RELOAD_ORDERS", false)) {
                viewModel.reloadOrders()
            }
            Unit
        }

        else -> {
            val sku = p1 as String
            val event = MyLvTrackingUiModel.OrderCarouselFirstSwipeEvent(sku)
            viewModel.trackEvent(event)
            Unit
        }
    }
}
