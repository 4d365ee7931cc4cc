/*
 * Tracks which annotation drawing mode is active by combining a driven mode, taken from JSON
 * annotation requests, with a standalone mode chosen locally. The public select methods push
 * actions onto the actions subject, and the Nucleus passes them through the reducer. The reducer
 * rewrites Configurations and, for Parse, returns a ParseRequest command whose execute produces an
 * Update action carrying the decoded request. The state stream maps each Configurations to a Mode
 * through detectMode. Driven values accumulate across updates, so a request that omits a parameter
 * keeps the last value received.
 */
package com.lanmezo.advancedannotations.domain.drawingmode

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lanmezo.advancedannotations.AdvancedAnnotationsAPI
import com.lanmezo.advancedannotations.domain.drawer.AnnotationColor
import com.lanmezo.advancedannotations.domain.drawer.AnnotationScale
import com.lanmezo.advancedannotations.domain.drawer.ResourceId
import com.lanmezo.libraries.archi.nucleus.Action
import com.lanmezo.libraries.archi.nucleus.Command
import com.lanmezo.libraries.archi.nucleus.NoCommand
import com.lanmezo.libraries.archi.nucleus.Nucleus
import com.lanmezo.libraries.rx.Optional
import com.lanmezo.libraries.rx.filterIfPresent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

