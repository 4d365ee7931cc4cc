/*
 * Zero-argument click callback bound to one transaction item. Invoking it calls the captured
 * Function1 once, with either the item's image list or the item itself, and returns Unit.
 */
package com.lanteren.android.presentation.screen.orders.components.detail;

import com.lanteren.android.presentation.screen.orders.models.TransactionItemUiModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TransactionImagesLambda implements Function0 {
    // 0 passes the item's images to the callback, anything else the item itself
    public final int mode;

    /**
     * Raw Function1 shared by both modes, so the caller must pair mode with a handler that expects
     * that mode's argument type.
     */
    public final Function1 onImagesClick;

    public final TransactionItemUiModel item;

    public TransactionImagesLambda(Function1 onImagesClick, TransactionItemUiModel item, int mode) {
       this.mode = mode;
       this.onImagesClick = onImagesClick;
       this.item = item;
    }

   public Object invoke() {
      switch(this.mode) {
      case 0:
         List<String> images = this.item.getImages();
         this.onImagesClick.invoke(images);
         return Unit.INSTANCE;
      default:
         this.onImagesClick.invoke(this.item);
         return Unit.INSTANCE;
      }
   }
}
