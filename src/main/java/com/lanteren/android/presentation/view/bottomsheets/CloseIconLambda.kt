/*
 * A single shared composable lambda that draws the theme's close icon and uses the localized
 * alt_close string as its accessibility description. It can be passed to any slot that expects a
 * @Composable () -> Unit.
 */
package com.lanteren.android.presentation.view.bottomsheets

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.foundation.resources.phrase.CoreR

internal object CloseIconLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            painter = painterResource(id = LVAppDalteTiaTheme.icons.close),
            contentDescription = stringResource(CoreR.string.alt_close)
        )
    }
}
