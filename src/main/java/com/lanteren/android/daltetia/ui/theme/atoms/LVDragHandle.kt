/*
 * Draws a small pill-shaped drag handle bar and exposes it to accessibility services as a button
 * with an optional label and click action.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.ui.remember.borderThinColor
import com.lanteren.android.daltetia.ui.common.clearAndSetSemanticsById
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

/**
 * This is the bar's height. With the 40 dp width it gives a 40 by 4 dp bar inside 16 dp padding,
 * which takes up 72 by 36 dp in total.
 */
private val handleSize = 4.dp

/**
 * A drag handle component
 *
 * @param label Accessibility label of the drag handle.
 * @param onClick Lambda called when the drag handle is clicked.
 */
@Composable
fun LVDragHandle(
    label: String? = null,
    onClick: (() -> Unit)? = null
) {
    val color = LVAppDalteTiaTheme.borderThinColor()
    // The 10 dp corner radius is more than half the 4 dp height, so Compose caps it and the bar's
    // ends are fully rounded.
    Canvas(
        modifier = Modifier
            .padding(16.dp)
            .width(40.dp)
            .height(handleSize)
            .clip(RoundedCornerShape(10.dp))
            .focusable(false)
            .clearAndSetSemanticsById {
                role = Role.Button
                label?.let { contentDescription = it }
                // The click is offered only as a semantics action, since no pointer handler is
                // attached here. Returning true reports the action as handled.
                onClick?.let { action ->
                    this.onClick(label = label) {
                        action()
                        true
                    }
                }
            },
        onDraw = {
            drawRect(color = color)
        }
    )
}

@Composable
@Preview
private fun LVDragHandlePreview() {
    LVAppDalteTiaTheme {
        LVDragHandle()
    }
}
