/*
 * Two-argument composable callback that carries a modifier, the order view state, padding, an
 * action callback and header and body slots. When invoked, it hands all of them, with the Composer
 * it receives, to orderDetailBottomSheetContent and returns that call's result.
 */
package com.lanteren.android.presentation.screen.orders.components.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.orders.models.OrderViewState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class OrderDetailContentLambda implements Function2 {
   public final Modifier modifier;

   public final OrderViewState state;

   public final float padding;

   public final Function0 onAction;

   public final Function2 header;

   public final Function3 body;

   /**
    * Forwarded as the last argument of the composable call; it is fixed at construction and is not
    * taken from the caller.
    */
   public final int changedBits;

   public OrderDetailContentLambda(
      Modifier modifier,
      OrderViewState state,
      float padding,
      Function0 onAction,
      Function2 header,
      Function3 body,
      int changedBits
   ) {
      this.modifier = modifier;
      this.state = state;
      this.padding = padding;
      this.onAction = onAction;
      this.header = header;
      this.body = body;
      this.changedBits = changedBits;
   }

   public Object invoke(Object a1, Object a2) {
      // The Composer comes from the first argument. The second is unboxed and discarded, so only
      // the stored changedBits reach the composable, and a non-Number argument throws
      // ClassCastException.
      Composer composer = (Composer)a1;
      ((Number)a2).intValue();
      Function3 body = this.body;
      int changedBits = this.changedBits;
      return OrderDetailScreenKt.orderDetailBottomSheetContent(
         this.modifier,
         this.state,
         this.padding,
         this.onAction,
         this.header,
         body,
         composer,
         changedBits
      );
   }
}
