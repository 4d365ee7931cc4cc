/*
 * Supplies one of two config values from a RetrofitFactory on demand. Label 0 asks the
 * feature-availability use case whether Feature.TWIST is available and blocks the calling thread
 * until that suspend call finishes. Any other label returns the cached app config use case's
 * result.
 */
package app.config.factory;

import com.lanteren.android.presentation.legacy.violation.data.net.factory.RetrofitFactory;
import com.lanteren.foundation.model.domain.model.sync.Feature;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;

public final class FactoryConfigSupplier implements Function0 {
    public final int label;
    public final RetrofitFactory factory;

    public FactoryConfigSupplier(RetrofitFactory retrofitFactory, int label) {
        this.label = label;
        this.factory = retrofitFactory;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.label) {
            case 0:
                try {
                    // runBlocking with EmptyCoroutineContext runs the suspend check on the current
                    // thread, so calling this from the main thread stalls that thread until the
                    // check completes.
                    return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                            (scope, continuation) -> this.factory.isFeatureAvailableUseCase().isAvailable(Feature.TWIST, continuation));
                } catch (InterruptedException e) {
                    // runBlocking throws InterruptedException when the waiting thread is
                    // interrupted; it is rethrown unchecked so invoke needs no checked exception.
                    throw new IllegalStateException(e);
                }
            default:
                return this.factory.getCachedAppConfigOrNullUseCase().invoke();
        }
    }
}
