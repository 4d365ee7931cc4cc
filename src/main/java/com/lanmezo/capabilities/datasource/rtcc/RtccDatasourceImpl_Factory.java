/*
 * Dagger factory for RtccDatasourceImpl. The factory itself is one shared instance, created when
 * create() first touches InstanceHolder, and newInstance is the constructor call that get() relies
 * on.
 */
package com.lanmezo.capabilities.datasource.rtcc;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory of {@link RtccDatasourceImpl} (no dependencies): each get() makes a new one.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RtccDatasourceImpl_Factory implements Factory<RtccDatasourceImpl> {

  @Override
  public RtccDatasourceImpl get() {
    return newInstance();
  }

  public static RtccDatasourceImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RtccDatasourceImpl newInstance() {
    return new RtccDatasourceImpl();
  }

  /**
   * Holder class: the JVM initializes it, and so creates INSTANCE, only on first access, and runs
   * that initialization once.
   */
  private static final class InstanceHolder {
    private static final RtccDatasourceImpl_Factory INSTANCE = new RtccDatasourceImpl_Factory();
  }
}
