/*
 * Declares callbacks that receive a campaign, with two ints and a modal flag, or a link.
 */
package com.fenbenor.pritatix.campaign;

import com.fenbenor.pritatix.handshake.Link;
import com.fenbenor.pritatix.handshake.TCampaign;

public interface CampaignListener {
	
	public void onNewCampaign(TCampaign campaign, int x, int y, boolean modal);
	
	public void onNewPushLink(Link link);
}
