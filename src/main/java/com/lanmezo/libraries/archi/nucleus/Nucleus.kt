/*
 * Runs a reducer-driven state machine: view actions and actions produced from commands are merged,
 * preceded by Initialization, and folded by the reducer from the first initial state paired with
 * NoCommand. Each reduced pair goes to the hook, then to two subscribers: the state stream and the
 * command path, which turns commands back into actions. Nothing flows until start connects the
 * streams, which init does when autoStart is set.
 */
package com.lanmezo.libraries.archi.nucleus

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.observables.ConnectableObservable
import io.reactivex.rxjava3.subjects.PublishSubject

class Nucleus<S>(
    initialState: Single<S>,
    viewActions: Observable<Action>,
    reducer: (Nucleus<S>, Pair<S, Command>, Action) -> Pair<S, Command>,
    hookReducer: (S, Command, Action, S, Command) -> Unit = { _, _, _, _, _ -> },
    autoStart: Boolean = true
) {

    private var isStarted = false
    private val disposables = CompositeDisposable()
    private val cmdActions: PublishSubject<Action> = PublishSubject.create()

    constructor(
        initialState: S,
        viewActions: Observable<Action>,
        reducer: (Nucleus<S>, Pair<S, Command>, Action) -> Pair<S, Command>,
        hookReducer: (S, Command, Action, S, Command) -> Unit = { _, _, _, _, _ -> },
        autoStart: Boolean = true
    ) : this(Single.just(initialState), viewActions, reducer, hookReducer, autoStart)
    // The first emitted value is the initial state; an empty stream makes the store error.
    constructor(
        initialState: Observable<S>,
        viewActions: Observable<Action>,
        reducer: (Nucleus<S>, Pair<S, Command>, Action) -> Pair<S, Command>,
        hookReducer: (S, Command, Action, S, Command) -> Unit = { _, _, _, _, _ -> },
        autoStart: Boolean = true
    ) : this(initialState.firstOrError(), viewActions, reducer, hookReducer, autoStart)

    // replay keeps every action, so those emitted before an asynchronous initial state arrives
    // still reach the scan.
    private val actions: ConnectableObservable<Action> =
        Observable.merge(viewActions, cmdActions)
            .startWith(Single.just(Initialization))
            .replay()

    // publish shares one scan, so the reducer and hook run once per action for both subscribers.
    private val store: ConnectableObservable<Pair<S, Command>> =
        initialState.flatMapObservable { initState ->
            actions.filter(storeActionFilter).scan(initState to (NoCommand as Command)) { stateAction, action ->
                reducer(this, stateAction, action).also { reduced ->
                    hookReducer(stateAction.first, stateAction.second, action, reduced.first, reduced.second)
                }
            }
        }.publish()

    // Connected at once so it is subscribed before start; replay(1) hands late subscribers the
    // latest state.
    val state: Observable<S> =
        store.map { it.first }
            .distinctUntilChanged()
            .replay(1)
            .also { o -> o.connect { disposables.add(it) } }

    // Subscribed before start, because the published store drops items for subscribers added after
    // connect.
    init {
        // Commands emitted by the reducer are turned back into actions
        store.map { it.second }
            .filter { it != NoCommand }
            .distinctUntilChanged()
            .flatMapSingle(commandToSingle)
            .subscribe(cmdActions::onNext)
            .addTo(disposables)

        if (autoStart) start()
    }

    fun clear() {
        disposables.clear()
    }

    fun start() {
        if (isStarted) throw AlreadyStartedException()
        // actions is connected before store, so the Initialization action is buffered before the
        // store subscribes.
        actions.connect().addTo(disposables)
        store.connect().addTo(disposables)
        isStarted = true
    }
}
