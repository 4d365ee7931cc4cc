/*
 * Serializable record for one play-queue source, whose string fields start as empty strings rather
 * than null.
 */
package com.android.wiimu.model.cling_callback.playqueue.browsequeue;

import java.io.Serializable;

public class SourceItemBase implements Serializable {
	public String Name = "";
	public String Source ="";
	public String SearchUrl="";
	public String PicUrl="";
	public String Quality="";
	public String UpdateTime="";
	public String LastPlayIndex ="";
	public String TrackNumber ="";
	
	public boolean isRadio = false;
	public boolean hasMedia = true;
	
	public String SrcParent ="";
	public int CurrentPage = 1;
	public int TotalPages = 1;
	
	public int toneid = 1;
	public String PresetName="";
	public String PresetKey="0";
	public String PressType="0";
	/**
	 * Resets the given item b, not this one, and only its first ten fields; SrcParent, the paging
	 * ints, toneid and the preset fields keep their values.
	 */
	public void clear(SourceItemBase b){
		b.Name = "";
		b.Source ="";
		b.SearchUrl="";
		b.PicUrl="";
		b.Quality="";
		b.UpdateTime="";
		b.LastPlayIndex ="";
		b.TrackNumber ="";
		b.isRadio = false;
		b.hasMedia = true;
	}
	@Override
	public String toString() {
		// Prints only the eight descriptive strings; the flags, paging and preset fields are left
		// out.
		return "SourceItemBase [Name=" + Name + ", Source=" + Source
				+ ", SearchUrl=" + SearchUrl + ", PicUrl=" + PicUrl
				+ ", Quality=" + Quality + ", UpdateTime=" + UpdateTime
				+ ", LastPlayIndex=" + LastPlayIndex + ", TrackNumber="
				+ TrackNumber + "]";
	}

}
