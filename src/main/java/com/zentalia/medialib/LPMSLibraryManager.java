/*
 * Exposes the device's audio library to a media player kit as a local music source. It also
 * registers each listed track in a shared content tree so the track can be served over HTTP at a
 * URL on this device's IPv4 address and the media server's port. Public search calls fill in
 * default paging and the local-music media type on the header, then run a MediaStore query on a
 * new background thread. The query rows become LPMSLibraryPlayItem results, which are delivered
 * through the listener's success callback. The singleton must first be created with an
 * Application, because every query goes through that application's ContentResolver.
 */
package com.zentalia.medialib;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.zentalia.lpmdpkit.LPMDPKitManager;
import com.zentalia.lpmdpkit.LPPlaySourceType;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.medialib.server.MediaServer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.PersonWithRole;
import org.teleal.cling.support.model.Res;
import org.teleal.cling.support.model.WriteStatus;
import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.model.item.Item;
import org.teleal.cling.support.model.item.MusicTrack;
import org.teleal.common.util.MimeType;

/**
 * 功能  本地服务器管理器
 */
public class LPMSLibraryManager {
    /**
     * Single shared instance, created lazily by getInstance; volatile so the double-checked
     * locking there sees a fully constructed object.
     */
    private static volatile LPMSLibraryManager instance;
    /**
     * Context source for every ContentResolver query and for resolving the device IP, so it must
     * not be null.
     */
    private Application application;

