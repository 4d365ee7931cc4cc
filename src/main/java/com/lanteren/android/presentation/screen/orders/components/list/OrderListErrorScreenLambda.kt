/*
 * Holds a private composable lambda that takes PaddingValues and shows LVErrorView with the
 * generic error text from CoreR.
 */
package com.lanteren.android.presentation.screen.orders.components.list

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.theme.templates.LVErrorView
import com.lanteren.foundation.resources.phrase.CoreR

private val errorScreenLambda = @Composable { innerPadding: PaddingValues ->
    LVErrorView(
        modifier = Modifier
            .padding(innerPadding)
            .fillMaxSize(),
        description = stringResource(CoreR.string.error_generic),
    )
}
