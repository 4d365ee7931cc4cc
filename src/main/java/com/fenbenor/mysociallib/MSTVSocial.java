/*
 * Runs Facebook and Twitter actions one at a time through a single shared queue held by a
 * singleton. Each publish or connect method wraps its MSTVFacebook or MSTVTwitter call in an
 * MSTVSocialInvocator. It then attaches the caller's MSTVSocialService and, for posts, a share
 * popup, appends the MSTVSocialRequest and returns its key. Only the request at the head of the
 * list is ever performed. When that request reports an outcome, MSTVSocialRequest posts the
 * service callback and then resquestFinish, which drops it by key and starts the next. The init,
 * permission and authorize-callback methods call straight through and never touch the queue.
 */
package com.fenbenor.mysociallib;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View.OnClickListener;

import com.fenbenor.mysociallib.MSTVSocialDialog.OnBackClickedListener;
import com.fenbenor.mysociallib.facebook.MSTVFacebook;
import com.fenbenor.mysociallib.twitter.MSTVTwitter;

import java.io.File;
import java.util.ArrayList;

public class MSTVSocial {

	/**
	 * Platform tags stored as each request's type and copied into its MSTVSocialResponse, so one
	 * shared service can tell which network answered.
	 */
	public static final String kFB = "FACEBOOK";
	public static final String kTW = "TWITTER";
	
	// Attributes
	//
	
	private static final MSTVSocial	instance = new MSTVSocial();
	/**
	 * Counter appended to keys; it only grows, so two requests from the same owner still get
	 * distinct keys.
	 */
	private int _count = 0;
	/**
	 * Pending and running requests in arrival order; index 0 is the only one performed, and it
	 * stays here until its outcome has been delivered.
	 */
	private ArrayList<MSTVSocialRequest> _requests = new ArrayList<MSTVSocialRequest>();
	
	// Public interface
	//
	
	public static MSTVSocial getInstance() {
		return instance;
	}


	/**
	 * Joins the owner's string form and the counter, then bumps the counter: owner text "A" with
	 * _count 3 gives "A_3" and leaves _count at 4. A null owner still yields a key, "null_3".
	 */
	private String getSingleKeyFromOwner(Object owner) {
		return(owner+"_"+_count++);
	}
	
	/**
	 * Appending before startNextRequest means a request added to an empty queue starts at once,
	 * while one added behind a running head just waits.
	 */
	private void addRequest(MSTVSocialRequest request) {
		_requests.add(request);
		startNextRequest();
	}
	
	/**
	 * Removes only the first match and stops; an unknown key leaves the list unchanged.
	 */
	private void removeRequestByKey(String key) {
		for(int i=0;i<_requests.size();i++) {
			if (_requests.get(i).key.equals(key)) {
				_requests.remove(i);
				break;
			}
		}
	}
	
	/**
	 * The isRequesting check keeps the head from being performed twice when addRequest runs while
	 * it is still showing its popup or waiting for a result.
	 */
	private void startNextRequest() {
		// start the next one if needed
		if (_requests.size()>0 && _requests.get(0).isRequesting()==false)
			_requests.get(0).perform();
	}
	
	/**
	 * Removal must come before startNextRequest, or the finished request would still sit at index
	 * 0 and block the queue. Example: with k0 and k1 queued, k0 finishes, is removed, and k1
	 * becomes the head with isRequesting false, so it is performed.
	 */
	public void resquestFinish(String key) {
		removeRequestByKey(key);
		startNextRequest();
	}
	
	// Social
	//
	
	public String fkPublishStreamWithLink(String message , String link, Activity owner, MSTVSocialService mstvSocialService) {
		// Shorthand with no picture and no listeners: it passes an empty urlPicture and ends at
		// the full overload with null listeners.
		return fkPublishStreamWithLink(message, link, "", owner, mstvSocialService);
	}
	
	public String fkPublishStreamWithLink(String message , String link, Activity owner, MSTVSocialService mstvSocialService, OnClickListener onOkClickedListener, OnClickListener onCancelClickedListener) {
		return fkPublishStreamWithLink(message, link, "", owner, mstvSocialService, onOkClickedListener, onCancelClickedListener, null);
	}
	
	public String fkPublishStreamWithLink(String message , String link, Activity owner, MSTVSocialService mstvSocialService, OnClickListener onOkClickedListener, OnClickListener onCancelClickedListener, OnBackClickedListener onBackClickedListener) {
		return fkPublishStreamWithLink(message, link, "", owner, mstvSocialService, onOkClickedListener, onCancelClickedListener, onBackClickedListener);
	}
	
	public String fkPublishStreamWithLink(String message , String link, String urlPicture, Activity owner, MSTVSocialService mstvSocialService) {
		return fkPublishStreamWithLink(message, link, urlPicture, owner, mstvSocialService, null, null);
	}
	
