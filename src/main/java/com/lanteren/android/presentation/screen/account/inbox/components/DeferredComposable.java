/*
 * Holds the arguments of one of three composable calls so the call can be replayed later with a
 * fresh Composer. Either constructor records a variant, and invoke switches on it. It hands the
 * stored primary object, float, payload and flags to the matching helper: the inbox list footer,
 * the wishlist product item content or the shade pager. All fields are final, so each replay uses
 * the same arguments.
 */
package com.lanteren.android.presentation.screen.account.inbox.components;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.selratia.SelraTiaResultScreenKt;
import com.lanteren.android.presentation.screen.wishlist.components.WishlistProductItemKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restart lambda; primary is a Modifier (variants 0 and 1) or a PagerState (variant 2).
public final class DeferredComposable implements Function2 {
   public final Object primary;
   public final float value;
   public final int changedFlags;
   public final Object payload;
   public final int variant;

   public DeferredComposable(PagerState pagerState, List items, float value, int changedFlags) {
      this.variant = 2;
      this.primary = pagerState;
      this.payload = items;
      this.value = value;
      this.changedFlags = changedFlags;
   }

   /**
    * variant must be 0 or 1 here, because any other value reaches the default branch, which casts
    * the Modifier in primary to PagerState and fails.
    */
   public DeferredComposable(Modifier modifier, float value, Function0 onClick, int changedFlags, int variant) {
      this.variant = variant;
      this.primary = modifier;
      this.value = value;
      this.payload = onClick;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerObject, Object changed) {
      int variant = this.variant;
      Composer composer = (Composer) composerObject;
      ((Integer) changed).getClass();
      switch(variant){
         case 0: {
            Function0 onClick = (Function0) this.payload;
            int changedFlags = this.changedFlags;
            return InboxNotificationListScreenKt.invokeListFooter((Modifier) this.primary, this.value, onClick, composer, changedFlags);
         }
         case 1: {
            Function0 onClick = (Function0) this.payload;
            int changedFlags = this.changedFlags;
            return WishlistProductItemKt.invokeProductItemContent((Modifier) this.primary, this.value, onClick, composer, changedFlags);
         }
         default: {
            float value = this.value;
            int changedFlags = this.changedFlags;
            return SelraTiaResultScreenKt.invokeShadePager((PagerState) this.primary, (List) this.payload, value, composer, changedFlags);
         }
      }
   }
}
