/*
 * Starts a network request task when called, applying a priority taken from a factory builder.
 * Mode 0 returns the Single that the request builder produces. Any other mode wraps that Single in
 * a SingleMap and writes log lines before and after.
 */
package app.networktask;

import com.google.firebase.installations.b_2;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.NetworkTaskManagerHolder;
import com.renvivel.perfectlib.ymk.utility.networkcache.Factory;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.schedulers.ExecutorScheduler;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class RequestTaskStarter implements Callable {

    public final int mode;
    public final Factory.Builder factoryBuilder;
    public final RequestTask.Builder requestBuilder;

    public RequestTaskStarter(final Factory.Builder factoryBuilder, final RequestTask.Builder requestBuilder, int mode) {
        this.mode = mode;
        this.factoryBuilder = factoryBuilder;
        this.requestBuilder = requestBuilder;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0: {
                // The priority is read when call runs, not when the object is constructed, so a
                // later change to the builder's field still takes effect.
                NetworkTaskManager.TaskPriority priority = factoryBuilder.a;
                RequestTask.Builder requestBuilder = this.requestBuilder;
                // A null priority makes call throw NullPointerException before the request builder
                // is changed or any task is started.
                Objects.requireNonNull(priority, "priority can't be null");
                requestBuilder.priority = priority;
                // The task is started on the manager returned by NetworkTaskManagerHolder.get(),
                // using the Factory.b scheduler.
                return requestBuilder.start(NetworkTaskManagerHolder.get(), Factory.b);
            }
            default: {
                NetworkTaskManager.TaskPriority priority = factoryBuilder.a;
                RequestTask.Builder requestBuilder = this.requestBuilder;
                Objects.requireNonNull(priority, "priority can't be null");
                requestBuilder.priority = priority;
                NetworkTaskManager manager = NetworkTaskManagerHolder.get();
                ExecutorScheduler scheduler = Factory.b;
                Log.h(3, "RequestTask", "[start] start");
                Single single = requestBuilder.start(manager, scheduler);
                // The mapper is applied through SingleMap, so it runs on the value the request
                // emits and not when call runs. The caller receives the mapped Single.
                b_2 mapper = new b_2(17);
                SingleMap result = new SingleMap<>(single, mapper);
                Log.h(3, "RequestTask", "[start] end");
                return result;
            }

        }
    }
}