	public String fkPublishStreamWithLink(String message , String link, String urlPicture, Activity owner, MSTVSocialService mstvSocialService, OnClickListener onOkClickedListener, OnClickListener onCancelClickedListener) {
		return fkPublishStreamWithLink(message, link, urlPicture, owner, mstvSocialService, onOkClickedListener, onCancelClickedListener, null);
	}
	
	public String fkPublishStreamWithLink(String message , String link, String urlPicture, Activity owner, MSTVSocialService mstvSocialService, OnClickListener onOkClickedListener, OnClickListener onCancelClickedListener, OnBackClickedListener onBackClickedListener) {
		// The invocator below runs only when this request reaches the head and, if a popup is
		// shown, only after the user confirms.
		MSTVSocialRequest request = new MSTVSocialRequest(getSingleKeyFromOwner(owner), kFB, owner);
		request.setRequest(new MSTVSocialInvocator() {
			// Copies that setMessage can replace, so text edited in the popup is what gets posted,
			// even though the popup was seeded with the original message.
			public String sMessage = message;
			public String sLink = link;

			@Override
			public void setMessage(String m) {
				sMessage = m;
			}
			
			@Override
			public void perform() {
				MSTVFacebook.getInstance().publishStreamWithMessage(sMessage, sLink, "", urlPicture, request);
			}
		});
		request.setResponder(mstvSocialService);
		// The share view is built now but shown only in perform, which wires its callback to
		// cancel or confirm.
		request.setPopup(MSTVFacebook.getInstance().getShareView(owner, message, onOkClickedListener, onCancelClickedListener, onBackClickedListener));
		addRequest(request);
		
		// The caller matches this key against the key field of the later MSTVSocialResponse.
		return request.key;
	}
	
	public String fkPublishStreamWithPhoto(String message , byte[] photo, Activity owner, MSTVSocialService mstvSocialService) {
		return fkPublishStreamWithPhoto(message, photo, owner, mstvSocialService, null, null);
	}
	
	public String fkPublishStreamWithPhoto(String message , byte[] photo, Activity owner, MSTVSocialService mstvSocialService, OnClickListener onOkClickedListener, OnClickListener onCancelClickedListener) {
		return fkPublishStreamWithPhoto(message, photo, owner, mstvSocialService, onOkClickedListener, onCancelClickedListener, null);
	}
	
	
	public String fkPublishStreamWithPhoto(String message , byte[] photo, Activity owner, MSTVSocialService mstvSocialService, OnClickListener onOkClickedListener, OnClickListener onCancelClickedListener, OnBackClickedListener onBackClickedListener) {
		MSTVSocialRequest request = new MSTVSocialRequest(getSingleKeyFromOwner(owner), kFB, owner);
		request.setRequest(new MSTVSocialInvocator() {
			
			// Left empty, so text returned by the popup is ignored and the photo post always
			// carries the original message.
			@Override
			public void setMessage(String m) {

			}
			
			@Override
			public void perform() {
				MSTVFacebook.getInstance().publishStreamWithPhoto(message, photo, request);
			}
		});
		request.setResponder(mstvSocialService);
		request.setPopup(MSTVFacebook.getInstance().getShareView(owner, message, onOkClickedListener, onCancelClickedListener, onBackClickedListener));
		addRequest(request);
		
		return request.key;
	}
	
	public String fkPublishStream(String message , Activity owner, MSTVSocialService mstvSocialService) {
		MSTVSocialRequest request = new MSTVSocialRequest(getSingleKeyFromOwner(owner), kFB, owner);
		request.setRequest(new MSTVSocialInvocator() {
			public String sMessage = message;

			@Override
			public void setMessage(String m) {
				sMessage = m;
			}
			
			@Override
			public void perform() {
				// Posts only the current text, with empty strings for the link, the third argument
				// and the picture URL.
				MSTVFacebook.getInstance().publishStreamWithMessage(sMessage, "", "", "", request);
			}
		});
		request.setResponder(mstvSocialService);
		request.setPopup(MSTVFacebook.getInstance().getShareView(message));
		addRequest(request);
		
		return request.key;
	}
	
	/**
	 * No popup is set, so once this request reaches the head it calls MSTVFacebook directly.
	 */
	public String fkOpenGraphAppName(final String appName,final String action, final String object ,final String urlMetatag,final Boolean forceLogin, Activity owner, MSTVSocialService mstvSocialService) {
		MSTVSocialRequest request = new MSTVSocialRequest(getSingleKeyFromOwner(owner), kFB, owner);
		request.setRequest(new MSTVSocialInvocator() {

			@Override
			public void setMessage(String m) {

			}
			
			@Override
			public void perform() {
				MSTVFacebook.getInstance().fkOpenGraphAppName(appName, action, object, urlMetatag, forceLogin, request);
			}
		});
		request.setResponder(mstvSocialService);
		addRequest(request);
		
		return request.key;
	}
	
