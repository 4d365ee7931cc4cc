package com.lanteren.android.presentation

import android.content.SharedPreferences
import androidx.work.WorkManager
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.core.schedulers.CoroutineDispatchersModule
import com.lanteren.android.data.api.bff.publication.MaintenanceApi
import com.lanteren.android.data.api.bff.publication.SpotlightApi
import com.lanteren.android.data.api.bff.publication.StoryApi
import com.lanteren.android.data.api.connectivity.WatchApiV2
import com.lanteren.android.data.datasource.deeplink.DeepLinkCacheDataSource
import com.lanteren.android.data.datasource.deeplink.DeepLinkCacheLocalDataSourceImpl
import com.lanteren.android.data.datasource.maintenance.MaintenanceRemoteDataSource
import com.lanteren.android.data.datasource.securitybreachnotice.SecurityBreachNoticeLocalDataSource
import com.lanteren.android.data.di.sharedpreferences.SharedPreferencesFactory
import com.lanteren.android.data.repository.AppInitializationRepositoryImpl
import com.lanteren.android.data.repository.DeepLinkCacheRepositoryImpl
import com.lanteren.android.data.repository.MaintenanceRepositoryImpl
import com.lanteren.android.data.repository.OpenAppTimestampRepositoryImpl
import com.lanteren.android.data.repository.SecurityBreachNoticeRepositoryImpl
import com.lanteren.android.data.repository.SpotlightRepositoryImpl
import com.lanteren.android.data.repository.StoryRepositoryImpl
import com.lanteren.android.data.repository.TravelRepositoryImpl
import com.lanteren.android.data.time.SystemTimeProvider
import com.lanteren.android.domain.repository.AuthTokenRepository
import com.lanteren.android.presentation.di.BuildConfigDiModule
import com.lanteren.android.presentation.legacy.violation.data.di.api.ApiDiModule
import com.lanteren.android.presentation.legacy.violation.data.net.factory.BffApi
import com.lanteren.android.presentation.legacy.violation.data.net.factory.RetrofitFactory
import com.lanteren.android.presentation.legacy.violation.data.repository.RenviVelRepositoryImpl
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.time.TimeProvider
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider

