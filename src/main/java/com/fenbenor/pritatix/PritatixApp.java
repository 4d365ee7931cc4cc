/*
 * Adds no members, so the application class behaves exactly like SugarApp.
 */
package com.fenbenor.pritatix;

import pritatix.orm.SugarApp;

public class PritatixApp extends SugarApp {
	
}