    /**
     * Registers the local-library stream protocol with the kit manager, so that registration
     * happens once per created instance.
     */
    private LPMSLibraryManager(Application application){
        this.application=application;
        LPMDPKitManager.getInstance().addStreamServiceProtocol(new LPMSLibraryProtocol());
    }
    /**
     * Double-checked locking: only the first call's Application is used, and later calls return
     * the same instance whatever argument they pass.
     */
    public static LPMSLibraryManager getInstance(Application application){
        if(instance==null){
            synchronized (LPMSLibraryManager.class){
                if(instance==null){
                    instance=new LPMSLibraryManager(application);
                }
            }
        }
        return instance;
    }
    // A track already listed under the same id is not added again.
    private static boolean containsItem(Container container, String id) {
        // Linear scan of the shared root container; the callers run it while holding that
        // container's lock, so the check and the following add happen as one step.
        for (Item item : container.getItems()) {
            if (id.equals(item.getId())) {
                return true;
            }
        }
        return false;
    }
    /**
     * Builds a new account on each call; source, user id and user name all carry the local-music
     * source constant.
     */
    public LPAccount getAccount() {
        LPAccount account=new LPAccount();
        account.setSource(LPPlaySourceType.LP_LOCALMUSIC);
        account.setUserId(LPPlaySourceType.LP_LOCALMUSIC);
        account.setUserName(LPPlaySourceType.LP_LOCALMUSIC);
        return account;
    }
    /**
     * Counts audio rows whose MIME subtype passes isSupportedSubType, without the duration, size
     * and full-type checks the listing searches apply, so the count can differ from the number of
     * songs a search returns.
     */
    public int getCount(){
        int audioCount = 0;
        Cursor audioCursor=null;
        try {
            String[] projection = {
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.MIME_TYPE,
            };
            // Only the id and MIME type columns are fetched, because the count needs nothing else.
            audioCursor = application.getApplicationContext().getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
            if(audioCursor != null)  {
                while(audioCursor.moveToNext())  {
                    String mimeType = audioCursor.getString(audioCursor
                            .getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE));
                    String subType = "";
                    // Takes the text after the first slash, e.g. "audio/x-wav" gives "x-wav",
                    // which is counted because it contains "wav"; a null or slash-free type leaves
                    // "" and is not counted.
                    if (mimeType != null && mimeType.contains("/")) {
                        try {
                            subType = mimeType.substring(mimeType.indexOf('/') + 1);
                        } catch (Exception ex) {
                        }
                    }
                    // Any exception during the scan drops into the catch below, so the method
                    // returns the rows counted up to that point rather than failing.
                    if (isSupportedSubType(subType)) {
                        ++audioCount;
                    }
                }
            }
        } catch(Exception e)  {
            // keep the songs counted so far
        } finally {
            if(audioCursor != null)
                audioCursor.close();
        }
        return audioCount;
    }
    //艺术家
    public void searchArtists(LPPlayHeader header, LPSearchMediaResultListener listener) {
        // Passes no search key, and the artist classify selects the one-item-per-artist branch in
        // searchAudios when its key flag is off.
        search(header,ELocSearchType.LP_ARTIST,listener);
    }
    public void searchArtistSongs(String artistName,LPPlayHeader header,LPSearchMediaResultListener listener){
        // The artist name becomes an exact-match SQL literal in searchAudios after
        // searchSongsByKey doubles its single quotes.
        searchSongsByKey(header,artistName,ELocSearchType.LP_ARTIST,listener);
    }
    //专辑
    public void searchAlbums(LPPlayHeader header, LPSearchMediaResultListener listener){
        // Same path as searchArtists but with the album classify, which selects the album branches
        // in searchAudios.
        search(header,ELocSearchType.LP_ALBUM,listener);
    }
    public void searchAlbumSongs(String albumName,LPPlayHeader header,LPSearchMediaResultListener listener){
        // The album name is matched exactly against the ALBUM column, after its quotes are
        // doubled.
        searchSongsByKey(header,albumName,ELocSearchType.LP_ALBUM,listener);
    }
    //歌单
    public void searchSonglistSongs(String folderName,LPPlayHeader header,LPSearchMediaResultListener listener){
        // Repairs the header in place: a null header becomes a new one, a page below 1 becomes 1
        // and a page size below 1 becomes 50; the caller's header object is changed and is also
        // echoed back in the result.
        if (header == null) {
            header = new LPPlayHeader();
        }
        if (header.getCurrentPage() < 1) {
            header.setCurrentPage(1);
        } else {
            header.setCurrentPage(header.getCurrentPage());
        }
        if (header.getPerPage() < 1) {
            header.setPerPage(50);
        } else {
            header.setPerPage(header.getPerPage());
        }
        // Media type and source are overwritten on every call, so the result is always tagged as
        // local music whatever the caller set.
        header.setMediaType("SONGLIST-LOCAL");
        header.setMediaSource(LPPlaySourceType.LP_LOCALMUSIC);
        // The header variable may have been reassigned above, so this extra variable gives the
        // anonymous Runnable an effectively final reference to capture.
        LPPlayHeader transPlayHeader=header;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The folder name is later compared with equals against the full directory of each
                // file, e.g. "/storage/emulated/0/Music", so callers should pass the songlist
                // value taken from searchSonglists items, not the short folder name.
                MusicSplitPageItem musicSplitPageItem=new MusicSplitPageItem(true,transPlayHeader.getPerPage(),transPlayHeader.getCurrentPage(),ELocSearchType.LP_SONGS,folderName,true);
                Collection<LPMSLibraryPlayItem> list=searchSongsBySonglist(musicSplitPageItem);
                // Without a listener the scan still runs and still registers tracks in the content
                // tree; only the result is dropped.
                if(listener!=null){
                    LPPlayMusicList musicList=new LPPlayMusicList();
                    musicList.setHeader(transPlayHeader);
                    ArrayList<LPPlayItem> playItemArrayList=new ArrayList<>();
                    playItemArrayList.addAll(list);
                    musicList.setList(playItemArrayList);
                    // success is invoked on this worker thread, so listeners that touch UI must
                    // switch threads themselves.
                    listener.success(musicList);
                }
            }
        }).start();

    }
    //歌单列表
    public void searchSonglists( LPPlayHeader header, LPSearchMediaResultListener listener) {
        // Same header defaults as the other paged searches: page at least 1, page size 50 when
        // below 1, local-music type and source.
        if (header == null) {
            header = new LPPlayHeader();
        }
        if (header.getCurrentPage() < 1) {
            header.setCurrentPage(1);
        } else {
            header.setCurrentPage(header.getCurrentPage());
        }
        if (header.getPerPage() < 1) {
            header.setPerPage(50);
        } else {
            header.setPerPage(header.getPerPage());
        }
        header.setMediaType("SONGLIST-LOCAL");
        header.setMediaSource(LPPlaySourceType.LP_LOCALMUSIC);
        LPPlayHeader transPlayHeader=header;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Uses the constructor that carries only paging; searchSonglists reads the page
                // field but groups every audio file in the library.
                MusicSplitPageItem musicSplitPageItem=new MusicSplitPageItem(true,transPlayHeader.getPerPage(),transPlayHeader.getCurrentPage());
                Collection<LPMSLibraryPlayItem> list=searchSonglists(musicSplitPageItem);
                if(listener!=null){
                    LPPlayMusicList musicList=new LPPlayMusicList();
                    musicList.setHeader(transPlayHeader);
                    ArrayList<LPPlayItem> playItemArrayList=new ArrayList<>();
                    playItemArrayList.addAll(list);
                    musicList.setList(playItemArrayList);
                    listener.success(musicList);
                }
            }
        }).start();

    }
    //歌曲列表
    public void searchSongs( LPPlayHeader header, LPSearchMediaResultListener listener) {
        // Lists tracks using the song classify; without a search key no selection is applied.
        search(header,ELocSearchType.LP_SONGS,listener);
    }
    /**
     * Looks up the album cover path by matching the track's title and duration, makes FileUtils
     * save that path when it has no file for it, and returns an HTTP URL built from FileUtils' SD
     * path, or "" when nothing is found.
     */
    public String getAlbumArt(LPMSLibraryPlayItem playItem) {
        LPPlayItem item=getImageFromLocal(playItem);
        if (item == null) {
            return "";
        }
        // A null or empty cover path skips the FileUtils step, and the final line turns a null
        // path into "".
        if (!TextUtils.isEmpty(item.getTrackImage())) {
            FileUtils instance = FileUtils.getInstance(application.getApplicationContext());
            if (instance.getFile(item.getTrackImage()) == null) {
                instance.saveFile(item.getTrackImage());
            }
            String filePath = instance.getSDFilePath(item.getTrackImage());
            item.setTrackImage(getLocalIPUrl(FinalDataUtil.makeIPV4IP(application), filePath));
        }
        return item.getTrackImage() != null ? item.getTrackImage() : "";
    }

    /**
     * Reads ALBUM_ART from the album row for this id; it returns "" when the row is missing and
     * can return null when the column value is null.
     */
    private String getAlbumArt(long album_id) {
        int album_art_index = 0;
        String album_art = "";
        String[] proj = {MediaStore.Audio.Albums.ALBUM_ART};
        // The album id is appended to the albums content path, so id 0 from a failed lookup
        // queries an album that normally has no row.
        Uri albumUri = Uri.parse("content://media/external/audio/albums/" + Long.toString(album_id));
        Cursor cur = application.getApplicationContext().getContentResolver().query(albumUri, proj, null, null, null);
        if (cur != null) {
            if (cur.getCount() > 0 && cur.getColumnCount() > 0) {
                // Only the first row is read, because the URI names a single album.
                cur.moveToNext();
                album_art = cur.getString(album_art_index);
            }
            cur.close();
        }
        return album_art;
    }
    /**
     * Lowercases the type, requires "audio" and then rejects some families by substring:
     * "audio/midi" fails on "mid", "audio/x-aiff" on "aiff", while "audio/mpeg" passes.
     */
    private boolean isSupportedMimeType(String mimeType) {
        if (mimeType != null) {
            mimeType = mimeType.toLowerCase();
            if (!mimeType.contains("audio")) {
                return false;
            }
            if (mimeType.contains("mid") || mimeType.contains("basic") || mimeType.contains("aiff") || mimeType
                    .contains("real") || mimeType.contains("scpls") || mimeType.contains("musicnet") || mimeType
                    .contains("liquid")) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }
    /**
     * Substring match against a fixed list of codec and extension names, so both "mpeg" and a file
     * suffix such as ".mp3" pass; null or "" fails.
     */
    private boolean isSupportedSubType(String subType) {
        if (subType != null) {
            subType = subType.toLowerCase();
            if (subType.contains("aac") || subType.contains("m4a") || subType.contains("mp3") || subType.contains("flac") || subType.contains("ape") || subType
                    .contains("wma") || subType.contains("mpeg") || subType.contains("mp4") || subType.contains("ogg") || subType.contains("wav") || subType
                    .contains("monkeys")) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
    /**
     * Returns null only for a null item or an empty track name; otherwise the same item comes back
     * with album id and image set, or unchanged if a lookup throws, since the catch swallows the
     * exception.
     */
    private LPMSLibraryPlayItem getImageFromLocal(LPMSLibraryPlayItem playItem) {
        try {
            if (playItem == null) {
                return null;
            }
            if (TextUtils.isEmpty(playItem.getTrackName())) {
                return null;
            }
            // The album id is found by title plus duration, so two tracks with the same title and
            // length resolve to whichever row sorts first by title key.
            long album_id = getAlbumIDByAlbum(playItem);
            playItem.setAlbumId("" + album_id);
            String localPath = getAlbumArt(album_id);
            playItem.setTrackImage(localPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return playItem;
    }
    /**
     * Returns 0 when no row matches; a null ALBUM_ID value makes parseLong throw, and
     * getImageFromLocal catches that.
     */
    private long getAlbumIDByAlbum(LPMSLibraryPlayItem playItem) {
        long album_Id = 0;
        int album_id_index = 0;
        String[] proj = {MediaStore.Audio.Media.ALBUM_ID};
        // Placeholders keep the title out of the SQL text, so quotes in a track name need no
        // escaping here, unlike searchAudios.
        String selection = MediaStore.Audio.Media.TITLE + "=" + "?" +  " and "
                + MediaStore.Audio.Media.DURATION + "=" + "?";
        // Duration is compared as text against the DURATION column, so the item's duration must be
        // the exact millisecond value stored by MediaStore.
        String trackDuration = String.valueOf(playItem.getTrackDuration());
        String trackName =playItem.getTrackName();
        String[] selectionArgs = new String[] {trackName,trackDuration};
        String sortOrder = MediaStore.Audio.Media.TITLE_KEY;
        Cursor cur = application.getApplicationContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, proj, selection, selectionArgs, sortOrder);
        if (cur != null) {
            if (cur.getCount() > 0 && cur.getColumnCount() > 0) {
                cur.moveToFirst();
                // Takes the first match in TITLE_KEY order.
                album_Id = Long.parseLong(cur.getString(album_id_index));
            }
            cur.close();
        }
        return album_Id;
    }
    private String getLocalIPUrl(String IP, String trackUrl) {
        if (TextUtils.isEmpty(trackUrl)) {
            return "";
        }
        StringBuffer urlsb = new StringBuffer("");
        if (!trackUrl.startsWith("http://")) {
            urlsb.append("http://");
            urlsb.append(IP + ":" + MediaServer.port);
            urlsb.append(trackUrl);
        }
        return urlsb.toString();
    }

    /**
     * Unlike the other paged searches, the page size is left as the caller set it and not
     * defaulted to 50.
     */
    private void search(LPPlayHeader playHeader,ELocSearchType classify,LPSearchMediaResultListener listener){
        if (playHeader == null) {
            playHeader = new LPPlayHeader();
        }
        if (playHeader.getCurrentPage() < 1) {
            playHeader.setCurrentPage(1);
        } else {
            playHeader.setCurrentPage(playHeader.getCurrentPage());
        }
        // The page size is written back unchanged and then passed into MusicSplitPageItem as is.
        playHeader.setPerPage(playHeader.getPerPage());
        playHeader.setMediaType("SONGLIST-LOCAL");
        playHeader.setMediaSource(LPPlaySourceType.LP_LOCALMUSIC);
        LPPlayHeader transPlayHeader=playHeader;
        new Thread(new Runnable() {
            @Override
            public void run() {
                MusicSplitPageItem musicSplitPageItem=new MusicSplitPageItem(true,transPlayHeader.getPerPage(),transPlayHeader.getCurrentPage(),classify);
                Collection<LPMSLibraryPlayItem> list=searchAudios(musicSplitPageItem);
                if(listener!=null){
                    ArrayList<LPPlayItem> playItemArrayList=new ArrayList<>();
                    playItemArrayList.addAll(list);
                    LPPlayMusicList musicList=new LPPlayMusicList();
                    musicList.setHeader(transPlayHeader);
                    musicList.setList(playItemArrayList);
                    listener.success(musicList);
                }
            }
        }).start();

    }
    /**
     * Applies the same page and size defaults as searchSonglistSongs, then runs searchAudios with
     * the key flag set so the key becomes an exact-match selection.
     */
    private void searchSongsByKey(LPPlayHeader playHeader,String key,ELocSearchType classify,LPSearchMediaResultListener listener){
        if (playHeader == null) {
            playHeader = new LPPlayHeader();
        }
        if (playHeader.getCurrentPage() < 1) {
            playHeader.setCurrentPage(1);
        } else {
            playHeader.setCurrentPage(playHeader.getCurrentPage());
        }
        if (playHeader.getPerPage() < 1) {
            playHeader.setPerPage(50);
        } else {
            playHeader.setPerPage(playHeader.getPerPage());
        }
        playHeader.setMediaType("SONGLIST-LOCAL");
        playHeader.setMediaSource(LPPlaySourceType.LP_LOCALMUSIC);
        LPPlayHeader transPlayHeader=playHeader;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Single quotes are doubled because searchAudios wraps the key in a quoted SQL
                // literal, e.g. "Rock 'n' Roll" becomes "Rock ''n'' Roll"; a null key throws here
                // on the worker thread, so no callback follows.
                MusicSplitPageItem musicSplitPageItem=new MusicSplitPageItem(true,transPlayHeader.getPerPage(),transPlayHeader.getCurrentPage(),classify,key.replace("'","''"),true);
                Collection<LPMSLibraryPlayItem> list=searchAudios(musicSplitPageItem);
                if(listener!=null){
                    ArrayList<LPPlayItem> playItemArrayList=new ArrayList<>();
                    playItemArrayList.addAll(list);
                    LPPlayMusicList musicList=new LPPlayMusicList();
                    musicList.setHeader(transPlayHeader);
                    musicList.setList(playItemArrayList);
                    listener.success(musicList);
                }
            }
        }).start();

    }
    /**
     * Returns everything before the last slash, e.g. "/storage/emulated/0/Music/a.mp3" gives
     * "/storage/emulated/0/Music"; empty, slash-free or root-level paths give "".
     */
    private String getFileDir(String filePath) {
        if (filePath == null || filePath.length() <= 0) {
            return "";
        }
        int index = filePath.lastIndexOf("/");
        if (index == -1) {
            return "";
        }
        String curDir = filePath.substring(0, index);
        if (curDir != null && curDir.length() > 0) {
            return curDir;
        }
        return "";
    }
    /**
     * Returns the last directory name, e.g. "/storage/emulated/0/Music/a.mp3" gives "Music"; a
     * file directly under the root, such as "/a.mp3", gives "".
     */
    private String getFolderName(String filePath) {
        if (filePath == null || filePath.length() <= 0) {
            return "";
        }
        int index = filePath.lastIndexOf("/");
        if (index == -1) {
            return "";
        }
        String curDir = filePath.substring(0, index);
        if (curDir != null && curDir.length() > 0) {
            index = curDir.lastIndexOf("/");
            if (index == -1) {
                return "";
            }
            String folderName = curDir.substring(index + 1);
            if (folderName != null && folderName.length() > 0) {
                return folderName;
            }
            return "";
        }
        return "";
    }
    /**
     * Removes the external storage root plus separator wherever it occurs and splits the rest on
     * "/", e.g. ".../0/Music/Pop" gives ["Music", "Pop"]; a path outside that root keeps its
     * leading slash, so the first element is "".
     */
    private static String[] getCurrDir(String path) {
        if (path != null && path.length() > 0) {
            String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
            if (path.contains(dir)) {
                path = path.replace(dir, "");
            }
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            return path.split("/");
        }
        return null;
    }
    /**
     * Builds one result per accepted MediaStore audio row, keyed by "audio-item-" plus the row id,
     * and registers each track in the shared content tree as a side effect; a null request gives
     * an empty collection.
     */
    private Collection<LPMSLibraryPlayItem> searchAudios(MusicSplitPageItem musicSplitPageItem) {
        HashMap<String, LPMSLibraryPlayItem> mpDetailItems =new HashMap<>();
        if (musicSplitPageItem == null) {
            return mpDetailItems.values();
        }
        ContentNode rootNode = ContentTree.getRootNode();
        Container root = new Container("2", "0", "Audios", "GNaP MediaServer", new DIDLObject.Class(
                "object.container"), 0);
        root.e = true;
        root.f = WriteStatus.NOT_WRITABLE;
        String[] projection = {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.MIME_TYPE,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.TRACK,
                MediaStore.Audio.Media.ARTIST_ID,
        };
        // Null selection means every audio row; a key is applied only for album, artist and song
        // classifies and only when the key flag is set.
        String selection = null;
        if (musicSplitPageItem.classify == ELocSearchType.LP_ALBUM) {
            if (musicSplitPageItem.shouldExecuteSearchKey) {
                selection = MediaStore.Audio.Media.ALBUM + "= '" + musicSplitPageItem.searchKey + "' ";
            }
        } else if (musicSplitPageItem.classify == ELocSearchType.LP_ARTIST) {
            if (musicSplitPageItem.shouldExecuteSearchKey) {
                selection = MediaStore.Audio.Media.ARTIST + "= '" + musicSplitPageItem.searchKey + "' ";
            }
        } else if (musicSplitPageItem.classify == ELocSearchType.LP_SONGS) {
            if (musicSplitPageItem.shouldExecuteSearchKey) {
                // For songs the key is pasted into an IN list, so it must be comma-separated
                // numeric ids such as "12,15,40".
                selection = MediaStore.Audio.Media._ID + " IN (" + musicSplitPageItem.searchKey + ")";
            }
        }
        Cursor audioCursor = null;
        try {
            // Rows arrive newest id first, which decides which row represents each album or artist
            // in the grouping branches below.
            audioCursor = application.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection, null, MediaStore.Audio.Media._ID + " desc");
            if (audioCursor != null) {
                while (audioCursor.moveToNext()) {
                    int artistId = audioCursor.getInt(audioCursor
                            .getColumnIndex(MediaStore.Audio.Media.ARTIST_ID));
                    int fileId = audioCursor.getInt(audioCursor
                            .getColumnIndex(MediaStore.Audio.Media._ID));
                    String id = "audio-item-" + fileId;
                    String title = audioCursor.getString(audioCursor
                            .getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                    String album = audioCursor.getString(audioCursor
                            .getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                    String artist = audioCursor.getString(audioCursor
                            .getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                    String filePath = audioCursor.getString(audioCursor
                            .getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                    // Without a key, albums are grouped: a row whose album name matches an item
                    // already kept is skipped, so each album is represented by its first kept row.
                    if (musicSplitPageItem.classify == ELocSearchType.LP_ALBUM) {
                        if (!musicSplitPageItem.shouldExecuteSearchKey) {
                            boolean repeat = false;
                            Iterator<LPMSLibraryPlayItem> iterator = mpDetailItems.values().iterator();
                            while (iterator.hasNext()) {
                                LPMSLibraryPlayItem mpDetailItem = iterator.next();
                                if (TextUtils.equals(mpDetailItem.getAlbumName(), album)) {
                                    repeat = true;
                                    break;
                                }
                            }
                            if (repeat) {
                                continue;
                            }
                        }
                    } else if (musicSplitPageItem.classify == ELocSearchType.LP_ARTIST) {
                        // Without a key, artists are grouped: a repeated artist only raises the
                        // kept item's song count, and this count happens before the duration, size
                        // and type checks below.
                        if (!musicSplitPageItem.shouldExecuteSearchKey) {
                            boolean repeat = false;
                            Iterator<LPMSLibraryPlayItem> iterator = mpDetailItems.values().iterator();
                            while (iterator.hasNext()) {
                                LPMSLibraryPlayItem mpDetailItem = iterator.next();
                                if (TextUtils.equals(mpDetailItem.getTrackArtist(), artist)) {
                                    mpDetailItem.setSongCount(mpDetailItem.getSongCount() + 1);
                                    repeat = true;
                                    break;
                                }
                            }
                            if (repeat) {
                                continue;
                            }
                        }
                    }
                    String mimeType = audioCursor.getString(audioCursor
                            .getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE));
                    String type = mimeType;
                    long size = audioCursor.getLong(audioCursor
                            .getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));

                    long duration = audioCursor.getLong(audioCursor
                            .getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));

                    String albumId = audioCursor.getString(audioCursor
                            .getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));

                    String trackIndex = audioCursor.getString(audioCursor
                            .getColumnIndexOrThrow(MediaStore.Audio.Media.TRACK));
                    // Rows with zero or negative duration or size are dropped before any type
                    // check.
                    if (duration > 0 && size > 0) {
                        String subType = "";
                        // Splits "audio/mpeg" into main type "audio" for the MimeType and subtype
                        // "mpeg"; type keeps the full original string.
                        if (mimeType != null && mimeType.contains("/")) {
                            mimeType = mimeType.substring(0, mimeType.indexOf("/"));
                            try {
                                subType = type.substring(type.indexOf('/') + 1);
                            } catch (Exception ex) {
                            }
                        }

                        // When the stored type lacks "audio", the file suffix is tried, e.g.
                        // ".flac" yields "audio/.flac"; that value only feeds isSupportedMimeType,
                        // while the Res MIME type is still built from the stored column value.
                        if (type == null || !type.contains("audio")) {
                            int index = filePath.lastIndexOf(".");
                            if (index > -1) {
                                type = filePath.substring(index);
                                if (isSupportedSubType(type)) {
                                    type = "audio/" + type;
                                }
                            }
                        }
                        // Rejected types leave no trace: nothing is added to the tree or the
                        // result.
                        if (isSupportedMimeType(type)) {
                            MimeType mimeType2 = new MimeType(mimeType,
                                    TextUtils.isEmpty(subType) ? "" : subType);
                            // The host part is a fixed "#IP_Param#" marker followed by the item
                            // id, not a real address.
                            Res audioRes = new Res(mimeType2, size, "http://#IP_Param#" + id);
                            // Formats milliseconds as unpadded hours:minutes:seconds, e.g. 3725000
                            // ms gives 1 hour, 125000 ms left gives 2 minutes, 5000 ms left gives
                            // 5 seconds, so "1:2:5".
                            audioRes.d = duration / (1000 * 3600) + ":" + (duration % (1000 * 3600))
                                    / (1000 * 60) + ":" + (duration % (1000 * 60)) / (1000);
                            Res[] res = {
                                    audioRes
                            };
                            PersonWithRole performer = new PersonWithRole(artist, "Performer");
                            MusicTrack musicTrack = new MusicTrack(id, "2", title, artist, album, performer, res);
                            Container container = rootNode.getContainer();
                            // The root container is shared by every search thread, so the
                            // membership check, the add and the count update run under its lock to
                            // keep one entry per id.
                            synchronized (container) {
                                if (!containsItem(container, id)) {
                                    container.getItems().add(musicTrack);
                                    container.k = container
                                            .getChildCount() + 1;
                                }
                            }
                            // Registers the track with its file path under the same id string that
                            // ends the track URL built below.
                            ContentTree.addNode(id, new ContentNode(id, musicTrack, filePath));
                            LPMSLibraryPlayItem mpDetailItem = new LPMSLibraryPlayItem();
                            mpDetailItem.setAlbumName(TextUtils.isEmpty(album) ? "" : album);
                            mpDetailItem.setTrackImage("");
                            mpDetailItem.setTrackArtist(TextUtils.isEmpty(artist) ? "" : artist);
                            mpDetailItem.setTrackUrl("http://" + FinalDataUtil.makeIPV4IP(application) + ":" + MediaServer.port + "/" + id);
                            mpDetailItem.setLocal_id(id);
                            mpDetailItem.setTrackName(TextUtils.isEmpty(title) ? "" : title);
                            mpDetailItem.setTrackDuration((int) (duration));
                            mpDetailItem.setArtistId("" + artistId);
                            mpDetailItem.setAlbumId(albumId);
                            // A missing, blank or zero track number is replaced by "2147483647"
                            // (Integer.MAX_VALUE).
                            if (TextUtils.isEmpty(trackIndex) || trackIndex.trim().length() <= 0 || trackIndex.trim().equals("0") || trackIndex.trim().equals("")) {
                                trackIndex = String.valueOf(Integer.MAX_VALUE);
                            }
                            mpDetailItem.setTrack(trackIndex);
                            mpDetailItem.setTrackId(id);
                            mpDetailItem.setSongCount(1);
                            // For genre searches, the prefix is stripped to recover the numeric
                            // row id, e.g. "audio-item-42" gives 42, and the genre is looked up
                            // per track.
                            if (musicSplitPageItem.classify == ELocSearchType.LP_GENRE) {
                                String track_idString = id.replaceAll("audio-item-", "");
                                String genreName = getGenreName(Integer.parseInt(track_idString));
                                mpDetailItem.setGenreName(genreName);
                            }
                            mpDetailItems.put(id, mpDetailItem);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (audioCursor != null)
                audioCursor.close();
        }
        // Values come from a HashMap, so the descending id order of the query is not kept in the
        // returned collection.
        return mpDetailItems.values();
    }
    /**
     * Returns the first genre name linked to the audio id, or "unknown" when there is no row, the
     * name is blank, or the query or a null name throws.
     */
    private String getGenreName(int id) {
        Cursor cursor = null;
        String genreName = "unknown";
        try {
            cursor = application.getContentResolver().query(
                    MediaStore.Audio.Genres.getContentUriForAudioId("external", id), new String[] {
                            MediaStore.Audio.Genres._ID, MediaStore.Audio.Genres.NAME},
                    null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                if (!TextUtils.isEmpty(name.trim())) {
                    genreName = name;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return genreName;
    }
    /**
     *  根据歌单名查找所有歌曲
     */
    private Collection<LPMSLibraryPlayItem> searchSongsBySonglist(MusicSplitPageItem musicSplitPageItem) {
        // Reads every audio row in ascending id order and keeps only those whose directory equals
        // the search key exactly; the page values in the request are not applied to this scan.
        HashMap<String, LPMSLibraryPlayItem> mpDetailItems =new HashMap<>();
        if (musicSplitPageItem == null) {
            return mpDetailItems.values();
        }
        ContentNode rootNode = ContentTree.getRootNode();
        Container root = new Container("2", "0", "Audios", "GNaP MediaServer", new DIDLObject.Class(
                "object.container"), 0);
        root.e = true;
        root.f = WriteStatus.NOT_WRITABLE;
        String[] projection = {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.MIME_TYPE,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.TRACK,
                MediaStore.Audio.Media.ARTIST_ID,
        };
        String selection = null;
        Cursor audioCursor = null;
        try {
            // No selection is used here: folder matching happens in Java against the DATA path, so
            // the query cost covers the whole library whatever the folder.
            audioCursor = application.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection, null, " " + MediaStore.Audio.Media._ID + " ");
            if(audioCursor != null)  {
                while(audioCursor.moveToNext())  {
                    int artistId = audioCursor.getInt(audioCursor
                            .getColumnIndex(MediaStore.Audio.Media.ARTIST_ID));
                    int fileId = audioCursor.getInt(audioCursor
                            .getColumnIndex(MediaStore.Audio.Media._ID));
                    String id = "audio-item-" + fileId;
                    String title = audioCursor.getString(audioCursor
                            .getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                    // This variable holds the ARTIST column, and it is used as both the track
                    // artist and the performer below.
                    String album_song = audioCursor.getString(audioCursor
                            .getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                    String filePath = audioCursor.getString(audioCursor
                            .getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                    String mimeType = audioCursor.getString(audioCursor
                            .getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE));
                    String type = mimeType;
                    long size = audioCursor.getLong(audioCursor
                            .getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                    long duration = audioCursor.getLong(audioCursor
                            .getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                    String album = audioCursor.getString(audioCursor
                            .getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                    String trackIndex = audioCursor.getString(audioCursor
                            .getColumnIndexOrThrow(MediaStore.Audio.Media.TRACK));
                    String albumId = audioCursor.getString(audioCursor
                            .getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
                    String curDir = getFileDir(filePath);
                    // Exact string match on the full directory path, so files in subfolders of the
                    // key are not included.
                    boolean isMath=musicSplitPageItem.searchKey.equals(curDir);
                    if(isMath){
                        if (duration > 0 && size > 0) {
                            String subType = "";
                            if (mimeType != null && mimeType.contains("/")) {
                                mimeType = mimeType.substring(0, mimeType.indexOf("/"));
                                try {
                                    subType = type.substring(type.indexOf('/') + 1);
                                }catch (Exception ex){

                                }
                            }
                            if (type == null || !type.contains("audio")) {
                                int index = filePath.lastIndexOf(".");
                                if (index > -1) {
                                    type = filePath.substring(index);
                                    if (isSupportedSubType(type)) {
                                        type = "audio/" + type;
                                    }
                                }
                            }
                            if(isSupportedMimeType(type)){
                                MimeType mimeType2 =new MimeType(mimeType,TextUtils.isEmpty(subType)?"":subType);
                                Res audioRes=new Res(mimeType2,size,"http://#IP_Param#"+id);
                                audioRes.d=duration/(1000*3600)+":"+(duration%(1000*3600))/(1000*60)+":"+(duration%(1000*60))/(1000);
                                Res[] res= {
                                        audioRes
                                };
                                PersonWithRole performer=new PersonWithRole(album_song,"Performer");
                                MusicTrack musicTrack=new MusicTrack(id,"2",title,album_song,album,performer,res);
                                Container container = rootNode.getContainer();
                                synchronized (container) {
                                    if (!containsItem(container, id)) {
                                        container.getItems().add(musicTrack);
                                        container.k=container.getChildCount()+1;
                                    }
                                }
                                ContentTree.addNode(id,new ContentNode(id,musicTrack,filePath));
                                LPMSLibraryPlayItem mpDetailItem =new LPMSLibraryPlayItem();

                                mpDetailItem.setAlbumName(TextUtils.isEmpty(album)?"":album);
                                mpDetailItem.setTrackImage("");
                                mpDetailItem.setTrackArtist(TextUtils.isEmpty(album_song)?"":album_song);
                                mpDetailItem.setTrackUrl("http://"+ FinalDataUtil.makeIPV4IP(application)+":"+MediaServer.port+"/"+id);
                                mpDetailItem.setLocal_id(id);
                                mpDetailItem.setTrackName(TextUtils.isEmpty(title)?"":title);
                                mpDetailItem.setTrackDuration(duration);
                                mpDetailItem.setArtistId(""+ artistId);
                                mpDetailItem.setAlbumId(albumId);
                                mpDetailItem.setTrackId(id);
                                mpDetailItem.setFileId(fileId);
                                // Besides the common fields, items here carry the full directory,
                                // short folder name, file path and the directory split by
                                // getCurrDir, so callers can show folder hierarchy.
                                mpDetailItem.setSonglist(getFileDir(filePath));
                                mpDetailItem.setFolderName(getFolderName(filePath));
                                mpDetailItem.setFilePath(filePath);
                                mpDetailItem.setCurrDirArr(getCurrDir(getFileDir(filePath)));
                                if(TextUtils.isEmpty(trackIndex)||trackIndex.trim().length()<=0||trackIndex.trim().equals("0")||trackIndex.trim().equals("")){
                                    trackIndex=String.valueOf(Integer.MAX_VALUE);
                                }
                                mpDetailItem.setTrack(trackIndex);
                                mpDetailItems.put(id, mpDetailItem);
                            }
                        }
                    }


                }
            }
        } catch(Exception e)  {
            e.printStackTrace();
        } finally {
            if(audioCursor != null)
                audioCursor.close();
        }
        return mpDetailItems.values();
    }
    /**
     * 查找所有歌单
     */
    private Collection<LPMSLibraryPlayItem> searchSonglists(MusicSplitPageItem musicSplitPageItem) {
        // Groups supported audio files by directory: the first file found in a folder becomes that
        // folder's entry, keyed by its item id, and each later file in the same folder raises the
        // entry's song count.
        HashMap<String,LPMSLibraryPlayItem> localItemMap=new HashMap<>();
        Container root = new Container("2", "0", "Audios", "GNaP MediaServer", new DIDLObject.Class(
                "object.container"), 0);
        root.e = true;
        root.f = WriteStatus.NOT_WRITABLE;
        String[] projection = {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.MIME_TYPE,
        };
        int page = musicSplitPageItem.page;
        Cursor audioCursor = null;
        try {
            audioCursor = application.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, "  "+MediaStore.Audio.Media._ID+" ");
            if(audioCursor != null) {
                while(audioCursor.moveToNext()) {
                    int fileId = audioCursor.getInt(audioCursor
                                .getColumnIndex(MediaStore.Audio.Media._ID));
                    String id = "audio-item-" + fileId;
                    String filePath = audioCursor.getString(audioCursor
                            .getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                    String type = audioCursor.getString(audioCursor
                            .getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE));
                    // Same suffix fallback as the track searches, but there is no duration or size
                    // check here, so a folder count can include files that the folder's song
                    // listing drops.
                    if (type == null || !type.contains("audio")) {
                        int index = filePath.lastIndexOf(".");
                        if (index > -1) {
                            String suffix = filePath.substring(index);
                            if (isSupportedSubType(suffix)) {
                                type = "audio/" + suffix;
                            }
                        }
                    }
                    if(isSupportedMimeType(type)){
                        LPMSLibraryPlayItem songListItem=new LPMSLibraryPlayItem();
                        songListItem.setFileId(fileId);
                        songListItem.setSonglist(getFileDir(filePath));
                        songListItem.setFolderName(getFolderName(filePath));
                        songListItem.setLocal_id(id);
                        // a folder that is already listed only counts one more song
                        boolean isSame=false;
                        // The kept entries are copied and scanned for every row, so the cost grows
                        // with files times folders.
                        ArrayList<LPMSLibraryPlayItem> list=new ArrayList<>();
                        list.addAll(localItemMap.values());
                        for(int j=0;j<list.size();j++){
                            LPMSLibraryPlayItem item=list.get(j);
                            if(item.getSonglist().equals(songListItem.getSonglist())){
                                isSame=true;
                                item.setSongCount(item.getSongCount()+1);
                                break;
                            }
                        }
                        if(!isSame){
                            // A new folder's count starts at one more than the item's initial
                            // count, and later matches in the loop above add one each.
                            songListItem.setSongCount(songListItem.getSongCount()+1);
                            localItemMap.put(id, songListItem);
                        }
                    }
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(audioCursor != null)
                audioCursor.close();
        }
        // Returns one item per directory in HashMap order; folder and songlist fields identify it,
        // and its songlist value is the key searchSonglistSongs expects.
        return localItemMap.values();
    }
}
