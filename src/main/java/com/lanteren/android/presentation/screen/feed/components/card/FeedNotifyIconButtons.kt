/*
 * Provides two stateless icon buttons for feed items: a notification bell and an add-to-calendar
 * button. Each wraps a Material3 IconButton around an Icon sized to the dimens24 token and passes
 * clicks straight to the caller's callback. Both pick the tint the same way from LVColorScheme:
 * DEFAULT maps to contentIntense and INVERT maps to invertContentIntense. The bell's filled look
 * comes only from the caller's flag, so the caller must pass a new value for the icon to change.
 */
package com.lanteren.android.presentation.screen.feed.components.card

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Notification bell button for feed item
 *
 * @param modifier Modifier
 * @param onClick Callback when the button is clicked
 * @param filled Whether the bell is filled
 * @param colorScheme LV Color scheme
 */
@Composable
fun FeedEventBellIconButton(
    modifier: Modifier = Modifier,
    colorScheme: LVColorScheme,
    filled: Boolean,
    onClick: () -> Unit,
) {
    val dalteTiaTheme = LVAppDalteTiaTheme
    // The caller's modifier goes on the button rather than the icon, so it can resize or place the
    // touch target while the icon stays at dimens24.
    IconButton(
        onClick = onClick,
        modifier = modifier,
    ) {
        Icon(
            painter = painterResource(
                id = if (filled) {
                    dalteTiaTheme.icons.bellFilled
                } else {
                    dalteTiaTheme.icons.bell
                },
            ),
            contentDescription = stringResource(id = CoreR.string.feed_cta_notify),
            modifier = Modifier.size(dalteTiaTheme.dimens.dimens24),
            tint = when (colorScheme) {
                LVColorScheme.DEFAULT -> dalteTiaTheme.colors.sem.contentIntense
                LVColorScheme.INVERT -> dalteTiaTheme.colors.sem.invertContentIntense
            },
        )
    }
}

/**
 * Calendar button for feed item
 *
 * @param onClick Callback when the button is clicked
 * @param modifier Modifier
 */
@Composable
fun FeedLiveCalendarIconButton(
    modifier: Modifier = Modifier,
    colorScheme: LVColorScheme,
    onClick: () -> Unit,
) {
    val dalteTiaTheme = LVAppDalteTiaTheme
    IconButton(
        onClick = onClick,
        modifier = modifier,
    ) {
        // The calendar icon has no filled variant; only its tint changes with colorScheme.
        Icon(
            painter = painterResource(id = dalteTiaTheme.icons.calendar),
            contentDescription = stringResource(id = CoreR.string.feed_calendar_add_cta),
            modifier = Modifier.size(dalteTiaTheme.dimens.dimens24),
            tint = when (colorScheme) {
                LVColorScheme.DEFAULT -> dalteTiaTheme.colors.sem.contentIntense
                LVColorScheme.INVERT -> dalteTiaTheme.colors.sem.invertContentIntense
            },
        )
    }
}
