// Stand-in base for the try-on SDK's numbered lambda classes (one class per call site family, the
// case chosen by an int), whose bodies the tree does not hold. It does the plain thing for each
// functional shape: a function passes its first argument through, a predicate accepts, a consumer,
// action or runnable does nothing and a callable yields no value.
package com.renvivel.perfectlib;

import io.reactivex.functions.Action;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Predicate;

import java.util.concurrent.Callable;

public abstract class StandInLambda implements Function, BiFunction, Function3, Consumer, BiConsumer, Predicate,
        Action, Callable, Runnable {
    public final int id;
    public final Object[] args;

    protected StandInLambda(int id, Object... args) {
        this.id = id;
        this.args = args;
    }

    @Override
    public Object apply(Object value) {
        return value;
    }

    @Override
    public Object apply(Object first, Object second) {
        return first;
    }

    @Override
    public Object apply(Object first, Object second, Object third) {
        return first;
    }

    @Override
    public void accept(Object value) {
    }

    @Override
    public void accept(Object first, Object second) {
    }

    @Override
    public boolean test(Object value) {
        return true;
    }

    @Override
    public void run() {
    }

    @Override
    public Object call() {
        return null;
    }
}
