/*
 * Holds a Pandora queue source: the base item fields plus proxy, login, station and search-flag
 * strings, all of them filled by PandoraSaxHandler.
 */
package com.android.wiimu.model.cling_callback.playqueue.browsequeue.pandora;

import com.android.wiimu.model.cling_callback.playqueue.browsequeue.SourceItemBase;

public class SourceItemPandora extends SourceItemBase
{	
	public String httpProxy="";
	public String loginUsername="";
	public String loginPassword="";
	/**
	 * stationId and markSearch default to "0", so a queue without those elements reads as station
	 * "0" and as no mark search.
	 */
	public String stationId="0";
	public String markSearch="0";
	
	public SourceItemPandora()
	{
		super();
	}

	/**
	 * Returns true only when the trimmed markSearch equals "1". A null value, "0" or any other
	 * text gives false.
	 */
	public boolean isMarkSearch() 
	{
		if(markSearch==null) return false;
		if(markSearch.trim().equals("1"))
			return true;
		else
			return false;
	}
	
	@Override
	public String toString()
	{
		// Prints loginPassword as plain text and leaves out PicUrl.
		return "SourceItemPandora [Name=" + Name + ", Source=" + Source+ ", SearchUrl=" + SearchUrl+ ", Quality=" + Quality 
			   + ", UpdateTime=" + UpdateTime + ", LastPlayIndex=" + LastPlayIndex 
			   + ", TrackNumber=" + TrackNumber+ ", Http_proxy=" + httpProxy
			   + ", Login_username=" + loginUsername + ", Login_password=" + loginPassword 
			   + ", StationID=" + stationId+ ", MarkSearch=" + markSearch + "]";
	}
}
