/*
 * Keeps the arguments for one notification row so it can be composed again with a new Composer.
 * invoke forwards the dispatch, the notification, the unread and expanded flags, the callbacks and
 * changedFlags to invokeNotificationItem, inserting the Composer just before the flags. It then
 * returns that helper's result.
 */
package com.lanteren.android.presentation.screen.account.inbox.components;

import androidx.compose.runtime.Composer;

import com.lanteren.android.presentation.screen.account.inbox.models.InboxNotificationUiModel;
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NotificationListContent implements Function2 {
   public final boolean unread;
   public final InboxNotificationUiModel notification;
   public final Function1 onDelete;
   public final Function0 onDismiss;
   public final Function1 onSwipe;
   public final boolean expanded;
   public final int changedFlags;
   public final Function0 onOpen;
   public final Function0 onDetails;
   public final InAppDispatch dispatch;

   /**
    * All ten values are stored as given with no null or range checks, so the helper receives
    * exactly what the caller captured.
    */
   public NotificationListContent(InAppDispatch dispatch, InboxNotificationUiModel notification, boolean unread, Function0 onOpen, Function0 onDismiss, Function0 onDetails, Function1 onDelete, Function1 onSwipe, boolean expanded, int changedFlags) {
      this.dispatch = dispatch;
      this.notification = notification;
      this.unread = unread;
      this.onOpen = onOpen;
      this.onDismiss = onDismiss;
      this.onDetails = onDetails;
      this.onDelete = onDelete;
      this.onSwipe = onSwipe;
      this.expanded = expanded;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerObject, Object changed) {
      Composer composer = (Composer) composerObject;
      ((Integer) changed).getClass();
      boolean expanded = this.expanded;
      int changedFlags = this.changedFlags;
      return InboxNotificationListScreenKt.invokeNotificationItem(this.dispatch, this.notification, this.unread, this.onOpen, this.onDismiss, this.onDetails, this.onDelete, this.onSwipe, expanded, composer, changedFlags);
   }
}
