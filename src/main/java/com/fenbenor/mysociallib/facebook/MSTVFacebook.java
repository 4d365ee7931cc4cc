/*
 * Singleton over the Facebook SDK that posts to the feed, posts photos and publishes Open Graph
 * actions, and also builds share dialogs titled "Facebook". Each publish action first gets the
 * active session through activeSession. If that session is neither open nor closed, it opens it
 * with a publish permission and returns. The status callback then stores the access token in the
 * shared preferences and calls request.performDirectAction to run the action again. Otherwise it
 * sends an asynchronous Graph POST. On success it calls requestFacebookSuccess; on failure it
 * calls parseError, which can start forceLogin. fkInit supplies the preferences and parent
 * activity these paths read.
 */
package com.fenbenor.mysociallib.facebook;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.facebook.FacebookException;
import com.facebook.FacebookServiceErrorException;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Session;
import com.facebook.SessionState;
import com.fenbenor.mysociallib.MSTVSocialDialog;
import com.fenbenor.mysociallib.MSTVSocialRequest;
import com.fenbenor.mysociallib.MSTVSocialShareView;

import java.util.ArrayList;
import java.util.List;

public class MSTVFacebook {
    /**
     * Created eagerly; every caller shares the same _mPrefs, _parent and _permission.
     */
    private static final MSTVFacebook instance = new MSTVFacebook();

    public static MSTVFacebook getInstance() {
        return instance;
    }

    /**
     * Set by fkInit; every login status callback writes the access token here under the key
     * "access_token".
     */
    private SharedPreferences _mPrefs;
    /**
     * Used only by the getShareView overloads that take no Activity, so those overloads depend on
     * fkInit having run.
     */
    private Activity _parent;

    private String[] _permission = new String[0];

    public MSTVSocialShareView getShareView(String message) {
        return getShareView(message, null, null);
    }

    public MSTVSocialShareView getShareView(String message, View.OnClickListener onOkClickedListener, View.OnClickListener onCancelClickedListener) {
        return getShareView(message, onOkClickedListener, onCancelClickedListener, null);
    }

    public MSTVSocialShareView getShareView(String message, View.OnClickListener onOkClickedListener, View.OnClickListener onCancelClickedListener, MSTVSocialDialog.OnBackClickedListener onBackClickedListener) {
        return new MSTVSocialShareView(_parent, message, "Facebook", onOkClickedListener, onCancelClickedListener, onBackClickedListener);
    }

    /**
     * Uses the given activity instead of _parent, so it does not depend on fkInit.
     */
    public MSTVSocialShareView getShareView(Activity parent, String message, View.OnClickListener onOkClickedListener, View.OnClickListener onCancelClickedListener, MSTVSocialDialog.OnBackClickedListener onBackClickedListener) {
        return new MSTVSocialShareView(parent, message, "Facebook", onOkClickedListener, onCancelClickedListener, onBackClickedListener);
    }

    /**
     * Each of message, link, description and picture is optional; a null one is left out of the
     * request.
     */
    public void publishStreamWithMessage(String message, String link, String description, String picture, final MSTVSocialRequest request) {
        Log.d("MSTVFacebook", "publishStreamWithMessage");
        Session session = activeSession(request);
        // Covers states such as CREATED, where the session is neither opened nor closed. When the
        // activity is finishing, or the session is open or closed, the code skips login and goes
        // straight to the POST branch.
        if (!session.isOpened() && !session.isClosed() && !request.activity.isFinishing()) {
            Session.OpenRequest open = new Session.OpenRequest(request.activity).setCallback(new Session.StatusCallback() {
                @Override
                public void call(Session session, SessionState state, Exception exception) {
                    // Only OPENED and CLOSED states are acted on; intermediate states passing
                    // through the callback are ignored.
                    if (session.isOpened()) {
                        SharedPreferences.Editor editor = _mPrefs.edit();
                        editor.putString("access_token", Session.getActiveSession().getAccessToken());
                        // commit() writes synchronously, so the token is stored before the action
                        // is retried.
                        editor.commit();

                        Log.d("MYSocialLib", "Token stored");
                        // Asks the request to run its original action again, which now finds an
                        // opened session and takes the POST branch.
                        request.performDirectAction();
                    } else if (session.isClosed()) {
                        request.requestCancel();
                    }
                }

            });

            List<String> permission = new ArrayList<String>();
            permission.add("publish_stream");

            open.setPermissions(permission);

            // Returns before login finishes; the outcome arrives through the callback after
            // fkAuthorizeCallback forwards the activity result.
            session.openForPublish(open);


        } else {

            String graphURL = "me/feed/";
            Bundle params = new Bundle();
            // The token is read from the current active session, the one that was just checked.
            params.putString("access_token", Session.getActiveSession().getAccessToken());
            if (message != null) params.putString("message", message);
            if (link != null) params.putString("link", link);
            if (description != null) params.putString("description", description);
            if (picture != null) params.putString("picture", picture);

            // A null error counts as success. A service error goes to parseError with its code;
            // any other failure goes with null, which only reports an error.
            Request req = new Request(Session.getActiveSession(), graphURL, params, HttpMethod.POST, new com.facebook.Request.Callback() {
                public void onCompleted(com.facebook.Response response) {
                    FacebookException exception = response.getError();
                    if (exception == null) {
                        request.requestFacebookSuccess(response);
                    } else if (exception instanceof FacebookServiceErrorException) {
                        FacebookServiceErrorException err = (FacebookServiceErrorException) exception;

                        parseError(err, request);

                    } else {
                        parseError(null, request);
                    }
                }
            });

            RequestAsyncTask task = new RequestAsyncTask(req);
            task.execute();
        }

    }

