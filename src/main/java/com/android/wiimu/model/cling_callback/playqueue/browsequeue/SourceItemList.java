/*
 * A source item that also carries a list of AlbumInfo entries.
 */
package com.android.wiimu.model.cling_callback.playqueue.browsequeue;

import java.util.ArrayList;
import java.util.List;

import app.album.AlbumInfo;

public class SourceItemList extends SourceItemBase{
	
	public List<AlbumInfo> items = new ArrayList<AlbumInfo>();
	
	
}
