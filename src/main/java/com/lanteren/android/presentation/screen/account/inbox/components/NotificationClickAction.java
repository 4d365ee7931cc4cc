/*
 * Turns a one-argument click handler and a notification into a no-argument callback: each invoke
 * passes the stored notification to onClick and returns Unit, whatever the variant.
 */
package com.lanteren.android.presentation.screen.account.inbox.components;

import com.lanteren.android.presentation.screen.account.inbox.models.InboxNotificationUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NotificationClickAction implements Function0 {
   public final InboxNotificationUiModel notification;
   public final Function1 onClick;
   public final int variant;

   /**
    * The notification is fixed when the object is built, so every click reports the instance given
    * here.
    */
   public NotificationClickAction(Function1 onClick, InboxNotificationUiModel notification, int variant) {
      this.variant = variant;
      this.onClick = onClick;
      this.notification = notification;
   }

   @Override
   public final Object invoke() {
      // Both variants forward the notification to the click handler.
      switch(this.variant){
         case 0:
            this.onClick.invoke(this.notification);
            return Unit.INSTANCE;
         default:
            this.onClick.invoke(this.notification);
            return Unit.INSTANCE;
      }
   }
}
