/*
 * Each get call returns Observable.empty(), which completes at once without emitting any item.
 */
package rx.suppliers;

import io.reactivex.rxjava3.core.Observable;

import java.util.function.Supplier;

public final class EmptyObservableSupplier implements Supplier {
    @Override
    public final Object get() {
        return Observable.empty();
    }
}
