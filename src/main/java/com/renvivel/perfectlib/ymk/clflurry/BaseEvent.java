/*
 * Base analytics event made of a name, an optional version and a map from string keys to string
 * values. Subclass constructors usually build the map with createParamsWithVersion and store it
 * with setParams. record copies the map, adds user and package ids, logs it and, unless
 * CountlyReporter is disabled, queues an UmaEventRunnable on CountlyReporter's executor, which
 * does the delivery. Subclasses may override getCount, getNameWithPrefix and getParams to change
 * what is sent.
 */
package com.renvivel.perfectlib.ymk.clflurry;

import android.text.TextUtils;

import com.renvivel.common.PfCommons;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public class BaseEvent {

  public final String name;
  /**
   * This value may be null.
   */
  public final String version;
  public HashMap params;

  @Deprecated
  public BaseEvent(String name) {
    this(name, null);
  }

  public BaseEvent(String name, String version) {
    this.name = name;
    this.version = version;
  }

  /**
   * Throws NullPointerException when version is null, so events built with the one-argument
   * constructor cannot use it.
   */
  public final HashMap createParamsWithVersion() {
    HashMap params = new HashMap();
    params.put("ver", Objects.requireNonNull(version, "mVersion can't be null"));
    return params;
  }

  /**
   * Copies the parameters into a ConcurrentHashMap, which rejects null keys and values, so any map
   * returned by getParams must hold no nulls. A null map is copied as empty, and user_id is added
   * only when it is non-empty.
   */
  public final void record() {
    AtomicBoolean initialized = CountlyReporter.initialized;
    Map<String, String> current = getParams();
    Set emptySet = MoreCollections.EMPTY_SET;
    Map map = current == null ? Collections.emptyMap() : current;
    ConcurrentHashMap eventParams = new ConcurrentHashMap<>(map);
    String userId = CountlyReporter.userId;
    if (!TextUtils.isEmpty(userId)) {
      eventParams.put("user_id", userId);
    }
    if (PfCommons.getApplicationContext().getPackageName() != null) {
      eventParams.put("bundle_id", PfCommons.getApplicationContext().getPackageName());
    }
    Log.println(3, "CLFlurryAgentHelper",
        "recordEvent (helper) name=" + getNameWithPrefix() + ", Parameters is " + eventParams + ", Count: "
            + getCount());
    if (!CountlyReporter.isDisabled()) {
      Executor executor = CountlyReporter.executor;
      UmaEventRunnable runnable = new UmaEventRunnable();
      runnable.params = eventParams;
      runnable.event = this;
      executor.execute(runnable);
    }
  }

  /**
   * Changes the given map in place. For example, {ver:"1", size:null} keeps only ver, and a map
   * left empty is stored as null, which record treats as having no parameters. A value that is not
   * a String throws ClassCastException.
   */
  public final void setParams(HashMap params) {
    // Drops the entries whose value is null.
    if (params == null) {
      return;
    }
    final ArrayList nullParamKeys = new ArrayList();
    for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
      final String key = (String) entry.getKey();
      final String value = (String) entry.getValue();
      if (value == null) {
        nullParamKeys.add(key);
      }
    }
    // Removing keys in a second pass avoids a ConcurrentModificationException from the entry-set
    // loop.
    for (String key : (ArrayList<String>) nullParamKeys) {
      params.remove(key);
    }
    if (params.isEmpty()) {
      this.params = null;
    } else {
      this.params = params;
    }
  }

  public int getCount() {
    return 1;
  }

  public String getNameWithPrefix() {
    return name;
  }

  public Map<String, String> getParams() {
    return params;
  }
}