    /**
     * Same login and retry flow as publishStreamWithMessage; message becomes the photo caption,
     * and the bytes are sent under "photo".
     */
    public void publishStreamWithPhoto(String message, byte[] photo, final MSTVSocialRequest request) {
        Log.d("MSTVFacebook", "publishStreamWithPhoto");
        Session session = activeSession(request);

        if (!session.isOpened() && !session.isClosed() && !request.activity.isFinishing()) {
            Session.OpenRequest open = new Session.OpenRequest(request.activity).setCallback(new Session.StatusCallback() {
                @Override
                public void call(Session session, SessionState state, Exception exception) {
                    if (session.isOpened()) {
                        SharedPreferences.Editor editor = _mPrefs.edit();
                        editor.putString("access_token", Session.getActiveSession().getAccessToken());
                        editor.commit();

                        Log.d("MYSocialLib", "Token stored");
                        request.performDirectAction();
                    } else if (session.isClosed()) {
                        request.requestCancel();
                    }
                }

            });

            List<String> permission = new ArrayList<String>();
            permission.add("publish_stream");

            open.setPermissions(permission);

            session.openForPublish(open);


        } else {

            // A null photo is left out, so only the caption is posted.
            String graphURL = "me/photos/";
            Bundle params = new Bundle();
            params.putString("access_token", Session.getActiveSession().getAccessToken());

            if (message != null) params.putString("caption", message);
            if (photo != null) params.putByteArray("photo", photo);

            Request req = new Request(Session.getActiveSession(), graphURL, params, HttpMethod.POST, new com.facebook.Request.Callback() {
                public void onCompleted(com.facebook.Response response) {
                    FacebookException exception = response.getError();
                    if (exception == null) {
                        request.requestFacebookSuccess(response);
                    } else if (exception instanceof FacebookServiceErrorException) {
                        FacebookServiceErrorException err = (FacebookServiceErrorException) exception;

                        parseError(err, request);

                    } else {
                        parseError(null, request);
                    }
                }
            });

            RequestAsyncTask task = new RequestAsyncTask(req);
            task.execute();
        }

    }

    /**
     * When the session is not usable, forceLogin false cancels the request instead of prompting
     * for login. Unlike the publish methods, this check does not look at whether the activity is
     * finishing.
     */
    public void fkOpenGraphAppName(String appName, String action, String object, String urlMetatag, Boolean forceLogin, final MSTVSocialRequest request) {
        Log.d("MSTVFacebook", "postOpenGraph");
        // As in the publish methods, a session stuck in OPENING is reset here.
        Session session = activeSession(request);
        if (!session.isOpened() && !session.isClosed()) {
            if (!forceLogin) {
                request.requestCancel();
            } else {

                Session.OpenRequest open = new Session.OpenRequest(request.activity).setCallback(new Session.StatusCallback() {
                    @Override
                    public void call(Session session, SessionState state, Exception exception) {
                        if (session.isOpened()) {
                            SharedPreferences.Editor editor = _mPrefs.edit();
                            editor.putString("access_token", Session.getActiveSession().getAccessToken());
                            editor.commit();
                            Log.d("MYSocialLib", "Token stored");
                            request.performDirectAction();
                        } else if (session.isClosed()) {
                            request.requestCancel();
                        }
                    }

                });

                List<String> permission = new ArrayList<String>();
                // Requests "publish_actions" where the other publish methods request
                // "publish_stream".
                permission.add("publish_actions");

                open.setPermissions(permission);

                session.openForPublish(open);

            }
        } else {
            String encodedToken = Session.getActiveSession().getAccessToken();

            // For appName "myapp" and action "cook" this gives "me/myapp:cook/?access_token="
            // followed by the token, so the token appears in the path as well as in params.
            String graphURL = "me/" + appName + ":" + action + "/?access_token=" + encodedToken;

            Bundle params = new Bundle();
            params.putString("access_token", Session.getActiveSession().getAccessToken());
            // object names the parameter key, for example an object type, and urlMetatag is its
            // value.
            params.putString(object, urlMetatag);

            Request req = new Request(Session.getActiveSession(), graphURL, params, HttpMethod.POST, new com.facebook.Request.Callback() {
                public void onCompleted(com.facebook.Response response) {
                    FacebookException exception = response.getError();
                    if (exception == null) {
                        request.requestFacebookSuccess(response);
                    } else if (exception instanceof FacebookServiceErrorException) {
                        FacebookServiceErrorException err = (FacebookServiceErrorException) exception;

                        parseError(err, request);

                    } else {
                        parseError(null, request);
                    }
                }
            });

            RequestAsyncTask task = new RequestAsyncTask(req);
            task.execute();

        }

    }

