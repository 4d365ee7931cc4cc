/*
 * Builds the capabilities component on top of a parent LanmeZoComponent, which the Builder must
 * receive before build(). CapabilitiesComponentImpl wires a ContextProvider that reads from the
 * parent, together with the RtccDatasource factory, into the repository factory. It wraps the
 * result in DoubleCheck, so each component instance creates its repository once and returns that
 * same object from every later getCapabilitiesRepository() call.
 */
package com.lanmezo.capabilities.di;

import android.content.Context;

import com.lanmezo.capabilities.CapabilitiesRepository;
import com.lanmezo.capabilities.datasource.rtcc.RtccDatasourceImpl_Factory;
import com.lanmezo.core.di.LanmeZoComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerCapabilitiesComponent {
  private DaggerCapabilitiesComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private LanmeZoComponent lanmeZoComponent;

    private Builder() {
    }

    public Builder lanmeZoComponent(LanmeZoComponent lanmeZoComponent) {
      // Calling getClass() on a null argument throws NullPointerException here, at the setter,
      // instead of later in build().
      lanmeZoComponent.getClass();
      this.lanmeZoComponent = lanmeZoComponent;
      return this;
    }

    public CapabilitiesComponent build() {
      // Fails if lanmeZoComponent was never set, because the ContextProvider created during
      // initialization depends on it.
      Preconditions.checkBuilderRequirement(lanmeZoComponent, LanmeZoComponent.class);
      return new CapabilitiesComponentImpl(lanmeZoComponent);
    }
  }

  public static final class CapabilitiesComponentImpl implements CapabilitiesComponent {
    private final CapabilitiesComponentImpl capabilitiesComponentImpl = this;

    private Provider<CapabilitiesRepository> provideCapabilitiesRepositories$capabilities_releaseProvider;

    private Provider<Context> contextProvider;

    private CapabilitiesComponentImpl(LanmeZoComponent lanmeZoComponentParam) {
      initialize(lanmeZoComponentParam);
    }

    @Override
    public CapabilitiesRepository getCapabilitiesRepository() {
      return provideCapabilitiesRepositories$capabilities_releaseProvider.get();
    }

    private void initialize(final LanmeZoComponent lanmeZoComponentParam) {
      // The parent is not queried yet; ContextProvider reads its context lazily, the first time
      // the repository is built.
      this.contextProvider = new ContextProvider(lanmeZoComponentParam);
      // DoubleCheck memoizes the first result, so the Context and the datasource are requested
      // only once per component; the raw cast lets the datasource factory be passed where
      // Provider<RtccDatasource> is expected.
      this.provideCapabilitiesRepositories$capabilities_releaseProvider = DoubleCheck.provider(CapabilitiesModule_Companion_ProvideCapabilitiesRepositories$capabilities_releaseFactory.create(contextProvider, (Provider) RtccDatasourceImpl_Factory.create()));
    }

    public static final class ContextProvider implements Provider<Context> {
      private final LanmeZoComponent lanmeZoComponent;

      public ContextProvider(LanmeZoComponent lanmeZoComponent) {
        this.lanmeZoComponent = lanmeZoComponent;
      }

      @Override
      public Context get() {
        Context context = lanmeZoComponent.context();
        // A null context from the parent throws here instead of reaching the repository.
        Preconditions.checkNotNullFromComponent(context);
        return context;
      }
    }
  }
}
