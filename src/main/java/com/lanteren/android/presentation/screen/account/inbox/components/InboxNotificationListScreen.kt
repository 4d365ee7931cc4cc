/*
 * Draws the inbox list. The screen itself holds no state: which row is open comes in as
 * revealedItem, and every gesture goes back out through the callbacks. Each row keeps its own
 * remembered AnchoredDraggableState and compares its id with revealedItem to learn whether it
 * should stay open. The row reports settling and disposal through NotificationItemSettle and
 * NotificationItemDisposable, and closes itself when the caller reveals another row. The caller
 * therefore keeps the one-revealed-row rule by updating revealedItem in answer to onItemExpanded
 * and onItemCollapsed.
 */
package com.lanteren.android.presentation.screen.account.inbox.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.ui.remember.accentColor
import app.ui.remember.borderThinColor
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.invertContentIntenseColor
import app.ui.remember.surfaceExtraLightColor
import app.ui.remember.surfaceLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.screen.account.inbox.models.InboxNotificationUiModel
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.resources.phrase.CoreR
import java.text.DateFormat

/**
 * The inbox list: one row per notification, newest first as the server orders them. A tap opens
 * the notification, a long press reports it, and a swipe reveals a row's remove action (at most one
 * row is revealed). While showLongPressTooltip is set, a hint
 * above the list tells about the long press; tapping it dismisses it.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun InboxNotificationListScreen(
    inAppDispatch: InAppDispatch,
    notificationList: List<InboxNotificationUiModel>,
    revealedItem: InboxNotificationUiModel?,
    showLongPressTooltip: Boolean,
    topBar: @Composable () -> Unit,
    onItemExpanded: (InboxNotificationUiModel) -> Unit,
    onItemCollapsed: (InboxNotificationUiModel) -> Unit,
    onDeleteClicked: (String) -> Unit,
    onNotificationClicked: (InboxNotificationUiModel) -> Unit,
    onNotificationLongClicked: (InboxNotificationUiModel) -> Unit,
    onTooltipDismiss: () -> Unit,
) {
    val theme = LVAppDalteTiaTheme
    // Dates follow the dispatch's locale, as the rest of the account screens show them.
    val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, inAppDispatch.resourceLocale.toJavaLocale())
    // The padding handed to the content keeps the column clear of the top bar.
    Scaffold(
        topBar = topBar,
        contentWindowInsets = WindowInsets.zeroInsets()
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // The hint sits above the LazyColumn, not inside it, so it does not scroll with the
            // rows. combinedClickable is given only onClick here.
            if (showLongPressTooltip) {
                Text(
                    text = stringResource(CoreR.string.my_orders_home_long_press_access),
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(theme.surfaceLightColor)
                        .combinedClickable(onClick = onTooltipDismiss)
                        .padding(theme.spacings.spacing16),
                    color = theme.contentSubtleColor,
                    style = theme.typography.bodyS
                )
            }
            // Inside the Column, fillMaxSize takes the height left under the hint, when the hint
            // is shown.
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // Keying by id keeps each row's remembered drag state with its notification when
                // rows are removed or reordered. Without the key, a neighbour would take over a
                // deleted row's offset. The ids must be unique, because LazyColumn throws on
                // duplicate keys.
                items(items = notificationList, key = { it.id }) { notification ->
                    NotificationItem(
                        notification = notification,
                        isRevealed = notification.id == revealedItem?.id,
                        dateFormat = dateFormat,
                        onItemExpanded = onItemExpanded,
                        onItemCollapsed = onItemCollapsed,
                        onDeleteClicked = onDeleteClicked,
                        onNotificationClicked = onNotificationClicked,
                        onNotificationLongClicked = onNotificationLongClicked
                    )
                    // A divider follows every row, the last one included.
                    HorizontalDivider(color = theme.borderThinColor)
                }
            }
        }
    }
}

/**
 * One notification row. Swiped towards its start it slides open on its remove action and becomes
 * the revealed row; swiped back, or leaving the list while revealed, it is collapsed again. It
 * slides back when the view model reveals another row.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun NotificationItem(
    notification: InboxNotificationUiModel,
    isRevealed: Boolean,
    dateFormat: DateFormat,
    onItemExpanded: (InboxNotificationUiModel) -> Unit,
    onItemCollapsed: (InboxNotificationUiModel) -> Unit,
    onDeleteClicked: (String) -> Unit,
    onNotificationClicked: (InboxNotificationUiModel) -> Unit,
    onNotificationLongClicked: (InboxNotificationUiModel) -> Unit,
) {
    val theme = LVAppDalteTiaTheme
    // One width serves both the remove button and the drag distance, so a fully swiped row
    // uncovers exactly the button.
    val actionWidth = 96.dp
    // The end anchor is negative, towards the left in left-to-right layouts. At a density of 2.5,
    // 96 dp gives -240 px.
    val endOffset = -with(LocalDensity.current) { actionWidth.toPx() }
    // remember has no key, so the state lasts across recompositions of this item. Each new
    // composition of the row starts closed, whatever isRevealed holds.
    val dragState = remember { AnchoredDraggableState(initialValue = DragAnchors.Start) }
    // The anchors are set again on every recomposition, so a density change moves the end anchor
    // to the new pixel offset.
    dragState.updateAnchors(DraggableAnchors(DragAnchorsConfigurer(endOffset)))
    // This runs only when isRevealed changes. A row that is no longer the revealed one and still
    // rests at End animates back to Start. A row already closed is left alone.
    LaunchedEffect(isRevealed) {
        if (!isRevealed && dragState.currentValue == DragAnchors.End) dragState.animateTo(DragAnchors.Start)
    }
    // This restarts each time the row settles on a different anchor. It hands
    // NotificationItemSettle the drag state, the current isRevealed and this notification's expand
    // and collapse callbacks.
    LaunchedEffect(dragState.currentValue) {
        NotificationItemSettle(dragState, isRevealed, { onItemExpanded(notification) }, { onItemCollapsed(notification) })()
    }
    // Keyed on isRevealed, the effect is disposed and set up again whenever the flag changes, and
    // disposed when the row leaves composition, for example when it scrolls out of view.
    DisposableEffect(isRevealed) { NotificationItemDisposable(isRevealed) { onItemCollapsed(notification) } }
    // The Box stacks its children in order. The remove action is drawn first, and the opaque row
    // on top hides it until the row is dragged.
    Box(modifier = Modifier.fillMaxWidth()) {
        // Under the row: seen where the row has slid away.
        Row(
            modifier = Modifier.matchParentSize().background(theme.colors.sem.highlight),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the id goes out. Removing the row from the list is up to the caller.
            TextButton(onClick = { onDeleteClicked(notification.id) }, modifier = Modifier.width(actionWidth)) {
                Text(text = stringResource(CoreR.string.global_remove), color = theme.invertContentIntenseColor)
            }
        }
        // offset comes before anchoredDraggable, so the gesture area moves with the row.
        // reverseDirection flips the drag sign in right-to-left layouts, so the same swipe towards
        // the start reaches the negative anchor. The background is applied after the offset so
        // that it moves with the row and covers the action underneath.
        Row(
            modifier = Modifier
                .offset(AnchoredDraggableOffset(dragState, 0))
                .anchoredDraggable(
                    state = dragState,
                    orientation = Orientation.Horizontal,
                    reverseDirection = LocalLayoutDirection.current == LayoutDirection.Rtl
                )
                .fillMaxWidth()
                .background(theme.surfaceExtraLightColor)
                .combinedClickable(
                    onClick = { onNotificationClicked(notification) },
                    onLongClick = { onNotificationLongClicked(notification) }
                )
                .padding(theme.spacings.spacing16),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(theme.spacings.spacing8)
        ) {
            // Unread rows carry a dot.
            Box(
                modifier = Modifier
                    .padding(top = 6.dp)
                    .size(6.dp)
                    .clip(CircleShape)
                    .background(if (notification.isUnread) theme.accentColor else theme.surfaceLightColor)
            )
            // weight(1f) gives the texts all the width left beside the dot.
            Column(modifier = Modifier.weight(1f)) {
                // A missing title falls back to the default title resource and is cut to one line.
                // The body below is cut to two lines.
                Text(
                    text = notification.title
                        ?: stringResource(CoreR.string.my_notifications_empty_default_title),
                    color = theme.contentIntenseColor,
                    style = theme.typography.headingS,
                    maxLines = 1
                )
                Text(
                    text = notification.body,
                    color = theme.contentSubtleColor,
                    style = theme.typography.bodyS,
                    maxLines = 2
                )
                // The date uses the medium style of the dispatch's locale, created in the list
                // screen.
                Text(
                    text = dateFormat.format(notification.date),
                    color = theme.contentSubtleColor,
                    style = theme.typography.bodyS
                )
            }
        }
    }
}
