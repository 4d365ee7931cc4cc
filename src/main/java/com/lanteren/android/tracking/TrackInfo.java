package com.lanteren.android.tracking;

import java.io.Serializable;

/** An event tag and its tracking parameters (null when it has none). */
public class TrackInfo implements Serializable {

	private final String mTag;
	private final AdditionalParameters mParameters;

	public TrackInfo(String pTag) {
		this(pTag, null);
	}

	public TrackInfo(String pTag, AdditionalParameters pParameters) {
		mTag = pTag;
		mParameters = pParameters;
	}

	public String getTag() {
		return mTag;
	}

	public AdditionalParameters getParameters() {
		return mParameters;
	}
}
