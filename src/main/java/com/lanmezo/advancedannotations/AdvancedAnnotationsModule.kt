/*
 * Supplies the Dagger bindings that wire the annotation feature together. One ConstraintLayout
 * container is shared by the event interpreter, the drawer and the API. The parser and the event
 * interpreter are each created once and exposed under several interfaces. The parser is built from
 * the interpreter's Out side and the drawer from the parser's Out side, while settings reach both
 * through SettingsInteractor backed by the repository.
 */
package com.lanmezo.advancedannotations

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanmezo.advancedannotations.data.API
import com.lanmezo.advancedannotations.data.AdvancedAnnotationsRepositoryImpl
import com.lanmezo.advancedannotations.domain.AdvancedAnnotationsRepository
import com.lanmezo.advancedannotations.domain.drawer.AnnotationColor
import com.lanmezo.advancedannotations.domain.drawer.AnnotationDrawer
import com.lanmezo.advancedannotations.domain.drawer.AnnotationDrawerImpl
import com.lanmezo.advancedannotations.domain.drawingmode.DrawingModeSelector
import com.lanmezo.advancedannotations.domain.drawingmode.DrawingModeSelectorImpl
import com.lanmezo.advancedannotations.domain.event.EventInterpreter
import com.lanmezo.advancedannotations.domain.event.EventInterpreterImpl
import com.lanmezo.advancedannotations.domain.parser.AdvancedAnnotationsParser
import com.lanmezo.advancedannotations.domain.parser.AdvancedAnnotationsParserImpl
import com.lanmezo.advancedannotations.domain.settings.SettingsInteractor
import com.lanmezo.advancedannotations.domain.settings.SettingsInteractorImpl
import com.lanmezo.libraries.network.NetworkConnector
import dagger.Module
import dagger.Provides
import io.reactivex.rxjava3.core.Scheduler

@Module
internal class AdvancedAnnotationsModule {


    /**
     * Asks the network connector to create the API implementation from its interface class;
     * because it is scoped, this happens once per component.
     */
    @AdvancedAnnotationsScope
    @Provides
    internal fun provideAPI(networkConnector: NetworkConnector): API =
        networkConnector.create(API::class.java)

    /**
     * This binding and the In and Out bindings below all return the single scoped
     * AdvancedAnnotationsParserImpl, so every parser interface shares one object.
     */
    @AdvancedAnnotationsScope
    @Provides
    internal fun provideParser(parser: AdvancedAnnotationsParserImpl): AdvancedAnnotationsParser = parser

    @AdvancedAnnotationsScope
    @Provides
    internal fun provideParserIn(parser: AdvancedAnnotationsParserImpl): AdvancedAnnotationsParser.In = parser

    @AdvancedAnnotationsScope
    @Provides
    internal fun provideParserOut(parser: AdvancedAnnotationsParserImpl): AdvancedAnnotationsParser.Out = parser

    /**
     * Scoped, so the three parser interface bindings and provideAdvancedAnnotationAPI all receive
     * this same instance.
     */
    @AdvancedAnnotationsScope
    @Provides
    internal fun provideParserImpl(eventInterpreter: EventInterpreter.Out, senderIdGetter: AdvancedAnnotationsAPI.SenderIdGetter) =
        AdvancedAnnotationsParserImpl(
            eventInterpreter,
            senderIdGetter
        )


    /**
     * EventInterpreter and EventInterpreter.Out both resolve to the one scoped
     * EventInterpreterImpl built below.
     */
    @AdvancedAnnotationsScope
    @Provides
    internal fun provideEventInterpreter(interpreter: EventInterpreterImpl): EventInterpreter = interpreter

    @AdvancedAnnotationsScope
    @Provides
    internal fun provideEventInterpreterOut(interpreter: EventInterpreterImpl): EventInterpreter.Out = interpreter

    /**
     * The constructor takes the scheduler second, so its argument order differs from this
     * parameter list.
     */
    @AdvancedAnnotationsScope
    @Provides
    internal fun provideEventInterpreterImpl(
        container: ViewGroup,
        selector: DrawingModeSelector,
        interactor: SettingsInteractor,
        mainScheduler: Scheduler
    ) = EventInterpreterImpl(container, mainScheduler, selector, interactor)

    /**
     * The selector starts with the color supplied through the component builder, wrapped in an
     * AnnotationColor.
     */
    @AdvancedAnnotationsScope
    @Provides
    internal fun provideDrawingModeSelector(
        initialSenderColor: AdvancedAnnotationsAPI.InitialSenderColor
    ): DrawingModeSelector = DrawingModeSelectorImpl(
        AnnotationColor(
            initialSenderColor.value
        )
    )

    /**
     * The drawer sees the parser and the interpreter only through their Out interfaces and gets
     * the same scoped container that is also passed to the interpreter and the API.
     */
    @AdvancedAnnotationsScope
    @Provides
    internal fun provideDrawer(
        container: ViewGroup,
        settingsInteractor: SettingsInteractor,
        parser: AdvancedAnnotationsParser.Out,
        interpreter: EventInterpreter.Out,
        selector: DrawingModeSelector,
        mainScheduler: Scheduler
    ): AnnotationDrawer =
        AnnotationDrawerImpl(
            container,
            settingsInteractor,
            parser,
            interpreter,
            selector,
            mainScheduler
        )

    /**
     * URL and context come from the builder; the repository uses the bundled default asset when
     * the URL holder carries no url.
     */
    @AdvancedAnnotationsScope
    @Provides
    internal fun provideRepository(
        api: API,
        url: AdvancedAnnotationsAPI.AdvancedAnnotationsSettingsUrl,
        context: Context
    ): AdvancedAnnotationsRepository =
        AdvancedAnnotationsRepositoryImpl(
            api,
            url,
            context
        )

    @AdvancedAnnotationsScope
    @Provides
    internal fun provideSettingsInteractor(repository: AdvancedAnnotationsRepository): SettingsInteractor =
        SettingsInteractorImpl(repository)

    /**
     * Creates the single overlay layout shared across the graph.
     */
    @AdvancedAnnotationsScope
    @Provides
    internal fun provideContainer(context: Context): ViewGroup =
        ConstraintLayout(context).apply {
            // A freshly created view has no id, so a generated unique one is assigned.
            id = View.generateViewId()
            // Turning off both kinds of clipping lets children draw past the container's bounds
            // and padding instead of being cut off.
            clipChildren = false
            clipToPadding = false
        }

    /**
     * Receives the concrete AdvancedAnnotationsParserImpl, the same scoped instance behind every
     * parser interface, and passes its arguments in a different order from this list.
     */
    @AdvancedAnnotationsScope
    @Provides
    internal fun provideAdvancedAnnotationAPI(
        container: ViewGroup,
        settingsInteractor: SettingsInteractor,
        selector: DrawingModeSelector,
        drawer: AnnotationDrawer,
        eventInterpreter: EventInterpreter,
        parser: AdvancedAnnotationsParserImpl,
        messageSender: AdvancedAnnotationsAPI.MessageSender,
        stateHandler: AdvancedAnnotationsAPI.StateHandler
    ): AdvancedAnnotationsAPI =
        AdvancedAnnotationsAPIImpl(
            container,
            settingsInteractor,
            messageSender,
            stateHandler,
            selector,
            drawer,
            eventInterpreter,
            parser
        )
}
