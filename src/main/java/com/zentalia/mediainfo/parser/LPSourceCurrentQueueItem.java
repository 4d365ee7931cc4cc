/*
 * Holds a parsed play queue: the base fields set by LPCurrentQueueController plus its ordered
 * track list.
 */
package com.zentalia.mediainfo.parser;

import com.android.wiimu.model.cling_callback.playqueue.browsequeue.SourceItemBase;
import com.zentalia.mediainfo.LPMediaInfo;

import java.util.ArrayList;
import java.util.List;

public class LPSourceCurrentQueueItem extends SourceItemBase {

    public List<LPMediaInfo> tracksList = new ArrayList<>();

}
