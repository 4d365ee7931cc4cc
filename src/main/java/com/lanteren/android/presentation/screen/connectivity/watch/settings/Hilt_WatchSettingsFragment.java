/*
 * Connects WatchSettingsFragment to its Hilt fragment component while keeping BindingFragment as
 * its base. On attach it wraps the host context in a wrapper bound to this fragment, then fills
 * the subclass's fields through the component's generated injector. getContext and the layout
 * inflater hand out that wrapper instead of the raw host context. The component manager is built
 * lazily under a lock and shared by generatedComponent and inject.
 */
package com.lanteren.android.presentation.screen.connectivity.watch.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for WatchSettingsFragment. It wraps the host context in the fragment component's context and injects
 * once, when the fragment is attached.
 */
public abstract class Hilt_WatchSettingsFragment extends BindingFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  /**
   * Read together with componentContext; when true, getContext keeps returning the old wrapper
   * after detach instead of null.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile so that a thread seeing it non-null outside the lock also sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject, which both onAttach overloads call; the framework's onAttach(Context) also
   * calls onAttach(Activity) when the host is an activity.
   */
  private boolean injected = false;

  public Hilt_WatchSettingsFragment(int contentLayoutId) {
    // The only constructor, so every subclass must pass a layout id, which BindingFragment hands
    // on to Fragment.
    super(contentLayoutId);
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    // Super runs first because super.getContext() stays null until the host is attached, and the
    // wrapper needs it.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  @CallSuper
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Example: after onDetach super.getContext() is null, so this returns null unless the fix flag
    // was read as disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment get a wrapper bound to it as their context, not the bare
    // host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  protected FragmentComponentManager createComponentManager() {
    // Called at most once, from inside the lock in componentManager.
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector runs, so a nested inject call during injection returns
      // at once.
      injected = true;
      ((WatchSettingsFragment_GeneratedInjector) generatedComponent()).injectWatchSettingsFragment(UnsafeCasts.<WatchSettingsFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
