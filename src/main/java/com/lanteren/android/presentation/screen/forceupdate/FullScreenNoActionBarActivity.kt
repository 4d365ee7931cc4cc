package com.lanteren.android.presentation.screen.forceupdate

import android.os.Bundle
import androidx.core.view.WindowCompat
import com.lanteren.android.presentation.screen.base.BaseActivity

/**
 * Base of screens that fill the whole window, drawn behind the system bars and without the
 * action bar.
 */
abstract class FullScreenNoActionBarActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        supportActionBar?.hide()
    }
}
