/*
 * Runs AVTransport UPnP actions on a media renderer and reports each result through an
 * IWiimuActionCallback. Each action method first finds the device's AVTransport service through
 * ServiceLocator. It then builds one Cling action callback as an anonymous subclass and passes it
 * to ControlPointHelper.executeAction. The subclass forwards the invocation's output map to
 * success, and turns UPnP failures into WiimuActionFailureException for failure. A null device or
 * a missing service makes most methods return without calling the callback; only the ProductInfo2
 * overload of setPDAClientCfg reports those cases. The class has no fields, so calls need no
 * particular order and one instance can serve any number of renderers.
 */
package com.android.wiimu.upnp.impl;

import android.text.TextUtils;

import com.android.wiimu.model.pda.LwaAccountParam;
import com.android.wiimu.model.pda.ProductInfo2;
import com.android.wiimu.model.pda.TokenBundle;
import com.android.wiimu.upnp.IWiimuAVTransport;
import com.android.wiimu.upnp.IWiimuActionCallback;
import com.android.wiimu.utils.GsonUtil;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.avtransport.callback.GetInfoEx;
import org.teleal.cling.support.avtransport.callback.GetMediaInfo;
import org.teleal.cling.support.avtransport.callback.GetPDADeviceInfo;
import org.teleal.cling.support.avtransport.callback.GetPositionInfo;
import org.teleal.cling.support.avtransport.callback.GetTransportInfo;
import org.teleal.cling.support.avtransport.callback.GetTransportSettings;
import org.teleal.cling.support.avtransport.callback.Next;
import org.teleal.cling.support.avtransport.callback.Pause;
import org.teleal.cling.support.avtransport.callback.Play;
import org.teleal.cling.support.avtransport.callback.Previous;
import org.teleal.cling.support.avtransport.callback.Seek;
import org.teleal.cling.support.avtransport.callback.SeekBackward;
import org.teleal.cling.support.avtransport.callback.SeekForward;
import org.teleal.cling.support.avtransport.callback.SetAVTransportURI;
import org.teleal.cling.support.avtransport.callback.SetPDADeviceInfo;
import org.teleal.cling.support.avtransport.callback.Stop;
import org.teleal.cling.support.model.MediaInfo;
import org.teleal.cling.support.model.PositionInfo;
import org.teleal.cling.support.model.SeekMode;
import org.teleal.cling.support.model.TransportInfo;

public class WiimuAVTransportImpl implements IWiimuAVTransport {
    public WiimuAVTransportImpl() {
    }

