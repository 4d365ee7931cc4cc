/*
 * A Command whose Single never emits a value and never terminates.
 */
package com.lanmezo.libraries.archi.nucleus

import io.reactivex.rxjava3.core.Single

object NoCommand : Command {

    override fun execute(): Single<Action> {
        return Single.never()
    }

}
