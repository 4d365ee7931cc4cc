/*
 * Keeps listeners for each event class and hands a delivery callback to each of them on a chosen
 * thread. All map access holds the map's own lock, while delivery happens outside it.
 */
package com.renvivel.common.utility;

import com.renvivel.common.concurrent.CallingThread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class EventPublisher {
  /**
   * Keys compare by identity, so a subclass of an event class has its own separate listener set.
   */
  public final IdentityHashMap<Class, Set<Subscriber>> listeners = new IdentityHashMap<>();

  public final void subscribe(Class eventClazz, Subscriber listener) {
    synchronized (listeners) {
      Set<Subscriber> listenersForEvent = listeners.get(eventClazz);
      if (listenersForEvent == null) {
        listenersForEvent =
            Collections.newSetFromMap(
                new IdentityHashMap<Subscriber, Boolean>());
        listeners.put(eventClazz, listenersForEvent);
      }
      // The inner set is also identity-based, so adding the same listener object twice keeps one
      // entry.
      listenersForEvent.add(listener);
    }
  }

  public final void unsubscribeAll(Class eventClazz) {
    synchronized (listeners) {
      listeners.remove(eventClazz);
    }
  }

  public final <T extends Subscriber> void publish(
      final Class eventClazz,
      final Publisher<T> publisher,
      CallingThread thread) {
    List<Subscriber> list = null;
    synchronized (listeners) {
      final Set<Subscriber> listenersForEvent = listeners.get(eventClazz);
      // The set is copied under the lock so that later subscribe calls cannot change it while
      // another thread iterates it. An event class with no listeners schedules no task.
      if (listenersForEvent != null)
        list = new ArrayList<>(listenersForEvent);
    }
    if (list == null)
      return;
    final List<Subscriber> listFinal = list;
    thread.execute(new Runnable() {
      @Override
      public void run() {
        for (final Subscriber listener : listFinal) {
          publisher.deliver(listener);
        }
      }
    });
  }

  public interface Subscriber {
  }

  public interface Publisher<T extends Subscriber> {
    void deliver(final Subscriber listener);
  }
}