    /**
     * Escapes one level of JSON string content. A quote or backslash gets a backslash in front,
     * and each char below 0x20 becomes a six-char backslash-u escape with four lowercase hex
     * digits. All other chars, including non-ASCII, pass through unchanged. The value must not be
     * null, because its length is read before the loop.
     */
    private static String escapeJson(String value) {
        // The builder starts at the input length; it grows by itself when escapes make the output
        // longer.
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // For example, the three chars a"b become a\"b, which is four chars.
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Sends the account parameters to the renderer in a single SetPDADeviceInfo action. A null
     * device or a missing service returns without calling the callback. This overload uses the
     * callback with no null check, so callers must pass one.
     */
    @Override
    public void setPDAClientCfg(Device mediaRender, LwaAccountParam param, final IWiimuActionCallback actionCallback) throws Exception {
        if (mediaRender == null) {
            return;
        }
        Service service = ServiceLocator.getAVTransportService(mediaRender);
        if (service == null) {
            return;
        }
        // The try only catches exceptions thrown by the action constructor or by executeAction
        // itself; the renderer's reply comes back through the overridden success and failure
        // below.
        try {
            ControlPointHelper.executeAction(new SetPDADeviceInfo(service, param) {
                @Override
                public void success(ActionInvocation invocation) {
                    // The output map is keyed by the action's output argument names, and it is
                    // handed over as Cling returns it.
                    actionCallback.success(invocation.getOutputMap());
                }

                @Override
                public void failure(ActionInvocation invocation, UpnpResponse upnpResponse, String s) {
                    // Wraps the invocation failure, the response and the default message into one
                    // exception type, so callers handle a single kind of failure.
                    actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, upnpResponse, s));
                }
            });
        } catch (Exception ex) {
            actionCallback.failure(ex);
        }
    }

    /**
     * Passes the six strings straight into SetPDADeviceInfo, with no check on any of them. The
     * null device, missing service and exception rules are the same as in the LwaAccountParam
     * overload.
     */
    @Override
    public void setPDAClientCfg(Device mediaRender, String hostInfo, String endPoint, String certificate, String account, String bearerTokens, final IWiimuActionCallback actionCallback) throws Exception {
        if (mediaRender == null) {
            return;
        }
        Service service = ServiceLocator.getAVTransportService(mediaRender);
        if (service == null) {
            return;
        }
        try {
            ControlPointHelper.executeAction(new SetPDADeviceInfo(service, hostInfo, endPoint, certificate, account, bearerTokens) {
                @Override
                public void success(ActionInvocation invocation) {
                    actionCallback.success(invocation.getOutputMap());
                }

                @Override
                public void failure(ActionInvocation invocation, UpnpResponse upnpResponse, String s) {
                    actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, upnpResponse, s));
                }
            });
        } catch (Exception ex) {
            actionCallback.failure(ex);
        }
    }

    /**
     * Builds the PDA account settings from a ProductInfo2 and sends them as SetPDADeviceInfo.
     * Unlike the other methods, every early exit here is reported through failure with its own
     * message, and the callback may be null. productInfo itself must not be null, because its
     * getters run outside the try and a NullPointerException there would reach the caller.
     */
    @Override
    public void setPDAClientCfg(Device mediaRender, ProductInfo2 productInfo, final IWiimuActionCallback actionCallback) throws Exception {
        if (mediaRender == null) {
            if (actionCallback != null) {
                actionCallback.failure(new Exception("setPDAClientCfg mediaRender is null Ponter exception."));
            }
            return;
        }
        Service service = ServiceLocator.getAVTransportService(mediaRender);
        if (service == null) {
            if (actionCallback != null) {
                actionCallback.failure(new Exception("setPDAClientCfg service is null Ponter exception."));
            }
            return;
        }
        // The product fields are mapped as follows: productName is used as the account name,
        // productId as the access token, productKey as the refresh token, and productSecret as a
        // JSON TokenBundle. The fields are checked in that order, and the first one that is null
        // or "" ends the call.
        String userName = productInfo.getProductName();
        if (TextUtils.isEmpty(userName)) {
            if (actionCallback != null) {
                actionCallback.failure(new Exception("setPDAClientCfg UserName is Empty."));
            }
            return;
        }
        String accessToken = productInfo.getProductId();
        if (TextUtils.isEmpty(accessToken)) {
            if (actionCallback != null) {
                actionCallback.failure(new Exception("setPDAClientCfg AccessToken is Empty."));
            }
            return;
        }
        String refreshToken = productInfo.getProductKey();
        if (TextUtils.isEmpty(refreshToken)) {
            if (actionCallback != null) {
                actionCallback.failure(new Exception("setPDAClientCfg RefreshToken is Empty."));
            }
            return;
        }
        String bearerTokens = productInfo.getProductSecret();
        if (TextUtils.isEmpty(bearerTokens)) {
            if (actionCallback != null) {
                actionCallback.failure(new Exception("setPDAClientCfg DeviceResigerResponse is Empty."));
            }
            return;
        }
        // A Gson parse error, or a null bundle or account param that surfaces as a
        // NullPointerException, is caught here and reported through failure instead of being
        // thrown.
        try {
            // The bundle's account param supplies the host info, endpoint, certificate and account
            // info arguments. As a worked case of the double escaping below, a name a"b becomes
            // a\"b and then a\\\"b. Reading the outer string turns it back into a\"b, and reading
            // the inner object then gives a"b.
            TokenBundle tokenBundle = GsonUtil.parseJsonToBean(bearerTokens, TokenBundle.class);
            // The fifth argument is a JSON object built by hand with its quotes already
            // backslash-escaped, so it can sit inside another JSON string; the password is always
            // empty, and the name and tokens are escaped for both string levels.
            ControlPointHelper.executeAction(new SetPDADeviceInfo(service, tokenBundle.getAccountParam().getZentaliaHostInfo(), tokenBundle.getAccountParam().getEndPoint(), tokenBundle.getAccountParam().getCertificateCrt(), tokenBundle.getAccountParam().getZentaliaAccountInfo(), "{\\\"account\\\":\\\"" + escapeJson(escapeJson(userName)) + "\\\",\\\"password\\\":\\\"\\\",\\\"accessToken\\\":\\\"" + escapeJson(escapeJson(accessToken)) + "\\\",\\\"refreshToken\\\":\\\"" + escapeJson(escapeJson(refreshToken)) + "\\\"}") {
                @Override
                public void success(ActionInvocation invocation) {
                    // This null check and the ones below let a caller pass no callback at all.
                    if (actionCallback != null) {
                        actionCallback.success(invocation.getOutputMap());
                    }
                }

                @Override
                public void failure(ActionInvocation invocation, UpnpResponse upnpResponse, String s) {
                    if (actionCallback != null) {
                        actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, upnpResponse, s));
                    }
                }
            });
        } catch (Exception ex) {
            if (actionCallback != null) {
                actionCallback.failure(ex);
            }
        }
    }

    /**
     * Sends a SeekBackward action with no target of its own. This method has no try, so an
     * exception from the action constructor or executeAction is thrown to the caller instead of
     * reaching the callback.
     */
    @Override
    public void BackForward(Device mediaRender, final IWiimuActionCallback actionCallback) throws Exception {
        if (mediaRender == null) {
            return;
        }
        Service service = ServiceLocator.getAVTransportService(mediaRender);
        if (service == null) {
            return;
        }
        ControlPointHelper.executeAction(new SeekBackward(service) {
            @Override
            public void success(ActionInvocation invocation) {
                if (actionCallback != null) {
                    actionCallback.success(invocation.getOutputMap());
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse upnpResponse, String s) {
                if (actionCallback != null) {
                    actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, upnpResponse, s));
                }
            }
        });
    }

    /**
     * Sends a SeekForward action and reports the result the same way BackForward does; exceptions
     * from executeAction also reach the caller here.
     */
    @Override
    public void SeekForward(Device mediaRender, final IWiimuActionCallback actionCallback) throws Exception {
        if (mediaRender == null) {
            return;
        }
        Service service = ServiceLocator.getAVTransportService(mediaRender);
        if (service == null) {
            return;
        }
        ControlPointHelper.executeAction(new SeekForward(service) {
            @Override
            public void success(ActionInvocation invocation) {
                if (actionCallback != null) {
                    actionCallback.success(invocation.getOutputMap());
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse upnpResponse, String s) {
                if (actionCallback != null) {
                    actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, upnpResponse, s));
                }
            }
        });
    }

    /**
     * Every call throws, without touching the device or the callback. With the empty description,
     * the message reads "getCurrentTranportActions with ,  is not implemented".
     */
    @Override
    public void getCurrentTranportActions(Device mediaRender, IWiimuActionCallback actionCallback) throws Exception {
        throw WiimuActionFailureException.notImplemented("getCurrentTranportActions", "");
    }

    /**
     * Every call throws a not-implemented WiimuActionFailureException, and the callback is never
     * used.
     */
    @Override
    public void getDeviceCapabilities(Device mediaRender, IWiimuActionCallback actionCallback) throws Exception {
        throw WiimuActionFailureException.notImplemented("getDeviceCapabilities", "");
    }

    /**
     * Sends GetInfoEx. Even on the success path, it checks the invocation for a recorded failure
     * before it reports the outputs.
     */
    @Override
    public void getInfoEx(Device mediaRender, final IWiimuActionCallback actionCallback) throws Exception {
        if (mediaRender == null) {
            return;
        }
        Service service = ServiceLocator.getAVTransportService(mediaRender);
        if (service == null) {
            return;
        }
        // This subclass does not call super.success, so only the checks below decide what the
        // callback receives.
        ControlPointHelper.executeAction(new GetInfoEx(service) {
            @Override
            public void success(ActionInvocation invocation) {
                if (invocation.getFailure() != null) {
                    // A failure whose error code is not 200 is reported with the failure's own
                    // message, not with the output map.
                    if (invocation.getFailure().getErrorCode() != 200) {
                        actionCallback.failure(new Exception(invocation.getFailure().getMessage()));
                        return;
                    }
                    return;
                }
                if (actionCallback != null) {
                    actionCallback.success(invocation.getOutputMap());
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse upnpResponse, String s) {
                if (actionCallback != null) {
                    actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, upnpResponse, s));
                }
            }
        });
    }

    /**
     * Sends GetMediaInfo and gives the caller the raw output map, not a MediaInfo object.
     */
    @Override
    public void getMediaInfo(Device mediaRender, final IWiimuActionCallback actionCallback) throws Exception {
        if (mediaRender == null) {
            return;
        }
        Service service = ServiceLocator.getAVTransportService(mediaRender);
        if (service == null) {
            return;
        }
        ControlPointHelper.executeAction(new GetMediaInfo(service) {
            // The typed hook is left empty, so the caller only ever sees the output map passed to
            // success.
            @Override
            public void received(ActionInvocation invocation, MediaInfo mediaInfo) {
            }

            @Override
            public void success(ActionInvocation invocation) {
                // Runs the base callback's own handling first; the received hook it can reach is
                // empty here. The failure check and the forwarding follow.
                super.success(invocation);
                if (invocation.getFailure() != null) {
                    if (invocation.getFailure().getErrorCode() != 200) {
                        actionCallback.failure(new Exception(invocation.getFailure().getMessage()));
                        return;
                    }
                    return;
                }
                if (actionCallback != null) {
                    actionCallback.success(invocation.getOutputMap());
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse upnpResponse, String s) {
                if (actionCallback != null) {
                    actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, upnpResponse, s));
                }
            }
        });
    }

    /**
     * Reads the renderer's PDA device info. Both handlers call the callback with no null check, so
     * a callback is required.
     */
    @Override
    public void getPDADeviceInfo(Device mediaRender, final IWiimuActionCallback actionCallback) throws Exception {
        if (mediaRender == null) {
            return;
        }
        Service service = ServiceLocator.getAVTransportService(mediaRender);
        if (service == null) {
            return;
        }
        ControlPointHelper.executeAction(new GetPDADeviceInfo(service) {
            @Override
            public void success(ActionInvocation invocation) {
                actionCallback.success(invocation.getOutputMap());
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse upnpResponse, String s) {
                actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, upnpResponse, s));
            }
        });
    }

    /**
     * A null device or a missing service returns quietly. When the service is found, the method
     * throws not-implemented, so the callback is never called on any path.
     */
    @Override
    public void getPlayType(Device mediaRender, IWiimuActionCallback actionCallback) throws Exception {
        if (mediaRender == null) {
            return;
        }
        Service service = ServiceLocator.getAVTransportService(mediaRender);
        if (service != null) {
            throw WiimuActionFailureException.notImplemented("getPlayType", "");
        }
    }

    /**
     * Sends GetPositionInfo. The output map carries the position fields, and the PositionInfo hook
     * is left unused.
     */
    @Override
    public void getPositionInfo(Device mediaRender, final IWiimuActionCallback actionCallback) throws Exception {
        if (mediaRender == null) {
            return;
        }
        Service service = ServiceLocator.getAVTransportService(mediaRender);
        if (service == null) {
            return;
        }
        ControlPointHelper.executeAction(new GetPositionInfo(service) {
            @Override
            public void received(ActionInvocation invocation, PositionInfo positionInfo) {
            }

            @Override
            public void success(ActionInvocation invocation) {
                // The base handling runs before the failure check. The callback is used on the
                // success path with no null check.
                super.success(invocation);
                if (invocation.getFailure() != null) {
                    if (invocation.getFailure().getErrorCode() != 200) {
                        actionCallback.failure(new Exception(invocation.getFailure().getMessage()));
                        return;
                    }
                    return;
                }
                actionCallback.success(invocation.getOutputMap());
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse upnpResponse, String s) {
                if (actionCallback != null) {
                    actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, upnpResponse, s));
                }
            }
        });
    }

    /**
     * Sends GetTransportInfo and reports the raw output map, after the same recorded-failure check
     * that getMediaInfo uses.
     */
    @Override
    public void getTransportInfo(Device mediaRender, final IWiimuActionCallback actionCallback) throws Exception {
        if (mediaRender == null) {
            return;
        }
        Service service = ServiceLocator.getAVTransportService(mediaRender);
        if (service == null) {
            return;
        }
        ControlPointHelper.executeAction(new GetTransportInfo(service) {
            @Override
            public void received(ActionInvocation invocation, TransportInfo transportInfo) {
            }

            @Override
            public void success(ActionInvocation invocation) {
                // As in getMediaInfo, the base success runs first, and its received hook here does
                // nothing.
                super.success(invocation);
                if (invocation.getFailure() != null) {
                    if (invocation.getFailure().getErrorCode() != 200) {
                        actionCallback.failure(new Exception(invocation.getFailure().getMessage()));
                        return;
                    }
                    return;
                }
                if (actionCallback != null) {
                    actionCallback.success(invocation.getOutputMap());
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse upnpResponse, String s) {
                if (actionCallback != null) {
                    actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, upnpResponse, s));
                }
            }
        });
    }

    /**
     * Sends GetTransportSettings. Like getInfoEx, it skips super.success and checks the recorded
     * failure itself.
     */
    @Override
    public void getTransportSettings(Device mediaRender, final IWiimuActionCallback actionCallback) throws Exception {
        if (mediaRender == null) {
            return;
        }
        Service service = ServiceLocator.getAVTransportService(mediaRender);
        if (service == null) {
            return;
        }
        ControlPointHelper.executeAction(new GetTransportSettings(service) {
            @Override
            public void success(ActionInvocation invocation) {
                if (invocation.getFailure() != null) {
                    if (invocation.getFailure().getErrorCode() != 200) {
                        actionCallback.failure(new Exception(invocation.getFailure().getMessage()));
                        return;
                    }
                    return;
                }
                actionCallback.success(invocation.getOutputMap());
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse upnpResponse, String s) {
                if (actionCallback != null) {
                    actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, upnpResponse, s));
                }
            }
        });
    }

    /**
     * Sends Next to move the renderer to the following item, and checks for a recorded failure
     * before it reports success.
     */
    @Override
    public void next(Device mediaRender, final IWiimuActionCallback actionCallback) throws Exception {
        if (mediaRender == null) {
            return;
        }
        Service service = ServiceLocator.getAVTransportService(mediaRender);
        if (service == null) {
            return;
        }
        ControlPointHelper.executeAction(new Next(service) {
            @Override
            public void success(ActionInvocation invocation) {
                if (invocation.getFailure() != null) {
                    if (invocation.getFailure().getErrorCode() != 200) {
                        actionCallback.failure(new Exception(invocation.getFailure().getMessage()));
                        return;
                    }
                    return;
                }
                if (actionCallback != null) {
                    actionCallback.success(invocation.getOutputMap());
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse upnpResponse, String s) {
                if (actionCallback != null) {
                    actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, upnpResponse, s));
                }
            }
        });
    }

    /**
     * Sends Pause. The base success runs first, then the recorded-failure check decides between
     * success and failure.
     */
    @Override
    public void pause(Device mediaRender, final IWiimuActionCallback actionCallback) throws Exception {
        if (mediaRender == null) {
            return;
        }
        Service service = ServiceLocator.getAVTransportService(mediaRender);
        if (service == null) {
            return;
        }
        ControlPointHelper.executeAction(new Pause(service) {
            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
                if (invocation.getFailure() != null) {
                    if (invocation.getFailure().getErrorCode() != 200) {
                        actionCallback.failure(new Exception(invocation.getFailure().getMessage()));
                        return;
                    }
                    return;
                }
                if (actionCallback != null) {
                    actionCallback.success(invocation.getOutputMap());
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse upnpResponse, String s) {
                if (actionCallback != null) {
                    actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, upnpResponse, s));
                }
            }
        });
    }

    /**
     * Sends Play. The success path does no failure check, and it calls the callback with no null
     * check.
     */
    @Override
    public void play(Device mediaRender, final IWiimuActionCallback actionCallback) throws Exception {
        if (mediaRender == null) {
            return;
        }
        Service service = ServiceLocator.getAVTransportService(mediaRender);
        if (service == null) {
            return;
        }
        ControlPointHelper.executeAction(new Play(service) {
            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
                actionCallback.success(invocation.getOutputMap());
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse upnpResponse, String s) {
                if (actionCallback != null) {
                    actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, upnpResponse, s));
                }
            }
        });
    }

    /**
     * Sends Previous. The success path forwards the output map directly, with no recorded-failure
     * check.
     */
    @Override
    public void previous(Device mediaRender, final IWiimuActionCallback actionCallback) throws Exception {
        if (mediaRender == null) {
            return;
        }
        Service service = ServiceLocator.getAVTransportService(mediaRender);
        if (service == null) {
            return;
        }
        ControlPointHelper.executeAction(new Previous(service) {
            @Override
            public void success(ActionInvocation invocation) {
                if (actionCallback != null) {
                    actionCallback.success(invocation.getOutputMap());
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse upnpResponse, String s) {
                if (actionCallback != null) {
                    actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, upnpResponse, s));
                }
            }
        });
    }

    /**
     * Seeks to an absolute position within the current item, given in whole seconds, and sends it
     * as an hh:mm:ss string.
     */
    @Override
    public void seek(int seconds, Device mediaRender, final IWiimuActionCallback actionCallback) throws Exception {
        if (mediaRender == null) {
            return;
        }
        Service service = ServiceLocator.getAVTransportService(mediaRender);
        if (service == null) {
            return;
        }
        // For example, 3725 seconds gives 3725/3600 = 1 hour, (3725%3600)/60 = 125/60 = 2 minutes
        // and 3725%60 = 5 seconds, so the string is "01:02:05". The %02d format only pads numbers
        // to at least two digits, so 360000 seconds gives "100:00:00".
        String timeString = String.format("%02d:%02d:%02d", new Object[]{Integer.valueOf(seconds / 3600), Integer.valueOf((seconds % 3600) / 60), Integer.valueOf((seconds % 60) % 60)});
        // REL_TIME makes the renderer read the string as a time within the current track.
        ControlPointHelper.executeAction(new Seek(service, SeekMode.REL_TIME, timeString) {
            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
                if (actionCallback != null) {
                    actionCallback.success(invocation.getOutputMap());
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse upnpResponse, String s) {
                if (actionCallback != null) {
                    actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, upnpResponse, s));
                }
            }
        });
    }

    /**
     * Sets the URI and metadata the renderer should play, passing both strings unchanged; playback
     * itself is started by a separate call to play.
     */
    @Override
    public void setAVTransportURI(String uri, String metadata, Device mediaRender, final IWiimuActionCallback actionCallback) throws Exception {
        if (mediaRender == null) {
            return;
        }
        Service service = ServiceLocator.getAVTransportService(mediaRender);
        if (service == null) {
            return;
        }
        ControlPointHelper.executeAction(new SetAVTransportURI(service, uri, metadata) {
            @Override
            public void success(ActionInvocation invocation) {
                // The base success runs before the caller is told the new URI was accepted.
                super.success(invocation);
                if (actionCallback != null) {
                    actionCallback.success(invocation.getOutputMap());
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse upnpResponse, String s) {
                if (actionCallback != null) {
                    actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, upnpResponse, s));
                }
            }
        });
    }

    /**
     * Sends Stop. The base success runs first, then the output map is forwarded if a callback was
     * given.
     */
    @Override
    public void stop(Device mediaRender, final IWiimuActionCallback actionCallback) throws Exception {
        if (mediaRender == null) {
            return;
        }
        Service service = ServiceLocator.getAVTransportService(mediaRender);
        if (service == null) {
            return;
        }
        ControlPointHelper.executeAction(new Stop(service) {
            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
                if (actionCallback != null) {
                    actionCallback.success(invocation.getOutputMap());
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse upnpResponse, String s) {
                if (actionCallback != null) {
                    actionCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, upnpResponse, s));
                }
            }
        });
    }
}
