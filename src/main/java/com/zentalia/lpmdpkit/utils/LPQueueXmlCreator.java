/*
 * Serialises an LPPlayMusicList into a PlayList XML document. createXml4SingleSourceQueue writes
 * the header fields into a ListInfo block, and when there are tracks, getTracks adds a Tracks
 * block with one numbered element per track. All output goes into a single StringBuffer in call
 * order, so the order of calls is the element order. Each track's metadata comes from
 * LPXmlUtil.getMetadata with the header's creator.
 */
package com.zentalia.lpmdpkit.utils;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.List;

public class LPQueueXmlCreator {
    private static final String TAG = "LPQueueXmlCreator";

    private static void appendContextQueue(StringBuffer sb, String key) {
        sb.append(key);
    }


    /*
     * Create meta data xml.
     */
    private static String convert2Xml(String creator, LPPlayItem item) {
        return LPXmlUtil.getMetadata(creator, item);
    }

    /*
     * Create the queue xml of single source.
     */
    public static String createXml4SingleSourceQueue(LPPlayMusicList lpPlayMusicList) {
        // Returns an empty string for a null list or a list without a header. A null track list is
        // allowed and gives TrackNumber 0 with no Tracks block.
        if (lpPlayMusicList == null) return "";
        LPPlayHeader lpPlayHeader = lpPlayMusicList.getHeader();
        List<LPPlayItem> lpPlayItems = lpPlayMusicList.getList();
        LPAccount lpAccount = lpPlayMusicList.getAccount();
        if (lpPlayHeader == null) return "";
        StringBuffer contextQueue = new StringBuffer();
        appendContextQueue(contextQueue, "<?xml version=\"1.0\" ?>");
        appendContextQueue(contextQueue, "<PlayList>");
        appendContextQueue(contextQueue, "<ListName>"
                + LPXmlUtil.Encode(LPXmlUtil.getCommonStr(lpPlayHeader.getHeadTitle()))
                + "</ListName>");
        appendContextQueue(contextQueue, "<ListInfo>");

        // Radio is 1 only when the media type equals STATION-NETWORK exactly; otherwise it is 0.
        appendContextQueue(contextQueue, "<Radio>"
                + ("STATION-NETWORK".equals(lpPlayHeader.getMediaType()) ? 1 : 0)
                + "</Radio>");
        int nTrackNumber = lpPlayItems == null ? 0 : lpPlayItems.size();
        String searchURL = lpPlayHeader.getSearchUrl();
        appendContextQueue(contextQueue, "<SourceName>"
                + LPXmlUtil.Encode(LPXmlUtil.getCommonStr(lpPlayHeader.getMediaSource()))
                + "</SourceName>");
        appendContextQueue(contextQueue, "<SearchUrl>"
                + LPXmlUtil.Encode(LPXmlUtil.getCommonStr(searchURL))
                + "</SearchUrl>");
        appendContextQueue(contextQueue, "<TrackNumber>"
                + nTrackNumber
                + "</TrackNumber>");

        String qualtiy = lpPlayHeader.getQuality();
        // A non-empty quality that LPMSUtil.isNumber rejects is written unencoded as
        // requestQuality. Any other value goes into Quality, with empty mapped to 0: a null
        // quality gives <Quality>0</Quality>, and 2 gives <Quality>2</Quality> when isNumber
        // accepts it.
        if (!TextUtils.isEmpty(qualtiy)
                && !LPMSUtil.isNumber(qualtiy)) {
            appendContextQueue(contextQueue, "<requestQuality>"
                    + qualtiy
                    + "</requestQuality>");
        } else {
            appendContextQueue(contextQueue,
                    "<Quality>"
                            + (TextUtils.isEmpty(qualtiy) ? "0" : lpPlayHeader.getQuality())
                            + "</Quality>");
        }

        // Login_username is written only when an account exists and its source is not Prime,
        // compared case-insensitively.
        if (lpAccount != null) {
            if (!"Prime".equalsIgnoreCase(lpAccount.getSource())) {
                appendContextQueue(contextQueue, "<Login_username>"
                        + LPXmlUtil.Encode(LPXmlUtil.getCommonStr(lpAccount.getUserName()))
                        + "</Login_username>");
            }
        }
        // UpdateTime and SwitchPageMode are always written as 0; LastPlayIndex comes from the
        // list's own index.
        appendContextQueue(contextQueue, "<UpdateTime>"
                + "0"
                + "</UpdateTime>");
        appendContextQueue(contextQueue, "<LastPlayIndex>"
                + lpPlayMusicList.getIndex()
                + "</LastPlayIndex>");

        appendContextQueue(contextQueue, "<SwitchPageMode>"
                + "0"
                + "</SwitchPageMode>");
        appendContextQueue(contextQueue, "<CurrentPage>"
                + lpPlayHeader.getCurrentPage()
                + "</CurrentPage>");
        appendContextQueue(contextQueue, "<TotalPages>"
                + lpPlayHeader.getTotalPage()
                + "</TotalPages>");
        appendContextQueue(contextQueue, "</ListInfo>");
        if (lpPlayItems != null && lpPlayItems.size() > 0) {
            getTracks(contextQueue, lpPlayMusicList);
        }
        appendContextQueue(contextQueue, "</PlayList>");
        return contextQueue.toString();
    }


    /**
     * Appends a Tracks block to contextQueue and returns that same buffer. Tracks are numbered
     * from 1, so three items give Track1, Track2 and Track3. The creator and source are read once
     * from the header, which the caller has already checked, and the same Source goes into every
     * track.
     */
    private static StringBuffer getTracks(StringBuffer contextQueue, LPPlayMusicList lpPlayMusicList) {
        if (lpPlayMusicList == null)
            return contextQueue;
        List<LPPlayItem> lpPlayItems = lpPlayMusicList.getList();
        String creator = lpPlayMusicList.getHeader().getCreator();
        String source = lpPlayMusicList.getHeader().getMediaSource();
        if (lpPlayItems != null && lpPlayItems.size() > 0) {
            appendContextQueue(contextQueue, "<Tracks>");
            for (int i = 0; i < lpPlayItems.size(); i++) {
                LPPlayItem item = lpPlayItems.get(i);
                // Each track's body is built in its own buffer and appended whole after the
                // opening tag.
                StringBuffer track = new StringBuffer();
                int num = i + 1;
                appendContextQueue(contextQueue, "<Track" + num + ">");

                track.append("<URL>")
                        .append(LPXmlUtil.Encode(LPXmlUtil.getCommonStr(item.getTrackUrl())))
                        .append("</URL>");
                track.append("<Metadata>");
                // An exception from metadata creation leaves an empty Metadata element, so the
                // rest of the tracks are still written.
                try {
                    track.append(convert2Xml(creator, item));
                } catch (Exception e) {
                    e.printStackTrace();
                    track.append("");
                }
                track.append("</Metadata>");
                // The track id is written as is, while URL and Source go through getCommonStr and
                // Encode.
                track.append("<Id>").append(item.getTrackId()).append("</Id>");

                track.append("<Source>").append(LPXmlUtil.Encode(LPXmlUtil.getCommonStr(source))).append("</Source>");

                appendContextQueue(contextQueue, track.toString());

                appendContextQueue(contextQueue, "</Track" + num + ">");
            }
            appendContextQueue(contextQueue, "</Tracks>");
        }
        return contextQueue;
    }
}
