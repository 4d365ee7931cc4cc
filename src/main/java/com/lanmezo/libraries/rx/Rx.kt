package com.lanmezo.libraries.rx

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * A value or nothing, for streams that cannot carry null.
 */
class Optional<T : Any> private constructor(val value: T?) {

    val isPresent: Boolean get() = value != null

    override fun equals(other: Any?): Boolean = other is Optional<*> && other.value == value

    override fun hashCode(): Int = value?.hashCode() ?: 0

    companion object {
        @JvmStatic
        fun <T : Any> ofNullable(value: T?): Optional<T> = Optional(value)

        @JvmStatic
        fun <T : Any> empty(): Optional<T> = Optional(null)
    }
}

/** Keeps the present values, unwrapped. */
fun <T : Any> Observable<Optional<T>>.filterIfPresent(): Observable<T> =
    filter { it.isPresent }.map { it.value!! }

/** Feeds every value of this stream to [observer]; errors and completion are not forwarded. */
fun <T : Any> Observable<out T>.relay(observer: Observer<in T>): Disposable =
    subscribe { observer.onNext(it) }

@JvmName("relayFrom")
fun <T : Any> relay(source: Observable<out T>, observer: Observer<in T>): Disposable =
    source.relay(observer)
