/*
 * Handle with two methods: request a count of items, or cancel.
 */
package com.renvivel.thirdparty.org.reactivestreams;

public interface Subscription {
	public void request(long n);

	public void cancel();
}
