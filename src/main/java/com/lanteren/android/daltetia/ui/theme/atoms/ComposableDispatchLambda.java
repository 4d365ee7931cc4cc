/*
 * Replays a composable call that needs at most one object argument when invoked with a Composer
 * and an Integer. Kind 0 returns the button group helper's result with changed and defaultBits as
 * stored; kind 1 and every other kind pass an updateChangedFlags result computed with the lowest
 * bit set and return Unit.
 */
package com.lanteren.android.daltetia.ui.theme.atoms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.account.editavatar.components.TopBarAvatarKt;
import com.lanteren.android.presentation.screen.cart.components.NativeCartComponentsKt;
import com.lanteren.android.presentation.screen.mylv.TopBarAvatarViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableDispatchLambda implements Function2 {
   // Kind 2 keeps the quantity in changed and its changed flags in defaultBits.
   public final int kind;
   /**
    * Cast by kind: LVButtonGroupIndicator for 0, TopBarAvatarViewModel for 1, Function1 for any
    * other kind.
    */
   public final Object payload;
   public final int changed;
   public final int defaultBits;

   // Constructors per kind
   public ComposableDispatchLambda(int changed, int defaultBits, int kind, Object payload) {
      // payload must have the type the chosen kind's case casts to, or invoke throws
      // ClassCastException.
      this.kind = kind;
      this.payload = payload;
      this.changed = changed;
      this.defaultBits = defaultBits;
   }
   public ComposableDispatchLambda(int changed, int defaultBits, Function1 payload) {
      this.kind = 2;
      this.changed = changed;
      this.payload = payload;
      this.defaultBits = defaultBits;
   }

   @Override
   public final Object invoke(Object obj0, Object obj1) {
      int kind = this.kind;
      Composer composer = (Composer) obj0;
      Integer integer = (Integer) obj1;
      switch (kind) {
         case 0: {
            integer.getClass();
            int changedInt = changed;
            int defBits = this.defaultBits;
            return LVButtonGroupKt.invokeLVButtonGroupInternal((LVButtonGroupIndicator) payload, composer, changedInt, defBits);
         }
         case 1: {
            integer.intValue();
            // For example, a stored changed of 2 becomes 3 before updateChangedFlags.
            int n = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            TopBarAvatarKt.TopBarAvatar((TopBarAvatarViewModel) payload, composer, n, this.defaultBits);
            return Unit.INSTANCE;
         }
         default: {
            integer.intValue();
            // The mask is built from defaultBits, e.g. 4 becomes 5, and NativeCartQuantity
            // receives no separate default mask.
            int n = RecomposeScopeImplKt.updateChangedFlags(this.defaultBits | 1);
            NativeCartComponentsKt.NativeCartQuantity(changed, (Function1) payload, composer, n);
            return Unit.INSTANCE;
         }
      }
   }

}
