/*
 * Public background and foreground callbacks, where foreground entry also passes a flag and an
 * int.
 */
package com.fenbenor.pritatix.appstate;

public interface AppStateListener {

	void onApplicationDidEnterForeground(boolean fromLocation, int locationEvent);

	void onApplicationDidEnterBackground();
}
