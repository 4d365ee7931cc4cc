/*
 * Settings a logger can query: classes and packages to mute, and a level held as a byte.
 */
package com.fenbenor.utils.log;

import java.util.HashSet;

public interface LogConfig {

	public HashSet<Class<?>> getClassesToMute();
	public HashSet<String> getPackagesToMute();
	public byte getLogLevel();
}
