/*
 * Builds the root dependency graph from an Application: factory().create(application) checks that
 * the argument is non-null, makes a fresh CoreModule and returns a LanmeZoComponentImpl. That
 * object keeps the module and the Application. It serves context() by asking the module on every
 * request, while the lifecycle callbacks are memoized through a DoubleCheck provider that
 * initialize() sets up once.
 */
package com.lanmezo.core.di;

import android.app.Application;
import android.content.Context;

import com.lanmezo.core.util.LanmezoActivityLifecycleCallbacks;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerLanmeZoComponent {
  private DaggerLanmeZoComponent() {
  }

  public static LanmeZoComponent.Factory factory() {
    return new Factory();
  }

  public static final class Factory implements LanmeZoComponent.Factory {
    @Override
    public LanmeZoComponent create(Application application) {
      Preconditions.checkNotNull(application);
      // Each create() call yields a separate graph with its own CoreModule, so the cached
      // callbacks belong to one component, not to all of them.
      return new LanmeZoComponentImpl(new CoreModule(), application);
    }
  }

  public static final class LanmeZoComponentImpl implements LanmeZoComponent {
    private final CoreModule coreModule;

    private final Application application;

    private final LanmeZoComponentImpl lanmeZoComponentImpl = this;

    private Provider<LanmezoActivityLifecycleCallbacks> provideLanmezoActivityLifecycleCallbacksProvider;

    private LanmeZoComponentImpl(CoreModule coreModuleParam, Application applicationParam) {
      this.coreModule = coreModuleParam;
      this.application = applicationParam;
      initialize(coreModuleParam, applicationParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final CoreModule coreModuleParam, final Application applicationParam) {
      // DoubleCheck makes the first get() build the callbacks, and every later call returns that
      // same instance.
      this.provideLanmezoActivityLifecycleCallbacksProvider = DoubleCheck.provider(CoreModule_ProvideLanmezoActivityLifecycleCallbacksFactory.create(coreModuleParam));
    }

    @Override
    public Context context() {
      // This binding is unscoped, so the module is asked for a Context on every call.
      return CoreModule_ProvideContextFactory.provideContext(coreModule, application);
    }

    @Override
    public LanmezoActivityLifecycleCallbacks lanmezoActivityLifecycleCallbacks(
        ) {
      return provideLanmezoActivityLifecycleCallbacksProvider.get();
    }
  }
}
