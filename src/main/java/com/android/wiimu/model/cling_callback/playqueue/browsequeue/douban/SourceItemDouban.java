/*
 * Holds the settings of one Douban queue source as string fields on top of the base source item,
 * with every field starting at "" or "0". Static getters return the fixed strings "true", "false",
 * "disabled", "collect" and "uncollect". isMarkSearch reads the markSearch flag, and toString
 * prints every field under labels that match the queue XML element names.
 */
package com.android.wiimu.model.cling_callback.playqueue.browsequeue.douban;

import com.android.wiimu.model.cling_callback.playqueue.browsequeue.SourceItemBase;

public class SourceItemDouban extends SourceItemBase
{	
	/**
	 * These constants are private and only reached through the static getters below, so callers
	 * compare against the getters rather than literals.
	 */
	private static String trueValue="true";
	private static String falseValue="false";
	private static String disabledValue="disabled";
	private static String collectValue="collect";
	private static String uncollectValue="uncollect";
	
	/**
	 * The defaults keep every field non-null until a caller assigns one, so toString prints them
	 * and isMarkSearch reaches its trim check.
	 */
	public String loginUsername="";
	public String loginPassword="";
	public String autoGenerate="0";
	public String stationLimit="0";
	public String markSearch="0";
	public String stationId="0";
	public String description="";
	public String groupName="";
	public String collected="";
	public String maxTrackNumber="";
	public String currentPage="0";
	public String totalPages="0";
	public String tracks="0";
	public String icon="";
	public String userId="0";
	public String likeNum="0";
	public String bannedNum="0";
	public String playedNum="0";
	public String proStatus="";
	public String proExpireDate="";

	public static String getUncollectValue() 
	{
		return uncollectValue;
	}

	public static String getCollectValue() 
	{
		return collectValue;
	}

	public static String getDisabledValue() 
	{
		return disabledValue;
	}

	public static String getFalseValue() 
	{
		return falseValue;
	}

	public static String getTrueValue() 
	{
		return trueValue;
	}

	public SourceItemDouban()
	{
		super();
	}

	/**
	 * Returns true only when markSearch, after trimming, is exactly "1": " 1 " gives true, while
	 * "true", "0" and null give false.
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
		// The labels use element-style names such as Login_username and Group_name, and the output
		// includes loginPassword as plain text.
		return "SourceItemDouban [Name=" + Name + ", Source=" + Source+ ", SearchUrl=" + SearchUrl+ ", Quality=" + Quality 
			   + ", UpdateTime=" + UpdateTime + ", LastPlayIndex=" + LastPlayIndex 
			   + ", TrackNumber=" + TrackNumber + ", Login_username=" + loginUsername 
			   + ", Login_password=" + loginPassword + ", StationID=" + stationId+ ", StationLimit=" + stationLimit 
			   + ", AutoGenerate=" + autoGenerate+ ", MarkSearch=" + markSearch + ", icon="+icon + ", userID="+userId+
			   ", likeNum="+likeNum +", bannedNum="+bannedNum +", playedNum="+playedNum +", proStatus="+proStatus +", proExprieDate="+proExpireDate + ", tracks="+tracks + ", Description=" + description 
			   + ", Group_name=" + groupName + ", Collected=" + collected + ", TotalPages=" + totalPages 
			   + ", CurrentPage=" + currentPage + ", MaxTrackNumber=" + maxTrackNumber+ "]";
	}
}
