/*
 * Callbacks for the application entering background or foreground.
 */
package com.fenbenor.pritatix.appstate;

interface AppStateCheckerListener {

	void onApplicationDidEnterBackground();

	void onApplicationDidEnterForeground();

}
