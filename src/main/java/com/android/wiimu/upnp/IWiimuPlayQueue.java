/*
 * Declares the queue and account actions on a Cling Device: user info, favorites, login,
 * registration and logout; browsing, creating, backing up, deleting and replacing queues;
 * appending, removing and playing tracks; loop mode, queue policy, queue and song records, a
 * preset, key mapping and online queue search. Every method except browseNAS reports through an
 * IWiimuActionCallback. browseNAS reports through an LPMediaServerResultListener and pages with
 * offset and limit. All methods may throw Exception. The argument order is not uniform: several
 * methods take the Device after their other arguments, so calls must follow each signature
 * exactly.
 */
package com.android.wiimu.upnp;

import com.zentalia.core.nas.LPMediaServerPlayItem;
import com.zentalia.core.nas.LPMediaServerResultListener;

import org.teleal.cling.model.meta.Device;

public interface IWiimuPlayQueue {


    /**
     * Three getUserInfo overloads share the command argument. They differ only in an extra userid
     * String or an eq boolean.
     */
    void getUserInfo(final Device device,
                     final String   command,
                     final IWiimuActionCallback callback) throws Exception;


    void getUserInfo(final Device device,
                     final String   command,
                     final String   userid,
                     final IWiimuActionCallback callback) throws Exception;

    void getUserInfo(final Device device,
                     final String   command,
                     final boolean  eq,
                     final IWiimuActionCallback callback) throws Exception;

    void getUserFavorites(final Device device,
                     final String   command,
                     final String   favorites,
                     final String   start_end,
                     final IWiimuActionCallback callback) throws Exception;

    void getUserLogin(final Device device,
                     final String   command,
                     final String   passwd,
                     final String   token,
                     final String   user_tag,
                     final IWiimuActionCallback callback) throws Exception;

    /**
     * Unlike the login and logout methods, the Device comes after command, passwd and token here.
     */
    void userRegister(final String   command,
                     final String   passwd,
                     final String   token,
                     final Device device,
                     final IWiimuActionCallback callback) throws Exception;

    void getUserLogout(final Device device,
                      final String   command,
                      final IWiimuActionCallback callback) throws Exception;

    void browseQueueUSBDisk(final Device device, final IWiimuActionCallback callback) throws Exception ;

    /**
     * The action String is passed as is. Nothing in this interface limits its values.
     */
    void browseQueue(final String action, final Device device,
                                      final IWiimuActionCallback callback)throws Exception ;
    void getQueueIndex(final Device device,
                     final String queueID,
                     final IWiimuActionCallback callback) throws Exception;

    void backupQueue(final String queueName,
                                     final Device device,
                                     final IWiimuActionCallback callback) throws Exception;

    void createQueue(final String queueName,
                                      final Device device,
                                      final IWiimuActionCallback callback) throws Exception ;

    /**
     * Carries the source, access token, category, a playing index and a queue name in one call.
     */
    void getQueueOnline(final String source,final String accessToken,final String category,final int playingIndex,final String queueName,
                                         final Device device,
                                         final IWiimuActionCallback callback) throws Exception ;

    void deleteQueue(final String queueName, final Device device,
                     final IWiimuActionCallback callback) throws Exception;

    void replaceQueue(final String xmlData, final Device device,
                     final IWiimuActionCallback callback) throws Exception;

    /**
     * Three append overloads: this one with XML alone, one adding an int position, and one adding
     * a total length and a start index.
     */
    void appendTracksInQueue(final String xmlData, final Device device,
                                              final IWiimuActionCallback callback) throws Exception;

    void appendTracksInQueue(final String xmlData,int position, final Device device,
                             final IWiimuActionCallback callback) throws Exception;

    void appendTracksInQueueEx(final String xmlData, int totalLen, int startIndex,final Device device,
                             final IWiimuActionCallback callback) throws Exception;

    /**
     * The queue index is a String, while the track index is an int.
     */
    void playQueueWithIndex(final String queueIndex, final int trackIndex, final Device device,
                         final IWiimuActionCallback callback) throws Exception;

    /**
     * Takes the queue by name, then a track count and the index where removal starts.
     */
    void removeTracksInQueue(final String queueName,final int numberOfTracks,final int startingIndex, final Device device,
                           final IWiimuActionCallback callback) throws Exception;

    void getQueueLoopMode(final Device device,final IWiimuActionCallback callback) throws Exception;

    void setQueueLoopMode(final int loopMode, final Device device,
                             final IWiimuActionCallback callback) throws Exception;

    /**
     * Results come back through the listener, not an IWiimuActionCallback. offset and limit select
     * the page of entries under the given play item.
     */
    void browseNAS(final Device device, final LPMediaServerPlayItem item, final int offset,
                             final int limit, final LPMediaServerResultListener listener) throws Exception;

    void setQueuePolicy(final String policy,final Device device,
                        final IWiimuActionCallback callback) throws Exception;


    /**
     * The queue record takes an id, a name and a source. setSongsRecord below takes a source,
     * songs and a queue name, in that order.
     */
    void setQueueRecord(final String queueId, final String queueName, final String source, final Device device,
                        final IWiimuActionCallback callback) throws Exception;



    void setSongsRecord(final String source, final String songs, final String queueName, final Device device,
                             final IWiimuActionCallback callback) throws Exception;



    void setSpotifyPreset(final int index, final Device device,
                          final IWiimuActionCallback callback) throws Exception;

    void getKeyMapping(final Device device,final IWiimuActionCallback callback) throws Exception;

    void setKeyMapping(final String keyMapping,final Device device,final IWiimuActionCallback callback) throws Exception;


    /**
     * The search takes a service type, a key and an int index, with the Device after them.
     */
    void searchQueueOnline(final String serviceType, final String key,final int index,
                                            final Device device,
                                            final IWiimuActionCallback callback) throws Exception ;


}
