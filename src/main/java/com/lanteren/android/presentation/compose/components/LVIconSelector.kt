/*
 * Draws a grid of launcher-icon choices: up to eight entries of IconLauncherType, four per row,
 * with a border in selectedColor around the entry that matches a locally held selection. The
 * selection starts from the type argument and is kept in a remembered state holder. Each icon's
 * click handler is a FeedActionLambda that receives that holder, onSelectedIconClick, the icon and
 * its index. Each cell reports its position to a SelectionDispatcher that wraps onIconPositioned,
 * and each image reports to a SwitchingCallback built from pathPositions and the index.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.bottomsheet.scope.SelectionDispatcher

import app.feed.FeedActionLambda

import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVImage
import com.lanteren.android.presentation.model.onboarding.IconLauncherType
import com.lanteren.android.presentation.screen.onboarding.models.PathPositionUIModel

import lambdas.SwitchingCallback

@Composable
fun LVIconsSelector(
    modifier: Modifier = Modifier,
    onSelectedIconClick: (IconLauncherType, Int) -> Unit,
    selectedColor: Color = LVAppDalteTiaTheme.surfaceExtraLightColor,
    type: IconLauncherType? = IconLauncherType.CLASSIC,
    pathPositions: List<PathPositionUIModel>? = null,
    onIconPositioned: ((Float, Float) -> Unit)? = null
) {
    // The state is remembered without a key, so only the first composition's type seeds it and a
    // later change to type does not reset it. A null type leaves no icon bordered.
    val selectedIconType = remember {
        mutableStateOf(type)
    }
    FlowRow(
        modifier = modifier
            .wrapContentSize(),
        maxItemsInEachRow = 4
    ) {
        // The range 0..7 caps the grid at eight cells. getOrNull returns null past the end of
        // entries, so with five entries only five cells are drawn and indices 5 to 7 are skipped.
        for (i in 0..7) {
            val icon = IconLauncherType.entries.getOrNull(i)
            icon?.let {
                // weight(1f) splits each row's width evenly among its cells, so a last row with
                // fewer than four cells stretches them wider.
                Box(
                    modifier = Modifier
                        .background(Color.Transparent)
                        .weight(1f)
                        .padding(vertical = 6.dp)
                        .wrapContentSize()
                        .border(
                            width = LVAppDalteTiaTheme.dimens.dimens1,
                            color = if (selectedIconType.value == icon) selectedColor else Color.Transparent,
                            shape = LVAppDalteTiaTheme.shapes.radius16
                        )
                        .onGloballyPositioned(
                            remember(onIconPositioned) {
                                // The callback is cast to a function over Any? without a check.
                                // The remember key rebuilds the dispatcher only when
                                // onIconPositioned changes identity.
                                @Suppress("UNCHECKED_CAST")
                                val dispatcher = SelectionDispatcher(onIconPositioned as ((Any?, Any?) -> Any?)?, 7)
                                val onPositioned: (LayoutCoordinates) -> Unit = { dispatcher(it) }
                                onPositioned
                            }
                        )
                        .withSemanticsId("onboardingCustomIcon_icon_button"),

                ) {
                    LVImage(
                        modifier = Modifier
                            .padding(LVAppDalteTiaTheme.spacings.spacing4)
                            .align(Alignment.Center)
                            .size(LVAppDalteTiaTheme.dimens.dimens64)
                            .clickableOnce(
                                onClick = remember(
                                    onSelectedIconClick,
                                    icon,
                                    i
                                ) {
                                    // The action is rebuilt only when the callback, the icon or
                                    // the index changes. The holder passed here is the same state
                                    // that decides which border is drawn.
                                    val action = FeedActionLambda(
                                        index = i,
                                        caseIndex = 6,
                                        value = icon,
                                        holder = selectedIconType,
                                        callback = onSelectedIconClick,
                                    )
                                    val onClick: () -> Unit = { action() }
                                    onClick
                                }
                            )
                            .onGloballyPositioned(
                                remember(
                                    pathPositions,
                                    i
                                ) {
                                    // The callback is rebuilt only when pathPositions or the index
                                    // changes. A null pathPositions is passed through as it is.
                                    val callback = SwitchingCallback(
                                        pathPositions,
                                        i,
                                        0
                                    )
                                    val onPositioned: (LayoutCoordinates) -> Unit = { callback(it) }
                                    onPositioned
                                }
                            ),
                        scale = ContentScale.Fit,
                        painter = painterResource(icon.iconResource),
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun LVIconsSelectorPreview() {
    // Only a no-op click callback is supplied, so the defaults apply: CLASSIC starts bordered, and
    // no position callback or path positions are given.
    LVAppDalteTiaTheme {
        LVIconsSelector(
            onSelectedIconClick = { _,_ -> }
        )
    }
}
