/*
 * Keeps composable lambdas as fields of nested objects, so each lambda is created once, on first
 * use of its object, and is reused on every recomposition. One lambda draws MyLvScreen from mocked
 * state. The others draw the tab bar label and a close icon in the theme's intense content color.
 */
package com.lanteren.android.presentation.screen.mylv.components

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.mylv.models.MyLvViewState
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.contentIntenseColor
// Shared composable lambdas used by the My LV screen and its components.
internal object MyLvComposableSingletons {
    object MyLvScreenKt {
        /**
         * Builds the state from inAppDispatchMock and passes an empty lambda for every callback,
         * including the one that takes three arguments, so the screen can be drawn with no real
         * actions wired up.
         */
        val myLvScreenLambda: @Composable (() -> Unit) = {
            MyLvScreen(
                MyLvViewState(inAppDispatchMock),
                {},
                {},
                {},
                {},
                {},
                {},
                { _, _, _ -> },
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {}
            )
        }
    }

    object MyLvComposableKt {
        /**
         * The description is read before the semantics block because stringResource is composable
         * and cannot be called inside that non-composable lambda. Accessibility services then
         * announce it in place of the visible text.
         */
        val myLvTabBarLambda: @Composable (() -> Unit) = {
            val description = stringResource(CoreR.string.content_description_my_lv)
            Text(
                modifier = Modifier.semantics { contentDescription = description },
                text = stringResource(CoreR.string.mylv_tab_bar),
                color = LVAppDalteTiaTheme.contentIntenseColor,
                style = LVAppDalteTiaTheme.typography.labelMRegular
            )
        }

        val closeIconLambda: @Composable (() -> Unit) = {
            Icon(
                painter = painterResource(LVAppDalteTiaTheme.icons.close),
                contentDescription = stringResource(CoreR.string.alt_close),
                tint = LVAppDalteTiaTheme.contentIntenseColor
            )
        }
    }
}
