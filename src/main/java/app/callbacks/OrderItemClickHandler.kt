/*
 * Bundles two unrelated three-argument callbacks; what first, second and third hold depends on the
 * kind. Kind 0 turns an order-item click into an OrderItemClickEvent sent to the view model in
 * first, then opens the order detail page with the Context in second and the result launcher in
 * third. Any other kind acts as a select cancellation handler for a BufferedChannel, with the
 * element in first, the channel in second and the select instance in third.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.lanteren.android.core.extensions.launchIntent
import com.lanteren.android.presentation.screen.mylv.MyLvDestinations
import com.lanteren.android.presentation.screen.mylv.MyLvViewModel
import com.lanteren.android.presentation.screen.mylv.models.MyLvTrackingUiModel
import com.lanteren.android.presentation.screen.mylv.toIntent
import com.lanteren.android.presentation.screen.orders.models.OrderTrackingDataUiModel
import com.lanteren.android.presentation.screen.orders.models.TransactionItemUiModel
import com.lanteren.android.presentation.screen.orders.models.TransactionUiModel
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.CHANNEL_CLOSED
import kotlinx.coroutines.internal.callUndeliveredElement
import kotlinx.coroutines.selects.SelectInstance
import kotlin.coroutines.CoroutineContext

/**
 * Needed because the casts to BufferedChannel<Any?> and to the generic result launcher cannot be
 * checked at runtime.
 */
@Suppress("UNCHECKED_CAST")
class OrderItemClickHandler(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0 -> {
            val transaction = p1 as TransactionUiModel
            val item = p2 as TransactionItemUiModel
            val trackingStatus = p3 as String
            // The tracking status comes from the caller's third argument, the amount from the
            // transaction, and the price display and SKU from the clicked item.
            val event = MyLvTrackingUiModel.OrderItemClickEvent(
                OrderTrackingDataUiModel(
                    transaction.identifier,
                    transaction.shippingType,
                    trackingStatus,
                    transaction.transactionAmount,
                    item.price.display,
                    item.sku
                )
            )
            (first as MyLvViewModel).trackEvent(event)
            // Tracking is sent before the launch, so the event is already recorded if building or
            // launching the intent then throws.
            MyLvDestinations.ToOrderDetailPage(transaction.identifier, item)
                .toIntent(second as Context)
                .launchIntent(third as ManagedActivityResultLauncher<Intent, ActivityResult>)
            Unit
        }

        else -> {
            // Hands the element of a cancelled select back to the channel's undelivered-element handler.
            p1 as Throwable?
            p3 as CoroutineContext?
            if (first !== CHANNEL_CLOSED) {
                (second as BufferedChannel<Any?>).onUndeliveredElement!!
                    .callUndeliveredElement(first, (third as SelectInstance<*>).context)
            }
            // Returns Unit whether or not an element was handed over; the throwable and context
            // arguments are cast but unused, and the !! throws when the channel has no
            // undelivered-element handler.
            Unit
        }
    }
}
