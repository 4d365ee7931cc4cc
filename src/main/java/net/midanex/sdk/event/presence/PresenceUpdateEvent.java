/*
 * Holds one user id with one int value, both fixed at construction and read back through
 * accessors.
 */
package net.midanex.sdk.event.presence;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

public final class PresenceUpdateEvent {

  @NonNull private final String uid;
  @IntRange private final int value;

  public PresenceUpdateEvent(@NonNull String uid, @IntRange int value) {
    this.uid = uid;
    this.value = value;
  }

  @Override public String toString() {
    return "PresenceUpdateEvent{" +
        "uid='" + uid + '\'' +
        ", value=" + value +
        '}';
  }

  @NonNull public String uid() {
    return uid;
  }

  @IntRange public int value() {
    return value;
  }
}
