/*
 * Maps values in an RxJava chain to the next query step, reading GUIDs from a Multimap captured at
 * construction. Kind 0 takes an entry whose value is a Single and attaches a MultiTaskConsumer on
 * success and a LogResultConsumer on error. The other kinds take an integer type, look up its
 * GUIDs, log them, and return queryBackgroundMetadata (kinds 1 and 3) or fetchSkuSetSingle (kind 2
 * and default); each pair differs only in its log text.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import com.google.common.collect.Multimap;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.Collection;
import java.util.Map;

public final class SkuQueryMapper implements Function {
  public final Multimap guidToSettings;
  public final int kind;

  public SkuQueryMapper(Multimap multimap, int kind) {
    this.kind = kind;
    this.guidToSettings = multimap;
  }

  @Override
  public final Object apply(Object value) {
    switch (kind) {
      case 0: {
        Map.Entry entry = (Map.Entry) value;
        String key = (String) entry.getKey();
        // The MultiTaskConsumer gets the entry key and the shared multimap, so the success hook
        // can act on the same GUID map the other kinds read.
        io.reactivex.internal.operators.single.SingleDoOnSuccess mapped = (io.reactivex.internal.operators.single.SingleDoOnSuccess)
            ((Single) entry.getValue()).doOnSuccess(new MultiTaskConsumer(7, key, guidToSettings));
        LogResultConsumer handler = new LogResultConsumer(key, 3);
        // Wrapping in SingleDoOnError works like chaining doOnError: the error runs
        // LogResultConsumer, and the value or error still passes through.
        return new io.reactivex.internal.operators.single.SingleDoOnError<>(mapped, handler);
      }
      case 1: {
        Integer type = (Integer) value;
        // Guava's Multimap.get returns an empty collection, not null, for a type with no entries,
        // so the query is then made with no GUIDs.
        Collection<String> guids = guidToSettings.get(type);
        Log.println(3, "SkuHandler", "[getListBySyncServerProtocol] Query background metadata. guids=" + guids);
        return ApplyEffectUtility.queryBackgroundMetadata(guids);
      }
      case 2: {
        Integer type = (Integer) value;
        Collection<String> guids = guidToSettings.get(type);
        Log.println(3, "SkuHandler", "[getListBySyncServerProtocol] Query makeup metadata. guids=" + guids);
        return ApplyEffectUtility.fetchSkuSetSingle(type, guids);
      }
      case 3: {
        Integer type = (Integer) value;
        Collection<String> guids = guidToSettings.get(type);
        Log.println(3, "SkuHandler", "[syncServerByProtocol] Query background metadata. guids=" + guids);
        return ApplyEffectUtility.queryBackgroundMetadata(guids);
      }
      default: {
        Integer type = (Integer) value;
        Collection<String> guids = guidToSettings.get(type);
        Log.println(3, "SkuHandler", "[syncServerByProtocol] Query makeup metadata. guids=" + guids);
        return ApplyEffectUtility.fetchSkuSetSingle(type, guids);
      }
    }
  }
}