	/**
	 * Forwarded immediately, even while a queued request is running.
	 */
	public void fkAddPermission(String[] perms) {
		MSTVFacebook.getInstance().fkAddPermission(perms);
	}
	
	public void fkAuthorizeCallback(Activity activity,int requestCode, int resultCode, Intent data) {
		MSTVFacebook.getInstance().fkAuthorizeCallback(activity, requestCode, resultCode, data);
	}
	
	/**
	 * Queued like a post, so a connect waits behind earlier requests and starts as soon as it
	 * reaches the head.
	 */
	public String fkConnect(Activity owner, MSTVSocialService mstvSocialService) {
		MSTVSocialRequest request = new MSTVSocialRequest(getSingleKeyFromOwner(owner), kFB, owner);
		request.setRequest(new MSTVSocialInvocator() {
			public String sMessage = "";

			@Override
			public void setMessage(String m) {
				sMessage = m;
			}
			
			@Override
			public void perform() {
				MSTVFacebook.getInstance().fkConnect(request);
			}
		});
		request.setResponder(mstvSocialService);
		addRequest(request);
		
		return request.key;
	}

	public void fkInit(SharedPreferences p, String id_app_facebook, Activity parent) {
		MSTVFacebook.getInstance().fkInit(p,id_app_facebook,parent);
	} 

	public void twInitWithKey(String key, String secret, String callbackurl, String messageWait) {
		MSTVTwitter.getInstance().initWithKey(key, secret, callbackurl, messageWait);
	}
	
	public String twPublish(String message , final Activity owner, MSTVSocialService mstvSocialService) {
		return twPublish(message, owner, mstvSocialService, null, null);
	}
	
	public String twPublish(String message , final Activity owner, MSTVSocialService mstvSocialService, OnClickListener onOkClickedListener, OnClickListener onCancelClickedListener) {
		return twPublish(message, owner, mstvSocialService, onOkClickedListener, onCancelClickedListener, null);
	}

	public String twPublish(String message , final Activity owner, MSTVSocialService mstvSocialService, OnClickListener onOkClickedListener, OnClickListener onCancelClickedListener, OnBackClickedListener onBackClickedListener) {
		// Same flow as the Facebook posts but tagged kTW and sent through MSTVTwitter; edited
		// popup text replaces sMessage before publishing.
		MSTVSocialRequest request = new MSTVSocialRequest(getSingleKeyFromOwner(owner), kTW, owner);
		request.setRequest(new MSTVSocialInvocator() {
			public String sMessage = message;
			@Override
			public void setMessage(String m) {
				sMessage = m;
			}
			
			@Override
			public void perform() {
				MSTVTwitter.getInstance().publish(sMessage, request);
			}
		});
		
		request.setResponder(mstvSocialService);
		request.setPopup(MSTVTwitter.getInstance().getShareView(owner, message, onOkClickedListener, onCancelClickedListener, onBackClickedListener));
		addRequest(request);
		
		return request.key;
	}
	
	public String twPublishWithPhoto(String message , final File photo, final Activity owner, MSTVSocialService mstvSocialService) {
		return twPublishWithPhoto(message, photo, owner, mstvSocialService, null, null);
	}
	
	public String twPublishWithPhoto(String message, final File photo, Activity owner, MSTVSocialService mstvSocialService, OnClickListener onOkClickedListener, OnClickListener onCancelClickedListener) {
		return twPublishWithPhoto(message, photo, owner, mstvSocialService, onOkClickedListener, onCancelClickedListener, null);
	}

	public String twPublishWithPhoto(String message, final File photo, final Activity owner, MSTVSocialService mstvSocialService, OnClickListener onOkClickedListener, OnClickListener onCancelClickedListener, OnBackClickedListener onBackClickedListener) {
		MSTVSocialRequest request = new MSTVSocialRequest(getSingleKeyFromOwner(owner), kTW, owner);
		request.setRequest(new MSTVSocialInvocator() {
			public String sMessage = message;
			@Override
			public void setMessage(String m) {
				sMessage = m;
			}
			
			@Override
			public void perform() {
				// Unlike the Facebook photo post, setMessage is honoured here, so the photo goes
				// out with the popup's edited text.
				MSTVTwitter.getInstance().publishWithPhoto(sMessage, photo, request);
			}
		});
		request.setResponder(mstvSocialService);
		request.setPopup(MSTVTwitter.getInstance().getShareView(owner, message, onOkClickedListener, onCancelClickedListener, onBackClickedListener));
		addRequest(request);
		
		return request.key;
	}
}
