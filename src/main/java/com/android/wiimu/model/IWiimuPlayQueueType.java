package com.android.wiimu.model;

import com.zentalia.lpmdpkit.utils.PhoneUUIDBuilder;

/**
 * 播放类型标签<p>
 * {@link #ALDI_LIFE_MUSIK} : 奥龙之音 <p>
 * {@link #AmazonMusic} : 亚马逊 <p>
 * {@link #EXTALEXA}  : Alexa音乐消息<p>
 * {@link #EXTDEEZER} : DEEZER <p>
 * {@link #EXTIHeartRadio} : iHeartRadio <p>
 * {@link #EXTQPLAY} : QPLAY <p>
 * {@link #EXTQingtingFM} : 蜻蜓FM <p>
 * {@link #EXTRHAPSODY} :Rhapsody <p>
 * {@link #EXTTIDAL} : Tidal <p>
 * {@link #EXTVTUNER} : VTUNER <p>
 * {@link #ExtCurrentQueue } : 当前播放列表 <p>
 * {@link #ExtCustomListQueue} : 自定义列表 <p>
 * {@link #ExtDoubanRadio} : 豆瓣电台 <p>
 * {@link #ExtDownloadSuffix} : 下载 <p>
 * {@link #ExtFavouriteQueue} : 喜爱的歌单 <p>
 * {@link #ExtHistoryQueue} : 播放历史 <p>
 * {@link #ExtMyFavouriteQueue} : 我的收藏 <p>
 * {@link #ExtPandoraRadio} : Pandora <p>
 * {@link #ExtPreset} : 预设 <p>
 * {@link #ExtRecentlyQueue } : 最近播放 <p>
 * {@link #ExtSpotify} : Spotify <p>
 * {@link #ExtTFCardSuffix} :  T卡 <p>
 * {@link #ExtTTPodSearchSuffix} : ttpod <p>
 * {@link #ExtTianTianDongTingSuffix} :  天天动听 <p>
 * {@link #ExtTianTianMusicSearchSuffix} : 天天动听搜索缓存列表 <p>
 * {@link #ExtTianTianMusicSuffix} :  天天动听 <p>
 * {@link #ExtTianTianMusicSuffixSearch } :  天天动听搜索 <p>
 * {@link #ExtTotalQueue}: 全部 <p>
 * {@link #ExtTuneRadio} :  TuneIn <p>
 * {@link #ExtUSBDiskQueue} : USB硬盘 <p>
 * {@link #ExtUpnpServer} : upnp <p>
 * {@link #ExtXimalaya}: 喜马拉雅 <p>
 * {@link #Kindle} : Kindle <p>
 * {@link #Qobuz} : Qobuz <p>
 * {@link #SAAVN} : SAAVN <p>
 * {@link #SiriusXM} :  SiriusXM <p>
 * {@link #RADIODE}  RADIODE <p>
 */
public interface      IWiimuPlayQueueType {
    /**
     * Marker joined to the names below to form suffix keys; changing it changes every derived key,
     * e.g. ExtDownloadSuffix becomes "_#~download".
     */
    String ExtBaseSuffix = "_#~";
    String ExtDownloadSuffix = ExtBaseSuffix + "download";
    String ExtQingTingSuffix = ExtBaseSuffix + "qingting";
    String ExtSpotifySuffix = ExtBaseSuffix + "spotify";
    String ExtXimalayaSuffix = ExtBaseSuffix + "xmly";
    /**
     * Distinct from ExtTianTianMusicSearchSuffix, which has no "_#~" marker and is built from the
     * Chinese name instead.
     */
    String ExtTianTianMusicSuffixSearch = ExtBaseSuffix + "ttpodsearch";
    String ExtTFCardSuffix = ExtBaseSuffix + "mytfcard";
    String ExtTianTianDongTingSuffix = ExtBaseSuffix + "ttdt";
    /**
     * Has no "_#~" marker, unlike the other suffixes; it is appended directly to ExtLocalPreffix
     * to form ExtLocalQueue.
     */
    String ExtRemoteLocalSuffix = "_RemoteLocal";

