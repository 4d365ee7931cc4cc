package com.android.wiimu.model.cling_callback.playqueue.actionqueue;

/**
 * A queue item of an iHeartRadio list fragment, with the fields IHeartRadioQueueParser fills.
 */
public class PlayQueueItem extends VolumeQueueItem {

	public String loginUsername = "";
	public String stationId = "";
	public String groupName = "";
	public String autoGenerate = "";
	public String stationLimit = "";
	public String markSearch = "";
	public String realIndex = "";
	public String switchPageMode = "";

}
