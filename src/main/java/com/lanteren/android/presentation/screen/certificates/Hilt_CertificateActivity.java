/*
 * Base activity that wires Hilt injection into CertificateActivity. Each constructor registers a
 * context-available listener that calls inject. The inject method casts this activity to
 * GeneratedComponentManagerHolder, takes its generated component as
 * CertificateActivity_GeneratedInjector, and passes the activity to injectCertificateActivity.
 */
package com.lanteren.android.presentation.screen.certificates;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CertificateActivity extends BaseActivity {
  private boolean injected = false;

  public Hilt_CertificateActivity() {
    super();
    _initHiltInternal();
  }

  public Hilt_CertificateActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  @Override
  public void inject() {
    // The injected flag turns repeat calls into no-ops, so the injection below runs at most once
    // per instance.
    if (injected) {
      return;
    }
    injected = true;
    ((CertificateActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectCertificateActivity((CertificateActivity) UnsafeCasts.<Object>unsafeCast(this));
  }

  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }
}
