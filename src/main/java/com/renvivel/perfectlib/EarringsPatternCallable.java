/*
 * When called, builds a Single that lists data taken from an earrings-or-nail pattern's extra
 * data. For caseId 0 it maps each pattern GUID through CaseDispatcher, keeps those that
 * LookStepFunction accepts, and converts them with ResultFunction(1). Any other caseId converts
 * each wearing style with ResultFunction(0).
 */
package com.renvivel.perfectlib;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableMap;

import java.util.concurrent.Callable;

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
            // The operators are only assembled here, so the GUID list is read when the returned
            // list Single is subscribed, and the result keeps the list's order.
            io.reactivex.Observable guids = Observable.fromIterable(nail.extraData.earringsOrNail.patternGuids);
            CaseDispatcher mapFunction = new CaseDispatcher(nail, 6);
            ObservableMap mapped = new ObservableMap<>(guids, mapFunction);
            LookStepFunction filterPredicate = new LookStepFunction(6);
            io.reactivex.internal.operators.observable.ObservableFilter filtered = new io.reactivex.internal.operators.observable.ObservableFilter<>(mapped,
                    filterPredicate);
            ResultFunction resultFunction = new ResultFunction(1);
            return new ObservableMap<>(filtered, resultFunction).toList();
         }
         default: {
            io.reactivex.Observable items = Observable.fromIterable(this.nail.extraData.earringsOrNail.wearingStyles);
            ResultFunction resultFunction = new ResultFunction(0);
            return new ObservableMap<>(items, resultFunction).toList();
         }
      }
   }

}
