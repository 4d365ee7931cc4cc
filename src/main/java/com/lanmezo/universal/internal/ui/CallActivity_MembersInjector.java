/*
 * Dagger members injector for CallActivity. injectMembers pulls one value from each of the five
 * providers and assigns it straight to the activity's matching field, in the fixed order
 * container, wrapper, coordinator, capabilities repository, view-model factory. The static inject
 * methods let generated components set single fields without an injector instance. They write the
 * fields directly, so those fields in CallActivity must stay non-private and keep the names
 * recorded in each InjectedFieldSignature.
 */
package com.lanmezo.universal.internal.ui;

import android.view.ViewGroup;

import com.lanmezo.advancedannotations.AdvancedAnnotationsWrapper;
import com.lanmezo.capabilities.CapabilitiesRepository;
import com.lanmezo.universal.CallCoordinatorImpl;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class CallActivity_MembersInjector implements MembersInjector<CallActivity> {
    /**
     * The container is bound under the name advancedAnnotationsContainer, not as an arbitrary
     * ViewGroup.
     */
    private final Provider<ViewGroup> advancedAnnotationsContainerProvider;

    private final Provider<AdvancedAnnotationsWrapper> advancedAnnotationsWrapperProvider;

    private final Provider<CallCoordinatorImpl> coordinatorProvider;

    private final Provider<CapabilitiesRepository> capabilitiesRepositoryProvider;

    private final Provider<CallViewModel.Factory> callViewModelFactoryProvider;

    public CallActivity_MembersInjector(Provider<ViewGroup> advancedAnnotationsContainerProvider,
            Provider<AdvancedAnnotationsWrapper> advancedAnnotationsWrapperProvider,
            Provider<CallCoordinatorImpl> coordinatorProvider,
            Provider<CapabilitiesRepository> capabilitiesRepositoryProvider,
            Provider<CallViewModel.Factory> callViewModelFactoryProvider) {
        this.advancedAnnotationsContainerProvider = advancedAnnotationsContainerProvider;
        this.advancedAnnotationsWrapperProvider = advancedAnnotationsWrapperProvider;
        this.coordinatorProvider = coordinatorProvider;
        this.capabilitiesRepositoryProvider = capabilitiesRepositoryProvider;
        this.callViewModelFactoryProvider = callViewModelFactoryProvider;
    }

    /**
     * Static entry point equivalent to the constructor, following Dagger's generated create
     * convention.
     */
    public static MembersInjector<CallActivity> create(
            Provider<ViewGroup> advancedAnnotationsContainerProvider,
            Provider<AdvancedAnnotationsWrapper> advancedAnnotationsWrapperProvider,
            Provider<CallCoordinatorImpl> coordinatorProvider,
            Provider<CapabilitiesRepository> capabilitiesRepositoryProvider,
            Provider<CallViewModel.Factory> callViewModelFactoryProvider) {
        return new CallActivity_MembersInjector(advancedAnnotationsContainerProvider, advancedAnnotationsWrapperProvider, coordinatorProvider, capabilitiesRepositoryProvider, callViewModelFactoryProvider);
    }

    /**
     * Each get() runs at injection time, so whether instances are shared depends on the providers'
     * scoping; the fields stay null until this runs, so the activity must be injected before
     * reading them.
     */
    @Override
    public void injectMembers(CallActivity instance) {
        injectAdvancedAnnotationsContainer(instance, advancedAnnotationsContainerProvider.get());
        injectAdvancedAnnotationsWrapper(instance, advancedAnnotationsWrapperProvider.get());
        injectCoordinator(instance, coordinatorProvider.get());
        injectCapabilitiesRepository(instance, capabilitiesRepositoryProvider.get());
        injectCallViewModelFactory(instance, callViewModelFactoryProvider.get());
    }

    /**
     * The Named qualifier mirrors the one on the field so the matching named binding is chosen.
     */
    @InjectedFieldSignature("com.lanmezo.universal.internal.ui.CallActivity.advancedAnnotationsContainer")
    @Named("advancedAnnotationsContainer")
    public static void injectAdvancedAnnotationsContainer(CallActivity instance,
            ViewGroup advancedAnnotationsContainer) {
        instance.advancedAnnotationsContainer = advancedAnnotationsContainer;
    }

    @InjectedFieldSignature("com.lanmezo.universal.internal.ui.CallActivity.advancedAnnotationsWrapper")
    public static void injectAdvancedAnnotationsWrapper(CallActivity instance,
            AdvancedAnnotationsWrapper advancedAnnotationsWrapper) {
        instance.advancedAnnotationsWrapper = advancedAnnotationsWrapper;
    }

    @InjectedFieldSignature("com.lanmezo.universal.internal.ui.CallActivity.coordinator")
    public static void injectCoordinator(CallActivity instance, CallCoordinatorImpl coordinator) {
        instance.coordinator = coordinator;
    }

    @InjectedFieldSignature("com.lanmezo.universal.internal.ui.CallActivity.capabilitiesRepository")
    public static void injectCapabilitiesRepository(CallActivity instance,
            CapabilitiesRepository capabilitiesRepository) {
        instance.capabilitiesRepository = capabilitiesRepository;
    }

    @InjectedFieldSignature("com.lanmezo.universal.internal.ui.CallActivity.callViewModelFactory")
    public static void injectCallViewModelFactory(CallActivity instance,
            CallViewModel.Factory callViewModelFactory) {
        instance.callViewModelFactory = callViewModelFactory;
    }
}
