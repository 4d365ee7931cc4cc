/*
 * Gives the avatar editing activity its Hilt wiring: a lazily built ActivityComponentManager,
 * one-time injection, a Hilt-aware view model factory and a saved-state holder. Each constructor
 * registers a listener, so inject() runs when ComponentActivity dispatches context availability
 * during super.onCreate. onCreate then takes the SavedStateHandleHolder from the same manager and
 * seeds it with the default creation extras if it is invalid. onDestroy clears the holder.
 * Injection, generatedComponent() and the holder all reach the component through
 * componentManager().
 */
package com.lanteren.android.presentation.screen.account.editavatar;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EditAvatarActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
  /** Lazily creates the component manager using double-checked locking. */
  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * In this class only componentManager() calls this, inside the lock while the field is null, so
   * it runs at most once per instance. Overriding it changes the manager every other member uses.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Volatile, so a thread that sees it non-null in the unlocked check also sees a fully
   * constructed manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set on the first inject() call and never reset, so any later call does nothing.
   */
  private boolean injected = false;

  /**
   * Stays null until onCreate assigns it, which is why onDestroy checks for null.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Both constructors register the listener, so injection is wired whichever one a subclass uses.
   */
  public Hilt_EditAvatarActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  public Hilt_EditAvatarActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Must run after super.onCreate. It sets extras only when the holder reports itself invalid and
   * leaves a valid holder untouched.
   */
  private void initSavedStateHandleHolder() {
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory receives the superclass factory as its delegate.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * On the first call the generated component is cast to EditAvatarActivity_GeneratedInjector,
   * which throws ClassCastException if the component does not implement it. The flag is set before
   * the cast.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      EditAvatarActivity_GeneratedInjector injector = ((EditAvatarActivity_GeneratedInjector)generatedComponent());
      EditAvatarActivity activity = ((EditAvatarActivity) UnsafeCasts.<EditAvatarActivity>unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // super.onCreate comes first because it dispatches the context-available listener that
    // injects.
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Clear the saved state holder
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
