/*
 * Declares the SDK-wide Dagger graph built from SdkModule under SdkScope, so each scoped binding
 * exists once per component instance. SdkModule takes a Context in its constructor, so a module
 * instance must be handed to the generated builder. The component also exposes the context, the
 * schedulers and the network connector, and hands out builders for the call and reference child
 * components.
 */
package com.lanmezo.universal.di

import android.content.Context
import com.lanmezo.libraries.network.NetworkConnector
import com.lanmezo.universal.CallComponent
import com.lanmezo.universal.ReferenceComponent
import com.lanmezo.universal.ar.UniversalAr
import com.lanmezo.universal.internal.ui.ScreenCastOverlay
import com.lanmezo.universal.internal.view.MyScreenshareConsumerView
import com.lanmezo.universal.scenario.steps.AgentUsecaseStep
import com.lanmezo.universal.scenario.steps.FetchReferenceStep
import dagger.Component
import io.reactivex.rxjava3.core.Scheduler

@SdkScope
@Component(modules = [SdkModule::class])
interface SdkComponent {

    fun inject(universalAr: UniversalAr)
    fun inject(screenCastOverlay: ScreenCastOverlay)
    fun inject(myScreenshareConsumerView: MyScreenshareConsumerView)
    fun inject(fetchReferenceStep: FetchReferenceStep)
    fun inject(agentUsecaseStep: AgentUsecaseStep)

    @ApplicationContext
    fun getApplicationContext(): Context

    @IOScheduler
    fun getIoScheduler(): Scheduler

    @MainScheduler
    fun getMainScheduler(): Scheduler

    fun getNetworkConnector(): NetworkConnector

    /**
     * Child components built from these builders can use every binding of this graph.
     */
    fun callComponent(): CallComponent.Builder
    fun referenceComponent(): ReferenceComponent.Builder
}
