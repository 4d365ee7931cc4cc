/*
 * Keeps a copy of a user-to-int map plus a roster flag; contains and get read the map, and
 * toString prints it. The constructor copies the caller's map, but values() returns the internal
 * map itself, so changes made through values() show up in contains, get and toString.
 */
package net.midanex.sdk.event.presence;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PresenceRequestEvent {

  @NonNull private final Map<String, Integer> values = new HashMap<>();
  private final boolean isRoster;

  public PresenceRequestEvent(@NonNull Map<String, Integer> values, boolean isRoster) {
    this.values.putAll(values);
    this.isRoster = isRoster;
  }

  private String mapToString() {
    Set<Map.Entry<String, Integer>> entries = values.entrySet();
    // The capacity is only a guess of 16 characters per entry and grows as needed. Entries follow
    // HashMap order, not insertion order. For example, a→1 and b→2 print as "{a→1, b→2}" or "{b→2,
    // a→1}".
    StringBuilder sb = new StringBuilder(entries.size() * 16);
    boolean first = true;

    sb.append("{");
    for (Map.Entry<String, Integer> entry: entries) {
      if (first) {
        first = false;
      } else {
        sb.append(", ");
      }
      sb.append(entry.getKey()).append('→').append(entry.getValue());
    }
    sb.append("}");

    return sb.toString();
  }

  public final boolean contains(String user) {
    return values.containsKey(user);
  }

  public final int get(String user, int defaultValue) {
    // A key stored with a null value passes containsKey, and unboxing that null then throws
    // NullPointerException.
    return values.containsKey(user) ? values.get(user) : defaultValue;
  }

  public boolean isRoster() {
    return this.isRoster;
  }

  @Override public String toString() {
    return "PresenceRequestEvent{" +
        "values=" + mapToString() +
        ", isRoster=" + isRoster +
        '}';
  }

  @NonNull public Map<String, Integer> values() {
    return values;
  }
}
