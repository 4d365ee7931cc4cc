/*
 * Shows an order's status as a tinted icon and a label inflated from a layout. setStatus hides the
 * view for a null status. Otherwise it picks the colour and text for the status, then shows or
 * hides the view according to whether the label ended up non-empty.
 */
package com.lanteren.android.presentation.screen.account.order.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lanteren.android.R
import unnamed.ContextColors
import unnamed.OrderStatus
import unnamed.ViewIds
import unnamed.hide
import unnamed.show

class OrderStatusView : FrameLayout {

    /**
     * The only constructor takes XML attributes, so the view is built from layouts.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        inflate(context, R.layout.view_order_status, this)
    }

    fun setStatus(status: OrderStatus?) {
        if (status == null) {
            hide()
            return
        }

        // Statuses not listed keep the icon tint and label from the previous call, and visibility
        // then follows that leftover label.
        when (status) {
            OrderStatus.SUBMITTED -> {
                findViewById<ImageView>(ViewIds.order_status_icon).setColorFilter(ContextColors.getColor(context, R.color.dull_orange))
                findViewById<TextView>(ViewIds.order_status_text).text = context.getString(R.string.my_orders_status_submitted)
            }
            OrderStatus.PENDING -> {
                findViewById<ImageView>(ViewIds.order_status_icon).setColorFilter(ContextColors.getColor(context, R.color.dull_orange))
                findViewById<TextView>(ViewIds.order_status_text).text = context.getString(R.string.my_orders_status_pending_order_validation)
            }
            OrderStatus.IN_PREPARATION -> {
                findViewById<ImageView>(ViewIds.order_status_icon).setColorFilter(ContextColors.getColor(context, R.color.dull_orange))
                findViewById<TextView>(ViewIds.order_status_text).text = context.getString(R.string.my_orders_status_order_in_preparation)
            }
            OrderStatus.CANCELLED -> {
                findViewById<ImageView>(ViewIds.order_status_icon).setColorFilter(ContextColors.getColor(context, R.color.dull_red))
                // The empty label makes the final check hide the whole view, so the red tint is
                // set but not seen.
                findViewById<TextView>(ViewIds.order_status_text).text = ""
            }
            OrderStatus.SHIPPED -> {
                findViewById<ImageView>(ViewIds.order_status_icon).setColorFilter(ContextColors.getColor(context, R.color.green))
                findViewById<TextView>(ViewIds.order_status_text).text = context.getString(R.string.my_order_status_shipped)
            }
            else -> {}
        }

        // Visibility follows the label alone: SHIPPED gives non-empty text and shows the view,
        // while CANCELLED gives an empty one and hides it.
        findViewById<TextView>(ViewIds.order_status_text).text?.let {
            if (it.isNotEmpty()) {
                show()
            } else {
                hide()
            }
        } ?: run { hide() }
    }
}
