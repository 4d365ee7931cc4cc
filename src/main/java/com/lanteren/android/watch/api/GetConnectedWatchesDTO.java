/*
 * Holds a list of Watch records together with a done flag and a total size.
 */
package com.lanteren.android.watch.api;

import com.lanteren.android.watch.Watch;

import java.util.ArrayList;

public class GetConnectedWatchesDTO {

	public boolean done;
	public int totalSize;
	public ArrayList<Watch> records;
	
}
