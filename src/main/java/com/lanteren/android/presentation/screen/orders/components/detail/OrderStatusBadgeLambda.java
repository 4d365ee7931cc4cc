/*
 * Composable callback for the top of the order detail screen. It captures two modifiers, start,
 * top and end padding, the order view state, a status model and a click handler. When invoked, it
 * forwards them in that order, with the received Composer and the stored change flags, to
 * orderDetailTopContent.
 */
package com.lanteren.android.presentation.screen.orders.components.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.orders.models.OrderStatusUiModel;
import com.lanteren.android.presentation.screen.orders.models.OrderViewState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OrderStatusBadgeLambda implements Function2 {
   public final Modifier modifier;

   public final Modifier itemModifier;

   /**
    * The three paddings are passed as separate floats in start, top, end order; because all share
    * the float type, swapping them in the constructor compiles and only shifts the layout.
    */
   public final float padStart;

   public final float padTop;

   public final float padEnd;

   public final OrderViewState state;

   public final OrderStatusUiModel status;

   public final Function1 onClick;

   public final int changedBits;

   public OrderStatusBadgeLambda(
      Modifier modifier,
      Modifier itemModifier,
      float padStart,
      float padTop,
      float padEnd,
      OrderViewState state,
      OrderStatusUiModel status,
      Function1 onClick,
      int changedBits
   ) {
      this.modifier = modifier;
      this.itemModifier = itemModifier;
      this.padStart = padStart;
      this.padTop = padTop;
      this.padEnd = padEnd;
      this.state = state;
      this.status = status;
      this.onClick = onClick;
      this.changedBits = changedBits;
   }

   public Object invoke(Object a1, Object a2) {
      // The second argument is unboxed and then ignored.
      Composer composer = (Composer)a1;
      ((Number)a2).intValue();
      Function1 onClick = this.onClick;
      int changedBits = this.changedBits;
      return OrderDetailScreenKt.orderDetailTopContent(
         this.modifier,
         this.itemModifier,
         this.padStart,
         this.padTop,
         this.padEnd,
         this.state,
         this.status,
         onClick,
         composer,
         changedBits
      );
   }
}
