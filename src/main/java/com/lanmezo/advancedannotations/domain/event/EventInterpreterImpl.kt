/*
 * Turns raw Android motion events into annotation commands for one ViewGroup. processEvent shifts
 * each MotionEvent into the view's coordinates and pushes it into a subject. A replayed stream
 * maps it to a Down, Move or Up touch event, and a single published, merged stream pairs that
 * event with the latest drawing mode to choose a handler; the driven drop mode also needs the
 * latest settings. The handlers share mutable state: the running annotationId, which advances when
 * an annotation ends; initialPosition for driven drops; and dropState for the standalone
 * tap-and-hold timer. Deletes, timed drops and standalone line starts reach the output through
 * their own subjects, and clear tears down the stream connections.
 */
package com.lanmezo.advancedannotations.domain.event

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import com.lanmezo.advancedannotations.domain.drawer.AnnotationCommand
import com.lanmezo.advancedannotations.domain.drawer.AnnotationId
import com.lanmezo.advancedannotations.domain.drawer.AnnotationPosition
import com.lanmezo.advancedannotations.domain.drawer.AnnotationSenderId
import com.lanmezo.advancedannotations.domain.drawer.distanceWith
import com.lanmezo.advancedannotations.domain.drawingmode.DrawingModeSelector
import com.lanmezo.advancedannotations.domain.settings.Setting
import com.lanmezo.advancedannotations.domain.settings.SettingsInteractor
import com.lanmezo.libraries.rx.Optional
import com.lanmezo.libraries.rx.filterIfPresent
import com.lanmezo.libraries.rx.relay

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.withLatestFrom
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

import java.util.concurrent.TimeUnit

