/*
 * Holds one generated Android resource id, assigned in a static initializer.
 */
package coil3.core;

public abstract class R$id {
    public static final int coil3_request_manager;

    static {
        coil3_request_manager = 2131362115;
    }
}
