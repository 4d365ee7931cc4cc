/*
 * Callback interface with four methods: subscription handle, items, error, completion.
 */
package com.renvivel.thirdparty.org.reactivestreams;

public interface Subscriber<T> {
	public void onSubscribe(Subscription s);

	public void onNext(Object t);

	public void onError(Throwable t);

	public void onComplete();
}
