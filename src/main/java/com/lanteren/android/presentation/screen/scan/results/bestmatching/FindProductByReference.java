/*
 * Finds the full Product behind a clicked list item by matching its reference against the products
 * of the latest loaded scenario.
 */
package com.lanteren.android.presentation.screen.scan.results.bestmatching;

import com.lanteren.android.webservices.data.Product;

import java.util.Iterator;
import java.util.NoSuchElementException;

import unnamed.BiFunction;
import unnamed.BestMatchingViewState;
import unnamed.Checks;

public final class FindProductByReference<T1, T2, R> implements BiFunction<BestMatchingViewState.Item, BestMatchingPresenter.Action.LoadScenario, Product> {
    /**
     * Searches every product of the scenario, including those without a preview image that the
     * list leaves out, and returns the first one whose reference equals the item's. Throws
     * NoSuchElementException when none matches.
     */
    public final Product apply(BestMatchingViewState.Item reference, BestMatchingPresenter.Action.LoadScenario scenario) {
        Iterator iterator = scenario.getScenario().getProducts().iterator();

        Product pro;
        do {
            if (!iterator.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }

            pro = (Product)iterator.next();
        } while(!Checks.areEqual(pro.getReference(), reference.getReference()));

        return pro;
    }
}
