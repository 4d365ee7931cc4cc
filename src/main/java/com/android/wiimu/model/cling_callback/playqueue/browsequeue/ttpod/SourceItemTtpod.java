/*
 * Adds no fields of its own; TtpodSaxHandler fills only the inherited SourceItemBase fields.
 */
package com.android.wiimu.model.cling_callback.playqueue.browsequeue.ttpod;

import com.android.wiimu.model.cling_callback.playqueue.browsequeue.SourceItemBase;

public class SourceItemTtpod extends SourceItemBase
{
	public SourceItemTtpod()
	{
		super();
	}
}
