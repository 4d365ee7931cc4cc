package com.lanteren.android.presentation

import com.lanteren.android.core.schedulers.CoroutineDispatchersModule
import com.lanteren.android.data.audioplayer.di.ControllerDiModule
import com.lanteren.android.data.net.serialization.di.SerializationModule
import com.lanteren.android.presentation.di.BuildConfigDiModule
import com.lanteren.android.presentation.di.auth.AuthenticationDiModule
import com.lanteren.android.presentation.legacy.violation.data.di.api.ApiDiModule
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import dagger.internal.SingleCheck

// Singleton component implementation. The constructor wires the binding providers together.
internal class DaggerLVApplication_HiltComponents_SingletonC {
    /**
     * Holds every singleton-scoped binding of the application as a lazily filled provider.
     * Building it creates no bound objects; each one is made on the first `get()` of its provider
     * and then reused for the life of this component.
     */
    internal class SingletonCImpl : LVApplication_HiltComponents.SingletonC {
        /**
         * Points back at this same object, so the switching providers and any nested component
         * code reach the module fields and the other providers through one reference. It is
         * assigned first in the constructor.
         */
        val singletonCImpl: DaggerLVApplication_HiltComponents_SingletonC.SingletonCImpl

        /**
         * The seven module fields are kept because binding code reads them when a provider is
         * first asked for a value. They must be set before any provider is used.
         */
        val coroutineDispatchersModule: CoroutineDispatchersModule

        val applicationContextModule: ApplicationContextModule

        val buildConfigDiModule: BuildConfigDiModule

        val serializationModule: SerializationModule

        val apiDiModule: ApiDiModule

        val authenticationDiModule: AuthenticationDiModule

        val controllerDiModule: ControllerDiModule

        /**
         * Each provider field wraps one numbered binding. The field name and the number passed to
         * `SwitchingProvider` must stay matched: a provider built with the wrong number hands back
         * an object of another type under this field.
         */
        val bindingProvider1: Provider<*>

        val loggerProvider: Provider<*>

        val coroutineDispatchers: Provider<*>

        val bindingProvider6: Provider<*>

        val bindingProvider5: Provider<*>

        val bindingProvider3: Provider<*>

        val bindingProvider2: Provider<*>

        val lvEventSender: Provider<*>

        val bindingProvider7: Provider<*>

        val buildConfigProvider: Provider<*>

        val automatedTestRepository: Provider<*>

        val bindingProvider12: Provider<*>

        val environmentProvider: Provider<*>

        val bindingProvider14: Provider<*>

        val atgSessionProvider: Provider<*>

        val bindingProvider19: Provider<*>

        val bindingProvider20: Provider<*>

        val inAppDispatchRepository: Provider<*>

        val consentRepository: Provider<*>

        val bindingProvider21: Provider<*>

        val userPreferencesRepository: Provider<*>

        val bindingProvider24: Provider<*>

        val bindingProvider23: Provider<*>

        val bindingProvider22: Provider<*>

        val bindingProvider25: Provider<*>

        val bindingProvider26: Provider<*>

        val analyticsProvider: Provider<*>

        val bindingProvider27: Provider<*>

        val appConfigProvider: Provider<*>

        val deviceIdLocalDataSource: Provider<*>

        val bindingProvider31: Provider<*>

        val appConfigRepository: Provider<*>

        /**
         * Kept as the raw, uncached switching provider for binding 34, so more than one caching
         * wrapper can be built over it. Its type is `Provider<Any>` rather than `Provider<*>`
         * because `DoubleCheck.provider` takes it directly.
         */
        val switchingProvider34: Provider<Any>

        val accountRemoteTwistDataSource: Provider<*>

        val bindingProvider29: Provider<*>

        val accessibilityPreferencesRepository: Provider<*>

        val bindingProvider36: Provider<*>

        val bindingProvider41: Provider<*>

        val bindingProvider43: Provider<*>

        val bindingProvider42: Provider<*>

        val bindingProvider45: Provider<*>

        val bindingProvider46: Provider<*>

        val authTokenRepository: Provider<*>

        val loginStateRepository: Provider<*>

        val analyticLocalDataSource: Provider<*>

        val analyticRemoteDataSource: Provider<*>

        val bindingProvider47: Provider<*>

