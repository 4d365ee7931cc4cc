package com.android.wiimu.upnp.impl;

import com.android.wiimu.upnp.IWiimuAVTransport;
import com.android.wiimu.upnp.IWiimuPlayQueue;
import com.android.wiimu.upnp.IWiimuRenderingControl;
import com.android.wiimu.upnp.sucription.IWiimuSubscriptionEvent;
import com.android.wiimu.upnp.sucription.SubscriptionEventProxy;
import com.zentalia.core.clingx.LPSearchControlPoint;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ActionCallbackNotResponse;
import org.teleal.cling.controlpoint.SubscriptionCallback;

/**
 * Gives access to the service proxies and runs actions and subscriptions
 * through the control point of the shared upnp service.
 */
@SuppressWarnings("rawtypes") 
public class ControlPointHelper {


    /**
     * @return the AVTransport proxy
     */
    public static IWiimuAVTransport getAVTransport() {
    	// All callers share one singleton proxy, so a delegate change applies to everyone.
    	return AVTransportProxy.getInstance();
   }

    /**
     * Replaces the AVTransport implementation behind the proxy.
     */
    public static  void  setAVTransport(IWiimuAVTransport delegate) {
        AVTransportProxy.getInstance().setDelegate(delegate);
    }

    /**
     * Replaces the RenderingControl implementation behind the proxy.
     */
    public static  void  setRenderingControl(IWiimuRenderingControl delegate) {
        RenderingControlProxy.getInstance().setDelegate(delegate);
    }

    /**
     * Replaces the PlayQueue implementation behind the proxy.
     */
    public static  void  setPlayQueue(IWiimuPlayQueue delegate) {
    	PlayQueueProxy.getInstance().setDelegate(delegate);
    }

    /**
     * Replaces the subscription event implementation behind the proxy.
     */
    public static  void  setSubscriptionEvent(IWiimuSubscriptionEvent delegate) {
    	SubscriptionEventProxy.getInstance().setDelegate(delegate);
    }

    /**
     * control point can execute action by ActionCallback 
     * @param callback
     */
    public static void  executeAction(ActionCallback  callback){
        // The upnp service comes from the search control point singleton and stays null until that
        // service is bound.
        AndroidUpnpService upnpService = LPSearchControlPoint.getInstance().upnpservice;

    	// The service is checked before the callback, so with both missing the caller sees the
    	// uninitialized-service message.
    	if(upnpService==null){
       	 throw new WiimuUpnpException("AndroidUpnpService  is null , please make sure it initialized");
       }
       if(callback==null){
    	   throw new WiimuUpnpException("ActionCallback is null,please input the correct ActionCallback");
       }
       // Execution is asynchronous; the outcome arrives later through the callback's success or
       // failure methods.
       upnpService.getControlPoint().execute(callback);
    }
 
    /**
     * control point can send a message to devices without response
     * @param callback
     */
    public static void  executeActionNoResponse(ActionCallbackNotResponse callback){
        AndroidUpnpService upnpService = LPSearchControlPoint.getInstance().upnpservice;

         if(upnpService==null){
        	 throw new WiimuUpnpException("AndroidUpnpService  is null , please make sure it initialized");
        }
        if(callback==null){
     	   throw new WiimuUpnpException("ActionCallback is null,please input the correct ActionCallback");
        }
        // Sends the message through the control point's no-response path, so no reply is awaited.
        upnpService.getControlPoint().e(callback);
     }
       
    /**
     * Control point can subscribe event in here
     * @param callback
     */
    public static void subscribe(SubscriptionCallback callback){
        AndroidUpnpService upnpService = LPSearchControlPoint.getInstance().upnpservice;

        if(upnpService==null){
         	 throw new WiimuUpnpException("AndroidUpnpService  is null , please make sure it initialized");
        }
        if(callback==null){
    	 throw new WiimuUpnpException("SubscriptionCallback is null,please input the correct SubscriptionCallback");
         }
        // Subscriptions go through the same execute entry point as actions.
        upnpService.getControlPoint().execute(callback);
   }
    public static IWiimuPlayQueue getPlayQueue() {
    	return PlayQueueProxy.getInstance();
   }
    public static IWiimuRenderingControl getRenderingControl() {
    	return RenderingControlProxy.getInstance();
   }
    public static IWiimuSubscriptionEvent getSubscriptionEvent() {
    	return SubscriptionEventProxy.getInstance();
   }



}
