package com.lanteren.android.presentation.screen.repairs.list.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

/** Item de la lista que añade un espaciado inferior a todo lo ancho. */
internal val lambdaSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier
            .padding(bottom = LVAppDalteTiaTheme.spacings.spacing32)
            .fillMaxWidth(),
    )
}
