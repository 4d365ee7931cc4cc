/*
 * Empty generic interface with one type parameter and no methods.
 */
package com.renvivel.thirdparty.org.reactivestreams;

public interface a_2<T> {
}
