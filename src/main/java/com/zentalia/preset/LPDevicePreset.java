/*
 * Stores, deletes, lists and plays preset keys on one speaker, reporting results through an
 * LPPresetListener. Set and delete parse a JSON message carrying backupQueue and keyMapping XML.
 * For ordinary sources the queue is backed up first, when one is given, and the key mapping is
 * written only after that succeeds. Spotify presets instead call setSpotifyPreset, splice the
 * returned text into the Key2 Name of the mapping, and then write it. Each UPnP step looks up the
 * render device again by UUID through getDevice, while playPreset sends an HTTP command to the
 * device IP.
 */
package com.zentalia.preset;

import android.text.TextUtils;

import com.android.wiimu.upnp.IWiimuActionCallback;
import com.android.wiimu.upnp.impl.ControlPointHelper;
import com.zentalia.core.clingx.LPDlnaPlayerData;
import com.zentalia.core.device.LPDevice;
import com.zentalia.network.HttpRequestUtils;
import com.zentalia.network.IOkHttpRequestCallback;
import com.zentalia.network.OkHttpResponseItem;
import com.zentalia.request.RequestItem;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.teleal.cling.model.meta.Device;

public class LPDevicePreset {

    /**
     * Source of the UPnP UUID, IP, media info and status; when null, getDevice returns null and
     * getMaxPresetNum returns 0.
     */
    private LPDevice lpDevice = null;

    public LPDevicePreset(LPDevice device) {
        this.lpDevice = device;
    }

