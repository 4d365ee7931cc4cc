/*
 * Singleton entry point that converts alarm, preset and play-list objects into JSON payloads for a
 * device, and parses device XML back into those objects. The alarm methods each build an
 * LPAlarmData from two XML strings, a backup queue and a key mapping, then serialize it with
 * GsonCore. The preset methods build an LPPresetData around a key mapping from LPPresetUtil.
 * Playback goes through the protocols registered with addStreamServiceProtocol, so a protocol must
 * be registered before playMusicSingleSource can return data for its source. That protocol list is
 * the only state kept between calls.
 */
package com.zentalia.lpmdpkit;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPAlarmData;
import com.zentalia.lpmdpkit.bean.LPAlarmList;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayMediaData;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.bean.LPPresetData;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmdpkit.utils.LPBackupQueueConstants;
import com.zentalia.lpmdpkit.utils.LPLogUtil;
import com.zentalia.lpmdpkit.utils.LPPresetUtil;
import com.zentalia.lpmdpkit.utils.LPQueueXmlCreator;
import com.zentalia.lpmdpkit.utils.LPXmlUtil;
import com.zentalia.lpmdpkit.utils.LpAlarmUtil;

import java.util.ArrayList;
import java.util.List;

public class LPMDPKitManager {

    private static final String TAG = "LPMDPKit";

    /**
     * Volatile lets double-checked locking publish a fully constructed instance; the second null
     * check inside the lock stops two threads that both saw null from each creating one.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile LPMDPKitManager mInstance = null;

    private List<LPStreamServiceProtocol> protocols = new ArrayList<>();

    public static LPMDPKitManager getInstance() {
        if (mInstance == null) {
            synchronized (LPMDPKitManager.class) {
                if (mInstance == null) {
                    mInstance = new LPMDPKitManager();
                }
            }
        }

        return mInstance;
    }

    /**
     * 根据LPAlarmList获取键值映射
     */
    public String addAlarmWithAlarmList(LPAlarmList list) {
        if (list == null) {
            return "";
        }
        LPAlarmData data = new LPAlarmData();
        String backUpQueue = "";
        // A PlayKeyMap alarm sends an empty backup queue; every other type, including a null type,
        // gets a single-source queue XML.
        if (!"PlayKeyMap".equalsIgnoreCase(list.getType())) {
            backUpQueue = LPQueueXmlCreator.createXml4SingleSourceQueue(list);
        }
        String keyMapping = LpAlarmUtil.getAlarmXml(list);

        data.setBackupQueue(backUpQueue);
        data.setKeyMapping(keyMapping);
        return GsonCore.toJson(data);
    }

    public void addStreamServiceProtocol(LPStreamServiceProtocol protocol) {
        // Duplicates are detected with equals, so registering the same protocol twice leaves one
        // entry and keeps the original order.
        if (protocols.contains(protocol)) {
            return;
        }
        protocols.add(protocol);
    }

    public String deletePresetDataWithIndex(int index, List<LPPlayMusicList> list) {
        if (list == null || index < 0) {
            return "";
        }

        LPLogUtil.i(TAG, "deletePresetDataWithIndex" + index);

        LPPresetData data = new LPPresetData();
        // The key mapping is built from a list that carries only the index, with no account,
        // header or items, in place of the preset at that slot.
        String keymapping = LPPresetUtil.getKeyMapping(list, new LPPlayMusicList(index));
        LPLogUtil.i(TAG, "keymapping = " + keymapping);
        data.setKeyMapping(keymapping);
        data.setIndex(String.valueOf(index));
        return GsonCore.toJson(data);
    }

    /**
     * 根据LPAlarmList获取键值映射
     */
    public String editAlarmWithAlarmList(LPAlarmList list) {

        if (list == null) {
            return "";
        }

        LPAlarmData data = new LPAlarmData();
        String backUpQueue = "";
        if (!"PlayKeyMap".equalsIgnoreCase(list.getType())) {
            backUpQueue = LPQueueXmlCreator.createXml4SingleSourceQueue(list);
        }

        String keyMapping = LpAlarmUtil.getAlarmXml(list);

        data.setBackupQueue(backUpQueue);
        data.setKeyMapping(keyMapping);

        LPPlayHeader header = list.getHeader();
        //设置queueName
        if (header != null && header.getHeadTitle() != null && !TextUtils.isEmpty(header.getHeadTitle().trim())) {
            data.setQueueName(header.getHeadTitle().trim());
        } else {
            data.setQueueName(list.getContext());
        }
        return GsonCore.toJson(data);
    }


