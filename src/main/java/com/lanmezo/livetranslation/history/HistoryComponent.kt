/*
 * Dagger subcomponent that wires the history screen. The caller supplies the root view and a close
 * callback, and the module builds one interactor, view holder and coordinator per HistoryScope.
 * The interactor implementation is bound both as itself and as NucleusInteractor, and the
 * coordinator as both HistoryCoordinatorImpl and HistoryCoordinator, so every consumer shares the
 * same scoped instance.
 */
package com.lanmezo.livetranslation.history

import android.view.ViewGroup
import com.lanmezo.libraries.archi.nucleus.NucleusInteractor
import com.lanmezo.libraries.archi.nucleus.NucleusInteractorImpl
import com.lanmezo.livetranslation.LiveTranslationAPI
import com.lanmezo.livetranslation.domain.LiveTranslationInteractor
import dagger.BindsInstance
import dagger.Provides
import dagger.Subcomponent

@HistoryScope
@Subcomponent(modules = [HistoryComponent.Module::class])
interface HistoryComponent {
    val interactor: NucleusInteractorImpl<HistoryInteractor.State>
    val viewHolder: HistoryViewHolder
    val coordinator: HistoryCoordinatorImpl

    @Subcomponent.Builder
    interface Builder {
        fun build(): HistoryComponent
        @BindsInstance fun rootView(rootView: ViewGroup): Builder
        @BindsInstance fun closeFeature(closeFeature: LiveTranslationAPI.CloseHistory): Builder
    }

    @dagger.Module
    class Module {
        @HistoryScope
        @Provides
        fun provideInteractor(interactor: NucleusInteractorImpl<HistoryInteractor.State>): NucleusInteractor<HistoryInteractor.State> =
            interactor

        /**
         * The interactor needs the coordinator to close the screen and the feature interactor's
         * state. Since this module does not provide that state, a parent component must bind it.
         */
        @HistoryScope
        @Provides
        fun provideInteractorImpl(
            coordinator: HistoryCoordinator,
            liveTranslationInteractor: NucleusInteractor<LiveTranslationInteractor.State>,
        ): NucleusInteractorImpl<HistoryInteractor.State> =
            HistoryInteractorImpl(coordinator, liveTranslationInteractor)

        @HistoryScope
        @Provides
        internal fun provideViewHolder(
            rootView: ViewGroup,
            interactor: NucleusInteractor<HistoryInteractor.State>,
        ): HistoryViewHolder = HistoryViewHolder(rootView, interactor)

        /**
         * The coordinator receives the component itself, which Dagger can inject into its own
         * subcomponent, so it reaches the view holder and interactor through the exposed getters.
         */
        @HistoryScope
        @Provides
        internal fun provideCoordinatorImpl(component: HistoryComponent, closeFeature: LiveTranslationAPI.CloseHistory): HistoryCoordinatorImpl =
            HistoryCoordinatorImpl(component, closeFeature)

        @HistoryScope
        @Provides
        internal fun provideCoordinator(coordinatorImpl: HistoryCoordinatorImpl): HistoryCoordinator =
            coordinatorImpl
    }
}
