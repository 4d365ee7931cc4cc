/*
 * Turns a drag on the AR surface into touch events paired with the surface view's current rect,
 * and pushes them into the activity's touchEventFlow. When the gesture starts, it emits a Move at
 * the starting position. It then attaches a listener to that gesture which emits a Move on each
 * update and a Stop when the drag finishes.
 */
package com.lanteren.android.presentation.screen.pdp.ar

import com.lanteren.android.presentation.ar.arcore.TouchEvent
import com.lanteren.android.presentation.ar.arcore.toViewRect
import com.lanteren.android.presentation.ar.gesture.BaseGesture
import com.lanteren.android.presentation.ar.gesture.DragGesture
import com.lanteren.android.presentation.ar.gesture.DragGestureRecognizer

/**
 * Drag listener on view
 */
internal class DragStartedListener(private val activity: ProductArActivity) :
    DragGestureRecognizer.OnGestureStartedListener {

    override fun onGestureStarted(gesture: BaseGesture<*>) {
        with(gesture as DragGesture) {
            val initLeftRight = activity.binding.surfaceView.toViewRect() to
                TouchEvent.Move(position.floatArray[0], position.floatArray[1])
            // tryEmit returns without suspending, which suits this non-suspending gesture
            // callback.
            activity.touchEventFlow.tryEmit(initLeftRight)
            // The listener is attached only after the first Move is emitted, so the start position
            // always comes before any update or the Stop.
            eventListener = object : DragGesture.OnGestureEventListener {
                override fun onFinished(gesture: BaseGesture<*>) {
                    // The rect is read again for each event, so every event carries the surface
                    // bounds at that moment.
                    activity.touchEventFlow.tryEmit(
                        activity.binding.surfaceView.toViewRect() to
                            TouchEvent.Stop(
                                (gesture as DragGesture).position.floatArray[0],
                                (gesture).position.floatArray[1]
                            )
                    )
                }

                override fun onUpdated(gesture: BaseGesture<*>) {
                    activity.touchEventFlow.tryEmit(
                        activity.binding.surfaceView.toViewRect() to
                            TouchEvent.Move(
                                (gesture as DragGesture).position.floatArray[0],
                                (gesture).position.floatArray[1]
                            )
                    )
                }
            }
        }
    }
}
