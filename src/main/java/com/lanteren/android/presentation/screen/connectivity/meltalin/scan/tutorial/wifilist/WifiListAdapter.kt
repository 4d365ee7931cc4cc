/*
 * Shows a fixed list of access points as selectable text rows. A check mark appears at the end of
 * each row whose SSID equals the SSID of the preselected item. A tapped item is passed to the
 * caller's callback. The list and the selection are set only at construction and nothing here
 * replaces them.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.wifilist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lp.ble.manager.ApItem
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.ItemListSelectableBinding
import com.lanteren.android.presentation.extensions.setOnClick

class WifiListAdapter(
    private val selectedWifi: ApItem?,
    private val wifiList: List<ApItem>,
    private val onWifiClick: (ApItem) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = wifiList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val wifiViewHolder = holder as WifiViewHolder
        // A resource id of 0 means no drawable, so an unselected row clears any check mark left on
        // a recycled view.
        var checkMark = 0
        val wifiItem = wifiList[position]

        // Rows are matched by SSID, not by object identity, so several items that share the
        // selected SSID are all checked.
        val isSelected = wifiItem.ssid == selectedWifi?.ssid
        if (isSelected) {
            checkMark = R.drawable.ic_check_legacy
        }

        wifiViewHolder.binding.text.apply {
            // The relative slots are start, top, end and bottom, so the check sits on the end side
            // and moves to the left in right-to-left layouts.
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, checkMark, 0)
            text = wifiItem.displaySSID
            setOnClick {
                onWifiClick(wifiItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return WifiViewHolder(
            ItemListSelectableBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
        )
    }

    inner class WifiViewHolder(val binding: ItemListSelectableBinding) : RecyclerView.ViewHolder(binding.root)
}