        val bindingProvider51: Provider<*>

        val retrofitFactoryProvider: Provider<*>

        val bindingProvider39: Provider<*>

        val bindingProvider52: Provider<*>

        val bindingProvider53: Provider<*>

        val bindingProvider38: Provider<*>

        val bindingProvider55: Provider<*>

        val accountApi: Provider<*>

        val bindingProvider59: Provider<*>

        val bindingProvider58: Provider<*>

        val atgSessionManager: Provider<*>

        val accountRemoteFacadeDataSource: Provider<*>

        val bindingProvider60: Provider<*>

        val bindingProvider61: Provider<*>

        val bindingProvider62: Provider<*>

        val atgSessionRepository: Provider<*>

        val bindingProvider63: Provider<*>

        val accountRepository: Provider<*>

        val bindingProvider65: Provider<*>

        val bindingProvider66: Provider<*>

        val avatarLocalDataSource: Provider<*>

        val bindingProvider64: Provider<*>

        val bindingProvider68: Provider<*>

        val bindingProvider69: Provider<*>

        val bindingProvider71: Provider<*>

        val bindingProvider70: Provider<*>

        val bindingProvider74: Provider<*>

        val chatTracker: Provider<*>

        val bindingProvider76: Provider<*>

        val chatManager: Provider<*>

        val bindingProvider78: Provider<*>

        val bindingProvider79: Provider<*>

        val bindingProvider80: Provider<*>

        val bindingProvider81: Provider<*>

        val bindingProvider77: Provider<*>

        val bindingProvider72: Provider<*>

        val bindingProvider82: Provider<*>

        val bindingProvider83: Provider<*>

        val bindingProvider85: Provider<*>

        val bindingProvider86: Provider<*>

        val bindingProvider84: Provider<*>

        val bindingProvider88: Provider<*>

        val bindingProvider87: Provider<*>

        val bindingProvider90: Provider<*>

        val bindingProvider89: Provider<*>

        val bindingProvider92: Provider<*>

        val bindingProvider91: Provider<*>

        val bindingProvider94: Provider<*>

        val bindingProvider93: Provider<*>

        val airportLocalDataSource: Provider<*>

        val airportApi: Provider<*>

        val bindingProvider95: Provider<*>

        val bindingProvider98: Provider<*>

        val bindingProvider100: Provider<*>

        val bindingProvider101: Provider<*>

        val bindingProvider102: Provider<*>

        val productApi: Provider<*>

        val bindingProvider104: Provider<*>

        val bindingProvider99: Provider<*>

        val bindingProvider107: Provider<*>

        val bindingProvider106: Provider<*>

        val bindingProvider108: Provider<*>

        val bindingProvider105: Provider<*>

        val bindingProvider110: Provider<*>

        val bindingProvider109: Provider<*>

        val bindingProvider113: Provider<*>

        val bindingProvider114: Provider<*>

        val bindingProvider112: Provider<*>

        val bindingProvider116: Provider<*>

        val bindingProvider115: Provider<*>

        val bindingProvider111: Provider<*>

        val bindingProvider118: Provider<*>

        val bindingProvider117: Provider<*>

        val bindingProvider120: Provider<*>

        val bindingProvider121: Provider<*>

        val bindingProvider122: Provider<*>

        val bindingProvider123: Provider<*>

        val bindingProvider124: Provider<*>

        val bindingProvider119: Provider<*>

        val backInStockApiProvider: Provider<*>

        val bindingProvider125: Provider<*>

        val bindingProvider128: Provider<*>

        val bindingProvider127: Provider<*>

        val bindingProvider130: Provider<*>

        val bindingProvider129: Provider<*>

        val bindingProvider131: Provider<*>

        val bindingProvider133: Provider<*>

        val bindingProvider132: Provider<*>

        val bindingProvider135: Provider<*>

        val bindingProvider136: Provider<*>

        val bindingProvider137: Provider<*>

        val bindingProvider134: Provider<*>

        val bindingProvider138: Provider<*>

        val bindingProvider139: Provider<*>

        val bindingProvider140: Provider<*>

        val bindingProvider141: Provider<*>

        val bindingProvider142: Provider<*>

        val appointmentApiProvider: Provider<*>

        val bindingProvider143: Provider<*>

