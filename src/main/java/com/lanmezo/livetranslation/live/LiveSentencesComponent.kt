/*
 * Dagger subcomponent that wires the live-sentences screen. Its builder takes the root view and
 * the enabled settings. The module creates one interactor, one coordinator and one view holder per
 * scope. The interactor is built from the parent feature interactor and the settings height. It is
 * exposed both as its implementation and as the NucleusInteractor interface that the view holder
 * uses.
 */
package com.lanmezo.livetranslation.live

import android.view.ViewGroup
import com.lanmezo.libraries.archi.nucleus.NucleusInteractor
import com.lanmezo.libraries.archi.nucleus.NucleusInteractorImpl
import com.lanmezo.livetranslation.domain.LiveTranslationInteractor
import com.lanmezo.livetranslation.domain.LiveTranslationSettings
import dagger.BindsInstance
import dagger.Provides
import dagger.Subcomponent

@Subcomponent(modules = [LiveSentencesComponent.Module::class])
@LiveSentencesScope
interface LiveSentencesComponent {

    val interactor: NucleusInteractorImpl<LiveSentencesInteractor.State>
    val coordinator: LiveSentencesCoordinatorImpl
    val viewHolder: LiveSentencesViewHolder

    @dagger.Module
    class Module {

        @Provides
        @LiveSentencesScope
        fun provideInteractor(liveSentencesInteractor: NucleusInteractorImpl<LiveSentencesInteractor.State>): NucleusInteractor<LiveSentencesInteractor.State> = liveSentencesInteractor

        @Provides
        @LiveSentencesScope
        fun provideInteractorImpl(
            liveTranslationInteractor: NucleusInteractor<LiveTranslationInteractor.State>,
            settings: LiveTranslationSettings.Enabled
        ): NucleusInteractorImpl<LiveSentencesInteractor.State> = LiveSentencesInteractorImpl(liveTranslationInteractor, settings.height)

        @Provides
        @LiveSentencesScope
        fun provideCoordinatorImpl(component: LiveSentencesComponent): LiveSentencesCoordinatorImpl = LiveSentencesCoordinatorImpl(component)

        @Provides
        @LiveSentencesScope
        fun provideCoordinator(coordinator: LiveSentencesCoordinatorImpl): LiveSentencesCoordinator = coordinator

        @Provides
        @LiveSentencesScope
        fun provideViewHolder(rootView: ViewGroup, interactor: NucleusInteractor<LiveSentencesInteractor.State>): LiveSentencesViewHolder =
            LiveSentencesViewHolder(rootView, interactor)
    }

    @Subcomponent.Builder
    interface Builder {
        /**
         * Both builder values must be set before build(), because the generated builder rejects a
         * missing instance.
         */
        @BindsInstance
        fun rootView(rootView: ViewGroup): Builder
        @BindsInstance
        fun settings(settings: LiveTranslationSettings.Enabled): Builder
        fun build(): LiveSentencesComponent
    }

}
