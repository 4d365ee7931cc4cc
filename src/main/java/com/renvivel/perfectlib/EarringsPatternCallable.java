package com.renvivel.perfectlib;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ae_2;

import java.util.concurrent.Callable;

/**
 * caseId 0 resolves pattern GUIDs into items and drops those the predicate rejects; any other
 * value uses the stored items directly. Both return the result of calling p on the mapped stream.
 */
public final class EarringsPatternCallable implements Callable {
   public final int caseId;
   public final VtoDetail.PatternEarringsOrNail nail;

   public EarringsPatternCallable(VtoDetail.PatternEarringsOrNail nail, int caseId) {
      this.caseId = caseId;
      this.nail = nail;
   }

   @Override
   public final Object call() {
      switch (this.caseId) {
         case 0: {
            VtoDetail.PatternEarringsOrNail nail = this.nail;
            io.reactivex.internal.operators.observable.x_2 guids = Observable.i(nail.extraData.earringsOrNail.patternGuids);
            MapFunction mapFunction = new MapFunction(nail, 6);
            ae_2 mapped = new ae_2<>(guids, mapFunction);
            FilterPredicate filterPredicate = new FilterPredicate(6);
            io.reactivex.internal.operators.observable.o filtered = new io.reactivex.internal.operators.observable.o<>(mapped,
                    filterPredicate);
            ResultFunction resultFunction = new ResultFunction(1);
            return new ae_2<>(filtered, resultFunction).p();
         }
         default: {
            io.reactivex.internal.operators.observable.x_2 items = Observable.i(this.nail.extraData.earringsOrNail.getItems());
            ResultFunction resultFunction = new ResultFunction(0);
            return new ae_2<>(items, resultFunction).p();
         }
      }
   }

}
