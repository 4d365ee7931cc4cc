package com.lanteren.android.sync;

import java.util.List;

/** A campaign (or book) to synchronise: its id, its priority and the files still to download. */
public class CampaignSyncHolder {
	private final Integer id;
	private final Integer priority;
	private final List<String> files;

	public CampaignSyncHolder(Integer id, Integer priority, List<String> files) {
		this.id = id;
		this.priority = priority;
		this.files = files;
	}

	public Integer getId() {
		return id;
	}

	public Integer getPriority() {
		return priority;
	}

	public List<String> getFiles() {
		return files;
	}
}
