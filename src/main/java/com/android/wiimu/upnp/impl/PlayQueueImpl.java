/*
 * Sends play-queue, account, key-mapping and content-browse requests to a UPnP device and relays
 * each result to a caller-supplied listener. Each public method follows the same path: find the
 * device's play-queue service with ServiceLocator, build a library action object for that request,
 * override its failure and success hooks, and hand it to ControlPointHelper.executeAction. Results
 * never come back as return values. On success the invocation's output map is passed to the
 * IWiimuActionCallback unchanged. On failure the invocation, response and message are wrapped with
 * WiimuActionFailureException.fromActionFailure. browseNAS is the one method that uses the
 * content-directory service, browses one page of a container and filters the items before handing
 * them to an LPMediaServerResultListener. Apart from the constant root id, the class holds no
 * state, so calls are independent and can be made in any order.
 */
package com.android.wiimu.upnp.impl;

import com.android.wiimu.upnp.IWiimuActionCallback;
import com.android.wiimu.upnp.IWiimuPlayQueue;
import com.zentalia.core.nas.DIDLContentScanner;
import com.zentalia.core.nas.LPMediaServerPlayItem;
import com.zentalia.core.nas.LPMediaServerResultListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.teleal.cling.model.ContentItem;
import org.teleal.cling.model.action.ActionArgumentValue;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;
import org.teleal.cling.support.contentdirectory.ui.ContentBrowseActionCallbackImpl;
import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.playqueue.callback.AppendTracksInQueue;
import org.teleal.cling.support.playqueue.callback.AppendTracksInQueueEx;
import org.teleal.cling.support.playqueue.callback.BackUpQueue;
import org.teleal.cling.support.playqueue.callback.BrowseQueueUSBDisk;
import org.teleal.cling.support.playqueue.callback.CreateQueue;
import org.teleal.cling.support.playqueue.callback.DeleteQueue;
import org.teleal.cling.support.playqueue.callback.GetQueueIndex;
import org.teleal.cling.support.playqueue.callback.GetQueueLoopMode;
import org.teleal.cling.support.playqueue.callback.GetQueueOnline;
import org.teleal.cling.support.playqueue.callback.GetUserFavoritesTask;
import org.teleal.cling.support.playqueue.callback.GetUserInfoTask;
import org.teleal.cling.support.playqueue.callback.GetUserLoginTask;
import org.teleal.cling.support.playqueue.callback.GetUserLogoutTask;
import org.teleal.cling.support.playqueue.callback.PlayQueueWithIndex;
import org.teleal.cling.support.playqueue.callback.RemoveTracksInQueue;
import org.teleal.cling.support.playqueue.callback.ReplaceQueue;
import org.teleal.cling.support.playqueue.callback.SearchQueueOnline;
import org.teleal.cling.support.playqueue.callback.SetQueueLoopMode;
import org.teleal.cling.support.playqueue.callback.SetQueueRecord;
import org.teleal.cling.support.playqueue.callback.SetSongsRecord;
import org.teleal.cling.support.playqueue.callback.UserRegister;
import org.teleal.cling.support.playqueue.callback.browsequeue.BrowseQueue;
import org.teleal.cling.support.playqueue.callback.keymappingqueue.GetKeyMapping;
import org.teleal.cling.support.playqueue.callback.keymappingqueue.SetKeyMapping;
import org.teleal.cling.support.playqueue.callback.keymappingqueue.SetSpotifyPreset;

