/*
 * SourceItemBase plus a volume string that reads "0" until set.
 */
package com.android.wiimu.model.cling_callback.playqueue.actionqueue;

import com.android.wiimu.model.cling_callback.playqueue.browsequeue.SourceItemBase;

public class VolumeQueueItem extends SourceItemBase {
	
	public String volume 	= "0";
	
}
