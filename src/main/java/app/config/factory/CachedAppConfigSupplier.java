/*
 * Defers a call to the cached app config use case until invoke and returns its result unchanged.
 * Both label values run the same call, so label does not change the outcome.
 */
package app.config.factory;

import com.lanteren.android.domain.usecase.config.CachedAppConfigOrNullUseCase;

import kotlin.jvm.functions.Function0;

public final class CachedAppConfigSupplier implements Function0 {
    public final int label;
    public final CachedAppConfigOrNullUseCase useCase;

    public CachedAppConfigSupplier(CachedAppConfigOrNullUseCase cachedAppConfigOrNullUseCase, int label) {
        this.label = label;
        this.useCase = cachedAppConfigOrNullUseCase;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.label) {
            case 0:
                return this.useCase.invoke();
            default:
                return this.useCase.invoke();
        }
    }
}
