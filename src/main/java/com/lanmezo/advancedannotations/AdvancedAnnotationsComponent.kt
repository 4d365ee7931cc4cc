/*
 * Declares the Dagger component that builds the annotation feature's object graph and exposes only
 * its AdvancedAnnotationsAPI. Every outside value the graph needs (context, network connector,
 * main scheduler, callbacks, settings URL and initial color) is handed in through the builder.
 */
package com.lanmezo.advancedannotations

import android.content.Context
import com.lanmezo.libraries.network.NetworkConnector
import dagger.BindsInstance
import dagger.Component
import io.reactivex.rxjava3.core.Scheduler

/**
 * Scoped providers keep one instance per component, so each component built holds its own single
 * set of objects.
 */
@AdvancedAnnotationsScope
@Component
internal interface AdvancedAnnotationsComponent {

    val api: AdvancedAnnotationsAPI

    @Component.Builder
    interface Builder {

        fun build(): AdvancedAnnotationsComponent

        /**
         * Each BindsInstance setter must be called before build(), because Dagger rejects a
         * missing non-nullable bound instance.
         */
        @BindsInstance

        fun context(context: Context): Builder

        @BindsInstance

        fun networkConnector(networkConnector: NetworkConnector): Builder

        @BindsInstance

        fun mainScheduler(scheduler: Scheduler): Builder

        @BindsInstance

        fun messageSender(messageSender: AdvancedAnnotationsAPI.MessageSender): Builder

        @BindsInstance

        fun senderIdGetter(senderIdGetter: AdvancedAnnotationsAPI.SenderIdGetter): Builder

        @BindsInstance

        fun stateHandler(stateHandler: AdvancedAnnotationsAPI.StateHandler): Builder

        @BindsInstance

        fun url(url: AdvancedAnnotationsAPI.AdvancedAnnotationsSettingsUrl): Builder

        @BindsInstance

        fun initialSenderColor(initialSenderColor: AdvancedAnnotationsAPI.InitialSenderColor): Builder
    }
}
