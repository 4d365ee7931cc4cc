package com.lanteren.android.presentation.DaggerLVApplication_HiltComponents_SingletonC

import com.lanteren.android.core.schedulers.CoroutineDispatchersModule
import com.lanteren.android.data.audioplayer.di.ControllerDiModule
import com.lanteren.android.data.net.serialization.di.SerializationModule
import com.lanteren.android.presentation.di.BuildConfigDiModule
import com.lanteren.android.presentation.di.auth.AuthenticationDiModule
import com.lanteren.android.presentation.legacy.violation.data.di.api.ApiDiModule
import dagger.hilt.android.internal.modules.ApplicationContextModule

/**
 * Holds optional module instances; a field left null means no instance was supplied for that
 * module.
 */
class Builder {

    /**
     * Every field is public and mutable, so callers can assign modules directly in any order.
     */
    @JvmField
    var coroutineDispatchersModule: CoroutineDispatchersModule? = null

    @JvmField
    var applicationContextModule: ApplicationContextModule? = null

    @JvmField
    var apiDiModule: ApiDiModule? = null

    @JvmField
    var controllerDiModule: ControllerDiModule? = null

    @JvmField
    var authenticationDiModule: AuthenticationDiModule? = null

    @JvmField
    var buildConfigDiModule: BuildConfigDiModule? = null

    @JvmField
    var serializationModule: SerializationModule? = null
}
