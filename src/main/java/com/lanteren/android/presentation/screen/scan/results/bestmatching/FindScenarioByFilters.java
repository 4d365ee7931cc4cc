/*
 * Picks, from the loaded scenarios, the scenario whose order matches a filter list the view
 * selected, so the presenter can execute it.
 */
package com.lanteren.android.presentation.screen.scan.results.bestmatching;

import com.lanteren.android.domain.model.ProductRecognitionResult;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import unnamed.BestMatchingViewState;
import unnamed.BiFunction;

public final class FindScenarioByFilters<T1, T2, R> implements BiFunction<List<? extends BestMatchingViewState.Filter>, ProductRecognitionResult.Scenarios, ProductRecognitionResult.Scenario> {
    /**
     * Compares each scenario of all() in turn with the order FilterMatch gives for the filters,
     * recomputing that order on every step, and returns the first match. A filter list that fits
     * no FilterMatch entry throws on the first step, and a list whose order no scenario has throws
     * after the last.
     */
    public final ProductRecognitionResult.Scenario apply(List<? extends BestMatchingViewState.Filter> filters, ProductRecognitionResult.Scenarios scenarios) {
        Iterator iterator = scenarios.all().iterator();

        ProductRecognitionResult.Scenario data;
        do {
            if (!iterator.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }

            data = (ProductRecognitionResult.Scenario)iterator.next();
        } while(data.getOrder() != BestMatchingPresenter.FilterMatch.Companion.findOrder(filters));

        return data;
    }
}
