/*
 * Composable callback that renders one product detail row. It passes captured text, a long value
 * and a row type, with the received Composer and two stored change-flag words, to
 * productDetailRowColor and returns the result.
 */
package com.lanteren.android.presentation.screen.orders.components.detail;

import androidx.compose.runtime.Composer;

import com.lanteren.android.presentation.screen.orders.models.AutomationTagsOrders$ProductDetailRowType;

import kotlin.jvm.functions.Function2;

public final class ProductDetailRowLambda implements Function2 {
   public final String text;

   public final long value;

   public final AutomationTagsOrders$ProductDetailRowType rowType;

   public final int changedBits;

   public final int changedBits1;

   public ProductDetailRowLambda(
      String text, long value, AutomationTagsOrders$ProductDetailRowType rowType, int changedBits, int changedBits1
   ) {
      this.text = text;
      this.value = value;
      this.rowType = rowType;
      this.changedBits = changedBits;
      this.changedBits1 = changedBits1;
   }

   public Object invoke(Object a1, Object a2) {
      // Only the Composer is used from the arguments; the int is unboxed and dropped, and both
      // flag words come from the fields.
      Composer composer = (Composer)a1;
      ((Number)a2).intValue();
      int changedBits = this.changedBits;
      int changedBits1 = this.changedBits1;
      return OrderDetailScreenKt.productDetailRowColor(this.text, this.value, this.rowType, composer, changedBits, changedBits1);
   }
}
