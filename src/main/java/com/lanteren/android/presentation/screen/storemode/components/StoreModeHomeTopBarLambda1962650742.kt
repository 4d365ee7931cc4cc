package com.lanteren.android.presentation.screen.storemode.components

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.remember.contentIntenseColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

/**
 * Top bar content with a long sample store name.
 */
internal val StoreModeHomeTopBarLambda2: @Composable () -> Unit =
    {
        StoreModeHomeTopBar(
            modifier = Modifier.background(contentIntenseColor(LVAppDalteTiaTheme)),
            storeName = "My reaaaaaaaaaaaally long store name",
            onExitStoreMode = {},
        )
    }
