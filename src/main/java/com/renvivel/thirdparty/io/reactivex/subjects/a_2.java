/*
 * Serializes the Observer signals from possibly concurrent callers onto the ReplaySubject b, which
 * stores and replays them to subscribers. A caller that finds another emission in progress turns
 * its signal into a NotificationLite entry in queue instead of calling b. The thread holding
 * emitting drains queue through r, and test hands each entry to b. Subscribing and the state
 * queries forward straight to b.
 */
package com.renvivel.thirdparty.io.reactivex.subjects;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.subjects.ReplaySubject;
import io.reactivex.subjects.Subject;

final class a_2<T> extends Subject<T> implements
		AppendOnlyLinkedArrayList.NonThrowingPredicate<Object> {

	public boolean emitting;
	// protected by this
	public AppendOnlyLinkedArrayList queue;

	/**
	 * Set once under the lock by onComplete or onError; volatile so the unlocked fast-path reads
	 * see it.
	 */
	public volatile boolean done;

	/**
	 * Target of every forwarded signal and subscription; it must be assigned before subscribers or
	 * signals arrive, or those calls throw NullPointerException.
	 */
	public ReplaySubject b;

	@Override
	public final void onSubscribe(Disposable d) {
		boolean dispose = true;

		// Double-checked: the unlocked read skips the lock once terminated, and the locked read
		// decides; a subscription arriving after termination is disposed rather than forwarded.
		if (!done) {
			synchronized (this) {
				if (!done) {
					if (emitting) {
						AppendOnlyLinkedArrayList q = queue;
						if (q == null) {
							q = new AppendOnlyLinkedArrayList(4);
							queue = q;
						}
						q.add(NotificationLite.disposable(d));
						return;
					}
					emitting = true;
					dispose = false;
				}
			}
		}

		if (dispose) {
			d.dispose();
		} else {
			b.onSubscribe(d);

			// Delivers signals other threads queued while b.onSubscribe ran.
			r();
		}
	}

	@Override
	public final void subscribeActual(Observer observer) {
		b.subscribe(observer);
	}

	@Override
	public final boolean hasObservers() {
		return b.hasObservers();
	}

	@Override
	public final boolean hasThrowable() {
		return b.hasThrowable();
	}

	@Override
	public final boolean hasComplete() {
		return b.hasComplete();
	}

	@Override
	public final Throwable getThrowable() {
		return b.getThrowable();
	}

	@Override
	public final void onComplete() {
		if (done) {
			return;
		}
		synchronized (this) {
			if (done) {
				return;
			}

			done = true;

			if (emitting) {
				AppendOnlyLinkedArrayList q = queue;
				if (q == null) {
					q = new AppendOnlyLinkedArrayList(4);
					queue = q;
				}
				q.add(NotificationLite.complete());
				return;
			}
			emitting = true;
		}

		// emitting was false, so queue is empty, and later signals are dropped by done, so no
		// drain follows.
		b.onComplete();
	}

	@Override
	public final void onError(final Throwable e) {
		if (done) {
			RxJavaPlugins.onError(e);
			return;
		}
		boolean report = false;

		synchronized (this) {
			if (done) {
				report = true;
			} else {
				done = true;

				if (emitting) {
					AppendOnlyLinkedArrayList q = queue;
					if (q == null) {
						q = new AppendOnlyLinkedArrayList(4);
						queue = q;
					}
					// the error replaces the first queued item
					q.setFirst(NotificationLite.error(e));
					return;
				}
				emitting = true;
			}
		}

		if (report) {
			RxJavaPlugins.onError(e);
			return;
		}
		b.onError(e);
	}

	@Override
	public final void onNext(final Object t) {
		if (done) {
			return;
		}
		synchronized (this) {
			if (done) {
				return;
			}

			if (emitting) {
				AppendOnlyLinkedArrayList q = queue;
				if (q == null) {
					q = new AppendOnlyLinkedArrayList(4);
					queue = q;
				}
				q.add(NotificationLite.next(t));
				return;
			}
			emitting = true;
		}

		b.onNext(t);
		r();
	}

	public final void r() {

		for (;;) {
			AppendOnlyLinkedArrayList q;

			// Taking the queue and clearing emitting happen under the lock enqueuers use, so no
			// entry can be added after the drain decides to stop.
			synchronized (this) {
				q = queue;
				if (q == null) {
					emitting = false;
					return;
				}
				queue = null;
			}

			// each queued item is replayed in order; a true result ends this batch
			q.forEachWhile(this);
		}
	}

	@Override
	public final boolean test(Object t) {
		// acceptFull calls the matching method on b and returns true for complete or error
		// entries.
		return NotificationLite.acceptFull(t, b);
	}

	public a_2() {}
}
