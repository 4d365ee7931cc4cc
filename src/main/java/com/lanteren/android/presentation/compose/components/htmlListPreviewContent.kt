/*
 * Preview content that renders a fixed three-entry HTML bullet list through HtmlText, using the
 * theme's small body style and a spacing24 bottom padding.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.HtmlText

internal val htmlListPreviewContent: @Composable () -> Unit = @Composable {
        // trimMargin removes everything up to and including the leading '|' on each line, so the
        // markup reaches HtmlText without the source indentation.
        HtmlText(
            modifier = Modifier.padding(bottom = LVAppDalteTiaTheme.spacings.spacing24),
            text =
                """
                    |<ul>
                    |<li>Example 1</li>
                    |<li>Example 2</li>
                    |<li>Example 3</li>
                    |</ul>
                """.trimMargin(),
            style = LVAppDalteTiaTheme.typography.bodyS,
        )
    }
