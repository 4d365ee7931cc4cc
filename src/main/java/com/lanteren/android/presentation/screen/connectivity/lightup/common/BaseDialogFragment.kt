package com.lanteren.android.presentation.screen.connectivity.lightup.common

import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

/**
 * Dialog fragment whose view is inflated from the given layout.
 */
open class BaseDialogFragment(@LayoutRes contentLayoutId: Int) : DialogFragment(contentLayoutId)
