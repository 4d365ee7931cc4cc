/*
 * Preview that shows and hides a dismissible notification from a button. A single remembered
 * boolean, isVisible, drives everything: the bottom button sets it to true, and both the dismiss
 * and the bounce-end callbacks set it back to false. DismissibleNotification reads its current
 * value on each recomposition.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton

@Composable
@Preview(showBackground = true)
fun lvNotificationPreview() {

    val context = LocalContext.current

    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {

        val isVisible = remember { mutableStateOf(false) }
        // Remembering the lambdas keeps the same function objects across recompositions instead of
        // creating new ones each time.
        val onDismissAction = remember { { isVisible.value = false } }
        val onBounceEndAction = remember { { isVisible.value = false } }

        DismissibleNotification(
            isVisible.value,
            true,
            onDismissAction = onDismissAction,
            onBounceEndAction = onBounceEndAction
        ) {
            // The content gets the state holder itself, not its value, so it can read or change
            // visibility.
            notificationContent(context, isVisible)
        }

        LVButton(
            modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
            LVAppDalteTiaTheme.buttons.primary,
            "Show Notification",
            onClickAction = remember { { isVisible.value = true } }
        )
    }
}
