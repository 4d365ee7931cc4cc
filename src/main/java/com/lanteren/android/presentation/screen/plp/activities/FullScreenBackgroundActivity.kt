package com.lanteren.android.presentation.screen.plp.activities

import android.os.Bundle
import androidx.core.view.WindowCompat
import com.lanteren.android.presentation.screen.base.BaseActivity

/**
 * Base of screens whose background fills the whole window, behind the system bars.
 */
abstract class FullScreenBackgroundActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }
}
