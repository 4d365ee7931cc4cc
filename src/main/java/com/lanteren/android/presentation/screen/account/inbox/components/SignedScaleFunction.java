/*
 * Maps an Integer to a scaled Integer by multiplying by factor in double arithmetic and truncating
 * toward zero before any sign change; every variant computes the same result.
 */
package com.lanteren.android.presentation.screen.account.inbox.components;

import com.lanteren.android.presentation.screen.cart.components.sections.NativeCartItemKt;

import kotlin.jvm.functions.Function1;

// Scales an int by factor; the result is negated when the flag is false.
public final class SignedScaleFunction implements Function1 {
   public final int variant;
   public final boolean negative;
   public final double factor;

   public SignedScaleFunction(boolean negative, double factor, int variant) {
      this.variant = variant;
      this.negative = negative;
      this.factor = factor;
   }

   @Override
   public final Object invoke(Object value) {
      double factor = this.factor;
      boolean negative = this.negative;
      int variant = this.variant;
      // A null argument makes the unboxing below throw a NullPointerException.
      Integer integer = (Integer) value;
      switch(variant){
         case 0: {
            int intValue = integer;
            // For example, value 7 with factor 0.5 gives 3.5, which truncates to 3, so the result
            // is 3 when negative is true and -3 when it is false. Products beyond the int range
            // clamp to the int limits before negation.
            return negative ? (int) (intValue * factor) : -(int) (intValue * factor);
         }
         case 1: {
            int intValue = integer;
            float itemSize = NativeCartItemKt.ItemSize;
            return negative ? (int) (intValue * factor) : -(int) (intValue * factor);
         }
         case 2: {
            int intValue = integer;
            float itemSize = NativeCartItemKt.ItemSize;
            return negative ? (int) (intValue * factor) : -(int) (intValue * factor);
         }
         default: {
            int intValue = integer;
            return negative ? (int) (intValue * factor) : -(int) (intValue * factor);
         }
      }
   }
}
