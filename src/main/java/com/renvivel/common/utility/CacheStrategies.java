/*
 * Builds an Rx Single that always fetches from the network. The source Single's response is
 * converted through a CacheHandler, and the converted result, or any error, is emitted to the
 * subscriber. Subscribing happens on the io scheduler, the source's results are observed on io as
 * well, and the conversion runs synchronously inside that observer.
 */
package com.renvivel.common.utility;

import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleDefer;
import io.reactivex.internal.operators.single.SingleSubscribeOn;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

public abstract class CacheStrategies
{

    /**
     * Result is the type handed to subscribers; NetworkResponse is the type that source emits.
     */
    public interface CacheHandler<Result, NetworkResponse>
    {
        Result convertResponse(NetworkResponse response);

        ListenableFuture<Result> getFromCache();
    }

    public static <Result, NetworkResponse> SingleSubscribeOn requestAlwaysNetwork(
            final CacheHandler<Result, NetworkResponse> handler, final Single<NetworkResponse> source)
    {
        // Runs once per subscriber, so each subscription subscribes to source again and repeats
        // the network request.
        final SingleOnSubscribe<Result> onSubscribe = new SingleOnSubscribe<Result>()
        {
            @Override
            public void subscribe(final SingleEmitter<Result> emitter)
            {
                // Observing on io keeps the consumers below off whatever thread source emits on.
                final Single<NetworkResponse> network = source.observeOn(Schedulers.io());

                network.subscribeWith(new ConsumerSingleObserver<>(new Consumer<NetworkResponse>()
                {
                    @Override
                    public void accept(final NetworkResponse response)
                    {
                        Log.println(Log.DEBUG, "CacheStrategies",
                                "requestAlwaysNetwork, onErrorResumeNext, network success. handler:" + handler);

                        // SingleFromCallable catches anything convertResponse throws and, in
                        // RxJava 2, turns a null return into a NullPointerException. Both
                        // therefore reach the emitter as onError instead of escaping this
                        // consumer.
                        final Single<Result> fallback = new SingleFromCallable<Result>(new Callable<Result>()
                        {
                            @Override
                            public Result call()
                            {
                                return handler.convertResponse(response);
                            }
                        });

                        // call onSuccess / onError only. and, don't check terminate.
                        fallback.subscribeWith(new ConsumerSingleObserver<>(new Consumer<Result>()
                        {
                            @Override
                            public void accept(final Result result)
                            {
                                emitter.onSuccess(result);
                            }
                        }, new Consumer<Throwable>()
                        {
                            @Override
                            public void accept(final Throwable error)
                            {
                                emitter.onError(error);
                            }
                        }));
                    }
                }, new Consumer<Throwable>()
                {
                    @Override
                    public void accept(final Throwable error)
                    {
                        Log.println(Log.DEBUG, "CacheStrategies",
                                "requestAlwaysNetwork, onErrorResumeNext, network error" +
                                        ", handler:" + handler);

                        // A network error is passed on as it is, and convertResponse is not
                        // called.
                        emitter.onError(error);
                    }
                }));
            }
        };

        // subscribe itself runs on an io thread, so the caller's thread never performs the network
        // subscription.
        return new SingleSubscribeOn<>(new SingleCreate<>(onSubscribe), Schedulers.io());
    }
}
