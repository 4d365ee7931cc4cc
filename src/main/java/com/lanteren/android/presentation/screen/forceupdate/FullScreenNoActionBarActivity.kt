package com.lanteren.android.presentation.screen.forceupdate

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.core.view.WindowCompat
import com.lanteren.android.presentation.screen.base.BaseActivity

/**
 * Base of screens that fill the whole window, drawn behind the system bars and without the
 * action bar.
 */
abstract class FullScreenNoActionBarActivity : BaseActivity {

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        supportActionBar?.hide()
    }
}