class DaggerLVApplication_HiltComponents_SingletonC {
    internal class SingletonCImpl : LVApplication_HiltComponents.SingletonC() {
        // Builds the binding for the given id; ids are grouped by hundreds into get0, get1 and get2.
        class SwitchingProvider<T>(
            val singletonCImpl: SingletonCImpl,
            val id: Int
        ) : Provider<T> {
            /**
             * The cast to T is unchecked because each id is paired with one binding type; asking
             * for id 203 through a Provider of another type fails only where the value is used.
             */
            @Suppress("UNCHECKED_CAST")
            override fun get(): T {
                // Integer division picks the group: id 215 / 100 = 2 routes to get2, and id 42 /
                // 100 = 0 routes to get0.
                when (id / 100) {
                    0 -> return get0()
                    1 -> return get1()
                    2 -> return get2()
                }
                // Reached only when id / 100 is outside 0..2, or when the group method has no case
                // for the id; an unknown id is a wiring error, so it fails loudly instead of
                // returning null.
                throw AssertionError(id)
            }

            @Suppress("UNCHECKED_CAST")
            private fun get2(): T {
                when (id) {
                    // Receives the application context from applicationContextModule, not an
                    // Activity context, so it does not hold a UI lifetime.
                    200 -> return AppInitializationRepositoryImpl(
                        ApplicationContextModule_ProvideContextFactory.provideContext(
                            singletonCImpl.applicationContextModule
                        )
                    ) as T
                    201 -> return RenviVelRepositoryImpl(
                        singletonCImpl.loggerProvider.get(),
                        ApplicationContextModule_ProvideContextFactory.provideContext(
                            singletonCImpl.applicationContextModule
                        )
                    ) as T
                    202 -> return MaintenanceRepositoryImpl(
                        MaintenanceRemoteDataSource(singletonCImpl.bindingProvider203.get())
                    ) as T
                    // Each publication API (203, 211, 214) asks retrofitFactoryProvider for a
                    // Retrofit built for BffApi.PUBLICATION_API, so all three share the same base
                    // configuration.
                    203 -> {
                        val api = singletonCImpl.retrofitFactoryProvider.get().createRetrofit(
                            BffApi.PUBLICATION_API
                        )
                        .create(MaintenanceApi::class.javaObjectType)
                        // The Retrofit-created service is checked for null before it is returned,
                        // so a consumer of bindingProvider203 never receives null.
                        Preconditions.c(api)
                        return api as T
                    }
                    204 -> return DeepLinkCacheRepositoryImpl(
                        singletonCImpl.bindingProvider205.get()
                    ) as T
                    // Resolves dispatchers, preferences (206) and the time provider (207) before
                    // construction, so any failure in those bindings happens here.
                    205 -> return DeepLinkCacheLocalDataSourceImpl(
                        singletonCImpl.coroutineDispatchers.get(),
                        singletonCImpl.bindingProvider206.get(),
                        singletonCImpl.bindingProvider207.get()
                    ) as T
                    206 -> {
                        // Deep link cache data is stored in the "SP_MYLV" preferences file;
                        // reading or clearing it elsewhere must use the same name.
                        val preferences = SharedPreferencesFactory.createSharedPreferences(
                            ApplicationContextModule_ProvideContextFactory.provideContext(
                                singletonCImpl.applicationContextModule
                            ), "SP_MYLV"
                        )
                        Preconditions.c(preferences)
                        return preferences as T
                    }
                    207 -> return SystemTimeProvider() as T
                    208 -> return OpenAppTimestampRepositoryImpl() as T
                    209 -> return SecurityBreachNoticeRepositoryImpl(
                        SecurityBreachNoticeLocalDataSource(
                            DoubleCheck.lazy(singletonCImpl.bindingProvider12),
                            singletonCImpl.coroutineDispatchers.get()
                        )
                    ) as T
                    210 -> return SpotlightRepositoryImpl(
                        singletonCImpl.bindingProvider211.get(),
                        singletonCImpl.bindingProvider212.get(),
                        singletonCImpl.coroutineDispatchers.get()
                    ) as T
                    211 -> {
                        val api = singletonCImpl.retrofitFactoryProvider.get().createRetrofit(
                            BffApi.PUBLICATION_API
                        )
                        .create(SpotlightApi::class.javaObjectType)
                        Preconditions.c(api)
                        return api as T
                    }
                    212 -> {
                        // WorkManager.getInstance needs the application context; it fails if
                        // WorkManager has not been initialized for the process.
                        val workManager = WorkManager.getInstance(
                            ApplicationContextModule_ProvideContextFactory.provideContext(
                                singletonCImpl.applicationContextModule
                            )
                        )
                        Preconditions.c(workManager)
                        return workManager as T
                    }
                    213 -> return StoryRepositoryImpl(
                        singletonCImpl.bindingProvider214.get()
                    ) as T
                    214 -> {
                        val api = singletonCImpl.retrofitFactoryProvider.get().createRetrofit(
                            BffApi.PUBLICATION_API
                        )
                        .create(StoryApi::class.javaObjectType)
                        Preconditions.c(api)
                        return api as T
                    }
                    // Depends on bindingProvider101 from the 100 group, so get2 cases may draw on
                    // bindings resolved by get1.
                    215 -> return TravelRepositoryImpl(
                        singletonCImpl.bindingProvider101.get(),
                        singletonCImpl.authTokenRepository.get()
                    ) as T
                }
                // Ids 200 through 299 without a case above end here.
                throw AssertionError(id)
            }
        }

        /**
         * Holds a provider of unknown type; it must be assigned before first use or access throws
         * UninitializedPropertyAccessException.
         */
        lateinit var mutableProvider: Provider<*>

        /**
         * The modules are lateinit and must be set during component construction before any
         * SwitchingProvider calls get, because the cases read them directly.
         */
        lateinit var applicationContextModule: ApplicationContextModule

        lateinit var coroutineDispatchersModule: CoroutineDispatchersModule

        lateinit var buildConfigDiModule: BuildConfigDiModule

        lateinit var apiDiModule: ApiDiModule

        lateinit var loggerProvider: Provider<Logger>

        lateinit var coroutineDispatchers: Provider<CoroutineDispatchers>

        lateinit var bindingProvider5: Provider<*>

        lateinit var automatedTestRepository: Provider<*>

        lateinit var bindingProvider12: Provider<*>

        lateinit var authTokenRepository: Provider<AuthTokenRepository>

        lateinit var retrofitFactoryProvider: Provider<RetrofitFactory>

        lateinit var bindingProvider101: Provider<WatchApiV2>

        /**
         * Binding providers are named after their SwitchingProvider id, so bindingProvider203
         * resolves through case 203 in get2.
         */
        lateinit var bindingProvider203: Provider<MaintenanceApi>

        lateinit var bindingProvider205: Provider<DeepLinkCacheDataSource>

        lateinit var bindingProvider206: Provider<SharedPreferences>

        lateinit var bindingProvider207: Provider<TimeProvider>

        lateinit var bindingProvider211: Provider<SpotlightApi>

        lateinit var bindingProvider212: Provider<WorkManager>

        lateinit var bindingProvider214: Provider<StoryApi>
    }
}
