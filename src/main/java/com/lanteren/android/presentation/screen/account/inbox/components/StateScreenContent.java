/*
 * Replays one of eight empty or error screens with a new Composer; each screen takes the same
 * content slot, retry callback and flag word. screenIndex chooses the screen. invoke passes the
 * stored content and onRetry through unchanged, recomputes the flags on every call and then
 * returns Unit.
 */
package com.lanteren.android.presentation.screen.account.inbox.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.account.addressbook.components.AddressEmptyScreenKt;
import com.lanteren.android.presentation.screen.certificates.components.list.CertificateEmptyScreenKt;
import com.lanteren.android.presentation.screen.certificates.components.list.CertificateErrorScreenKt;
import com.lanteren.android.presentation.screen.certificates.components.list.LegacyCertificateEmptyScreenKt;
import com.lanteren.android.presentation.screen.wellanix.detail.components.WellaNixDetailErrorScreenKt;
import com.lanteren.android.presentation.screen.wellanix.list.components.WellaNixErrorScreenKt;
import com.lanteren.android.presentation.screen.wardrobing.list.components.WardrobingListErrorScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restart lambda shared by several empty/error screens; screenIndex selects the screen.
public final class StateScreenContent implements Function2 {
   public final int changedFlags;
   public final Function0 onRetry;
   public final Function2 content;
   public final int screenIndex;

   /**
    * screenIndex values 0 to 6 pick a specific screen; 7 or any other value, including negatives,
    * falls through to the wardrobing list error screen in the default branch.
    */
   public StateScreenContent(Function2 content, Function0 onRetry, int changedFlags, int screenIndex) {
      this.screenIndex = screenIndex;
      this.content = content;
      this.onRetry = onRetry;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerObject, Object changed) {
      int screenIndex = this.screenIndex;
      Composer composer = (Composer) composerObject;
      ((Integer) changed).intValue();
      // Index 0 is the inbox error screen, 1 to 3 are the certificate empty, error and legacy
      // empty screens, 4 is the address empty screen, and 5 and 6 are the detail and list error
      // screens.
      switch(screenIndex){
         case 0:
            // Each branch sets the lowest bit of changedFlags before updateChangedFlags; for
            // example, stored flags of 6 become 7, and flags that already have the bit, such as 3,
            // stay 3.
            InboxErrorScreenKt.InboxErrorScreen(this.content, this.onRetry, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 1:
            CertificateEmptyScreenKt.CertificateEmptyScreen(this.content, this.onRetry, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 2:
            CertificateErrorScreenKt.CertificateErrorScreen(this.content, this.onRetry, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 3:
            LegacyCertificateEmptyScreenKt.LegacyCertificateEmptyScreen(this.content, this.onRetry, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 4:
            AddressEmptyScreenKt.AddressEmptyScreen(this.content, this.onRetry, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 5:
            WellaNixDetailErrorScreenKt.WellaNixDetailErrorScreen(this.content, this.onRetry, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 6:
            WellaNixErrorScreenKt.WellaNixErrorScreen(this.content, this.onRetry, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         default:
            WardrobingListErrorScreenKt.WardrobingListErrorScreen(this.content, this.onRetry, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
      }
   }
}
