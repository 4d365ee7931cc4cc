/*
 * Composable callback that draws an order header for one transaction item. It captures horizontal
 * and vertical padding, a UrlFactory, the item, an item-click handler and a nested content slot.
 * It then passes them, with the received Composer and its stored change flags, to orderHeader.
 */
package com.lanteren.android.presentation.screen.orders.components.detail;

import androidx.compose.runtime.Composer;

import com.lanteren.android.presentation.screen.orders.models.TransactionItemUiModel;
import com.lanteren.android.presentation.utils.UrlFactory;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OrderTransactionItemLambda implements Function2 {
   public final float horizontalPadding;

   public final float verticalPadding;

   public final UrlFactory urlFactory;

   public final TransactionItemUiModel transactionItem;

   /**
    * Raw Function1, so nothing here checks what argument the header passes when it invokes it.
    */
   public final Function1 onItemClick;

   /**
    * Nested composable slot that is handed through unchanged; this callback never invokes it.
    */
   public final Function2 content;

   public final int changedBits;

   public OrderTransactionItemLambda(
      float horizontalPadding,
      float verticalPadding,
      UrlFactory urlFactory,
      TransactionItemUiModel transactionItem,
      Function1 onItemClick,
      Function2 content,
      int changedBits
   ) {
      this.horizontalPadding = horizontalPadding;
      this.verticalPadding = verticalPadding;
      this.urlFactory = urlFactory;
      this.transactionItem = transactionItem;
      this.onItemClick = onItemClick;
      this.content = content;
      this.changedBits = changedBits;
   }

   public Object invoke(Object a1, Object a2) {
      Composer composer = (Composer)a1;
      ((Number)a2).intValue();
      Function2 content = this.content;
      int changedBits = this.changedBits;
      return OrderDetailScreenKt.orderHeader(
         this.horizontalPadding,
         this.verticalPadding,
         this.urlFactory,
         this.transactionItem,
         this.onItemClick,
         content,
         composer,
         changedBits
      );
   }
}