public class PlayQueueImpl implements IWiimuPlayQueue {
    /**
     * Object id given to the placeholder container from createRootContainer; in the UPnP
     * ContentDirectory standard, "0" names the root container, so a browse with no item starts at
     * the top of the server's tree.
     */
    private static final String rootId = "0";
    /**
     * Asks the device to append tracks to the queue named sQueueName. A null device or a device
     * without a play-queue service makes the method return at once, and actionCallback is never
     * called, so the caller gets no signal at all. Nothing here catches exceptions, so anything
     * thrown while locating the service or submitting the action reaches the caller through the
     * throws clause.
     */
    @Override
    public void appendTracksInQueue(String sQueueName, Device device,
                                    final IWiimuActionCallback actionCallback) throws Exception {
        if (device == null) {
            return;
        }
        Service service = ServiceLocator.getPlayQueueService(device);
        if (service == null) {
            return;
        }
        // The anonymous subclass is how results reach the caller. The library calls failure or
        // success, and both are forwarded to actionCallback in the same way as in the other
        // methods.
        ControlPointHelper.executeAction(new AppendTracksInQueue(service, sQueueName) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                // actionCallback is optional. Passing null still sends the request to the device
                // but discards its outcome.
                if (actionCallback != null) {
                    // fromActionFailure packs the invocation, the response and the library's
                    // default message into one exception object, so the caller gets a single
                    // failure value whatever went wrong.
                    actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, operation, defaultMsg));
                }
            }

            @Override
            public void success(ActionInvocation invocation) {
                if (actionCallback != null) {
                    // The raw output map is forwarded. Its keys are the action's output argument
                    // names and its values are ActionArgumentValue wrappers, as getQueueLoopMode's
                    // read of "LoopMode" shows, so callers must unwrap values themselves.
                    actionCallback.success(invocation.getOutputMap());
                }
            }

        });
    }

    /**
     * Requests user information for userId through GetUserInfoTask. A null device or missing
     * service returns silently, and results are forwarded as in appendTracksInQueue.
     */
    @Override
    public void getUserInfo(Device device, String userId,
                            final IWiimuActionCallback actionCallback) throws Exception {
        if (device == null) {
            return;
        }
        Service service = ServiceLocator.getPlayQueueService(device);
        if (service == null) {
            return;
        }
        ControlPointHelper.executeAction(new GetUserInfoTask(service, userId) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                if (actionCallback != null) {
                    actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, operation, defaultMsg));
                }
            }

            @Override
            public void success(ActionInvocation invocation) {
                if (actionCallback != null) {
                    actionCallback.success(invocation.getOutputMap());
                }
            }

        });
    }
    /**
     * Builds the placeholder container that browseNAS browses when it is given no item. It returns
     * null when the service or its device is missing, and browseNAS turns that null into an
     * onFailed call.
     */
    private Container createRootContainer(Service service) {
        Container rootContainer = new Container();
        // The id is set before the null check, but when service or device is missing, the whole
        // object is thrown away and null is returned.
        rootContainer.a = rootId;
        if (service == null || service.getDevice() == null) {
            rootContainer = null;
        } else {
            // The title is "Content Directory on " followed by the device's display string, so it
            // depends on the device that owns the service.
            rootContainer.setTitle("Content Directory on " + service.getDevice().getDisplayString());
        }
        return rootContainer;
    }

    @Override
    public void appendTracksInQueue(String sQueueName, int direction, Device device,
                                    IWiimuActionCallback actionCallback) throws Exception {
        if (device == null) {
            return;
        }
        Service service = ServiceLocator.getPlayQueueService(device);
        if (service == null) {
            return;
        }
        throw WiimuActionFailureException.notImplemented("appendTracksInQueue", "direction");
    }

    /**
     * Same request as the two-argument getUserInfo, with needSupport passed through as an extra
     * argument to GetUserInfoTask. Null device or missing service returns without a callback.
     */
    @Override
    public void getUserInfo(Device device, String userId, boolean needSupport,
                            final IWiimuActionCallback actionCallback) throws Exception {
        if (device == null) {
            return;
        }
        Service service = ServiceLocator.getPlayQueueService(device);
        if (service == null) {
            return;
        }
        ControlPointHelper.executeAction(new GetUserInfoTask(service, userId, needSupport) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                if (actionCallback != null) {
                    actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, operation, defaultMsg));
                }
            }

            @Override
            public void success(ActionInvocation invocation) {
                if (actionCallback != null) {
                    actionCallback.success(invocation.getOutputMap());
                }
            }

        });
    }

    // Drops image and video containers; keeps audio containers and all other items
    private List<ContentItem> filterItems(ArrayList<ContentItem> items) {
        // An empty or null page gives null, not an empty list, so browseNAS may pass null to
        // onSuccess, and listeners must handle it.
        if (items == null || items.size() == 0)
            return null;

        ArrayList<ContentItem> tempItems = new ArrayList<>();
        for (ContentItem item : items) {
            // Items that are not containers are all kept, whatever their media type; only
            // containers are classified.
            if (item.isContainer) {
                Container container = item.getContainer();
                // A container item whose getContainer returns null is dropped silently, because
                // neither branch below adds it.
                if (container != null) {
                    boolean isAudio = DIDLContentScanner.isAudio(container);
                    boolean isImage = DIDLContentScanner.isImage(container);
                    boolean isVedio = DIDLContentScanner.isVedio(container);
                    // The audio test is checked first, so a container flagged as audio is kept
                    // even if it is also flagged as image or video. For example, audio plus image
                    // is kept, image alone is dropped, and a container with none of the three
                    // flags is kept.
                    if (isAudio) {
                        tempItems.add(item);
                    } else if (!isImage && !isVedio) {
                        tempItems.add(item);
                    }
                }
            } else {
                tempItems.add(item);
            }
        }
        // The returned list keeps the order of the input page, with dropped containers simply left
        // out.
        return tempItems;
    }

    /**
     * Third getUserInfo variant: it identifies the user by token and privateKey instead of a user
     * id, passes both to GetUserInfoTask, and forwards results like the others.
     */
    @Override
    public void getUserInfo(Device device, String token, String privateKey,
                            final IWiimuActionCallback actionCallback) throws Exception {
        if (device == null) {
            return;
        }
        Service service = ServiceLocator.getPlayQueueService(device);
        if (service == null) {
            return;
        }
        ControlPointHelper.executeAction(new GetUserInfoTask(service, token, privateKey) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                if (actionCallback != null) {
                    actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, operation, defaultMsg));
                }
            }

            @Override
            public void success(ActionInvocation invocation) {
                if (actionCallback != null) {
                    actionCallback.success(invocation.getOutputMap());
                }
            }

        });
    }

    /**
     * Appends to sQueueName with an explicit window. nStart and nCount are passed to
     * AppendTracksInQueueEx exactly as given, with no range or sign check here, so any bounds are
     * left to the device's response.
     */
    @Override
    public void appendTracksInQueueEx(String sQueueName, int nStart, int nCount, Device device,
                                      final IWiimuActionCallback actionCallback) throws Exception {
        if (device == null) {
            return;
        }
        Service service = ServiceLocator.getPlayQueueService(device);
        if (service == null) {
            return;
        }
        ControlPointHelper.executeAction(new AppendTracksInQueueEx(service, sQueueName, nStart, nCount) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                if (actionCallback != null) {
                    actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, operation, defaultMsg));
                }
            }

            @Override
            public void success(ActionInvocation invocation) {
                if (actionCallback != null) {
                    actionCallback.success(invocation.getOutputMap());
                }
            }

        });
    }

    /**
     * Asks the device to back up a queue under sName. A null host or missing service returns with
     * no callback; otherwise the outcome is forwarded through actionCallback.
     */
    @Override
    public void backupQueue(String sName, Device host,
                            final IWiimuActionCallback actionCallback) throws Exception {
        if (host == null) {
            return;
        }
        Service service = ServiceLocator.getPlayQueueService(host);
        if (service == null) {
            return;
        }
        ControlPointHelper.executeAction(new BackUpQueue(service, sName) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                if (actionCallback != null) {
                    actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, operation, defaultMsg));
                }
            }

            @Override
            public void success(ActionInvocation invocation) {
                if (actionCallback != null) {
                    actionCallback.success(invocation.getOutputMap());
                }
            }

        });
    }

    /**
     * Browses one page of a media server's content tree. It starts at the root when item is null
     * and otherwise at item's container. Unlike the play-queue methods, it uses the
     * content-directory service, reports a missing service to the listener, and delivers filtered
     * ContentItem lists through resultListener instead of an output map.
     */
    @Override
    public void browseNAS(Device host, LPMediaServerPlayItem item, int iPageIndex, int pageRowCount,
                          final LPMediaServerResultListener resultListener) throws Exception {
        if (host == null) {
            return;
        }
        try {
            Service service = ServiceLocator.getContentDirectoryService(host);
            // A missing content-directory service is reported through onFailed, unlike most
            // play-queue methods, which return silently. The same message is used for a missing
            // container below, so the listener cannot tell the two cases apart by text.
            if (service == null) {
                if (resultListener != null) {
                    resultListener.onFailed(WiimuActionFailureException.fromMessage("browse nas service is Error"));
                }
                return;
            }
            Container container = null;
            // A null item means "start at the root". createRootContainer can itself return null,
            // which the next check catches.
            if (item == null) {
                container = this.createRootContainer(service);
            } else {
                container = item.getContainer();
            }
            // Reached when the root could not be built, or when the given item has no container,
            // for example an item that is a track rather than a folder.
            if (container == null) {
                if (resultListener != null) {
                    resultListener.onFailed(WiimuActionFailureException.fromMessage("browse nas service is Error"));
                }
                return;
            }
            // The first argument is the starting index, pageIndex times rows per page. For
            // example, iPageIndex 2 with pageRowCount 50 asks for up to 50 entries starting at
            // entry 100, and page 0 starts at entry 0.
            ControlPointHelper.executeAction(new ContentBrowseActionCallbackImpl(service,
                    iPageIndex * pageRowCount, pageRowCount,
                    container) {
                // The override calls super and then passes the browse failure to resultListener.
                @Override
                public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                    // Calling super first keeps the library callback's own failure handling before
                    // the listener hears about it.
                    super.failure(invocation, operation, defaultMsg);
                    if (resultListener != null) {
                        resultListener.onFailed(WiimuActionFailureException.fromActionFailure(invocation, operation, defaultMsg));
                    }
                }

                @Override
                public void onReceiveCallback(ArrayList items) {
                    // tempItems is null when the page came back empty or null, and otherwise holds
                    // only the entries filterItems kept.
                    List<ContentItem> tempItems = filterItems((ArrayList<ContentItem>) items);
                    if (resultListener != null) {
                        resultListener.onSuccess(tempItems);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            if (resultListener != null) {
                resultListener.onFailed(WiimuActionFailureException.fromMessage("browse nas Error: " + e.getMessage()));
            }
        }
    }

    /**
     * Lists the contents of the queue named sQueueName. Null device or missing service returns
     * with no callback; otherwise the outcome is forwarded.
     */
    @Override
    public void browseQueue(final String sQueueName, Device device, final IWiimuActionCallback actionCallback) throws Exception {
        if (device == null) {
            return;
        }
        Service service = ServiceLocator.getPlayQueueService(device);
        if (service == null) {
            return;
        }
        ControlPointHelper.executeAction(new BrowseQueue(service, sQueueName) {

            // This empty override throws away whatever BrowseQueue passes to received. Callers see
            // the queue data only through the raw output map given to success.
            @Override
            public void received(String uriMetaData, Object result) {
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                if (actionCallback != null) {
                    actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, operation, defaultMsg));
                }
            }

            @Override
            public void success(ActionInvocation invocation) {
                if (actionCallback != null) {
                    actionCallback.success(invocation.getOutputMap());
                }
            }
        });
    }

    /**
     * Browses the USB-disk queue on the host. Unlike most methods here, it reports a missing
     * service through actionCallback.failure and turns exceptions thrown in the try block into a
     * failure callback instead of propagating them.
     */
    @Override
    public void browseQueueUSBDisk(final Device host, final IWiimuActionCallback actionCallback) throws Exception {
        if (host == null) {
            return;
        }
        try {
            Service service = ServiceLocator.getPlayQueueService(host);
            if (service == null) {
                if (actionCallback != null) {
                    actionCallback.failure(WiimuActionFailureException.fromMessage("getUserLogout service is Error"));
                }
                return;
            }
            ControlPointHelper.executeAction(new BrowseQueueUSBDisk(service) {

                // The empty received override means any parsed result is dropped, and only the
                // output map in success reaches the caller.
                @Override
                public void received(String uriMetaData, Object result) {
                }

                @Override
                public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                    if (actionCallback != null) {
                        actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, operation, defaultMsg));
                    }
                }

                @Override
                public void success(ActionInvocation invocation) {
                    if (actionCallback != null) {
                        actionCallback.success(invocation.getOutputMap());
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            if (actionCallback != null) {
                actionCallback.failure(WiimuActionFailureException.fromMessage("browse queue usbdisk is Error: " + e.getMessage()));
            }
        }

    }

    /**
     * Creates a queue named sQueueName on the host. A null host or missing service returns without
     * calling actionCallback.
     */
    @Override
    public void createQueue(String sQueueName, Device host, final IWiimuActionCallback actionCallback)
            throws Exception {
        if (host == null) {
            return;
        }
        Service service = ServiceLocator.getPlayQueueService(host);
        if (service == null) {
            return;
        }
        ControlPointHelper.executeAction(new CreateQueue(service, sQueueName) {

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                if (actionCallback != null) {
                    actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, operation, defaultMsg));
                }
            }

            @Override
            public void success(ActionInvocation invocation) {
                if (actionCallback != null) {
                    actionCallback.success(invocation.getOutputMap());
                }
            }
        });
    }

    /**
     * Deletes the queue named sQueueName. The guards and result forwarding match createQueue, so a
     * missing service is indistinguishable from a request that never finishes.
     */
    @Override
    public void deleteQueue(String sQueueName, Device host, final IWiimuActionCallback actionCallback) throws Exception {
        if (host == null) {
            return;
        }

        Service service = ServiceLocator.getPlayQueueService(host);
        if (service == null) {
            return;
        }
        ControlPointHelper.executeAction(new DeleteQueue(service, sQueueName) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                if (actionCallback != null) {
                    actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, operation, defaultMsg));
                }
            }

            @Override
            public void success(ActionInvocation invocation) {
                if (actionCallback != null) {
                    actionCallback.success(invocation.getOutputMap());
                }
            }
        });
    }

    /**
     * Reads the host's key mapping. The mapping comes back only inside the output map given to
     * success, and nothing here parses it.
     */
    @Override
    public void getKeyMapping(Device host, final IWiimuActionCallback actionCallback) throws Exception {
        if (host == null) {
            return;
        }

        Service service = ServiceLocator.getPlayQueueService(host);
        if (service == null) {
            return;
        }
        ControlPointHelper.executeAction(new GetKeyMapping(service) {

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                if (actionCallback != null) {
                    actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, operation, defaultMsg));
                }
            }

            @Override
            public void success(ActionInvocation invocation) {
                if (actionCallback != null) {
                    actionCallback.success(invocation.getOutputMap());
                }
            }
        });
    }

    /**
     * Asks for the index within the queue named sQueueName. A missing service becomes a failure
     * callback, and exceptions thrown in the try block are caught, printed and reported through
     * actionCallback instead of thrown.
     */
    @Override
    public void getQueueIndex(Device host, String sQueueName, final IWiimuActionCallback actionCallback) throws Exception {
        if (host == null) {
            return;
        }
        try {
            Service service = ServiceLocator.getPlayQueueService(host);
            if (service == null) {
                if (actionCallback != null) {
                    actionCallback.failure(WiimuActionFailureException.fromMessage("getUserLogout service is Error"));
                }
                return;
            }
            ControlPointHelper.executeAction(new GetQueueIndex(service, sQueueName) {
                @Override
                public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                    if (actionCallback != null) {
                        actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, operation, defaultMsg));
                    }
                }

                @Override
                public void success(ActionInvocation invocation) {
                    if (actionCallback != null) {
                        actionCallback.success(invocation.getOutputMap());
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            if (actionCallback != null) {
                actionCallback.failure(WiimuActionFailureException.fromMessage("get queue index is Error: " + e.getMessage()));
            }
        }

    }

    /**
     * Reads the queue loop mode. Guards and failure forwarding match the other play-queue methods.
     */
    @Override
    public void getQueueLoopMode(Device host, final IWiimuActionCallback actionCallback) throws Exception {
        if (host == null) {
            return;
        }

        Service service = ServiceLocator.getPlayQueueService(host);
        if (service == null) {
            return;
        }

        ControlPointHelper.executeAction(new GetQueueLoopMode(service) {

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                if (actionCallback != null) {
                    actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, operation, defaultMsg));
                }
            }

            @Override
            public void success(ActionInvocation invocation) {
                if (actionCallback != null) {
                    // The map is read here only to look up "LoopMode", and the complete output
                    // map, not just the extracted value, is what the caller receives.
                    Map outputMap = invocation.getOutputMap();
                    ActionArgumentValue<Service> loopmode = (ActionArgumentValue<Service>) outputMap.get("LoopMode");
                    String tempString = loopmode.getValue().toString();
                    actionCallback.success(outputMap);
                }
            }
        });
    }

    /**
     * Requests an online queue for the given context, queue id, playlist id, position and type.
     * All six values go to GetQueueOnline unchanged. Null host or missing service returns with no
     * callback.
     */
    @Override
    public void getQueueOnline(String queueContext, String sQueueID, String sPlaylistID, int nPosition, String sType, Device host,
                               final IWiimuActionCallback actionCallback) throws Exception {
        if (host == null) {
            return;
        }
        Service service = ServiceLocator.getPlayQueueService(host);
        if (service == null) {
            return;
        }
        ControlPointHelper.executeAction(new GetQueueOnline(service, queueContext, sQueueID, sPlaylistID, nPosition, sType) {

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                if (actionCallback != null) {
                    actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, operation, defaultMsg));
                }
            }

            @Override
            public void success(ActionInvocation invocation) {
                if (actionCallback != null) {
                    actionCallback.success(invocation.getOutputMap());
                }
            }
        });
    }

    /**
     * Fetches the user's favorites for sService using sToken and sPrivateKey. A missing service is
     * reported through failure, and exceptions thrown in the try block are caught and reported
     * instead of propagating.
     */
    @Override
    public void getUserFavorites(Device host, String sToken, String sPrivateKey,
                                 String sService, final IWiimuActionCallback actionCallback) throws Exception {
        if (host == null) {
            return;
        }
        try {
            Service service = ServiceLocator.getPlayQueueService(host);
            if (service == null) {
                if (actionCallback != null) {
                    actionCallback.failure(WiimuActionFailureException.fromMessage("getUserLogout service is Error"));
                }
                return;
            }
            ControlPointHelper.executeAction(new GetUserFavoritesTask(service, sToken, sPrivateKey, sService) {

                @Override
                public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                    if (actionCallback != null) {
                        actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, operation, defaultMsg));
                    }
                }

                @Override
                public void success(ActionInvocation invocation) {
                    if (actionCallback != null) {
                        actionCallback.success(invocation.getOutputMap());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (actionCallback != null) {
                actionCallback.failure(WiimuActionFailureException.fromMessage("getUserLogin service is Error: " + e.getMessage()));
            }
        }
    }

    /**
     * Logs the user in to sService with account, password and type. A missing service or an
     * exception thrown in the try block reaches the caller as a failure callback, not as a thrown
     * exception.
     */
    @Override
    public void getUserLogin(Device host, String sAccount, String sPwd, String sType, String sService,
                             final IWiimuActionCallback actionCallback) throws Exception {
        if (host == null) {
            return;
        }
        try {
            Service service = ServiceLocator.getPlayQueueService(host);
            if (service == null) {
                if (actionCallback != null) {
                    actionCallback.failure(WiimuActionFailureException.fromMessage("getUserLogin service is Error"));
                }
                return;
            }
            // An empty string is always passed as the fourth GetUserLoginTask argument, between
            // sType and sService, so callers have no way to set it.
            ControlPointHelper.executeAction(new GetUserLoginTask(service, sAccount, sPwd, sType, "", sService) {

                @Override
                public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                    if (actionCallback != null) {
                        actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, operation, defaultMsg));
                    }
                }

                @Override
                public void success(ActionInvocation invocation) {
                    if (actionCallback != null) {
                        actionCallback.success(invocation.getOutputMap());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (actionCallback != null) {
                actionCallback.failure(WiimuActionFailureException.fromMessage("getUserLogin service is Error: " + e.getMessage()));
            }
        }
    }

    /**
     * Logs the user out of sService. It reports a missing service and exceptions from the try
     * block through actionCallback.failure, like getUserLogin.
     */
    @Override
    public void getUserLogout(Device host, String sService, final IWiimuActionCallback actionCallback) throws Exception {
        if (host == null) {
            return;
        }

        try {
            Service service = ServiceLocator.getPlayQueueService(host);
            if (service == null) {
                if (actionCallback != null) {
                    actionCallback.failure(WiimuActionFailureException.fromMessage("getUserLogout service is Error"));
                }
                return;
            }
            ControlPointHelper.executeAction(new GetUserLogoutTask(service, sService) {

                @Override
                public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                    if (actionCallback != null) {
                        actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, operation, defaultMsg));
                    }
                }

                @Override
                public void success(ActionInvocation invocation) {
                    if (actionCallback != null) {
                        actionCallback.success(invocation.getOutputMap());
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            if (actionCallback != null) {
                actionCallback.failure(WiimuActionFailureException.fromMessage("getUserLogin service is Error: " + e.getMessage()));
            }
        }

    }

    /**
     * Starts playback of the queue named sQueueName at track nTrackNumber. The int is wrapped in
     * UnsignedIntegerFourBytes, which covers 0 to 4294967295. That wrapper is built before
     * executeAction and outside any try, so anything its constructor throws reaches the caller
     * directly.
     */
    @Override
    public void playQueueWithIndex(String sQueueName, int nTrackNumber, Device host,
                                   final IWiimuActionCallback actionCallback) throws Exception {
        if (host == null) {
            return;
        }
        Service service = ServiceLocator.getPlayQueueService(host);
        if (service == null) {
            return;
        }
        ControlPointHelper.executeAction(new PlayQueueWithIndex(service, sQueueName,
                new UnsignedIntegerFourBytes(nTrackNumber)) {

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                if (actionCallback != null) {
                    actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, operation, defaultMsg));
                }
            }

            @Override
            public void success(ActionInvocation invocation) {
                if (actionCallback != null) {
                    actionCallback.success(invocation.getOutputMap());
                }
            }
        });
    }

    /**
     * Removes nCount tracks starting at nPosition from sQueueName. Both numbers are passed on
     * unchanged, with no bounds or sign check, so invalid ranges are left to the device to reject.
     */
    @Override
    public void removeTracksInQueue(String sQueueName, int nPosition, int nCount,
                                    Device host, final IWiimuActionCallback actionCallback) throws Exception {
        if (host == null) {
            return;
        }
        Service service = ServiceLocator.getPlayQueueService(host);
        if (service == null) {
            return;
        }
        ControlPointHelper.executeAction(new RemoveTracksInQueue(service, sQueueName, nPosition, nCount) {

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                if (actionCallback != null) {
                    actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, operation, defaultMsg));
                }
            }

            @Override
            public void success(ActionInvocation invocation) {
                if (actionCallback != null) {
                    actionCallback.success(invocation.getOutputMap());
                }
            }
        });
    }

    /**
     * Asks the device to replace the queue named sQueueName. Null host or missing service returns
     * without a callback; otherwise the outcome is forwarded through actionCallback.
     */
    @Override
    public void replaceQueue(final String sQueueName, Device host,
                             final IWiimuActionCallback actionCallback) throws Exception {
        if (host == null) {
            return;
        }

        Service service = ServiceLocator.getPlayQueueService(host);
        if (service == null) {
            return;
        }
        ControlPointHelper.executeAction(new ReplaceQueue(service, sQueueName) {

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                if (actionCallback != null) {
                    actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, operation, defaultMsg));
                }
            }

            @Override
            public void success(ActionInvocation invocation) {
                if (actionCallback != null) {
                    actionCallback.success(invocation.getOutputMap());
                }
            }
        });
    }

    /**
     * Searches online for sTitle into the queue named sQueueName, asking for nCount results.
     * Results arrive only as the output map in success.
     */
    @Override
    public void searchQueueOnline(final String sQueueName, String sTitle, int nCount,
                                  Device host, final IWiimuActionCallback actionCallback) throws Exception {
        if (host == null) {
            return;
        }
        Service service = ServiceLocator.getPlayQueueService(host);
        if (service == null) {
            return;
        }
        ControlPointHelper.executeAction(new SearchQueueOnline(service, sQueueName, sTitle, nCount) {

            // As in browseQueue, the empty received override drops any parsed result the library
            // hands over.
            @Override
            public void received(String uriMetaData, Object result) {
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                if (actionCallback != null) {
                    actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, operation, defaultMsg));
                }
            }

            @Override
            public void success(ActionInvocation invocation) {
                if (actionCallback != null) {
                    actionCallback.success(invocation.getOutputMap());
                }
            }
        });
    }

    /**
     * Sends sMapping to the host as its new key mapping. The string is passed as-is, so its format
     * must be whatever the device expects; nothing here checks it.
     */
    @Override
    public void setKeyMapping(String sMapping, Device host, final IWiimuActionCallback actionCallback) throws Exception {
        if (host == null) {
            return;
        }
        Service service = ServiceLocator.getPlayQueueService(host);
        if (service == null) {
            return;
        }
        ControlPointHelper.executeAction(new SetKeyMapping(service, sMapping) {

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                if (actionCallback != null) {
                    actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, operation, defaultMsg));
                }
            }

            @Override
            public void success(ActionInvocation invocation) {
                if (actionCallback != null) {
                    actionCallback.success(invocation.getOutputMap());
                }
            }
        });
    }

    /**
     * Sets the queue loop mode to nLoopMode. The int is passed unchanged, and its valid values are
     * decided by the device, not checked here.
     */
    @Override
    public void setQueueLoopMode(int nLoopMode, Device host, final IWiimuActionCallback actionCallback) throws Exception {
        if (host == null) {
            return;
        }
        Service service = ServiceLocator.getPlayQueueService(host);
        if (service == null) {
            return;
        }
        ControlPointHelper.executeAction(new SetQueueLoopMode(service, nLoopMode) {

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                if (actionCallback != null) {
                    actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, operation, defaultMsg));
                }
            }

            @Override
            public void success(ActionInvocation invocation) {
                if (actionCallback != null) {
                    actionCallback.success(invocation.getOutputMap());
                }
            }
        });
    }

    @Override
    public void setQueuePolicy(String queuePolicy, Device device, IWiimuActionCallback actionCallback) throws Exception {
        if (device == null) {
            return;
        }

        Service service = ServiceLocator.getPlayQueueService(device);
        if (service == null) {
            return;
        }
        throw WiimuActionFailureException.notImplemented("setQueuePolicy", "queueName");
    }

    /**
     * Sends a record update for sRecordName with sAction at sPosition through SetQueueRecord. All
     * three are strings and are passed on without parsing or validation.
     */
    @Override
    public void setQueueRecord(String sRecordName, String sAction, String sPosition, Device host,
                               final IWiimuActionCallback actionCallback) throws Exception {
        if (host == null) {
            return;
        }
        Service service = ServiceLocator.getPlayQueueService(host);
        if (service == null) {
            return;
        }
        ControlPointHelper.executeAction(new SetQueueRecord(service, sRecordName, sAction, sPosition) {

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                if (actionCallback != null) {
                    actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, operation, defaultMsg));
                }
            }

            @Override
            public void success(ActionInvocation invocation) {
                if (actionCallback != null) {
                    actionCallback.success(invocation.getOutputMap());
                }
            }
        });
    }

    /**
     * Same argument shape as setQueueRecord but uses SetSongsRecord. The three strings go to the
     * device unchanged, and a null host or missing service returns silently.
     */
    @Override
    public void setSongsRecord(String sRecordName, String sAction, String sPosition, Device host, final IWiimuActionCallback actionCallback)
            throws Exception {
        if (host == null) {
            return;
        }

        Service service = ServiceLocator.getPlayQueueService(host);
        if (service == null) {
            return;
        }
        ControlPointHelper.executeAction(new SetSongsRecord(service, sRecordName, sAction, sPosition) {

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                if (actionCallback != null) {
                    actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, operation, defaultMsg));
                }
            }

            @Override
            public void success(ActionInvocation invocation) {
                if (actionCallback != null) {
                    actionCallback.success(invocation.getOutputMap());
                }
            }
        });
    }

    /**
     * Sends SetSpotifyPreset with the preset index. index goes through unchanged, so range
     * checking is left to the device's response.
     */
    @Override
    public void setSpotifyPreset(int index,
                                 Device host, final IWiimuActionCallback actionCallback)
            throws Exception {
        if (host == null) {
            return;
        }

        Service service = ServiceLocator.getPlayQueueService(host);
        if (service == null) {
            return;
        }
        ControlPointHelper.executeAction(new SetSpotifyPreset(service, index) {

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                if (actionCallback != null) {
                    actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, operation, defaultMsg));
                }
            }

            @Override
            public void success(ActionInvocation invocation) {
                if (actionCallback != null) {
                    actionCallback.success(invocation.getOutputMap());
                }
            }
        });
    }

    /**
     * Registers a new account from sAccount, sPwd and sType. A null host or missing service
     * returns without calling actionCallback; otherwise success or failure is forwarded like every
     * other play-queue call.
     */
    @Override
    public void userRegister(String sAccount, String sPwd, String sType, Device host,
                             final IWiimuActionCallback actionCallback) throws Exception {
        if (host == null) {
            return;
        }

        Service service = ServiceLocator.getPlayQueueService(host);
        if (service == null) {
            return;
        }
        ControlPointHelper.executeAction(new UserRegister(service, sAccount, sPwd, sType) {

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                if (actionCallback != null) {
                    actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, operation, defaultMsg));
                }
            }

            @Override
            public void success(ActionInvocation invocation) {
                if (actionCallback != null) {
                    actionCallback.success(invocation.getOutputMap());
                }
            }
        });
    }
}
