/*
 * Links a view to a nucleus interactor. addOnRootView attaches the inflated view and lets the
 * subclass build it, then renders each state on the main thread and forwards the dispatcher's
 * merged actions. removeFromRootView drops both subscriptions and detaches the view, so the two
 * calls are meant to alternate.
 */
package com.lanmezo.libraries.archi.nucleus

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

/**
 * Casts each action stream to Observable<Action>, so streams of different action types fit one
 * dispatcher list.
 */
fun dispatch(vararg observables: Observable<out Action>): List<Observable<Action>> =
    observables.map { it.cast(Action::class.java) }

/**
 * Same as the vararg form, but for a ready array; the JVM name keeps the two signatures apart.
 */
@JvmName("dispatchArray")
fun dispatch(observables: Array<out Observable<out Action>>): List<Observable<Action>> =
    observables.map { it.cast(Action::class.java) }

/**
 * Inflates [layout] (not yet attached) and, once added on the root view, renders every state of
 * the interactor and sends the [dispatcher]'s actions to it.
 */
abstract class NucleusViewHolder<V : View, S>(
    private val rootView: ViewGroup,
    @LayoutRes layout: Int,
    private val interactor: NucleusInteractor<S>,
) {
    @Suppress("UNCHECKED_CAST")
    val contentView: V = LayoutInflater.from(rootView.context).inflate(layout, rootView, false) as V

    private val disposables = CompositeDisposable()

    abstract val render: (S) -> Unit

    abstract val dispatcher: List<Observable<Action>>

    fun <T : View> findViewById(@IdRes id: Int): T = contentView.findViewById(id)

    open fun buildContentView() {}

    fun addOnRootView() {
        rootView.addView(contentView)
        // This runs before the state subscription, so views set up here exist at the first render.
        buildContentView()
        interactor.state.observeOn(AndroidSchedulers.mainThread()).subscribe { render(it) }.addTo(disposables)
        Observable.merge(dispatcher).subscribe { interactor.actions.onNext(it) }.addTo(disposables)
    }

    fun removeFromRootView() {
        disposables.clear()
        rootView.removeView(contentView)
    }
}
