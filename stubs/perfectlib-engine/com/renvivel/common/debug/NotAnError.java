// Stand-in for the try-on SDK's log marker throwable, which the tree does not hold: passed to log
// calls so they carry a stack trace (or serve as an elapsed-time tag) without reporting an error.
package com.renvivel.common.debug;

public final class NotAnError extends Throwable {
    public NotAnError() {
        super("Not an error");
    }
}
