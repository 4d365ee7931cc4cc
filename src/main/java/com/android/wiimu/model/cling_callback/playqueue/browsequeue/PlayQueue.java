/*
 * Holds what PlayListParser.parse produces: the total-queue text, the current list name and the
 * parsed source items, with lookups over those items.
 */
package com.android.wiimu.model.cling_callback.playqueue.browsequeue;

import java.util.ArrayList;
import java.util.List;

public class PlayQueue{
	public String totalQueue = ""; 
	public  String currentPlayListName= "";
	public List<SourceItemBase> items = new ArrayList<SourceItemBase>();
	
	/**
	 * 
	 * @param source
	 * @return the items whose Source equals the given source, empty if none
	 */
	public List<SourceItemBase> filterBySource(String source){
		List<SourceItemBase> v = new ArrayList<SourceItemBase>();
		for(SourceItemBase b :items){
			if(b.Source !=null && b.Source.equals(source)){
				v.add(b);
			}
		}
		return v;
	}
	
	/**
	 * Returns the first item whose Name, not Source, is Pandora, or null when there is none.
	 */
	public SourceItemBase findPandora(){
		SourceItemBase b = null;
		for(SourceItemBase i:items){
			if(i.Name !=null && i.Name.equals("Pandora")){
				return i;
			}
		}
		return b;
	}
	
}