    /**Deezer 播放FM
     */
    String EXTDEEZER = "Deezer";
    /** Tidal 播放FM
     */
    String EXTTIDAL = "Tidal";
    /** vTuner 播放FM
     */
    String EXTVTUNER = "vTuner";
    /** RADIODE 播放FM
     */
    String RADIODE = "RadioNet";
    /** Rhapsody 播放FM
     */
    String EXTRHAPSODY = "Rhapsody";
    /** QPLAY 播放FM
     */
    String EXTQPLAY = "QPLAY";
    /** SiriusXM 播放FM
     */
    String SiriusXM = "SIRIUSXM";
    /** Qingtingfm 播放FM
     */
    String EXTQingtingFM = "Qingtingfm";
    /**iHeartRadio 播放FM
     */
    String EXTIHeartRadio = "iHeartRadio";

    /**SAAVN FM
     */
    String SAAVN = "SAAVN";
    /**奥龙之音
     */
    String ALDI_LIFE_MUSIK = "AldiLife";
    /**Qobuz FM
     */
    String Qobuz = "Qobuz";
    /** Ali
     */
    String EXTALI_RPC = "ALI-RPC";
    /** Alexa
     */
    String EXTALEXA = "ALEXA";
    /**DoubanRadio
     */
    String ExtDoubanRadio = "Douban";
    /** Spotify
     */
    String ExtSpotify = "SPOTIFY";
    /** PandoraRadio
     */
    String ExtPandoraRadio = "Pandora";
    /** TuneRadio
     */
    String ExtTuneRadio = "TuneIn";
    /** 当前播放列表
     */
    String ExtCurrentQueue = "CurrentQueue";
    /** Kindle
     */
    String Kindle="Kindle Books";
    /** 全部
     */
    String ExtTotalQueue = "TotalQueue";
    /**
     * 最近播放
     */
    String ExtRecentlyQueue = "RecentlyQueue";
    /**
     * 播放历史
     */
    String ExtHistoryQueue = "HistoryDiskQueue";
    /**
     * 我的收藏
     */
    String ExtFavouriteQueue = "MyFavouriteQueue";
    /**
     * 我的收藏
     */
    String ExtMyFavouriteQueue = "MyFavouriteQueue";
    /**
     * 自定义列表
     */
    String ExtCustomListQueue = "WiimuCustomList";
    /**
     * USB硬盘
     */
    String ExtUSBDiskQueue = "USBDiskQueue";

    /**
     *  upnp
     */
    String ExtUpnpServer = "UPnPServer";
    /**
     *预设
     */
    String ExtPreset = "PresetSongs";
    /**
     * AmazonMusic
     */
    String AmazonMusic = "Amazon Music";
    /**
     * ttpod
     */
    String ExtTTPodSearchSuffix = "ttpod_search";
    /**
     * 天天动听
     */
    String ExtTianTianMusicSuffix = "天天动听";
    /**
     * 本地前缀
     */
    String ExtLocalPreffix = "Android_" + PhoneUUIDBuilder.uuidBuild();
    /**
     * 本地天天动听
     */
    String ExtTianTianMusic = ExtLocalPreffix + ExtTianTianMusicSuffix;
    /**
     * 天天动听搜索缓存列表
     */
    String ExtTianTianMusicSearchSuffix = ExtTianTianMusicSuffix + "搜索";
    /**
     * 本地TTPod
     */
    String ExtTTPodSearch = ExtLocalPreffix + ExtTTPodSearchSuffix;
    /**
     * 本地搜索列表
     */
    String ExtLocalQueue = ExtLocalPreffix + ExtRemoteLocalSuffix;

    /**
     * 喜马拉雅
     */
    String ExtXimalaya = "Ximalaya";

}
