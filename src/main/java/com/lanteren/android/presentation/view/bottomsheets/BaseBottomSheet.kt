/*
 * An abstract, Hilt-injected base for bottom sheets. Subclasses pass a layout id, which
 * onCreateView inflates, and can override the open hideable, skip-collapsed and behavior-state
 * values. Each dialog built in onCreateDialog gets an ActivityBreachCallback, made from that
 * dialog and this fragment, as its show listener.
 */
package com.lanteren.android.presentation.view.bottomsheets

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import bottomsheet.ActivityBreachCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
abstract class BaseBottomSheet(
    @LayoutRes val layoutId: Int = -1,
) : Hilt_BaseBottomSheet() {
    open var isHideable = false
    open var shouldSkipCollapsed = false
    open var behaviorState = BottomSheetBehavior.STATE_EXPANDED

    init {
        // Prevent dialog fragment from closing the bottom sheet
        setCancelable(false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Setting the callback as the show listener means it runs when the dialog appears, not
        // when it is built.
        dialog.setOnShowListener(ActivityBreachCallback(dialog, this))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(layoutId, container, false)
}
