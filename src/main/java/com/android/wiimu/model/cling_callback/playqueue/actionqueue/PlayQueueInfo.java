/*
 * Holds a parsed play queue: the TotalQueue text, a playlist name field and the list items.
 */
package com.android.wiimu.model.cling_callback.playqueue.actionqueue;

import com.android.wiimu.model.cling_callback.playqueue.browsequeue.SourceItemBase;

import java.util.ArrayList;
import java.util.List;

public class PlayQueueInfo {

	
	public String totalQueue="";
	public String currentPlayListName="";
	public List<SourceItemBase> items;
	
	public PlayQueueInfo()
	{
		items = new ArrayList<SourceItemBase>();
	}
	
	/**
	 * Case-sensitive match on Source; items with a null Source are skipped, and a new list is
	 * returned, empty if none match.
	 */
	public List<SourceItemBase> filterBySource(String source) {

		List<SourceItemBase> filterItems = new ArrayList<SourceItemBase>();
		for (SourceItemBase sourceIntemBase : items) {
			if (sourceIntemBase.Source!=null && sourceIntemBase.Source.equals(source)) {
				filterItems.add(sourceIntemBase);
			}
		}

		return filterItems;

	}
	
	
}
