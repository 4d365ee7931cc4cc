/*
 * Reads the direction left in the holder and runs the callback matching it. An empty holder runs
 * neither callback.
 */
package com.lanteren.android.daltetia.ui.common

import kotlin.jvm.internal.Ref

class SwipeDirectionDispatcher(
    val directionHolder: Ref.ObjectRef<HorizontalSwipeDirection?>,
    val onStartToEnd: () -> Unit,
    val onEndToStart: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val direction = directionHolder.element ?: return
        when (direction) {
            HorizontalSwipeDirection.StartToEnd -> onStartToEnd()
            HorizontalSwipeDirection.EndToStart -> onEndToStart()
        }
    }
}
