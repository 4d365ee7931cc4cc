/*
 * Provides a closed set of small status dots; callers hold any variant and call Content to draw it
 * without branching.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

sealed class LVButtonGroupIndicator {

    object GreenDot : LVButtonGroupIndicator() {
        @Composable
        override fun Content() {
            // Clipping to CircleShape before background rounds the 8dp square into a solid
            // success-colored disc.
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(LVAppDalteTiaTheme.colors.sem.success)
            )
        }
    }

    object RedDot : LVButtonGroupIndicator() {
        @Composable
        override fun Content() {
            // No fill here: only a 1.5dp error-colored ring is drawn, leaving the center
            // transparent.
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .border(1.5.dp, LVAppDalteTiaTheme.colors.sem.error, CircleShape)
            )
        }
    }

    /**
     * Each variant supplies its own drawing, so any new object must override this.
     */
    @Composable
    abstract fun Content()
}
