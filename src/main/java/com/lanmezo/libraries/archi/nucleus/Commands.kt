/*
 * These helpers turn either an existing Single or a plain side effect into a Command whose
 * execute() yields the next Action.
 */
package com.lanmezo.libraries.archi.nucleus

import io.reactivex.rxjava3.core.Single

fun <A : Action> Single<A>.asCommand(): Command =
        object : Command {
            override fun execute(): Single<Action> =
                    this@asCommand.cast(Action::class.java)
        }

fun simpleCommand(nextAction: Action = DoNothing, function: () -> Unit): Command =
        object : Command {
            // fromCallable defers function until subscription, so nothing runs at construction.
            // nextAction is emitted only after function returns.
            override fun execute(): Single<Action> = Single.fromCallable {
                function.invoke()
                nextAction
            }
        }
