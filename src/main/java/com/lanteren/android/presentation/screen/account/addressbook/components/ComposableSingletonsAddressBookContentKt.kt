/*
 * Holds reusable composable lambdas for lazy list items: one draws the billing address header, and
 * two add a gap sized by the design kit theme. As properties of an object, each is created once,
 * so every caller gets the same lambda instance.
 */
package com.lanteren.android.presentation.screen.account.addressbook.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import theme.ThemeHelpers

object ComposableSingletonsAddressBookContentKt {
    internal val lambda1: @Composable LazyItemScope.() -> Unit = {
        billingAddressHeader()
    }
    internal val lambda2: @Composable LazyItemScope.() -> Unit = {
        // Vertical gap between list sections, sized by the design kit theme
        Spacer(ThemeHelpers.spacerModifier(LVAppDalteTiaTheme, currentComposer, 0, Modifier))
    }
    /**
     * Same themed spacer as lambda2, but a separate value, so each list position gets its own item
     * content.
     */
    internal val lambda3: @Composable LazyItemScope.() -> Unit = {
        Spacer(ThemeHelpers.spacerModifier(LVAppDalteTiaTheme, currentComposer, 0, Modifier))
    }
}