        val appLinkApiProvider: Provider<*>

        val bindingProvider147: Provider<*>

        val bindingProvider145: Provider<*>

        val bindingProvider149: Provider<*>

        val bindingProvider148: Provider<*>

        val bindingProvider150: Provider<*>

        val bindingProvider151: Provider<*>

        val avatarApiProvider: Provider<*>

        val avatarRemoteDataSourceProvider: Provider<*>

        val bindingProvider152: Provider<*>

        val bindingProvider155: Provider<*>

        val bindingProvider156: Provider<*>

        val bindingProvider159: Provider<*>

        val bindingProvider158: Provider<*>

        val bindingProvider157: Provider<*>

        val bindingProvider161: Provider<*>

        val bindingProvider160: Provider<*>

        val bindingProvider163: Provider<*>

        val bindingProvider162: Provider<*>

        val bindingProvider165: Provider<*>

        val bindingProvider164: Provider<*>

        val bindingProvider166: Provider<*>

        val bindingProvider167: Provider<*>

        val bindingProvider168: Provider<*>

        val bindingProvider169: Provider<*>

        val bindingProvider171: Provider<*>

        val bindingProvider170: Provider<*>

        val bindingProvider173: Provider<*>

        val bindingProvider172: Provider<*>

        val bindingProvider175: Provider<*>

        val bindingProvider174: Provider<*>

        val bindingProvider177: Provider<*>

        val bindingProvider176: Provider<*>

        /**
         * Second caching wrapper over binding 34. `DoubleCheck` keeps the instance inside the
         * wrapper, so this field caches its own object apart from `accountRemoteTwistDataSource`.
         */
        val checkedProvider34B: Provider<*>

        val bindingProvider179: Provider<*>

        val bindingProvider178: Provider<*>

        val bindingProvider180: Provider<*>

        val bindingProvider181: Provider<*>

        val bindingProvider182: Provider<*>

        val bindingProvider183: Provider<*>