    /**
     * 设置某一个Preset
     *
     * @param presetMessage 要设置的Preset的信息
     * @param listener      回调
     */
    public void setPreset(String presetMessage, LPPresetListener listener) {
        // Checked before parsing, so a missing device fails fast even when the message is valid.
        if (getDevice() == null) {
            if (listener != null)
                listener.onFail(new Exception("set spotify device is empty"));
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(presetMessage);
            // Both keys must be present, though either may hold an empty string; "source" and
            // "index" are optional.
            if (jsonObject.has("backupQueue") && jsonObject.has("keyMapping")) {
                String backupQueue = jsonObject.getString("backupQueue");
                String keyMapping = jsonObject.getString("keyMapping");
                String source = "";
                // Stays 0 when the message has no "index", so the Spotify action is then sent slot
                // 1.
                int mPresetIndex = 0;
                if (jsonObject.has("source")) {
                    source = jsonObject.getString("source");
                }
                /**
                 * Spotify的Preset设置和其他音源不同
                 */
                if (lpDevice.getMediaInfo().getMediaType().equals("SPOTIFY") || TextUtils.equals(source, "SPOTIFY")) {
                    if (jsonObject.has("index"))
                        mPresetIndex = jsonObject.getInt("index");
                    // Taken when the current media type is SPOTIFY or the message's source says
                    // SPOTIFY; backupQueue is not used on this path.
                    setSpotifyPreset(mPresetIndex, keyMapping, listener);
                } else {
                    // An empty backupQueue skips the backup and writes the key mapping directly.
                    setPreset(backupQueue, keyMapping, listener);
                }

            } else {
                if (listener != null)
                    listener.onFail(new Exception("Preset message error"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (listener != null)
                listener.onFail(e);
        }

    }


    /**
     * Spotify的Preset设置方式和其他音源不同
     *
     * @param index          spotify索引
     * @param keyMappingXML
     * @param presetListener 结果speaker的抛出
     */
    private void setSpotifyPreset(int index, final String keyMappingXML, final LPPresetListener presetListener) {

        Device device = getDevice();
        if (device == null) {
            if (presetListener != null) {
                presetListener.onFail(new Exception("set spotify device is empty"));
            }
            return;
        }

        // Negative indexes are rejected here because the action below is sent index + 1.
        if (index < 0) {
            if (presetListener != null) {
                presetListener.onFail(new Exception("set spotify preset index < 0"));
            }
            return;
        }

        try {
            // The action receives index + 1, so index 0 from the message is sent as 1 and index 4
            // as 5.
            ControlPointHelper.getPlayQueue().setSpotifyPreset(index + 1, device, new IWiimuActionCallback() {
                @Override
                public void success(Map result) {
                    // A missing Result key, a null map or blank Result text all end in "Preset
                    // Spotify failed.".
                    if (result != null && result.containsKey("Result")) {
                        try {
                            String mResult = result.get("Result").toString();
                            // A blank Result is reported to the listener as a failure.
                            if (mResult != null && mResult.trim().length() > 0) {
                                // Rebuilds the mapping with Key2's Name set to Result. For
                                // example, with Result "Mix" the input
                                // "<Key1>…</Key1><Key2><Name>Old</Name><Url>u</Url></Key2>" yields
                                // the same XML with "<Name>Mix</Name>".
                                StringBuffer sbsb = new StringBuffer();
                                //add Key1
                                sbsb.append(keyMappingXML.substring(0, keyMappingXML.indexOf("<Key2>")));
                                sbsb.append("<Key2>");
                                // The 6 skips the length of "<Key2>". If Key2 or its closing tag
                                // is absent, indexOf gives -1, substring throws, and the catch
                                // below reports it.
                                String KeyContent = keyMappingXML.substring(keyMappingXML.indexOf("<Key2>") + 6, keyMappingXML.indexOf("</Key2>"));
                                // The 6 skips the length of "<Name>"; KeyContent must contain both
                                // Name tags or substring throws.
                                int iiLeft = KeyContent.indexOf("<Name>") + 6;
                                int iiRight = KeyContent.indexOf("</Name>");
                                String nameKey = KeyContent.substring(iiLeft, iiRight);
                                if (!TextUtils.isEmpty(nameKey)) {
                                    // String.replace swaps every occurrence of the old name inside
                                    // Key2's content, not only the one between the Name tags.
                                    sbsb.append(KeyContent.replace(nameKey, mResult));
                                } else {
                                    // With an empty Name, Result is inserted between "<Name>" and
                                    // "</Name>" instead of replacing text.
                                    sbsb.append(KeyContent.substring(0, KeyContent.indexOf("<Name>") + 6));
                                    sbsb.append(mResult);
                                    sbsb.append(KeyContent.substring(KeyContent.indexOf("</Name>")));
                                }
                                // Appends from "</Key2>" to the end, so later keys are kept as
                                // they were.
                                sbsb.append(keyMappingXML.substring(keyMappingXML.indexOf("</Key2>")));

                                // Only the spliced mapping is written; nothing is backed up on the
                                // Spotify path.
                                LPDevicePreset.applyKeyMapping(LPDevicePreset.this, sbsb.toString(), presetListener);

                            } else if (presetListener != null) {
                                presetListener.onFail(new Exception("Preset Spotify failed."));
                            }
                        } catch (Exception e) {
                            if (presetListener != null) {
                                presetListener.onFail(e);
                            }
                        }
                    } else {
                        if (presetListener != null) {
                            presetListener.onFail(new Exception("Preset Spotify failed."));
                        }
                    }
                }

                @Override
                public void failure(Exception e) {
                    if (presetListener != null) {
                        presetListener.onFail(e);
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while issuing the call are reported to the listener.
            e.printStackTrace();
            if (presetListener != null) {
                presetListener.onFail(e);
            }
        }
    }

    /**
     * Spotify需要替换内容，其余资源直接调用这个方法
     *
     * @param keyMappingXML
     * @param presetListener
     */
    private void setkeyMapping(final String keyMappingXML, final LPPresetListener presetListener) {
        // Final write step for both the Spotify and non-Spotify paths, and the only one that calls
        // onSuccess for set and delete.
        Device device = getDevice();
        if (device == null) {
            if (presetListener != null) {
                presetListener.onFail(new Exception("set key mapping device is empty"));
            }
            return;
        }
        try {
            ControlPointHelper.getPlayQueue().setKeyMapping(keyMappingXML, device, new IWiimuActionCallback() {
                @Override
                public void success(Map result) {
                    if (presetListener != null) {
                        // The listener receives the action's result map in its toString form.
                        presetListener.onSuccess(result.toString());
                    }
                }

                @Override
                public void failure(Exception e) {
                    if (presetListener != null) {
                        presetListener.onFail(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (presetListener != null) {
                presetListener.onFail(e);
            }
        }
    }

    /**
     * 1.backupQueue（backupQueueXML不为空时）
     * 2.applyKeyMapping
     *
     * @param keyMappingXML  要设置的Preset的Mapping
     * @param backupQueueXML 要备份的Queue信息
     * @param presetListener 回调
     */
    private void setPreset(String backupQueueXML, final String keyMappingXML, final LPPresetListener presetListener) {
        // Order matters: the mapping is written only inside the backup's success callback, so a
        // failed backup leaves the keys untouched.
        if (TextUtils.isEmpty(backupQueueXML)) {
            setkeyMapping(keyMappingXML, presetListener);
        } else {
            backupQueue(backupQueueXML, new IWiimuActionCallback() {
                @Override
                public void success(Map result) {
                    LPDevicePreset.applyKeyMapping(LPDevicePreset.this, keyMappingXML, presetListener);
                }

                @Override
                public void failure(Exception e) {
                    if (presetListener != null) {
                        presetListener.onFail(e);
                    }
                }
            });
        }

    }

    /**
     * Static bridge that runs setkeyMapping on the given instance; the anonymous callbacks call it
     * with LPDevicePreset.this.
     */
    public static void applyKeyMapping(LPDevicePreset devicePreset, String keyMappingxml, LPPresetListener presetListener) {
        devicePreset.setkeyMapping(keyMappingxml, presetListener);
    }

    /**
     * 1.备份队列
     *
     * @param backupQueueXml 当前的播放内容Queue
     * @param cb             回调
     */
    private void backupQueue(String backupQueueXml, IWiimuActionCallback cb) {
        Device device = getDevice();
        if (device == null) {
            if (cb != null) {
                cb.failure(new Exception("backup queue device is empty"));
            }
            return;
        }

        // setPreset already routes empty XML past this method, so this guard only matters for
        // other callers.
        if (TextUtils.isEmpty(backupQueueXml)) {
            if (cb != null) {
                cb.failure(new Exception("backup queue context is empty"));
            }
            return;
        }


        try {
            // cb goes straight to the play-queue service, so its success or failure drives the
            // next step in setPreset.
            ControlPointHelper.getPlayQueue().backupQueue(backupQueueXml, device, cb);
        } catch (Exception e) {
            e.printStackTrace();
            if (cb != null) {
                cb.failure(e);
            }
        }
    }

    /*
     * 4.根据Uuid 获取mediaRender device
     */
    private Device getDevice() {
        if (lpDevice == null) return null;
        // Resolved on every call rather than cached, so a renderer that appears or vanishes later
        // is picked up; callers treat null as device unavailable.
        Device device = LPDlnaPlayerData.me().getMediaRenderByuuid(lpDevice.getUpnpUUID());
        return device;
    }

    /**
     * 5.获取Mapping，返回mapping xml
     *
     * @param presetListener
     */
    private void getKeyMapping(final LPPresetListener presetListener) {
        Device device = getDevice();
        if (device == null) {
            if (presetListener != null) {
                presetListener.onFail(new Exception("get key mapping device is empty"));
            }
            return;
        }

        try {
            ControlPointHelper.getPlayQueue().getKeyMapping(device, new IWiimuActionCallback() {
                @Override
                public void success(Map result) {
                    // The mapping XML is read from "QueueContext"; otherwise the whole map text
                    // goes into the failure message.
                    if (result != null && result.containsKey("QueueContext")) {
                        String keyMappingXML = result.get("QueueContext").toString();
                        if (presetListener != null) {
                            presetListener.onSuccess(keyMappingXML);
                        }
                    } else {
                        if (presetListener != null) {
                            presetListener.onFail(new Exception("KeyMapping Context Error:" + result));
                        }
                    }
                }

                @Override
                public void failure(Exception e) {
                    if (presetListener != null) {
                        presetListener.onFail(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (presetListener != null) {
                presetListener.onFail(e);
            }
        }
    }

    /**
     * 删除某一个Preset
     *
     * @param deletePresetMessage 进行删除操作的Preset信息
     * @param listener            回调
     */
    public void deletePreset(String deletePresetMessage, LPPresetListener listener) {
        // Follows the non-Spotify set path with no Spotify branch and no upfront device check; a
        // missing device surfaces later as a failure from backupQueue or setkeyMapping.
        try {
            JSONObject jsonObject = new JSONObject(deletePresetMessage);
            if (jsonObject.has("backupQueue") && jsonObject.has("keyMapping")) {
                String backupQueue = jsonObject.getString("backupQueue");
                String keyMapping = jsonObject.getString("keyMapping");
                setPreset(backupQueue, keyMapping, listener);
            } else {
                if (listener != null)
                    listener.onFail(new Exception("Preset message error"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (listener != null)
                listener.onFail(e);
        }
    }

    /**
     * @return 获得最大的Preset数量
     */
    public int getMaxPresetNum() {
        if (lpDevice == null) return 0;
        // Read from the device status's preset key count; 0 means no device.
        return lpDevice.getDeviceStatus().getPresetKey();
    }

    /**
     * 获得Preset的总体信息
     *
     * @param getPresetsListener 回调
     */
    public void getPresets(final LPPresetListener getPresetsListener) {
        // The listener's onSuccess receives the raw key mapping XML, the same format setPreset
        // writes.
        getKeyMapping(getPresetsListener);
    }

    /**
     * @param index          进行请求哪个Preset
     * @param presetListener 回调
     */
    public void playPreset(int index, LPPresetListener presetListener) {
        if (lpDevice == null) {
            if (presetListener != null)
                presetListener.onFail(new Exception("play preset device is empty"));
            return;
        }
        // Only the IP and security settings from the device status go into the request item that
        // selects the prefix and HTTP utility.
        RequestItem.Builder builder = new RequestItem.Builder();
        builder = builder.ip(lpDevice.getIp());
        RequestItem requestItem = builder.security(lpDevice.getDeviceStatus().getSecurity()).build();
        String pre = HttpRequestUtils.getRequestPrefix(requestItem);
        // The index is appended as given, with no +1, so index 2 sends prefix +
        // "MCUKeyShortClick:2".
        String playPresetHttp = pre + "MCUKeyShortClick:" + index;
        HttpRequestUtils okHttpRequestUtils = HttpRequestUtils.getRequestUtils(requestItem);
        okHttpRequestUtils.get(playPresetHttp, new IOkHttpRequestCallback() {
            @Override
            public void onFailure(Exception e) {
                if (presetListener != null) {
                    presetListener.onFail(e);
                }
            }

            @Override
            public void onSuccess(OkHttpResponseItem response) {
                if (response == null) {
                    // A null response is routed through this callback's own onFailure, so the
                    // listener sees an Exception with message "err".
                    onFailure(new Exception("err"));
                    return;
                }
                // The body bytes are decoded with the platform default charset.
                String body = new String(response.bytes);
                if (presetListener != null) {
                    presetListener.onSuccess(body);
                }
            }
        });

    }


}
