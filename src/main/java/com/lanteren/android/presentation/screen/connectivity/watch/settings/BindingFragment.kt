package com.lanteren.android.presentation.screen.connectivity.watch.settings

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Base of fragments whose view is inflated from a layout and read through a view binding.
 */
abstract class BindingFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId)
