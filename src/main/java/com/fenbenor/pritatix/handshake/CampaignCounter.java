/*
 * Per-campaign display counter stored as a record: build gives it the campaign id as its record id
 * and holds the display count next to the allowed maximum, which HandShake sets to -1 for
 * unlimited.
 */
package com.fenbenor.pritatix.handshake;

import pritatix.orm.SugarRecord;

public class CampaignCounter extends SugarRecord<CampaignCounter>{

    private int displayCount;
    private int maxDisplay;

    public static CampaignCounter build(long campaignId, int count, int maxDisplay){
        CampaignCounter cc = new CampaignCounter();
        // Using the campaign id as the record id means one counter exists per campaign, and
        // HandShake finds it again by that id.
        cc.id = campaignId;
        cc.setDisplayCount(count);
        cc.setMaxDisplay(maxDisplay);
        return cc;
    }

    public int getDisplayCount() {
        return displayCount;
    }

    public void setDisplayCount(int displayCount) {
        this.displayCount = displayCount;
    }

    public void setMaxDisplay(int maxDisplay) {
        this.maxDisplay = maxDisplay;
    }

    public int getMaxDisplay() {
        return maxDisplay;
    }
}
