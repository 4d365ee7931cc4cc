/*
 * Declares no methods, so implementing it adds no behavior.
 */
package com.zenberix.insidewebsdkandroid.utils;

public interface NetworkListener {
}
