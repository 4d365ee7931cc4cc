package com.lanteren.android.presentation.screen.repairs.detail

/**
 * Provides the action that opens the delivery address picker for a care service detail.
 */
fun RepairDetailBffFragment.openDeliveryAddressPickerAction() = ::openDeliveryAddressPicker
