package net.midanex.sdk.di

import com.lanmezo.analytics.AnalyticsRepositoryImpl
import com.lanmezo.analytics.datasource.analyticsupload.AnalyticsUploadDatasourceImpl
import com.lanmezo.analytics.di.AnalyticsModule
import net.midanex.sdk.Rtcc
import net.midanex.sdk.Rtcc_MembersInjector

/**
 * The engine's component: gives the engine the analytics repository of the analytics module.
 */
internal val rtccComponent: RtccComponent = object : RtccComponent {
    override fun inject(rtcc: Rtcc) {
        Rtcc_MembersInjector.injectAnalyticsRepository(
            rtcc,
            AnalyticsRepositoryImpl(AnalyticsUploadDatasourceImpl(AnalyticsModule.provideAnalyticsUploadApi()))
        )
    }
}
