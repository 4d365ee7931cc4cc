package com.lanteren.android.presentation.screen.connectivity.watch.detail

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

/**
 * Shows the given error message in a short snackbar over the activity's content.
 */
internal fun Fragment.showSnackbarError(@StringRes message: Int) {
    Snackbar.make(requireActivity().findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show()
}
