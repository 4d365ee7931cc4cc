/*
 * Adapts the IP-based AlexaRequestUtil calls to LPDevice objects. Each wrapper returns silently
 * when the device or its status is null, and otherwise passes the status IP to the superclass. The
 * IP-keyed getters do the reverse: they find the device in LPDeviceManager and fall back to the
 * superclass when it or its status is missing. getAlexaStatus goes over UPnP through AlexaStatus,
 * while get sends a plain HTTP GET built from device headers. The beta flags are superclass
 * fields, so values set by one init call stay in effect for later calls on the same instance.
 */
package com.zentalia.alexa;

import android.webkit.WebView;

import com.android.wiimu.upnp.IWiimuActionCallback;
import com.google.android.filament.utils.LogUtils;
import com.zentalia.alexa.request.modle.AlexaProfileInfo;
import com.zentalia.alexa.request.presenter.AlexaListener;
import com.zentalia.alexa.request.presenter.AlexaLoginListener;
import com.zentalia.alexa.request.presenter.AlexaRequestUtil;
import com.zentalia.core.app.LPDeviceManager;
import com.zentalia.core.device.LPDevice;
import com.zentalia.network.HttpRequestUtils;
import com.zentalia.network.IOkHttpRequestCallback;
import com.zentalia.network.OkHttpResponseItem;
import com.zentalia.request.RequestItem;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LPAlexaManager extends AlexaRequestUtil {


    public void setAuthcode(  String ip,  AlexaLoginListener listener) {
        super.setAuthcode(ip,listener);
    }

    /**
     * Translates login events into LPAlexaListener calls. Success becomes {"Result":"Success"},
     * failure is forwarded, cancel becomes onFail with "Cancel Set Code", and startLogin is
     * ignored.
     */
    public void setAuthcode(  LPDevice lpDevice,  LPAlexaListener listener) {
        if(lpDevice==null) return;
        if(lpDevice.getDeviceStatus()==null) return;
        setAuthcode(lpDevice.getDeviceStatus().getIP(),new LPAlexaLoginListener(){
            @Override
            public void startLogin() {

            }

            @Override
            public void loginSuccess() {
                JSONObject result=new JSONObject();
                try {
                    result.put("Result","Success");
                    if (listener != null) {
                        listener.onSuccess(result.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void loginFailed(Exception e) {
                if (listener != null) {
                    listener.onFail(e);
                }
            }

            @Override
            public void cancel() {
                if (listener != null) {
                    listener.onFail(new Exception("Cancel Set Code"));
                }
            }
        });
    }


    
    //只初始化WebView不进行页面登录
    public void initSplashView( LPDevice lpDevice,  WebView webView,boolean isBeta,String strBeta, LPAlexaSplashListener listener) {
        // The beta fields are assigned before the null checks, so they stay set even when the
        // method returns early.
        super. isBeta=isBeta;
        super.strBeta=strBeta;
        if(lpDevice==null) return;
        if(lpDevice.getDeviceStatus()==null) return;
        super.initSplashView(webView, lpDevice.getDeviceStatus().getIP(), listener);
    }

    //只初始化WebView不进行页面登录
    public void initSplashView( LPDevice lpDevice,  WebView webView, LPAlexaSplashListener listener) {
        if(lpDevice==null) return;
        if(lpDevice.getDeviceStatus()==null) return;
        super.initSplashView(webView, lpDevice.getDeviceStatus().getIP(), listener);
    }


    // 初始化WebView并自动启动Alexa登录界面(同initlogview)
    public void initLoginView( LPDevice lpDevice,  WebView webView, LPAlexaLoginListener listener) {
        // Delegates with a null profile.
        initLoginView(lpDevice, webView, null,listener);
    }

    // 初始化WebView并自动启动Alexa登录界面(同initlogview)
    public void initLoginView( LPDevice lpDevice,  WebView webView,boolean isBeta,String strBeta, LPAlexaLoginListener listener) {
        // As in initSplashView, the beta fields are set before any device check.
        super.isBeta=isBeta;
        super.strBeta=strBeta;
        initLoginView(lpDevice, webView, null,listener);
    }

    // 初始化WebView并自动启动Alexa登录界面(同initlogview)
    public void initLoginView( LPDevice lpDevice,  WebView webView,  AlexaProfileInfo profile, LPAlexaLoginListener listener) {
        if(lpDevice==null) return;
        if(lpDevice.getDeviceStatus()==null) return;
        super.initLoginView(webView, lpDevice.getDeviceStatus().getIP(), profile,listener);
    }


    //判断该设备是否是否登录过Alexa帐号
    public void isAlexaLogin(  LPDevice lpDevice,  LPAlexaListener listener) {
      if(lpDevice==null) return;
      if(lpDevice.getDeviceStatus()==null) return;
      // A null device or status returns without calling the listener. The same holds for every
      // LPDevice wrapper below.
      super.isAlexaLogin(lpDevice.getDeviceStatus().getIP(),listener);
    }

    public void logout(  LPDevice lpDevice,  LPAlexaListener listener) {
        if(lpDevice==null) return;
        if(lpDevice.getDeviceStatus()==null) return;
        super.logout(lpDevice.getDeviceStatus().getIP(),listener);
    }

    public void setPromptStatus(  LPDevice lpDevice,  String state,  LPAlexaListener listener) {
        if(lpDevice==null) return;
        if(lpDevice.getDeviceStatus()==null) return;
        super.setPromptStatus(lpDevice.getDeviceStatus().getIP(),state,listener);
    }

    public void getPromptStatus(  LPDevice lpDevice,  LPAlexaListener listener) {
        if(lpDevice==null) return;
        if(lpDevice.getDeviceStatus()==null) return;
        super.getPromptStatus(lpDevice.getDeviceStatus().getIP(),listener);
    }

    public void getLanguage(  LPDevice lpDevice,  LPAlexaListener listener) {
        if(lpDevice==null) return;
        if(lpDevice.getDeviceStatus()==null) return;
        super.getLanguage(lpDevice.getDeviceStatus().getIP(),listener);
    }

    public void setLanguage(  LPDevice lpDevice,  String language,  LPAlexaListener listener) {
        if(lpDevice==null) return;
        if(lpDevice.getDeviceStatus()==null) return;
        super.setLanguage(lpDevice.getDeviceStatus().getIP(),language,listener);
    }

    public void getAlexaStatus( LPDevice lpDevice,  LPAlexaListener listener) {
        if(lpDevice==null) return;
        if(lpDevice.getDeviceStatus()==null) return;
        final LPAlexaListener f_callback=listener;
        try {
            // The UPnP UUID is used here instead of the IP. A send exception is only printed and
            // never reaches the listener.
            AlexaStatus.getAlexaStatus(lpDevice.getDeviceStatus().getUpnpUUID(), new IWiimuActionCallback() {
                @Override
                public void success(Map result) {
                    // A missing Result entry goes through this callback's own failure method, so
                    // the listener receives onFail with "Result error".
                    Object device= result.get("Result");
                    if(device==null){
                        failure(new Exception("Result error"));
                        return;
                    }
                    if(f_callback!=null){
                        f_callback.onSuccess(device.toString());
                    }
                }

                @Override
                public void failure(Exception e) {
                    if(f_callback!=null){
                        f_callback.onFail(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * An IP with no known device returns without calling the callback. The request item and URL
     * are built from the device through the LogUtils helpers.
     */
    public void get(  String ip,  String url_path,  final AlexaListener callback) {
        LPDevice device= LPDeviceManager.getInstance().deviceForIP(ip);
        if(device==null) return;

        RequestItem.Builder builder = new RequestItem.Builder();
        builder = LogUtils.addDeviceHeaders(device,builder);

        RequestItem item = LogUtils.buildRequestItem(device, builder);
        String url = LogUtils.buildUrl(item, new StringBuilder(), url_path);
        HttpRequestUtils.getRequestUtils(item).get(url, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(OkHttpResponseItem result) {
                if(null == result) {
                    onFailure(new Exception("err"));
                    return;
                }
                // The body is decoded with the platform default charset.
                String resultString = new String(result.bytes);
                // A 2xx reply whose body is "failed", in any letter case, counts as failure. For
                // example, 200 with FAILED calls onFail. Non-2xx replies still reach onSuccess
                // with their body.
                if((200 <= result.code && result.code < 300) && resultString.toLowerCase().equals("failed")) {
                    onFailure(new Exception(resultString));
                    return;
                }
                if(null != callback) {
                    callback.onSuccess(resultString);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if(null != callback) {
                    callback.onFail(e);
                }
            }
        });
    }



    /**
     * Prefers the version cached in the device status and asks the superclass only when no device
     * or status is found.
     */
    public String getAlexaVer(  String ip) {
        LPDevice device= LPDeviceManager.getInstance().deviceForIP(ip);
        if(device==null) return super.getAlexaVer( ip);
        if(device.getDeviceStatus()==null) return super.getAlexaVer( ip);
        return device.getDeviceStatus().getAlexaVer();
    }

    // Devices with Alexa version 20180604 or later never use the auth code.
    public boolean bUsingCode(  String ip) {
        LPDevice device= LPDeviceManager.getInstance().deviceForIP(ip);
        if(device==null) return super.bUsingCode( ip);
        if(device.getDeviceStatus()==null) return super.bUsingCode( ip);
        // A missing or non-numeric version is printed and falls through to the superclass. A
        // version such as 20180101 also falls through.
        try {
            int version= Integer.parseInt(device.getDeviceStatus().getAlexaVer());
            if(version>=20180604){
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.bUsingCode(ip);
    }


    /**
     * Falls back to the superclass lookup when the device or its status is missing. getUpnpUUID
     * below follows the same rule.
     */
    public String getUUID( String ip) {
        LPDevice device= LPDeviceManager.getInstance().deviceForIP(ip);
        if(device==null) return super.getUUID(ip);
        if(device.getDeviceStatus()==null) return super.getUUID(ip);
        return device.getDeviceStatus().getUUID();
    }


    public String getUpnpUUID( String ip) {
        LPDevice device= LPDeviceManager.getInstance().deviceForIP(ip);
        if(device==null) return super.getUpnpUUID(ip);
        if(device.getDeviceStatus()==null) return super.getUpnpUUID(ip);
        return device.getDeviceStatus().getUpnpUUID();
    }
}
