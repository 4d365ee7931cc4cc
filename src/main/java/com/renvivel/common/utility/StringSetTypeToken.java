/*
 * Subclassing keeps the generic Set<String> type at runtime, so Gson can convert JSON to a set of
 * strings.
 */
package com.renvivel.common.utility;

import com.google.gson.reflect.TypeToken;

import java.util.Set;

class StringSetTypeToken extends TypeToken<Set<String>> {
}
