/*
 * Turns a local music list into PlayList XML split into three windows around the chosen index. The
 * play window holds the current track and the one after it. Up to about 100 more tracks are shared
 * between a head window before it and a tail window after it. Each window is serialized separately
 * by createXml with the same list name and source.
 */
package com.zentalia.medialib;

import com.zentalia.lpmdpkit.LPPlaySourceType;
import com.zentalia.lpmdpkit.LPStreamServiceProtocol;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMediaData;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.LPXmlUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;

/**
 * <p> 音乐媒体库协议</p>
 **/

public class LPMSLibraryProtocol implements LPStreamServiceProtocol {

    /**
     * Track tags are numbered from 1 within the given sublist, and TrackNumber is the sublist
     * size, not the full list size.
     */
    private String createXml(List<LPPlayItem> datas, String listName) {
        StringBuilder builder = new StringBuilder();
        builder.append("<?xml version=\"1.0\" ?><PlayList><ListName>");
        builder.append(LPXmlUtil.Encode(LPXmlUtil.getCommonStr(listName)));
        builder.append("</ListName><ListInfo><Radio>0</Radio><Quality>0</Quality>");
        builder.append("<SourceName>" + LPPlaySourceType.LP_LOCALMUSIC + "</SourceName>");
        builder.append("<TrackNumber>" + datas.size() + "</TrackNumber>");
        builder.append("<SearchUrl></SearchUrl>");
        builder.append("</ListInfo><Tracks>");
        for (int i = 0; i < datas.size(); i++) {
            LPPlayItem item = datas.get(i);
            builder.append("<Track" + (i + 1) + ">");
            builder.append("<URL>");
            builder.append(LPXmlUtil.Encode(item.getTrackUrl()));
            builder.append("</URL>");
            builder.append("<Source>");
            builder.append(LPPlaySourceType.LP_LOCALMUSIC);
            builder.append("</Source>");
            String encodeStr = "";
            try {
                encodeStr = URLEncoder.encode(item.getTrackName(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
            String testString = "http://so.ard.iyyin.com/s/song_with_out?q=" + encodeStr + " &size=50&page=1";
            testString = testString.replaceAll(" ", "%20");
            builder.append("<Key>");
            builder.append(LPXmlUtil.Encode(testString));
            builder.append("</Key>");
            builder.append("<Id>");
            builder.append(item.getTrackId());
            builder.append("</Id>");
            builder.append("<Metadata>");

            try {
                // A failed conversion leaves the Metadata element empty instead of aborting the
                // list.
                builder.append(LPXmlUtil.convert2Xml(item));
            } catch (Exception e) {
                e.printStackTrace();
                builder.append("");
            }

            builder.append("</Metadata>");


            builder.append("</Track" + (i + 1) + ">");
        }

        builder.append("</Tracks></PlayList>");
        return builder.toString();
    }


    @Override
    public String getSource() {
        return LPPlaySourceType.LP_LOCALMUSIC;
    }

    @Override
    public LPPlayMediaData playXMLForMusicList(LPPlayMusicList oldDatas) {
        if (oldDatas == null || oldDatas.getList() == null || oldDatas.getList().isEmpty() || oldDatas.getHeader() == null) {
            return null;
        }
        String listName = oldDatas.getHeader().getHeadTitle();
        List<LPPlayItem> datas = oldDatas.getList();
        int playIndex = oldDatas.getIndex();
        LPPlayMediaData playData = new LPPlayMediaData();
        playData.setMediaSource(LPPlaySourceType.LP_LOCALMUSIC);
        // The play XML begins at playIndex, so the current track is always Track1 within it.
        playData.setPlayIndex(1);
        // tail counts tracks after the play pair. With size 200 and index 10 it is 188; it floors
        // at 0 near the end of the list.
        int tail = datas.size() - playIndex - 2;
        if (tail < 0) {
            tail = 0;
        }
        int tailEnd = datas.size();
        int headEnd = playIndex;
        int headStart = 0;
        // With a short tail, the head takes the spare room. For size 60 and index 40, tail is 18
        // and headStart = 40 - 82 floors at 0, so the head is items 0 to 39 and the tail items 42
        // to 59.
        if (tail < 50) {
            tailEnd = datas.size();
            headStart = playIndex - (100 - tail);
            if (headStart < 0) {
                headStart = 0;
            }
        } else {
            if (playIndex < 50) {
                headStart = 0;
                // This sums to 102 whatever playIndex is. For size 200 and index 10, the head is
                // items 0 to 9 and the tail items 12 to 101, giving 100 tracks outside the play
                // pair.
                tailEnd = playIndex + (100 - playIndex) + 2;
                if (tailEnd > datas.size()) {
                    tailEnd = datas.size();
                }
            } else {
                // Here the tail has at least 50 tracks, so playIndex + 52 never passes the list
                // size, and 50 tracks sit on each side.
                headStart = playIndex - 50;
                tailEnd = playIndex + 50 + 2;
            }
        }
        String headXML = "";
        String tailXML = "";
        // At index 0 there is nothing before the current track, so the head stays an empty string.
        if (headEnd > 0) {
            headXML = createXml(datas.subList(headStart, headEnd), listName);
        }
        if (playIndex < datas.size() - 2) {
            tailXML = createXml(datas.subList(playIndex + 2, tailEnd), listName);
        }
        {
            int playEnd = playIndex + 2;
            // When the current track is last, the play window holds only that track.
            if (playEnd > datas.size()) {
                playEnd = datas.size();
            }
            String playXML = createXml(datas.subList(playIndex, playEnd), listName);
            playData.setPlayData(playXML);//播放数据
        }

        // Head and tail are each one XML string in a one-element list, even when the string is
        // empty.
        playData.setTailData(Collections.singletonList(tailXML));//后播放数据
        playData.setHeadData(Collections.singletonList(headXML));//前播放数据
        playData.setQueueName(LPXmlUtil.getCommonStr(listName));
        return playData;
    }
}
