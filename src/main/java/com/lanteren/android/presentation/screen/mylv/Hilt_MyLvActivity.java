/*
 * Abstract base activity that has Hilt inject a MyLvActivity when its context becomes available.
 * Both constructors register a listener that calls inject. inject sets a flag first, so later
 * calls do nothing. It then casts this to the component holder, treats its component as
 * MyLvActivity_GeneratedInjector and injects the activity, which assumes the runtime object is a
 * MyLvActivity.
 */
package com.lanteren.android.presentation.screen.mylv;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MyLvActivity extends BaseActivity {
  /**
   * Guards inject so this activity is injected at most once.
   */
  private boolean injected = false;

  public Hilt_MyLvActivity() {
    _initHiltInternal();
  }

  public Hilt_MyLvActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      ((MyLvActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMyLvActivity(UnsafeCasts.<MyLvActivity>unsafeCast(this));
    }
  }
}
