package com.lanteren.android.presentation

import android.app.Service

import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.internal.Preconditions

/** Создаёт компонент сервиса. */
internal class ServiceCBuilder(
    val singletonCImpl: DaggerLVApplication_HiltComponents_SingletonC.SingletonCImpl,
) : LVApplication_HiltComponents.ServiceC.Builder {
    var serviceInternal: Service? = null

    override fun service(service: Service): ServiceComponentBuilder = apply {
        this.serviceInternal = service
    }

    override fun build(): ServiceComponent {
        // The requirement check receives the service stored by service(). If build() runs before
        // service(), it receives null.
        checkNotNull(serviceInternal) { "${Service::class.java.canonicalName} must be set" }
        // Only the singleton component reaches ServiceCImpl, so service dependencies can come only
        // from singleton bindings.
        return ServiceCImpl(singletonCImpl)
    }
}
