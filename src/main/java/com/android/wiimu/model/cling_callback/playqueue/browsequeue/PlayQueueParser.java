/*
 * Base SAX handler for one list entry: subclasses parse xmlText in parse2 and fill result from
 * their callbacks.
 */
package com.android.wiimu.model.cling_callback.playqueue.browsequeue;

import org.xml.sax.helpers.DefaultHandler;

public abstract class PlayQueueParser extends DefaultHandler{

	protected String xmlText;
	protected SourceItemBase result = null;

	public abstract SourceItemBase parse2();
	
	public PlayQueueParser(String xmlText){
		this.xmlText = xmlText;
	}

}
