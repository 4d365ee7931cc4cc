/*
 * Holds a User.Status and a roster length, set once by the constructor and exposed through
 * accessors and toString.
 */
package net.midanex.sdk.event.presence;

import androidx.annotation.NonNull;
import androidx.annotation.Size;

import net.midanex.sdk.User;

public final class RegistrationEvent {

  @NonNull private final User.Status status;
  @Size private final int rosterLength;

  /**
   * Both arguments are stored as given. rosterLength is not checked, so a negative or zero length
   * is kept unchanged.
   */
  public RegistrationEvent(@NonNull User.Status status, @Size int rosterLength) {
    this.status = status;
    this.rosterLength = rosterLength;
  }

  @Size public int rosterLength() {
    return rosterLength;
  }

  @NonNull public User.Status status() {
    return status;
  }

  @Override public String toString() {
    return "RegistrationEvent{" +
        "status=" + status +
        ", rosterLength=" + rosterLength +
        '}';
  }
}