class DrawingModeSelectorImpl(
    initialPointerColor: AnnotationColor
) : DrawingModeSelector {

    /**
     * Driven and standalone settings are held together, so switching writeMode between Driven and
     * Standalone keeps the other side's values. Nullable driven fields stay null until some
     * request supplies them.
     */
    data class Configurations(
        val writeMode: DrawingModeSelector.UpdateCapability?,
        val drivenPointerColor: AnnotationColor?,
        val drivenPointerResourceId: ResourceId?,
        val drivenPointerScale: AnnotationScale?,
        val drivenDrawColor: AnnotationColor?,
        val drivenDropColor: AnnotationColor?,
        val drivenDropResourceId: ResourceId?,
        val drivenMode: DrawingModeSelector.DrivenMode?,
        val standalonePointerColor: AnnotationColor,
        val standaloneDrawDropColor: AnnotationColor,
        val standaloneMode: DrawingModeSelector.StandaloneMode?
    ) {
        /**
         * Returns null while no draw color has been received, which makes detectMode report no
         * mode even when drivenMode is Draw.
         */
        fun validDrivenDraw(): DrawingModeSelector.ModeConfiguration.DrivenDraw? {
            return this.drivenDrawColor?.let { color ->
                DrawingModeSelector.ModeConfiguration.DrivenDraw(color)
            }
        }

        /**
         * A driven pointer needs color, resource id and scale together. If any one is still null,
         * the result is null even though drivenMode is Pointer. For example, a first "pointer"
         * request carrying only a color yields null.
         */
        fun validDrivenPointer(): DrawingModeSelector.ModeConfiguration.DrivenPointer? {
            if (this.drivenPointerColor == null) {
                return null
            }
            if (this.drivenPointerResourceId == null) {
                return null
            }
            if (this.drivenPointerScale == null) {
                return null
            }
            return DrawingModeSelector.ModeConfiguration.DrivenPointer(
                this.drivenPointerColor,
                this.drivenPointerResourceId,
                this.drivenPointerScale
            )
        }

        /**
         * Same rule as validDrivenPointer, but only color and resource id are required.
         */
        fun validDrivenDrop(): DrawingModeSelector.ModeConfiguration.DrivenDrop? {
            if (this.drivenDropColor == null) {
                return null
            }
            if (this.drivenDropResourceId == null) {
                return null
            }
            return DrawingModeSelector.ModeConfiguration.DrivenDrop(
                this.drivenDropColor,
                this.drivenDropResourceId
            )
        }
    }

    data class Update(
        val configuration: AnnotationRequestResponse
    ) : Action

    data class SetUpdateCapability(
        val capability: DrawingModeSelector.UpdateCapability
    ) : Action

    data class SetStandaloneMode(
        val mode: DrawingModeSelector.StandaloneMode
    ) : Action

    data class Parse(
        val request: AdvancedAnnotationsAPI.AnnotationRequest
    ) : Action

    /**
     * Decodes the request's jsonValue with Gson into AnnotationRequestResponse and wraps it in
     * Update. Decoding runs inside map, so a Gson exception becomes an error of the returned
     * Single rather than being thrown during reduction.
     */
    class ParseRequest(
        private val request: AdvancedAnnotationsAPI.AnnotationRequest
    ) : Command {
        private val gson: Gson = GsonBuilder().create()

        override fun execute(): Single<Action> {
            return Single.just(this.request)
                .map<Action> { request ->
                    Update(
                        gson.fromJson(
                            request.jsonValue,
                            AnnotationRequestResponse::class.java
                        )
                    )
                }
        }
    }

    override val actions: Subject<Action> = PublishSubject.create<Action>()

    /**
     * State and command are chosen in two separate passes. Update, SetUpdateCapability and
     * SetStandaloneMode change state. Parse leaves state as it is and only yields a ParseRequest
     * command. Every action other than Parse yields NoCommand, and unrecognised actions leave
     * state unchanged.
     */
    private val reducer = { _: Nucleus<Configurations>, previous: Pair<Configurations, Command>, action: Action ->
        var state = previous.first
        when (action) {
            is Update -> {
                state = this@DrawingModeSelectorImpl.reduceStateForConfigurationUpdate(
                    state,
                    action.configuration
                )
            }
            is SetUpdateCapability -> {
                state = this@DrawingModeSelectorImpl.reduceUpdateCapability(state, action.capability)
            }
            is SetStandaloneMode -> {
                state = this@DrawingModeSelectorImpl.reduceStandaloneMode(state, action.mode)
            }
        }
        val command: Command = when (action) {
            is Parse -> ParseRequest(action.request)
            else -> NoCommand
        }
        Pair(state, command)
    }

    /**
     * The initial state has no write mode and no selected modes. Both standalone colors start at
     * initialPointerColor.
     */
    private val nucleus = Nucleus(
        initialState = Single.just(
            Configurations(
                writeMode = null,
                drivenPointerColor = null,
                drivenPointerResourceId = null,
                drivenPointerScale = null,
                drivenDrawColor = null,
                drivenDropColor = null,
                drivenDropResourceId = null,
                standalonePointerColor = initialPointerColor,
                standaloneDrawDropColor = initialPointerColor,
                standaloneMode = null,
                drivenMode = null
            )
        ),
        viewActions = this.actions,
        reducer = this.reducer
    )

    /**
     * writeMode decides whether the driven or the standalone fields are consulted. A null result
     * means there is no usable mode, for example Driven with drivenMode None, or Pointer with
     * incomplete fields.
     */
    private fun detectMode(
        configurations: Configurations
    ): DrawingModeSelector.ModeConfiguration? {
        return when (configurations.writeMode) {
            null -> null
            DrawingModeSelector.UpdateCapability.Driven -> {
                when (configurations.drivenMode) {
                    null -> null
                    DrawingModeSelector.DrivenMode.None -> null
                    DrawingModeSelector.DrivenMode.Pointer -> configurations.validDrivenPointer()
                    DrawingModeSelector.DrivenMode.Draw -> configurations.validDrivenDraw()
                    DrawingModeSelector.DrivenMode.Drop -> configurations.validDrivenDrop()
                }
            }
            DrawingModeSelector.UpdateCapability.Standalone -> {
                when (configurations.standaloneMode) {
                    null -> null
                    DrawingModeSelector.StandaloneMode.Pointer -> DrawingModeSelector.ModeConfiguration.StandalonePointer(
                        configurations.standalonePointerColor
                    )
                    DrawingModeSelector.StandaloneMode.DrawDrop -> DrawingModeSelector.ModeConfiguration.StandaloneDrawDrop(
                        configurations.standaloneDrawDropColor
                    )
                }
            }
        }
    }

    /**
     * A Configurations with a null writeMode maps to an empty Optional before filterIfPresent. A
     * non-null writeMode always yields a Mode, although its inner mode may still be null.
     */
    override val state: Observable<DrawingModeSelector.Mode> = this.nucleus
        .state
        .map { configuration ->
            Optional.ofNullable(
                configuration.writeMode?.let { writeMode ->
                    DrawingModeSelector.Mode(
                        writeMode = writeMode,
                        mode = this@DrawingModeSelectorImpl.detectMode(configuration)
                    )
                }
            )
        }
        .filterIfPresent()

    /**
     * The color is replaced only when the request carries one. drivenMode becomes Draw in every
     * case, even when params is null.
     */
    private fun reduceDrivenDraw(
        configurations: Configurations,
        configuration: AnnotationRequestResponse.Parameters?
    ): Configurations {
        return configurations.copy(
            drivenDrawColor = configuration?.color?.let(::AnnotationColor) ?: configurations.drivenDrawColor,
            drivenMode = DrawingModeSelector.DrivenMode.Draw
        )
    }

    /**
     * Color and resource id each fall back to the previous value when params omits them.
     * drivenMode becomes Drop in every case.
     */
    private fun reduceDrivenDrop(
        configurations: Configurations,
        configuration: AnnotationRequestResponse.Parameters?
    ): Configurations {
        return configurations.copy(
            drivenDropColor = configuration?.color?.let(::AnnotationColor) ?: configurations.drivenDropColor,
            drivenDropResourceId = configuration?.resourceId?.let { ResourceId(it) } ?: configurations.drivenDropResourceId,
            drivenMode = DrawingModeSelector.DrivenMode.Drop
        )
    }

    /**
     * All stored driven values are kept, so a later pointer, draw or drop request without
     * parameters can still reuse them.
     */
    private fun reduceDrivenNone(
        configurations: Configurations
    ): Configurations {
        return configurations.copy(
            drivenMode = DrawingModeSelector.DrivenMode.None
        )
    }

    /**
     * The incoming scale is multiplied by 8 before wrapping, so a request scale of 2 is stored as
     * AnnotationScale of 16. Missing color, resourceId or scale keep their previous values, and
     * drivenMode becomes Pointer in every case.
     */
    private fun reduceDrivenPointer(
        configurations: Configurations,
        configuration: AnnotationRequestResponse.Parameters?
    ): Configurations {
        return configurations.copy(
            drivenPointerColor = configuration?.color?.let(::AnnotationColor) ?: configurations.drivenPointerColor,
            drivenPointerResourceId = configuration?.resourceId?.let { ResourceId(it) } ?: configurations.drivenPointerResourceId,
            drivenPointerScale = configuration?.scale?.let { AnnotationScale(it * 8) } ?: configurations.drivenPointerScale,
            drivenMode = DrawingModeSelector.DrivenMode.Pointer
        )
    }

    /**
     * Only standaloneMode changes here. The standalone colors keep whatever they held before.
     */
    private fun reduceStandaloneMode(
        configurations: Configurations,
        scenario: DrawingModeSelector.StandaloneMode
    ): Configurations {
        return configurations.copy(
            standaloneMode = scenario
        )
    }

    /**
     * Mode strings are matched exactly against "pointer", "draw", "drop" and "none". Any other
     * value, including a capitalised "Pointer", returns the state unchanged.
     */
    private fun reduceStateForConfigurationUpdate(
        configurations: Configurations,
        configuration: AnnotationRequestResponse
    ): Configurations {
        return when (configuration.mode) {
            "pointer" -> {
                this.reduceDrivenPointer(configurations, configuration.params)
            }
            "draw" -> {
                this.reduceDrivenDraw(configurations, configuration.params)
            }
            "drop" -> {
                this.reduceDrivenDrop(configurations, configuration.params)
            }
            "none" -> {
                this.reduceDrivenNone(configurations)
            }
            else -> {
                configurations
            }
        }
    }

    /**
     * Setting a capability turns on emissions from state, because the mapping there needs a
     * non-null writeMode.
     */
    private fun reduceUpdateCapability(
        configurations: Configurations,
        writeMode: DrawingModeSelector.UpdateCapability
    ): Configurations {
        return configurations.copy(
            writeMode = writeMode
        )
    }

    override fun clear() {
        this.nucleus.clear()
    }

    /**
     * The request is not parsed here. It is queued as a Parse action and decoded only when the
     * resulting ParseRequest command executes.
     */
    override fun selectDrivenMode(request: AdvancedAnnotationsAPI.AnnotationRequest) {
        this.actions.onNext(Parse(request))
    }

    /**
     * Has a visible effect only while writeMode is Standalone, because detectMode ignores
     * standaloneMode otherwise.
     */
    override fun selectStandaloneMode(mode: DrawingModeSelector.StandaloneMode) {
        this.actions.onNext(SetStandaloneMode(mode))
    }

    /**
     * Until this is called at least once, every state maps to an empty Optional.
     */
    override fun selectUpdateCapability(capability: DrawingModeSelector.UpdateCapability) {
        this.actions.onNext(SetUpdateCapability(capability))
    }
}
