/*
 * Draws the ic_lv_logo drawable so it fills its parent, with a light gray background behind it. As
 * a BoxScope extension, it can only be called from inside a Box content block.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.lanteren.android.daltetia.R

@Composable
internal fun BoxScope.LVImageChipLogoLambda() {
    // fillMaxSize comes before background, so the gray fills the whole expanded area.
    Image(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.LightGray),

        painter = painterResource(R.drawable.ic_lv_logo),
        contentDescription = ""
    )
}
