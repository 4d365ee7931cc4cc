/*
 * Adapts a Kotlin Function1 to an RxJava Consumer, passing each item to it.
 */
package rxjava.handlers;

import io.reactivex.annotations.NonNull;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class ConsumerAdapter implements Consumer {
    private final Function1 block;

    ConsumerAdapter(Function1 block) {
        this.block = block;
    }

    @Override
    public void accept(@NonNull Object it) {
        try {
            block.invoke(it);
        } catch (Throwable e) {
            // Fatal errors such as VirtualMachineError are rethrown as is; any other throwable
            // becomes a RuntimeException carrying only the original's toString text, not the
            // original as its cause.
            Exceptions.throwIfFatal(e);
            throw new RuntimeException(e.toString());
        }
    }
}
