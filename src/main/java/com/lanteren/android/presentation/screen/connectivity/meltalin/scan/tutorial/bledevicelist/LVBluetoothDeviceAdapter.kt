/*
 * Lists scanned BLE devices as selectable text rows and passes a row tap to the onBLEDeviceClick
 * callback given by the owner. The owner fills devices directly and must call notifyDataSetChanged
 * itself, because the adapter never sends change notices on its own.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.bledevicelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lp.ble.entity.LPBluetoothDevice
import com.lanteren.android.presentation.databinding.ItemListSelectableBinding
import com.lanteren.android.presentation.extensions.onClick

class LVBluetoothDeviceAdapter(
        val onBLEDeviceClick: (LPBluetoothDevice) -> Unit,
) : RecyclerView.Adapter<LVBluetoothDeviceAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemListSelectableBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * This list is mutable and public because the owning sheet adds to it and clears it directly.
     */
    val devices = arrayListOf<LPBluetoothDevice>()

    override fun getItemCount(): Int {
        return devices.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val localDevice = devices[position]
        holder.binding.run {
            text.run {
                // If the platform device or its name is null, the row shows empty text.
                setText(localDevice.bluetoothDevice?.name)
                // The click handler is rebound on each bind, so a recycled row always reports the
                // device now at its position.
                onClick { onBLEDeviceClick.invoke(localDevice) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ItemListSelectableBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
}
