package net.midanex.sdk.event.util;

import androidx.annotation.NonNull;

/**
 * A wrapper class for unhandled events.
 *
 * @param <E> The class type that is not handled.
 */
public final class DeadEvent<E> {

  @NonNull private final E event;

  public DeadEvent(@NonNull E event) {
    this.event = event;
  }

  @NonNull public E event() {
    return event;
  }

  /**
   * Prints only the wrapped event's class, not its contents.
   */
  @Override public String toString() {
    return "DeadEvent{" +
        "event=" + event.getClass() +
        '}';
  }
}
