/*
 * Composable callback for the top section of an ongoing order. It captures the same modifiers,
 * paddings, view state, status and click handler as OrderStatusBadgeLambda, plus one transaction
 * item. When invoked, it forwards all of them with the received Composer to
 * orderDetailTopOnGoingContent and returns the result.
 */
package com.lanteren.android.presentation.screen.orders.components.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.orders.models.OrderStatusUiModel;
import com.lanteren.android.presentation.screen.orders.models.OrderViewState;
import com.lanteren.android.presentation.screen.orders.models.TransactionItemUiModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OrderStatusLambda implements Function2 {
   public final Modifier modifier;

   public final Modifier itemModifier;

   public final float padStart;

   public final float padTop;

   public final float padEnd;

   public final OrderViewState state;

   /**
    * Sits between state and status in both the constructor and the composable call, so the
    * argument order must stay aligned across the two.
    */
   public final TransactionItemUiModel transactionItem;

   public final OrderStatusUiModel status;

   public final Function1 onClick;

   public final int changedBits;

   public OrderStatusLambda(
      Modifier modifier,
      Modifier itemModifier,
      float padStart,
      float padTop,
      float padEnd,
      OrderViewState state,
      TransactionItemUiModel transactionItem,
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
      this.transactionItem = transactionItem;
      this.status = status;
      this.onClick = onClick;
      this.changedBits = changedBits;
   }

   public Object invoke(Object a1, Object a2) {
      // The caller's int is discarded after an unboxing cast, so the composable gets the
      // changedBits captured at construction, and the same flags go out on every invocation of
      // this instance.
      Composer composer = (Composer)a1;
      ((Number)a2).intValue();
      Function1 onClick = this.onClick;
      int changedBits = this.changedBits;
      return OrderDetailScreenKt.orderDetailTopOnGoingContent(
         this.modifier,
         this.itemModifier,
         this.padStart,
         this.padTop,
         this.padEnd,
         this.state,
         this.transactionItem,
         this.status,
         onClick,
         composer,
         changedBits
      );
   }
}
