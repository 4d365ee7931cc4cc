/*
 * Composable callback that renders the history variant of the order detail top section. It passes
 * captured horizontal and vertical padding, a transaction item and a click handler, with the
 * received Composer and stored change flags, to orderDetailTopHistoryContent.
 */
package com.lanteren.android.presentation.screen.orders.components.detail;

import androidx.compose.runtime.Composer;

import com.lanteren.android.presentation.screen.orders.models.TransactionItemUiModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TransactionItemLambda implements Function2 {
   public final float horizontalPadding;

   public final float verticalPadding;

   public final TransactionItemUiModel item;

   public final Function1 onClick;

   public final int changedBits;

   public TransactionItemLambda(float horizontalPadding, float verticalPadding, TransactionItemUiModel item, Function1 onClick, int changedBits) {
      this.horizontalPadding = horizontalPadding;
      this.verticalPadding = verticalPadding;
      this.item = item;
      this.onClick = onClick;
      this.changedBits = changedBits;
   }

   public Object invoke(Object a1, Object a2) {
      // The int argument is cast and unboxed but not used, so a non-Number value fails here before
      // anything is drawn.
      Composer composer = (Composer)a1;
      ((Number)a2).intValue();
      Function1 onClick = this.onClick;
      int changedBits = this.changedBits;
      return OrderDetailScreenKt.orderDetailTopHistoryContent(this.horizontalPadding, this.verticalPadding, this.item, onClick, composer, changedBits);
   }
}
