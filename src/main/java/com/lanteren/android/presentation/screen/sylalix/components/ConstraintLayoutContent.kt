/*
 * Builds the screen body inside a ConstraintLayout scope from two stacked regions. An upper box,
 * from the parent top down to a guideline at 40% of the height, hosts the web content. A lower
 * box, starting just above that guideline and running to the parent bottom, holds a top shadow and
 * the engraving panel. Each call writes the recompose trigger, resets the scope and recreates the
 * refs and the guideline, so the constraints are rebuilt from scratch every time. A loading
 * overlay is added last while the state reports loading, and a remeasure is requested only when
 * the scope's helpers changed.
 */
package com.lanteren.android.presentation.screen.sylalix.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.constraintlayout.compose.Dimension
import com.lanteren.android.daltetia.components.components.LVLoadingOverlay
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.LVTopShadow
import com.lanteren.android.presentation.screen.sylalix.model.SylaLixViewState

/**
 * Carries the view state, the web-content slot and the panel callbacks; the callbacks from
 * onTextChanged to onFocusChanged are forwarded unchanged, in declaration order, to
 * EngravingPanel.
 */
private class ConstraintLayoutContent constructor(
    private val `$recomposeTrigger`: androidx.compose.runtime.MutableState<Unit>,
    private val `$scope`: androidx.constraintlayout.compose.ConstraintLayoutScope,
    private val `$remeasureRequester`: () -> Unit,
    private val `$state`: SylaLixViewState,
    private val `$webContent`: @Composable (Int?, () -> Unit) -> Unit,
    private val `$evaluateJS`: () -> Unit,
    private val `$text`: TextFieldValue,
    private val `$onTextChanged`: (TextFieldValue) -> Unit,
    private val `$onFontChanged`: (FontEntity) -> Unit,
    private val `$onClear`: () -> Unit,
    private val `$onSizeChanged`: (String) -> Unit,
    private val `$onTabSelected`: (Int, String) -> Unit,
    private val `$onConfirm`: (Int, String?) -> Unit,
    private val `$onItemSelected`: (EngravingItemEntity) -> Unit,
    private val `$onDraftChanged`: (EngravingItemEntity) -> Unit,
    private val `$onFocusChanged`: (Boolean) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        `$recomposeTrigger`.value = Unit
        with(`$scope`) {
            // The helper hash is read before reset so that, once the refs and guideline are
            // recreated, the closing check can tell whether the helper setup changed.
            val previousHelpersHashCode: Int = helpersHashCode
            reset()
            val (topRef, bottomRef) = createRefs()
            // The fraction is measured from the parent top, so in an 800 px tall parent the
            // guideline lands at 320 px.
            val anchor = createGuidelineFromTop(0.4f)
            val dimens8 = LVAppDalteTiaTheme.dimens.dimens8
            androidx.compose.foundation.layout.Box(
                modifier =
                    Modifier.constrainAs(topRef) {
                        // With fillToConstraints, the height spans exactly from the parent top to
                        // the guideline, which is 0–320 px in the 800 px example.
                        linkTo(top = parent.top, bottom = anchor)
                        height = Dimension.fillToConstraints
                        width = Dimension.matchParent
                    },
                contentAlignment = Alignment.TopStart,
                content = {
                    `$webContent`(`$state`.evaluateJS, `$evaluateJS`)
                }
            )
            androidx.compose.foundation.layout.Box(
                modifier =
                    Modifier.constrainAs(bottomRef) {
                        // Overlaps the upper area by dimens8 above the guideline
                        top.linkTo(anchor, -dimens8)
                        bottom.linkTo(parent.bottom)
                        // The height fills from the offset top down to the parent bottom; with the
                        // guideline at 320 px, an 800 px parent and dimens8 at 8 px, this gives
                        // 488 px.
                        height = Dimension.fillToConstraints
                        width = Dimension.matchParent
                    },
                contentAlignment = Alignment.TopStart,
                content = {
                    LVTopShadow(
                        modifier = Modifier.align(Alignment.TopCenter)
                    )
                    EngravingPanel(
                        `$state`,
                        `$text`,
                        `$onTextChanged`,
                        `$onFontChanged`,
                        `$onClear`,
                        `$onSizeChanged`,
                        `$onTabSelected`,
                        `$onConfirm`,
                        `$onItemSelected`,
                        `$onDraftChanged`,
                        `$onFocusChanged`
                    )
                }
            )
            // The overlay is emitted after both boxes, so it is drawn above them; it has no
            // constraints of its own.
            if (`$state`.isLoading) {
                LVLoadingOverlay()
            }
            // The remeasure request is scheduled through SideEffect only when the helper hash
            // differs across the rebuild, and it runs after the composition is applied.
            if (previousHelpersHashCode != helpersHashCode) {
                SideEffect(
                    effect =
                        `$remeasureRequester`
                )
            }
        }
    }
}
