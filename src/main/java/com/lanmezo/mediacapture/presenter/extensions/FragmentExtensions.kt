package com.lanmezo.mediacapture.presenter.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The owner of the capture view model a camera or gallery screen shares: its parent fragment
 * (the capture screen) when it has one, else its activity.
 */
fun Fragment.getViewModelOwner(): ViewModelStoreOwner =
    parentFragment ?: requireActivity()
