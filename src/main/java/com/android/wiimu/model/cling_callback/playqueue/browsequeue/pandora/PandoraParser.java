/*
 * Turns a Pandora queue string into a SourceItemPandora by running PandoraSaxHandler.parse2 and
 * casting the result, which that handler's constructor creates as a SourceItemPandora.
 */
package com.android.wiimu.model.cling_callback.playqueue.browsequeue.pandora;

public class PandoraParser {
	public static SourceItemPandora parse(String queueString)
	{
		PandoraSaxHandler handler=new PandoraSaxHandler(queueString);		
		SourceItemPandora result=(SourceItemPandora)handler.parse2();
		return result;
	}
}