    /**
     * Sends a GET for the current user with the active session as it is. It does not create or
     * reset the session, and its result is routed like the publish calls.
     */
    public void fkConnect(final MSTVSocialRequest request) {
        Log.d("MSTVFacebook", "fkConnect");
        String graphURL = "me/";
        Bundle params = new Bundle();
        Request req = new Request(Session.getActiveSession(), graphURL, params, HttpMethod.GET, new com.facebook.Request.Callback() {
            @Override
            public void onCompleted(com.facebook.Response response) {
                FacebookException exception = response.getError();
                if (exception == null) {
                    request.requestFacebookSuccess(response);
                } else if (exception instanceof FacebookServiceErrorException) {
                    FacebookServiceErrorException err = (FacebookServiceErrorException) exception;

                    parseError(err, request);

                } else {
                    parseError(null, request);
                }
            }
        });

        RequestAsyncTask task = new RequestAsyncTask(req);
        task.execute();
    }

    /**
     * Needs to run before any login callback or short getShareView overload is used;
     * id_app_facebook is not read here.
     */
    public void fkInit(SharedPreferences p, String id_app_facebook, Activity parent) {
        Log.d("MSTVFacebook", "init");
        _parent = parent;
        _mPrefs = p;
    }

    /**
     * Codes 2500 and 190 trigger a new login. Other service codes report an error. A null err,
     * from a non-service failure, also reports an error.
     */
    private void parseError(FacebookServiceErrorException err, MSTVSocialRequest request) {
        if (err != null) {
            int code = err.getFacebookErrorCode();
            if (code == 2500) {
                MSTVFacebook.getInstance().forceLogin(request);
            } else if (code == 190) {
                MSTVFacebook.getInstance().forceLogin(request);
            } else if (code == 506) {
                request.requestFacebookError();
            } else {
                Log.d("MSTVFacebook ERROR", err.getMessage());
                request.requestFacebookError();
            }
        } else {
            request.requestFacebookError();
        }

    }

    /**
     * Creates a session for request.activity only when there is no active one; an existing
     * session, in whatever state, is kept.
     */
    public void initSession(MSTVSocialRequest request) {
        Session session = Session.getActiveSession();
        if (session == null) {
            session = new Session(request.activity);
            Session.setActiveSession(session);
        }

    }

    /**
     * Returns the active session, created if none exists. A session stuck in OPENING is discarded
     * and replaced with a fresh one.
     */
    private Session activeSession(MSTVSocialRequest request) {
        initSession(request);
        Session session = Session.getActiveSession();
        if (session.getState() == SessionState.OPENING) {
            // Clearing the active session first is what makes initSession create a new one,
            // because initSession only creates a session when none is active.
            Session.setActiveSession(null);
            initSession(request);
            session = Session.getActiveSession();
        }
        return session;
    }

    /**
     * Reached from parseError on token errors, or called directly; on success it re-runs the
     * request's action through performDirectAction.
     */
    public void forceLogin(final MSTVSocialRequest request) {
        Session session = activeSession(request);
        if (!session.isOpened() && !session.isClosed()) {

            Session.OpenRequest open = new Session.OpenRequest(request.activity).setCallback(new Session.StatusCallback() {
                @Override
                public void call(Session session, SessionState state, Exception exception) {
                    if (session.isOpened()) {
                        SharedPreferences.Editor editor = _mPrefs.edit();
                        editor.putString("access_token", Session.getActiveSession().getAccessToken());
                        editor.commit();
                        Log.d("MYSocialLib", "Token stored");
                        request.performDirectAction();
                    } else if (session.isClosed()) {
                        request.requestCancel();
                    }
                }

            });

            // No permissions are set on this open request, unlike the publish paths.
            session.openForRead(open);

        } else {
            // For an already open or closed session, openActiveSession with the login UI allowed
            // is used. Only a closed state is treated as a cancel.
            Session.openActiveSession(request.activity, true, new Session.StatusCallback() {
                @Override
                public void call(Session session, SessionState state, Exception exception) {
                    if (session.isOpened()) {
                        SharedPreferences.Editor editor = _mPrefs.edit();
                        editor.putString("access_token", Session.getActiveSession().getAccessToken());
                        editor.commit();

                        Log.d("MYSocialLib", "Token stored");
                        request.performDirectAction();
                    } else if (session.isClosed()) {
                        request.requestCancel();
                    }
                }

            });
        }

    }

    public void fkAddPermission(String[] perms) {
        _permission = perms;
    }

    /**
     * Forward the login activity's onActivityResult here so that a pending open request can finish
     * and its status callback can run. A session is created first if none is active.
     */
    public void fkAuthorizeCallback(Activity activity, int requestCode, int resultCode, Intent data) {
        Session session = Session.getActiveSession();
        if (session == null) {
            session = new Session(activity);
            Session.setActiveSession(session);
        }
        session.onActivityResult(activity, requestCode, resultCode, data);
    }

}
