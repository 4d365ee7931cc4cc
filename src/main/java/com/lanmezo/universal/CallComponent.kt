/*
 * Dagger subcomponent holding the objects that live for one call under CallScope. Its Builder
 * takes the session Config and the annotation callbacks as bound instances. The module feeds these
 * into a separate DaggerAdvancedAnnotationsComponent to build the AdvancedAnnotationsAPI, which
 * then backs the annotation container view and the AdvancedAnnotationsWrapper. The same module
 * supplies the call coordinator, built from this component itself. The inject methods let the call
 * activity, overlay, views and call step receive these scoped objects.
 */
package com.lanmezo.universal

import android.content.Context
import android.view.ViewGroup

import com.lanmezo.advancedannotations.AdvancedAnnotationsAPI
import com.lanmezo.advancedannotations.AdvancedAnnotationsWrapper
import com.lanmezo.advancedannotations.DaggerAdvancedAnnotationsComponent
import com.lanmezo.libraries.network.NetworkConnector
import com.lanmezo.universal.di.MainScheduler
import com.lanmezo.universal.internal.ui.CallActivity
import com.lanmezo.universal.internal.ui.ScreenCastOverlay
import com.lanmezo.universal.internal.view.MyScreenshareConsumerView
import com.lanmezo.universal.internal.view.MyScreenshareProducerWebView
import com.lanmezo.universal.internal.view.MyVideoConsumerView
import com.lanmezo.universal.internal.view.MyVideoProducerCameraView
import com.lanmezo.universal.internal.view.MyVideoProducerWrapper
import com.lanmezo.universal.internal.view.ProgressivexImageView
import com.lanmezo.universal.model.Config
import com.lanmezo.universal.scenario.steps.CallStep
import com.lanmezo.universal.util.AdvancedAnnotationsWrapperImpl

import dagger.BindsInstance
import dagger.Provides
import dagger.Subcomponent

import io.reactivex.rxjava3.core.Scheduler

import javax.inject.Named

/**
 * Dagger component for a call
 */

@CallScope
@Subcomponent(
    modules = [
        CallComponent.Module::class
    ]
)
interface CallComponent {

    /**
     * Returns the call-scoped AdvancedAnnotationsAPI, so callers get the same instance that the
     * container and wrapper use.
     */
    fun getAdvancedAnnotationsAPI(): AdvancedAnnotationsAPI

    /**
     * Every BindsInstance setter must be called before build, because Dagger's generated builder
     * rejects a missing non-nullable instance when build runs.
     */
    @Subcomponent.Builder
    interface Builder {
        fun build(): CallComponent

        @BindsInstance
        fun sessionConfig(sessionConfig: Config): Builder

        @BindsInstance
        fun initialSenderColor(senderColor: AdvancedAnnotationsAPI.InitialSenderColor): Builder

        @BindsInstance
        fun senderIdGetter(senderIdGetter: AdvancedAnnotationsAPI.SenderIdGetter): Builder

        @BindsInstance
        fun newAnnotationSender(newAnnotationSender: AdvancedAnnotationsAPI.MessageSender): Builder

        @BindsInstance
        fun stateHandler(stateHandler: AdvancedAnnotationsAPI.StateHandler): Builder

        @BindsInstance
        fun settingsUrl(settingsUrl: AdvancedAnnotationsAPI.AdvancedAnnotationsSettingsUrl): Builder
    }


    @dagger.Module
    class Module {

        /**
         * The coordinator receives this component so it can reach the call graph; CallScope keeps
         * one coordinator per component.
         */
        @Provides
        @CallScope
        internal fun provideCallCoordinator(
            component: CallComponent
        ) = CallCoordinatorImpl(component)

        /**
         * Exposes the same scoped CallCoordinatorImpl under the CallCoordinator interface rather
         * than creating a second one.
         */
        @Provides
        @CallScope
        internal fun provideCoordinator(
            coordinator: CallCoordinatorImpl
        ): CallCoordinator = coordinator

        /**
         * The Named qualifier keeps this ViewGroup apart from other ViewGroup bindings; it is the
         * container property of the scoped annotations API.
         */
        @Provides
        @CallScope
        @Named("advancedAnnotationsContainer")
        fun advancedAnnotationsContainer(
            advancedAnnotationsAPI: AdvancedAnnotationsAPI
        ): ViewGroup = advancedAnnotationsAPI.container


        /**
         * Builds a separate annotations component from the parent's dependencies plus the
         * instances bound in Builder; CallScope means this runs once per call component, so every
         * consumer shares one API.
         */
        @Provides
        @CallScope
        fun advancedAnnotationsApi(
            context: Context,
            @MainScheduler mainScheduler: Scheduler,
            networkConnector: NetworkConnector,
            senderColor: AdvancedAnnotationsAPI.InitialSenderColor,
            senderIdGetter: AdvancedAnnotationsAPI.SenderIdGetter,
            newAnnotationSender: AdvancedAnnotationsAPI.MessageSender,
            stateHandler: AdvancedAnnotationsAPI.StateHandler,
            settingsUrl: AdvancedAnnotationsAPI.AdvancedAnnotationsSettingsUrl,
        ): AdvancedAnnotationsAPI {
            return DaggerAdvancedAnnotationsComponent.builder()
                .context(context)
                .senderIdGetter(senderIdGetter)
                .mainScheduler(mainScheduler)
                .messageSender(newAnnotationSender)
                .networkConnector(networkConnector)
                .initialSenderColor(senderColor)
                .stateHandler(stateHandler)
                .url(settingsUrl)
                .build()
                .api
        }

        /**
         * Combines the annotations API with the session Config, both taken from this call's graph.
         */
        @Provides
        @CallScope
        internal fun provideAdvancedAnnotationTouchWrapper(
            advancedAnnotationsAPI: AdvancedAnnotationsAPI,
            sessionConfig: Config
        ): AdvancedAnnotationsWrapper {
            return AdvancedAnnotationsWrapperImpl(advancedAnnotationsAPI, sessionConfig)
        }
    }

    /**
     * Each inject fills the target's injected fields from this call's graph.
     */
    fun inject(callActivity: CallActivity)

    fun inject(screenCastOverlay: ScreenCastOverlay)

    fun inject(myScreenshareConsumerView: MyScreenshareConsumerView)

    fun inject(myScreenshareProducerWebView: MyScreenshareProducerWebView)

    fun inject(myVideoConsumerView: MyVideoConsumerView)

    fun inject(myVideoProducerCameraView: MyVideoProducerCameraView)

    fun inject(myVideoProducerWrapper: MyVideoProducerWrapper)

    fun inject(progressivexImageView: ProgressivexImageView)

    fun inject(callStep: CallStep)

}
