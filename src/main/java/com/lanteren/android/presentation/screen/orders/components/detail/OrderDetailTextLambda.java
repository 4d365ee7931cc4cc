/*
 * Composable callback that renders an order status header. It passes a captured label, value and
 * long amount, with the received Composer and its stored change flags, to orderStatusHeader.
 */
package com.lanteren.android.presentation.screen.orders.components.detail;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class OrderDetailTextLambda implements Function2 {
    public final String label;

    public final String value;

    public final long amount;

    public final int changedBits;

    /**
     * The constructor takes amount first, but the header call receives it third, after label and
     * value.
     */
    public OrderDetailTextLambda(long amount, String label, String value, int changedBits) {
       this.label = label;
       this.value = value;
       this.amount = amount;
       this.changedBits = changedBits;
    }

   public Object invoke(Object a1, Object a2) {
      Composer composer = (Composer)a1;
      ((Number)a2).intValue();
      String label = this.label;
      String value = this.value;
      long amount = this.amount;
      int changedBits = this.changedBits;
      return OrderDetailScreenKt.orderStatusHeader(label, value, amount, composer, changedBits);
   }
}
