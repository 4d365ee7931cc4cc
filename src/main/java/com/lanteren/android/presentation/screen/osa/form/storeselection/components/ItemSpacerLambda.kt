/*
 * Adds spacing inside a lazy list item. The invoke extension on LazyItemScope can only be called
 * within that receiver, and it draws a Spacer whose modifier comes from heightSpacing16 applied
 * with LVAppDalteTiaTheme.
 */
package com.lanteren.android.presentation.screen.osa.form.storeselection.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.remember.heightSpacing16
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

internal object ItemSpacerLambda
{
	@Composable
	operator fun LazyItemScope.invoke()
	{
		Spacer(modifier = Modifier.heightSpacing16(LVAppDalteTiaTheme))
	}
}
