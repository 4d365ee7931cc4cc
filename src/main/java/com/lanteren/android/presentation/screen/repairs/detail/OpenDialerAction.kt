package com.lanteren.android.presentation.screen.repairs.detail

import com.lanteren.android.presentation.extensions.openDialer

/**
 * Opens the dialer with the provided phone number, if it is not empty.
 */
fun RepairDetailBffFragment.openDialerAction() = { phoneNumber: String ->
    if (phoneNumber.isNotEmpty()) {
        // An empty number never reaches the dialer, so a tap does nothing.
        requireActivity().openDialer(phoneNumber)
    }
}
