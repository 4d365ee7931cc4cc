/*
 * One queued social action and its outcome. perform marks it running and then either shows its
 * popup or runs the action at once. The popup's callback leads either to cancel or to setMessage
 * plus the stored action. The platform code then calls one of the success, error or cancel
 * methods. These fill the MSTVSocialResponse and post delivery to the creating thread's Handler,
 * where the service is told first and MSTVSocial then dequeues the request.
 */
package com.fenbenor.mysociallib;

import android.app.Activity;
import android.os.Handler;

import com.facebook.GraphObject;
import com.facebook.Response;

public class MSTVSocialRequest {
	
	public String key;
	public String type;
	// TODO optional use a weak pointer ... 
	public Activity activity;
	
	private MSTVSocialResponse _response;
	/**
	 * Set true by perform and never reset; MSTVSocial reads it so a head that has already started
	 * is not started again.
	 */
	private Boolean _isRequesting;
	private MSTVSocialInvocator _action;
	private MSTVSocialService _service;
	private MSTVSocialShareView _popup;
	
	// Thread (callback main only)
	private Handler handler = new Handler();
	
	// Public Interface
	//
	
	public MSTVSocialRequest(String id, String t, Activity act) {
		// The Handler field is created on the constructing thread, which must have a Looper;
		// results are delivered back on that thread.
		super();
		this.key = id;
		this.type = t;
		this.activity = act;
		
		_response = new MSTVSocialResponse(key,type);
		_isRequesting = false;
	}

	public void setPopup(MSTVSocialShareView pop) {
		_popup = pop;
	}
	
	public void perform() {
		_isRequesting = true;
		if (_popup!=null) {
			_popup.setCallback(new MSTVSocialCallback() {
				
				@Override
				public void back(String message, Boolean cancel) {
					if (cancel) {
						requestCancel();
					}
					else {
						requestValid(message);
					}
				}
			});
			_popup.show();
		}
		else {
			_action.perform();
		}
	}
	
	/**
	 * Dropping the popup makes perform skip confirmation and run the action immediately.
	 */
	public void performDirectAction() {
		_popup = null;
		perform();
	}
	
	public void requestValid(String message) {
		_action.setMessage(message);
		_action.perform();
	}
	
	public void requestFacebookSuccess(Response response) {
		_response.state = "SUCCES";
		GraphObject temp = response.getGraphObject();
        String id = (String) temp.getProperty("id");
        String name = (String) temp.getProperty("name");
        String email = (String) temp.getProperty("email");
        String gender = (String) temp.getProperty("gender");
        
        _response.state = "SUCCES";
        _response.url = "";
        _response.httpMethod = "";
        // Null properties are skipped because Hashtable rejects null values.
        if (id!=null) _response.result.put("id",id);
        if (name!=null) _response.result.put("name",name);
        if (email!=null) _response.result.put("email",email);
        if (gender!=null) _response.result.put("gender",gender);
        sendResponse();
	}
	
	public void requestTwitterSuccess(String message) {
		_response.state = "SUCCES";
        _response.url = "";
        _response.httpMethod = "";
        _response.result.put("message",message);
        sendResponse();
	}
	public void requestTwitterError(String message) {
		_response.state = "ERROR";
		_response.error_message = message;
        _response.result.put("message",message);
        sendResponse();
	}
	
	public void requestFacebookError() {
		_response.state = "ERROR";
        sendResponse();		
	}
	public void requestCancel() {
		_response.state = "CANCEL";
        sendResponse();		
	}

	private void sendResponse() {
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				// The service is optional; the request is dequeued either way, and only after
				// complete returns, so a request added inside complete just waits behind this one.
				if (_service != null) {
					_service.complete(_response);
				}
				MSTVSocial.getInstance().resquestFinish(key);
			}
		});
	}
	
	public Boolean isRequesting() {
		return _isRequesting;
	}
	
	public void setRequest(MSTVSocialInvocator action) {
		_action = action;
	}
	
	public void setResponder(MSTVSocialService s) {
		_service = s;
	}
	
	@Override
	public String toString() {
		return "MSTVSocialRequest ";
	}
}
