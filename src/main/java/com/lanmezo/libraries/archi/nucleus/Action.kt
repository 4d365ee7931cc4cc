package com.lanmezo.libraries.archi.nucleus

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.ReplaySubject
import io.reactivex.rxjava3.subjects.Subject
import kotlin.reflect.KClass

/**
 * What a view or a command sends to a [Nucleus]; the reducer turns it into a new state and command.
 */
interface Action

/**
 * Work started by the reducer; its result comes back to the nucleus as the next [Action].
 */
interface Command {
    fun execute(): Single<Action>
}

/** First action of every nucleus, reduced before any view action. */
object Initialization : Action

/** Result of a command that has nothing to report; it never reaches the reducer. */
object DoNothing : Action

class AlreadyStartedException : IllegalStateException("Nucleus already started")

internal val storeActionFilter: (Action) -> Boolean = { it != DoNothing }

internal val commandToSingle: (Command) -> Single<Action> = { it.execute() }

/**
 * Collects, per action class, how the state and command change; actions without an entry leave
 * the state as it is and start no command.
 */
class NucleusReducerBuilder<S> {

    private val reducers = mutableMapOf<KClass<out Action>, (S, Action) -> Pair<S, Command>>()

    @Suppress("UNCHECKED_CAST")
    fun <A : Action> changesBoth(action: KClass<A>, reducer: S.(A) -> Pair<S, Command>) {
        reducers[action] = { state, a -> state.reducer(a as A) }
    }

    fun <A : Action> changesState(action: KClass<A>, reducer: S.(A) -> S) =
        changesBoth(action) { a -> reducer(a) to NoCommand }

    fun <A : Action> changesCommand(action: KClass<A>, command: (A) -> Command) =
        changesBoth(action) { a -> this to command(a) }

    fun <A : Action> executesSimpleCommand(action: KClass<A>, function: () -> Unit) =
        changesBoth(action) { _ -> this to simpleCommand(function = function) }

    fun reduce(state: S, action: Action): Pair<S, Command> =
        reducers[action::class]?.invoke(state, action) ?: (state to NoCommand)
}

interface NucleusInteractor<S> {
    val state: Observable<S>
    val actions: Subject<Action>
}

/**
 * An interactor whose state is kept by a [Nucleus] built from [reducerConfigurator]; the nucleus is
 * made on first use of [state], after the subclass has set its configurator.
 */
abstract class NucleusInteractorImpl<S>(private val initialState: Single<S>) : NucleusInteractor<S> {

    constructor(initialState: S) : this(Single.just(initialState))
    constructor(initialState: Observable<S>) : this(initialState.firstOrError())

    // Replayed, so actions sent before the nucleus exists (it is made on first use of state)
    // still reach it.
    override val actions: Subject<Action> = ReplaySubject.create()

    val disposables = CompositeDisposable()

    abstract val reducerConfigurator: NucleusReducerBuilder<S>.() -> Unit

    private val nucleus: Nucleus<S> by lazy {
        val builder = NucleusReducerBuilder<S>().apply(reducerConfigurator)
        Nucleus<S>(initialState, actions, { _: Nucleus<S>, stateCommand: Pair<S, Command>, action: Action ->
            builder.reduce(stateCommand.first, action)
        })
    }

    override val state: Observable<S> get() = nucleus.state

    fun clear() {
        disposables.clear()
        nucleus.clear()
    }
}
