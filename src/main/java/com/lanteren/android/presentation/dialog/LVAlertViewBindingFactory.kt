/*
 * Builds the AlertViewBinding used by LVAlertView from an inflated alert layout. It looks up six
 * child ids in a fixed order and keeps only the three buttons. The other three text views are
 * checked for presence and then dropped. The first id that is not found is turned into its
 * resource name and thrown, so only one missing view is reported per failure.
 */
package com.lanteren.android.presentation.dialog

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.AlertViewBinding

// Binds the alert layout, failing with the id of the first required view that is missing.
internal object LVAlertViewBindingFactory : (View) -> AlertViewBinding {
    override fun invoke(view: View): AlertViewBinding {
        // Assigned exactly once, on whichever branch finds the first missing view; the success
        // path returns before it is read.
        val id: Int

        val button_call = ViewBindings.findChildViewById<Button>(view, R.id.button_call)
        if (button_call != null) {
            val button_close = ViewBindings.findChildViewById<ImageButton>(view, R.id.button_close)
            if (button_close != null) {
                val dismiss_control = ViewBindings.findChildViewById<Button>(view, R.id.dismiss_control)
                if (dismiss_control != null) {
                    // These three text views must exist, but the binding does not hold them.
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.textview_context) != null) {
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.textview_title) != null) {
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.textviex_remark) != null) {
                                // The root must itself be a RelativeLayout; any other root type
                                // fails this cast with a ClassCastException rather than the
                                // missing-view error.
                                return AlertViewBinding(view as RelativeLayout, button_call, button_close, dismiss_control)
                            }
                            id = R.id.textviex_remark
                        } else {
                            id = R.id.textview_title
                        }
                    } else {
                        id = R.id.textview_context
                    }
                } else {
                    id = R.id.dismiss_control
                }
            } else {
                id = R.id.button_close
            }
        } else {
            // Checks stop at the first absence, so if button_call and button_close are both
            // missing, only button_call is named.
            id = R.id.button_call
        }

        // getResourceName gives the full package:type/name form, which makes the message easier to
        // trace than the raw integer id.
        val name = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $name")
    }
}
