/*
 * Two-argument composable callback that renders one labelled order-detail row. It stores a label,
 * a value, a row type and two change-flag words, and when invoked passes them with the received
 * Composer to one of two row composables picked by mode.
 */
package com.lanteren.android.presentation.screen.orders.components.detail;

import androidx.compose.runtime.Composer;

import com.lanteren.android.presentation.screen.orders.models.AutomationTagsOrders$OrderDetailRowType;

import kotlin.jvm.functions.Function2;

public final class OrderDetailRowLambda implements Function2 {
    // 0 renders the default row, anything else the plain row
    public final int mode;

    public final String label;

    public final String value;

    public final AutomationTagsOrders$OrderDetailRowType rowType;

    /**
     * The two flag words go to the row composable unchanged, in field order, after the Composer.
     */
    public final int changedBits;

    public final int changedBits1;

    /**
     * Parameter order differs from field order: mode is the last constructor argument.
     */
    public OrderDetailRowLambda(String label, String value, AutomationTagsOrders$OrderDetailRowType rowType, int changedBits, int changedBits1, int mode) {
       this.mode = mode;
       this.label = label;
       this.value = value;
       this.rowType = rowType;
       this.changedBits = changedBits;
       this.changedBits1 = changedBits1;
    }

   public Object invoke(Object a1, Object a2) {
      switch(this.mode) {
      case 0: {
         // The second argument is unboxed only for its type check and then dropped, so the row
         // receives the captured flags, not the caller's.
         Composer composer = (Composer)a1;
         ((Number)a2).intValue();
         String label = this.label;
         String value = this.value;
         AutomationTagsOrders$OrderDetailRowType rowType = this.rowType;
         int changedBits = this.changedBits;
         int changedBits1 = this.changedBits1;
         return OrderDetailScreenKt.orderDetailRowDefault(label, value, rowType, composer, changedBits, changedBits1);
      }
      default: {
         Composer composer = (Composer)a1;
         ((Number)a2).intValue();
         String label = this.label;
         String value = this.value;
         AutomationTagsOrders$OrderDetailRowType rowType = this.rowType;
         int changedBits = this.changedBits;
         int changedBits1 = this.changedBits1;
         return OrderDetailScreenKt.orderDetailRow(label, value, rowType, composer, changedBits, changedBits1);
      }
      }
   }
}