class EventInterpreterImpl(private val view: ViewGroup,
                           private val mainScheduler: Scheduler,
                           drawingModeSelector: DrawingModeSelector,
                           settingsInteractor: SettingsInteractor,
                           override var isEphemeral: Boolean = false) : EventInterpreter, EventInterpreter.Out {

    companion object {
        /**
         * A Down in StandaloneDrawDrop mode that stays within DropMoveThreshold for this many
         * milliseconds becomes a drop instead of a line.
         */
        private const val DropTimerDuration = 500L
        /**
         * Compared against the result of distanceWith between the Down position and each later
         * Move position.
         */
        private const val DropMoveThreshold = 25.0
    }

    private val deleteAll: Subject<Unit> = PublishSubject.create()
    private val motionEvents: Subject<MotionEvent> = PublishSubject.create()
    private val standaloneDropCommand: Subject<AnnotationCommand> = PublishSubject.create()
    private val standaloneLineCommand: Subject<AnnotationCommand> = PublishSubject.create()
    private val deleteCommand: Subject<AnnotationCommand> = PublishSubject.create()
    /**
     * Written by the standalone draw/drop handler and also by the timer's doOnNext, which runs on
     * mainScheduler.
     */
    private var dropState: DropState = DropState.UnDetected
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Starts at 1, and the pointer handlers delete AnnotationId.Specific(0), so the counter does
     * not reuse that id while it counts up.
     */
    private var annotationId: AnnotationId.Specific = AnnotationId.Specific(1)
    /**
     * Set only by a driven-drop Down. A Move or Up that comes before any such Down passes null
     * along.
     */
    private var initialPosition: AnnotationPosition? = null

    /**
     * replay(1) is connected at construction, so the stream is hot and keeps the last mapped
     * event. processEvent relies on this to read back the result for the event it just pushed.
     */
    private val touchEvents: Observable<Optional<TouchEvent>> =
            motionEvents.subscribeOn(Schedulers.computation())
                    .map { motionEvent ->
                        // Only down, move and up actions are turned into touch events
                        Optional.ofNullable<TouchEvent>(when (motionEvent.actionMasked) {
                            MotionEvent.ACTION_DOWN -> TouchEvent.Down(motionEvent.x.toInt(), motionEvent.y.toInt())
                            MotionEvent.ACTION_MOVE -> TouchEvent.Move(motionEvent.x.toInt(), motionEvent.y.toInt())
                            MotionEvent.ACTION_UP -> TouchEvent.Up(motionEvent.x.toInt(), motionEvent.y.toInt())
                            else -> null
                        })
                    }
                    .replay(1).apply { connect { disposables += it } }

    /**
     * For example, ACTION_CANCEL maps to an empty Optional, so it reports false.
     */
    override val touchEventsHandled: Observable<Boolean> =
            touchEvents.map { it.isPresent }

    /**
     * publish is connected at once, so commands are produced even with no subscriber, and late
     * subscribers miss earlier commands. Every touch event enters both withLatestFrom branches
     * below. The first branch yields nothing for DrivenDrop through its else branch, and the
     * second branch handles only DrivenDrop.
     */
    override val annotationCommands: Observable<AnnotationCommand> = Observable.mergeArray(
            deleteAll.map { delete(AnnotationSenderId.Local, AnnotationId.All, true) },
            touchEvents.filterIfPresent().withLatestFrom(drawingModeSelector.state)
                    .map {
                        // withLatestFrom drops touch events until drawingModeSelector.state has
                        // emitted at least once.
                        Optional.ofNullable(when (val mode = it.second.mode) {
                            is DrawingModeSelector.ModeConfiguration.DrivenPointer -> handleDrivenPointerModeEvent(it.first, mode)
                            is DrawingModeSelector.ModeConfiguration.DrivenDraw -> handleDrivenDrawModeEvent(it.first, isEphemeral, mode)
                            is DrawingModeSelector.ModeConfiguration.StandalonePointer -> handleStandalonePointerModeEvent(it.first, mode)
                            is DrawingModeSelector.ModeConfiguration.StandaloneDrawDrop -> handleStandaloneDrawDropModeEvent(it.first, mode)
                            else -> null
                        })
                    }.filterIfPresent(),
            deleteCommand.map { it },
            touchEvents.filterIfPresent().withLatestFrom(drawingModeSelector.state)
                    .filter { (_, mode) ->
                        mode.mode is DrawingModeSelector.ModeConfiguration.DrivenDrop
                    }.withLatestFrom(settingsInteractor.state)
                    .filter { (eventAndMode, settingsState) ->
                        val mode = eventAndMode.second.mode as DrawingModeSelector.ModeConfiguration.DrivenDrop
                        // Keeps the index below in range. For example, resourceId 2 needs a Ready
                        // state with at least 3 settings. Events that fail this check are dropped,
                        // including a Down, so initialPosition is not updated.
                        settingsState is SettingsInteractor.State.Ready &&
                                settingsState.settings.size > mode.resourceId.value
                    }.map {
                        // The casts hold because both filters above have already checked the mode
                        // and the settings state.
                        handleDrivenDropModeEvent(it.first.first,
                                it.first.second.mode as DrawingModeSelector.ModeConfiguration.DrivenDrop,
                                (it.second as SettingsInteractor.State.Ready).settings)
                    },
            standaloneDropCommand.observeOn(mainScheduler),
            standaloneLineCommand)
            .publish().apply { connect { disposables += it } }

    override fun clear() {
        // Disposes the replay and publish connections and does not reconnect them, so no later
        // event produces a command.
        disposables.clear()
    }

    override fun processDeleteAll() {
        // Results in a single delete of AnnotationId.All through the first merged source.
        deleteAll.onNext(Unit)
    }

    override fun processEvent(motionEvent: MotionEvent, fromView: View): Boolean {
        // Both screen positions are read so the event can be expressed relative to this view.
        val fromViewCoordinates = IntArray(2).also { fromView.getLocationOnScreen(it) }
        val myViewCoordinates = IntArray(2).also { view.getLocationOnScreen(it) }
        // Mutates the caller's event. For example, fromView at screen (100,200) and this view at
        // (40,50) give an offset of (60,150), so x=10 becomes 70.
        motionEvent.offsetLocation((fromViewCoordinates[0] - myViewCoordinates[0]).toFloat(), (fromViewCoordinates[1] - myViewCoordinates[1]).toFloat())
        motionEvents.onNext(motionEvent)
        // Reads the replayed value produced for the event pushed just above: true for down, move
        // or up.
        return touchEventsHandled.blockingFirst()
    }

    private fun createStandaloneDropTimer(annotationPosition: AnnotationPosition,
                                          mode: DrawingModeSelector.ModeConfiguration.StandaloneDrawDrop): Disposable {
        // If not disposed first, the timer fires once after the hold time.
        return Observable.timer(DropTimerDuration, TimeUnit.MILLISECONDS, mainScheduler)
                .map {
                    // annotationId is read when the timer fires, not when it is created, and is
                    // then incremented.
                    completeStandaloneDrop(AnnotationSenderId.Local, annotationId++, annotationPosition, mode)
                }.doOnNext { dropState = DropState.Detected }
                .relay(standaloneDropCommand)
    }

    private fun handleDrivenDrawModeEvent(event: TouchEvent,
                                          isEphemeral: Boolean,
                                          mode: DrawingModeSelector.ModeConfiguration.DrivenDraw): AnnotationCommand {
        // The handler converts the touch coordinates through AnnotationPosition.from with this
        // view.
        val annotationPosition = AnnotationPosition.from(event, view)
        return when (event) {
            is TouchEvent.Down -> createDrivenLine(AnnotationSenderId.Local, annotationId, annotationPosition, mode)
            is TouchEvent.Move -> addDrivenLinePosition(AnnotationSenderId.Local, annotationId, annotationPosition, mode)
            is TouchEvent.Up -> {
                // Uses the flag passed from the class property at mapping time, so a change takes
                // effect on the next Up.
                if (isEphemeral) {
                    // Fades the current id and advances the counter. The callback receives that id
                    // and sends its delete through deleteCommand into annotationCommands.
                    fadeOut(AnnotationSenderId.Local, annotationId++) { annotationId ->
                        deleteCommand.onNext(delete(AnnotationSenderId.Local, annotationId, true))
                    }
                } else {
                    // Appends the final point and advances the id, so the next Down starts a new
                    // line.
                    addDrivenLinePosition(AnnotationSenderId.Local, annotationId++, annotationPosition, mode)
                }
            }
        }
    }

    private fun handleDrivenDropModeEvent(event: TouchEvent,
                                          mode: DrawingModeSelector.ModeConfiguration.DrivenDrop,
                                          settings: List<Setting>): AnnotationCommand {
        val annotationPosition = AnnotationPosition.from(event, view)
        return when (event) {
            is TouchEvent.Down -> {
                // Saved so that later Move and Up events are measured against the point where the
                // drop started.
                initialPosition = annotationPosition
                // The id is not advanced here; the Up event advances it.
                createDrivenDrop(AnnotationSenderId.Local, annotationId, annotationPosition, mode)
            }
            is TouchEvent.Move -> moveDrivenDrop(AnnotationSenderId.Local, annotationId, initialPosition, annotationPosition, mode, settings[mode.resourceId.value], view)
            is TouchEvent.Up -> completeDrivenDrop(AnnotationSenderId.Local, annotationId++, initialPosition, annotationPosition, mode, settings[mode.resourceId.value], view)
        }
    }

    /**
     * Pointer commands carry no counter id, and Up always deletes Specific(0).
     */
    private fun handleDrivenPointerModeEvent(event: TouchEvent,
                                             mode: DrawingModeSelector.ModeConfiguration.DrivenPointer): AnnotationCommand {
        val annotationPosition = AnnotationPosition.from(event, view)
        return when (event) {
            is TouchEvent.Down -> createDrivenPointer(AnnotationSenderId.Local, annotationPosition, mode)
            is TouchEvent.Move -> moveDrivenPointer(AnnotationSenderId.Local, annotationPosition)
            is TouchEvent.Up -> delete(AnnotationSenderId.Local, AnnotationId.Specific(0), true)
        }
    }

    private fun handleStandaloneDrawDropModeEvent(event: TouchEvent,
                                                  mode: DrawingModeSelector.ModeConfiguration.StandaloneDrawDrop): AnnotationCommand? {
        val annotationPosition = AnnotationPosition.from(event, view)
        // Snapshot taken before this event changes dropState, so each branch sees the state as it
        // was when the event arrived.
        val currentState = dropState
        var annotationCommand: AnnotationCommand? = null
        when (event) {
            is TouchEvent.Down -> {
                // Every Down arms a new hold timer and records where it started.
                val timerDisposable = createStandaloneDropTimer(annotationPosition, mode)
                dropState = DropState.Started(annotationPosition, timerDisposable)
            }
            is TouchEvent.Move -> {
                // Moving past the threshold before the timer fires cancels the drop and emits the
                // line start at the Down position. For example, moves of 10 and then 30 from the
                // start: the first emits nothing, and the second cancels the timer and starts the
                // line.
                if (currentState is DropState.Started && currentState.initialPosition.distanceWith(annotationPosition, view) > DropMoveThreshold) {
                    currentState.timerDisposable.dispose()
                    dropState = DropState.UnDetected
                    standaloneLineCommand.onNext(createStandaloneLine(AnnotationSenderId.Local, annotationId, currentState.initialPosition, mode))
                }
                // Runs in the same Move after the switch above, so the current point is appended
                // right away. While the state is Started within the threshold, or Detected, a Move
                // yields null.
                if (dropState is DropState.UnDetected) {
                    annotationCommand = addStandaloneLinePosition(AnnotationSenderId.Local, annotationId, annotationPosition, mode)
                }
            }
            is TouchEvent.Up -> {
                // A Started state here means a short tap, so the timer is cancelled and nothing is
                // emitted. UnDetected ends a line and advances the id. Detected emits nothing,
                // because the timer already emitted the drop and advanced the id.
                when (currentState) {
                    is DropState.Started -> {
                        dropState = DropState.UnDetected
                        currentState.timerDisposable.dispose()
                    }
                    DropState.UnDetected ->
                        annotationCommand = addStandaloneLinePosition(AnnotationSenderId.Local, annotationId++, annotationPosition, mode)
                    DropState.Detected -> {}
                }
            }
        }
        // A null result is removed by filterIfPresent in annotationCommands.
        return annotationCommand
    }

    private fun handleStandalonePointerModeEvent(event: TouchEvent,
                                                 mode: DrawingModeSelector.ModeConfiguration.StandalonePointer): AnnotationCommand {
        val annotationPosition = AnnotationPosition.from(event, view)
        return when (event) {
            is TouchEvent.Down -> createStandalonePointer(AnnotationSenderId.Local, annotationPosition, mode)
            is TouchEvent.Move -> moveStandalonePointer(AnnotationSenderId.Local, annotationPosition)
            is TouchEvent.Up -> delete(AnnotationSenderId.Local, AnnotationId.Specific(0), true)
        }
    }

    /**
     * Tracks the tap-and-hold decision for StandaloneDrawDrop mode: waiting with a live timer,
     * drop already fired, or plain line drawing.
     */
    sealed class DropState {
        object Detected : DropState()
        data class Started(val initialPosition: AnnotationPosition, val timerDisposable: Disposable) : DropState()
        object UnDetected : DropState()
    }

    /**
     * Coordinates are the view-relative event position truncated to Int.
     */
    sealed class TouchEvent(open val x: Int, open val y: Int) {
        data class Down(override val x: Int, override val y: Int) : TouchEvent(x, y)
        data class Move(override val x: Int, override val y: Int) : TouchEvent(x, y)
        data class Up(override val x: Int, override val y: Int) : TouchEvent(x, y)
    }
}
