/*
 * Starts one init request per configured domain when the resulting Single is subscribed. For each
 * domain it builds an HTTP request with a revalidation header, defers task creation to
 * InitRequestCallable, maps the reply through InitResponseMapper and logs errors with
 * InitErrorConsumer. Every request gets its own observer, but all observers share the finished
 * flag, result list, remaining counter, total and emitter, and those shared objects decide which
 * outcome reaches the emitter. Each observer is added to the shared disposables so that disposing
 * them ends outstanding requests.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager;

import android.util.Pair;

import download.background.DownloadResultConsumer;
import sdk.init.ParallelInitErrorConsumer;
import app.network.request.ResponseParser;
import app.network.InitRequestProvider;

import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.HttpRequestProviderAppender;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleDefer;
import io.reactivex.internal.operators.single.SingleDoOnError;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class ParallelInitOnSubscribe implements SingleOnSubscribe {
    public final List<String> domains;
    public final boolean parallel;
    public final NetworkTaskManager.InitRequestHandler handler;
    /**
     * Owned by the caller and shared with every result consumer created below.
     */
    public final AtomicBoolean finished;
    /**
     * The results, remaining and total fields are shared with every error consumer created below.
     */
    public final List results;
    public final AtomicInteger remaining;
    public final int total;
    public final CompositeDisposable disposables;

    public ParallelInitOnSubscribe(List<String> domains, boolean parallel, NetworkTaskManager.InitRequestHandler handler, AtomicBoolean finished, List results, AtomicInteger remaining, int total, CompositeDisposable disposables) {
        this.domains = domains;
        this.parallel = parallel;
        this.handler = handler;
        this.finished = finished;
        this.results = results;
        this.remaining = remaining;
        this.total = total;
        this.disposables = disposables;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {

        Object lock = SdkInitHandler.lock;
        Log.println(3, "SDKInitHandler", "[initParallelly] got emitter");

        // All requests are started in this loop without waiting for any of them. With an empty
        // domain list nothing is subscribed and this method never signals the emitter.
        for (String domain : domains) {
            Log.println(3, "SDKInitHandler", "[initParallelly] start init request. domain=" + domain);
            // The parallel flag is passed on to each domain's request provider.
            SdkInitHandler.DomainRequest request = new SdkInitHandler.DomainRequest(domain, this.parallel);
            String requestDomain = request.domain;
            Log.println(3, "SDKInitHandler", "[InitRequest][init] start. domain=" + requestDomain);
            Objects.requireNonNull(requestDomain, "domain must not be null");
            boolean requestParallel = request.parallel;
            InitRequestProvider provider = new InitRequestProvider(requestDomain, requestParallel);
            HttpRequestProviderAppender appender = new HttpRequestProviderAppender(provider);
            ResponseParser parser = new ResponseParser(4);
            RequestTask.Builder taskBuilder = new RequestTask.Builder<>(appender, parser);
            // Tells caches to treat any stored copy as stale and revalidate it, so the init reply
            // reflects the server's current answer.
            Pair pair = new Pair<>("Cache-Control", "max-age=0, must-revalidate");
            taskBuilder.headers.add(pair);
            Log.println(3, "SDKInitHandler", "[InitRequest][init] create single. domain=" + requestDomain);

            NetworkTaskManager.InitRequestHandler requestHandler = this.handler;
            InitRequestCallable callable = new InitRequestCallable(request, taskBuilder, requestHandler);
            // Both subscription and delivery use RxJava's shared single-thread scheduler. As a
            // result, task creation and reply mapping for all domains run one at a time on that
            // thread.
            Single subscribed = new SingleDefer<>(callable).subscribeOn(Schedulers.single()).observeOn(Schedulers.single());
            SingleMap mapped = new SingleMap<>(subscribed, new InitResponseMapper(request));
            // The error is logged first and then passed on to the observer's error consumer.
            Single single = new SingleDoOnError<>(mapped, new InitErrorConsumer(request));
            Log.println(3, "SDKInitHandler", "[InitRequest][init] end. domain=" + requestDomain);
            // Each domain gets a new consumer pair, but every pair receives the same shared state,
            // so the outcome across domains is decided there.
            DownloadResultConsumer resultConsumer = new DownloadResultConsumer(2, this.finished, emitter);
            ParallelInitErrorConsumer errorConsumer = new ParallelInitErrorConsumer(this.results, this.remaining, this.total, emitter);
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(resultConsumer, errorConsumer);
            single.subscribeWith(observer);
            Log.println(3, "SDKInitHandler", "[initParallelly] add init request disposable");
            // Adding the observer here means that disposing the shared set ends this request's
            // subscription.
            this.disposables.add(observer);
        }

        Log.println(3, "SDKInitHandler", "[initParallelly] exit loop");
    }
}
