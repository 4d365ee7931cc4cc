package com.lanteren.android.presentation.screen.plp.activities

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.core.view.WindowCompat
import com.lanteren.android.presentation.screen.base.BaseActivity

/**
 * Base of screens whose background fills the whole window, behind the system bars.
 */
abstract class FullScreenBackgroundActivity : BaseActivity {

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }
}
