/*
 * Replays either the nav bar helper (kind 0) or the shared wishlist header (any other kind) with a
 * stored index, text and changed mask when invoked with a Composer and an Integer, returning that
 * helper's result.
 */
package com.lanteren.android.daltetia.ui.theme.atoms;

import androidx.compose.runtime.Composer;

import com.lanteren.android.presentation.screen.wishlist.share.components.SharedWishlistScreenKt;

import kotlin.jvm.functions.Function2;

public final class NavBarOrWishlistLambda implements Function2 {
   public final int kind;
   public final int index;
   public final String text;
   public final int changed;

   // Constructors per kind
   public NavBarOrWishlistLambda(int index, String text, int changed, int kind) {
      this.kind = kind;
      this.index = index;
      this.text = text;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object obj0, Object obj1) {
      int kind = this.kind;
      // The Integer below is only dereferenced, so a null fails before either call; neither branch
      // uses its value or alters changed.
      Composer c0 = (Composer) obj0;
      ((Integer) obj1).getClass();
      String text = this.text;
      switch (kind) {
         case 0: {
            int changed = this.changed;
            return LVNavBarKt.invokeLVNavBarInternal(this.index, text, c0, changed);
         }
         default: {
            int changed = this.changed;
            return SharedWishlistScreenKt.SharedWishlistHeaderUpdate(this.index, text, c0, changed);
         }
      }
   }

}