        constructor(
            apiDiModule: ApiDiModule,
            applicationContextModule: ApplicationContextModule,
            authenticationDiModule: AuthenticationDiModule,
            buildConfigDiModule: BuildConfigDiModule,
            controllerDiModule: ControllerDiModule,
            coroutineDispatchersModule: CoroutineDispatchersModule,
            serializationModule: SerializationModule,
        ) : super() {
            // Set before the providers are built, because every `SwitchingProvider` captures the
            // component and may later read `singletonCImpl`.
            singletonCImpl = this
            // Module references are stored ahead of every provider, so the first `get()` on any
            // provider finds them already set.
            this.coroutineDispatchersModule = coroutineDispatchersModule
            this.applicationContextModule = applicationContextModule
            this.buildConfigDiModule = buildConfigDiModule
            this.serializationModule = serializationModule
            this.apiDiModule = apiDiModule
            this.authenticationDiModule = authenticationDiModule
            this.controllerDiModule = controllerDiModule
            // `DoubleCheck.provider` gives scoped behaviour: the first `get()` builds the value
            // under a lock and later calls return the same instance, even when called from several
            // threads. The numbers do not follow field order, for example 1 before 0. Since
            // nothing is built here, the order of these assignments only has to ensure that every
            // field is set before the constructor returns.
            bindingProvider1 = DoubleCheck.provider(SwitchingProvider<Any>(this, 1))
            // Binding 0 is wrapped after binding 1. This is harmless, because a provider resolves
            // its dependencies only when `get()` is called, by which time every field holds a
            // value.
            loggerProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 0))
            coroutineDispatchers = DoubleCheck.provider(SwitchingProvider<Any>(this, 4))
            bindingProvider6 = DoubleCheck.provider(SwitchingProvider<Any>(this, 6))
            bindingProvider5 = DoubleCheck.provider(SwitchingProvider<Any>(this, 5))
            bindingProvider3 = DoubleCheck.provider(SwitchingProvider<Any>(this, 3))
            bindingProvider2 = DoubleCheck.provider(SwitchingProvider<Any>(this, 2))
            lvEventSender = DoubleCheck.provider(SwitchingProvider<Any>(this, 8))
            bindingProvider7 = DoubleCheck.provider(SwitchingProvider<Any>(this, 7))
            buildConfigProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 9))
            automatedTestRepository = DoubleCheck.provider(SwitchingProvider<Any>(this, 10))
            bindingProvider12 = DoubleCheck.provider(SwitchingProvider<Any>(this, 12))
            environmentProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 11))
            bindingProvider14 = DoubleCheck.provider(SwitchingProvider<Any>(this, 14))
            // Binding 13 is unscoped-cached: a single-check wrapper built by hand.
            val provider = SwitchingProvider<Any>(this, 13)
            val check = SingleCheck<Any>()
            // Starts the wrapper in the not-yet-built state, so the first `get()` calls the
            // wrapped provider instead of returning a stale value.
            check.instance = SingleCheck.UNINITIALIZED
            // The wrapped provider is the one that builds binding 13 on first use. Without it, the
            // first `get()` has nothing to call.
            check.provider = provider
            atgSessionProvider = check
            bindingProvider19 = DoubleCheck.provider(SwitchingProvider<Any>(this, 19))
            bindingProvider20 = DoubleCheck.provider(SwitchingProvider<Any>(this, 20))
            inAppDispatchRepository = DoubleCheck.provider(SwitchingProvider<Any>(this, 18))
            consentRepository = DoubleCheck.provider(SwitchingProvider<Any>(this, 17))
            bindingProvider21 = DoubleCheck.provider(SwitchingProvider<Any>(this, 21))
            userPreferencesRepository = DoubleCheck.provider(SwitchingProvider<Any>(this, 16))
            bindingProvider24 = DoubleCheck.provider(SwitchingProvider<Any>(this, 24))
            bindingProvider23 = DoubleCheck.provider(SwitchingProvider<Any>(this, 23))
            bindingProvider22 = DoubleCheck.provider(SwitchingProvider<Any>(this, 22))
            bindingProvider25 = DoubleCheck.provider(SwitchingProvider<Any>(this, 25))
            bindingProvider26 = DoubleCheck.provider(SwitchingProvider<Any>(this, 26))
            analyticsProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 15))
            bindingProvider27 = DoubleCheck.provider(SwitchingProvider<Any>(this, 27))
            appConfigProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 32))
            deviceIdLocalDataSource = DoubleCheck.provider(SwitchingProvider<Any>(this, 33))
            bindingProvider31 = DoubleCheck.provider(SwitchingProvider<Any>(this, 31))
            appConfigRepository = DoubleCheck.provider(SwitchingProvider<Any>(this, 30))
            // Binding 34 is shared by several double-check wrappers.
            switchingProvider34 = SwitchingProvider<Any>(this, 34)
            // First of the caching wrappers over `switchingProvider34`. Its cached instance is not
            // shared with the later wrappers over the same raw provider.
            accountRemoteTwistDataSource = DoubleCheck.provider(switchingProvider34)
            bindingProvider29 = DoubleCheck.provider(SwitchingProvider<Any>(this, 29))
            accessibilityPreferencesRepository = DoubleCheck.provider(SwitchingProvider<Any>(this, 28))
            bindingProvider36 = DoubleCheck.provider(SwitchingProvider<Any>(this, 36))
            bindingProvider41 = DoubleCheck.provider(SwitchingProvider<Any>(this, 41))
            bindingProvider43 = DoubleCheck.provider(SwitchingProvider<Any>(this, 43))
            bindingProvider42 = DoubleCheck.provider(SwitchingProvider<Any>(this, 42))
            bindingProvider45 = DoubleCheck.provider(SwitchingProvider<Any>(this, 45))
            bindingProvider46 = DoubleCheck.provider(SwitchingProvider<Any>(this, 46))
            authTokenRepository = DoubleCheck.provider(SwitchingProvider<Any>(this, 44))
            loginStateRepository = DoubleCheck.provider(SwitchingProvider<Any>(this, 48))
            analyticLocalDataSource = DoubleCheck.provider(SwitchingProvider<Any>(this, 49))
            analyticRemoteDataSource = DoubleCheck.provider(SwitchingProvider<Any>(this, 50))
            bindingProvider47 = DoubleCheck.provider(SwitchingProvider<Any>(this, 47))
            bindingProvider51 = DoubleCheck.provider(SwitchingProvider<Any>(this, 51))
            // Binding 40 is wrapped after 47 and 51. This is still fine for the same reason:
            // lookups happen on `get()`, not here.
            retrofitFactoryProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 40))
            bindingProvider39 = DoubleCheck.provider(SwitchingProvider<Any>(this, 39))
            bindingProvider52 = DoubleCheck.provider(SwitchingProvider<Any>(this, 52))
            bindingProvider53 = DoubleCheck.provider(SwitchingProvider<Any>(this, 53))
            bindingProvider38 = DoubleCheck.provider(SwitchingProvider<Any>(this, 38))
            bindingProvider55 = DoubleCheck.provider(SwitchingProvider<Any>(this, 55))
            accountApi = DoubleCheck.provider(SwitchingProvider<Any>(this, 56))
            bindingProvider59 = DoubleCheck.provider(SwitchingProvider<Any>(this, 59))
            bindingProvider58 = DoubleCheck.provider(SwitchingProvider<Any>(this, 58))
            atgSessionManager = DoubleCheck.provider(SwitchingProvider<Any>(this, 57))
            accountRemoteFacadeDataSource = DoubleCheck.provider(SwitchingProvider<Any>(this, 54))
            bindingProvider60 = DoubleCheck.provider(SwitchingProvider<Any>(this, 60))
            bindingProvider61 = DoubleCheck.provider(SwitchingProvider<Any>(this, 61))
            bindingProvider62 = DoubleCheck.provider(SwitchingProvider<Any>(this, 62))
            // Binding 37 appears late and binding 35 after it, well past their numeric place. The
            // order here carries no dependency meaning, because every wrapper is inert until first
            // use.
            atgSessionRepository = DoubleCheck.provider(SwitchingProvider<Any>(this, 37))
            bindingProvider63 = DoubleCheck.provider(SwitchingProvider<Any>(this, 63))
            accountRepository = DoubleCheck.provider(SwitchingProvider<Any>(this, 35))
            bindingProvider65 = DoubleCheck.provider(SwitchingProvider<Any>(this, 65))
            bindingProvider66 = DoubleCheck.provider(SwitchingProvider<Any>(this, 66))
            avatarLocalDataSource = DoubleCheck.provider(SwitchingProvider<Any>(this, 67))
            bindingProvider64 = DoubleCheck.provider(SwitchingProvider<Any>(this, 64))
            bindingProvider68 = DoubleCheck.provider(SwitchingProvider<Any>(this, 68))
            bindingProvider69 = DoubleCheck.provider(SwitchingProvider<Any>(this, 69))
            bindingProvider71 = DoubleCheck.provider(SwitchingProvider<Any>(this, 71))
            bindingProvider70 = DoubleCheck.provider(SwitchingProvider<Any>(this, 70))
            bindingProvider74 = DoubleCheck.provider(SwitchingProvider<Any>(this, 74))
            chatTracker = DoubleCheck.provider(SwitchingProvider<Any>(this, 75))
            bindingProvider76 = DoubleCheck.provider(SwitchingProvider<Any>(this, 76))
            chatManager = DoubleCheck.provider(SwitchingProvider<Any>(this, 73))
            bindingProvider78 = DoubleCheck.provider(SwitchingProvider<Any>(this, 78))
            bindingProvider79 = DoubleCheck.provider(SwitchingProvider<Any>(this, 79))
            bindingProvider80 = DoubleCheck.provider(SwitchingProvider<Any>(this, 80))
            bindingProvider81 = DoubleCheck.provider(SwitchingProvider<Any>(this, 81))
            bindingProvider77 = DoubleCheck.provider(SwitchingProvider<Any>(this, 77))
            bindingProvider72 = DoubleCheck.provider(SwitchingProvider<Any>(this, 72))
            bindingProvider82 = DoubleCheck.provider(SwitchingProvider<Any>(this, 82))
            bindingProvider83 = DoubleCheck.provider(SwitchingProvider<Any>(this, 83))
            bindingProvider85 = DoubleCheck.provider(SwitchingProvider<Any>(this, 85))
            bindingProvider86 = DoubleCheck.provider(SwitchingProvider<Any>(this, 86))
            bindingProvider84 = DoubleCheck.provider(SwitchingProvider<Any>(this, 84))
            bindingProvider88 = DoubleCheck.provider(SwitchingProvider<Any>(this, 88))
            bindingProvider87 = DoubleCheck.provider(SwitchingProvider<Any>(this, 87))
            bindingProvider90 = DoubleCheck.provider(SwitchingProvider<Any>(this, 90))
            bindingProvider89 = DoubleCheck.provider(SwitchingProvider<Any>(this, 89))
            bindingProvider92 = DoubleCheck.provider(SwitchingProvider<Any>(this, 92))
            bindingProvider91 = DoubleCheck.provider(SwitchingProvider<Any>(this, 91))
            bindingProvider94 = DoubleCheck.provider(SwitchingProvider<Any>(this, 94))
            bindingProvider93 = DoubleCheck.provider(SwitchingProvider<Any>(this, 93))
            airportLocalDataSource = DoubleCheck.provider(SwitchingProvider<Any>(this, 96))
            airportApi = DoubleCheck.provider(SwitchingProvider<Any>(this, 97))
            bindingProvider95 = DoubleCheck.provider(SwitchingProvider<Any>(this, 95))
            bindingProvider98 = DoubleCheck.provider(SwitchingProvider<Any>(this, 98))
            bindingProvider100 = DoubleCheck.provider(SwitchingProvider<Any>(this, 100))
            bindingProvider101 = DoubleCheck.provider(SwitchingProvider<Any>(this, 101))
            bindingProvider102 = DoubleCheck.provider(SwitchingProvider<Any>(this, 102))
            productApi = DoubleCheck.provider(SwitchingProvider<Any>(this, 103))
            bindingProvider104 = DoubleCheck.provider(SwitchingProvider<Any>(this, 104))
            bindingProvider99 = DoubleCheck.provider(SwitchingProvider<Any>(this, 99))
            bindingProvider107 = DoubleCheck.provider(SwitchingProvider<Any>(this, 107))
            bindingProvider106 = DoubleCheck.provider(SwitchingProvider<Any>(this, 106))
            bindingProvider108 = DoubleCheck.provider(SwitchingProvider<Any>(this, 108))
            bindingProvider105 = DoubleCheck.provider(SwitchingProvider<Any>(this, 105))
            bindingProvider110 = DoubleCheck.provider(SwitchingProvider<Any>(this, 110))
            bindingProvider109 = DoubleCheck.provider(SwitchingProvider<Any>(this, 109))
            bindingProvider113 = DoubleCheck.provider(SwitchingProvider<Any>(this, 113))
            bindingProvider114 = DoubleCheck.provider(SwitchingProvider<Any>(this, 114))
            bindingProvider112 = DoubleCheck.provider(SwitchingProvider<Any>(this, 112))
            bindingProvider116 = DoubleCheck.provider(SwitchingProvider<Any>(this, 116))
            bindingProvider115 = DoubleCheck.provider(SwitchingProvider<Any>(this, 115))
            bindingProvider111 = DoubleCheck.provider(SwitchingProvider<Any>(this, 111))
            bindingProvider118 = DoubleCheck.provider(SwitchingProvider<Any>(this, 118))
            bindingProvider117 = DoubleCheck.provider(SwitchingProvider<Any>(this, 117))
            bindingProvider120 = DoubleCheck.provider(SwitchingProvider<Any>(this, 120))
            bindingProvider121 = DoubleCheck.provider(SwitchingProvider<Any>(this, 121))
            bindingProvider122 = DoubleCheck.provider(SwitchingProvider<Any>(this, 122))
            bindingProvider123 = DoubleCheck.provider(SwitchingProvider<Any>(this, 123))
            bindingProvider124 = DoubleCheck.provider(SwitchingProvider<Any>(this, 124))
            bindingProvider119 = DoubleCheck.provider(SwitchingProvider<Any>(this, 119))
            backInStockApiProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 126))
            bindingProvider125 = DoubleCheck.provider(SwitchingProvider<Any>(this, 125))
            bindingProvider128 = DoubleCheck.provider(SwitchingProvider<Any>(this, 128))
            bindingProvider127 = DoubleCheck.provider(SwitchingProvider<Any>(this, 127))
            bindingProvider130 = DoubleCheck.provider(SwitchingProvider<Any>(this, 130))
            bindingProvider129 = DoubleCheck.provider(SwitchingProvider<Any>(this, 129))
            bindingProvider131 = DoubleCheck.provider(SwitchingProvider<Any>(this, 131))
            bindingProvider133 = DoubleCheck.provider(SwitchingProvider<Any>(this, 133))
            bindingProvider132 = DoubleCheck.provider(SwitchingProvider<Any>(this, 132))
            bindingProvider135 = DoubleCheck.provider(SwitchingProvider<Any>(this, 135))
            bindingProvider136 = DoubleCheck.provider(SwitchingProvider<Any>(this, 136))
            bindingProvider137 = DoubleCheck.provider(SwitchingProvider<Any>(this, 137))
            bindingProvider134 = DoubleCheck.provider(SwitchingProvider<Any>(this, 134))
            bindingProvider138 = DoubleCheck.provider(SwitchingProvider<Any>(this, 138))
            bindingProvider139 = DoubleCheck.provider(SwitchingProvider<Any>(this, 139))
            bindingProvider140 = DoubleCheck.provider(SwitchingProvider<Any>(this, 140))
            bindingProvider141 = DoubleCheck.provider(SwitchingProvider<Any>(this, 141))
            bindingProvider142 = DoubleCheck.provider(SwitchingProvider<Any>(this, 142))
            appointmentApiProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 144))
            bindingProvider143 = DoubleCheck.provider(SwitchingProvider<Any>(this, 143))
            appLinkApiProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 146))
            bindingProvider147 = DoubleCheck.provider(SwitchingProvider<Any>(this, 147))
            bindingProvider145 = DoubleCheck.provider(SwitchingProvider<Any>(this, 145))
            bindingProvider149 = DoubleCheck.provider(SwitchingProvider<Any>(this, 149))
            bindingProvider148 = DoubleCheck.provider(SwitchingProvider<Any>(this, 148))
            bindingProvider150 = DoubleCheck.provider(SwitchingProvider<Any>(this, 150))
            bindingProvider151 = DoubleCheck.provider(SwitchingProvider<Any>(this, 151))
            avatarApiProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 154))
            avatarRemoteDataSourceProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 153))
            bindingProvider152 = DoubleCheck.provider(SwitchingProvider<Any>(this, 152))
            bindingProvider155 = DoubleCheck.provider(SwitchingProvider<Any>(this, 155))
            bindingProvider156 = DoubleCheck.provider(SwitchingProvider<Any>(this, 156))
            bindingProvider159 = DoubleCheck.provider(SwitchingProvider<Any>(this, 159))
            bindingProvider158 = DoubleCheck.provider(SwitchingProvider<Any>(this, 158))
            bindingProvider157 = DoubleCheck.provider(SwitchingProvider<Any>(this, 157))
            bindingProvider161 = DoubleCheck.provider(SwitchingProvider<Any>(this, 161))
            bindingProvider160 = DoubleCheck.provider(SwitchingProvider<Any>(this, 160))
            bindingProvider163 = DoubleCheck.provider(SwitchingProvider<Any>(this, 163))
            bindingProvider162 = DoubleCheck.provider(SwitchingProvider<Any>(this, 162))
            bindingProvider165 = DoubleCheck.provider(SwitchingProvider<Any>(this, 165))
            bindingProvider164 = DoubleCheck.provider(SwitchingProvider<Any>(this, 164))
            bindingProvider166 = DoubleCheck.provider(SwitchingProvider<Any>(this, 166))
            bindingProvider167 = DoubleCheck.provider(SwitchingProvider<Any>(this, 167))
            bindingProvider168 = DoubleCheck.provider(SwitchingProvider<Any>(this, 168))
            bindingProvider169 = DoubleCheck.provider(SwitchingProvider<Any>(this, 169))
            bindingProvider171 = DoubleCheck.provider(SwitchingProvider<Any>(this, 171))
            bindingProvider170 = DoubleCheck.provider(SwitchingProvider<Any>(this, 170))
            bindingProvider173 = DoubleCheck.provider(SwitchingProvider<Any>(this, 173))
            bindingProvider172 = DoubleCheck.provider(SwitchingProvider<Any>(this, 172))
            bindingProvider175 = DoubleCheck.provider(SwitchingProvider<Any>(this, 175))
            bindingProvider174 = DoubleCheck.provider(SwitchingProvider<Any>(this, 174))
            bindingProvider177 = DoubleCheck.provider(SwitchingProvider<Any>(this, 177))
            bindingProvider176 = DoubleCheck.provider(SwitchingProvider<Any>(this, 176))
            // Another independent cache over binding 34. A caller injected through this field may
            // receive a different object than one injected through `accountRemoteTwistDataSource`.
            checkedProvider34B = DoubleCheck.provider(switchingProvider34)
            bindingProvider179 = DoubleCheck.provider(SwitchingProvider<Any>(this, 179))
            bindingProvider178 = DoubleCheck.provider(SwitchingProvider<Any>(this, 178))
            bindingProvider180 = DoubleCheck.provider(SwitchingProvider<Any>(this, 180))
            bindingProvider181 = DoubleCheck.provider(SwitchingProvider<Any>(this, 181))
            bindingProvider182 = DoubleCheck.provider(SwitchingProvider<Any>(this, 182))
            bindingProvider183 = DoubleCheck.provider(SwitchingProvider<Any>(this, 183))
            // Third independent cache over binding 34, with the same separation as
            // `checkedProvider34B`.
            checkedProvider34C = DoubleCheck.provider(switchingProvider34)
            bindingProvider184 = DoubleCheck.provider(SwitchingProvider<Any>(this, 184))
            bindingProvider186 = DoubleCheck.provider(SwitchingProvider<Any>(this, 186))
            bindingProvider185 = DoubleCheck.provider(SwitchingProvider<Any>(this, 185))
            bindingProvider188 = DoubleCheck.provider(SwitchingProvider<Any>(this, 188))
            bindingProvider187 = DoubleCheck.provider(SwitchingProvider<Any>(this, 187))
            bindingProvider190 = DoubleCheck.provider(SwitchingProvider<Any>(this, 190))
            bindingProvider189 = DoubleCheck.provider(SwitchingProvider<Any>(this, 189))
            bindingProvider192 = DoubleCheck.provider(SwitchingProvider<Any>(this, 192))
            bindingProvider191 = DoubleCheck.provider(SwitchingProvider<Any>(this, 191))
            bindingProvider193 = DoubleCheck.provider(SwitchingProvider<Any>(this, 193))
            bindingProvider195 = DoubleCheck.provider(SwitchingProvider<Any>(this, 195))
            bindingProvider194 = DoubleCheck.provider(SwitchingProvider<Any>(this, 194))
            bindingProvider196 = DoubleCheck.provider(SwitchingProvider<Any>(this, 196))
            appVersionProviderProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 198))
            bindingProvider197 = DoubleCheck.provider(SwitchingProvider<Any>(this, 197))
            bindingProvider199 = DoubleCheck.provider(SwitchingProvider<Any>(this, 199))
            bindingProvider200 = DoubleCheck.provider(SwitchingProvider<Any>(this, 200))
            bindingProvider201 = DoubleCheck.provider(SwitchingProvider<Any>(this, 201))
            bindingProvider203 = DoubleCheck.provider(SwitchingProvider<Any>(this, 203))
            bindingProvider202 = DoubleCheck.provider(SwitchingProvider<Any>(this, 202))
            bindingProvider206 = DoubleCheck.provider(SwitchingProvider<Any>(this, 206))
            bindingProvider207 = DoubleCheck.provider(SwitchingProvider<Any>(this, 207))
            // This local is the same object as `this`, assigned at the top of the constructor. The
            // providers below therefore capture exactly the component the earlier ones did.
            val singletonCImpl = this.singletonCImpl
            // From here on, each binding is built through the local reference. The result is
            // identical to passing `this`, so the caching and numbering rules above still apply.
            bindingProvider205 = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 205))
            bindingProvider204 = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 204))
            bindingProvider208 = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 208))
            bindingProvider209 = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 209))
            bindingProvider211 = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 211))
            bindingProvider212 = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 212))
            bindingProvider210 = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 210))
            bindingProvider214 = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 214))
            bindingProvider213 = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 213))
            // When the constructor ends, every provider field holds a wrapper, and no bound object
            // has yet been created.
            bindingProvider215 = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 215))
        }
    }
}
