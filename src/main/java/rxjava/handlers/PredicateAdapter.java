/*
 * Adapts a Kotlin Function1 to an RxJava Predicate by reading its result as a boolean.
 */
package rxjava.handlers;

import io.reactivex.annotations.NonNull;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PredicateAdapter implements Predicate {
    private final Function1 block;

    PredicateAdapter(Function1 block) {
        this.block = block;
    }

    @Override
    public boolean test(@NonNull Object it) {
        try {
            Object result = block.invoke(it);
            // Only a result equal to Boolean.TRUE passes; null, false or any non-Boolean value
            // yields false.
            return Intrinsics.areEqual(result, Boolean.TRUE);
        } catch (Throwable e) {
            // Failures are handled as in ConsumerAdapter: fatal errors are rethrown, others are
            // wrapped by their text.
            Exceptions.throwIfFatal(e);
            throw new RuntimeException(e.toString());
        }
    }
}
