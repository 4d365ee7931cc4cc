/*
 * Holds two ints, delta and size, fixed at construction. Nothing here checks that they agree with
 * each other.
 */
package net.midanex.sdk.event.presence;

public final class RosterEvent {

  private final int delta;
  private final int size;

  public RosterEvent(int delta, int size) {
    this.delta = delta;
    this.size = size;
  }

  public int delta() {
    return delta;
  }

  public int size() {
    return size;
  }

  @Override public String toString() {
    return "RosterEvent{" +
        "delta=" + delta +
        ", size=" + size +
        '}';
  }
}
