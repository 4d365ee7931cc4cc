/*
 * Adapts power modes for a ListView, using item_list_selectable as a TextView row labelled by
 * powerModeLabel. Only the row equal to selectedMode shows a trailing check. Tapping a row reports
 * that mode with a null second argument.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.common.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.lanteren.android.R
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpPowerMode

/**
 * The default callback does nothing, so rows built without one react to taps with no effect.
 */
internal class PowerManagementAdapter(
    context: Context,
    private val selectedMode: LVLightUpPowerMode,
    private val modeList: ArrayList<LVLightUpPowerMode>,
    private val onPowerModeClick: (

        mode: LVLightUpPowerMode,
        toastMessage: LVLightUpPowerMode?

    ) -> Unit = { _, _ -> },

    ) : ArrayAdapter<LVLightUpPowerMode>(context, R.layout.item_list_selectable, modeList) {

    private val inflater by lazy { LayoutInflater.from(context) }

    // Rows are reused through convertView, so every visible property is reset on each call rather
    // than only on fresh rows.
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        this.modeList[position].let { mode ->

            (convertView ?: inflater.inflate(R.layout.item_list_selectable, parent, false)).apply {

                // The check sits in the relative end slot, the third argument, and the else branch
                // clears it so a recycled row never keeps an old check.
                if (mode == selectedMode) {

                    (this as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_check_legacy,
                        0
                    )

                } else {

                    (this as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        0
                    )
                }

                (this as TextView).text = powerModeLabel(mode, context)

                // The listener is replaced on every bind so a recycled row reports its current
                // mode, not the one it showed before.
                setOnClickListener {

                    onPowerModeClick(mode, null)
                }
            }
        }
}
