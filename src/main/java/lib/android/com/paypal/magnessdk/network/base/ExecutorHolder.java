/*
 * Holds the one process-wide thread pool that ThreadPoolTask creates lazily under the shared lock.
 */
package lib.android.com.paypal.magnessdk.network.base;

import java.util.concurrent.ThreadPoolExecutor;

final class ExecutorHolder {
    public static final Object lock = new Object();
    public ThreadPoolExecutor executor;

    public static ExecutorHolder instance;

    public ExecutorHolder() {
    }
}
