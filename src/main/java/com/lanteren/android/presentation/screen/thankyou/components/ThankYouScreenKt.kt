package com.lanteren.android.presentation.screen.thankyou.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

@Composable
private fun ComplimentarySection(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    content: List<@Composable () -> Unit>,
) {
    // Spacing applies between the header row and every content item, so a section with two slots
    // gets three gaps of spacing16.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing16),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .semantics(mergeDescendants = true) {}
                .fillMaxWidth()
                .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing24),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                modifier = Modifier.withSemanticsId("thankYou_complementaryOptionTitle_text"),
                text = title,
                style = LVAppDalteTiaTheme.typography.labelMRegular,
                color = LVAppDalteTiaTheme.content.contentIntense,
            )

            Text(
                modifier = Modifier.withSemanticsId("thankYou_complementaryOptionSubtitle_text"),
                text = subtitle,
                style = LVAppDalteTiaTheme.typography.labelSRegular,
                color = LVAppDalteTiaTheme.content.contentSubtle,
            )
        }

        // Each slot is invoked in list order, so items stack top to bottom with spacing16 between
        // them; an empty list leaves only the header row.
        content.forEach {
            it()
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun ComplimentarySectionPreview() {
    LVAppDalteTiaTheme {
        ComplimentarySection(
            title = "Title",
            subtitle = "Subtitle",
            content = listOf<@Composable () -> Unit>(
                {
                    Box(
                        modifier = Modifier
                            .background(color = Color.Green)
                            .fillMaxWidth()
                            .height(200.dp),
                    )
                },
                {
                    Box(
                        modifier = Modifier
                            .background(color = Color.Yellow)
                            .fillMaxWidth()
                            .height(200.dp),
                    )
                },
            ),
        )
    }
}

private val thumbnailSize = 112.dp

/**
 * The fixed 800dp height leaves room for the expanded content below the toggle button.
 */
@Preview(showBackground = true, heightDp = 800)
@Composable
private fun DeliveryAndPaymentContentPreview() {
    // The state sits outside the theme so toggling only recomposes the preview content and
    // survives theme recomposition.
    var showExpanded by remember { mutableStateOf(false) }
    LVAppDalteTiaTheme {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Button(onClick = { showExpanded = showExpanded.not() }, modifier = Modifier.padding(16.dp)) {
                Text(text = if (showExpanded) "Collapse" else "Expand")
            }

            // isHidden is the inverse of showExpanded; both the button and the trailing callback
            // flip the same flag, so either one collapses or expands the section.
            renderThankYouDeliveryAndPaymentContent(
                modifier = Modifier.fillMaxWidth(),
                model = previewSuccessState.checkoutConfirmationDetail,
                isHidden = showExpanded.not(),
            ) { showExpanded = showExpanded.not() }
        }
    }
}
