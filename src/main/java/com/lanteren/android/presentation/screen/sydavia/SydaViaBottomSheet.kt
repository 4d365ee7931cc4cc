/*
 * Sealed set of bottom sheets the screen can open, with one case.
 */
package com.lanteren.android.presentation.screen.sydavia

sealed class SydaViaBottomSheet {
    data object NotifyMeBottomSheet : SydaViaBottomSheet()
}
