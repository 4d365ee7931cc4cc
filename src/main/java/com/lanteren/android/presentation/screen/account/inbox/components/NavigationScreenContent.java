/*
 * Captures the full argument list of either the inbox notification list screen or the certificate
 * nav host so the call can be repeated with a new Composer. Both constructors fill the same
 * fourteen fields with values of different types, and variant tells invoke which set it holds. On
 * each call invoke casts host, extra, item, slot and onClose back to the types that variant's
 * constructor accepted, recomputes both flag words from the stored ones, calls the screen and
 * returns Unit.
 */
package com.lanteren.android.presentation.screen.account.inbox.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import com.lanteren.android.presentation.screen.account.inbox.models.InboxNotificationUiModel;
import com.lanteren.android.presentation.screen.certificates.CertificateNavHostKt;
import com.lanteren.android.presentation.screen.certificates.CertificateViewModel;
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Restart lambda for the inbox list screen (variant 0) or the certificate nav host (variant 1).
public final class NavigationScreenContent implements Function2 {
   public final Function1 onAction;
   public final Function2 topContent;
   public final int variant;
   public final boolean isEnabled;
   /**
    * host, extra and item are typed as Object so both variants can share them: host is the
    * dispatch or the nav controller, extra is the notification list or the view model, and item is
    * the notification model or a Function0.
    */
   public final Object host;
   public final Object extra;
   public final Object item;
   public final int changedFlags;
   public final Function1 onSelect;
   public final Function0 onBack;
   public final int changedFlags2;
   /**
    * slot and onClose are declared as plain Function because their arity depends on the variant:
    * slot is a Function1 in variant 0 and a Function3 in variant 1, and onClose is a Function1 or
    * a Function0.
    */
   public final Function slot;
   public final Function onClose;
   public final Function1 onRefresh;

   /**
    * Parameters come in the order the certificate nav host takes them, which differs from the
    * inbox constructor's order, so arguments must be matched by name, not by position.
    */
   public NavigationScreenContent(NavHostController navController, CertificateViewModel viewModel, boolean isEnabled, Function0 onBack, Function2 topContent, Function1 onSelect, Function1 onAction, Function0 item, Function3 slot, Function0 onClose, Function1 onRefresh, int changedFlags, int changedFlags2) {
      this.variant = 1;
      this.host = navController;
      this.extra = viewModel;
      this.isEnabled = isEnabled;
      this.onBack = onBack;
      this.topContent = topContent;
      this.onSelect = onSelect;
      this.onAction = onAction;
      this.item = item;
      this.slot = slot;
      this.onClose = onClose;
      this.onRefresh = onRefresh;
      this.changedFlags = changedFlags;
      this.changedFlags2 = changedFlags2;
   }

   public NavigationScreenContent(InAppDispatch dispatch, List notifications, InboxNotificationUiModel item, boolean isEnabled, Function2 topContent, Function1 onSelect, Function1 onAction, Function1 onRefresh, Function1 slot, Function1 onClose, Function0 onBack, int changedFlags, int changedFlags2) {
      this.variant = 0;
      this.host = dispatch;
      this.extra = notifications;
      this.item = item;
      this.isEnabled = isEnabled;
      this.topContent = topContent;
      this.onSelect = onSelect;
      this.onAction = onAction;
      this.onRefresh = onRefresh;
      this.slot = slot;
      this.onClose = onClose;
      this.onBack = onBack;
      this.changedFlags = changedFlags;
      this.changedFlags2 = changedFlags2;
   }

   @Override
   public final Object invoke(Object composerObject, Object changed) {
      switch(this.variant){
         case 0: {
            Composer composer = (Composer) composerObject;
            ((Integer) changed).intValue();
            // Only the first flag word gets its lowest bit set before updateChangedFlags; the
            // second word is converted without it. For example, stored flags of 4 become 5 before
            // conversion.
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
            InboxNotificationListScreenKt.InboxNotificationListScreen((InAppDispatch)this.host, (List)this.extra, (InboxNotificationUiModel)this.item, this.isEnabled, this.topContent, this.onSelect, this.onAction, this.onRefresh, (Function1)this.slot, (Function1)this.onClose, this.onBack, composer, flags, flags2);
            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer) composerObject;
            ((Integer) changed).intValue();
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
            CertificateNavHostKt.CertificateNavHost((NavHostController)this.host, (CertificateViewModel)this.extra, this.isEnabled, this.onBack, this.topContent, this.onSelect, this.onAction, (Function0)this.item, (Function3)this.slot, (Function0)this.onClose, this.onRefresh, composer, flags, flags2);
            return Unit.INSTANCE;
         }
      }
   }
}
