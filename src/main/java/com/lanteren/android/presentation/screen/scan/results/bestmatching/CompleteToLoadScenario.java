/*
 * Turns each completed scenario emitted by an execution into a LoadScenario action. It is a
 * stateless mapping shared through its single INSTANCE, so the presenter does not allocate one per
 * call.
 */
package com.lanteren.android.presentation.screen.scan.results.bestmatching;

import com.lanteren.android.domain.model.ProductRecognitionResult;

import unnamed.Checks;
import unnamed.Function;

final class CompleteToLoadScenario<T, R> implements Function<ProductRecognitionResult.Scenario.Complete, BestMatchingPresenter.Action>{

    public static final CompleteToLoadScenario INSTANCE;

    final BestMatchingPresenter.Action.LoadScenario toLoadScenario(ProductRecognitionResult.Scenario.Complete complete) {

        // A null result throws here instead of producing an action with no scenario.
        Checks.checkNotNullParameter(complete, "it");

        return new BestMatchingPresenter.Action.LoadScenario(complete);
    }

    @Override
    public BestMatchingPresenter.Action.LoadScenario apply(ProductRecognitionResult.Scenario.Complete it) {
        return toLoadScenario(it);
    }

    static {
        // The single instance is created once, when the class is first used.
        CompleteToLoadScenario instance = new CompleteToLoadScenario();
        INSTANCE = instance;
    }
}