    /**
     * 根据字符串转化成闹钟对象
     */
    public List<LPAlarmList> getAlarmWithString(String xml) {
        if (TextUtils.isEmpty(xml)) {
            return null;
        }
        return LpAlarmUtil.parse(xml);
    }

    /**
     * 根据字符串转化为LinkplaySDK内部交互对象
     */
    public LPPlayMusicList getBrowseListWithString(String xml) {
        // No empty check here, so null or empty input goes straight to the converter.
        return LPXmlUtil.convert2CurrentQueueItem(xml);
    }


    /**
     * 根据字符串转化预设音乐列表
     */
    public List<LPPlayMusicList> getPresetListDataWithNumber(int number, String presetXml) {
        if (number <= 0) {
            return null;
        }

        // The first parsed entry is always skipped; result slots start at the second entry.
        List<LPPlayMusicList> list = LPPresetUtil.parse(presetXml);
        List<LPPlayMusicList> result = new ArrayList<>();
        // addCount is the number of empty placeholders still needed. With number 6 and 4 parsed
        // entries it is 6 - 3 = 3, giving 3 real entries and 3 empty ones. With 10 parsed entries
        // it is -3, giving entries 1 to 6.
        int addCount = number;
        if (list != null && list.size() > 0) {
            addCount -= (list.size() - 1);
        }

        if (addCount <= 0) {
            // Only reached when the list is non-null, since a null list leaves addCount equal to
            // the positive number. The returned subList is a view backed by the parsed list.
            result = list.subList(1, number + 1);
        } else {
            if (list != null && list.size() > 0) {
                result.addAll(list.subList(1, list.size()));
            }
            for (int i = 0; i < addCount; i++) {
                result.add(new LPPlayMusicList());
            }
        }

        LPLogUtil.e(TAG, "get preset list = " + GsonCore.toJson(result));
        return result;
    }

    /**
     * 根据字符串转换成USB播放列表
     */
    public LPPlayMusicList getUSBPlaylistWithString(String xml) {
        return LPXmlUtil.convert2CurrentQueueItem(xml);
    }


    /**
     * 获取单一音源的播放数据
     */
    @SuppressLint("DefaultLocale")
    public LPPlayMediaData playMusicSingleSource(LPPlayMusicList list) {
        if (list == null || list.getAccount() == null) {
            return null;
        }

        for (LPStreamServiceProtocol protocol : protocols) {
            // The first registered protocol whose source equals the account source wins; null is
            // returned when none matches.
            if (protocol.getSource().equals(list.getAccount().getSource())) {
                return protocol.playXMLForMusicList(list);
            }
        }

        return null;
    }

    /**
     * 是否开启闹钟
     */
    public String setAlarmStatusWithOpen(boolean isOpen, LPAlarmList list) {
        if (list == null) {
            return "";
        }
        LPAlarmData data = new LPAlarmData();
        String backUpQueue = "";
        // The caller's list is changed in place before the XML is built, so both XMLs carry the
        // new enabled state, and the caller keeps it afterwards.
        list.setEnable(isOpen);
        if (!"PlayKeyMap".equalsIgnoreCase(list.getType())) {
            backUpQueue = LPQueueXmlCreator.createXml4SingleSourceQueue(list);
        }

        String keyMapping = LpAlarmUtil.getAlarmXml(list);

        data.setBackupQueue(backUpQueue);
        data.setKeyMapping(keyMapping);
        return GsonCore.toJson(data);
    }

    public String updatePresetDataWithPlayMusicList(LPPlayMusicList list, List<LPPlayMusicList> presetList) {
        if (list == null) {
            return "";
        }
        LPPlayHeader header = list.getHeader();

        LPPresetData data = new LPPresetData();
        String backupQueue = "";
        String keymapping = LPPresetUtil.getKeyMapping(presetList, list);

        // Only radio and song-list media types get a backup queue; other types keep "". A missing
        // header or media type also keeps "".
        if (header != null && "RADIO-NETWORK".equals(header.getMediaType())) {
            backupQueue = LPBackupQueueConstants.getBackupQueueContextForRadio(list);
        } else if (header != null && "SONGLIST-NETWORK".equals(header.getMediaType())) {
            backupQueue = LPBackupQueueConstants.getBackupQueueContextRhapsody(list);
        }

        data.setKeyMapping(keymapping);
        data.setBackupQueue(backupQueue);
        // The payload index comes from the list itself, not from its position in presetList.
        data.setIndex(String.valueOf(list.getIndex()));

        LPLogUtil.d(TAG, "preset backupQueue = " + backupQueue);
        LPLogUtil.d(TAG, "preset keymapping = " + keymapping);

        return GsonCore.toJson(data);
    }


}
