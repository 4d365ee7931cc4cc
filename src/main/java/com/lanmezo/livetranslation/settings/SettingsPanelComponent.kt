/*
 * Dagger subcomponent of the settings panel. Its builder takes the root view and two callbacks,
 * and its module wires the interactor, view holder and coordinator, each kept once per
 * SettingsScope. The panel's interactor reads the feature's live translation interactor, and
 * start/stop and text size are routed to that same object by casting it. The coordinator receives
 * the component itself, which Dagger can supply within its own graph.
 */
package com.lanmezo.livetranslation.settings

import android.view.ViewGroup
import com.lanmezo.libraries.archi.nucleus.NucleusInteractor
import com.lanmezo.libraries.archi.nucleus.NucleusInteractorImpl
import com.lanmezo.livetranslation.LiveTranslationAPI
import com.lanmezo.livetranslation.domain.LiveTranslationInteractor
import com.lanmezo.livetranslation.domain.StartStopTranslation
import com.lanmezo.livetranslation.domain.TextSizeSelector
import dagger.BindsInstance
import dagger.Provides
import dagger.Subcomponent

@SettingsScope
@Subcomponent(modules = [SettingsPanelComponent.Module::class])
interface SettingsPanelComponent {
    val interactor: NucleusInteractorImpl<SettingsPanelInteractor.State>
    val viewHolder: SettingsPanelViewHolder
    val coordinator: SettingsPanelCoordinatorImpl

    @Subcomponent.Builder
    interface Builder {
        fun build(): SettingsPanelComponent
        @BindsInstance fun rootView(rootView: ViewGroup): Builder
        @BindsInstance fun closeFeature(closeFeature: LiveTranslationAPI.CloseSettings): Builder
        @BindsInstance fun openHistory(openHistory: LiveTranslationAPI.OpenHistory): Builder
    }

    @dagger.Module
    class Module {
        /**
         * Exposes the same scoped implementation under the interface the view holder takes.
         */
        @SettingsScope
        @Provides
        fun provideInteractor(interactor: NucleusInteractorImpl<SettingsPanelInteractor.State>): NucleusInteractor<SettingsPanelInteractor.State> =
            interactor

        /** Start/stop and the text size act on the feature's own interactor. */
        @SettingsScope
        @Provides
        fun provideStartStopTranslation(liveTranslationInteractor: NucleusInteractorImpl<LiveTranslationInteractor.State>): StartStopTranslation =
            liveTranslationInteractor as LiveTranslationInteractor

        /**
         * As with start/stop, this requires the feature's interactor to implement
         * LiveTranslationInteractor; otherwise the cast throws ClassCastException on first
         * request.
         */
        @SettingsScope
        @Provides
        fun provideTextSizeSelector(liveTranslationInteractor: NucleusInteractorImpl<LiveTranslationInteractor.State>): TextSizeSelector =
            liveTranslationInteractor as LiveTranslationInteractor

        /**
         * Takes the coordinator, so resolving the interactor builds the coordinator first;
         * startStopTranslation and textSizeSelector are both the same cast object.
         */
        @SettingsScope
        @Provides
        fun provideInteractorImpl(
            liveTranslationInteractor: NucleusInteractor<LiveTranslationInteractor.State>,
            coordinator: SettingsPanelCoordinatorImpl,
            startStopTranslation: StartStopTranslation,
            textSizeSelector: TextSizeSelector,
        ): NucleusInteractorImpl<SettingsPanelInteractor.State> =
            SettingsPanelInteractorImpl(liveTranslationInteractor, coordinator, startStopTranslation, textSizeSelector)

        /**
         * Receives the interface binding, which is the same scoped instance provideInteractorImpl
         * returns.
         */
        @SettingsScope
        @Provides
        internal fun provideViewHolder(
            rootView: ViewGroup,
            interactor: NucleusInteractor<SettingsPanelInteractor.State>,
        ): SettingsPanelViewHolder = SettingsPanelViewHolder(rootView, interactor)

        /**
         * The coordinator reads the view holder and interactor from the component when it is
         * started or released, not when it is built.
         */
        @SettingsScope
        @Provides
        internal fun provideCoordinatorImpl(
            component: SettingsPanelComponent,
            closeFeature: LiveTranslationAPI.CloseSettings,
            openHistory: LiveTranslationAPI.OpenHistory,
        ): SettingsPanelCoordinatorImpl = SettingsPanelCoordinatorImpl(component, closeFeature, openHistory)

        /**
         * The same scoped instance, under its interface.
         */
        @SettingsScope
        @Provides
        fun provideCoordinator(coordinatorImpl: SettingsPanelCoordinatorImpl): SettingsPanelCoordinator =
            coordinatorImpl
    }
}
