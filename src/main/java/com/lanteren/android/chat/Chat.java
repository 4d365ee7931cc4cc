/*
 * Holds the chat settings that Jackson maps from JSON; LVChatActivity reads the sid, the language
 * and the offline title and message from it.
 */
package com.lanteren.android.chat;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties
public class Chat {

	@JsonProperty("alloffline_message")
	private String mAllOffLineMessage;

	@JsonProperty("alloffline_title")
	private String mAllOffLineTitle;

	@JsonProperty("call_to_action")
	private String mCallToAction;
	
	@JsonProperty("lang")
	private String lang;

	@JsonProperty("sid")
	private String mSid;

	/**
	 * Set only through setOpeningTimes, so it stays null when the JSON has no opening_times key.
	 */
	private List<ArrayList<Integer>> openingTimes;

	@SuppressWarnings("unchecked")
	@JsonProperty("opening_times")
	public void setOpeningTimes(Object openingTimes) {
		this.openingTimes = (List<ArrayList<Integer>>) openingTimes;
	}
	
	public String getSid() {
		return mSid;
	}

	public String getAllOfflineMessage() {
		return mAllOffLineMessage;
	}

	public String getAllOfflineTitle() {
		return mAllOffLineTitle;
	}

	public String getCallToAction() {
		return mCallToAction;
	}
	
	public List<ArrayList<Integer>> getOpeningTimes(){
		return openingTimes;
	}

	public String getLang() {
		return lang;
	}
}
