/*
 * Renders the feed greeting header: a small date label stacked above a single-line heading in a
 * top-, start-aligned column. Both texts take the theme's subtle and intense content colors, or
 * their inverted variants when the scheme is INVERT.
 */
package com.lanteren.android.presentation.screen.feed.components.subcomponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun FeedWelcome(modifier: Modifier, username: String?, date: String, scheme: LVColorScheme = LVColorScheme.DEFAULT) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val dateSize: TextStyle
        val dateColor: Color
        dateSize = LVAppDalteTiaTheme.typography.labelSRegular
        // With no else branch, DEFAULT and INVERT must cover every scheme value for this when to
        // compile.
        dateColor = when (scheme) {
            LVColorScheme.DEFAULT -> LVAppDalteTiaTheme.colors.sem.contentSubtle
            LVColorScheme.INVERT -> LVAppDalteTiaTheme.colors.sem.invertContentSubtle
        }
        Text(
            text = date,
            color = dateColor,
            style = dateSize,
        )

        // A null username selects the not-connected greeting; any non-null value, even an empty
        // one, is formatted into the connected string.
        val title = if (username == null) {
            stringResource(CoreR.string.feed_welcome_notconnected)
        } else {
            stringResource(CoreR.string.feed_welcome_connected, username)
        }

        val textColor = when (scheme) {
            LVColorScheme.DEFAULT -> LVAppDalteTiaTheme.colors.sem.contentIntense
            LVColorScheme.INVERT -> LVAppDalteTiaTheme.colors.sem.invertContentIntense
        }

        // Long greetings are cut to one line with an ellipsis, and the top padding separates the
        // heading from the date.
        Text(
            text = title,
            modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing2),
            color = textColor,
            style = LVAppDalteTiaTheme.typography.headingM,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Preview(showBackground = true)
@Composable
@Suppress("UnusedPrivateMember")
private fun FeedWelcomePreview() {
    LVAppDalteTiaTheme {
            FeedWelcome(
                modifier = Modifier,
                username = "",
                date = "May 3, Mon",
            )
        }
}
