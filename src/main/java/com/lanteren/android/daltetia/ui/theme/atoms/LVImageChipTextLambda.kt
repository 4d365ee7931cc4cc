/*
 * Draws the fixed label "+10" centered in the enclosing Box. Its color and type style come from
 * LVAppDalteTiaTheme.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

@Composable
internal fun BoxScope.LVImageChipTextLambda() {
    // Modifier.align comes from BoxScope, which this function extends.
    Text(
        modifier = Modifier.align(Alignment.Center),

        text = "+10",
        color = LVAppDalteTiaTheme.colors.sem.contentSubtle,
        style = LVAppDalteTiaTheme.typography.labelSRegular
    )
}
