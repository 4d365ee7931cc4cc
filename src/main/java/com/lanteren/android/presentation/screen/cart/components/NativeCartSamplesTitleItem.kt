/*
 * Renders the samples section heading as a lazy list item: a spacer, then a full-width card header
 * with the samples title and the same free-option subtitle as the gifting heading.
 */
package com.lanteren.android.presentation.screen.cart.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.ui.remember.heightSpacing16
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.foundation.resources.phrase.CoreR

internal class NativeCartSamplesTitleItem(
    private val padding: Dp
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Leaves a gap above the heading.
        Spacer(modifier = Modifier.heightSpacing16())
        // The vertical inset is the theme's spacing16 and the horizontal inset is the constructor
        // padding, so it lines up with the other cart headers.
        NativeCartCardHeader(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = LVAppDalteTiaTheme.instance.spacings.spacing16,
                    horizontal = padding
                ),
            title = stringResource(id = CoreR.string.cart_samples_section_title),
            subtitle = stringResource(id = CoreR.string.cart_free_option_label)
        )
    }
}
