package com.lanteren.android.presentation.screen.connectivity.views.bottomsheets

import androidx.annotation.LayoutRes
import com.lanteren.android.presentation.view.bottomsheets.BaseBottomSheet

/**
 * Bottom sheet that opens fully expanded with the given layout.
 */
abstract class WebViewBottomSheet(@LayoutRes layoutId: Int) : BaseBottomSheet(layoutId)
