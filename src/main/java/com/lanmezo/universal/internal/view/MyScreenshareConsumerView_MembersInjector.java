/*
 * Dagger member injector for the consumer view: create wraps a CapabilitiesRepository provider,
 * and injectMembers takes a value from it and hands it to the static helper, which assigns the
 * view's package-private field.
 */
package com.lanmezo.universal.internal.view;

import com.lanmezo.capabilities.CapabilitiesRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class MyScreenshareConsumerView_MembersInjector implements MembersInjector<MyScreenshareConsumerView> {
    private final Provider<CapabilitiesRepository> capabilitiesRepositoryProvider;

    public MyScreenshareConsumerView_MembersInjector(
            Provider<CapabilitiesRepository> capabilitiesRepositoryProvider) {
        this.capabilitiesRepositoryProvider = capabilitiesRepositoryProvider;
    }

    public static MembersInjector<MyScreenshareConsumerView> create(
            Provider<CapabilitiesRepository> capabilitiesRepositoryProvider) {
        return new MyScreenshareConsumerView_MembersInjector(capabilitiesRepositoryProvider);
    }

    @Override
    public void injectMembers(MyScreenshareConsumerView instance) {
        // The provider is queried on each injection, so whether views share one repository depends
        // on how the provider is bound.
        injectCapabilitiesRepository(instance, capabilitiesRepositoryProvider.get());
    }

    @InjectedFieldSignature("com.lanmezo.universal.internal.view.MyScreenshareConsumerView.capabilitiesRepository")
    public static void injectCapabilitiesRepository(MyScreenshareConsumerView instance,
            CapabilitiesRepository capabilitiesRepository) {
        // This is a direct field write, so the field must be at least package-private in the view.
        instance.capabilitiesRepository = capabilitiesRepository;
    }
}
