/*
 * Turns freshly loaded scenarios into the first action the presenter shows. It is a stateless
 * mapping shared through its single INSTANCE.
 */
package com.lanteren.android.presentation.screen.scan.results.bestmatching;

import com.lanteren.android.domain.model.ProductRecognitionResult;

import unnamed.Checks;
import unnamed.Function;

final class ScenariosToLoadScenario<T, R> implements Function<ProductRecognitionResult.Scenarios, BestMatchingPresenter.Action>{

    public static final ScenariosToLoadScenario INSTANCE;

    final BestMatchingPresenter.Action.LoadScenario toLoadScenario(ProductRecognitionResult.Scenarios scenarios) {
        Checks.checkNotNullParameter(scenarios, "it");

        // The MTC scenario goes first, so the first screen matches FilterMatch MTC, with filters
        // Model, Type, Color.
        return  new BestMatchingPresenter.Action.LoadScenario(scenarios.getMTC());
    }

    @Override
    public BestMatchingPresenter.Action.LoadScenario apply(ProductRecognitionResult.Scenarios it) {
        return toLoadScenario(it);
    }

    static {
        // The single instance is created once, when the class is first used.
        ScenariosToLoadScenario instance = new ScenariosToLoadScenario();
        INSTANCE = instance;
    }
}
